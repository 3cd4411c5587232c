/*
 * Swing input verifier that accepts a text field's content only if the injected validator can
 * convert it for the named property under the current locale. The locale is read from the manager
 * at construction and then kept current by localeChanged, which the manager calls because the
 * constructor registers this object as its listener. shouldYieldFocus beeps and keeps the focus
 * when verify fails.
 */
package com.cytenor.swing.common;

import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.multilang.CLocaleChangeEvent;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ILocaleManagerListener;

import java.awt.Toolkit;
import java.text.Format;
import java.util.Locale;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class CSwingInputVerifier extends InputVerifier implements ILocaleManagerListener {
	private IDataValidator m_objValidator;
	private Locale m_objLocale;
	private String m_strPropertyName;

	public CSwingInputVerifier(ILocaleManager objLocaleManager, IDataValidator objValidator, String strPropertyName) {
		m_objValidator = objValidator;
		m_strPropertyName = strPropertyName;

		initialize(objLocaleManager);
	}

	private void initialize(ILocaleManager objLocaleManager) {
		// Remember current locale
		m_objLocale = objLocaleManager.getLocale();

		// Subscribe to locale change events
		objLocaleManager.addLocaleManagerListener(this);
	}

	public Format getFormat() {
		return m_objValidator.getFormat(m_objLocale);
	}

	public boolean verify(JComponent input) {
		// Components other than text fields are not checked and always pass.
		if (input instanceof JTextField) {
			JTextField objText = (JTextField)input;
			String text = objText.getText();

			try {
				// Try to perform conversion
				m_objValidator.toObject(m_strPropertyName, text, m_objLocale);
			} catch (EInvalidParameter e) {
				// The converted value is discarded, so only EInvalidParameter makes the result
				// false; any other exception propagates to the caller.
				return false;
			}
		}

		return true;
	}

	public boolean shouldYieldFocus(JComponent input) {
		boolean bResult = verify(input);
		if (bResult == false) {
			Toolkit.getDefaultToolkit().beep();
		}

		return bResult;
	}

	/* (non-Javadoc)
	 * @see com.cytenor.multilang.ILocaleManagerListener#localeChanged(com.cytenor.multilang.CLocaleChangeEvent)
	 */
	public void localeChanged(CLocaleChangeEvent objEvent) {
		m_objLocale = objEvent.getLocale();
	}
}
