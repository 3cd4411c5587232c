/*
 * Loads all locales or one by id and saves a language; all three declare EDBFailure, and the id
 * lookup also ENoSuchLanguage.
 */
package com.cytenor.multilang;

import com.cytenor.common.EDBFailure;

import java.util.Collection;

public interface ILanguageResourceMgr {

    public String LANGUAGE_RESOURCE_MGR_ID = "LanguageResourceMgr";

    public Collection loadLocales() throws EDBFailure;

    public ILanguage loadLocaleByID( int nLocaleID ) throws EDBFailure, ENoSuchLanguage;

    public void saveLanguage( ILanguage obj ) throws EDBFailure;
}
