package com.cytenor.helpman.application.common;

/**
 * A view for a button that can also be placed inside composite components.
 */
public interface IButtonView extends IBaseView
{
	/**
	 * Gets object desribing button for embedding
	 * in composite components.
	 */
	public IComponentEmbedable getEmbedableObject();
}
