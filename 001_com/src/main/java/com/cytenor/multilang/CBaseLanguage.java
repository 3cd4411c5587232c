/*
 * Holds one language record in mutable fields exposed through the ILanguage getters and setters,
 * and turns its language, country and variant into a java.util.Locale on demand. The fields are
 * protected, so subclasses may set them directly.
 */
package com.cytenor.multilang;

import java.io.Serializable;
import java.util.Locale;

/**
 * Base class for implementing languages
 */
public class CBaseLanguage implements ILanguage, Serializable
{
    public static final long serialVersionUID = 1L;

    /**
     * Stays 0 until setLocaleID is called.
     */
    protected int m_nLocaleID;
    protected String m_strLanguage;
    protected String m_strCountry;
    protected String m_strVariant;
    protected String m_strDescription;
    protected String m_strDescriptionKey;

    public Locale getLocale()
    {
        // Built anew on each call from the current fields, so later setter calls show up; the
        // Locale constructor throws NullPointerException when any of the three parts is still
        // null.
        Locale objLocale = new Locale( m_strLanguage, m_strCountry, m_strVariant );
        return ( objLocale );
    }

    public int getLocaleID()
    {
        return( m_nLocaleID );
    }

    public void setLocaleID( int localeID )
    {
        m_nLocaleID = localeID;
    }

    public String getDescriptionKey()
    {
        return( m_strDescriptionKey );
    }

    public void setDescriptionKey( String descriptionKey )
    {
        m_strDescriptionKey = descriptionKey;
    }

    public String getDescription()
    {
        return( m_strDescription );
    }

    public void setDescription( String description )
    {
        m_strDescription = description;
    }

    public String getVariant()
    {
        return( m_strVariant );
    }

    public void setVariant( String variant )
    {
        m_strVariant = variant;
    }

    public String getCountry()
    {
        return( m_strCountry );
    }

    public void setCountry( String country )
    {
        m_strCountry = country;
    }

    public String getLanguage()
    {
        return( m_strLanguage );
    }

    public void setLanguage( String language )
    {
        m_strLanguage = language;
    }
}
