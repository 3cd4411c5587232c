/*
 * Menu action that opens the user measurement preference module's component view in a modal dialog
 * over the root frame. action creates the view through the embeddable module held by the base
 * class, registers this object as its dialog listener and shows the dialog. Because the dialog is
 * modal, setVisible blocks until it is hidden. pressedOk, pressedCancel and the window-closing
 * listener all lead to the same cleanup: unregister from the view, then hide and dispose the
 * dialog. Database and other failures are shown as translated warning dialogs.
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

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Menu view that opens the measurement system view of the user
 * measurement preferences module in a modal dialog.
 */
public class CUserMPModuleMenuView extends CBaseMenuView implements IDialogListener {

	/**
	 * Null until action runs, and set back to null after each dispose, so every action builds a
	 * fresh dialog.
	 */
	private JDialog m_objDialog = null;
	private CMeasurementSystemTabView m_objDialogView;

	
	public CUserMPModuleMenuView(
		CUserMeasurementPrefModule objUserMeasurementPrefModule,
		CEnvironment objEnvironment) {
		// The module and environment are passed to the base class together with this menu view's
		// key string.
		super(objUserMeasurementPrefModule, objEnvironment,"user_mesuerment_details_menu_view");
	}

	/**
	 * Action performed
	 */
	protected void action() {
		try
		{						
			// The view is built through the embeddable module from the base class, using this
			// environment.
			IComponentView objCompView = 
				(IComponentView)m_objEmbedable.createComponentView(m_objEnvironment);
		
			JFrame objRootFrame = 
				(JFrame)m_objEnvironment.getContext()
							.getProperty("root_frame");
			// The dialog is owned by the root frame taken from the context.
			m_objDialog=new JDialog(objRootFrame);	
			m_objDialog.setModal(true);
			// Closing through the window's title bar goes through this listener to pressedCancel,
			// so it gets the same cleanup as the buttons.
			m_objDialog.addWindowListener (new CUserMPModuleMenuViewWindowListener(this));
				
			Container objContPane = m_objDialog.getContentPane();
			objContPane.setLayout(new BorderLayout());
			// The cast requires the module's view to be a CMeasurementSystemTabView, the type that
			// offers addListener and removeListener.
			m_objDialogView = (CMeasurementSystemTabView)objCompView;				
			m_objDialogView.addListener(this);
			objContPane.add(m_objDialogView.getComponent(), BorderLayout.CENTER);
			// Position and size are computed by CSwingUtil relative to the root frame's bounds.
			m_objDialog.setBounds(CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(),300,350));
			// The listener and content must be in place before this call, since a modal dialog
			// blocks here until it is hidden.
			m_objDialog.setVisible(true);
		}				
		catch(EDBFailure e){
			// If view creation fails, no dialog is created; the database and other failure
			// branches differ only in their message key.
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module"); 
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|show_measurement_system_view|db_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arr = {strButtonName};
			JOptionPane.showOptionDialog(objRootFrame,strErrorMessage,strErrorTitle,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,arr,null);								 
		}
		catch(EFailure e){
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module"); 
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|show_measurement_system_view|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arr = {strButtonName};
			JOptionPane.showOptionDialog(objRootFrame,strErrorMessage,strErrorTitle,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,arr,null);										
		}		
	}
	
	public void pressedOk(CDialogEvent objEvent) {
		// Unregistering first means the view no longer calls back into this menu view once its
		// dialog is gone.
		m_objDialogView.removeListener(this);
		desposeDialog();
	}

	public void pressedCancel(CDialogEvent objEvent) {
		m_objDialogView.removeListener(this);
		desposeDialog();
	}

	/**
	 * Hide and release the dialog
	 */
	private void desposeDialog() {
		// Hides, releases the dialog's window resources and drops the reference.
		m_objDialog.setVisible(false);
		m_objDialog.dispose();
		m_objDialog = null;
	}

}
