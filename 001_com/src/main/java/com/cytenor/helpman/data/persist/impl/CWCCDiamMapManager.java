package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCDiamMap;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Manager responsible for CWCCDiamMapImpl class.
 */
public class CWCCDiamMapManager
	extends CBaseManager 
{
	/**
	 * Defnies the table name.
	 */
	public static final String TABLE_NAME = "wcc_diam_map";
	
	/**
	 * This manager singleton.
	 */	
	private static CWCCDiamMapManager m_objInstance = null;
	
	/**
	 * List with all available internal connection diameters.
	 */
	private List m_arrDiameters;
	
	/**
	 * Ctor.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public CWCCDiamMapManager()
		throws EFailure, EDBFailure
	{}
	
	/**
	 * Return instance of this manager.
	 * @return instance.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public static synchronized CWCCDiamMapManager getInstance()
		throws EFailure, EDBFailure
	{
		// The method is synchronized, so concurrent first callers cannot create two managers.
		if(m_objInstance == null)
			m_objInstance = new CWCCDiamMapManager();
						
		return m_objInstance;		
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
	 */
	protected IPersistentObject createObject() 
	{
		return new CWCCDiamMapImpl();
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#getTableName()
	 */
	public String getTableName() 
	{
		return TABLE_NAME;
	}	

	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#initialize()
	 */
	protected void initialize()
		throws EFailure, EDBFailure 
	{
		// The persistent objects must be loaded before the sorted list below is built from them.
		loadPersistentObjects();

		// The list holds the same objects as the base map, ordered by ascending internal
		// connection diameter.
		m_arrDiameters = new ArrayList();
        m_arrDiameters.addAll(getAllPersitentObjects().values());
        Collections.sort(m_arrDiameters, new Comparator(){
            public int compare(Object objOne, Object objTwo)
            {                
                CWCCDiamMap objMapOne = (CWCCDiamMap)objOne;
                CWCCDiamMap objMapTwo = (CWCCDiamMap)objTwo;

                // The scaling by 1000 keeps differences of 0.001 and above from collapsing to 0
                // after the int cast, e.g. 0.25 - 0.2 = 0.05 becomes 50.
                return (int)((objMapOne.getInternalConnectionDiameter() - objMapTwo.getInternalConnectionDiameter()) * 1000);
            }
        });        
	}

    /**
     * Try to reutrn most fitting diameter map for a diameter.
     * @param nDiameter Diameter, for which to find most fitting diameter map.
     * @return most fitting diameter map for nDiameter diameter. 
     */
    public CWCCDiamMap getDiameterMap(double nDiameter)
    {
    	// Relies on the ascending order built in initialize, so the first match is the smallest
    	// diameter that is large enough.
    	Iterator objIter = m_arrDiameters.iterator();
    	while(objIter.hasNext())
    	{
    		CWCCDiamMap objNext = (CWCCDiamMap)objIter.next();
    		// An exact match counts as fitting, so a diameter of 20.0 picks an entry of 20.0 over
    		// a larger one.
    		if(objNext.getInternalConnectionDiameter() >= nDiameter)
    			return objNext;
    	}
    	
        // Reached when nDiameter exceeds every stored diameter or the table is empty; callers must
        // handle null.
        return null;
    }
}
