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
        // For an unknown ID this returns a new, empty CMetaData each time without adding it to the
        // map. Separate calls therefore return separate objects.
        IMetaData objMetaData = ( IMetaData )m_mapMetaData.get( strMetaDataID );
        if ( objMetaData == null ) {
            objMetaData = new CMetaData();
        }
        return objMetaData;
    }

    // ---------
    // main structs
    // ---------
    private static CMetaDataFactory m_objMetaDataFactory = null;

    private Map m_mapMetaData;
}
