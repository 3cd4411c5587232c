package com.cytenor.multilang.impl;

import java.io.Serializable;

/**
 * Encapsulates the concept of a String representing a key relate to 
 * a i18n string text resource. 
 */
public class CTranslatorKey implements Serializable 
{
    /* ========= Static Constants ========================================= */
    public static final long serialVersionUID = 1L;
    
    /* ========= Instance Variables ======================================= */
    /**
     * String containing the real object content.
     */
    protected String m_strKey;
    
    /* ========= Constructors ============================================= */
    /**
     * Constructor
     */
    public CTranslatorKey( String strKey ) 
    {
        // A null key is stored as is, and toString then returns null.
        m_strKey = strKey;
    } /* ctor( String ) */
    
    /* ========= Base Class ( java.lang.Object ) Methods ================== */    
    
    /**
     * Gets the key held by this instance.
     * 
     * @return the key string
     */
    public String toString() 
    {
        // CTranslator uses this value as the lookup key when it resolves parameters.
        return m_strKey;
    } /* toString() */
}
