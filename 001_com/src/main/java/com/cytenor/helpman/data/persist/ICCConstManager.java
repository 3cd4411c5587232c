/*
 * Manager that looks up a capacity correction constant by type, plate and label.
 */
package com.cytenor.helpman.data.persist;

public interface ICCConstManager extends IPersistentObjectManager {
	
    public CCapacityCorectionConstant getConstant(String type, String plate, String label) throws ENotSuchDataObject;
    
}
