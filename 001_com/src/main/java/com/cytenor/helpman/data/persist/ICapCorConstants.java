package com.cytenor.helpman.data.persist;

/**
 * This interface is needed to identify capacity correction constants
 */
public interface ICapCorConstants extends IPersistentObject {
	
}
