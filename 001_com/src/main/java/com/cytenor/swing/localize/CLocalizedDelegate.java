package com.cytenor.swing.localize;

import com.cytenor.multilang.CLocaleChangeEvent;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ILocaleManagerListener;
import com.cytenor.multilang.ITranslator;

import java.util.Map;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Base template for all kinds of localizers (label, button, etc).
 * 
 */
public abstract class CLocalizedDelegate implements AncestorListener, ILocaleManagerListener {
	/**
	 * Base class that keeps a component's text translated: ancestor events subscribe it to the
	 * locale manager, and updateText() writes the text.
	 */
	private Map m_mapParams = null;
	private String m_strTextKey = null;
	private ILocaleManager m_objLocaleManager = null;

	protected CLocalizedDelegate(ILocaleManager objLocaleManager) {
		this(objLocaleManager, null);
	}

	protected CLocalizedDelegate(ILocaleManager objLocaleManager, String strTextKey) {
		this(objLocaleManager, strTextKey, null);
	}

	/**
	 * @param strTextKey	Text key identifier
	 * @param mapParams		Text parameters
	 */
	protected CLocalizedDelegate(ILocaleManager objLocaleManager, String strTextKey, Map mapParams) {
		// updateText() is called here before subclass fields are set, so subclasses must handle a
		// null target.
		setTextKey(strTextKey);
		setLocaleManager(objLocaleManager);
		m_mapParams = mapParams;
	}


	/* ABSTRACT METHODS */

	protected abstract void updateText();


	/* GET / SET */

	public String getTextKey() {
		return m_strTextKey;
	}
	public void setTextKey(String textKey) {
		m_strTextKey = textKey;
		
		// Update
		updateText();
	}
	
	public Map getParams() {
		return m_mapParams;
	}

	/**
	 * Unlike the other setters, this does not refresh the text.
	 */
	public void setParams(Map params) {
		m_mapParams = params;
	}

	public ILocaleManager getLocaleManager() {
		return m_objLocaleManager;
	}
	public void setLocaleManager(ILocaleManager localeManager) {
		m_objLocaleManager = localeManager;
		
		updateText();
	}
	
	protected String generateText() {
		String strTextKey = getTextKey();
		// A null or empty key gives empty text, without asking the translator.
		if ((strTextKey == null) || (strTextKey.equals(""))) {
			return "";
		}

		ILocaleManager objLocaleManager = getLocaleManager();
		if (objLocaleManager == null) {
			// Without a locale manager the key itself is shown.
			return strTextKey;
		}

		ITranslator objTranslator = objLocaleManager.getTranslator();

		// Translate text, with parameters if any
		String strResult;
		if (m_mapParams == null) {
			strResult = objTranslator.translate(strTextKey);
		} else {
			strResult = objTranslator.translate(strTextKey, m_mapParams);
		}
		
		return strResult;
	}


	/* AncestorListener */

	/**
	 * @see javax.swing.event.AncestorListener#ancestorAdded(javax.swing.event.AncestorEvent)
	 */
	public void ancestorAdded(AncestorEvent event) {
		ILocaleManager objManager = getLocaleManager();
		// Nothing is registered without a locale manager; adding an already-present component may
		// register it again, depending on the manager.
		if (objManager != null) {
			objManager.addLocaleManagerListener(this);
		}
		
		updateText();
	}

	/**
	 * @see javax.swing.event.AncestorListener#ancestorMoved(javax.swing.event.AncestorEvent)
	 */
	public void ancestorMoved(AncestorEvent event) {
		// this message isn't useful for this listener anyway.
	}

	/**
	 * @see javax.swing.event.AncestorListener#ancestorRemoved(javax.swing.event.AncestorEvent)
	 */
	public void ancestorRemoved(AncestorEvent event) {
		ILocaleManager objManager = getLocaleManager();
		if (objManager != null) {
			objManager.removeLocaleManagerListener(this);
		}
	}

	/* ILocaleManagerListener */

	/* (non-Javadoc)
	 * @see com.cytenor.multilang.ILocaleManagerListener#localeChanged(com.cytenor.multilang.CLocaleChangeEvent)
	 */
	public void localeChanged(CLocaleChangeEvent objEvent) {
		updateText();
	}
}
