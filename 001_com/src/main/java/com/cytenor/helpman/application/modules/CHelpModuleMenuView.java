/*
 * Builds a localized Help menu with a single About entry that opens a modal about dialog over the
 * root frame. The menu title and the item label come from keys resolved through the translation
 * module registered as "resource_module". Selecting About creates a CShowAboutDialog, which builds
 * the dialog, listens to the about panel for OK or Cancel, and tears everything down on either of
 * them or on the window close button.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CDialogEvent;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.common.IDialogListener;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedMenuItemDelegate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CHelpModuleMenuView extends JMenu implements IMenuView
{
	public static final String MENU_ID = "helpman|application|help_menu_view";

	protected CEnvironment m_objEnvironment;

	public CHelpModuleMenuView(CEnvironment objEnvironment)
	{
		m_objEnvironment = objEnvironment;

		initialize();
	}

	private void initialize()
	{
		//First menu, Help
		CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
		// The module registered as "resource_module" must be a CTranslationModule, or the cast
		// above throws ClassCastException while the menu is being built.
		ITranslator objTranslator = objTranslModule.getTranslator();
		String strMenuTitle = objTranslator.translate(MENU_ID);
		setText(strMenuTitle);
		new CLocalizedMenuItemDelegate(this, objTranslModule, MENU_ID);

		//First menu item, About
		final JMenuItem objAboutHS = new JMenuItem("helpman|application|help_menu_view|about_submenu");
		objAboutHS.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Constructing the helper is enough, because its constructor shows the dialog;
				// since the dialog is modal, this call returns only after the dialog is closed.
				new CShowAboutDialog();
			}

		});
		new CLocalizedMenuItemDelegate(objAboutHS, objTranslModule, "helpman|application|help_menu_view|about_submenu");
		add(objAboutHS);
	}

	public Component getComponent()
	{
		return this;
	}

	public String getName()
	{
		return MENU_ID;
	}

	/**
	 * Owns one showing of the about dialog; both fields are cleared on OK or Cancel, so each
	 * instance is used only once.
	 */
	class CShowAboutDialog implements IDialogListener
	{
		private CAboutHelpmanSelectDislog m_objAboutHelpmanSelectDislog;
		private JDialog m_objDimensionDialog;

		public CShowAboutDialog()
		{
			show();
		}

		private void show()
		{
			m_objAboutHelpmanSelectDislog = new CAboutHelpmanSelectDislog(m_objEnvironment);
			m_objAboutHelpmanSelectDislog.addListener(this);

			// The context property "root_frame" must hold a JFrame; it parents the dialog and
			// supplies the bounds used for placement below.
			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");

			m_objDimensionDialog = new JDialog(objRootFrame);
			m_objDimensionDialog.setModal(true);
			m_objDimensionDialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					// Closing the window goes through the same teardown as Cancel, and null is
					// passed because that path never reads the event.
					pressedCancel(null);
				}
			});

			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			String strDialogTitle = objTranslModule.getTranslator().translate("helpman|application|about_us_dialog|label");
			m_objDimensionDialog.setTitle(strDialogTitle);

			Container objContPane = m_objDimensionDialog.getContentPane();
			objContPane.setLayout(new BorderLayout());
			objContPane.add(m_objAboutHelpmanSelectDislog.getComponent(), BorderLayout.CENTER);

			// Bounds are set before setVisible because a modal setVisible(true) blocks until the
			// dialog is hidden.
			m_objDimensionDialog.setBounds(CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(), 400, 350));
			m_objDimensionDialog.setVisible(true);
		}

		public void pressedOk(CDialogEvent objEvent)
		{
			// Detaching the listener before disposing keeps the about panel from calling back into
			// this instance after teardown.
			m_objAboutHelpmanSelectDislog.removeListener(this);
			m_objAboutHelpmanSelectDislog = null;
			desposeDialog();
		}

		public void pressedCancel(CDialogEvent objEvent)
		{
			m_objAboutHelpmanSelectDislog.removeListener(this);
			m_objAboutHelpmanSelectDislog = null;
			desposeDialog();
		}
		private void desposeDialog()
		{
			m_objDimensionDialog.setVisible(false);
			m_objDimensionDialog.dispose();
			m_objDimensionDialog = null;
		}
	}
}
