/*
 * JLabel whose text is treated as a translation key: setText stores the key and shows its
 * translation from the context's locale manager. While the label sits in a displayed hierarchy it
 * listens to that manager, subscribing in ancestorAdded and unsubscribing in ancestorRemoved, so a
 * locale change re-translates the stored key.
 */
package com.cytenor.swing.localize;

import com.cytenor.common.IContext;
import com.cytenor.multilang.CLocaleChangeEvent;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ILocaleManagerListener;
import com.cytenor.multilang.ITranslator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class CJLabel extends JLabel implements AncestorListener, ILocaleManagerListener {
	/**
	 * Field initializers run after the JLabel constructor, whose own call to the overridden
	 * setText stores the key here. That value is then reset to null, which is why each text
	 * constructor calls setTextKey again.
	 */
	private String m_strTextKey = null; //text variable
	private ILocaleManager m_objLocaleManager = null;

	public CJLabel(IContext objContext, String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		setTextKey(text);
		
		initContext(objContext);
	}
	public CJLabel(IContext objContext, String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		setTextKey(text);

		initContext(objContext);
	}
	public CJLabel(IContext objContext, String text) {
		super(text);
		setTextKey(text);
		
		initContext(objContext);
	}
	public CJLabel(IContext objContext, Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		
		initContext(objContext);
	}
	public CJLabel(IContext objContext, Icon image) {
		super(image);
		
		initContext(objContext);
	}
	public CJLabel(IContext objContext) {
		super();
		
		initContext(objContext);
	}
	
	private void initContext(IContext objContext) {
		// The manager is fetched under the "LocaleManager" property; if it is absent the label
		// keeps showing the raw key. With a manager the label follows its locale while shown.
		setLocaleManager((ILocaleManager)objContext.getProperty("LocaleManager"));
		// The ancestor listener is attached only when a manager exists, so ancestorAdded and
		// ancestorRemoved can rely on getLocaleManager being non-null.
		if (getLocaleManager() != null) {
			addAncestorListener(this);
		}
		updateText();
	}

	public void setText(String strText) {
		// Store key name
		setTextKey(strText);

		updateText();
	}
	
	protected void updateText() {
		String strKey = getTextKey();
		ILocaleManager objManager = getLocaleManager();
		// During the super constructor both fields are still null, so the inherited setText call
		// ends here and the raw text stays shown.
		if ((strKey == null) || (objManager == null)) {
			return;
		}

		ITranslator objTranslator = objManager.getTranslator();

		// Update text
		super.setText(objTranslator.translate(strKey));
	}
	
	public String getTextKey() {
		return m_strTextKey;
	}
	public void setTextKey(String textKey) {
		m_strTextKey = textKey;
	}
	public ILocaleManager getLocaleManager() {
		return m_objLocaleManager;
	}
	public void setLocaleManager(ILocaleManager localeManager) {
		m_objLocaleManager = localeManager;
	}

	/**
	 * @see javax.swing.event.AncestorListener#ancestorAdded(javax.swing.event.AncestorEvent)
	 */
	public void ancestorAdded(AncestorEvent event) {
		ILocaleManager objManager = getLocaleManager();
		// Each time the label gains a displayed ancestor it subscribes and refreshes, which picks
		// up any locale change made while it was detached.
		objManager.addLocaleManagerListener(this);
		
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
		objManager.removeLocaleManagerListener(this);
	}

	/* (non-Javadoc)
	 * @see com.cytenor.multilang.ILocaleManagerListener#localeChanged(com.cytenor.multilang.CLocaleChangeEvent)
	 */
	public void localeChanged(CLocaleChangeEvent objEvent) {
		updateText();
	}
}
