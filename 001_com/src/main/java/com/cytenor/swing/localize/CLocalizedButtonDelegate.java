/*
 * Keeps an AbstractButton's text set to the translation of a key, optionally with parameters. The
 * text is refreshed whenever the button joins a displayed hierarchy or the locale changes while it
 * is shown.
 */
package com.cytenor.swing.localize;

import com.cytenor.multilang.ILocaleManager;

import java.util.Map;

import javax.swing.AbstractButton;

public class CLocalizedButtonDelegate extends CLocalizedDelegate {
	private AbstractButton m_objButton = null;

	public CLocalizedButtonDelegate(AbstractButton objButton, ILocaleManager objLocaleManager, String strTextKey) {
		super(objLocaleManager, strTextKey);
		setButton(objButton);
	}
	public CLocalizedButtonDelegate(AbstractButton objButton, ILocaleManager objLocaleManager, String strTextKey, Map mapParams) {
		super(objLocaleManager, strTextKey, mapParams);
		setButton(objButton);
	}

	/**
	 * @see com.cytenor.swing.localize.CLocalizedDelegate#updateText()
	 */
	protected void updateText() {
		if (m_objButton == null) {
			return;
		}

		m_objButton.setText(generateText());
	}
	

	/* GET / SET */

	public AbstractButton getButton() {
		return m_objButton;
	}
	/**
	 * Moving the ancestor listener from the old button to the new one leaves this delegate tied to
	 * only one button. Passing null detaches the old button and leaves its text unchanged.
	 */
	public void setButton(AbstractButton objButton) {
		// Remove old listener
		if (m_objButton != null) {
			m_objButton.removeAncestorListener(this);
		}

		m_objButton = objButton;

		// Subscribe for messages
		if (m_objButton != null) {
			m_objButton.addAncestorListener(this);
			updateText();
		}
	}
}
