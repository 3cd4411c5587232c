package com.cytenor.multilang;

import java.io.Serializable;
import java.util.Locale;

/**
 * This is the interface to implement for a language, i.e. the object representing
 * a locale in Java.
 */
public interface ILanguage extends Serializable 
{
    /**
     * Implicitly static and final, so CBaseLanguage declares its own serialVersionUID as well.
     */
    public long serialVersionUID = 1L;

    /**
     * @return The unique id for this locale, usually the key from a database table
     * this expects to be unique in the scope of the application
     */
    public int getLocaleID();

    /**
     * Must stay unique across the application, because key values refer to their language by this
     * ID.
     */
    public void setLocaleID( int localeID );

    /**
     * @return The language part, e.g. "en"
     */
    public String getLanguage();
    /**
     * Together with country and variant, this is what getLocale builds the Locale from.
     */
    public void setLanguage( String language );

    /**
     * @return The country part, e.g. "GB"
     */
    public String getCountry();
    public void setCountry( String country );

    /**
     * @return The variant sub-type
     */
    public String getVariant();
    public void setVariant( String variant );

    /**
     * @return The description as read from the datasource, see getDescriptionKey for more info
     */
    public String getDescription();
    public void setDescription( String description );

    /**
     * @return The key to use in the translation query to get the long "human readable"
     * form of the locale, e.g. "English" for the locale "en", possibly depending on the current
     * locale, i.e. "Inglés" if the current locale is "es".
     */
    public String getDescriptionKey();
    public void setDescriptionKey( String descriptionKey );

    /**
     * Returns the Locale built from the language, country and variant.
     */
    public Locale getLocale();
}
