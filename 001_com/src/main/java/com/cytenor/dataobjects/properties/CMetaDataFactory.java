package com.cytenor.dataobjects.properties;

import java.util.HashMap;
import java.util.Map;

public class CMetaDataFactory implements IMetaDataFactory  {
    
    // ---------
    // constructor
    // ---------
    protected CMetaDataFactory() {
        m_mapMetaData = new HashMap();
    }

    // -------
    // methods
    // -------
    /**
     * Returns singleton of factory
     * @return factory
     */
    public static CMetaDataFactory getMetaDataFactory() {
        // Created on first call, and the same instance is returned after that.
        if ( m_objMetaDataFactory == null ) {
            m_objMetaDataFactory = new CMetaDataFactory();
        }
        return m_objMetaDataFactory;
    }

    /**
     * Returns meta data with given id
     * @param strMetaDataID ID of the data
     * @return IMetaData object
     */
    public IMetaData getMetaData( String strMetaDataID ) {
        // For an unknown ID this creates a new, empty CMetaData and adds it to the map.
        // Later calls with the same ID therefore return the same object.
        IMetaData objMetaData = ( IMetaData )m_mapMetaData.get( strMetaDataID );
        if ( objMetaData == null ) {
            objMetaData = new CMetaData();
            m_mapMetaData.put( strMetaDataID, objMetaData );
        }
        return objMetaData;
    }

    // ---------
    // main structs
    // ---------
    private static CMetaDataFactory m_objMetaDataFactory = null;

    private Map m_mapMetaData;
}
