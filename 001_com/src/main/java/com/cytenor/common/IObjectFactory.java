package com.cytenor.common;

/** Defines the interface for a given ObjectFactory. This establishes an environment from which
 * objects can be constructed.
 */
public interface IObjectFactory {

	/** Basic object factory function. Returns an instance of the specified class.
	 * @param objClass the class to instantiate.
	 * @return the new instance. */
	public Object createInstance(Class objClass) throws EFailure;
	
}
