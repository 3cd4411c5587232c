/*
 * Manages per-locale key values, each addressed by a key id plus a locale id, and lets
 * IKeyValueListener objects register for change and delete notices. Every read and write declares
 * EDBFailure; createKeyValue also declares ERecordAlreadyExist.
 */
package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

import java.util.Collection;
import java.util.Locale;

public interface IKeyValueManager {

    /**
     * Returns all values matching the specific key.
     */
    public Collection getKeyValues( int keyID ) throws EDBFailure;

    /**
     * Returns all values matching the specific language.
     */
    public Collection getKeyValues( Locale objLocale ) throws EDBFailure;

    public IKeyValue getKeyValue( int keyID, int localeID ) throws EDBFailure;

    public void createKeyValue( IKeyValue obj ) throws EDBFailure, ERecordAlreadyExist;

    public void saveKeyValue( IKeyValue obj ) throws EDBFailure;

    public void deleteKeyValue( IKeyValue obj ) throws EDBFailure;

    public void addKeyValueListener( IKeyValueListener listener );

    public void removeKeyValueListener( IKeyValueListener listener );

}
