package com.cytenor.multilang;

import java.util.Locale;
import java.util.Properties;

/**
 * This is the main resource manager for accessing all translation objects for a given locale.
 */
public interface IResourceManager 
{
    /**
     * Returns the properties for the specific locale object. The result is cached for future requests
     * unless you call {@link #refresh()}
     */
    public Properties load( Locale objLocale ) throws ENoSuchLocale;

    /**
     * This method will clear the translation properties cache.
     */
    public void refresh() throws ENoSuchLocale;

    /**
     * This method will trigger a reload of the properties object for the specified locale object
     */
    public void refresh( Locale objLocale ) throws ENoSuchLocale;

    /**
     * This method returns the default locale. This locale must always be used by the translator to check for
     * existing keys in this locale, if no values has been found in the current locale.
     */
    public Locale getDefaultLocale();
}
