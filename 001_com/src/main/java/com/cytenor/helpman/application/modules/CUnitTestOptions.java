/*
 * Manual test harness for option loading and the options view. The constructor loads the XML
 * configuration into the environment, and loadData uses that configuration's application name to
 * print category 1 options to standard output. init builds a visible frame holding a COptionsView
 * and a "Show selected" button that traces the chosen options. main only constructs the harness
 * and calls loadData; it never calls init, so running it shows no window.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.IOptionManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;

public class CUnitTestOptions extends JFrame {

	/**
	 * Create logging utility for that class
	 */
	private static Debug debug = Debug.getDebug(CUnitTestOptions.class);

	/**
	 * Set only in init; the "Show selected" button reads it, and that button exists only after
	 * init.
	 */
	private COptionsView m_objView;

	/**
	 * Application environment attribute 
	 */
	protected CEnvironment m_objEnvironment = new CEnvironment();

	public CUnitTestOptions() {
		super("Test Frame");

		// Configuration path handed to the XML config manager that the environment keeps.
		String strConfigFile = "/conf/helpman.conf";
		CXMLConfigManager objXMLConfigManager =
			new CXMLConfigManager(strConfigFile);
		m_objEnvironment.setXMLConfigManager(objXMLConfigManager);
	}

	/**
	 * Print the options of category 1 to the standard output
	 */
	public void loadData() throws EFailure {
		// Options come from the persistence factory's option manager; the application name comes
		// from the system config manager built over this environment, so the constructor's
		// configuration must already be set.
		CManagersFactory objFactory = CManagersFactory.getInstance();
		IOptionManager objOptMgr = objFactory.getOptionManager();
		ArrayList arrResult =
			objOptMgr.getOptionsByCategory(
				1,
				CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
		Collection objValues = arrResult;
		for (Iterator iter = objValues.iterator(); iter.hasNext();) {
			COption objOption = (COption) iter.next();
			// Each line reads code--product types--description, with the description key appended
			// right after the description and no separator.
			System.out.println(
				objOption.getOprionCode() + "--" +
			objOption.getSetProductTypes() +
				"--" +
				objOption.getDescription() +
				objOption.getDescriptionKey());
		}

	}

	/**
	 * Initiate the frame
	 */
	public void init() throws EFailure {
		getContentPane().setLayout(new BorderLayout());

		// init uses a fresh environment holding only a translation module, not the configured one
		// from the constructor.
		CEnvironment objEnvironment = new CEnvironment();
		CTranslationModule objTranslationModule =
			new CTranslationModule(objEnvironment);
		objEnvironment.addModule(objTranslationModule);
		m_objView =
			new COptionsView(
				objEnvironment,
				new ArrayList(),
				1);

		JButton objButton = new JButton("Show selected");
		objButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateCheckBoxes(e);
			}
		});

		getContentPane().add(m_objView, "Center");
		getContentPane().add(objButton, "South");

		setSize(400, 200);
		setLocation(100, 100);

		// Closing the frame ends the whole JVM.
		addWindowListener(new CUnitTestOptionsWindowListener(this));

		// Replaces the BorderLayout after the components were added with "Center" and "South", so
		// FlowLayout places the view and button in add order instead.
		initLayout(getContentPane());
		setVisible(true);

	}

	/**
	 * Initiate the layout of the panel
	 */
	public void initLayout(Container objCont) {
		objCont.setLayout(new FlowLayout());
	}

	private void updateCheckBoxes(ActionEvent e) {
		ArrayList arrOptions = m_objView.getSelectedOptions();
		printOptions(arrOptions);
	}

	private void printOptions(ArrayList arrOptions) {
		// Traces the count, then each option's code and product types.
		debug.trace(new StringBuffer("Options size").append(arrOptions.size()).toString());
		for (Iterator iterator = arrOptions.iterator(); iterator.hasNext();) {
			COption element = (COption) iterator.next();
			debug.trace(new StringBuffer("Option = ")
				.append(element.getOprionCode()).append(" ProductTypes = ")
				.append(element.getSetProductTypes()).toString());
		}
	}

	/**
	 * Main method
	 * @param args
	 */
	public static void main(String args[]) {
		CUnitTestOptions objTest = new CUnitTestOptions();
		try {
			objTest.loadData();
		} catch (EFailure e) {
			e.printStackTrace();
		}
	}
}
