package com.cytenor.multilang;

/**
 * Exception thrown when a language object cannot be found in the database.
 *
 * @see com.cytenor.multilang.ILanguageResourceMgr
 */
public class ENoSuchLanguage extends Exception
{
    /**
     * Checked exception; loadLocaleByID and both getLocale lookups declare it when a locale ID or
     * Locale is unknown.
     */
    public ENoSuchLanguage() {
    }

    public ENoSuchLanguage( String strMessage ) {
        super( strMessage );
    }

    public ENoSuchLanguage( String strMessage, Throwable e )  {
        super( strMessage, e );
    }

    public ENoSuchLanguage( Throwable e ) {
        super ( e );
    }
}
