/*
 * Opens a modal dialog for the selection rest details when its menu action runs, and closes it
 * again when the hosted view reports OK or Cancel. action() asks the embedded module for a
 * component view, places it in a new JDialog owned by the root frame, registers itself as the
 * view's listener and shows the dialog. pressedOk saves through the module before closing, while
 * pressedCancel and the window's close box only close. m_objDialog and m_objDialogView are set by
 * action(), so both handlers depend on action() having run first. Database and other failures are
 * reported in translated message boxes over the root frame.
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

/**
 * This presents a menu view which shows a modal dialog for setting of
 * tolerances of capacities and sound levels.
 * 
 */

public class CSelectionRestDetailsModulButtonView extends CBaseMenuView
		implements IDialogListener {

	/**
	 * Holds the open dialog; desposeDialog sets it back to null, and the next action() builds a
	 * fresh one.
	 */
	private JDialog m_objDialog = null;

	/**
	 * The view that sends OK and Cancel events; this listener is removed from it before the dialog
	 * is disposed.
	 */
	private CSelectionRestDetailsTabView m_objDialogView;

	public CSelectionRestDetailsModulButtonView(
			CSelectionRestDetailsModul objSelectionRestDetailsModul,
			CEnvironment objEnvironment) {
		// pressedOk later casts the inherited m_objEmbedable to CSelectionRestDetailsModul, so it
		// expects the module passed here.
		super(objSelectionRestDetailsModul, objEnvironment,
				"user_selection_details_menu_view");
	}

	protected void action() {
		try {
			//		show tolerance dialog
			IComponentView objCompView;

			// This can throw EDBFailure or EFailure; they are caught below before any dialog has
			// been built, so nothing is left to dispose.
			objCompView = m_objEmbedable.createComponentView(m_objEnvironment);

			// The root frame, read from the context property "root_frame", is both the dialog's
			// owner and the reference for its bounds.
			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext()
					.getProperty("root_frame");
			m_objDialog = new JDialog(objRootFrame);
			// Because the dialog is modal, setVisible(true) below blocks until desposeDialog hides
			// it.
			m_objDialog.setModal(true);

			// Closing through the window frame takes the same path as Cancel; the null event is
			// never read by pressedCancel.
			m_objDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					pressedCancel(null);
				}
			});

			Container objContPane = m_objDialog.getContentPane();
			objContPane.setLayout(new BorderLayout());

			// The cast assumes the module builds a CSelectionRestDetailsTabView; any other type
			// raises a ClassCastException that neither catch block handles.
			m_objDialogView = (CSelectionRestDetailsTabView) objCompView;

			// Registration has to come before setVisible, because the modal call does not return
			// while the dialog is open.
			m_objDialogView.addListener(this);

			objContPane.add(m_objDialogView.getComponent(), BorderLayout.CENTER);

			// Gives a 450 by 350 dialog, placed by CSwingUtil relative to the root frame's current
			// bounds.
			m_objDialog.setBounds(CSwingUtil.getRelativeRectangle(objRootFrame
					.getBounds(), 450, 350));
			m_objDialog.setVisible(true);
		} catch (EDBFailure objExp) {
			// A database failure while building the view is shown as a warning with one translated
			// OK button, and no dialog opens.
			JFrame objRootFrame = (JFrame) m_objEnvironment
					.getContext()
					.getProperty("root_frame");

			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment
					.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			String strErrorMessage = objTranslator
					.translate("helpman|applicarion|show_tolerances_view|db_error");
			String strErrorTitle = objTranslator
					.translate("helpman|application|warning");
			String strButtonName = objTranslator
					.translate("helpman|application|error_message_dialog|button|ok");
			String[] arrButtonNames = { strButtonName };
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage,
					strErrorTitle, JOptionPane.DEFAULT_OPTION,
					JOptionPane.WARNING_MESSAGE, null, // Currently, no image.
					arrButtonNames, null);
		} catch (EFailure objExp) {
			// Any other failure is shown as an error message box with its default button.
			JFrame objRootFrame = (JFrame) m_objEnvironment
					.getContext()
					.getProperty("root_frame");

			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment
					.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			String strErrorMessage = objTranslator
					.translate("helpman|applicarion|show_tolerances_view|iternal_error");
			String strErrorTitle = objTranslator
					.translate("helpman|application|warning");
			JOptionPane.showMessageDialog(objRootFrame, strErrorMessage,
					strErrorTitle, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The dialog closes only if save() succeeds; when it throws, the message appears and the
	 * dialog stays open, so the user can correct the values or cancel.
	 */
	public void pressedOk(CDialogEvent objEvent) {
		try {
			((CSelectionRestDetailsModul) m_objEmbedable).save();
			// The listener is removed before disposing, so the discarded view no longer calls into
			// this object.
			m_objDialogView.removeListener(this);
			desposeDialog();
		} catch (EDBFailure objExp) {
			JFrame objRootFrame = (JFrame) m_objEnvironment
					.getContext()
					.getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment
					.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator
					.translate("helpman|application|save_tolerances_system|db_error");
			String strErrorTitle = objTranslator
					.translate("helpman|application|warning");
			String strButtonName = objTranslator
					.translate("helpman|application|error_message_dialog|button|ok");
			String[] arrButtonNames = { strButtonName };
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage,
					strErrorTitle, JOptionPane.DEFAULT_OPTION,
					JOptionPane.WARNING_MESSAGE, null, // Currently, no image.
					arrButtonNames, null);
		} catch (EFailure objExp) {
			JFrame objRootFrame = (JFrame) m_objEnvironment
					.getContext()
					.getProperty("root_frame");

			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment
					.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			String strErrorMessage = objTranslator
					.translate("helpman|application|save_tolerances_system|iternal_error");
			String strErrorTitle = objTranslator
					.translate("helpman|application|warning");
			String strButtonName = objTranslator
					.translate("helpman|application|error_message_dialog|button|ok");
			String[] arrButtonNames = { strButtonName };

			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage,
					strErrorTitle, JOptionPane.DEFAULT_OPTION,
					JOptionPane.WARNING_MESSAGE, null, // Currently, no image.
					arrButtonNames, null);
		}
	}

	public void pressedCancel(CDialogEvent objEvent) {
		m_objDialogView.removeListener(this);
		desposeDialog();
	}

	/**
	 * Hides the dialog, which lets the blocked setVisible call in action() return, then releases
	 * its window resources.
	 */
	private void desposeDialog() {
		m_objDialog.setVisible(false);
		m_objDialog.dispose();
		m_objDialog = null;
	}
}
