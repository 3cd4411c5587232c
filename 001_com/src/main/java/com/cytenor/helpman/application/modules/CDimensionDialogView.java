/*
 * A dialog panel for two size limits, a maximum height and a maximum length, whose Ok button is
 * enabled only while neither field has a reported error. initialize creates a
 * CFormattedTextFieldVerifier with this view as its error listener. It then has initComponents
 * build both fields on measurement-system adaptors, with default values and the shared verifier.
 * errorAcquire and noError, reached through IErrorListener, keep a set of failing fields, and
 * updateButtonsState enables Ok only when that set is empty. Unit labels follow the user's measure
 * system, and getMaxHeight and getMaxLength read the field values back as doubles.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CFormattedTextFieldVerifier;
import com.cytenor.helpman.application.common.IErrorListener;
import com.cytenor.helpman.valid.CDiamensionDialogValidators;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.swing.CMeasurementSystemLabelDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemTextDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Window for dimensions.
 */
public class CDimensionDialogView extends CBaseDialogView implements IErrorListener
{

	private CEnvironment m_objEnvironment;

	private JFormattedTextField m_objLengthTextField;
	private JFormattedTextField m_objHeightTextField;

	private JButton m_objOkButton;
	private JButton m_objCancelButton;
	
	/**
	 * One verifier is shared by both fields and reports to this view.
	 */
	private CFormattedTextFieldVerifier m_objTextVerifier;
	/**
	 * Fields currently in error. Because it is a HashSet, a field counts once however many errors
	 * it reports.
	 */
	private Set m_setFieldsWithErrors;

	/**
	 * Constructor.
	 * 
	 * @param environment CEnvironment
	 */
	public CDimensionDialogView(CEnvironment environment)
	{
		// Stored before initialize, which looks up both modules from it.
		m_objEnvironment = environment;
		initialize();
	}

	public Component getComponent()
	{
		return this;
	}

	/**
	 * Enter method.
	 */
	private void initialize()
	{
		// The verifier must exist before initComponents, which installs it on both fields.
		m_objTextVerifier = new CFormattedTextFieldVerifier();
		m_objTextVerifier.addErrorListener(this);
		
		setLayout(new BorderLayout());

		m_setFieldsWithErrors = new HashSet();
		
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment
		        .getModule("resource_module");
		objTranslModule.getTranslator();

		// "user_module" must be registered as a CUserMeasurementPrefModule. Its current measure
		// system gives the initial unit abbreviation, and the module itself goes to every delegate
		// and adaptor below.
		CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment
		        .getModule("user_module");
		CMeasureSystem objMeasureSystem = objMSPref.getMeasureSystem();

		initComponents(objTranslModule, objMSPref);

		// Both unit labels start from the abbreviation of CDimension.SIZE in the current system,
		// and each gets its own CMeasurementSystemLabelDelegate bound to the module.
		String strSizeAbb = objMeasureSystem.getUnit(CDimension.SIZE).getHtmlAbbreviation();
		JLabel objLengthAbbLabel = new JLabel(strSizeAbb);
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.SIZE, objTranslModule,
		        objLengthAbbLabel);

		JLabel objHeightAbbLabel = new JLabel(strSizeAbb);
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.SIZE, objTranslModule,
		        objHeightAbbLabel);

		JLabel objLengthLabel = new JLabel("Max Length");
		new CLocalizedLabelDelegate(objLengthLabel, objTranslModule,
		        "helpman|application|dimension_dialog|length_label");

		JLabel objHeightLabel = new JLabel("Max Height");
		new CLocalizedLabelDelegate(objHeightLabel, objTranslModule,
		        "helpman|application|dimension_dialog|height_label");

		JLabel objDimensionsLabel = new JLabel("Dimensions");
		new CLocalizedLabelDelegate(objDimensionsLabel, objTranslModule,
		        "helpman|application|dimension_dialog|dimensions_label");

		// The heading is added first, then the height row, then the length row, so height shows
		// above length. Each row holds a label, a field and its unit label.
		JPanel objDataPanel = new JPanel(new GridBagLayout());
    	objDataPanel.add(objDimensionsLabel, new CGBOptions("f=h il=10 w=rem"));

		// height row
		objDataPanel.add(objHeightLabel, new CGBOptions("f=h il=30 it=10"));
		objDataPanel.add(m_objHeightTextField, new CGBOptions("f=h il=" + "5" + " it=10"));
		objDataPanel.add(objHeightAbbLabel, new CGBOptions("f=h it=10 w=rem"));

		// length row
		objDataPanel.add(objLengthLabel, new CGBOptions("f=h il=30 it=10"));
		objDataPanel.add(m_objLengthTextField, new CGBOptions("f=h il=" + "5" + " it=10"));		
		objDataPanel.add(objLengthAbbLabel, new CGBOptions("f=h it=10 w=rem"));

		JPanel objButtonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		objButtonsPanel.add(m_objOkButton);

		// Add all the panels to the dialog.
		add(objDataPanel, BorderLayout.CENTER);
		add(objButtonsPanel, BorderLayout.SOUTH);

	}

	/**
	 * Both fields use CDimension.SIZE and the validator from getLenghtValidator; they differ only
	 * in the adaptor's name and their default value.
	 */
	private void initComponents(CTranslationModule objTranslModule, CUserMeasurementPrefModule objMSPref)
	{
        // Length
		CDimension objLengthValueDim = CDimension.SIZE;
		IExtendedDataValidator objLengthValueNumberValidator = CDiamensionDialogValidators.getLenghtValidator();
		CMeasurementSystemValidAdaptor objLengthValueSwingAdaptor = new CMeasurementSystemValidAdaptor(
		        "LengthValue", objLengthValueNumberValidator, objLengthValueDim,
		        objMSPref, objTranslModule);
		m_objLengthTextField = new JFormattedTextField(objLengthValueSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objLengthTextField);
		// Default maximum length is 10000, and below, height is 5000; the getters return these
		// until the user changes them.
		m_objLengthTextField.setValue(new Double(10000));
		m_objLengthTextField.setInputVerifier(m_objTextVerifier);
		
		// height
		CDimension objHeightDim = CDimension.SIZE;		
		IExtendedDataValidator objHeightNumberValidator = CDiamensionDialogValidators.getLenghtValidator();
		CMeasurementSystemValidAdaptor objHeightSwingAdaptor = new CMeasurementSystemValidAdaptor(
		        "Height", objHeightNumberValidator, objHeightDim,
		        objMSPref, objTranslModule);
		m_objHeightTextField = new JFormattedTextField(objHeightSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objHeightTextField);
		m_objHeightTextField.setValue(new Double(5000));
		m_objHeightTextField.setInputVerifier(m_objTextVerifier);

		m_objOkButton = new JButton("Ok");
		new CLocalizedButtonDelegate(m_objOkButton, objTranslModule,
		        "helpman|application|dimension_dialog|button_ok");
		// Ok presses go through actionOk to firePressedOk.
		m_objOkButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionOk();
			}
		});

	}

	private void actionOk()
	{
		firePressedOk();
	}

	private void actionCancel()
	{
		firePressedCancel();
	}

	/**
	 * Casts the height field's value to Double, so the field must hold a Double, which the default
	 * set in initComponents provides.
	 */
	public double getMaxHeight()
	{
		Double objValue = ((Double)m_objHeightTextField.getValue());
		return objValue.doubleValue();
	}

	public double getMaxLength()
	{
		Double objValue = ((Double)m_objLengthTextField.getValue());
		return objValue.doubleValue();
	}

	/**
	 * Registers a field with an error and updates the OK button.
	 * @param objOwner
	 * @param strErrorMessage
	 */
	public void errorAcquire(JFormattedTextField objOwner, String strErrorMessage)
	{
		// The message is not used here; only which field failed matters.
		m_setFieldsWithErrors.add(objOwner);
		updateButtonsState();
	}
	
	/**
	 * Clears the error of a field and updates the OK button.
	 * @param objTarget
	 */
	public void noError(JFormattedTextField objTarget)
	{
		// Removing a field that is not in the set changes nothing, so repeated noError calls leave
		// the state as it is.
		m_setFieldsWithErrors.remove(objTarget);
		updateButtonsState();
	}
	
	private void updateButtonsState()
	{
		// Example: height fails, set is {height}, Ok disabled; length fails, {height, length};
		// height is fixed, {length}, still disabled; length is fixed, set empty, Ok enabled.
		if (m_setFieldsWithErrors.size() > 0)
		{
			m_objOkButton.setEnabled(false);
		}
		else
		{
			m_objOkButton.setEnabled(true);
		}
	}


}
