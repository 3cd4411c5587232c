/*
 * Opens the client info view in a modal dialog when the menu action runs, and closes that dialog
 * when the view reports ok or cancel. action() gets the view from m_objEmbedable and places it in
 * a JDialog owned by the "root_frame" context property. It registers this object as the view's
 * listener, then blocks on setVisible until the dialog is disposed. pressedOk and pressedCancel
 * both detach the listener and dispose the dialog, and closing the window is routed through
 * pressedCancel. If the view cannot be built, a translated warning is shown instead.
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

public class CClientInfoMenuView extends CBaseMenuView implements IDialogListener {
//======================================================================
    private JDialog 				m_objDialog = null;
    /**
     * Holds the view shown in the current dialog, so that the ok and cancel handlers can detach
     * this listener from it.
     */
    private CClientInfoView 		m_objDialogView;

//----------------------------------------------------------------------
    public CClientInfoMenuView(CClientInfoModule objClientInfoModule, CEnvironment objEnvironment) {
        super(objClientInfoModule , objEnvironment, "helpman|application|client_info_menu_view");
    }

//----------------------------------------------------------------------
    protected void action() {
        try {
            //create client information view
            IComponentView objCompView = m_objEmbedable.createComponentView(m_objEnvironment);

            //create window for dialog
            JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");

            m_objDialog = new JDialog(objRootFrame);
            // Because the dialog is modal, the setVisible(true) call at the end of action() does
            // not return until disposeOfDialog hides the dialog.
            m_objDialog.setModal(true);
            m_objDialog.addWindowListener(new WindowAdapter(){
                public void windowClosing(WindowEvent e) {
                    // Closing the window from its frame counts as cancel, so the listener is
                    // removed and the dialog disposed as well. Null is passed because no dialog
                    // event exists here.
                    CClientInfoMenuView.this.pressedCancel(null);
                }
            });

            //setup content pane
            Container objContPane = m_objDialog.getContentPane();
            objContPane.setLayout(new BorderLayout());
            // The cast assumes that the embedded object's createComponentView returns a
            // CClientInfoView.
            m_objDialogView = (CClientInfoView) objCompView;
            // The listener must be registered before setVisible(true), because that call blocks
            // until the dialog closes.
            m_objDialogView.addListener(this);
            objContPane.add(m_objDialogView.getComponent(), BorderLayout.CENTER);

            //position dialog
            m_objDialog.setBounds(CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(),400,300));

            //show dialog
            m_objDialog.setVisible(true);
        }
        catch(EDBFailure e) {
            // Database failures get the db_error message, while any other EFailure in the next
            // catch gets the internal_error message. Both use the same title and button.
            JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
            CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.
                                                 getModule("resource_module");
            ITranslator objTranslator = objTranslModule.getTranslator();

            String strErrorMessage = objTranslator.translate("helpman|applicarion|show_measurement_system_view|db_error");
            String strErrorTitle = objTranslator.translate("helpman|application|warning");
            String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");

            String[] arrButtons = {strButtonName};

            // Shows a single translated button with no custom icon or preselected value. The
            // chosen option is ignored.
            JOptionPane.showOptionDialog(objRootFrame, strErrorMessage,
            strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
            null, arrButtons, null);
        }
        catch (EFailure e) {
            JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
            CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.
                                                 getModule("resource_module");
            ITranslator objTranslator = objTranslModule.getTranslator();

            String strErrorMessage = objTranslator.translate("helpman|applicarion|show_measurement_system_view|iternal_error");
            String strErrorTitle = objTranslator.translate("helpman|application|warning");
            String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");

            String[] arrButtons = {strButtonName};

            JOptionPane.showOptionDialog(objRootFrame, strErrorMessage,
            strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
            null, arrButtons, null);
        }
    }

//----------------------------------------------------------------------
    public void pressedOk(CDialogEvent objEvent) {
        // Detaching first stops the view from calling back into this object after the dialog has
        // gone.
        m_objDialogView.removeListener(this);
        disposeOfDialog();
    }

//----------------------------------------------------------------------
    public void pressedCancel(CDialogEvent objEvent) {
        m_objDialogView.removeListener(this);
        disposeOfDialog();
    }

//----------------------------------------------------------------------
    private void disposeOfDialog() {
        m_objDialog.setVisible(false);
        m_objDialog.dispose();
        m_objDialog = null;
    }
}
