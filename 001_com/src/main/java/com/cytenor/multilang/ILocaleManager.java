package com.cytenor.multilang;

import java.util.Locale;

/**
 * This interface describes the requirements for an object responsible for managing
 * the locale object and the translator objects used throughout the whole application.
 */
public interface ILocaleManager
{
    /**
     * This method returns the current locale
     */
    public Locale getLocale();
    /**
     * This method will set the current locale
     */
    public void setLocale( Locale objLocale );
    /**
     * This method returns the translator
     */
    public ITranslator getTranslator();
    /**
     * This method will return the translator manager
     */
    public ITranslatorManager getTranslatorManager();

    /**
     * Use this method to be notified of locale changes.
     */
    public void addLocaleManagerListener( ILocaleManagerListener objListener );
    /**
     * This method removes a previously added locale change listener.
     */
    public void removeLocaleManagerListener( ILocaleManagerListener objListener );
}
