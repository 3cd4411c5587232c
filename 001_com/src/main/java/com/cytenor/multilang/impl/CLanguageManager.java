package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.multilang.ENoSuchLanguage;
import com.cytenor.multilang.ERecordAlreadyExist;
import com.cytenor.multilang.ILanguage;
import com.cytenor.multilang.ILanguageManager;
import com.cytenor.multilang.ILanguageResourceMgr;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Менеджер средств локализации. Руководит {@link com.cytenor.multilang.ILanguage}
 *
 */
public class CLanguageManager implements ILanguageManager {
    
    private static Debug debug = Debug.getDebug(com.cytenor.multilang.impl.CLanguageManager.class);
    private IContext 				m_objContext;
    private Map 					m_mapLocales;
    private ILanguageResourceMgr 	m_objLocaleResourceMgr;

    /**
     * Конструктор класса. 
     * @param objContext - контекст выполнения.
     */
    public CLanguageManager(IContext objContext) throws EDBFailure {
        m_objContext    = objContext;

        initialize();
    }

    private void initialize() throws EDBFailure {
        // A resource manager placed in the context under "LanguageResourceMgr" takes precedence;
        // otherwise the database-backed one is created.
        m_objLocaleResourceMgr = (ILanguageResourceMgr)m_objContext.getProperty("LanguageResourceMgr");
        if(m_objLocaleResourceMgr == null)
            m_objLocaleResourceMgr = new CLanguageResourceMgr(m_objContext);

        m_mapLocales      = new HashMap();
        // Called from the constructor, so an overriding method in a subclass would run before the
        // subclass fields are set up.
        loadLanguages();    //Не позволять переопределять в конструкторах!!!!
    }

    /**
     * @return 	Коллекцию всех Locale зарегистрированных в системе.
     */
    public Collection getAllLocales(){
        // This is a live view of the cache keys, so it reflects later createLanguage calls.
        return m_mapLocales.keySet();
    }
    
    /**
     * @return 	Коллекцию всех средств локализации зарегистрированных в системе. 
     */ 
    public Collection getAllLanguages() {
        return m_mapLocales.values();
    }
    
    /**
     * Возвращает средство локализации по идентификатору locale.
     * Если запрошенное средство локализации не зарегистрировано в менеджере, возбуждается исключение ENoSuchLanguage.
     * @param	nLocaleID	Identifyer Locale  ID по которому ведется поиск.
     * @return 	средство локализации ILanguage соответствующее заданному nLocaleID.
     * @throws 	ENoSuchLanguage, если языковый ресурс не описан в менеждере локализации.
     */
    public ILanguage  getLocale(int nLocaleID)throws ENoSuchLanguage {
        ILanguage objResult = null;

        // Linear scan over the cached values, so the cost grows with the number of languages; the
        // database is not queried.
        for (Iterator iterator = m_mapLocales.values().iterator();iterator.hasNext();) {
            CLanguage element = (CLanguage) iterator.next();
            if(element.getLocaleID() == nLocaleID){
                objResult = element;
                break;
            }
        }

        if(objResult == null)
            throw new ENoSuchLanguage();

        return objResult;
    }

    /**
     * Возвращает средство локализации для Locale, если такое зарегистрировано.
     * @param	objLocale  Locale соответствующее локализованному ресурсу поиск которого ведется.
     * @return	средство локализации ILanguage locale которого совпадает с параметром objLocale.
     * @throws 	ENoSuchLanguage, если запрошенная пара и язык не используется в системе.
     */
    public ILanguage  getLocale(Locale objLocale)throws ENoSuchLanguage {
        ILanguage objResult = (ILanguage)m_mapLocales.get(objLocale);
        if(objResult == null)
            throw new ENoSuchLanguage("There isn't a record with locale = "+objLocale+" in key table in database.");
        return objResult;
    }
    
    /**
     * Регистрирует в системе средство локализации.
     * @param	objLanguage	средство локализации которое должно быть зарегистрировано.
     * @throws	ERecordAlreadyExist, если средство локализации с таким ID уже есть в базе данных.
     */
    public void createLanguage(ILanguage objLanguage)throws EDBFailure ,ERecordAlreadyExist {
        try {
			ILanguage objLanguageFromDB = m_objLocaleResourceMgr.loadLocaleByID(objLanguage.getLocaleID());
            // Reaching this line means the id is already used, so the exception is thrown; the
            // catch below treats ENoSuchLanguage as "id is free".
            throw new ERecordAlreadyExist("There is more than 1 record with same ID in locale table in database."
                                            +"LocaleID = "+objLanguageFromDB.getLocaleID());
        } catch (ENoSuchLanguage e) {        }

        // The row is saved before the cache is updated, so if saving fails the cache stays
        // unchanged.
        m_objLocaleResourceMgr.saveLanguage(objLanguage);
        // A language with the same Locale replaces the cached entry, since the map holds one
        // language per Locale.
        m_mapLocales.put(objLanguage.getLocale(),objLanguage);
    }

    private void loadLanguages()throws EDBFailure{
        Collection arrLocales = m_objLocaleResourceMgr.loadLocales();

        for (Iterator iterator = arrLocales.iterator();iterator.hasNext();) {
            // The cast assumes the resource manager returns CLanguage objects; any other ILanguage
            // type throws ClassCastException.
            CLanguage element = (CLanguage) iterator.next();
            m_mapLocales.put(element.getLocale(),element);
        }
    }
}
