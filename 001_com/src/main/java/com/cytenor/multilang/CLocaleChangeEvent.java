/*
 * Carries a locale and the ILocaleManager it came from, as passed to
 * ILocaleManagerListener.localeChanged. Both are set in the constructor and stay mutable through
 * the setters; neither is checked for null.
 */
package com.cytenor.multilang;

import java.util.Locale;

/**
 * Event describing a locale change.
 */
public class CLocaleChangeEvent
{
    private Locale m_objLocale;
    private ILocaleManager m_objLocaleManager;

    public CLocaleChangeEvent( Locale objLocale, ILocaleManager objManager )
    {
        m_objLocale = objLocale;
        m_objLocaleManager = objManager;
    }

    public Locale getLocale()
    {
        return( m_objLocale );
    }

    public void setLocale( Locale locale )
    {
        m_objLocale = locale;
    }

    public ILocaleManager getLocaleManager()
    {
        return( m_objLocaleManager );
    }

    public void setLocaleManager( ILocaleManager localeManager )
    {
        m_objLocaleManager = localeManager;
    }
}
