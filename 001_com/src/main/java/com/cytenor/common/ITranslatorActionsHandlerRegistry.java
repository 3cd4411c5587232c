package com.cytenor.common;

/** A registry for the ITranslatorActionHandler.
 *
 * @see ITranslatorActionHandler
 */
public interface ITranslatorActionsHandlerRegistry {

	/**
	 * Retrieves an ITranslatorActionHandler instance of the given sub-scope.
	 * @param subScope the sub-scope of the action.
	 * @return the ITranslatorActionHandler for the sub-scope.
	 */
	public ITranslatorActionHandler getHandler(String subScope);

}
