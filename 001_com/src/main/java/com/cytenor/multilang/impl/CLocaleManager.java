package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.multilang.CLocaleChangeEvent;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ILocaleManagerListener;
import com.cytenor.multilang.ITranslator;
import com.cytenor.multilang.ITranslatorManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * 	Менеджер локали. 
 */
public class CLocaleManager implements ILocaleManager {
    
    private static Debug debug = Debug.getDebug(com.cytenor.multilang.impl.CLocaleManager.class);
    private Locale 					m_objLocale;
    private ITranslatorManager 		m_objTranslatorManager;
    private Collection 				m_arrListeners = new ArrayList();
    
	/**
	 * 	Создание менеджера локали с локалью по умолчанию и заданным менеджером переводчиков.
	 */
    public CLocaleManager(ITranslatorManager objManager) {
        // Starts from the JVM default locale, with no event fired.
        m_objLocale 	= Locale.getDefault();
        setTranslatorManager(objManager);
    }
    
	/**
	 * @return	текущая локаль приложения.
	 */
    public Locale  getLocale() {
        return m_objLocale; 
    }

	/**
	 * Устанавливает текущую локаль приложения.
	 */
    public void setLocale(Locale  objLocale) {
        m_objLocale = objLocale;
        // The event fires even when the new locale equals the old one, and also for null.
        fireLocaleChangeEvent(new CLocaleChangeEvent(objLocale,this));
    }

	/**
	 * Пересылаем списку слушателей сообщение об изменении локали.
	 * @param	objLocaleChangeEvent	Событие, которое описывает произошедшие изменения.
	 */
    private void fireLocaleChangeEvent(CLocaleChangeEvent objLocaleChangeEvent) {
        ILocaleManagerListener objListener;
        Iterator it = m_arrListeners.iterator();
        // Listeners are called in the order they were added; a listener that adds or removes
        // listeners during this loop triggers ConcurrentModificationException.
        while(it.hasNext()){
            objListener = (ILocaleManagerListener) it.next();
            if(objListener != null)
                objListener.localeChanged(objLocaleChangeEvent);
        }
    }

	/**
	 * @return текущий переводчик.
	 */
    public ITranslator getTranslator() {
        // Looks up the translator on every call, so it always follows the current locale.
        return getTranslatorManager().getTranslator(getLocale());
    }

	/**
	 * @return менеджер переводчиков.
	 */
    public ITranslatorManager getTranslatorManager() {
        return m_objTranslatorManager;
    }

	/**
	 * Добавляет слушателя события изменения локали.
	 * @param	objListener  Объект, который хочет получать уведомления об изменении локали.
	 */
    public void addLocaleManagerListener(ILocaleManagerListener objListener) {
        debug.assertValid(objListener);
        // Null listeners are rejected here, so the null check in fireLocaleChangeEvent never skips
        // anything added through this method.
        if(objListener == null)
            return;
        // Adding the same listener twice makes it receive every event twice; a single remove takes
        // away only one copy.
        m_arrListeners.add(objListener);
    }
    
	/**
	 * Удаляет слушателя события изменения локали.
	 * @param	objListener  Объект, который больше не хочет получать уведомления об изменении локали.
	 */
    public void removeLocaleManagerListener(ILocaleManagerListener objListener) {
        debug.assertValid(objListener);
        if(objListener == null)
            return;
        m_arrListeners.remove(objListener);
    }

	/**
	 * Устанавливает менеджер переводчиков.
	 */
    protected void setTranslatorManager(ITranslatorManager translatorManager) {
        this.m_objTranslatorManager = translatorManager;
    }
}
