package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CRefrigerantToMaterial;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IRefrigerantToMaterialManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
* Manages the mappings between refrigerants and materials.<P>
*
* All loaded persistent objects can be found in the m_mapProducts field.
*/

public class CRefrigerantToMaterialManager extends CBaseManager implements IRefrigerantToMaterialManager {
    public static final String TABLE_NAME = "refrigerant_material";

    private static CRefrigerantToMaterialManager m_objInstance = null;
	
	private static Debug debug = Debug.getDebug(CRefrigerantToMaterialManager.class);

	/**
	 * Its a singleton class. Use createInstance method to get object of this class.
	 */
    private CRefrigerantToMaterialManager() throws EFailure, EDBFailure {
    }

    /**
    * Returns the table name the objects are loaded from.
    */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
    * Creates persistent object.
    */
    protected IPersistentObject createObject() {
        return new CRefrigerantToMaterialImpl();
    }

    /**
    * Initialize manager.
    */
    protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
    }

    /**
    * Gets of singleton instance.<P>
    * Returns CRefrigerantToMaterialManager object.
    */
    public static synchronized CRefrigerantToMaterialManager createInstance() throws EFailure, EDBFailure {
        if (m_objInstance == null) {
            //	m_objInstance is null, we should to create it.
            m_objInstance = new CRefrigerantToMaterialManager();
        }

        return m_objInstance;
    }
	
    /**
    * Gets the refrigerant mappings of a material.
	* @param nMaterialID is unique id of the material.
	* @return ArrayList. List of CRefrigerantToMaterial objects.
    */
	public ArrayList getRefrigerantsByMaterial( int nMaterialID ) throws EFailure, EDBFailure {
		// Linear scan over all loaded mappings; returns an empty list, never null, when nothing
		// matches.
		ArrayList arrResults = new ArrayList();
		
		CRefrigerantToMaterial objRMaterial;
		Iterator it = m_mapProducts.values().iterator();
		while( it.hasNext() ) {
			objRMaterial = ( CRefrigerantToMaterial ) it.next();
			if( objRMaterial.getMaterialID() == nMaterialID ) {
				arrResults.add( objRMaterial );
			}
		}

		return arrResults;	
	}
	
    /**
    * Return ids of materials related to this refrigerant.
	* @param strRefrigerant is the refrigerant.
	* @return ArrayList. Sorted list of Integer.
	*/
	public ArrayList getMaterialByRefrigerant( String strRefrigerant ) throws EFailure, EDBFailure {
		ArrayList arrResults = new ArrayList();
		
		CRefrigerantToMaterial objRMaterial;
		// Iteration order follows the base map, so the result list order is not defined.
		Iterator it = m_mapProducts.values().iterator();
		while( it.hasNext() ) {
			objRMaterial = ( CRefrigerantToMaterial ) it.next();
			// Throws NullPointerException if a loaded mapping has a null refrigerant; matching is
			// case-sensitive.
			if( objRMaterial.getRefrigerant().equals( strRefrigerant ) ) {
				// Boxed so the list can be sorted by natural Integer order below, e.g. ids 7, 2, 5
				// become 2, 5, 7.
				arrResults.add( new Integer( objRMaterial.getMaterialID() ) );
			}
		}

		Collections.sort( arrResults );
		
		return arrResults;
	}
	
	/**
	 * Not implemented; always throws a RuntimeException.
	 * @param setRefrigerants is set of refrigerants. Set of Strings. 
	 */
	public ArrayList getMaterialByRefrigerants( Set setRefrigerants ) throws EFailure, EDBFailure {
		throw new RuntimeException( "NOT IMPLEMENTED YET..." );
	}
}
