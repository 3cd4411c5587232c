/*
 * Base manager contract: list all stored objects or fetch one by ID.
 */
package com.cytenor.helpman.data.persist;

import java.util.Map;

public interface IPersistentObjectManager {
	Map getAllPersitentObjects();
    IPersistentObject getObjectByID(Object m_nID) throws ENotSuchDataObject ;
}
