/*
 * Builds a Swing panel that edits three numbers from the module's CDesktopSelectionRestDetails
 * (minimum and maximum capacity correction factors and a sound level difference). Each number gets
 * a text field placed between translated prefix and suffix labels, and OK and Cancel buttons sit
 * below them. The constructor stores the module and environment before initialize() runs, and
 * initialize() calls initComp() first so the fields and buttons exist before they are laid out. OK
 * parses all three fields, writes them into the details object and then fires pressedOk to the
 * registered listeners. Cancel fires pressedCancel and changes nothing.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * This presents the dialog view for setting of tolerances of capacities
 * and sound levels.
 * 
 */
public class CSelectionRestDetailsTabView extends CBaseDialogView implements
		IComponentView {

	/**
	 * This is the name of tab.
	 */
	public final static String TAB_NAME = "selection_rest_details_tab_view";

	/**
	 * Source of the details object that is read when the fields are filled and written on OK.
	 */
	private CSelectionRestDetailsModul m_objSelectionRestDetailsModul;

	/**
	 * Supplies the "resource_module" translation module used for every label and button.
	 */
	private CEnvironment m_objEnvironment;

	/**
	 * Filled with String.valueOf of the stored double, so a factor of 1 shows as "1.0".
	 */
	private JTextField m_objMinTolerans;

	private JTextField m_objMaxTolerans;

	private JTextField m_objSoundLevelTolerans;

	private JButton m_objOkButton;

	private JButton m_objCancelButton;

	/**
	 * Commit objSelectionRestDetailsModule as IComponentEmbedable to this view.
	 */
	public CSelectionRestDetailsTabView(
			CSelectionRestDetailsModul objSelectionRestDetailsModul,
			CEnvironment objEnvironment) {
		m_objSelectionRestDetailsModul = objSelectionRestDetailsModul;
		m_objEnvironment = objEnvironment;

		// Must run after both fields above are set, because it reads them straight away.
		initialize();
	}

	public String getTabName() {
		return TAB_NAME;
	}

	/**
	 * Each call wraps this panel in a new JScrollPane, which takes the panel away from any scroll
	 * pane made earlier, so only the latest result should be shown.
	 */
	public Component getComponent() {
		return new JScrollPane(this);
	}

	public IComponentEmbedable getEmbedableObject() {
		return m_objSelectionRestDetailsModul;
	}

	/**
	 * Initialize this view component.
	 */
	private void initialize() {

		// The cast assumes "resource_module" holds a CTranslationModule.
		CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment
				.getModule("resource_module");

		setLayout(new BorderLayout());

		JPanel objCenterPanel = new JPanel(new GridBagLayout());
		JPanel objBottonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		// Must come before the add calls below, because the text fields and buttons are null until
		// initComp creates them.
		initComp();

		Border objLineBorder = BorderFactory.createLineBorder(Color.black);

		objCenterPanel.setBorder(objLineBorder);

		// Each label starts out with its key as text, and the same key is passed to a
		// CLocalizedLabelDelegate together with the translation module; the delegate object is not
		// kept.
		JLabel objImproveLabel = new JLabel(
				"selection_rest_details_view_improve_label");
		new CLocalizedLabelDelegate(objImproveLabel, objTranslModule,
				"selection_rest_details_view_improve_label");
		JLabel objCapacityLabel = new JLabel(
				"selection_rest_details_view_capacity_label");
		new CLocalizedLabelDelegate(objCapacityLabel, objTranslModule,
				"selection_rest_details_view_capacity_label");
		JLabel objSoundLabel = new JLabel(
				"selection_rest_details_view_sound_label");
		new CLocalizedLabelDelegate(objSoundLabel, objTranslModule,
				"selection_rest_details_view_sound_label");
		JLabel objEndLabel1 = new JLabel("selection_rest_details_view_end_label1");
		new CLocalizedLabelDelegate(objEndLabel1, objTranslModule,
				"selection_rest_details_view_end_label1");
		JLabel objEndLabel2 = new JLabel("selection_rest_details_view_end_label2");
		new CLocalizedLabelDelegate(objEndLabel2, objTranslModule,
				"selection_rest_details_view_end_label2");
		JLabel objMinLabel = new JLabel(
				"selection_rest_details_view_min_label");
		new CLocalizedLabelDelegate(objMinLabel, objTranslModule,
				"selection_rest_details_view_min_label");
		JLabel objMinLabelSuffix = new JLabel(
				"selection_rest_details_view_minsuffix_label");
		new CLocalizedLabelDelegate(objMinLabelSuffix, objTranslModule,
				"selection_rest_details_view_minsuffix_label");
		JLabel objMaxLabel = new JLabel(
				"selection_rest_details_view_max_label");
		new CLocalizedLabelDelegate(objMaxLabel, objTranslModule,
				"selection_rest_details_view_max_label");
		JLabel objMaxLabelSuffix = new JLabel(
				"selection_rest_details_view_maxsuffix_label");
		new CLocalizedLabelDelegate(objMaxLabelSuffix, objTranslModule,
				"selection_rest_details_view_maxsuffix_label");
		JLabel objSoundLabelPreffix = new JLabel(
				"selection_rest_details_view_soundpreffix_label");
		new CLocalizedLabelDelegate(objSoundLabelPreffix, objTranslModule,
				"selection_rest_details_view_soundpreffix_label");
		JLabel objSoundLabelSuffix = new JLabel(
				"selection_rest_details_view_soundsuffix_label");
		new CLocalizedLabelDelegate(objSoundLabelSuffix, objTranslModule,
				"selection_rest_details_view_soundsuffix_label");

		// The order of the add calls sets the layout order: each text field sits between its
		// prefix and suffix label, and the last element of each group carries w=rem.
		objCenterPanel.add(objImproveLabel, new CGBOptions("f=h il=10 ir=10 w=rem"));
		objCenterPanel.add(objCapacityLabel, new CGBOptions("f=h il=10 it=20 ir=10 w=rem"));
		objCenterPanel.add(objMinLabel, new CGBOptions("f=h il=10"));
		objCenterPanel.add(m_objMinTolerans, new CGBOptions(
				"f=h il=10 ipadx=20"));
		objCenterPanel.add(objMinLabelSuffix, new CGBOptions("f=h il=10 ir=10 w=rem"));
		objCenterPanel.add(objMaxLabel, new CGBOptions("f=h il=10"));
		objCenterPanel.add(m_objMaxTolerans, new CGBOptions(
				"f=h il=10 ipadx=20"));
		objCenterPanel.add(objMaxLabelSuffix, new CGBOptions("f=h il=10 ir=10 w=rem"));
		objCenterPanel.add(objSoundLabel, new CGBOptions("f=h il=10 it=20 ir=10 w=rem"));
		objCenterPanel.add(objSoundLabelPreffix, new CGBOptions("f=h il=10"));
		objCenterPanel.add(m_objSoundLevelTolerans, new CGBOptions(
				"f=h il=10 ipadx=20"));
		objCenterPanel.add(objSoundLabelSuffix, new CGBOptions("f=h il=10 ir=10 w=rem"));
		objCenterPanel.add(objEndLabel1, new CGBOptions("f=h il=10 it=20 ir=10 w=rem"));
		objCenterPanel.add(objEndLabel2, new CGBOptions("f=h il=10 it=20 ir=10 w=rem"));

		// The buttons are right-aligned by the FlowLayout.RIGHT bottom panel and end up in the
		// south area of this panel.
		objBottonPanel.add(m_objOkButton);
		objBottonPanel.add(m_objCancelButton);

		add(objCenterPanel, BorderLayout.CENTER);
		add(objBottonPanel, BorderLayout.SOUTH);

	}

	/**
	 * 
	 * Initialize the Components
	 * 
	 */
	private void initComp() {

		CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment
				.getModule("resource_module");

		// The details are read only once, while the panel is built, so later changes to them do
		// not reach the fields.
		CDesktopSelectionRestDetails objSelectionRestDetails = m_objSelectionRestDetailsModul
				.getSelectionRestDetails();

		double nMin = objSelectionRestDetails.getMinCapCorFactor();

		m_objMinTolerans = new JTextField(String.valueOf(nMin));

		double nMax = objSelectionRestDetails.getMaxCapCorFactor();

		m_objMaxTolerans = new JTextField(String.valueOf(nMax));

		double nSoundLevelTolerans = objSelectionRestDetails.getSoundLevelDiff();

		m_objSoundLevelTolerans = new JTextField(String
				.valueOf(nSoundLevelTolerans));

		// "Ok" is only the starting text; the delegate receives the translation key for this
		// button.
		m_objOkButton = new JButton("Ok");
		new CLocalizedButtonDelegate(m_objOkButton, objTranslModule,
				"selection_rest_details_view_buttonok");
		// Button clicks are routed to actionOk and actionCancel, which report to the listeners
		// held by CBaseDialogView.
		m_objOkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionOk();
			}
		});

		m_objCancelButton = new JButton("Cancel");
		new CLocalizedButtonDelegate(m_objCancelButton, objTranslModule,
				"selection_rest_details_view_buttoncancel");
		m_objCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionCancel();
			}
		});

	}

	/**
	 * Reads, checks and stores the three values, then tells the listeners; for example " 0.85 " is
	 * trimmed and stored as 0.85.
	 */
	private void actionOk() {

		CDesktopSelectionRestDetails objSelectionRestDetails = m_objSelectionRestDetailsModul
				.getSelectionRestDetails();

		// Values are trimmed and parsed with Double.valueOf. An empty or non-numeric entry throws
		// NumberFormatException, which is shown to the user and keeps the dialog open.
		String strMinValue = m_objMinTolerans.getText().trim();

		String strMaxValue = m_objMaxTolerans.getText().trim();

		String strSoundLevel = m_objSoundLevelTolerans.getText().trim();

		double nMin;
		double nMax;
		double nSoundLevel;
		try {
			nMin = Double.valueOf(strMinValue).doubleValue();
			nMax = Double.valueOf(strMaxValue).doubleValue();
			nSoundLevel = Double.valueOf(strSoundLevel).doubleValue();
		} catch (NumberFormatException ex) {
			// The exception's own message is shown over this panel, and returning early leaves the
			// dialog open with the user's text unchanged.
			JOptionPane.showMessageDialog(this, ex.getMessage());
			return;
		}

		// Values are stored only after all three have parsed, so the stored details are never
		// left half-updated.
		objSelectionRestDetails.setMinCapCorFactor(nMin);

		objSelectionRestDetails.setMaxCapCorFactor(nMax);

		objSelectionRestDetails.setSoundLevelDiff(nSoundLevel);

		// Fired only after the setters run, so a listener that saves the module on OK saves the
		// new values.
		firePressedOk();
	}

	private void actionCancel() {
		firePressedCancel();
	}

	/**
	 * Shows the view on its own in a 300 by 300 frame, with a module built from null and a null
	 * environment.
	 */
	public static void main(String[] args) {

		JFrame objFrame = new JFrame();

		CSelectionRestDetailsTabView objComp = new CSelectionRestDetailsTabView(
				new CSelectionRestDetailsModul(null), null);

		objFrame.getContentPane().setLayout(new BorderLayout());
		objFrame.getContentPane().add(objComp.getComponent(),
				BorderLayout.CENTER);
		objFrame.setSize(300, 300);
		objFrame.show();
	}
}
