/*
 * A panel where the user enters five properties of a custom liquid (density, dynamic viscosity,
 * specific heat, heat conductivity and freezing point) and turns them into an ILiquidRefrConst.
 * The constructor stores the environment and calls initialize. initialize gets the translation
 * module and has initComponents build the validated fields, the Ok button and their default
 * values. It then lays out a titled grid with a label, a field and a unit for each property, above
 * the Ok button. Pressing Ok calls firePressedOk, and getConstant reads the five field values and
 * builds a CCustomRefrigeranConstant from them.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CCustomRefrigeranConstant;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.valid.CCustomLiquidValidators;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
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
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CCustomRefrigeranDetails extends CBaseDialogView
{
	/**
	 * Fields for the five liquid properties: all are created in initComponents and filled by
	 * initDefaultValues, and getConstant casts each value to Double.
	 */
	private JFormattedTextField m_objSpecificDensity; // RHO
	private JFormattedTextField m_objDinamicViscosity; // VIS
	private JFormattedTextField m_objSpecificHeat; // CP
	private JFormattedTextField m_objSpecificHeatConductivity; // CON
	private JFormattedTextField m_objFreezingPoint; // TF
	
	private JButton m_objOkButton;
	private JButton m_objCancelButton;

	/**
	 * Source of the "resource_module" lookup in initialize, so it must be set before initialize
	 * runs.
	 */
	private CEnvironment m_objEnvironment;

	/**
	 * Constructor.
	 * 
	 * @param environment CEnvironment
	 */
	public CCustomRefrigeranDetails(CEnvironment environment)
	{
		// The environment is stored first because initialize reads the translation module from it
		// at once.
		m_objEnvironment = environment;
		initialize();
	}

	public Component getComponent()
	{
		return this;
	}

	/**
	 * Reads the fields in the order the CCustomRefrigeranConstant constructor takes them: freezing
	 * point, density, specific heat, conductivity, viscosity. Each value must be a Double, which
	 * initDefaultValues puts in every field at construction. Example with the defaults: 4.26 cP in
	 * the viscosity field reaches the constant as 0.00426.
	 */
	public ILiquidRefrConst getConstant()
	{
		double TF = ((Double)m_objFreezingPoint.getValue()).doubleValue();
		double RHOw = ((Double)m_objSpecificDensity.getValue()).doubleValue();
		double CPw = ((Double)m_objSpecificHeat.getValue()).doubleValue();
		double CONw = ((Double)m_objSpecificHeatConductivity.getValue()).doubleValue();
		// viscosity is entered in cP and converted to Pa*s
		double VISw = ((Double)m_objDinamicViscosity.getValue()).doubleValue() / 1000;

		CCustomRefrigeranConstant objConstant = new CCustomRefrigeranConstant(TF , RHOw , CPw , CONw , VISw);
        
		return objConstant;

	}
	
	/**
	 * Enter method.
	 */
	public void initialize()
	{
		// The environment's "resource_module" is cast to CTranslationModule, so it must be
		// registered with that type; this module is passed to every localizing delegate and
		// validator adaptor below.
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment
		        .getModule("resource_module");
		objTranslModule.getTranslator();

		// Fields and the Ok button are created here, before the layout code below adds them to
		// panels.
		initComponents(objTranslModule);

		setLayout(new BorderLayout());

		// Each label starts out with its translation key as text and gets a
		// CLocalizedLabelDelegate built with the same key; the delegate is not stored, so building
		// it is the whole step.
		JLabel objSpecificDensityLabel = new JLabel(
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|specific_density");
		new CLocalizedLabelDelegate(
		        objSpecificDensityLabel, objTranslModule,
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|specific_density");		

		JLabel objDinamicViscosityLabel = new JLabel(
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|dinamic_viscosity");
		new CLocalizedLabelDelegate(
		        objDinamicViscosityLabel, objTranslModule,
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|dinamic_viscosity");

		JLabel objSpecificHeatLabel = new JLabel(
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|specific_heat");
		new CLocalizedLabelDelegate(
		        objSpecificHeatLabel, objTranslModule,
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|specific_heat");

		JLabel objSpecificHeatConductivityLabel = new JLabel(
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|specific_heat_conductivity");
		new CLocalizedLabelDelegate(
		        objSpecificHeatConductivityLabel, objTranslModule,
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|specific_heat_conductivity");

		JLabel objFreezingPointLabel = new JLabel(
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|freezing_point");
		new CLocalizedLabelDelegate(
		        objFreezingPointLabel, objTranslModule,
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|freezing_point");

		// create a titled border
		Border objLineBorder = BorderFactory.createLineBorder(Color.black); // black border line
		String strOperatingTitle = "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|labels|border";
		// The border title also starts as the raw key, and its CLocalizedBorderDelegate is given
		// this panel as well as the border.
		TitledBorder objOperatingTitle = BorderFactory.createTitledBorder(objLineBorder, strOperatingTitle);
		setBorder(objOperatingTitle);

		// create a localized delegate for border title
		new CLocalizedBorderDelegate(objOperatingTitle, this, objTranslModule, strOperatingTitle);

		// Each property takes three cells in order: its label, its field and a fixed unit label,
		// and only the unit label gets different options. The units shown are the ones getConstant
		// passes on, except viscosity, which it divides by 1000.
		JPanel objDataPanel = new JPanel(new GridBagLayout());
		objDataPanel.add(objSpecificDensityLabel, new CGBOptions("f=h il=10"));
		objDataPanel.add(m_objSpecificDensity, new CGBOptions("f=h il=10"));
		objDataPanel.add(new JLabel("[kg/m3]"), new CGBOptions("f=h wx=1 w=rem"));

		objDataPanel.add(objDinamicViscosityLabel, new CGBOptions("f=h il=10"));
		objDataPanel.add(m_objDinamicViscosity, new CGBOptions("f=h il=10"));
		objDataPanel.add(new JLabel("[cP]"), new CGBOptions("f=h wx=1 w=rem"));

		objDataPanel.add(objSpecificHeatLabel, new CGBOptions("f=h il=10"));
		objDataPanel.add(m_objSpecificHeat, new CGBOptions("f=h il=10"));
		objDataPanel.add(new JLabel("[J/kgK]"), new CGBOptions("f=h wx=1 w=rem"));

		objDataPanel.add(objSpecificHeatConductivityLabel, new CGBOptions("f=h il=10"));
		objDataPanel.add(m_objSpecificHeatConductivity, new CGBOptions("f=h il=10"));
		objDataPanel.add(new JLabel("[W/mK]"), new CGBOptions("f=h wx=1 w=rem"));

		objDataPanel.add(objFreezingPointLabel, new CGBOptions("f=h il=10"));
		objDataPanel.add(m_objFreezingPoint, new CGBOptions("f=h il=10"));
		objDataPanel.add(new JLabel("[C]"), new CGBOptions("f=h wx=1 w=rem"));

		// Only the Ok button is placed, right-aligned, in the strip along the bottom.
		JPanel objButtonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        objButtonsPanel.add(m_objOkButton);

		// Add all the panels to the dialog.
		add(objDataPanel, BorderLayout.CENTER);
		add(objButtonsPanel, BorderLayout.SOUTH);

	}

	/**
	 * Builds each field around a CSwingValidatorAdaptor that pairs a name, one validator from
	 * CCustomLiquidValidators and the translation module; the five blocks differ only in these. It
	 * then creates the localized Ok button and ends with initDefaultValues, which needs all five
	 * fields to exist.
	 */
	private void initComponents(CTranslationModule objTranslModule)
	{
		IExtendedDataValidator objSpecificDensityValidator = CCustomLiquidValidators
		        .getSpecificDensityValidator();
		CSwingValidatorAdaptor objSpecificDensityAdaptor = new CSwingValidatorAdaptor(
		        "SpecificDensity", objSpecificDensityValidator,
		        objTranslModule);
		m_objSpecificDensity = new JFormattedTextField(objSpecificDensityAdaptor);		
		
		IExtendedDataValidator objDinamicViscosityValidator = CCustomLiquidValidators
		        .getDinamicViscosityValidator();
		CSwingValidatorAdaptor objDinamicViscosityAdaptor = new CSwingValidatorAdaptor(
		        "DinamicViscosity", objDinamicViscosityValidator,
		        objTranslModule);
		m_objDinamicViscosity = new JFormattedTextField(objDinamicViscosityAdaptor);
		
		IExtendedDataValidator objSpecificHeatValidator = CCustomLiquidValidators
		        .getSpecificHeatValidator();
		CSwingValidatorAdaptor objSpecificHeatAdaptor = new CSwingValidatorAdaptor(
		        "SpecificHeat", objSpecificHeatValidator,
		        objTranslModule);
		m_objSpecificHeat = new JFormattedTextField(objSpecificHeatAdaptor);
		
		IExtendedDataValidator objSpecificHeatConductivityValidator = CCustomLiquidValidators
		        .getSpecificHeatConductivityValidator();
		CSwingValidatorAdaptor objSpecificHeatConductivityAdaptor = new CSwingValidatorAdaptor(
		        "SpecificHeatConductivity", objSpecificHeatConductivityValidator,
		        objTranslModule);
		m_objSpecificHeatConductivity = new JFormattedTextField(objSpecificHeatConductivityAdaptor);
		
		IExtendedDataValidator objFreezingPointValidator = CCustomLiquidValidators
		        .getFreezingPointValidator();
		CSwingValidatorAdaptor objFreezingPointAdaptor = new CSwingValidatorAdaptor(
		        "FreezingPoint", objFreezingPointValidator,
		        objTranslModule);
		m_objFreezingPoint = new JFormattedTextField(objFreezingPointAdaptor);

		m_objOkButton = new JButton("Ok");
		new CLocalizedButtonDelegate(m_objOkButton, objTranslModule,
		        "helpman|application|wg_cooler|selectio_modul_view|custom_liquid_view|button_ok");
		// Each Ok press is handed to firePressedOk from CBaseDialogView.
		m_objOkButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				firePressedOk();
			}
		});		
		
		// Must stay after the field creation above, because setting a value on a field that is
		// still null throws NullPointerException.
		initDefaultValues();
	}
	
	
	/**
	 * Init default values for text fields.
	 */
	public void initDefaultValues()
	{
		// The defaults are in the units shown beside the fields, so VISw is 4.26 cP here. Because
		// the method is public, it can be called again to reset all five fields.
		double RHOw=1057.0;
		double VISw=4.26;
		double CPw=3688.0;
		double CONw=0.477;
		double TF=-16.0;
		
		// Values are stored as Double objects, the type getConstant casts them back to.
		m_objSpecificDensity.setValue(new Double(RHOw));	
		m_objDinamicViscosity.setValue(new Double(VISw));
		m_objSpecificHeat.setValue(new Double(CPw));
		m_objSpecificHeatConductivity.setValue(new Double(CONw));
		m_objFreezingPoint.setValue(new Double(TF));
	}
	

}
