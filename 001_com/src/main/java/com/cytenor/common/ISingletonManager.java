package com.cytenor.common;

/** Interface for classes that provide access to a set of singleton objects. In effect, this is
 * a sort of storehouse for singletons, and can be used for retrieving or creating individual
 * instance of uniquely-identified types.
 */
public interface ISingletonManager {

	/** Basic singleton function. Returns the instance associated with the specified key.
	 * @param objKey the singleton key. This is something that would be unique to the calling
	 * layer, i.e. "the X class's ABC singleton", with X being the calling class. It may be as
	 * simple as the class itself, or a more complicated object. The method of hashing is
	 * deliberately deferred to the implementations. */
	public Object getSingleton(Object objKey);

	/** Sets the instance associated with the specified key.
	 * @param objKey the singleton key. This is something that would be unique to the calling
	 * layer, i.e. "the X class's ABC singleton", with X being the calling class. It may be as
	 * simple as the class itself, or a more complicated object. The method of hashing is
	 * deliberately deferred to the implementations.
	 * @param objValue the object instance to register. */
	public void setSingleton(Object objKey, Object objValue);
	
}
