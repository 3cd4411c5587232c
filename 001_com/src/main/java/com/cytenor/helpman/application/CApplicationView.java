/*
 * A root pane that acts as the container for module views and holds the application menu bar. On
 * construction it builds the menu, stores it in the environment context under MENU_ID, installs it
 * as the menu bar, and then activates the root module. activateModule asks a module for its
 * component view and swaps it into the content pane as the only child. It reports database,
 * expected and unknown failures in dialogs whose text comes from the translator of
 * resource_module, with the root frame from the context as parent. Container listeners are kept in
 * a list that add and remove maintain.
 */
package com.cytenor.helpman.application;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IContainer;
import com.cytenor.helpman.application.common.IContainerListener;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.multilang.ITranslator;

import java.awt.Container;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;

/**
 * <p>Container for modules views.</p>
 */
public class CApplicationView extends JRootPane implements IContainer {
	private static Debug debug = Debug.getDebug(CApplicationView.class);

	private CEnvironment m_objEnvironment;
	private CApplicationMenu m_objApplicationMenu;

	private IModule m_objActiveModule = null;
	/**
	 * Raw list of IContainerListener; null is never stored, but duplicates are allowed.
	 */
	private ArrayList m_arrListeners;
	private JScrollPane m_objScrollPane;
	
	
	/**
	 * Constructor.
	 * @param objEnvironment application environment.
	 */
	public CApplicationView(CEnvironment objEnvironment) {
		m_objEnvironment = objEnvironment;
		initialize();
	}

	/**
	 * Initialize.
	 */
	private void initialize() {
		// The listener list is created before the menu and root view are built, so it exists
		// before any caller can reach add or remove.
		m_arrListeners = new ArrayList();

		Container objContPane = getContentPane();
		// GridBagLayout is needed for the CGBOptions constraints used when a module view is added.
		objContPane.setLayout(new GridBagLayout());

		m_objApplicationMenu = new CApplicationMenu(m_objEnvironment);
		// The menu is published in the context so that other code can reach it through MENU_ID.
		m_objEnvironment.getContext().setProperty(CConstants.MENU_ID, m_objApplicationMenu);
		setJMenuBar(m_objApplicationMenu);
		
		// The root module is activated last, once the menu exists, so the first view is in place
		// when construction returns.
		activateModule(m_objEnvironment.getModule("root_module"));
	}

	/**
	 * Activate module. 
	 * @param objModule the module that will be activated
	 */	
	public void activateModule(IModule objModule) {
		// This line sits outside the try, so a null module throws NullPointerException to the
		// caller instead of showing an error dialog.
		debug.trace("Module = " + objModule.getModuleID());
		try {
			IComponentEmbedable objEmbedable = (IComponentEmbedable)objModule;
			// The new view is created before the old content is removed, so if creation throws,
			// the current view stays on screen.
			IComponentView objView = objEmbedable.createComponentView(m_objEnvironment);
			
			// Removing everything first keeps exactly one module view in the content pane.
			getContentPane().removeAll();
			getContentPane().add(objView.getComponent(), new CGBOptions("f=b a=nw wx=1 wy=1 w=rem"));
			repaintView();
		}
		
		//User errors
		catch (EDBFailure e) {
			debug.failure("Cannot change view.", e);
			
			// The root frame is read from the context, where the application frame stores itself
			// before this view is built; it is used only as the dialog parent.
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty(CConstants.ROOT_FRAME_ID);
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			
			String strErrorMessage = objTranslator.translate("helpman|applicarion|create_module_view|db_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String [] arrButtonNames = {strButtonName};
			
			// An option dialog is used so the single button can carry translated text; no icon and
			// no initial selection are given.
			JOptionPane.showOptionDialog(objRootFrame,
										strErrorMessage,
										strErrorTitle,
										JOptionPane.DEFAULT_OPTION,
										JOptionPane.WARNING_MESSAGE,
										null,
										arrButtonNames,
										null);
		}
		
		// Expected errors
		catch(EFailure e) {
			debug.failure("Cannot change view.", e);
			
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty(CConstants.ROOT_FRAME_ID);
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			
			String strErrorMessage = objTranslator.translate("helpman|applicarion|create_module_view|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String [] arrButtonNames = {strButtonName};
			
			JOptionPane.showOptionDialog(objRootFrame,
										strErrorMessage,
										strErrorTitle,
										JOptionPane.DEFAULT_OPTION,
										JOptionPane.WARNING_MESSAGE,
										null,
										arrButtonNames,
										null);
		}		
		catch(Exception e) {
			// Any other exception gets a plain error dialog with the default button text.
			debug.failure("Cannot change view.", e);
			
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty(CConstants.ROOT_FRAME_ID);
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			
			String strErrorMessage = objTranslator.translate("helpman|applicarion|create_module_view|unknown_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");

			JOptionPane.showMessageDialog(objRootFrame,
										strErrorMessage,
										strErrorTitle,
										JOptionPane.ERROR_MESSAGE);
		}
	}


	/**
	 * Add container listener.
	 * @param objListener the listener that will be added to container listeners
	 */ 
	public void addContainerListener(IContainerListener objListener) {
		// A null listener is ignored silently.
		if (objListener == null) {
			return;
		}
		
		// ArrayList.add does not check for duplicates, so adding the same listener twice stores it
		// twice.
		m_arrListeners.add(objListener);
	}


	/**
	 * Remove container listener.
	 * @param objListener listener that will be removed.
	 */ 
	public void removeContainerListener(IContainerListener objListener) {
		if (objListener == null) {
			return;
		}
		
		// ArrayList.remove drops only the first equal entry, so a listener added twice stays
		// registered once.
		m_arrListeners.remove(objListener);
	}


	/**
	 * Repaint container view
	 */
	private void repaintView() {
		// Layout, validation and repaint run after the swap so that the new component is sized and
		// drawn at once.
		getContentPane().doLayout();
		getContentPane().validate();
		getContentPane().repaint();
	}

}
