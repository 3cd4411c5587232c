/*
 * Turns a label driven by CLocalizedLabelDelegate into a colored link whose caption and target
 * both come from translation keys. generateText wraps the translated caption in an HTML anchor.
 * Its href comes from generateLink and its color follows the hover state set by the mouse
 * listener. Each change of state or link key runs updateText, so the label is rebuilt. A click
 * picks a launch command based on the os.name property and the link's scheme.
 */
package com.cytenor.swing.localize;

import com.cytenor.common.Debug;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ITranslator;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;

public class CLinkLabelDelegate extends CLocalizedLabelDelegate {
	private static Debug debug = Debug.getDebug(CLinkLabelDelegate.class);

	/**
	 * Exact os.name values that select the NT branch in handleClick. Any other value is matched
	 * against neither entry and takes the explorer-only branch.
	 */
	private static Set NT_OS_IDS = new HashSet();

	static {
		NT_OS_IDS.add("Windows 2000");
		NT_OS_IDS.add("Windows XP");
	}

	private static final int LINK_NORMAL = 0;
	private static final int LINK_MOUSEOVER = 1;

	/**
	 * Language key of the URL
	 */
	private String m_strLinkKey;

	private int m_nState;

	public CLinkLabelDelegate(JLabel objLabel, ILocaleManager objLocaleManager, String strTextKey, String strLinkKey) {
		super(objLabel, objLocaleManager, strTextKey);

		init(strLinkKey);
	}

	private void init(String strLinkKey) {
		m_strLinkKey = strLinkKey;
		m_nState = LINK_NORMAL;

		// The super constructor already rendered the label before m_strLinkKey was set, which gave
		// an empty href. This call redraws the label with the link.
		updateText();

		getLabel().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		getLabel().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				handleClick();
			}

			public void mouseEntered(MouseEvent e) {
				setState(LINK_MOUSEOVER);
			}

			public void mouseExited(MouseEvent e) {
				setState(LINK_NORMAL);
			}
		});
	}

	protected void handleClick() {
		String strOSName = System.getProperty("os.name");

		// NT-based systems open mailto links through the URL protocol handler
		if (NT_OS_IDS.contains(strOSName)) {
			debug.trace("Using NT URL approach. OS: " + strOSName);

			String strURL = generateLink();
			// Only the NT branch checks the scheme. A translated link starting with mailto goes to
			// rundll32 without quotes. Any other link, and every link on other systems, is passed
			// to explorer in quotes.
			if (strURL.startsWith("mailto")) {
				try {
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + strURL + "");
				} catch (IOException ex) {
					debug.warning("Could not execute Explorer", ex);
				}
			} else {
				try {
					Runtime.getRuntime().exec("explorer \"" + generateLink() + "\"");
				} catch (IOException ex) {
					debug.warning("Could not execute Explorer", ex);
				}
			}
		} else {
			debug.trace("Using 95 URL approach. OS: " + strOSName);

			try {
				Runtime.getRuntime().exec("explorer \"" + generateLink() + "\"");
			} catch (IOException ex) {
				debug.warning("Could not execute Explorer", ex);
			}
		}
	}


	/* GET / SET */

	public String getLinkKey() {
		return m_strLinkKey;
	}
	public void setLinkKey(String strLinkKey) {
		m_strLinkKey = strLinkKey;
		
		// Update
		updateText();
	}

	public String generateLink() {
		String strLinkKey = getLinkKey();
		// Same fallback order as generateText: an empty key gives an empty link, no manager gives
		// the key itself, and otherwise the translation is used, with the caption's parameter map
		// when one is set.
		if ((strLinkKey == null) || (strLinkKey.equals(""))) {
			return "";
		}

		ILocaleManager objLocaleManager = getLocaleManager();
		if (objLocaleManager == null) {
			return strLinkKey;
		}

		ITranslator objTranslator = objLocaleManager.getTranslator();

		Map mapParams = getParams();
		String strResult;
		if (mapParams == null) {
			strResult = objTranslator.translate(strLinkKey);
		} else {
			strResult = objTranslator.translate(strLinkKey, mapParams);
		}

		return strResult;
	}

	public int getState() {
		return m_nState;
	}
	public void setState(int state) {
		m_nState = state;
		updateText();
	}

	/* CLocalizedLabelDelegate */

	/**
	 * @see com.cytenor.swing.localize.CLocalizedLabelDelegate#generateText()
	 */
	protected String generateText() {
		String strLabelText = super.generateText();

		String strColor;
		switch (m_nState) {
		case LINK_MOUSEOVER:
			strColor = "FF0000";
			break;
		case LINK_NORMAL:
		default:
			strColor = "0000FF";
			break;
		}

		String strText = "<html><a href=\"" + generateLink() + "\" style=\"color:" + strColor+ "\">" + strLabelText + "</a></html>";
		return strText;
	}
}
