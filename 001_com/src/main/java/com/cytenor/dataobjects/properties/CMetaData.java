/*
 * Keeps meta data values in a hash map, one per key: setting an existing key replaces its value,
 * and an unknown key returns null.
 */
package com.cytenor.dataobjects.properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CMetaData implements IMetaData {

    // ---------
    // constructor
    // ---------
    public CMetaData() {
        m_mapMetaData = new HashMap();
    }

    // --------
    // methods
    // --------
    public Collection getAllValueKeys() {
        // The key set is a live view of the map, so later changes to the map show through it.
        return m_mapMetaData.keySet();
    }

    public IMetaDataValue getMetaDataValue( String strValueKey ) {
        IMetaDataValue objValue = ( IMetaDataValue )m_mapMetaData.get( strValueKey );
        return objValue;
    }

    public void setMetaDataValue( String strValueKey, IMetaDataValue objValue ) {
        m_mapMetaData.put( strValueKey, objValue );
    }

    // ---------
    // main structs
    // ---------
    private Map m_mapMetaData;
}
