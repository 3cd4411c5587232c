package com.cytenor.common;

/**
 * Interface for context objects. Defines the interface for getting and setting properties.
 *
 */
public interface IContext {

	/**
	 * Returns the property associated with the given key.
	 * 
	 * @param objKey key under which the property is stored.
	 * @return property stored under the key. Null if not found.
	 */
	public Object getProperty(Object objKey);

	/**
	 * Sets the property associated with the given key.
	 * 
	 * @param objKey key under which the property is stored.
	 * @param objValue property to store under the key.
	 */
	public void setProperty(Object objKey, Object objValue);
}
