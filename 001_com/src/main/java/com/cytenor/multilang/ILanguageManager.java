/*
 * Finds a language by numeric id or by java.util.Locale, throwing ENoSuchLanguage when none
 * matches, lists all locales and languages, and creates new ones.
 */
package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

import java.util.Collection;
import java.util.Locale;

public interface ILanguageManager {

    public Collection getAllLocales();

    public Collection getAllLanguages();

    public ILanguage getLocale( int nLocaleID ) throws ENoSuchLanguage;

    public ILanguage getLocale( Locale objLocale ) throws ENoSuchLanguage;

    public void createLanguage( ILanguage objLanguage ) throws EDBFailure, ERecordAlreadyExist;

}
