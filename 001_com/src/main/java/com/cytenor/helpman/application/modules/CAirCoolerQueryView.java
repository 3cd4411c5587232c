/*
 * Builds the Swing input panel for an air cooler selection and turns its current state into a
 * CAirCoolerQuery. The constructor runs initialize, which first calls initComponents to create,
 * wire and default every widget, then lays them out in two titled panels under a toolbar.
 * Listeners keep derived fields in step with the user's edits: the temperature difference, over
 * heating, refrigerant liquid temperature, frost thickness and the list of coil materials are
 * recomputed whenever their inputs change. getQuery copies the inputs, plus tolerances, model
 * types, fin spacings, dimension limits and discounts, into the one query object given to the
 * constructor, optionally validates it, and returns that same object. The nested CFinSpacingView
 * follows the model type check boxes, and CShowDimensionsDialog shows the shared dimension view in
 * a modal dialog.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CDialogEvent;
import com.cytenor.helpman.application.common.CDummyTextFieldValidator;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.common.CUtil;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IDialogListener;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CFrostThiknessData;
import com.cytenor.helpman.data.persist.CCoilMaterial;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CRefrigerant;
import com.cytenor.helpman.data.persist.CRefrigerantSystem;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICoilMaterialManager;
import com.cytenor.helpman.data.persist.IFinSpacingManager;
import com.cytenor.helpman.data.persist.IProductManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.helpman.data.persist.IRefrigerantManager;
import com.cytenor.helpman.data.persist.impl.COptionDefaultManager;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;
import com.cytenor.helpman.valid.CAirCoolerValidatorFactory;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CTemperatureUnit;
import com.cytenor.measurement.IMeasurementSystemListener;
import com.cytenor.measurement.swing.CMeasurementSystemLabelDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemTextDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLinkLabelDelegate;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class CAirCoolerQueryView extends CBaseQueryView implements AncestorListener {

	/**
	 * Logger shared by this view and its nested classes; trace output follows temperature and
	 * system changes, and failure output records data access errors before a warning dialog is
	 * shown.
	 */
	private static Debug debug = Debug.getDebug(CAirCoolerQueryView.class);
	
	/**
	 * Refrigerant names as plain strings; a selection change runs refrigerantChanged, and getQuery
	 * compares the name with R717 when choosing Cv.
	 */
	private JComboBox m_objRefrigerants;
	/**
	 * Refrigerant system names; getQuery, updateOverHeating and updateRefrgrLiquidTemp compare the
	 * selection with "pumped" and "dx", and every item event recomputes over heating.
	 */
	private JComboBox m_objRefrigerantSystem;
	/**
	 * Holds exactly "DT1" or "DTM"; the choice picks the 0.65 or 0.78 factor in updateOverHeating
	 * and is stored in the query as the temperature type.
	 */
	private JComboBox m_objTempType;
	/**
	 * Items are the three CSubCoolingWraper instances also kept in m_mapFrostThickness, so
	 * updateFrostThickness can select an entry by passing the same instance back.
	 */
	private JComboBox m_objFrostThickness;
	/**
	 * Fin spacing check boxes; the checked ones reach the query as a set of Double values.
	 */
	private CFinSpacingView m_objFinSpacingView;
	
	/**
	 * Numeric inputs are formatted fields whose value objects, not their text, are read by
	 * getQuery and the update methods.
	 */
	private JFormattedTextField m_objTextCapacity;
	private JFormattedTextField m_objTextEvaporationTemp;
	private JFormattedTextField m_objTextAirTemp;
	/**
	 * Read-only; filled by updateTempDiff as air temperature minus evaporation temperature.
	 */
	private JFormattedTextField m_objTextTempDiff;
	/**
	 * Humidity in percent; unlike the other numeric fields it gets no measurement system text
	 * delegate.
	 */
	private JFormattedTextField m_objTextHumidity;
	
	/**
	 * Editable only while the refrigerant system is dx; otherwise updateOverHeating makes it
	 * read-only and clears it, and getQuery uses the evaporation temperature instead.
	 */
	private JFormattedTextField m_objTextRefrLequidTemp;	
	/**
	 * Frost thickness value, visible only for the custom thickness entry; thicknessChanged writes
	 * 0 or 0.1 into it on every selection change.
	 */
	private JFormattedTextField m_objTextThicknessValue;
	/**
	 * Computed over heating, read-only; it holds null unless the refrigerant system is dx, and
	 * getQuery does not copy it into the query.
	 */
	private JFormattedTextField m_objTextOverHeating;
	
	/**
	 * Unit label shown and hidden together with m_objTextThicknessValue.
	 */
	private JLabel m_objThicknessAbbLabel = null;
	
	/**
	 * Maps the value keys "No thickness", "Light thickness" and "Custom thickness" to the combo's
	 * wrapper objects; the same literal keys are compared in updateFrostThickness and
	 * thicknessChanged, so renaming one means changing all three places.
	 */
	private Map m_mapFrostThickness ;
	
	/**
	 * Opens the modal dimension dialog through showDimensions.
	 */
	private JButton m_objShowDimensions;
	
	/**
	 * Created once in initComponents and handed to every dimension dialog, so limits entered there
	 * persist between openings and are read by getQuery as the maximum height and length.
	 */
	private CDimensionDialogView m_objDimensionDialogView = null;
	
	
	/**
	 * Reference to CAirCoolerQuery object.
	 */
	private CAirCoolerQuery m_objAirCoolerQuery;
	
	/**
	 * Create a new AirCoolerQueryView based on the query and environment supplied.
	 * @param 	CBaseQuery
	 * @param	CEnvironment
	 * 
	 */
		
	public CAirCoolerQueryView(CBaseQuery objAirCoolerQuery, CEnvironment objEnvironment) throws EFailure, EDBFailure {
		
		// The base class stores the environment; initialize below reads every module from it.
		super(objEnvironment);
		
		// The cast fails with ClassCastException for any other query type; this same object is
		// updated and returned by each getQuery call.
		m_objAirCoolerQuery = (CAirCoolerQuery) objAirCoolerQuery;
		
		// Builds, defaults and lays out all components; an EFailure or EDBFailure from data access
		// aborts construction.
		initialize();		
				
	}
	
	
	
	/**
	  * Get the component representing this module.
	  * @return Component
	  */
	public Component getComponent( ) {
		// The view is itself the panel, so this instance is what gets embedded.
		return this;
	}
	
	/**
	 * Get the unit category of this view (air cooler).
	 */
	public int getUnitCategory() {
		// Category 0 selects air cooler data for the default options and for the product type
		// lookup in initCoilExecution; CProductTypesView and getFinSpacingByCategory receive a
		// literal 0 separately, so they must stay equal to this.
		return 0;
	}

	/**
	 * Does nothing for this view.
	 */
	public void selectionAcquire(ArrayList arrItems) {
		
	}
	
	/**
	 * Get the air query.
	 * @return CAirCoolerQuery
	 * @throws EInvalidParameters 
	 */ 
	public CBaseQuery getQuery() throws EInvalidParameters {
		// Delegates with validation switched on, so an invalid state raises EInvalidParameters.
		return getQuery(true); 
	}	
	
	
	/**
	 * Get the air query.
	 * @return CAirCoolerQuery
	 * @throws EInvalidParameters 
	 */ 
	public CBaseQuery getQuery(boolean bValidate) throws EInvalidParameters {
		// Each call overwrites the fields of the shared query object, so earlier values are
		// replaced, not merged.
		m_objAirCoolerQuery.setOptions(m_arrSelectedOptions);
		
		// A formatted field's getValue returns its last committed value, so text still being
		// edited is not seen here.
		Double objCapacity = (Double)m_objTextCapacity.getValue();
		m_objAirCoolerQuery.setCapacity(objCapacity);
		
		String  strRefrigerant = (String)m_objRefrigerants.getSelectedItem();
		
		m_objAirCoolerQuery.setRefrigerant(strRefrigerant);
		
		String strRefSystem = (String)m_objRefrigerantSystem.getSelectedItem();
		m_objAirCoolerQuery.setRefrigerantSystem(strRefSystem);
		
		
		// Cv depends on system and refrigerant: pumped with R717 gives 4.0, pumped with any other
		// refrigerant gives 2.0, and every other system, such as dx, keeps 0.0.
		double nCv =0.0;
		if( "pumped".equalsIgnoreCase( strRefSystem ) ) {
			if( "R717".equalsIgnoreCase(strRefrigerant) ) {
				nCv=4.0;
			 } else {
				 nCv=2.0;
			 	}
	    }
		m_objAirCoolerQuery.setCv(nCv);
		
		
		Double objAirTemp = (Double)m_objTextAirTemp.getValue(); 
		m_objAirCoolerQuery.setAirTemperature(objAirTemp);
		
		
		String strTempType = (String)m_objTempType.getSelectedItem();
		m_objAirCoolerQuery.setTempType(strTempType);
		
		
		Double objEvapTemp = (Double)m_objTextEvaporationTemp.getValue();
		m_objAirCoolerQuery.setEvaporatingTemperature(objEvapTemp);
		
		// Unboxing needs a value in the evaporation field. For non-dx systems the liquid
		// temperature equals the evaporation temperature, e.g. -8.0 gives -8.0; for dx it is read
		// from its own field, where updateRefrgrLiquidTemp puts 30.0 or 10.0 by default.
		double nLiquidRefrgTemp = objEvapTemp;
		if("dx".equalsIgnoreCase(strRefSystem)){
			Double objLiquidRefrgTemp =(Double)m_objTextRefrLequidTemp.getValue();
			nLiquidRefrgTemp = objLiquidRefrgTemp;
		}
		m_objAirCoolerQuery.setLiquidRefrgTemp(nLiquidRefrgTemp);
		
		
		// Humidity is read from the formatted value, like the other fields, not from raw text.
		Number objHumidity = (Number)m_objTextHumidity.getValue();
		// intValue truncates a fractional value, so 85.9 is stored as 85.
		m_objAirCoolerQuery.setHumidity(objHumidity.intValue());
		
		
		
		// The execution combo holds CMaterialWraper items and one must be selected here;
		// initCoilExecution leaves the combo empty when no material of the refrigerant has air
		// cooler product types.
		CMaterialWraper objWraper = (CMaterialWraper)m_objExecution.getSelectedItem();
		CCoilMaterial objCoilMaterial = objWraper.getMaterial();
		m_objAirCoolerQuery.setCoilExecution(objCoilMaterial.getMaterialID());
		
		// Only checked boxes count; CFinSpacingView unchecks the boxes it disables, so the set
		// holds spacings offered by the checked model types.
		Set setFins = m_objFinSpacingView.getSelectedFinSpaing();
		m_objAirCoolerQuery.setSetFinSpacing( setFins  );
		
		// The fan voltage combo is filled from the inherited m_arrFanVoltages and its items are
		// CAirDirectionIntWraper; only the ID is passed on.
		CAirDirectionIntWraper objVoltage = (CAirDirectionIntWraper)m_objFanVoltage.getSelectedItem();
		m_objAirCoolerQuery.setFanVoltage(objVoltage.getID());
		
		
		
		// load the selection tolerances
		CSelectionRestDetailsModul objModul = (CSelectionRestDetailsModul)m_objEnvironment.getModule("user_selection_details_module");
		CDesktopSelectionRestDetails objDetails  = objModul.getSelectionRestDetails();
	
		m_objAirCoolerQuery.setMinCapacityTolerance(objDetails.getMinCapCorFactor());
		m_objAirCoolerQuery.setMaxCapacityTolerance(objDetails.getMaxCapCorFactor());
		m_objAirCoolerQuery.setSoundLevelTolerance(objDetails.getSoundLevelDiff());
		
		
		// Collects the label text of each checked model type box; the query receives these texts.
		Set setProductTypesID = new HashSet();
		Iterator iterator = m_objProductTypesView.getModels().iterator();
		while( iterator.hasNext() ) {
		   JCheckBox element = (JCheckBox)iterator.next();
		   if( element.isSelected() ) {
			   setProductTypesID.add( element.getText() );
		   }
		}
		m_objAirCoolerQuery.setProductTypes( setProductTypesID );
		
		
		
		// The thickness field holds 0.1 for light frost, the user's value for custom thickness and
		// 0 for no frost, as set by thicknessChanged.
		Double nThikInMM = (Double)m_objTextThicknessValue.getValue();
		
		CSubCoolingWraper objFTWraper = (CSubCoolingWraper)m_objFrostThickness.getSelectedItem();
		
		// The frost entry's ID and description are bundled with the thickness into a new data
		// object on every call.
		CFrostThiknessData objFTData = new CFrostThiknessData( objFTWraper.getID(), objFTWraper.getDescription(), nThikInMM );
		
		m_objAirCoolerQuery.setFrostThiknessData(objFTData);
		
		
		// Limits come from the shared dimension view, so values entered in an earlier dialog stay
		// in effect.
		double nMaxHeight = m_objDimensionDialogView.getMaxHeight();
		m_objAirCoolerQuery.setMaxHeight(nMaxHeight);
		
		double nMaxLength = m_objDimensionDialogView.getMaxLength();
		m_objAirCoolerQuery.setMaxLength(nMaxLength);
		
		// Validation runs after all inputs are copied, so on failure the query keeps the new
		// values while the discounts are not updated.
		if( bValidate ) {
			CAirCoolerValidatorFactory.getAirCoolerStateValidator( m_objAirCoolerQuery ).validate();	
		}
		
		
		// Discounts are attached only when validation passed or was skipped.
		CDiscountsModule objDiscountsModule =(CDiscountsModule) m_objEnvironment.getModule("Discounts");
		m_objAirCoolerQuery.setDiscounts( objDiscountsModule.getDiscounts() );
		
		// The same instance is returned on every call, so a caller holding it sees later updates.
		return m_objAirCoolerQuery; 
	}
	
	
	
	
	
	
	/**
	 * Lays out the panel once initComponents has created every widget: a toolbar and logo row, the
	 * operating conditions panel, the model conditions panel and a filler that takes the spare
	 * vertical space.
	 */
	private void initialize() throws EFailure, EDBFailure {
		m_arrSelectedOptions = new ArrayList(); 
		
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		objTranslModule.getTranslator();
		
		CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
		// m_objMeasureSystem must be set before initComponents, which reads it for the thickness
		// unit abbreviation.
		m_objMeasureSystem = objMSPref.getMeasureSystem();
		
		// Every widget added to the layout below must exist first.
		initComponents();
		
		setLayout(new GridBagLayout());
		
		// Unit abbreviation labels start empty; each is handed to a
		// CMeasurementSystemLabelDelegate with its dimension, and the delegate object is not kept.
		JLabel objCapacityAbbLabel = new JLabel();
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.POWER, objTranslModule, objCapacityAbbLabel);
		JLabel objAirTempAbbLabel = new JLabel();
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objAirTempAbbLabel);
		JLabel objEvapTempAbbLabel = new JLabel();
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objEvapTempAbbLabel);
		JLabel objRefrLiquidTempAbbLabel = new JLabel();
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objRefrLiquidTempAbbLabel);
		JLabel objOverHeatingAbbLabel = new JLabel();
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPDIFF, objTranslModule, objOverHeatingAbbLabel);
		JLabel objTempDiffAbbLabel = new JLabel();
		new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPDIFF, objTranslModule, objTempDiffAbbLabel);
		
		
		
		// Captions start with their translation key as text and get a CLocalizedLabelDelegate for
		// the same key.
		JLabel objCapLabel = new JLabel("capacity_label");
		new CLocalizedLabelDelegate(objCapLabel, objTranslModule, "capacity_label");
		JLabel objAirTempLabel = new JLabel("air_cooler_selectio_modul_view_airtemp");
		new CLocalizedLabelDelegate(objAirTempLabel, objTranslModule,"air_cooler_selectio_modul_view_airtemp");
		JLabel objRfrgLabel = new JLabel("air_cooler_selectio_modul_view_refrigerant");
		new CLocalizedLabelDelegate(objRfrgLabel, objTranslModule,"air_cooler_selectio_modul_view_refrigerant");
		JLabel objEvapTempLabel = new JLabel("air_cooler_selectio_modul_view_avaporatingtemp");
		new CLocalizedLabelDelegate(objEvapTempLabel, objTranslModule,"air_cooler_selectio_modul_view_avaporatingtemp");
		JLabel objRfrgSysLabel = new JLabel("air_cooler_selectio_modul_view_refrigerantsystem");
		new CLocalizedLabelDelegate(objRfrgSysLabel, objTranslModule,"air_cooler_selectio_modul_view_refrigerantsystem");
		JLabel objHumidityLabel = new JLabel("air_cooler_selectio_modul_view_humidity");
		new CLocalizedLabelDelegate(objHumidityLabel, objTranslModule,"air_cooler_selectio_modul_view_humidity");
		
		JLabel objRfrgLiquidTempLabel = new JLabel("air_cooler_selectio_modul_view_refrigerantlequidtemp");
		new CLocalizedLabelDelegate(objRfrgLiquidTempLabel, objTranslModule,"air_cooler_selectio_modul_view_refrigerantlequidtemp");
		JLabel objFrostThickLabel = new JLabel("air_cooler_selectio_modul_view_frostthickness");
		new CLocalizedLabelDelegate(objFrostThickLabel, objTranslModule,"air_cooler_selectio_modul_view_frostthickness");
		JLabel objOverHeatingLabel = new JLabel("air_cooler_selectio_modul_view_overheating");
		new CLocalizedLabelDelegate(objOverHeatingLabel, objTranslModule,"air_cooler_selectio_modul_view_overheating");
		
		JLabel objExecutionLabel = new JLabel("air_cooler_selectio_modul_view_execution");
		new CLocalizedLabelDelegate(objExecutionLabel, objTranslModule,"air_cooler_selectio_modul_view_execution");
		JLabel objModelsLabel = new JLabel("air_cooler_selectio_modul_view_models");
		// The models caption uses a link delegate, which takes a second key for the link target.
		new CLinkLabelDelegate(objModelsLabel, objTranslModule,"air_cooler_selectio_modul_view_models", "air_cooler_selectio_modul_view_models_url");
		JLabel objFinspacingLabel = new JLabel("air_cooler_selectio_modul_view_finspacing");
		new CLocalizedLabelDelegate(objFinspacingLabel, objTranslModule,"air_cooler_selectio_modul_view_finspacing");
		JLabel objFanVoltageLabel = new JLabel("air_cooler_selectio_modul_view_fan_voltage");
		new CLocalizedLabelDelegate(objFanVoltageLabel, objTranslModule,"air_cooler_selectio_modul_view_fan_voltage");
		
		Border objLineBorder = BorderFactory.createLineBorder(Color.black);
		
		// The title key serves as the initial border text and as the key for
		// CLocalizedBorderDelegate.
		String strOperatingTitle = "air_cooler_selection_modul_operating_conditions"; 
		TitledBorder objOperatingTitle = BorderFactory.createTitledBorder(objLineBorder, strOperatingTitle);
		
		JPanel objOperatingSpec = new JPanel(new GridBagLayout());
		objOperatingSpec.setBorder(objOperatingTitle);
		
		new CLocalizedBorderDelegate(objOperatingTitle, objOperatingSpec, objTranslModule, strOperatingTitle);
		
		// First row: capacity, air temperature, the DT1/DTM selector and the read-only temperature
		// difference, each numeric field followed by its unit label.
		objOperatingSpec.add(objCapLabel,				   new CGBOptions("f=h"));
		objOperatingSpec.add(m_objTextCapacity,			   new CGBOptions("f=h il=5 wx=1"));
		objOperatingSpec.add(objCapacityAbbLabel,		   new CGBOptions("f=h"));
		objOperatingSpec.add(objAirTempLabel,			   new CGBOptions("f=h il=10"));
		objOperatingSpec.add(m_objTextAirTemp,			   new CGBOptions("f=h il=5 wx=1"));
		objOperatingSpec.add(objAirTempAbbLabel,		   new CGBOptions("f=h"));
		objOperatingSpec.add(m_objTempType,				   new CGBOptions("f=h il=10"));
		objOperatingSpec.add(m_objTextTempDiff,			   new CGBOptions("f=h il=5 wx=1"));
		objOperatingSpec.add(objTempDiffAbbLabel,		   new CGBOptions("a=w f=h wx=5 w=rem"));
		
		// Second row: refrigerant, evaporation temperature and humidity; empty labels fill cells
		// so the columns of the rows stay in line.
		objOperatingSpec.add(objRfrgLabel,	               new CGBOptions("f=h"));
		objOperatingSpec.add(m_objRefrigerants, 		   new CGBOptions("f=h il=5"));
		objOperatingSpec.add(new JLabel(""), 			   new CGBOptions("f=h"));
		objOperatingSpec.add(objEvapTempLabel,			   new CGBOptions("f=h il=10"));
		objOperatingSpec.add(m_objTextEvaporationTemp,     new CGBOptions("f=h il=5"));
		objOperatingSpec.add(objEvapTempAbbLabel,		   new CGBOptions("f=h"));
		objOperatingSpec.add(objHumidityLabel,			   new CGBOptions("f=h il=10"));
		objOperatingSpec.add(m_objTextHumidity,            new CGBOptions("f=h il=5"));
		objOperatingSpec.add(new JLabel("%"),			   new CGBOptions("f=h"));
		objOperatingSpec.add(new JLabel(""),               new CGBOptions("f=h w=rem"));
		
		
		// Third row: refrigerant system, liquid temperature and the frost thickness selector.
		objOperatingSpec.add(objRfrgSysLabel,              new CGBOptions("f=h"));
		objOperatingSpec.add(m_objRefrigerantSystem,       new CGBOptions("f=h il=5"));
		objOperatingSpec.add(new JLabel(""),               new CGBOptions("f=h"));
		objOperatingSpec.add(objRfrgLiquidTempLabel,	   new CGBOptions("f=h il=10"));
		objOperatingSpec.add(m_objTextRefrLequidTemp, 	   new CGBOptions("f=h il=5"));	
		objOperatingSpec.add(objRefrLiquidTempAbbLabel,	   new CGBOptions("f=h"));
		
		objOperatingSpec.add(objFrostThickLabel,           new CGBOptions("f=h il=10"));
		objOperatingSpec.add(m_objFrostThickness,          new CGBOptions("f=h il=5"));
		objOperatingSpec.add(new JLabel(""),               new CGBOptions("f=h w=rem"));
		objOperatingSpec.add(new JLabel(""),               new CGBOptions("f=h"));
		objOperatingSpec.add(new JLabel(""),               new CGBOptions("f=h"));
		
		objOperatingSpec.add(new JLabel(""),               new CGBOptions("f=h"));
		
		// Last row: over heating, then the thickness value field and its unit label, both hidden
		// unless custom thickness is chosen.
		objOperatingSpec.add(objOverHeatingLabel,		   new CGBOptions("f=h il=10"));
		objOperatingSpec.add(m_objTextOverHeating, 	       new CGBOptions("f=h il=5"));
		objOperatingSpec.add(objOverHeatingAbbLabel,	   new CGBOptions("f=h"));
		
		objOperatingSpec.add(new JLabel(""), 		       new CGBOptions("f=h"));
		objOperatingSpec.add(m_objTextThicknessValue,      new CGBOptions("f=h il=5"));
		objOperatingSpec.add(m_objThicknessAbbLabel, 	   new CGBOptions("f=h"));
		objOperatingSpec.add(new JLabel(""), 		       new CGBOptions("f=h w=rem"));
		
		
		// Model conditions panel: coil execution, fan voltage, the options and dimensions buttons
		// aligned right, then the model type and fin spacing rows.
		String strModelTitle = "air_coolerer_selection_modul_model_conditions"; 
		TitledBorder objModelTitle = BorderFactory.createTitledBorder(objLineBorder, strModelTitle);
		  
		 JPanel objSecondPart = new JPanel(new GridBagLayout());
		 objSecondPart.setBorder(objModelTitle);
		 new CLocalizedBorderDelegate(objModelTitle, objSecondPart, objTranslModule, strModelTitle);
		 
		 
		 final JPanel objSecondMidlePart = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 
		 objSecondMidlePart.add(m_objButtomOptions);
		 objSecondMidlePart.add(m_objShowDimensions);
		 objSecondPart.add(objExecutionLabel,				   new CGBOptions("f=h"));
		 objSecondPart.add(m_objExecution,					   new CGBOptions("f=h il=5"));
		 objSecondPart.add(objFanVoltageLabel,				   new CGBOptions("f=h il=10"));
		 objSecondPart.add(m_objFanVoltage,					   new CGBOptions("f=h il=5"));
		 objSecondPart.add(objSecondMidlePart,				   new CGBOptions("f=h il=5 w=rem"));	
		 objSecondPart.add(objModelsLabel,					   new CGBOptions("f=h"));
		 objSecondPart.add(m_objProductTypesView,	           new CGBOptions("f=h il=5 a=w wx=1 w=rem"));
		 objSecondPart.add(objFinspacingLabel,				   new CGBOptions("f=h"));
		 objSecondPart.add(m_objFinSpacingView,				   new CGBOptions("f=h w=rem"));
		   
		// The logo is loaded from the class path; if the resource is absent the label stays empty
		// but is still added.
		URL objHelpmanLogo = getClass().getResource("/images/HelpmanLogoSmall.gif");
		 
		JLabel objHelpmanLogoLabel = new JLabel();
		objHelpmanLogoLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		if(objHelpmanLogo != null) {
			ImageIcon objHelpmanLogoIcon = new ImageIcon(objHelpmanLogo);
			objHelpmanLogoLabel.setIcon(objHelpmanLogoIcon); 
		}
		 
		// Toolbar and logo share the first row; each titled panel then takes a full row.
		add(m_objToolBar, new CGBOptions("f=h it=10 ib=10 wx=1"));
		add(objHelpmanLogoLabel, new CGBOptions("ir=20 f=v a=e w=rem"));
		add(objOperatingSpec,  new CGBOptions("f=h a=w wx=1 w=rem"));
		add(objSecondPart,  new CGBOptions("f=h a=w wx=1 w=rem"));
		// This filler takes the extra vertical weight so the panels stay at the top.
		add(new JLabel(""),  new CGBOptions("f=h wy=1 wx=1 w=rem"));
		
		
	}

	
	
	
	
	
	/**
	 * Creates widgets in dependency order, wires their listeners and sets defaults, and only then
	 * adds the temperature property listeners, so the values set by initDefaultValues do not
	 * trigger them; initDefaultValues calls the update methods itself instead.
	 */
	private void initComponents() throws EFailure, EDBFailure {
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
		// A change of measurement system recomputes the temperature difference.
		objMSPref.addListeners( new IMeasurementSystemListener() {
			public void systemChange(CMeasureSystem objNewMeasureSystem) {
				updateTempDiff();
			}
		});
		
		// Create the tool bar with the buttons of the root module
		m_objToolBar = new JToolBar( );
		m_objToolBar.setFloatable(false);
		
		
		// The root module supplies its own button view, which is embedded in this toolbar.
		IComponentEmbedable objRMEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("root_module");
	
		IButtonView objRMButtonView = objRMEmbedable.createButtonView(m_objEnvironment); 
		
		m_objToolBar.add( objRMButtonView.getComponent() );
		
		CManagersFactory objFactory = CManagersFactory.getInstance();
		
		// This first execution list holds all coil materials; initDefaultValues replaces it with
		// the materials filtered by refrigerant.
		ArrayList arrMaterialWraper = new ArrayList();
		Map mapMaterials = objFactory.getCoilMaterialManager().getAllPersitentObjects();
		Iterator iter = mapMaterials.values().iterator();
		while( iter.hasNext() ) {
			CCoilMaterial element = (CCoilMaterial)iter.next();
			CMaterialWraper objWraper = new CMaterialWraper( element, m_objEnvironment );
			arrMaterialWraper.add( objWraper );
		
		}
		
		
		m_objExecution = new JComboBox( arrMaterialWraper.toArray() );
		
		
		Vector arrRefrigerants= new Vector();
		IRefrigerantManager objRefrManager = objFactory.getRefrigerantManager(); 
	
		// Each listed refrigerant is fetched again by its ID; one the manager cannot return is
		// logged as a warning and left out of the combo.
		Iterator iterator = objRefrManager.getAllPersitentObjects().values().iterator();
		while( iterator.hasNext() ) {
		   CRefrigerant element = (CRefrigerant)iterator.next();
		   try {
		   	CRefrigerant objRefr = (CRefrigerant)objRefrManager.getObjectByID(element.getRefrigerant());
		   	arrRefrigerants.add( objRefr.getRefrigerant() );
		   } catch (ENotSuchDataObject  ex ) {
		   	   debug.warning("There isn't a refrigerant with name = "+ element.getRefrigerant() +" in data base.");
		   }
		   
		}	
		
		// The listener is added after the combo is filled, so building the list does not call
		// refrigerantChanged.
		m_objRefrigerants = new JComboBox( arrRefrigerants );
		m_objRefrigerants.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refrigerantChanged();
			}
		} );
		
		
		
		ArrayList arrRefrigerantSystems = new ArrayList();
		Iterator iterator1 = objFactory.getRefrigerantSystemManager().getAllPersitentObjects().values().iterator();
		while( iterator1.hasNext() ) {
		   CRefrigerantSystem element = (CRefrigerantSystem)iterator1.next();
		   arrRefrigerantSystems.add( element.getRefrigerantSystem() );
		}	
		
		// Default system preselected here; initDefaultValues selects it again.
		m_objRefrigerantSystem = new JComboBox( arrRefrigerantSystems.toArray() );
		CRefrigerantSystem objDefRefSys =(CRefrigerantSystem)objFactory.getRefrigerantSystemManager().getDefaultRefrigerantSystem();
		m_objRefrigerantSystem.setSelectedItem( objDefRefSys.getRefrigerantSystem() );
		// An item change fires one event for deselection and one for selection, so
		// updateOverHeating runs twice; it only writes values computed from the current fields, so
		// the repeat changes nothing.
		m_objRefrigerantSystem.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateOverHeating();
			}
		});
		
		
		// initialize model temperature types
		m_objTempType = new JComboBox(new String[]{"DT1", "DTM"});
		// Switching DT1/DTM recomputes over heating with the other factor.
		m_objTempType.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateOverHeating();
			}
		});
		
		
		// Unit abbreviation for the thickness, taken from the measurement system read in
		// initialize.
		String strSizeAbb = CUtil.getSizeAbbreviation(m_objMeasureSystem);
		m_objThicknessAbbLabel = new JLabel(strSizeAbb);
		new CMeasurementSystemLabelDelegate(
				objMSPref, CDimension.SIZE, objTranslModule, m_objThicknessAbbLabel);
		
		CDimension objThicknessValueDim = CDimension.SIZE;
		// The adaptor is given the factory validator, the SIZE dimension, the user's measurement
		// preference and the translator under the name ThicknessValue.
		IExtendedDataValidator objThicknessValueNumberValidator = CAirCoolerValidatorFactory.getAirCoolerThicknessValueValidator();
		CMeasurementSystemValidAdaptor objThicknessValueSwingAdaptor = new CMeasurementSystemValidAdaptor( "ThicknessValue", objThicknessValueNumberValidator, objThicknessValueDim, objMSPref, objTranslModule );
		m_objTextThicknessValue = new JFormattedTextField(objThicknessValueSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref,objTranslModule, m_objTextThicknessValue);
		
		
		
		
		// There are only 3 frost thikness data. The frost thickness depends on the temerature 
		ArrayList arrFrostThickness = new ArrayList();
		m_mapFrostThickness = new HashMap();
		// Each wrapper takes a value key and a translation key; the value key is what the update
		// methods compare.
		CSubCoolingWraper objNoWrp = new CSubCoolingWraper("No thickness","helpman|application|air_cooler|frost_thickness|no",m_objEnvironment);
		
		arrFrostThickness.add( objNoWrp );
		m_mapFrostThickness.put( "No thickness", objNoWrp );
		
		
		CSubCoolingWraper objLightFrostedWrp = new CSubCoolingWraper("Light thickness","helpman|application|air_cooler|frost_thickness|light_frosted",m_objEnvironment);
		arrFrostThickness.add( objLightFrostedWrp );
		m_mapFrostThickness.put( "Light thickness", objLightFrostedWrp );
		
		CSubCoolingWraper objThicknessMMWrp = new CSubCoolingWraper("Custom thickness","helpman|application|air_cooler|frost_thickness|thickness_mm",m_objEnvironment);
		arrFrostThickness.add( objThicknessMMWrp );
		m_mapFrostThickness.put( "Custom thickness", objThicknessMMWrp );
		
		
		
		m_objFrostThickness = new JComboBox(arrFrostThickness.toArray());
		// Selecting an entry runs thicknessChanged, which sets visibility and a preset thickness.
		m_objFrostThickness.addItemListener( new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				thicknessChanged();
			}
		});
		
		
		m_objFanVoltage = new JComboBox( m_arrFanVoltages );
		
		// CFinSpacingView registers itself on this product types view in its constructor, so the
		// types view must exist first.
		m_objProductTypesView = new CProductTypesView(this , 0);
		
		m_objFinSpacingView = new CFinSpacingView(this, m_objProductTypesView, m_objEnvironment);
		
		
		
		// Each numeric field follows one pattern: a validator from CAirCoolerValidatorFactory, an
		// adaptor naming the field with its dimension, the formatted field, and a
		// CMeasurementSystemTextDelegate bound to the user's measurement preference.
		CDimension objCapacityDim = CDimension.POWER; 
		IExtendedDataValidator objCapacityNumberValidator = CAirCoolerValidatorFactory.getAirCoolerCapacityValidator();
		CMeasurementSystemValidAdaptor objCapacitySwingAdaptor = new CMeasurementSystemValidAdaptor( "Capacity", objCapacityNumberValidator, objCapacityDim, objMSPref, objTranslModule ); 
		m_objTextCapacity = new JFormattedTextField(objCapacitySwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref,objTranslModule, m_objTextCapacity);
		
		
		CDimension objEvaporationTempDim = CDimension.TEMPERATURE; 
		IExtendedDataValidator objEvaporationTempNumberValidator = CAirCoolerValidatorFactory.getAirCoolerEvapTempValidator();
		CMeasurementSystemValidAdaptor objEvaporationTempSwingAdaptor = new CMeasurementSystemValidAdaptor( "EvaporationTemp", objEvaporationTempNumberValidator, objEvaporationTempDim, objMSPref, objTranslModule ); 
		m_objTextEvaporationTemp = new JFormattedTextField(objEvaporationTempSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref,objTranslModule, m_objTextEvaporationTemp);
		
		
		CDimension objTextAirDim = CDimension.TEMPERATURE; 
		IExtendedDataValidator objTextAirNumberValidator = CAirCoolerValidatorFactory.getAirCoolerAirTempValidator();
		CMeasurementSystemValidAdaptor objTextAirSwingAdaptor = new CMeasurementSystemValidAdaptor( "AirTemp", objTextAirNumberValidator, objTextAirDim, objMSPref, objTranslModule ); 
		m_objTextAirTemp = new JFormattedTextField(objTextAirSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref,objTranslModule, m_objTextAirTemp);
		
		
		CDimension objTempDiffDim = CDimension.TEMPDIFF; 
		IExtendedDataValidator objTempDiffNumberValidator = CAirCoolerValidatorFactory.getAirCoolerTempDiffValidator();
		CMeasurementSystemValidAdaptor objTempDiffSwingAdaptor = new CMeasurementSystemValidAdaptor( "TempDiff", objTempDiffNumberValidator, objTempDiffDim, objMSPref, objTranslModule ); 
		m_objTextTempDiff = new JFormattedTextField(objTempDiffSwingAdaptor);
		// Read-only because updateTempDiff computes the value.
		m_objTextTempDiff.setEditable(false);
		new CMeasurementSystemTextDelegate(objMSPref,objTranslModule, m_objTextTempDiff);
		
		
		CDimension objRefrLequidTempDim = CDimension.TEMPERATURE; 
		IExtendedDataValidator objRefrLequidTempNumberValidator = CAirCoolerValidatorFactory.getAirCoolerRefrLiquidTempValidator();
		CMeasurementSystemValidAdaptor objRefrLequidTempSwingAdaptor = new CMeasurementSystemValidAdaptor( "RefrLequidTemp", objRefrLequidTempNumberValidator, objRefrLequidTempDim, objMSPref, objTranslModule ); 
		m_objTextRefrLequidTemp = new JFormattedTextField(objRefrLequidTempSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref,objTranslModule, m_objTextRefrLequidTemp);
		
		
		CDimension objOverHeatingDim = CDimension.TEMPDIFF; 
		IExtendedDataValidator objOverHeatingNumberValidator = CAirCoolerValidatorFactory.getOverHeatingValidator();
		CMeasurementSystemValidAdaptor objOverHeatingSwingAdaptor = new CMeasurementSystemValidAdaptor( "OverHeating", objOverHeatingNumberValidator, objOverHeatingDim, objMSPref, objTranslModule ); 
		m_objTextOverHeating = new JFormattedTextField(objOverHeatingSwingAdaptor);
		m_objTextOverHeating.setEditable(false); // The user can't enter data, the value is calculated.
		new CMeasurementSystemTextDelegate(objMSPref,objTranslModule, m_objTextOverHeating);
		
		
		
		

		// Humidity gets a plain CSwingValidatorAdaptor without a dimension and no text delegate;
		// its unit label is a fixed "%".
		IExtendedDataValidator objTextHumidityValidator = CAirCoolerValidatorFactory.getAirCoolerHumidityValidator();
		CSwingValidatorAdaptor objHumidityAdaptor = new CSwingValidatorAdaptor( "Humidity", objTextHumidityValidator, objTranslModule ); 
		m_objTextHumidity = new JFormattedTextField( objHumidityAdaptor );
		
		
		String strButtonOptions = "helpman|application|unit_selection_view|button_options";
		// The button starts with its translation key as text; CLocalizedButtonDelegate gets the
		// same key.
		m_objButtomOptions = new JButton( strButtonOptions );
		new CLocalizedButtonDelegate(m_objButtomOptions, objTranslModule, strButtonOptions );
		// Opens the option selection through the inherited actionShowOptions.
		m_objButtomOptions.addActionListener( new ActionListener() {
			  	public void actionPerformed(ActionEvent e) {
			  		actionShowOptions();
			  	}
		});
		
		
		
		
		
		// The dimensions button starts with a fixed caption and is then bound to a separate
		// translation key.
		m_objShowDimensions = new JButton("Dimensions");
		new CLocalizedButtonDelegate(m_objShowDimensions, objTranslModule, "helpman|application|air_cooler|button_show_dimentions");
		m_objShowDimensions.addActionListener( new java.awt.event.ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		showDimensions();
		  	}
	    });
		
		// The single dimension view, reused by each dialog and read by getQuery.
		m_objDimensionDialogView = new CDimensionDialogView( m_objEnvironment); 
		
		
		// Sizes the text fields, so all of them must be created above.
		initDimension();
		
		
		//initialize Text field validators.
		initializeTextFieldsFormater(); 
		
		
		// initialize the default values
		initDefaultValues();
		
		
		
		// The listener is registered without a property name, so any property change of the field,
		// not only a new value, recomputes the dependent fields; a new evaporation temperature
		// also resets the liquid temperature to its default.
		m_objTextEvaporationTemp.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				updateTempDiff();
				updateOverHeating();
				updateRefrgrLiquidTemp();
			}
		});
		
		// Air temperature also decides the frost thickness unless a custom thickness is chosen.
		m_objTextAirTemp.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				updateTempDiff();
				updateOverHeating();
				updateFrostThickness();
			}
		});
		
		
		
		
		
		
		addAncestorListener( this ); // register the AncestorListener to "this" component
	}
	



	/**
	 * Fixed preferred widths, 40 pixels for capacity and 30 for the others, keep the columns
	 * compact; heights stay at each field's own preferred height.
	 */
	private void initDimension() {
		// Without setting the text box have different size but whit this code they have nearly 
		// the same size from optic point of view.
		Dimension objPrefSize = new Dimension();
		objPrefSize.setSize(40, m_objTextCapacity.getPreferredSize().getHeight());
		m_objTextCapacity.setPreferredSize(objPrefSize);
		
		Dimension objPrefSizeEvapTemp = new Dimension();
		objPrefSizeEvapTemp.setSize(30, m_objTextEvaporationTemp.getPreferredSize().getHeight());
		m_objTextEvaporationTemp.setPreferredSize(objPrefSizeEvapTemp);
		
		Dimension objPrefSizeTemp = new Dimension();
		objPrefSizeTemp.setSize(30, m_objTextAirTemp.getPreferredSize().getHeight());
		m_objTextAirTemp.setPreferredSize(objPrefSizeTemp);
		
		Dimension objPrefSizeTempDiff = new Dimension();
		objPrefSizeTempDiff.setSize(30, m_objTextTempDiff.getPreferredSize().getHeight());
		m_objTextTempDiff.setPreferredSize(objPrefSizeTempDiff);
		
		Dimension objPrefSizeHumidity = new Dimension();
		objPrefSizeHumidity.setSize(30, m_objTextHumidity.getPreferredSize().getHeight());
		m_objTextHumidity.setPreferredSize(objPrefSizeHumidity);		
	}



	/**
	 * Set the default value for the text fields and other components.
	 * 
	 */
	protected void initDefaultValues() throws EFailure, EDBFailure {
		// Selected options are replaced by the defaults stored for category 0.
		m_arrSelectedOptions.clear();
		List arrDefaultOptions = COptionDefaultManager.getInstance().getAllDefaultOptionsByCategory( getUnitCategory());
		m_arrSelectedOptions.addAll( arrDefaultOptions );
		
		m_objProductTypesView.reset();
		
		CManagersFactory objFactory = CManagersFactory.getInstance();
		
		CRefrigerant objDefRef =(CRefrigerant)objFactory.getRefrigerantManager().getDefaultRefrigerant();
		// Default refrigerant and system come from the managers; changing the selected refrigerant
		// can fire refrigerantChanged.
		m_objRefrigerants.setSelectedItem( objDefRef.getRefrigerant() );
		
		CRefrigerantSystem objDefRefSys =(CRefrigerantSystem)objFactory.getRefrigerantSystemManager().getDefaultRefrigerantSystem();
		m_objRefrigerantSystem.setSelectedItem( objDefRefSys.getRefrigerantSystem() );
		
		// Index 0 needs at least one item; setSelectedIndex rejects it on an empty combo with
		// IllegalArgumentException.
		m_objExecution.setSelectedIndex( 0 );	
		m_objFanVoltage.setSelectedIndex( 0 );
		
		
		// Worked defaults: capacity 11, evaporation -8.0, air 0, humidity 85; updateTempDiff then
		// gives 0 - (-8.0) = 8.0, updateRefrgrLiquidTemp gives 30.0 for dx since -8.0 > -20, and
		// dx with DT1 gives over heating 0.65 * 8.0 = 5.2.
		m_objTextCapacity.setValue(new Double(11));
		
		m_objTextEvaporationTemp.setValue(new Double(-8.0));
		m_objTextAirTemp.setValue(new Double(0));
		m_objTextTempDiff.setValue( new Double(0) );
		
		m_objTextHumidity.setValue(new Integer(85));
		
		m_objTextThicknessValue.setValue(new Double(0));
		// Index 1 is the light thickness entry; selecting it makes thicknessChanged set 0.1, and
		// updateFrostThickness keeps light frost because the air temperature 0 is below 3.
		m_objFrostThickness.setSelectedIndex(1);
		updateFrostThickness();
		
		updateTempDiff();
		updateRefrgrLiquidTemp();
		
		// Refills the execution combo for the default refrigerant, replacing the unfiltered list
		// built in initComponents.
		initCoilExecution(); // Used in more than one place
		
		// Runs last so the liquid temperature field's editability and verifier match the default
		// system.
		updateOverHeating();
		
	}





	

	
	/**
	 * Set the input verifier to all Text fields.
	 * 
	 */
	private void initializeTextFieldsFormater() {
		
		// Editable fields share the inherited verifier and the computed fields get
		// CDummyTextFieldValidator; updateOverHeating swaps the liquid temperature verifier again
		// whenever the system changes.
		m_objTextCapacity.setInputVerifier(m_objTextVerifier);
		m_objTextEvaporationTemp.setInputVerifier(m_objTextVerifier);
		m_objTextAirTemp.setInputVerifier(m_objTextVerifier);
		m_objTextHumidity.setInputVerifier(m_objTextVerifier);
		
		m_objTextThicknessValue.setInputVerifier(m_objTextVerifier);
		m_objTextRefrLequidTemp.setInputVerifier(m_objTextVerifier);
		
		m_objTextOverHeating.setInputVerifier( new CDummyTextFieldValidator() );
		m_objTextTempDiff.setInputVerifier( new CDummyTextFieldValidator() );
		
		
	}

	
	/**
	 * Calulate the difference between Entering air temperature (m_objTextAirTemp)
	 * and Evaporation temperature (m_objTextEvaporationTemp)
	 * and set in m_objTextTempDiff.
	 */
	private void updateTempDiff() {
		// Both fields need a value; the difference uses the stored values as they are.
		Number objAirTemp = (Number)m_objTextAirTemp.getValue();
		Number objEvapTemp =(Number)m_objTextEvaporationTemp.getValue();
		
		CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
	    CMeasureSystem objMeasureSystem = objMSPref.getMeasureSystem();
	    
	    // The temperature unit only converts the values for the trace message.
	    CTemperatureUnit  objUnit = (CTemperatureUnit  )objMeasureSystem.getUnit(CDimension.TEMPERATURE);
		
		// Example: air 0 and evaporation -8.0 give 8.0.
		double nDiff = objAirTemp.doubleValue() - objEvapTemp.doubleValue();
		
		debug.trace("updeteTempDiff() AirTemp = "+ objUnit.convertTo(objAirTemp.doubleValue()) +" -- EvapTemp = "+ objUnit.convertTo(objEvapTemp.doubleValue())+" --- nDiff = "+nDiff);
		m_objTextTempDiff.setValue( new Double(nDiff) );
		
	}
	
	


	/**
	 * Select the frost thickness from the air temperature,
	 * unless a custom thickness is selected.
	 */
	private void updateFrostThickness() {		
		debug.trace("updateFrostThickness()");
		Number objAirTemp =(Number)m_objTextAirTemp.getValue();

		CSubCoolingWraper objSelected = (CSubCoolingWraper)m_objFrostThickness.getSelectedItem();

        // The custom entry is left alone so the user's thickness is kept.
        String strValue = objSelected.getValue();
        
        boolean bResult = "Custom thickness".equals(strValue);
        if(bResult) {
        	return;
        }
        // Threshold on the stored air temperature: 2.9 selects light frost, 3 or more selects no
        // frost; the selection change fires thicknessChanged, which resets the thickness value.
        if(objAirTemp.doubleValue() < 3) {
        	m_objFrostThickness.setSelectedItem( m_mapFrostThickness.get("Light thickness") );
        } else {
        	m_objFrostThickness.setSelectedItem( m_mapFrostThickness.get("No thickness") );
        }
		
	}
	
	
	
	
	/**
	 * After changing the selected item in Frost thickness
	 * show or hide the thickness value field and set its value.
	 */
	private void thicknessChanged() {
		CSubCoolingWraper objSelected = (CSubCoolingWraper)m_objFrostThickness.getSelectedItem();
		String strValue = objSelected.getValue();
		
		boolean bResult = "Custom thickness".equals(strValue);
		// Thickness field and unit label are shown only for the custom entry.
		m_objTextThicknessValue.setVisible(bResult);
		
		if(m_objThicknessAbbLabel != null) {
			m_objThicknessAbbLabel.setVisible( bResult );
		}
		
		// Presets: custom starts at 0 for the user to fill in, light frost is 0.1, no frost is 0.
		if(bResult) {
			m_objTextThicknessValue.setValue(new Double(0));
		} else  if("Light thickness".equals(strValue)) 
		{ 
				m_objTextThicknessValue.setValue(new Double(0.1)); 
		} else {
		  	m_objTextThicknessValue.setValue(new Double(0));
			}
		
		// Relayout so the shown or hidden field takes or frees its cell.
		doLayout();
		validate();
		repaint();
	}
	
	
	
	/**
	 * Calculate the over heating.
	 * The calculation is only made for the "DX" refrigerant system:
	 * DT1: DT_sup = 0.65 * (air temperature - evaporating temperature)
	 * DTM: DT_sup = 0.78 * (air temperature - evaporating temperature)
	 */
	
	private void updateOverHeating() {
		String strRefrigerantSystem = (String)m_objRefrigerantSystem.getSelectedItem();
		debug.trace("Refrigerant system: "+strRefrigerantSystem);
		// This comparison ignores case; for any other system over heating is cleared and the
		// liquid temperature becomes read-only and unchecked, then cleared by
		// updateRefrgrLiquidTemp.
		if ( !strRefrigerantSystem.toLowerCase().equals("dx") ) {
			m_objTextOverHeating.setValue(null);
			m_objTextRefrLequidTemp.setEditable(false);
			
			m_objTextRefrLequidTemp.setInputVerifier( new CDummyTextFieldValidator() );
			
			updateRefrgrLiquidTemp();
			
			return;
		}
		
		

		m_objTextRefrLequidTemp.setEditable(true);
		m_objTextRefrLequidTemp.setInputVerifier(m_objTextVerifier);
		
		// Each recomputation for dx resets the liquid temperature to its default, replacing a
		// value the user typed.
		updateRefrgrLiquidTemp();
		
	
		Number objAirTemp =(Number)m_objTextAirTemp.getValue();
		Number objEvapTemp =(Number)m_objTextEvaporationTemp.getValue();
		
		
		// Example: air 0 and evaporation -8.0 give 8.0, so DT1 yields 5.2 and DTM 6.24.
		double nTempDiff = objAirTemp.doubleValue() - objEvapTemp.doubleValue();
		
		
		
		String strTempType = (String)m_objTempType.getSelectedItem();
		double nDT_sup = 0;
		if( strTempType.equals("DT1") ) {
			nDT_sup = 0.65*nTempDiff;
		} else {
			nDT_sup = 0.78*nTempDiff;
		}
		
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		new CFloatToString( objTranslModule.getLocale() );
		
		m_objTextOverHeating.setValue(new Double(nDT_sup));
		
		
	}

	
	
	/**
	 * Set the liquid refrigerant temperature for the "dx" refrigerant system:
	 * 30.0 if the evaporating temperature is above -20, otherwise 10.0.
	 * For the other refrigerant systems the value is cleared.
	 */
	private void updateRefrgrLiquidTemp() {
		Number objEvapTemp =(Number)m_objTextEvaporationTemp.getValue();
		// Example for dx: evaporation -8.0 gives 30.0, while -20 itself or -25 give 10.0.
		if(!m_objRefrigerantSystem.getSelectedItem().equals("dx")) {
			m_objTextRefrLequidTemp.setValue(null);
		} else	if(objEvapTemp.doubleValue() > -20) {
			m_objTextRefrLequidTemp.setValue(new Double(30.0));
		} else {
			m_objTextRefrLequidTemp.setValue(new Double(10.0));
		}
		
	}

	
	
	/**
	 * Method called for "refrigerant change"
	 */
	private void refrigerantChanged() {
		// System first: R717 or R744 select pumped, whose item event recomputes over heating; then
		// the material list is refiltered and the model types follow.
		updateRefrigerantSystem();
		
		initCoilExecution(); // change the execution 
		
		m_objProductTypesView.updateMaterial(); // update the model types for the new material
		}


	
	
	/**
	 * Force the "RefrigerantSystem" to "pumped" for the refrigerants "R717" and "R744".
	 */
	private void updateRefrigerantSystem() {
		
		String strRefrigerantID = (String)m_objRefrigerants.getSelectedItem();
		// Names are compared in upper case, so r717 also counts; other refrigerants keep the
		// current system.
		if( strRefrigerantID.toUpperCase().equals("R717") || strRefrigerantID.toUpperCase().equals("R744") ) {
		  	m_objRefrigerantSystem.setSelectedItem( "pumped" );
		}
	}
	

	/**
	 * Initialize List of coil execution (coil material).
	 * Coil materials filtered by selected refrigerant.
	 *  
	 */
	private void initCoilExecution() {
		// Materials allowed for the refrigerant are sorted by ID and kept only if the product type
		// manager returns types for category 0 and the configured application name.
		try {
			String strRefrigerantID = (String)m_objRefrigerants.getSelectedItem(); 
			
			CManagersFactory objFactory = CManagersFactory.getInstance();
			ICoilMaterialManager objCoilExecutionMgr = objFactory.getCoilMaterialManager();
			ArrayList arrMaterials = objFactory.getRefrigerantToMaterialManager().getMaterialByRefrigerant(strRefrigerantID);
			
			// Old entries are removed before refilling, so after an exception the combo holds only
			// the materials added so far.
			m_objExecution.removeAllItems();
		
			// In the arrMaterials exists all possible Materials for selected Refrigerant.
			// Check in product is there a model with selected category (air cooler) with this Materialtype.
			Collections.sort( arrMaterials );
			Iterator iter = arrMaterials.iterator();
			while( iter.hasNext() ) {
				Integer objMaterialID = (Integer)iter.next();
				
				IProductTypeManager objProductTypeManager = objFactory.getProductTypeManager();
				ArrayList arrProductTypes  = objProductTypeManager.getProductTypes(getUnitCategory(), objMaterialID, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName() );
				
				// A material without matching product types is skipped.
				if( arrProductTypes.isEmpty() ) {
					continue;
				}
				
				
				CCoilMaterial objMaterial = (CCoilMaterial)objCoilExecutionMgr.getObjectByID(objMaterialID);
				CMaterialWraper objWraper = new CMaterialWraper( objMaterial, m_objEnvironment );  
				m_objExecution.addItem( objWraper );
			}
			
			int nSelectedItem = 0;
			// If no material was added, the combo stays empty and nothing is selected.
			if( m_objExecution.getItemCount() > nSelectedItem ) {
				m_objExecution.setSelectedIndex(nSelectedItem);
			}
			
			
			
		} catch (ENotSuchDataObject ex) {
			// Each failure type is logged and shown as a modal warning with one translated OK
			// button; the message key names the kind of failure.
			debug.failure("Database error. Cannot change refrigerant types", ex );
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			
			String strErrorMessage = objTranslator.translate("helpman|applicarion|aircooler_query|init_coil_execution|missing_material");
			String strErrorTitle = objTranslator.translate("helpman|application|warning"); 
			
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok"); 
			String[] arr = new String[]{ strButtonName };
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, 
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null );
		} catch (EDBFailure ex ) {
			debug.failure("Database error. Cannot change refrigerant types", ex );
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			
			String strErrorMessage = objTranslator.translate("helpman|applicarion|aircooler_query|init_coil_execution|database_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning"); 
			
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok"); 
			String[] arr = new String[]{ strButtonName };
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, 
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null );
		} catch (EFailure ex) {
			debug.failure("Iternal error. Cannot change refrigerant types", ex );
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			
			String strErrorMessage = objTranslator.translate("helpman|applicarion|aircooler_query|init_coil_execution|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning"); 
			
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok"); 
			String[] arr = new String[]{ strButtonName };
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, 
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null );
			}	
		}




	/**
	 *  Action called when the "show dimensions" button is pressed.
	 *  Shows the dimension dialog.
	 */
	private void showDimensions() {
		// The dialog is modal, so this returns only after the dialog is closed.
		new CShowDimensionsDialog( m_objDimensionDialogView );
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Focus goes to the capacity field each time the panel is added to a shown hierarchy.
	 */
	public void ancestorAdded(AncestorEvent event) {
		m_objTextCapacity.requestFocus();
	}
	public void ancestorMoved(AncestorEvent event) {}
	public void ancestorRemoved(AncestorEvent event) {}




			
	
	/**
	 * Shows one check box per fin spacing of category 0 and enables only the spacings offered by
	 * products of the checked model types. It listens to the product types view: a reset rebuilds
	 * all boxes unchecked, and a product type change enables or disables boxes and unchecks the
	 * disabled ones. Box texts are Double.toString values parsed back to Double for lookups, e.g.
	 * 4.0 is shown as "4.0".
	 */
	protected static class CFinSpacingView extends JPanel implements IProductViewListener {
		// Environment used for the translations and the application configuration.
		private CEnvironment m_objEnvironment;

		/**
		 * Check boxes in the order returned by getAllFinSpacing.
		 */
		private ArrayList m_arrCheckBoxes;
		
		// view with the checked model types
		private CProductTypesView m_objProductTypesView;
		private Map m_mapCheckBoxes; // CheckBoxes by Fin spacing (Double)
		
		final CAirCoolerQueryView m_objAirCoolerView;
		
		/**
		 * The product types view must already be built, since initialize registers on it and reads
		 * its selection.
		 */
		public CFinSpacingView(CAirCoolerQueryView  view, CProductTypesView objProductTypesView, CEnvironment objEnvironment) throws EFailure, EDBFailure {
			m_objAirCoolerView =view;
			m_objProductTypesView = objProductTypesView;
			m_objEnvironment = objEnvironment;
			initialize();
		}
		
		/**
		 * @see IProductViewListener#actionReset()
		 */
		public void actionReset() {
			// A reset rebuilds every box unchecked; a database error shows a warning option
			// dialog, an internal error an error message dialog.
			try {
				initializeComp();
				repaintView();
			} catch (EDBFailure ex) {
				debug.failure("Database error. Cannot change model types", ex );
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				String strErrorMessage = objTranslator.translate("helpman|applicarion|air_cooler_query|change_selected_finspacing|database_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning"); 
				
				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok"); 
				String[] arr = new String[]{ strButtonName };
				JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, 
						JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null );
			} catch( EFailure ex ) {
				debug.failure("Iternal error. Cannot change model types", ex );
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				String strErrorMessage = objTranslator.translate("helpman|applicarion|air_cooler_query|change_selected_finspacing|iternal_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");
				JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);
			}
			
		}

		
		
		/**
		 * @see IProductViewListener#actionProductType(CActionEvent)
		 */
		public void actionProductType(CActionEvent objEvent) {
			try {
				CManagersFactory.getInstance();
				
				// Possible spacings come from the products of the types checked now.
				Set setPosibleFinSpacings = getPossibleFinSpacings();
				
				
				Iterator iter = m_arrCheckBoxes.iterator();
				while( iter.hasNext() ) {
					JCheckBox element = (JCheckBox)iter.next();
					String strText = element.getText();
					// Double.toString and parsing round-trip exactly, so the parsed text equals
					// the spacing it was built from and set lookup by value works.
					Double objFinSpacing = new Double( strText ); 
					
				   	boolean bContains = setPosibleFinSpacings.contains( objFinSpacing );
				   	element.setEnabled( bContains );
				   	// Disabled boxes are unchecked so getSelectedFinSpaing does not return a
				   	// spacing the checked types lack.
				   	if( !bContains ) {
				   		element.setSelected( false );
				   	}
				}
				
			} catch( EDBFailure ex ) {
				debug.failure("Database error. Cannot change model types", ex );
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				String strErrorMessage = objTranslator.translate("helpman|applicarion|air_cooler_query|change_selected_finspacing|database_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning"); 
				
				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok"); 
				String[] arr = new String[]{ strButtonName };
				JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, 
						JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null );
			} catch( EFailure ex ) {
				debug.failure("Iternal error. Cannot change model types", ex );
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				String strErrorMessage = objTranslator.translate("helpman|applicarion|air_cooler_query|change_selected_finspacing|iternal_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");
				JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);
			}
		}
		
		private void repaintView() {
			doLayout();
			validate();
			repaint();			
		}

		private void initialize() throws EFailure, EDBFailure {
			// Registers before building so later product type changes reach this view.
			m_objProductTypesView.addListener(this);
			
			initializeComp();
		}
		
		
		private void initializeComp() throws EFailure, EDBFailure {
			// Old boxes are removed and fresh collections created, so every earlier selection is
			// lost.
			removeAll();
			
			m_arrCheckBoxes = new ArrayList();
			m_mapCheckBoxes = new HashMap();
			
			Set setPosibleFinSpacings = getPossibleFinSpacings();
			
			
			
			setLayout(new FlowLayout(FlowLayout.LEFT));
			
			ArrayList arrFinSpacing = getAllFinSpacing();
			Iterator iterator = arrFinSpacing.iterator();
			while( iterator.hasNext() ) {
			   Double element = (Double)iterator.next();
			   
			   JCheckBox objCheckBox = new JCheckBox(element.toString());
			   objCheckBox.setSelected(false);
			   
			   // A spacing that no product of the checked types offers is shown disabled.
			   if( !setPosibleFinSpacings.contains( element ) ) {
			   		objCheckBox.setEnabled(false);
			   }
			   m_mapCheckBoxes.put(element, objCheckBox);
			   
			   m_arrCheckBoxes.add( objCheckBox );
			   add(objCheckBox);
			}
			
		}
		
		
	
		/**
		 * Get the fin spacings of all products of the selected model types.
		 */
		public Set getPossibleFinSpacings() throws EFailure, EDBFailure {
			// Spacings are collected as Double into a set, so each value appears once however many
			// products share it.
			Set setFinSpacings = new HashSet();
			
			CManagersFactory objFactory = CManagersFactory.getInstance();
			IProductManager objProductManager = objFactory.getProductManager();
			Set setProductTypes = m_objProductTypesView.getSelectedProductTypes();//Selected means with checked checkBox.
			// Products are looked up by the checked types and the configured application name.
			ArrayList arrProducts = objProductManager.getProductsByType(setProductTypes, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
		
			
			// Goes thru all selected products 
			Iterator iter = arrProducts.iterator();
			while( iter.hasNext() ) {
				CProduct objProduct	= (CProduct)iter.next();
				double nFinSpacing = objProduct.getFinSpacing();
				
				setFinSpacings.add( new Double(nFinSpacing) );
			}
			
			
			return setFinSpacings;
		}
		
		
		public Set getSelectedFinSpaing() {
			// Checked boxes only, each text parsed back to a Double.
			Set setSelected = new HashSet();
			
			Iterator iterator = m_arrCheckBoxes.iterator();
			while( iterator.hasNext() ) {
			   JCheckBox element = (JCheckBox)iterator.next();
			   if( element.isSelected() ) {
			   		String strText = element.getText();
			 		setSelected.add(Double.valueOf( strText ));
			   }
			}
			
			return setSelected;
		}
		
		
		/**
		 * Get all possible Fin spacing
		 * @return ArrayList 
		 */
		private ArrayList getAllFinSpacing() {
			try {
				CManagersFactory objFactory = CManagersFactory.getInstance();
				IFinSpacingManager objManager = objFactory.getFinSpacingManager();
				// Category 0 matches getUnitCategory of the outer view.
				ArrayList arrResults =  objManager.getFinSpacingByCategory(0);
				return arrResults;
			} catch( EDBFailure ex ) {
				debug.failure("Database error. Cannot change model types", ex );
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				String strErrorMessage = objTranslator.translate("helpman|applicarion|air_cooler_query|load_finspacing|database_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning"); 
				
				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok"); 
				String[] arr = new String[]{ strButtonName };
				JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, 
						JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null );
			} catch( EFailure ex ) {
				debug.failure("Iternal error. Cannot change model types", ex );
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				String strErrorMessage = objTranslator.translate("helpman|applicarion|air_cooler_query|load_finspacing|iternal_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning"); 
				JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);
			}
			
			// After a failure the dialog has been shown and an empty list is returned, so no boxes
			// are built.
			return new ArrayList();
		}
		
		
		
		

		

	}
	
	
	
	
		
	
	
	
	
	/**
	 * Create and show the modal dimension dialog.
	 */
	class CShowDimensionsDialog implements IDialogListener {
		/**
		 * Dimension view shown in the dialog; set to null once the dialog ends.
		 */
		private CDimensionDialogView m_objDimensionDialogView ;
		private JDialog  m_objDimensionDialog;
		
		
		public CShowDimensionsDialog( CDimensionDialogView objDimensionDialogView) {
			m_objDimensionDialogView = objDimensionDialogView;
			// show blocks until the modal dialog is closed, so construction returns only after the
			// user is done.
			show();
		}
		
		private void show() {
			debug.trace("ShowDimensions()");
			// Registered as listener so the view's OK and cancel reach pressedOk and
			// pressedCancel.
			m_objDimensionDialogView.addListener( this );
			
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			m_objDimensionDialog = new JDialog( objRootFrame );
			m_objDimensionDialog.setModal(true);
			m_objDimensionDialog.addWindowListener( new WindowAdapter() {
				// Closing the window is treated like cancel, with a null event.
				public void windowClosing(WindowEvent e) {
					pressedCancel(null);
				}
			});
			
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			String strDialogTitle = objTranslModule.getTranslator().translate("helpman|application|dimension_dialog|dimensions_label");
			
			m_objDimensionDialog.setTitle(strDialogTitle);
			Container objContPane = m_objDimensionDialog.getContentPane();
			objContPane.setLayout(new BorderLayout());
			objContPane.add(m_objDimensionDialogView.getComponent(), BorderLayout.CENTER );
			
			// Placed relative to the root frame bounds by CSwingUtil.
			m_objDimensionDialog.setBounds( CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(), 200, 200) );
			// setVisible on a modal dialog blocks until desposeDialog hides it.
			m_objDimensionDialog.setVisible(true);
		}

	
		
		/**
		 * OK and cancel take the same steps: unregister, drop the view reference, close the
		 * dialog.
		 */
		public void pressedOk(CDialogEvent objEvent) {
			m_objDimensionDialogView.removeListener(this);
			m_objDimensionDialogView = null;
			desposeDialog();
		}
		
		public void pressedCancel(CDialogEvent objEvent) {
			m_objDimensionDialogView.removeListener(this);
			m_objDimensionDialogView = null;
			desposeDialog();
		}

		private void desposeDialog() {
			// Hiding the dialog ends the blocking setVisible call in show; dispose then releases
			// its window resources.
			m_objDimensionDialog.setVisible(false);
			m_objDimensionDialog.dispose();
			m_objDimensionDialog = null;
		}
		
		
		
		
		
	}



	/**
	 * Current refrigerant name as shown in the combo.
	 */
	protected String getSelectedRefrigerant() {
		String strRefrigerant = (String)m_objRefrigerants.getSelectedItem();
		return strRefrigerant;
	}





	
	

	
	

}
