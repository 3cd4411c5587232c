package com.cytenor.helpman.data.persist;

/**
 * Manager fÅr das das ObjektCProgConst
 */
public interface IProgConstManager extends IPersistentObjectManager {
	
	/**
	 * Returns the single program constants object.
	 */
	CProgConst getProgConst();
}
