/*
 * Shows the discounts editor in a modal dialog when this menu entry's action runs. action gets a
 * component view from the embedded module and casts it to CDiscountsView. It registers this object
 * as the view's dialog listener and puts the view's component in a scroll pane on a dialog owned
 * by the root frame. OK, Cancel and the window close box all lead to the same teardown, which
 * unregisters the listener and disposes of the dialog. Failures while building the view are shown
 * in a translated warning box, and no dialog opens.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CDialogEvent;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IDialogListener;
import com.cytenor.multilang.ITranslator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class CDiscountsMenuView extends CBaseMenuView implements IDialogListener {

	/**
	 * Holds the open dialog only between action and disposeOfDialog, which sets it back to null.
	 */
	private JDialog m_objDialog = null;
	private CDiscountsView m_objDialogView;

	public CDiscountsMenuView(CDiscountsModule objDiscountsModule, CEnvironment objEnv) {
		super(objDiscountsModule, objEnv, "helpman|application|discounts_menu_view");
	}

	protected void action() {

		try {
			// Create the components and embed them into the dialog
			IComponentView objCompView = m_objEmbedable.createComponentView(m_objEnvironment);
	
			// Create the dialog
			JFrame objRootFrame =
				(JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			m_objDialog = new JDialog(objRootFrame);
			// Because the dialog is modal, setVisible(true) below blocks the caller until one of
			// the listener callbacks hides the dialog.
			m_objDialog.setModal(true);
	
			// Add the close function
			m_objDialog.addWindowListener(new WindowAdapter() {
			
				public void windowClosing(WindowEvent e) {
			
					// Closing through the window frame is handled as Cancel; pressedCancel does
					// not read the null event.
					pressedCancel(null);
				}
			});
	
			Container objContPane = m_objDialog.getContentPane();
			objContPane.setLayout(new BorderLayout());
			// The cast relies on the embedded module's createComponentView returning a
			// CDiscountsView, as CDiscountsModule does.
			m_objDialogView = (CDiscountsView) objCompView;
			m_objDialogView.addListener(this);
			// getComponent reloads the field values from the module before returning, so the
			// dialog opens showing the stored discounts.
			objContPane.add(new JScrollPane(m_objDialogView.getComponent()), BorderLayout.CENTER);
	
			// The size is fixed at 500 by 550, and CSwingUtil places it relative to the root
			// frame's bounds.
			m_objDialog.setBounds(
				CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(), 500, 550));
			m_objDialog.setVisible(true);
	
		} catch (EDBFailure e) {

			// Uses a different message key from the EFailure branch below, with the same title and
			// the same single OK button.
			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|show_measurement_system_view|db_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arrButtons = {strButtonName};
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arrButtons, null);

		} catch (EFailure e) {

			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|show_measurement_system_view|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arrButtons = {strButtonName};
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arrButtons, null);

		}

	}

	// ** IDialogListener START **

	public void pressedOk(CDialogEvent objEvent) {
	
		// Unregisters before disposing, so the view no longer notifies this menu view once its
		// dialog is gone.
		m_objDialogView.removeListener(this);
		disposeOfDialog();
	}

	public void pressedCancel(CDialogEvent objEvent) {

		m_objDialogView.removeListener(this);
		disposeOfDialog();
	}

	// ** IDialogListener END **
	
	private void disposeOfDialog() {

		m_objDialog.setVisible(false);
		m_objDialog.dispose();
		m_objDialog = null;	
	}

}
