package com.cytenor.swing.common;

/**
 * Allows to update component state, e.g. table, by sending notifications from external objects
 */
public interface IRefreshListener {
	/**
	 * Notify that observed object should be updated, e.g. table reloaded from database
	 */
	public void notifyRefresh();
}
