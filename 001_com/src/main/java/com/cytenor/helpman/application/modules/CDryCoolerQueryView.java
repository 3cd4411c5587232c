/*
 * Builds a Swing panel where the user enters dry cooler selection parameters and turns them into a
 * CDryCoolerQuery. The constructor runs initialize, which first calls initComponents to create the
 * combo boxes, filled from the data managers, and the formatted text fields, load defaults and
 * attach listeners, and then arranges everything in an operating-conditions group and a model
 * group. While the user edits, updateLiquidFlow recomputes the read-only liquid flow field from
 * capacity, the two liquid temperatures and the selected liquid's constants. liquidsChanged and
 * noiseTypeChanged decide which fields are editable or visible. getQuery reads every control,
 * looks up liquid constants, optionally validates and attaches discounts, using fields such as
 * m_objExecution, m_objFanVoltage and m_arrSelectedOptions that are inherited from CBaseQueryView.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor;
import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CDialogEvent;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IDialogListener;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CDryCoolerQuery;
import com.cytenor.helpman.data.persist.CCoilMaterial;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConstManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.helpman.data.persist.impl.COptionDefaultManager;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;
import com.cytenor.helpman.valid.CDryCoolerValidatorFactory;
import com.cytenor.measurement.CDimension;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

/**
 * Represents all parameters that can be set for Dry Cooler.
 */
public class CDryCoolerQueryView extends CBaseQueryView implements AncestorListener  {

    /**
     * Debug.
     */
    private static Debug debug = Debug.getDebug(CDryCoolerQueryView.class);
	/**
	 * Select refrigerant box
	 */
	JComboBox m_objLiquids;

	/**
	 * Select application box.
	 */
	private JComboBox m_objApplication;

	/**
	 * Label for distance.
	 */
	private JLabel m_objDistanceLabel;

    /**
     * Label for displaying measurement sysem appropriate abbreviation for distance.
     */
    private JLabel m_objDistanceAbbLabel;

	/**
	 * Textfield for capacity.
	 */
	private JFormattedTextField m_objTextCapacity;

	/**
	 * Textfield for liquid temperatures in.
	 */
	private JFormattedTextField m_objTextLiquidTempIn;


	/**
	 * Textfield for liquid temperatures out.
	 */
	private JFormattedTextField m_objTextLiquidTempOut;

	/**
	 * Textfield for liquid concentration
	 */
	private JFormattedTextField m_objTextLiquidConcentrate;

	/**
	 * Textfield for calculated liquid flow.
	 */
	private JFormattedTextField m_objTextLiquidVolume;

	/**
	 * Textfield for max liquid pressure drop.
	 */
	private JFormattedTextField m_objTextLiquidPressure;


	/**
	 * Text field for air temperature.
	 */
	private JFormattedTextField m_objTextAirTemp;

	
	/**
	 * Text field for hight above sea level.
	 */
	private JFormattedTextField m_objTextHightOboveSea;


	/**
	 * Text field for noise level.
	 */
	private JFormattedTextField m_objTextNoiseLevel;

	/**
	 * Text field for distance.
	 */
	private JFormattedTextField m_objTextDistance;
    
    /**
     * Created lazily by getCustomRefrigeranDetails; the same instance is edited in the custom
     * liquid dialog and read by getQuery and updateLiquidFlow, so values entered in the dialog
     * persist between openings.
     */
    CCustomRefrigeranDetails m_objCustomRefrigeranDetails = null;

	/**
	 * Noise type selector holding two CSubCoolingWraper entries with the IDs "Presure" and
	 * "Power"; its selection decides whether the distance row is shown.
	 */
	private JComboBox m_objNoiseType;

	/** 
	 * Constructor.
	 *
	 * @param objEnvironment environment.
	 *
	 * @exception EFailure if there is an exceptional erroe.
	 * @exception EDBFailure if there is an error in db layer.
	 */
	public CDryCoolerQueryView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
		// initialize runs only after the base constructor has returned, and it reads all its
		// modules by name from m_objEnvironment.
		super(objEnvironment);
		initialize();
		}


	/** 
	 * Returns a component of this view.
	 *
	 * @return  a component of this view.
	 */
	public Component getComponent() {
		// The panel itself is the embeddable component.
		return this;
		}

	/** 
	 * Acquires selected items; does nothing in this view.
	 *
	 * @param arrItems selected items.
	 */
	public void selectionAcquire(ArrayList arrItems) {
		}

	/**
	 * Returns mask of the required unit.
	 */
	public int getUnitCategory() {
		// The same value is passed to the product type lookups in initComponents and to
		// CProductTypesView, and initDefaultValues uses the same literal to load default options.
		return 5;
		}


		/**
		 * Returns actual dry cooler query.
		 *
		 * @return actual dry cooler query.
		 *
		 * @exception EInvalidParameters if query is not valid.
		 *
		 * @see CDryCoolerQuery
		 */
		public CBaseQuery getQuery() throws EInvalidParameters{
			// Always validates; callers that want an unvalidated snapshot use getQuery(false).
			return getQuery(true);
			}


		/**
		 * Returns actual dry cooler query.
		 *
		 * @return actual dry cooler query.
		 *
		 * @exception EInvalidParameters if validation is requested and query is not valid.
		 *
		 * @see CDryCoolerQuery
		 */
		public CBaseQuery getQuery(boolean bValidate) throws EInvalidParameters{
			// Every control is read at call time. The casts rely on the capacity, temperature,
			// height and distance fields holding Double values and on concentration and noise
			// holding Integer values, as the defaults set them; any other type raises
			// ClassCastException.
			CDryCoolerQuery objQuery = new CDryCoolerQuery();

			// The options list starts out as the default options that initDefaultValues loads.
			objQuery.setOptions(m_arrSelectedOptions);
			Double objCapacity = (Double) m_objTextCapacity.getValue();
			objQuery.setCapacity(objCapacity);
			String strLiquid = (String) m_objLiquids.getSelectedItem();
			objQuery.setLiquid(strLiquid);

			Double objAirTemp =  (Double) m_objTextAirTemp.getValue();
			objQuery.setAirTemperature(objAirTemp);

			// Items are the two CAirDirectionIntWraper entries built in initComponents, so the ID
			// is 0 or 1; the wrapper's toString is stored as the application key as well.
			CAirDirectionIntWraper objApplicationWrp = (CAirDirectionIntWraper) m_objApplication.getSelectedItem();
			Integer objApplication =  objApplicationWrp.getID();
			objQuery.setApplication(objApplication);
            objQuery.setApplicationKey(objApplicationWrp.toString());

			Double objHightAboveSea = (Double) m_objTextHightOboveSea.getValue();
			objQuery.setHeightAboveSealevel(objHightAboveSea);


			// The noise type is passed as the wrapper's string ID, "Presure" or "Power".
			CSubCoolingWraper objNoiseType = (CSubCoolingWraper) m_objNoiseType.getSelectedItem();
			objQuery.setNoiseType(objNoiseType.getID());

			Integer objNoiseValue = (Integer) m_objTextNoiseLevel.getValue();
			objQuery.setNoise(objNoiseValue);

			Double objDistance = (Double) m_objTextDistance.getValue();
			objQuery.setDistanceToProduct(objDistance);

			Double objLiquidTempIn = (Double) m_objTextLiquidTempIn.getValue();
			objQuery.setLiquidTempIn(objLiquidTempIn);

			Double objLiquidTempOut = (Double) m_objTextLiquidTempOut.getValue();
			objQuery.setLiquidTempOut(objLiquidTempOut);

			Integer objLiquidConcentrate = (Integer) m_objTextLiquidConcentrate.getValue();
			objQuery.setLiquidConcentration(objLiquidConcentrate);

			// The formatted value is read, like the other fields, not the raw text.
			Number objLiquidPressure = (Number) m_objTextLiquidPressure.getValue();
			// Reading through Number accepts any numeric type the formatter produces, and intValue
			// truncates, so a stored 90.7 is sent as 90.
			objQuery.setMaxLiquidPressureDrop(objLiquidPressure.intValue());

			// Exact, case-sensitive match on the item text; for this entry the constants come from
			// the user-entered custom details instead of the database.
			if ("Custom".equals(strLiquid)) {
				objQuery.setLiquidConstants(getCustomRefrigeranDetails().getConstant());
				}
			else{
				 try {
					CManagersFactory objFactory = CManagersFactory.getInstance();
					ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
					// Despite its name, nTempDiff is the mean of inlet and outlet temperature: the
					// defaults 40 and 25 give 32.5, the temperature at which the constants are
					// looked up for the given concentration.
					double nTempDiff = (objLiquidTempIn.doubleValue() + objLiquidTempOut.doubleValue())/2d;

					objQuery.setLiquidConstants(objManager.getConstant(strLiquid, objLiquidConcentrate.intValue(), nTempDiff));
					}
				catch( EDBFailure objEx) {
				    // A lookup failure is only logged; the query is still built and returned, with
				    // no liquid constants set.
				    debug.failure("Cannot get info for liquid " + strLiquid, objEx);
					}
                catch( ENotSuchDataObject objEx) {
				    debug.failure("Cannot get info for liquid " + strLiquid, objEx);
					}
				}
			// Items of the execution combo are CMaterialWraper objects created in initComponents,
			// one per coil material that has product types; the material supplies its ID, its
			// description and the object itself.
			CMaterialWraper objWraper = (CMaterialWraper) m_objExecution.getSelectedItem();
			CCoilMaterial objCoilMaterial = objWraper.getMaterial();
			objQuery.setCoilExecution(objCoilMaterial.getMaterialID());
			objQuery.setCoilExecutionMaterialDesc( objCoilMaterial.getMaterialDesc());
			objQuery.setCoilMaterial(objCoilMaterial);
			// Capacity and sound level tolerances come from the user selection details module, not
			// from controls on this panel.
			CSelectionRestDetailsModul objModul = (CSelectionRestDetailsModul) m_objEnvironment.getModule("user_selection_details_module");
			CDesktopSelectionRestDetails objDetails = objModul.getSelectionRestDetails();
			objQuery.setMinCapacityTolerance( objDetails.getMinCapCorFactor());
			objQuery.setMaxCapacityTolerance( objDetails.getMaxCapCorFactor());

			objQuery.setSoundLevelTolerance( objDetails.getSoundLevelDiff());
			
			// Collects the label text of every checked product type box; with none checked the set
			// is empty.
			Set setProductTypesID = new HashSet();
			Iterator iterator = m_objProductTypesView.getModels().iterator();
			while (iterator.hasNext() ) {
				JCheckBox element = (JCheckBox) iterator.next();
				if ( element.isSelected()) {
					setProductTypesID.add( element.getText());
					}
				
				}

			objQuery.setProductTypes( setProductTypesID);

			// Fan voltage items come from the inherited m_arrFanVoltages and are cast to
			// CAirDirectionIntWraper; only the ID goes into the query.
			CAirDirectionIntWraper objVoltage = (CAirDirectionIntWraper) m_objFanVoltage.getSelectedItem();
			objQuery.setFanVoltage( objVoltage.getID());

			// Validation runs after every field is filled, so the validator sees the complete
			// query; if it throws EInvalidParameters, discounts are never attached and no query is
			// returned.
			if ( bValidate) {
				CDryCoolerValidatorFactory.getStateValidator( objQuery).validate();
				}

			// get discount
			CDiscountsModule objDiscountsModule = (CDiscountsModule)m_objEnvironment.getModule("Discounts");
			// Discounts are attached last and take no part in validation.
			objQuery.setDiscounts(objDiscountsModule.getDiscounts());

			return objQuery; 
			}



		/** 
		 * Initialize dry cooler query view.
		 *
		 * @exception EFailure if there is an exceptional error.
		 * @exception EDBFailure if there is an error in db layer.
		 */
		private void initialize () throws EFailure, EDBFailure {
			debug.trace("init dry cooler query view");
			// The list must exist before initComponents runs, because initDefaultValues, called
			// from there, clears and refills it.
			m_arrSelectedOptions = new ArrayList();
			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			objTranslModule.getTranslator();
			CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");
			// The user's measurement system is stored for the base view; the same preference
			// module is handed to every unit label delegate below.
			m_objMeasureSystem = objMSPref.getMeasureSystem();

			// init gui components
			initComponents();

			// --------------------------------------- the look of the dialog -----------------------------------------------
			setLayout( new GridBagLayout());

			// Each unit label starts empty and is paired with a delegate for its dimension, the
			// user's measurement preferences and the translation module.
			JLabel objCapacityAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objCapacityDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.POWER , objTranslModule, objCapacityAbbLabel);
			
			JLabel objAirTempAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objAirTempDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.TEMPERATURE , objTranslModule, objAirTempAbbLabel);

			JLabel objLiquidTempInAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objLiquidTempInDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.TEMPERATURE , objTranslModule, objLiquidTempInAbbLabel);

			JLabel objLiquidTempOutAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objLiquidTempOutDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.TEMPERATURE , objTranslModule, objLiquidTempOutAbbLabel);

			JLabel objVolumeAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objVolumeDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.VOLUME , objTranslModule, objVolumeAbbLabel);


            // Kept in a field, unlike the other unit labels, because noiseTypeChanged hides and
            // shows it together with the distance label and field.
            m_objDistanceAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objDistanceDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.DISTANCE , objTranslModule, m_objDistanceAbbLabel);

			JLabel objHighAboveSeaAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objHigthAboveSeaDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.DISTANCE , objTranslModule, objHighAboveSeaAbbLabel);

			JLabel objLiquidFlowAbbLabel = new JLabel();			
			CMeasurementSystemLabelDelegate objLiquidFlowDelegate = new CMeasurementSystemLabelDelegate( objMSPref,  CDimension.LIQUID_FLOW , objTranslModule, objLiquidFlowAbbLabel);



			// The translation key is passed both as the initial label text and to the localizing
			// delegate.
			JLabel objCapLabel = new JLabel("capacity_label");
			CLocalizedLabelDelegate objLabelCapDelegate = new CLocalizedLabelDelegate(objCapLabel, objTranslModule, "capacity_label");
			
			JLabel objAirTempLabel = new JLabel("dry_cooler_selection_modul_view_airtemp");
			CLocalizedLabelDelegate objLabelAirTempDelegate = new CLocalizedLabelDelegate(objAirTempLabel, objTranslModule, "dry_cooler_selection_modul_view_airtemp");

			
			JLabel objLiquidLabel = new JLabel("dry_cooler_selection_modul_view_liquid");
			CLocalizedLabelDelegate objLabelLiquitdDelegate = new CLocalizedLabelDelegate(objLiquidLabel, objTranslModule, "dry_cooler_selection_modul_view_liquid");

			JLabel objLiquidTempInLabel = new JLabel("dry_cooler_selection_modul_view_liquidtempin");
			CLocalizedLabelDelegate objLabelLiquitdTempInDelegate = new CLocalizedLabelDelegate(objLiquidTempInLabel, objTranslModule, "dry_cooler_selection_modul_view_liquidtempin");
			
			JLabel objLiquidTempOutLabel = new JLabel("dry_cooler_selection_modul_view_liquidtempout");
			CLocalizedLabelDelegate objLabelLiquitdTempOutDelegate = new CLocalizedLabelDelegate(objLiquidTempOutLabel, objTranslModule, "dry_cooler_selection_modul_view_liquidtempout");

			JLabel objLiquidConcentrateLabel = new JLabel("dry_cooler_selection_modul_view_liquidconcentrate");
			CLocalizedLabelDelegate objLabelLiquitdConcentrateDelegate = new CLocalizedLabelDelegate(objLiquidConcentrateLabel, objTranslModule, "dry_cooler_selection_modul_view_liquidconcentrate");
			
			JLabel objLiquidVolumeLabel = new JLabel("dry_cooler_selection_modul_view_liquidflow");
			CLocalizedLabelDelegate objLabelLiquidFlowDelegate = new CLocalizedLabelDelegate(objLiquidVolumeLabel, objTranslModule, "dry_cooler_selection_modul_view_liquidflow");

			JLabel objLiquidPressureLabel = new JLabel("dry_cooler_selection_modul_view_liquidpressure");
			CLocalizedLabelDelegate objLabelLiquitdPressureDelegate = new CLocalizedLabelDelegate(objLiquidPressureLabel, objTranslModule, "dry_cooler_selection_modul_view_liquidpressure");

			JLabel objHigthLevelLabel = new JLabel("dry_cooler_selection_modul_hight_above_sea");
			CLocalizedLabelDelegate objLabelHigthLevelDelegate = new CLocalizedLabelDelegate(objHigthLevelLabel, objTranslModule, "dry_cooler_selection_modul_hight_above_sea");

			// Stored as a field for the same reason as m_objDistanceAbbLabel: it belongs to the
			// distance row that noiseTypeChanged toggles.
			m_objDistanceLabel = new JLabel("dry_cooler_selection_modul_distance");
			CLocalizedLabelDelegate objLabelDistanceDelegate = new CLocalizedLabelDelegate(m_objDistanceLabel, objTranslModule, "dry_cooler_selection_modul_distance");

			
			JLabel objApplicationLabel = new JLabel("dry_cooler_selection_modul_coil_application");
			CLocalizedLabelDelegate objInsulationLabelDelegate = new CLocalizedLabelDelegate(objApplicationLabel, objTranslModule, "dry_cooler_selection_modul_coil_application"); 

			JLabel objExecutionLabel = new JLabel("dry_cooler_selection_modul_view_execution");
			CLocalizedLabelDelegate objExecutionLabelDelegate = new CLocalizedLabelDelegate(objExecutionLabel, objTranslModule, "dry_cooler_selection_modul_view_execution"); 

			JLabel objModelsLabel = new JLabel("dry_cooler_selection_modul_view_models");
			// Unlike the other labels, this one uses CLinkLabelDelegate, which receives a second
			// key besides the label key.
			CLinkLabelDelegate objModelsLabelDelegate = new CLinkLabelDelegate(objModelsLabel, objTranslModule, "dry_cooler_selection_modul_view_models", "dry_cooler_selection_modul_view_models_url"); 

			JLabel objFanVoltageLabel = new JLabel("dry_cooler_selectio_modul_view_fan_voltage");
			CLocalizedLabelDelegate objFanVoltageLabelDelegate = new CLocalizedLabelDelegate(objFanVoltageLabel, objTranslModule, "dry_cooler_selectio_modul_view_fan_voltage"); 

			

			// create group for operating spec
			Border objLineBorder = BorderFactory.createLineBorder(Color.black);
			// The title key serves as the initial border title and is handed to
			// CLocalizedBorderDelegate together with the border and the panel.
			String strOperatingTitle = "dry_cooler_selection_modul_operating_conditions";
			TitledBorder objOperatingTitle = BorderFactory.createTitledBorder(objLineBorder, strOperatingTitle);
			JPanel objOperatingSpec = new JPanel( new GridBagLayout());
			objOperatingSpec.setBorder( objOperatingTitle);
			CLocalizedBorderDelegate objOperatingDelegate = new CLocalizedBorderDelegate( objOperatingTitle, objOperatingSpec, objTranslModule, strOperatingTitle);
						
			// Components are added in row order, mostly as label, field and unit label; the
			// CGBOptions strings decide where each lands in the grid.
			objOperatingSpec.add( objCapLabel, new CGBOptions( "f=h il=10"));
			objOperatingSpec.add( this.m_objTextCapacity, new CGBOptions("f=h il=10 wx=0.2"));
			objOperatingSpec.add( objCapacityAbbLabel, new CGBOptions("f=h a=w w=4 il=5"));
			objOperatingSpec.add( objAirTempLabel, new CGBOptions( "f=h il=10"));
			objOperatingSpec.add( this.m_objTextAirTemp, new CGBOptions("f=h il=10 wx=0.2"));
			objOperatingSpec.add(objAirTempAbbLabel, new CGBOptions("f=h il=5"));
			objOperatingSpec.add( new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));



			// The empty label takes the place of a unit label after the liquid combo.
			objOperatingSpec.add( objLiquidLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objLiquids, new CGBOptions("f=h il=10"));
			objOperatingSpec.add(new JLabel(""), new CGBOptions( "f=h il=5"));
			objOperatingSpec.add( objLiquidConcentrateLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objTextLiquidConcentrate, new CGBOptions("f=h il=10 wx=0.2"));
			// Concentration, pressure and noise use a plain CSwingValidatorAdaptor without a
			// dimension, so their units are fixed texts such as "%", "kPa" and "dB(A)" rather than
			// measurement delegates.
			objOperatingSpec.add( new JLabel("%"), new CGBOptions("f=h il=5"));



			objOperatingSpec.add( objHigthLevelLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objTextHightOboveSea, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( objHighAboveSeaAbbLabel, new CGBOptions("f=h il=5"));
			objOperatingSpec.add( new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));


			objOperatingSpec.add( objLiquidTempInLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objTextLiquidTempIn, new CGBOptions("f=h il=10"));
			objOperatingSpec.add(objLiquidTempInAbbLabel, new CGBOptions( "f=h il=5" ));
			objOperatingSpec.add( objLiquidVolumeLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objTextLiquidVolume, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( objLiquidFlowAbbLabel, new CGBOptions("f=h il=5"));



			// The noise row starts with the noise type combo in the place where other rows have a
			// label.
			objOperatingSpec.add( this.m_objNoiseType, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objTextNoiseLevel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( new JLabel("dB(A)"), new CGBOptions("f=h il=5"));
			objOperatingSpec.add( new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));




			objOperatingSpec.add( objLiquidTempOutLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objTextLiquidTempOut, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( objLiquidTempOutAbbLabel , new CGBOptions("f=h il=5"));
			objOperatingSpec.add( objLiquidPressureLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objTextLiquidPressure, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( new JLabel("kPa" ), new CGBOptions("f=h il=5"));




			// These three components form the distance row that noiseTypeChanged hides when the
			// noise type is "Power".
			objOperatingSpec.add( this.m_objDistanceLabel, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( m_objTextDistance, new CGBOptions("f=h il=10"));
			objOperatingSpec.add( this.m_objDistanceAbbLabel, new CGBOptions("f=h il=5"));
			objOperatingSpec.add( new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));


			// create group for model spec
			String strModelTitle = "dry_cooler_selection_modul_model_conditions";
			TitledBorder objModelTitle = BorderFactory.createTitledBorder(objLineBorder, strModelTitle);
			JPanel objModelSpec = new JPanel( new GridBagLayout());
			objModelSpec.setBorder( objModelTitle);
			CLocalizedBorderDelegate objModelDelegate = new CLocalizedBorderDelegate( objModelTitle, objModelSpec, objTranslModule, strModelTitle);
			// The model group holds coil execution, fan voltage, the options button, application
			// and the product type checkboxes.
			objModelSpec.add( objExecutionLabel, new CGBOptions("f=h a=w il=10"));
			objModelSpec.add( this.m_objExecution, new CGBOptions("f=h a=w il=10"));
			
			objModelSpec.add(objFanVoltageLabel, new CGBOptions("f=h il=5"));
			objModelSpec.add(this.m_objFanVoltage, new CGBOptions("f=h il=5"));
			

			objModelSpec.add(this.m_objButtomOptions, new CGBOptions("f=h a=w il=10"));
			objModelSpec.add( new JLabel(""), new CGBOptions("f=h a=w wx=1 w=rem"));

			objModelSpec.add( objApplicationLabel, new CGBOptions("f=h a=w il=10"));
			objModelSpec.add( this.m_objApplication, new CGBOptions("f=h a=w il=10"));
			objModelSpec.add( new JLabel(""), new CGBOptions("f=h a=w wx=1 w=rem"));
            
			objModelSpec.add( objModelsLabel, new CGBOptions("f=h a=w il=10 it=5"));
			
			objModelSpec.add( this.m_objProductTypesView, new CGBOptions("f=h a=w il=10 it=5"));			
			objModelSpec.add( new JLabel(""), new CGBOptions("f=h a=w wx=1 w=rem"));
			
			// add helpman logo
			URL objHelpmanLogo = getClass().getResource("/images/HelpmanLogoSmall.gif");
			JLabel objHelpmanLogoLabel = new JLabel();
			objHelpmanLogoLabel.setAlignmentY(0.5f);
			
			// getResource returns null when the image is not on the classpath; the label is then
			// added without an icon.
			if (objHelpmanLogo != null) {
				objHelpmanLogoLabel.setIcon( new ImageIcon( objHelpmanLogo));
				}

		
			// place all components on the panel
			add(m_objToolBar, new CGBOptions("f=h it=10 ib=10 wx=1"));
			// The panel stacks the toolbar and logo, then the operating group, the model group and
			// a final empty label.
			add(objHelpmanLogoLabel, new CGBOptions("ir=20 f=v a=e w=rem"));
			add(objOperatingSpec, new CGBOptions("f=h wx=1 w=rem"));
			add(objModelSpec, new CGBOptions("f=h wx=1 w=rem"));
			add( new JLabel(""), new CGBOptions("f=h wy=1 wx=1 w=rem"));
			}

		/** 
		 * Initialize components of this view.
		 *
		 * @exception EFailure if there is an exceptional error.
		 * @exception EDBFailure if there is an error in db layer.
		 */
		private void initComponents() throws EFailure, EDBFailure {
			// The toolbar is fixed in place and carries the button view that the root module
			// creates for this environment.
			m_objToolBar = new JToolBar();
			m_objToolBar.setFloatable(false);

			//Get button view from root module
			IComponentEmbedable objRMEmbedable = (IComponentEmbedable) m_objEnvironment.getModule("root_module");
			IButtonView objRMButtonView = objRMEmbedable.createButtonView(m_objEnvironment);
			m_objToolBar.add(objRMButtonView.getComponent());

			CManagersFactory objFactory = CManagersFactory.getInstance();
	debug.trace("Before loading liquids");
			ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
			// The liquid names come from the manager; everywhere in this view the selected item is
			// treated as a String.
			ArrayList arrLiquids = objManager.getAllLiquids();
	debug.trace("After loading liquids");
			m_objLiquids = new JComboBox(arrLiquids.toArray());
			// Registered before initDefaultValues, so liquidsChanged already runs if selecting the
			// default liquid changes the selection; the listener does not check the event's state
			// change, so deselection events call it too.
			m_objLiquids.addItemListener( new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					liquidsChanged();
					}
				});


			ArrayList arrMaterialWraper = new ArrayList();
			// Sorting the map keys gives the execution combo a stable order that does not depend
			// on map iteration.
			Map mapMaterials = objFactory.getCoilMaterialManager().getAllPersitentObjects();
			ArrayList arrMaterialIDs = new ArrayList( mapMaterials.keySet());
			Collections.sort( arrMaterialIDs);
			Iterator iter = arrMaterialIDs.iterator();
			while (iter.hasNext()) {
				Object objID = iter.next();

				CCoilMaterial element = (CCoilMaterial) mapMaterials.get( objID);
				int nMaterialID = element.getMaterialID();
			

				// Product types are requested for each material with this view's unit category and
				// the configured application name.
				IProductTypeManager objProductTypeManager = objFactory.getProductTypeManager(); 
				ArrayList  arrProductTypes = 
					objProductTypeManager.getProductTypes(
						getUnitCategory(), 
						nMaterialID, 
						CSystemConfigManager.getInstance( m_objEnvironment).getApplicationName());

				// Materials without any product type are left out of the combo; since
				// initDefaultValues selects index 0, at least one material must remain.
				if ( arrProductTypes.isEmpty()) {
					continue;
					}

				CMaterialWraper objWraper = new CMaterialWraper( element, m_objEnvironment);
				arrMaterialWraper.add( objWraper);
				}
			m_objExecution = new JComboBox( arrMaterialWraper.toArray());

			m_objFanVoltage = new JComboBox( m_arrFanVoltages);

			ArrayList arrNoiseTypes = new ArrayList();
			// The IDs "Presure" and "Power" are what getQuery passes on and what noiseTypeChanged
			// compares against.
			CSubCoolingWraper objPresureType = new CSubCoolingWraper("Presure", "helpman|application|air_condensor|application|sound_presure", m_objEnvironment);
			arrNoiseTypes.add(objPresureType);
			CSubCoolingWraper objPowerType = new CSubCoolingWraper("Power", "helpman|application|air_condensor|application|sound_power", m_objEnvironment);
			arrNoiseTypes.add(objPowerType);
			m_objNoiseType = new JComboBox( arrNoiseTypes.toArray());
			m_objNoiseType.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e ) {
					noiseTypeChanged();
					}
				});


			ArrayList arrApplication = new ArrayList();
			// IDs 0 and 1 are what getQuery sends as the application; initDefaultValues selects
			// the second entry.
			CAirDirectionIntWraper objHorWrp = new CAirDirectionIntWraper(new Integer(0), "helpman|application|air_condensor|application|horizontal", m_objEnvironment);
			arrApplication.add( objHorWrp);
			CAirDirectionIntWraper objVerWrp = new CAirDirectionIntWraper(new Integer(1), "helpman|application|air_condensor|application|vertical", m_objEnvironment);
			arrApplication.add( objVerWrp);
			m_objApplication = new JComboBox( arrApplication.toArray());
			// Passes this view and the same unit category 5 that getUnitCategory returns.
			m_objProductTypesView = new CProductTypesView( this, 5, true);

			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");

			//-------------------------------
			// Capacity
			//-------------------------------
			CDimension objCapacityDim = CDimension.POWER;
			// Each measured field follows the same pattern: a range validator from
			// CDryCoolerValidatorFactory, wrapped with a field name, dimension, measurement
			// preferences and translation module into the formatter of a JFormattedTextField, plus
			// a text delegate.
			IExtendedDataValidator objCapacityNumberValidator = CDryCoolerValidatorFactory.getCapacityValidator();
			CMeasurementSystemValidAdaptor objCapacitySwingAdaptor = new CMeasurementSystemValidAdaptor( "Capacity", objCapacityNumberValidator, objCapacityDim, objMSPref, objTranslModule);
			m_objTextCapacity = new JFormattedTextField( objCapacitySwingAdaptor);
			CMeasurementSystemTextDelegate objCapacityDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextCapacity);

			//---------------------------------------------------------------------
			//1 Liquid temp in
			//---------------------------------------------------------------------
			CDimension objLiquidTempInDim = CDimension.TEMPERATURE;
			IExtendedDataValidator objLiquidTempInNumberValidator = CDryCoolerValidatorFactory.getLiquidTempInValidator();
			CMeasurementSystemValidAdaptor objLiquidTempInSwingAdaptor =new CMeasurementSystemValidAdaptor( "LiquidTempIn", objLiquidTempInNumberValidator, objLiquidTempInDim, objMSPref, objTranslModule);
			m_objTextLiquidTempIn = new JFormattedTextField( objLiquidTempInSwingAdaptor);
			CMeasurementSystemTextDelegate objLiquidTempInDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextLiquidTempIn);



			//---------------------------------------------------------------------
			//2 Liquid temp out
			//---------------------------------------------------------------------
			CDimension objLiquidTempOutDim = CDimension.TEMPERATURE;
			IExtendedDataValidator objLiquidTempOutNumberValidator = CDryCoolerValidatorFactory.getLiquidTempOutValidator();
			CMeasurementSystemValidAdaptor objLiquidTempOutSwingAdaptor =new CMeasurementSystemValidAdaptor( "LiquidTempOut", objLiquidTempOutNumberValidator, objLiquidTempOutDim, objMSPref, objTranslModule);
			m_objTextLiquidTempOut = new JFormattedTextField( objLiquidTempOutSwingAdaptor);
			CMeasurementSystemTextDelegate objLiquidTempOutDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextLiquidTempOut);


			//-------------------------------
			// Air temp
			//-------------------------------
			CDimension objAirTempDim = CDimension.TEMPERATURE;
			IExtendedDataValidator objAirTempNumberValidator = CDryCoolerValidatorFactory.getAirTempValidator();
			CMeasurementSystemValidAdaptor objAirTempSwingAdaptor = new CMeasurementSystemValidAdaptor( "AirTemp", objAirTempNumberValidator, objAirTempDim, objMSPref, objTranslModule);
			m_objTextAirTemp = new JFormattedTextField( objAirTempSwingAdaptor);
			CMeasurementSystemTextDelegate objAirTempDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextAirTemp);



			
			//---------------------------------------------------------------------
			//Height above sea 
			//---------------------------------------------------------------------
			CDimension objHightOboveSeaDim = CDimension.DISTANCE;
			IExtendedDataValidator objHightOboveSeaNumberValidator = CDryCoolerValidatorFactory.getHeightAboveSeaLevelValidator();
			CMeasurementSystemValidAdaptor objHightOboveSeaSwingAdaptor =new CMeasurementSystemValidAdaptor( "HightOboveSea", objHightOboveSeaNumberValidator, objHightOboveSeaDim, objMSPref, objTranslModule);
			m_objTextHightOboveSea = new JFormattedTextField( objHightOboveSeaSwingAdaptor);
			CMeasurementSystemTextDelegate objHightOboveSeaDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextHightOboveSea);


			
			//---------------------------------------------------------------------
			//Distance to product  
			//---------------------------------------------------------------------
			CDimension objDistanceDim = CDimension.DISTANCE;
			IExtendedDataValidator objDistanceNumberValidator = CDryCoolerValidatorFactory.getDistanceToProductValidator();
			CMeasurementSystemValidAdaptor objDistanceSwingAdaptor =new CMeasurementSystemValidAdaptor( "Distance", objDistanceNumberValidator, objDistanceDim, objMSPref, objTranslModule);
			m_objTextDistance = new JFormattedTextField( objDistanceSwingAdaptor);
			CMeasurementSystemTextDelegate objDistanceDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextDistance);



			//---------------------------------------------------------------------
			//3. Liquid volume
			//---------------------------------------------------------------------
			CDimension objLiquidVolumeDim = CDimension.LIQUID_FLOW;
			// The flow field is computed, not typed, so it gets a plain Double number validator
			// and is made read-only below.
			CNumberValidator objLiquidVolumeNumberValidator = new CNumberValidator(Double.class);
			CMeasurementSystemValidAdaptor objLiquidVolumeSwingAdaptor =new CMeasurementSystemValidAdaptor( "LiquidFlow", objLiquidVolumeNumberValidator, objLiquidVolumeDim, objMSPref, objTranslModule);
			m_objTextLiquidVolume = new JFormattedTextField( objLiquidVolumeSwingAdaptor);
			m_objTextLiquidVolume.setEditable( false);
			CMeasurementSystemTextDelegate objLiquidVolumeDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextLiquidVolume);

			//---------------------------------------------------------------------
			//4. Liquid concentration
			//---------------------------------------------------------------------
			IExtendedDataValidator objLiquidConcetrValidator = CDryCoolerValidatorFactory.getLiquidConcntrValidator();
			// Concentration has no dimension and uses CSwingValidatorAdaptor directly; its unit is
			// the fixed "%" label.
			CSwingValidatorAdaptor objLiquidConcetrAdaptor = new CSwingValidatorAdaptor("LiquidConcentration", objLiquidConcetrValidator, objTranslModule);
			m_objTextLiquidConcentrate = new JFormattedTextField(objLiquidConcetrAdaptor);

			//---------------------------------------------------------------------
			//5. Max liquid pressure loss
			//---------------------------------------------------------------------
			IExtendedDataValidator objLiquidPressLossValidator = CDryCoolerValidatorFactory.getMaxPressureLossValidator();
			CSwingValidatorAdaptor objLiquidPressLossAdaptor = new CSwingValidatorAdaptor("MaxPressureLoss", objLiquidPressLossValidator, objTranslModule);
			m_objTextLiquidPressure = new JFormattedTextField(objLiquidPressLossAdaptor);


			//---------------------------------------------------------------------
			//6. NOISE
			//---------------------------------------------------------------------
			IExtendedDataValidator objNoiseValidator = CDryCoolerValidatorFactory.getNoiseValidator();
			CSwingValidatorAdaptor objNoiseAdaptor = new CSwingValidatorAdaptor("Noise", objNoiseValidator, objTranslModule);
			m_objTextNoiseLevel = new JFormattedTextField(objNoiseAdaptor);

			//--------------------------------------------------------------------- 
			// Select options
			//--------------------------------------------------------------------- 
			String strButtonOptions = "helpman|application|unit_selection_view|button_options";
			// The key is used both as the button text and for CLocalizedButtonDelegate.
			m_objButtomOptions = new JButton(strButtonOptions);
			CLocalizedButtonDelegate objLoacalizedDelegateOptions = new CLocalizedButtonDelegate(m_objButtomOptions, objTranslModule, strButtonOptions);
			// Pressing the options button calls actionShowOptions.
			m_objButtomOptions.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionShowOptions();
					}
				} );


			//--------------------------------------------------------------------- 
			// init dimension
			//--------------------------------------------------------------------- 
			initDimension();

			//--------------------------------------------------------------------- 
			// init text fields
			//--------------------------------------------------------------------- 
			initializeTextFieldsFormater();

			//--------------------------------------------------------------------- 
			// init default values
			//--------------------------------------------------------------------- 
			initDefaultValues();

			//--------------------------------------------------------------------- 
			// set Listeners
			//--------------------------------------------------------------------- 
			m_objLiquids.addActionListener( new ActionListener(){
				// Only the "Custom" entry opens the dialog; the details object is created first
				// because the dialog is built from the field, not from the return value.
				public void actionPerformed(ActionEvent e) {
					Object objSelectedLiquid = m_objLiquids.getSelectedItem();
					if ( !"Custom".equals( objSelectedLiquid)) {
						return;
						}
					getCustomRefrigeranDetails();
					// The dialog is modal, so this call returns only after the user closes it.
					new CCustomLiquidDialog(m_objCustomRefrigeranDetails);
					}
				} );
			// This listener and the property listeners below are attached after initDefaultValues,
			// so loading defaults triggers no recalculation except the explicit one at its end.
			m_objLiquids.addItemListener( new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					updateLiquidFlow();
					}
				} );
			// The listener does not filter by property name, so any bound property change of the
			// field, not only a new value, triggers a recalculation.
			m_objTextCapacity.addPropertyChangeListener( new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					updateLiquidFlow();
					}
				} );
			m_objTextLiquidTempIn.addPropertyChangeListener( new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					updateLiquidFlow();
					}
				} );
			m_objTextLiquidTempOut.addPropertyChangeListener( new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					updateLiquidFlow();
					}
				} );


// Registers this view for ancestor events so ancestorAdded can move focus to the capacity field.
addAncestorListener(this);
debug.trace("End of initialization of components");
			}



		private void initDimension() {
			// Width is set to 30 pixels and height is taken from the field's current preferred
			// height; concentration and air temperature get a minimum size, the other three a
			// preferred size.
			Dimension objPrefSizeLiquidConcentration = new Dimension();
			objPrefSizeLiquidConcentration.setSize( 30d, m_objTextLiquidConcentrate.getPreferredSize().getHeight());
			m_objTextLiquidConcentrate.setMinimumSize( objPrefSizeLiquidConcentration);

			Dimension objPrefSizeTemp = new Dimension();
			objPrefSizeTemp.setSize( 30d, m_objTextAirTemp.getPreferredSize().getHeight());
			m_objTextAirTemp.setMinimumSize( objPrefSizeTemp);

			Dimension objPrefSizeHumidity = new Dimension();
			objPrefSizeHumidity.setSize( 30d, m_objTextHightOboveSea.getPreferredSize().getHeight());
			m_objTextHightOboveSea.setPreferredSize( objPrefSizeHumidity);

			Dimension objNoiseLevel = new Dimension();
			objNoiseLevel.setSize( 30d, m_objTextNoiseLevel.getPreferredSize().getHeight());
			m_objTextNoiseLevel.setPreferredSize( objNoiseLevel);

			Dimension objPrefDistance = new Dimension();
			objPrefDistance.setSize( 30d, m_objTextDistance.getPreferredSize().getHeight());
			m_objTextDistance.setPreferredSize( objPrefDistance);

			}


		/** 
		 * Fill text fields with default values.
		 *
		 * @exception EFailure if there is an exceptional error.
		 * @exception EDBFailure if there is an error in db layer.
		 */
		protected void initDefaultValues() throws EFailure, EDBFailure {


			// Clearing first makes repeated calls restore exactly the category 5 defaults instead
			// of appending to earlier selections.
			m_arrSelectedOptions.clear();
			List arrDefaultOptions = COptionDefaultManager.getInstance().getAllDefaultOptionsByCategory(5);
			m_arrSelectedOptions.addAll(arrDefaultOptions);

			m_objProductTypesView.reset();

			// setSelectedIndex throws IllegalArgumentException on an empty combo, so the execution
			// and fan voltage combos need at least one entry.
			m_objExecution.setSelectedIndex( 0);
			// Index 1 is the application entry with ID 1.
			m_objApplication.setSelectedIndex( 1);

			m_objNoiseType.setSelectedIndex(0);
			m_objFanVoltage.setSelectedIndex( 0);
			CManagersFactory objFactory = CManagersFactory.getInstance();
			ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
			// Changing the selection here fires liquidsChanged, which may lock or unlock the
			// concentration field; any value it sets there is replaced by 30 a few lines below,
			// while its editable flag stays.
			m_objLiquids.setSelectedItem(objManager.getDefaultLiquid());

			// These defaults feed the first flow calculation: capacity 100, temperatures 40 and
			// 25, concentration 30.
			m_objTextCapacity.setValue(new Double(100));
			m_objTextLiquidTempIn.setValue(new Double(40));
			m_objTextLiquidTempOut.setValue(new Double(25));
			m_objTextLiquidConcentrate.setValue(new Integer(30));
			m_objTextLiquidPressure.setValue(new Integer(90));
			// Overwritten by updateLiquidFlow at the end unless the liquid constant lookup fails,
			// in which case this value remains.
			m_objTextLiquidVolume.setValue(new Double(1));
			m_objTextAirTemp.setValue(new Double(20));
			m_objTextHightOboveSea.setValue(new Double(0));
			m_objTextNoiseLevel.setValue(new Integer(70));
			m_objTextDistance.setValue(new Double(10));

			// Needed because the flow listeners are attached only after this method returns.
			updateLiquidFlow();
			}

		/**
		*  Initialize Formatters.
		*/
		private void initializeTextFieldsFormater() {
	debug.trace("initializeTextFieldsFormater()");
			
			
			// capacity
			m_objTextCapacity.setInputVerifier( m_objTextVerifier);

			// The same shared verifier is installed on each editable field; the read-only liquid
			// flow field gets none.
			m_objTextLiquidTempIn.setInputVerifier( m_objTextVerifier);
			m_objTextLiquidTempOut.setInputVerifier( m_objTextVerifier);
			m_objTextAirTemp.setInputVerifier( m_objTextVerifier);
			
			m_objTextLiquidConcentrate.setInputVerifier(m_objTextVerifier);
			m_objTextLiquidPressure.setInputVerifier( m_objTextVerifier);

			m_objTextHightOboveSea.setInputVerifier( m_objTextVerifier);

			m_objTextNoiseLevel.setInputVerifier( m_objTextVerifier);

			m_objTextDistance.setInputVerifier( m_objTextVerifier);
			}


		//---------------------------------------------------
		// Modal dialog for editing the custom liquid
		//---------------------------------------------------
		class CCustomLiquidDialog implements IDialogListener {
			//--------------Members--------------------------------------------
			private JDialog m_objDimensionDialog;
			/**
			 * The custom details panel; set to null once the dialog closes, so each dialog object
			 * serves a single showing.
			 */
			private CCustomRefrigeranDetails m_objDimensionDialogView;
			//-----------------------------------------------------------------
			public CCustomLiquidDialog(CCustomRefrigeranDetails objDimensionDialogView) {
				m_objDimensionDialogView = objDimensionDialogView;
				// The constructor shows the dialog at once.
				show();
				}

			private void show() {
				debug.trace("ShowDimensions()");
				// The listener is registered before the dialog opens, so OK and Cancel from the
				// details view reach this object.
				m_objDimensionDialogView.addListener( this);
				// The root frame is read from the context property "root_frame" and used as the
				// dialog's owner and as the reference for its bounds.
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				m_objDimensionDialog = new JDialog(objRootFrame);

				//dialog is modal
				m_objDimensionDialog.setModal(true);

				// Closing the window counts as Cancel; the event argument is null.
				m_objDimensionDialog.addWindowListener( new WindowAdapter () {
					public void windowClosing(WindowEvent e) {
						pressedCancel( null);
						}
					});

				// title from trasnlation
				CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
				String strDialogTitle = objTranslModule.getTranslator().translate("helpman|application|dimension_dialog|dimensions_label");
				m_objDimensionDialog.setTitle( strDialogTitle);


				// place component view
				Container objContPane = m_objDimensionDialog.getContentPane();
				objContPane.setLayout(new BorderLayout());
				// "Center" is the same string as BorderLayout.CENTER.
				objContPane.add(m_objDimensionDialogView.getComponent(), "Center");


				// set bounds for the dialog
				m_objDimensionDialog.setBounds(CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(), 300, 220));

				// make visible
				m_objDimensionDialog.setVisible(true);
				}

			/**
			 * OK removes the listener, closes the dialog and recalculates the flow, so the edited
			 * custom constants take effect when "Custom" is selected.
			 */
			public void pressedOk(CDialogEvent objEvent) {
				m_objDimensionDialogView.removeListener( this);
				m_objDimensionDialogView = null;
				desposeDialog();
				updateLiquidFlow();
				}

			/**
			 * Cancel does the same cleanup but does not recalculate; edits already made in the
			 * shared details object are not rolled back here.
			 */
			public void pressedCancel(CDialogEvent objEvent) {
				m_objDimensionDialogView.removeListener( this);
				m_objDimensionDialogView = null;
				desposeDialog();
				}

			/**
			 * Hides and disposes the dialog and drops the reference.
			 */
			private void desposeDialog() {
				m_objDimensionDialog.setVisible(false);
				m_objDimensionDialog.dispose();
				m_objDimensionDialog = null;
				}
			}

		/**
		 * Lazy creation; every caller gets the same instance.
		 */
		final CCustomRefrigeranDetails getCustomRefrigeranDetails() {
			if ( m_objCustomRefrigeranDetails  == null) {
				m_objCustomRefrigeranDetails = new CCustomRefrigeranDetails( m_objEnvironment);
				}
			return m_objCustomRefrigeranDetails;
			}

		/**
		 * Panel with one checkbox per fin spacing value, all checked at first;
		 * getSelectedFinSpaing returns the checked values as Doubles.
		 */
		public static class CFinSpacingView extends JPanel {
			private CEnvironment m_objEnvironment;
			private ArrayList m_arrCheckBoxes;
			final CDryCoolerQueryView m_objQueryView;
			public CFinSpacingView( CDryCoolerQueryView objQueryView, CEnvironment objEnvironment) {
				m_objQueryView = objQueryView;
				m_objEnvironment = objEnvironment;
				initialize();
				}
			private void initialize() {
				m_arrCheckBoxes = new ArrayList();

				setLayout( new FlowLayout( FlowLayout.LEFT));
				ArrayList arrFinSpacing = getAllFinSpacing();
				
				Iterator iterator = arrFinSpacing.iterator();
				while (iterator.hasNext() ) {
					Double element = (Double) iterator.next();

					// Double.toString gives texts such as "2.0" and "12.0", which Double.valueOf
					// in getSelectedFinSpaing parses back to the same values.
					JCheckBox objCheckBox = new JCheckBox( element.toString());
					objCheckBox.setSelected( true);
					m_arrCheckBoxes.add( objCheckBox);
					add( objCheckBox);
					}
				}
            /**
             * Returns an empty set when nothing is checked; being a set, it holds each value once.
             */
            public Set getSelectedFinSpaing() {
				Set setSelected = new HashSet();
				Iterator iterator = m_arrCheckBoxes.iterator();
				while (iterator.hasNext() ) {
					JCheckBox element = (JCheckBox) iterator.next();
					if (element.isSelected() ) {
						String strText = element.getText();
						setSelected.add( Double.valueOf( strText));
						}
					}
				return setSelected;
				}
			/**
			 * The list is fixed at 2, 4, 7, 8, 10 and 12, and a warning is logged on every call.
			 */
			private ArrayList getAllFinSpacing() {
debug.warning("static initialize...Must be dynamic");
				ArrayList arrFins = new ArrayList();
				arrFins.add( new Double(2));
				arrFins.add( new Double(4));
				arrFins.add( new Double(7));
				arrFins.add( new Double(8));
				arrFins.add( new Double(10));
				arrFins.add( new Double(12));
				return arrFins;
				}
			}
		/**
		 * Computes capacity * 3600 / (RHOw * CPw/1000 * (inlet - outlet)) and stores it in the
		 * read-only flow field. Called by the liquid item listener, the three property listeners,
		 * initDefaultValues and the custom dialog's OK.
		 */
		final void updateLiquidFlow() {
debug.trace("updateLiquidFlowwwwwwwwwwwwwwwwwwwwwwwwwwww()");

			// The temperatures are read as Number, while capacity and concentration must be Double
			// and Integer.
			Number objL1 = (Number) m_objTextLiquidTempIn.getValue();
			Number objL2 = (Number) m_objTextLiquidTempOut.getValue();
			String strLiquid = (String ) m_objLiquids.getSelectedItem();
			Double objCapacity = (Double) m_objTextCapacity.getValue();
			Integer objLiquidConcentrate = (Integer) m_objTextLiquidConcentrate.getValue();
			// The constants are looked up at the mean liquid temperature, as in getQuery.
			double nTempDiff = (objL1.doubleValue() + objL2.doubleValue())/2d;
			try {
				ILiquidRefrConst objLequidRefrConst = null;
				// Same branch as in getQuery: the custom details for "Custom", otherwise the
				// manager by name, concentration and mean temperature.
				if ( "Custom".equals( strLiquid)) {
					CCustomRefrigeranDetails objDetails = getCustomRefrigeranDetails();
					objLequidRefrConst = objDetails.getConstant();
					}
				else {	
					CManagersFactory objFactory = CManagersFactory.getInstance();
					ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
					objLequidRefrConst = objManager.getConstant(strLiquid, objLiquidConcentrate.intValue(), nTempDiff);
					}
				// Example with assumed constants RHOw 1000 and CPw 4186 and the defaults: 100*3600
				// = 360000, 1000*4.186*15 = 62790, so the flow is about 5.73. Equal inlet and
				// outlet temperatures make the divisor zero, and double division then yields
				// Infinity, or NaN if capacity is zero too.
				double nLiquidFlow = objCapacity * 3600/ (objLequidRefrConst.getRHOw()* (objLequidRefrConst.getCPw()/1000d) *(objL1.doubleValue() - objL2.doubleValue()));
				m_objTextLiquidVolume.setValue( new Double( nLiquidFlow));
				}
			catch( ENotSuchDataObject objEx) {
				// A missing liquid entry shows a translated warning; the flow field keeps its
				// previous value.
				debug.failure("Cannot calculate liquid flow.", objEx);
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				String strErrorMessage = objTranslator.translate("helpman|applicarion|dry_cooler|calcule_liquid_flow_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");

				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
				// -1 equals JOptionPane.DEFAULT_OPTION; the dialog's buttons come from this
				// one-element options array.
				String [] arr = {strButtonName};
				JOptionPane.showOptionDialog( objRootFrame,
					strErrorMessage,
					strErrorTitle, -1, JOptionPane.WARNING_MESSAGE, null, arr, null);
				}
			catch( EDBFailure objEx) {
				// Database failures take the same path with a different message key.
				debug.failure("Cannot calculate liquid flow.", objEx);
				JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				String strErrorMessage = objTranslator.translate("helpman|applicarion|dry_cooler|calcule_liquid_flow|db_error");
				String strErrorTitle = objTranslator.translate("helpman|application|warning");

				String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
				String [] arr = {strButtonName};
				JOptionPane.showOptionDialog( objRootFrame,
					strErrorMessage,
					strErrorTitle, -1, JOptionPane.WARNING_MESSAGE, null, arr, null);
				}
			}
		/**
		 * Hides the distance label, field and unit label for the "Power" noise type and shows them
		 * for any other, then lays out the panel again.
		 */
		final void noiseTypeChanged() {
			CSubCoolingWraper objNoiseType = (CSubCoolingWraper) m_objNoiseType.getSelectedItem();
			// Compares the wrapper's ID, so it matches the "Power" wrapper built in initComponents
			// whatever its displayed text is.
			if ( "Power".equals(objNoiseType.getID())) {
				m_objDistanceLabel.setVisible(false);
				m_objTextDistance.setVisible(false);
				m_objDistanceAbbLabel.setVisible(false);
				}
			else {
				m_objDistanceLabel.setVisible(true);
				m_objTextDistance.setVisible(true);
				m_objDistanceAbbLabel.setVisible(true);
				}
			repaitnView();
			}
		/**
		 * Decides whether the concentration field is editable and what value it shows, based on
		 * the selected liquid name and its fixed concentration.
		 */
		public void liquidsChanged() {
			String strLiquid = (String ) m_objLiquids.getSelectedItem();
			int nFixed = -1;
			try {
				CManagersFactory objFactory = CManagersFactory.getInstance();
				ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
				// The constants are fetched at concentration 30 and temperature 4 only to read the
				// fixed concentration; if the lookup fails, nFixed stays -1.
				ILiquidRefrConst objLequidRefrConst = objManager.getConstant(strLiquid, 30, 4d);
				// Only the sign matters below: any fixed concentration of 0 or more locks the
				// field at 100, not at the fixed value.
				nFixed= (int) objLequidRefrConst.getFixedConcentration();
				}
			catch (ENotSuchDataObject objEx) {
				debug.failure( objEx);

				}
			catch( EDBFailure objEx) {
				debug.failure( objEx);
				}
			// Water and custom, compared case-insensitively, are always locked whatever the lookup
			// returned; other liquids without a fixed concentration become editable.
			if (!"water".equalsIgnoreCase( strLiquid) && !"custom".equalsIgnoreCase( strLiquid) && nFixed < 0) {
				// If the field is already editable the user's value is kept; only a switch from a
				// locked liquid resets it to 30.
				if ( m_objTextLiquidConcentrate.isEditable()) {
					return;
					}
				m_objTextLiquidConcentrate.setValue( new Integer(30));
				m_objTextLiquidConcentrate.setEditable( true);

				}
			else {
				// Example: choosing water makes the field read-only and shows 100.
				m_objTextLiquidConcentrate.setEditable( false);
				m_objTextLiquidConcentrate.setValue( new Integer(100));
				}
			repaitnView();
			}
		/**
		 * Lays out, revalidates and repaints, so components whose visibility changed are placed
		 * again.
		 */
		private void repaitnView() {
			doLayout(); 
			validate();
			repaint();
			}

		/**
		 * Returns the selected liquid name, for example "Custom" when the user-defined liquid is
		 * chosen.
		 */
		protected String getSelectedRefrigerant() {
			String strRefrigerant = (String ) m_objLiquids.getSelectedItem();
			return strRefrigerant;
			}

		public void ancestorAdded(AncestorEvent event) {
				// Runs when this panel or an ancestor is added or made visible, so the capacity
				// field gets focus each time the view appears.
				m_objTextCapacity.requestFocus();
			}

		public void ancestorMoved(AncestorEvent event) {
			}

		public void ancestorRemoved(AncestorEvent event) {
			}
	}
