/*
 * Keeps a JLabel's text replaced by generateText on each update. The label's ancestor events drive
 * subscription to the locale manager, and setLabel moves that listener between labels.
 */
package com.cytenor.swing.localize;

import com.cytenor.multilang.ILocaleManager;

import java.util.Map;

import javax.swing.JLabel;

/**
 * Delegate class for JLabel element localization
 * 
 */
public class CLocalizedLabelDelegate extends CLocalizedDelegate {
	protected JLabel m_objLabel = null;

	public CLocalizedLabelDelegate(JLabel objLabel, ILocaleManager objLocaleManager, String strTextKey) {
		super(objLocaleManager, strTextKey);
		setLabel(objLabel);
	}
	public CLocalizedLabelDelegate(JLabel objLabel, ILocaleManager objLocaleManager, String strTextKey, Map mapParams) {
		super(objLocaleManager, strTextKey, mapParams);
		setLabel(objLabel);
	}


	
	/**
	 * @see com.cytenor.swing.localize.CLocalizedDelegate#updateText()
	 */
	protected void updateText() {
		// This is also reached from the super constructor through setTextKey and setLocaleManager
		// before setLabel runs, when there is no label yet.
		if (m_objLabel == null) {
			return;
		}

		m_objLabel.setText(generateText());
	}


	/* GET / SET */

	public JLabel getLabel() {
		return m_objLabel;
	}
	public void setLabel(JLabel label) {
		// Remove old listener
		if (m_objLabel != null) {
			m_objLabel.removeAncestorListener(this);
		}
		
		m_objLabel = label;
		
		// Subscribe for messages
		if (m_objLabel != null) {
			m_objLabel.addAncestorListener(this);
			updateText();
		}
	}
}
