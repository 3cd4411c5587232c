/*
 * Shows text as an HTML anchor whose color follows the mouse. init stores the raw text and the
 * link, sets a hand cursor and adds a mouse listener, and every state change rebuilds the label's
 * HTML through updateText. A click passes the link to an explorer process started with
 * Runtime.exec, and a failure to start it is only logged. main builds a small frame to try the
 * label out.
 */
package com.cytenor.swing.common;

import com.cytenor.common.Debug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
* Clickable text label. On click open URL in the external browser, on mouse over change text color
*/
public class CLinkLabel extends JLabel {
	static Debug debug = Debug.getDebug(CLinkLabel.class);

	private static final int LINK_NORMAL = 0;
	private static final int LINK_MOUSEOVER = 1;

	/**
	 * Raw caption kept apart from the label text, because after updateText getText returns the
	 * generated HTML rather than this value.
	 */
	private String m_strText;
	String m_strLink;
	private int m_nState;

	public CLinkLabel(String text, String link, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);

		init(text, link);
	}

	public CLinkLabel(String text, String link, int horizontalAlignment) {
		super(text, horizontalAlignment);

		init(text, link);
	}

	public CLinkLabel(String text, String link) {
		super(text);

		init(text, link);
	}

	public CLinkLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	public CLinkLabel(Icon image) {
		super(image);
	}

	public CLinkLabel() {
	}

	/**
	 * Only the constructors that take text call this, so the icon-only and empty constructors
	 * leave the label without link styling, cursor or click handling.
	 */
	protected void init(String strText, String strLink) {
		m_strText = strText;
		m_strLink = strLink;

		m_nState = LINK_NORMAL;
		updateText();

		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					Runtime.getRuntime().exec("explorer \"" + m_strLink + "\"");
				} catch (IOException ex) {
					debug.warning("Could not execute Explorer", ex);
				}
			}

			public void mouseEntered(MouseEvent e) {
				setState(LINK_MOUSEOVER);
			}

			public void mouseExited(MouseEvent e) {
				setState(LINK_NORMAL);
			}
		});
	}

	protected void updateText() {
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

		// For text "Help" in the mouse-over state this gives an anchor with style color:FF0000
		// around "Help", with m_strLink as its href.
		String strText = "<html><a href=\"" + m_strLink + "\" style=\"color:" + strColor+ "\">" + m_strText + "</a></html>";
		setText(strText);
	}

	public int getState() {
		return m_nState;
	}
	/**
	 * Any int is accepted, and any value other than LINK_MOUSEOVER renders in the normal blue.
	 */
	public void setState(int state) {
		m_nState = state;
		updateText();
	}

	public static void main(String[] args) {
		JFrame objFrame = new JFrame("Test link label");
		objFrame.setSize(300, 250);
		objFrame.setLocation(200, 200);
		objFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		CLinkLabel objLabel = new CLinkLabel("Test label", "http://cnn.com");

		Container objCont = objFrame.getContentPane();
		objCont.add(objLabel, BorderLayout.NORTH);
		objCont.add(new JLabel(""), BorderLayout.CENTER);

		objFrame.setVisible(true);
	}
}
