/*
 * Builds a localized look-and-feel menu of radio items: three fixed Swing look-and-feel classes, a
 * separator, then one item per theme archive returned by CLFModule.getThemes. All items share one
 * ButtonGroup, so at most one of them shows as selected. Choosing an item calls
 * UIManager.setLookAndFeel and then refreshes the root frame's component tree. On failure the item
 * logs the error and shows a translated warning dialog over the root frame. Labels come from the
 * translation module under "resource_module", keyed by the class name for base items and by the
 * file-name stem for theme items.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedMenuItemDelegate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CLFModuleMenuView extends JMenu implements IMenuView
{
	public static final String MENU_ID = "helpman|application|lookandfeel_menu_view";
	static Debug debug = Debug.getDebug(CLFModuleMenuView.class);
	protected CEnvironment m_objEnvironment;
	protected CLFModule m_objEmbedable;

	public CLFModuleMenuView(CLFModule objEmbedable, CEnvironment objEnvironment)
	{
		m_objEmbedable = objEmbedable;
		m_objEnvironment = objEnvironment;

		initialize();
	}

	private void initialize()
	{

		// Main menu name
		CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
		ITranslator objTranslator = objTranslModule.getTranslator();
		String strMenuTitle = objTranslator.translate(MENU_ID);
		setText(strMenuTitle);
		new CLocalizedMenuItemDelegate(this, objTranslModule, MENU_ID);

		// A single group spans both base and theme items, so picking a theme deselects a base
		// entry and vice versa.
		ButtonGroup group = new ButtonGroup();

		// Base Look and feel items start
		// First menu
		CBaseLFMenuItem objMetal = new CBaseLFMenuItem(this, group, m_objEmbedable, m_objEnvironment, "javax.swing.plaf.metal.MetalLookAndFeel");
		new CLocalizedMenuItemDelegate(objMetal, objTranslModule, "javax.swing.plaf.metal.MetalLookAndFeel");
		group.add(objMetal);
		add(objMetal);

		// Second menu
		CBaseLFMenuItem objMotif = new CBaseLFMenuItem(this, group, m_objEmbedable, m_objEnvironment, "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
		new CLocalizedMenuItemDelegate(objMotif, objTranslModule, "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
		group.add(objMotif);
		add(objMotif);

		// Third menu
		CBaseLFMenuItem objWindows = new CBaseLFMenuItem(this, group, m_objEmbedable, m_objEnvironment, "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		new CLocalizedMenuItemDelegate(objWindows, objTranslModule, "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		group.add(objWindows);
		add(objWindows);
		// Base Look and feel items end

		// Separator
		add(new JSeparator(SwingConstants.HORIZONTAL));

		// Skin Look and feel items start - adaptive themes
		ArrayList arrThemes = m_objEmbedable.getThemes();

		for (Iterator iter = arrThemes.iterator(); iter.hasNext();)
		{
			File element = (File) iter.next();
			CLFMenuItem objItem = new CLFMenuItem(this, group, m_objEmbedable, m_objEnvironment, element);
			// The label key is the text before the first dot of the file name, so "blue.zip" gives
			// "blue" and "ocean.dark.zip" gives "ocean". The theme filter passes only names
			// containing "zip", so nextToken always finds a token; a name of ".zip" also gives the
			// key "zip".
			StringTokenizer objTokens = new StringTokenizer(element.getName(), ".");
			String strToken = objTokens.nextToken();
			new CLocalizedMenuItemDelegate(objItem, objTranslModule, strToken);
			group.add(objItem);
			add(objItem);

		}
		// Skin Look and feel items end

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
	 * The class CLFMenuItem.
	 */
	public static class CLFMenuItem extends JRadioButtonMenuItem
	{
		protected CEnvironment m_objEnvironment;
		protected ButtonGroup m_objGroup;
		protected CLFModule m_objLFModule;
		protected File m_objThemeFile;

		final CLFModuleMenuView m_objView;

		public CLFMenuItem(CLFModuleMenuView view, ButtonGroup group, CLFModule objLFModule, CEnvironment objEnvironment, File objThemeFile)
		{
			m_objView = view;
			m_objGroup = group;
			m_objLFModule = objLFModule;
			m_objEnvironment = objEnvironment;
			m_objThemeFile = objThemeFile;
			initialize();
		}

		private void initialize()
		{
			this.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					action();
				}
			});
		}

		/**
		 * Sets one fixed skin look-and-feel class name whichever theme file was chosen; the theme
		 * path reaches only the trace log.
		 */
		final void action()
		{
			try
			{
				debug.trace("absolute path = " + m_objThemeFile.getAbsolutePath());
				debug.failure("Skin LF has been deactivated. If you want to activate again, look into the CLFModuleMenuView class.");
				// Setting a look and feel by class name can throw class-loading and instantiation
				// exceptions besides UnsupportedLookAndFeelException, and those go to the
				// Throwable branch below.
				UIManager.setLookAndFeel("com.l2fprod.gui.plaf.skin.SkinLookAndFeel");
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				// Components that were already built keep their old UI delegates until
				// updateComponentTreeUI walks the root frame and reinstalls them.
				SwingUtilities.updateComponentTreeUI(objRootFrame);
			}
			catch (UnsupportedLookAndFeelException e)
			{
				debug.failure("Cannot change Look and Feel.", e);
				// Disabling the item keeps an unsupported look and feel from being chosen again,
				// while the generic branch below leaves the item enabled so it can be retried.
				setEnabled(false);
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				String strErrorMessage = objTranslator.translate("helpman|application|unsuported_lf");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");
				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
				// A one-element options array makes showOptionDialog show a single button with the
				// translated label.
				String[] arr = { strButtonName };
				JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
			}
			catch (Throwable e)
			{
				debug.failure("Cannot change Look and Feel.", e);
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				String strErrorMessage = objTranslator.translate("helpman|application|lf_change_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");
				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
				String[] arr = { strButtonName };
				JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
			}
		}
	}

	/**
	 * The class CBaseLFMenuItem.
	 */
	public static class CBaseLFMenuItem extends JRadioButtonMenuItem
	{
		protected CEnvironment m_objEnvironment;
		protected ButtonGroup m_objGroup;
		protected CLFModule m_objLFModule;
		protected String m_strLookAndFeelID;

		final CLFModuleMenuView m_objView;

		public CBaseLFMenuItem(CLFModuleMenuView view, ButtonGroup group, CLFModule objLFModule, CEnvironment objEnvironment, String strLookAndFeelID)
		{
			m_objView = view;
			m_objGroup = group;
			m_objLFModule = objLFModule;
			m_objEnvironment = objEnvironment;
			m_strLookAndFeelID = strLookAndFeelID;
			initialize();
		}

		private void initialize()
		{
			this.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The radio item has already toggled by the time the action fires, so this
					// trace shows the new selection state.
					debug.trace("selected = " + isSelected());
					action();
				}
			});
		}

		final void action()
		{
			try
			{
				debug.trace("Set L&F = " + m_strLookAndFeelID);
				// A class that is present but not supported on this platform throws
				// UnsupportedLookAndFeelException, and a class missing from the classpath throws
				// ClassNotFoundException into the Exception branch.
				UIManager.setLookAndFeel(m_strLookAndFeelID);
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				SwingUtilities.updateComponentTreeUI(objRootFrame);
			}
			catch (UnsupportedLookAndFeelException e)
			{
				debug.failure("Cannot change Look and Feel.", e);
				setEnabled(false);
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				String strErrorMessage = objTranslator.translate("helpman|application|unsuported_lf");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");
				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
				String[] arr = { strButtonName };
				JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
			}
			catch (Exception e)
			{
				debug.failure("Cannot change Look and Feel.", e);
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				String strErrorMessage = objTranslator.translate("helpman|application|lf_change_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");
				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
				String[] arr = { strButtonName };
				JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
			}
		}
	}

}
