/*
 * Keeps one lazily created manager for the spareparts table. Its createObject hands the base
 * manager a new CFanPartImpl, and its initialize loads the stored objects.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class CFanPartManager extends CBaseManager {

    private static Debug debug = Debug.getDebug(CFanManager.class);
    private static CFanPartManager m_objInstance = null;
    public static final String TABLE_NAME = "spareparts";
   
    /**
     * Synchronized so that concurrent first calls create only one instance. Because the
     * constructor is private, this is the only way to obtain the manager.
     */
    public static synchronized CFanPartManager getInstance() 
            throws EFailure, EDBFailure {
        if (m_objInstance == null) {
            m_objInstance = new CFanPartManager();
        }
        return m_objInstance;
    } // getInstance
    
    private CFanPartManager() throws EFailure, EDBFailure {
        
    } // constructor
    
    public String getTableName() {
        return TABLE_NAME;
    } // getTableName
    
    protected IPersistentObject createObject() {
        return new CFanPartImpl();
    } // createObject
    
    protected void initialize() throws EFailure, EDBFailure {
        loadPersistentObjects();
	// Writes a timestamp to standard output after loading finishes.
	System.out.println("end spareparts : "+System.currentTimeMillis());
    } // initialize
    
    
} // class CFanPartManager
