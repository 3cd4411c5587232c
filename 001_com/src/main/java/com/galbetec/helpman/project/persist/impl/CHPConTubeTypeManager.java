/*
 * Keeps the connection tube types of one table as a lazily created singleton and answers lookups
 * by material code and by diameter. createObject supplies a CHPConTubeTypeImpl for the base
 * manager, and initialize calls loadPersistentObjects before creating the material-code map.
 * getConnTubeTypesByMaterial fills that map on first use, returns a fresh copy plus any matching
 * special types, and sorts when asked. The two diameter lookups take that list sorted by internal
 * diameter and walk it to pick a fitting type.
 */
package com.galbetec.helpman.project.persist.impl;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.impl.CBaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CHPConTubeTypeManager extends CBaseManager
{
	public static final String TABLE_NAME = "hp_con_tube_type";
	
	private static CHPConTubeTypeManager m_objInstance = null;
	
	private static Debug debug;

	/**
	 * Each value is an ArrayList of CHPConTubeType for one material code; the map is created in
	 * initialize and filled by getConnTubeTypesByMaterial.
	 */
	private Map m_mapMaterialToConnTubeType;
	
	/**
	 * Set after all loaded types have been grouped, so the full grouping pass runs once.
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
            	clazz = Class.forName("com.galbetec.helpman.project.persist.impl.CHPConTubeTypeManager");              
            }
            catch(ClassNotFoundException e)
            { 
                throw new NoClassDefFoundError(e.getMessage());
            }                
            cachedClass = clazz;
        }
        debug = Debug.getDebug(clazz);
    }
	
	private CHPConTubeTypeManager() throws EFailure, EDBFailure
    {           
    	
    }
    
    public String getTableName()
    {
        return TABLE_NAME;  
    }
    
    protected IPersistentObject createObject()
    {
    	return (IPersistentObject) new CHPConTubeTypeImpl();
    }
    
    protected void initialize() throws EFailure, EDBFailure
    {
    	loadPersistentObjects();
    	
    	// The map is created only here, so lookups by material need initialize to have run.
    	m_mapMaterialToConnTubeType = new HashMap();    	
    }

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public synchronized static CHPConTubeTypeManager getInstance() throws EFailure, EDBFailure
	{
		if(m_objInstance == null)
		{
			m_objInstance = new CHPConTubeTypeManager();	
		}
		
		return m_objInstance;
	}
	
	/**
	 * Builds the full merged list just to count it.
	 */
	public int getConnTubeTypesByMaterialCount(String strMaterialCode)
	{
		ArrayList arrConnTubeTypes = getConnTubeTypesByMaterial(strMaterialCode, null);
		return arrConnTubeTypes.size();
	}
	
	public ArrayList getConnTubeTypesByMaterial(String strMaterialCode, Comparator objComparator)
	{		
		ArrayList arrConnTubeFinTypesDB = (ArrayList)m_mapMaterialToConnTubeType.get(strMaterialCode);
		
		if(arrConnTubeFinTypesDB == null)
		{
			arrConnTubeFinTypesDB = new ArrayList();
			// The empty list goes into the map before grouping, so the loop below finds and fills
			// this same list when the code has tube types; after grouping, an unknown code keeps
			// its empty list and later calls skip the pass.
			m_mapMaterialToConnTubeType.put(strMaterialCode, arrConnTubeFinTypesDB);
			
			// Group all loaded tube types by material code on first use
			if(!m_bMapInit)
			{
				Iterator iter = getAllPersitentObjects().values().iterator();
				while(iter.hasNext())
				{
					CHPConTubeType objConTubeType = (CHPConTubeType)iter.next();
					String strCurrentMatCode = objConTubeType.getMatCode();
					ArrayList arrCurrentTypes = (ArrayList)m_mapMaterialToConnTubeType.get(strCurrentMatCode);
					if(arrCurrentTypes == null)
					{
						arrCurrentTypes = new ArrayList();
						m_mapMaterialToConnTubeType.put(strCurrentMatCode, arrCurrentTypes);
					}
					arrCurrentTypes.add(objConTubeType);
				}
				
				m_bMapInit = true;
			}
		}
		
		// Returning a copy keeps sorting or edits by the caller off the cached list.
		ArrayList arrConnTubeFinTypes = new ArrayList();
		arrConnTubeFinTypes.addAll(arrConnTubeFinTypesDB);
		
		// getSpecialConnTubeTypes returns a new empty list, so the result holds only loaded types.
		ArrayList arrSpecialConnTubeTypes = getSpecialConnTubeTypes();
		Iterator iter = arrSpecialConnTubeTypes.iterator();
		while(iter.hasNext())
		{
			CHPConTubeType objConTubeType = (CHPConTubeType)iter.next();
			String strCurrentMatCode = objConTubeType.getMatCode();
			if(strMaterialCode.equals(strCurrentMatCode))
			{
				arrConnTubeFinTypes.add(objConTubeType);
			}
		}
		
		if(objComparator != null)
		{
			Collections.sort(arrConnTubeFinTypes, objComparator);
		}
		
		return arrConnTubeFinTypes;
	}
	
	/**
	 * Loaded types first, then special ones; the list is neither sorted nor filtered by material.
	 */
	public ArrayList getFullConnTubeTypes()
	{
		ArrayList arrConnTubeFinTypes = new ArrayList();
		arrConnTubeFinTypes.addAll(getAllPersitentObjects().values());
		arrConnTubeFinTypes.addAll(getSpecialConnTubeTypes());
		return arrConnTubeFinTypes;
	}	
	
	/**
	 * Returns a new empty list on each call, so adding to the result changes nothing kept here.
	 */
	public ArrayList getSpecialConnTubeTypes()
	{
		return new ArrayList();
	}
	
	/**
	 * With sorted internal diameters 10, 12, 15 and 20, nIntDiam 11 and nSizeUp 1: 10 is skipped,
	 * 12 fits (counter 0), 15 fits (counter 1) and ends the walk, giving 15. nSizeUp 0 gives 12,
	 * an nSizeUp past the number of fits gives the largest fit, 20, and if nothing fits
	 * ENoSuchObject is thrown.
	 */
	public CHPConTubeType getConnTubeTypeByIntDiam(String strMaterialCode, double nIntDiam, int nSizeUp) throws ENoSuchObject
	{
		CHPConTubeType objConnTubeType = null;
		
		ArrayList arrConnTubeTypes = getConnTubeTypesByMaterial(strMaterialCode, CConnTubeTypeComparatorByIntDiam.getInstance());		
		// Walk the sorted types and stop at the nSizeUp-th one that fits
		int nCurrentSizeUp = -1;
		Iterator iter = arrConnTubeTypes.iterator();
		while(iter.hasNext())
		{
			CHPConTubeType objCurrentConnTubeType = (CHPConTubeType)iter.next();			
			// The counter starts at -1 so that the first fitting type counts as step 0.
			if(objCurrentConnTubeType.getIntDiam() >= nIntDiam)
			{
				nCurrentSizeUp++;
				objConnTubeType = objCurrentConnTubeType;
			}
			
			if(nCurrentSizeUp == nSizeUp)
			{
				break;
			}
		}
		
		if(objConnTubeType == null)	
		{
			throw new ENoSuchObject("There isn't an connection tube type with internal diam : " + nIntDiam);
		
		}	
		return objConnTubeType;
	}	
	
	/**
	 * Walks the list the same way as getConnTubeTypeByIntDiam, testing external diameter against
	 * nExtDiam while the list stays in internal-diameter order.
	 */
	public CHPConTubeType getConnTubeTypeByExtDiam(String strMaterialCode, double nExtDiam, int nSizeUp) throws ENoSuchObject
	{
		CHPConTubeType objConnTubeType = null;
		
		ArrayList arrConnTubeTypes = getConnTubeTypesByMaterial(strMaterialCode, CConnTubeTypeComparatorByIntDiam.getInstance());		
		int nCurrentSizeUp = -1;
		Iterator iter = arrConnTubeTypes.iterator();
		while(iter.hasNext())
		{
			CHPConTubeType objCurrentConnTubeType = (CHPConTubeType)iter.next();			
			if(objCurrentConnTubeType.getExtDiam() >= nExtDiam)
			{
				nCurrentSizeUp++;
				objConnTubeType = objCurrentConnTubeType;
			}
			
			if(nCurrentSizeUp == nSizeUp)
			{
				break;
			}
		}
		
		if(objConnTubeType == null)	
		{
			throw new ENoSuchObject("There isn't an connection tube type with external diam : " + nExtDiam);
		
		}	
		return objConnTubeType;
	}	
	
	/**
	 * Prints two coefficient pairs for a fixed Sfin_mm of 0.004 and uses none of the manager's
	 * state; since 0.004 is below 0.008, each conditional takes its first branch.
	 */
	public static void main(String[] args)
	{
		double Sfin_mm = 0.004;
		
		double fau_a = (Sfin_mm < 0.008) ? (0.1699 - 16.8 * Sfin_mm) : (6.1875 * Sfin_mm - 0.014);
		
		double fau_b = (Sfin_mm < 0.008) ? (0.5142 + 37.45 * Sfin_mm) : (0.8846 - 9.85 * Sfin_mm);
		
		System.out.println(Sfin_mm + " - " + fau_a +  " -- " + fau_b);
		
		
		
		double fdp_a = (Sfin_mm < 0.008) ? (51.411 - 6102.75 * Sfin_mm) : (9.076605 - 1116.4 * Sfin_mm + 37954 * Math.pow(Sfin_mm, 2) * ((Sfin_mm == 16) ? 0.85 : 1));
		
		double fdp_b = (Sfin_mm < 0.008) ? (-0.34104 + 26.6425 * Sfin_mm) : (-0.275145 + 43.2767 * Sfin_mm - 1368 * Math.pow(Sfin_mm, 2));
		
		System.out.println(Sfin_mm + " - " + fdp_a +  " -- " + fdp_b);
		
		
	}
}
