/*
 * Keeps the materials of one table as a lazily created singleton and groups them by application
 * text. createObject supplies a CHPMaterialImpl for the base manager, and initialize calls
 * loadPersistentObjects before creating the grouping map. getMaterialByApp fills that map on its
 * first miss, then answers each call with a fresh list of stored materials plus any matching
 * special ones, sorted when a comparator is given. The tube type loader fetches materials from
 * this manager by code.
 */
package com.galbetec.helpman.project.persist.impl;

import com.galbetec.helpman.project.persist.CHPMaterial;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.impl.CBaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CHPMaterialsManager extends CBaseManager
{
	public static final String TABLE_NAME = "hp_materials";
	
	private static CHPMaterialsManager m_objInstance = null;
	
	private static Debug debug;
	
	/**
	 * Maps application text to an ArrayList of CHPMaterial; created in initialize and filled by
	 * getMaterialByApp.
	 */
	private Map m_mapAppToMaterials;
	
	/**
	 * Set after all loaded materials have been grouped, so the full pass runs once.
	 */
	private boolean m_bMapInit = false;
	
	static Class cachedClass;
	static
    {
        Class clazz = cachedClass;
        if(clazz == null)
        {
            try
            { 
            	clazz = Class.forName("com.galbetec.helpman.project.persist.impl.CHPMaterialsManager");              
            }
            catch(ClassNotFoundException e)
            { 
                throw new NoClassDefFoundError(e.getMessage());
            }                
            cachedClass = clazz;
        }
        debug = Debug.getDebug(clazz);
    }
	
	private CHPMaterialsManager() throws EFailure, EDBFailure
    {           
    	    	
    }
    
    public String getTableName()
    {
        return TABLE_NAME;  
    }
    
    protected IPersistentObject createObject()
    {
    	return (IPersistentObject) new CHPMaterialImpl();
    }
    
    protected void initialize() throws EFailure, EDBFailure
    {
    	loadPersistentObjects();
    	m_mapAppToMaterials = new HashMap();    	
    }

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public synchronized static CHPMaterialsManager getInstance() throws EFailure, EDBFailure
	{
		if(m_objInstance == null)
		{
			m_objInstance = new CHPMaterialsManager();	
		}
		
		return m_objInstance;
	}
	
	public ArrayList getMaterialByApp(String strApp, Comparator objComparator)
	{
		ArrayList arrMaterialsDB = (ArrayList)m_mapAppToMaterials.get(strApp);
		
		if(arrMaterialsDB == null)
		{
			arrMaterialsDB = new ArrayList();
			// Put in the map before grouping, so the loop below fills this same list when any
			// material has this application; an application with no materials keeps its empty list
			// and later calls skip the pass.
			m_mapAppToMaterials.put(strApp, arrMaterialsDB);
			
			// Group all loaded materials by application on first use
			if(!m_bMapInit)
			{
				Iterator iter = getAllPersitentObjects().values().iterator();
				while(iter.hasNext())
				{
					CHPMaterial objMaterial = (CHPMaterial)iter.next();
					String strCurrentAppl = objMaterial.getAppl();
					// A null application text becomes its own key, which HashMap allows.
					ArrayList arrCurrentMaterials = (ArrayList)m_mapAppToMaterials.get(strCurrentAppl);
					if(arrCurrentMaterials == null)
					{
						arrCurrentMaterials = new ArrayList();
						m_mapAppToMaterials.put(strCurrentAppl, arrCurrentMaterials);
					}
					arrCurrentMaterials.add(objMaterial);
				}
				
				m_bMapInit = true;
			}
		}
		
		// Copying keeps sorting or edits by the caller off the cached list.
		ArrayList arrMaterials = new ArrayList();
		arrMaterials.addAll(arrMaterialsDB);
		
		ArrayList arrSpecialMaterials = getSpecialMaterials();
		Iterator iter = arrSpecialMaterials.iterator();
		while(iter.hasNext())
		{
			CHPMaterial objMaterial = (CHPMaterial)iter.next();
			String strCurrentAppl = objMaterial.getAppl();
			if(strApp.equals(strCurrentAppl))
			{
				arrMaterials.add(objMaterial);
			}
		}
		
		if(objComparator != null)
		{
			Collections.sort(arrMaterials, objComparator);
		}
		
		return arrMaterials;
	}
	
	/**
	 * Returns a new empty list on each call, so getMaterialByApp adds nothing from it.
	 */
	public ArrayList getSpecialMaterials()
	{
		ArrayList arrMaterials = new ArrayList();
		
		return arrMaterials;
	}
}
