/*
 * Holds one locale row: the language, country and variant that make up a java.util.Locale, plus a
 * description and the key used to translate it. The column-name constants are shared with
 * CLanguageResourceMgr, which builds its insert and lookup queries from them. load fills every
 * field from the current row of a result set.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.multilang.CBaseLanguage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/** 
 * Реализация средства локализации.
 */
public class CLanguage extends CBaseLanguage {
    protected static final String		LOCALE_ID 		   = "locale_id";			    //Название колонки
    protected static final String		LANGUAGE		   = "language";			 	//Название колонки
    protected static final String		COUNTRY			   = "country";         		//Название колонки
    protected static final String		VARIANT			   = "variant";					//Название колонки
    protected static final String		DESCRIPTION        = "description";				//Название колонки
    protected static final String		DESCRIPTION_KEY    = "description_key";			//Название колонки

    private static Debug debug = Debug.getDebug(com.cytenor.multilang.impl.CLanguage.class);

    /**
     * Конструктор класса. 
     */
    public CLanguage() {
        ;
    }

    /**
     * Конструктор класса. 
     * @param	objLocale			Locale, заданный полями 'language', 'country', 'variant'.
     * @param	strDescription		Внутренее название Locale.
     * @param	strDescriptionKey	Ключ для интернационализации strDescription.
     */
    public CLanguage(Locale objLocale, String strDescription, String strDescriptionKey) {
        // The Locale is split into its three parts; a Locale without a country or variant gives
        // empty strings for them. The locale id is not set here and is filled in only from the
        // database.
        m_strLanguage  = objLocale.getLanguage();
        m_strCountry   = objLocale.getCountry();
        m_strVariant   = objLocale.getVariant();
        m_strDescription  	  = strDescription;
        m_strDescriptionKey   = strDescriptionKey;
    }

    /**
     * Reads the row the caller has already positioned with next(). A missing column or a read
     * error is logged and rethrown as EDBFailure, which stops the caller's loop.
     */
    protected void load(ResultSet objResultSet) throws EDBFailure {
        try {
            m_nLocaleID  		= objResultSet.getInt(LOCALE_ID);
            m_strLanguage  		= objResultSet.getString(LANGUAGE);
            m_strCountry   		= objResultSet.getString(COUNTRY);
            m_strVariant   		= objResultSet.getString(VARIANT);
            m_strDescription  	= objResultSet.getString(DESCRIPTION);
            m_strDescriptionKey = objResultSet.getString(DESCRIPTION_KEY);
        } catch (SQLException e) {
            debug.failure("Data base error. Cannot load a CLanguage data from result set.", e);
            throw new EDBFailure("Data base error. Cannot load a CLanguage data from result set.", e);
        }
    }
}
