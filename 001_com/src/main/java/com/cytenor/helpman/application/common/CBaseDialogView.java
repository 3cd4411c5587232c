package com.cytenor.helpman.application.common;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel that tells its dialog listeners when OK or Cancel is pressed. Null listeners are ignored.
 */
public class CBaseDialogView extends JPanel
{
	private Vector m_vecListeners = new Vector();

	/**
	 * Adds listener to the view.
	 * 
	 * @param objListener
	 *            the listener to add
	 */
	public void addListener(IDialogListener objListener)
	{
		if (objListener == null) {
			return;
		}

		m_vecListeners.add(objListener);
	}

	/**
	 * Removes listener from the view.
	 * 
	 * @param objListener
	 *            the listener to remove
	 */
	public void removeListener(IDialogListener objListener)
	{
		if (objListener == null) {
			return;
		}

		m_vecListeners.remove(objListener);
	}

	/**
	 * Fires pressedOk action of the listeners.
	 */
	protected void firePressedOk()
	{
		CDialogEvent objEvent = new CDialogEvent(this);

		// The size is read again on each pass, so the loop follows any change a listener makes to
		// the list.
		for (int i = 0; i < m_vecListeners.size(); i++) {
			IDialogListener objListener = (IDialogListener) m_vecListeners
					.get(i);
			objListener.pressedOk(objEvent);
		}
	}

	/**
	 * Fires pressedCancel action of the listeners.
	 */
	protected void firePressedCancel()
	{
		CDialogEvent objEvent = new CDialogEvent(this);

		for (int i = 0; i < m_vecListeners.size(); i++) {
			IDialogListener objListener = (IDialogListener) m_vecListeners
					.get(i);
			objListener.pressedCancel(objEvent);
		}
	}

}
