package com.cytenor.multilang;

/**
 * This exception is thrown when the application tries to create a new record
 * but the record already exists in the database.
 */
public class ERecordAlreadyExist extends Exception
{
    /**
     * Raised by the create methods in place of silently overwriting a record.
     */
    public ERecordAlreadyExist() {
    }

    public ERecordAlreadyExist( String strMessage ) {
        super( strMessage );
    }
}
