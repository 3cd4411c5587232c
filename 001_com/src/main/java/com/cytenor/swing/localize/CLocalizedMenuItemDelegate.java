/*
 * Button delegate for a menu item that subscribes to the locale manager at once, by firing a
 * synthetic ancestor-added event in its constructor.
 */
package com.cytenor.swing.localize;

import com.cytenor.multilang.ILocaleManager;

import javax.swing.JMenuItem;
import javax.swing.event.AncestorEvent;

public class CLocalizedMenuItemDelegate extends CLocalizedButtonDelegate {
	public CLocalizedMenuItemDelegate(JMenuItem objButton, ILocaleManager objLocaleManager, String strTextKey) {
		super(objButton, objLocaleManager, strTextKey);

		ancestorAdded(new AncestorEvent(objButton, AncestorEvent.ANCESTOR_ADDED, null, null));
	}
}
