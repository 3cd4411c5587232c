/*
 * Wraps an integer ID with a description key whose translation, fetched through the translation
 * module on every toString call, is the display text. Equality, hashing and ordering use only the
 * ID, so two wrappers with the same ID but different descriptions are equal.
 */
package com.cytenor.helpman.application.common;

import com.cytenor.helpman.application.modules.CTranslationModule;

public class CIntWraper implements Comparable
{
    
    private int m_nAirDirection;

    private String m_strDescription;
    
    private CTranslationModule m_objTranslModule;

    public CIntWraper(int intId, String strDescription, CTranslationModule objTranslModule)
    {
        m_nAirDirection = intId;
        m_strDescription = strDescription;
        m_objTranslModule = objTranslModule;
    }
    
    public String toString()
    {
        String strText = m_objTranslModule.getTranslator().translate( m_strDescription );
        return strText;
    }
    
    public String getDescription()
    {
        return m_strDescription;
    }
    
    public int getID()
    {
        return m_nAirDirection;
    }
    
    public boolean equals(Object obj)
    {
        if ( this == obj ) {
            return true;
        }
        if ( !( obj instanceof CIntWraper ) ) {
            return false;
        }
        
        CIntWraper objOther = (CIntWraper)obj;

        if ( getID() == objOther.getID() ) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the ID itself, which agrees with equals because equals compares only IDs.
     */
    public int hashCode()
    {
        return m_nAirDirection;
    }
    
    /**
     * Orders by ascending ID; for example, IDs 3 and 7 give -4. Any object that is not a
     * CIntWraper, null included, gives 1.
     */
    public int compareTo(Object obj)
    {
        if ( !(obj instanceof CIntWraper) ) {
            return 1;
        }
        
        CIntWraper objOther = (CIntWraper)obj;
        
        return getID() - objOther.getID();
    }
    
}
