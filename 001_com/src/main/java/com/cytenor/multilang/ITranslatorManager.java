package com.cytenor.multilang;

import java.util.Locale;

/**
 * This is the factory providing translators for locales.
 */
public interface ITranslatorManager
{
    /**
     * This method will return the translator for the given locale
     */
    public ITranslator getTranslator( Locale objLocale );

    /**
     * This method will tell the translator manager the properties have
     * changed for this locale.
     */
    public void refreshTranslator( Locale objLocale );

    /**
     * This method will trigger a reload of all the properties files.
     */
    public void refreshAllTranslators();

    /**
     * Returns the translator manager to an empty state (i.e. initial
     * state).
     */
    public void reset();
}
