package com.cytenor.multilang;

/**
 * Exception thrown when an object cannot be found in the data source.
 */
public class ENoSuchKeyObject extends Exception
{
    /**
     * Checked exception, so callers must catch it or declare it.
     */
    public ENoSuchKeyObject() {
    }

    public ENoSuchKeyObject( String strMessage ) {
        super( strMessage );
    }

    public ENoSuchKeyObject( String strMessage, Throwable e )  {
        super( strMessage, e );
    }

    public ENoSuchKeyObject( Throwable e ) {
        super ( e );
    }
}
