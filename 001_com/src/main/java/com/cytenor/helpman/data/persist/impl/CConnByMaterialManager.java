/*
 * Keeps an in-memory copy of the connector-by-material table and answers lookups on it. Exact
 * lookups use the inherited getObjectByID with a CConnByMaterialID built from material and
 * connector size. Flow-based lookups first call the private getConstant(int), which collects one
 * material's records from m_mapProducts, sorts them by connector size with
 * CConnByMaterialComparator and caches the sorted list per material. getConstanByFlow then scans
 * that list, and getMaxConstanByFlow takes its last entry.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CConnByMaterial;
import com.cytenor.helpman.data.persist.CConnByMaterialID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IConnByMaterialManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CConnByMaterialManager extends CBaseManager implements IConnByMaterialManager {

	private static Debug debug = Debug.getDebug(CConnByMaterialManager.class);
	public  static final String   TABLE_NAME		= "connbymaterial"; 
	
    private static CConnByMaterialManager m_objInstance    = null;
    /**
     * Maps a material id (Integer) to that material's records sorted by ascending connector size.
     * It is filled lazily, one material at a time.
     */
    private Map m_mapConstantsByMaterial;
    
    /**
     * A method defines a table name from where a class of persistent objects 
     * gets information about persistent objects.
     */
    public String getTableName() {
		return TABLE_NAME;  
    }

    /**
     * A method is used to get a new allocated instance of an object.
     * 
     * @return a new allocated instance.
     */
    protected IPersistentObject createObject() {
    	return new CConnByMaterialImpl();
    }
    
    protected void initialize() throws EFailure, EDBFailure {
        // The cache starts empty on each initialize, so lists built from earlier data are dropped.
        m_mapConstantsByMaterial = new HashMap();
        loadPersistentObjects();
    }

    private CConnByMaterialManager() throws EFailure, EDBFailure {
    	super();
    }

    /**
     * A method is invoked to have an instance of the class. This is a Singleton
     * implementation
     */
    public static synchronized CConnByMaterialManager getInstance() throws EFailure, EDBFailure {
        if( m_objInstance == null ){
        	m_objInstance = new CConnByMaterialManager();
        }
        return m_objInstance;
    }

	public CConnByMaterial getConstant(
					int nMaterial,
					double nConnSize
	)	throws EFailure, ENotSuchDataObject
	{
		return (CConnByMaterial) getObjectByID(new CConnByMaterialID( nMaterial, nConnSize ));
	}
	/**
	 * <p>Description: Позволяет получить коэффициент соединителя для заданной величины расхода
	 * ХЛ в соединителе</p>
	 */
	public CConnByMaterial getConstanByFlow(
					int nMaterial,
					double nFlow
	)	throws EFailure, ENotSuchDataObject
	{
        ArrayList arrConstants = getConstant(nMaterial);
		if(arrConstants.size() == 0) {
			throw new ENotSuchDataObject(
				"There aren't any constants with material ID = "
					.concat(
						String.valueOf(nMaterial)
					)
					.concat(" in database ")
			);
		}
		Iterator iter=arrConstants.iterator();
		while(iter.hasNext()){
			CConnByMaterial element=(CConnByMaterial)iter.next();
			// Returns the first record in connector-size order whose maximum flow is strictly
			// above nFlow. Example: sizes 10, 16 and 22 with max flows 5, 12 and 20, and nFlow 12,
			// skip 10 and 16 (12 is not above 12) and return size 22. An nFlow of 20 or more
			// matches none and throws below.
			if(element.getMaxFlow()>nFlow){
				return element;
			}
		}
		throw new ENotSuchDataObject(
			"There aren't any constants with flow = "
				.concat(
					String.valueOf(nFlow)
				)
				.concat(" in database ")
		);
	}
	
	public CConnByMaterial getMaxConstanByFlow(
			int nMaterial
) throws EFailure, ENotSuchDataObject
{
    ArrayList arrConstants = getConstant(nMaterial);
	if(arrConstants.size() == 0) {
		throw new ENotSuchDataObject(
			"There aren't any constants with material ID = "
				.concat(
					String.valueOf(nMaterial)
				)
				.concat(" in database ")
		);
	}
	// The list is sorted by connector size, so this is the material's largest connector.
	return (CConnByMaterial)arrConstants.get(arrConstants.size()-1);
}
	/*
	 * Возвращает коллекцию констант материала, отсортированную по размеру соединителя.
	 */
	private ArrayList getConstant( int nMaterial ) throws EFailure
	{
		Integer objMaterial	       = new Integer( nMaterial );
		ArrayList arrResult	       = (ArrayList)m_mapConstantsByMaterial.get(objMaterial);
		// A cached list is returned as is. It is not rebuilt if m_mapProducts changes later, and
		// every caller gets the same list object.
		if( arrResult == null ){
			arrResult = new ArrayList();
		} else
			return arrResult;
		Iterator iter = m_mapProducts.values().iterator();
		while( iter.hasNext() ){
			CConnByMaterial element = (CConnByMaterial)iter.next();
			// This scans every loaded record. A material with no rows gives an empty list, which
			// is cached too.
			if (element.getMaterial() == nMaterial ) arrResult.add( element );
		}
		Collections.sort(arrResult, new CConnByMaterialComparator());
		m_mapConstantsByMaterial.put( objMaterial, arrResult );
		return arrResult;
	}
	public class CConnByMaterialComparator implements Comparator{
		public int compare(Object o1, Object o2) {
			// The casts mean the list may hold only CConnByMaterialImpl objects, as built by
			// createObject. Double.compareTo orders sizes ascending.
			CConnByMaterialImpl objID1 = (CConnByMaterialImpl) o1;
			CConnByMaterialImpl objID2 = (CConnByMaterialImpl) o2;
			Double nConnSize1 = new Double(objID1.getConnSize());
			Double nConnSize2 = new Double(objID2.getConnSize());
			return nConnSize1.compareTo(nConnSize2);
		}
	}
}
