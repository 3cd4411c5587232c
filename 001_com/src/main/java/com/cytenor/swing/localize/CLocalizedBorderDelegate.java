/*
 * Keeps a TitledBorder's title translated. updateText sets the title from generateText and
 * repaints the owning component. The owner's ancestor events subscribe this delegate to the locale
 * manager while the owner is displayed.
 */
package com.cytenor.swing.localize;

import com.cytenor.multilang.ILocaleManager;

import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

public class CLocalizedBorderDelegate extends CLocalizedDelegate {
	private TitledBorder m_objTitledBorder = null;
	private JComponent m_objBorderOwner;

	public CLocalizedBorderDelegate(TitledBorder objTitledBorder, JComponent objBorderOwner, ILocaleManager objLocaleManager, String strTextKey) {
		super(objLocaleManager, strTextKey);
		setTitledBorder(objTitledBorder);

		m_objBorderOwner = objBorderOwner;
		objBorderOwner.addAncestorListener(this);
	}

	protected TitledBorder getTitledBorder() {
		return m_objTitledBorder;
	}
	protected void setTitledBorder(TitledBorder titledBorder) {
		m_objTitledBorder = titledBorder;
		updateText();
	}

	/**
	 * @see com.cytenor.swing.localize.CLocalizedDelegate#updateText()
	 */
	protected void updateText() {
		if (m_objTitledBorder == null) {
			return;
		}

		m_objTitledBorder.setTitle(generateText());

		// This is null during construction, because setTitledBorder runs before the owner is
		// assigned, so the first title is set without a repaint.
		if (m_objBorderOwner != null) {
			m_objBorderOwner.repaint();
		}
	}
}
