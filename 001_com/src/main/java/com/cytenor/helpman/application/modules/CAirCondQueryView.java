/*
 * Builds the air condenser selection form and turns what the user entered into a
 * CAirCondenserQuery. The constructor runs initialize, which first creates the shared collections
 * and then calls initComponents. initComponents creates the widgets, the five section views and
 * the validators, and ends with initDefaultValues before the two titled panels are laid out. The
 * section views report enable and disable changes through stateChanged, which keeps
 * m_setActiveSectionsView current. That set drives two things: initCoilExecution cuts the coil
 * materials down to those that suit the refrigerants of every active section, and initSubcooling
 * offers "Yes" only while exactly one section is active. getQuery reads each widget into a new
 * query, can validate it, and then adds discounts.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.data.logical.CAirCondenserQuery;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CRequestSectionData;
import com.cytenor.helpman.data.persist.CCoilMaterial;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICoilMaterialManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.helpman.data.persist.impl.COptionDefaultManager;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;
import com.cytenor.helpman.valid.CAirCondenserValidatorFactory;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.swing.CMeasurementSystemLabelDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemTextDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLinkLabelDelegate;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
 * Implements IStateListener so each CSectionView can report its enable state through stateChanged,
 * and AncestorListener so focus can move to the first section once the panel is shown.
 */
public class CAirCondQueryView extends CBaseQueryView implements IStateListener, AncestorListener
{
  /**
   * Logger for this class; getQuery uses it for a parse failure and initCoilExecution uses it for
   * database and internal errors.
   */
  private static Debug debug = Debug.getDebug( CAirCondQueryView.class );

  /**
   * Number of CSectionView columns created in initComponents, numbered 1 to 5; only the first is
   * switched on by default.
   */
  private final static int SECTION_COUNT = 5;

  // GUI
  private JComboBox m_objSubCooling; // sub cooling
  /**
   * Holds two CAirDirectionIntWraper items with IDs 0 (horizontal) and 1 (vertical);
   * initDefaultValues selects index 1.
   */
  private JComboBox m_objApplication; // air direction
  /**
   * Holds CSubCoolingWraper items with IDs "Presure" and "Power"; choosing "Power" makes
   * noiseTypeChanged hide the distance row.
   */
  private JComboBox m_objNoiseType;
  /**
   * Filled in initComponents with one JCheckBox per product type of category 1, labelled with the
   * type name.
   */
  private ArrayList m_arrProductTypesChecks; // product types j-check boxes
  /**
   * All SECTION_COUNT section views in creation order, so index 0 is section 1; the layout and
   * getQuery iterate it in this order.
   */
  private ArrayList m_arrSections;
  /**
   * Section views currently switched on. stateChanged and initDefaultValues maintain it, and its
   * size decides which sub-cooling choices are offered.
   */
  private Set m_setActiveSectionsView; // active sub view

  /**
   * Its formatter is a measurement-system adaptor, and getQuery casts its value to Double.
   */
  private JFormattedTextField m_objTextAirTemp;
  private JFormattedTextField m_objTextSubCoolingTemp;
  /**
   * Altitude field, read as Double by getQuery; its default is 0.
   */
  private JFormattedTextField m_objTextHightOboveSea;
  /**
   * Uses a plain validator adaptor, and getQuery casts its value to Integer; its default is 70.
   */
  private JFormattedTextField m_objTextNoiseLevel;
  /**
   * Distance field, read as Double; noiseTypeChanged hides it together with its two labels for the
   * "Power" noise type.
   */
  private JFormattedTextField m_objTextDistance;

  /**
   * The distance caption and unit label are kept as fields only so noiseTypeChanged can toggle
   * them.
   */
  private JLabel m_objDistanceLabel;
  private JLabel m_objDistanceAbbLabel;
  /**
   * The sub-cooling caption and unit label are kept as fields so updateSubCoolingTemp can show or
   * hide them with the value field.
   */
  private JLabel m_objSubCoolingDTLabel;
  private JLabel m_objSubCoolingTempAbbLabel;

  /**
   * Maximum liquid pressure drop, read by getQuery as Number and truncated with intValue; its
   * default is 90.
   */
  private JFormattedTextField m_objTextLiquidPressure;
  /**
   * The liquid pressure caption and unit label share visibility with the sub-cooling temperature
   * field.
   */
  private JLabel m_objLiquidPressureLabel;
  private JLabel m_objLiquidPressureAbbLabel;


  /**
   * Lets base class setup run before initialize, because initialize reads m_objEnvironment and
   * fills fields the base class declares. Modules "resource_module", "user_module", "root_module"
   * and "user_selection_details_module" are looked up by name, and a failed lookup or a wrong
   * module type surfaces as an exception.
   */
  public CAirCondQueryView( CEnvironment objEnvironment ) throws EFailure, EDBFailure
  {
    super( objEnvironment );
    initialize();
  }


  /**
   * The view is its own embeddable component.
   */
  public Component getComponent()
  {
    return this;
  }


  /**
   * Fixed category 1 for air condensers; the same literal is passed for default options, product
   * type lookups and CProductTypesView.
   */
  public int getUnitCategory()
  {
    return ( 1 );
  }


  /**
   * Always throws, so callers must not ask this view for a refrigerant; refrigerants come per
   * section through CRequestSectionData.
   */
  protected String getSelectedRefrigerant()
  {
    throw new UnsupportedOperationException( "Not implemented in AC" );
  }


  /**
   * Deliberately empty: this view ignores acquired selections.
   */
  public void selectionAcquire( ArrayList arrItems )
  {
    // for air condenser not implemented
  }


  /**
   * Same as getQuery(true), so the state validator runs before the query is returned.
   */
  public CBaseQuery getQuery() throws EInvalidParameters
  {
    return ( getQuery( true ) );
  }


  /**
   * Builds a new query on each call. Every field is read through casts to the wrapper and value
   * types created in initComponents, so those types must stay in step. When bValidate is true,
   * EInvalidParameters from the state validator reaches the caller after all user fields are set
   * but before discounts are attached.
   */
  public CBaseQuery getQuery( boolean bValidate ) throws EInvalidParameters
  {
    CAirCondenserQuery objQuery = new CAirCondenserQuery();
    // The list is passed as it is; initDefaultValues refills it with the category defaults.
    objQuery.setOptions( m_arrSelectedOptions );

    //==== fill in the query
    // 1st valid thermal data
    Double objAirTemp = (Double) m_objTextAirTemp.getValue();
    objQuery.setAirTemperature( objAirTemp );

    // noise type
    CSubCoolingWraper objNoiseType = (CSubCoolingWraper) m_objNoiseType.getSelectedItem();
    // The noise type is sent as the wrapper ID string, "Presure" or "Power".
    objQuery.setNoiseType( objNoiseType.getID() );

    Integer objNoiseValue = (Integer) m_objTextNoiseLevel.getValue();
    objQuery.setNoise( objNoiseValue );

    // distance to product
    Double objDistance = (Double) m_objTextDistance.getValue();
    // Distance is read even when the "Power" noise type hides its field, so the query still
    // carries the last entered value.
    objQuery.setDistanceToProduct( objDistance );

    // hight over sea level
    Double objHightAboveSea = (Double) m_objTextHightOboveSea.getValue();
    objQuery.setHeightAboveSealevel( objHightAboveSea );

    // execution
    CMaterialWraper objWraper = (CMaterialWraper) m_objExecution.getSelectedItem();
    // Takes the material from the selected wrapper; its numeric ID, not the wrapper, goes into the
    // query.
    CCoilMaterial objCoilMaterial = objWraper.getMaterial();
    objQuery.setCoilExecution( objCoilMaterial.getMaterialID() );

    // application
    CAirDirectionIntWraper objApplicationWrp = (CAirDirectionIntWraper) m_objApplication.getSelectedItem();
    // The ID is 0 for horizontal and 1 for vertical, as set up in initComponents.
    Integer objApplication = objApplicationWrp.getID();
    objQuery.setApplication( objApplication );

    // 3rd sub-cooling
    CSubCoolingWraper objWrp = (CSubCoolingWraper) m_objSubCooling.getSelectedItem();
    String strSubCooling = objWrp.getValue();
    // Only the "Yes" choice enables the circuit and reads a temperature difference; "No" sends
    // false and 0.0.
    if (strSubCooling.equals( "Yes" ))
    {
      objQuery.setSubCoolCircuit( true );

      // conve value to number. conversion is needed
      String strSubCoolingDt = m_objTextSubCoolingTemp.getText();
      CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule( "resource_module" );
      NumberFormat objFormat = NumberFormat.getInstance( objTranslModule.getLocale() );
      try
      {
        // A ParseException occurs only when the text does not start with a number; it is logged
        // and sub-cooling is then left unset on the query.
        Number objNumber = objFormat.parse( strSubCoolingDt );
        objQuery.setSubCooling( objNumber.doubleValue() );
      }
      catch (ParseException e)
      {
        debug.impossible( "The error must be caught by validator in JFormattedField", e );
      }
    }
    else
    {
      // Sub-cooling off is sent as circuit false with a difference of 0.0.
      objQuery.setSubCoolCircuit( false );
      objQuery.setSubCooling( 0.0 );
    }

    // voltage
    CAirDirectionIntWraper objVoltage = (CAirDirectionIntWraper) m_objFanVoltage.getSelectedItem();
    // Fan voltage items are CAirDirectionIntWraper objects, and only their ID is passed on.
    objQuery.setFanVoltage( objVoltage.getID() );

    // 5th user correction factors
    CSelectionRestDetailsModul objModul = (CSelectionRestDetailsModul) m_objEnvironment
        .getModule( "user_selection_details_module" );
    // Capacity tolerances and the sound level difference come from the user's selection details,
    // not from this form.
    CDesktopSelectionRestDetails objDetails = objModul.getSelectionRestDetails();
    objQuery.setMinCapacityTolerance( objDetails.getMinCapCorFactor() );
    objQuery.setMaxCapacityTolerance( objDetails.getMaxCapCorFactor() );
    objQuery.setSoundLevelTolerance( objDetails.getSoundLevelDiff() );

    // sections
    ArrayList arrSections = new ArrayList();
    // Walks all sections in index order and keeps the enabled ones, so the list is ordered by
    // section number regardless of the active set.
    for (int i = 0; i < m_arrSections.size(); i++)
    {
      CSectionView objView = (CSectionView) m_arrSections.get( i );
      if (objView.isSectionEnable() == false)
        continue;

      CRequestSectionData objSectionData = objView.getSectionData();
      arrSections.add( objSectionData );
    }
    objQuery.setSections( arrSections );

    // product types
    Set setProductTypesID = new HashSet();
    // Each selected check box in the product types view contributes its label text, and duplicates
    // collapse because a HashSet collects them.
    for (Iterator iterator = m_objProductTypesView.getModels().iterator(); iterator.hasNext();)
    {
      JCheckBox element = (JCheckBox) iterator.next();
      if (element.isSelected() == true)
      {
        setProductTypesID.add( element.getText() );
      }
    }
    objQuery.setProductTypes( setProductTypesID );

    // pressure loss
    Number objLiquidPressure = (Number) m_objTextLiquidPressure.getValue();
    // Only read when sub-cooling is "Yes" is not enforced here; the formatted value is read, like
    // the other fields, not the raw text.
    objQuery.setMaxLiquidPressureDrop( objLiquidPressure.intValue() );

    // Validation sees the query before discounts are set on it.
    if (bValidate)
    {
      CAirCondenserValidatorFactory.getStateValidator( objQuery ).validate();
    }

    // discounts
    CDiscountsModule objDiscountsModule = (CDiscountsModule) m_objEnvironment.getModule( "Discounts" );
    // Discounts come from the "Discounts" module and are attached after the optional validation.
    objQuery.setDiscounts( objDiscountsModule.getDiscounts() );

    return ( objQuery );
  }


  /**
   * Creates the active-section set and the options list before anything else, because
   * initComponents ends in initDefaultValues, which clears both; without them that call would
   * throw NullPointerException.
   */
  private void initialize() throws EFailure, EDBFailure
  {
    m_setActiveSectionsView = new HashSet();
    m_arrSelectedOptions = new ArrayList();

    // get the environment
    CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule( "resource_module" );
    objTranslModule.getTranslator();
    CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule) m_objEnvironment.getModule( "user_module" );
    objMSPref.getMeasureSystem();

    // sub cooling
    m_objSubCoolingTempAbbLabel = new JLabel();
    // The unit label starts empty; its text is left to the measurement-system delegate given the
    // label, the preferences, the translator and the temperature dimension.
    new CMeasurementSystemLabelDelegate( objMSPref, CDimension.TEMPERATURE, objTranslModule, m_objSubCoolingTempAbbLabel );

    // The pressure unit is fixed text and gets no measurement-system delegate, which matches the
    // plain validator adaptor used for this field.
    m_objLiquidPressureAbbLabel = new JLabel("kPa");

    // distance
    m_objDistanceAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate( objMSPref, CDimension.DISTANCE, objTranslModule, m_objDistanceAbbLabel );

    // capacity
    JLabel objCapacityAbbLabel = new JLabel();
    // Unit label for the capacity row of the sections grid.
    new CMeasurementSystemLabelDelegate( objMSPref, CDimension.POWER, objTranslModule, objCapacityAbbLabel );

    // air temp
    JLabel objAirTempAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate( objMSPref, CDimension.TEMPERATURE, objTranslModule, objAirTempAbbLabel );

    // condensing temp
    JLabel objEvapTempAbbLabel = new JLabel();
    // Unit label for the condensing temperature row of the sections grid.
    new CMeasurementSystemLabelDelegate( objMSPref, CDimension.TEMPERATURE, objTranslModule, objEvapTempAbbLabel );

    // height
    JLabel objHighAboveSeaAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate( objMSPref, CDimension.DISTANCE, objTranslModule, objHighAboveSeaAbbLabel );

    // other
    JLabel objCapLabel = new JLabel( "air_condenser_selectio_modul_view_capacity_label" );
    new CLocalizedLabelDelegate( objCapLabel, objTranslModule, "air_condenser_selectio_modul_view_capacity_label" );
    JLabel objAirTempLabel = new JLabel( "air_condenser_selectio_modul_view_airtemp" );
    new CLocalizedLabelDelegate( objAirTempLabel, objTranslModule, "air_condenser_selectio_modul_view_airtemp" );
    JLabel objSectionNoLabel = new JLabel( "air_condenser_selectio_modul_view_section_nomber" );
    new CLocalizedLabelDelegate( objSectionNoLabel, objTranslModule, "air_condenser_selectio_modul_view_section_nomber" );
    JLabel objCondTempLabel = new JLabel( "air_condenser_selectio_modul_view_condensing_temp" );
    new CLocalizedLabelDelegate( objCondTempLabel, objTranslModule, "air_condenser_selectio_modul_view_condensing_temp" );
    JLabel objRfrgLabel = new JLabel( "air_condenser_selectio_modul_view_refrigerant" );
    new CLocalizedLabelDelegate( objRfrgLabel, objTranslModule, "air_condenser_selectio_modul_view_refrigerant" );
    JLabel objHigthLevelLabel = new JLabel( "air_condenser_selectio_modul_hight_above_sea" );
    new CLocalizedLabelDelegate( objHigthLevelLabel, objTranslModule, "air_condenser_selectio_modul_view_hight_above_sea" );

    m_objDistanceLabel = new JLabel( "air_condenser_selectio_modul_distance" );
    new CLocalizedLabelDelegate( m_objDistanceLabel, objTranslModule, "air_condenser_selectio_modul_distance" );

    JLabel objCoilExecutionLabel = new JLabel( "air_condenser_selectio_modul_coil_execution" );
    new CLocalizedLabelDelegate( objCoilExecutionLabel, objTranslModule, "air_condenser_selectio_modul_coil_execution" );

    JLabel objApplicationLabel = new JLabel( "air_condenser_selectio_modul_coil_application" );
    new CLocalizedLabelDelegate( objApplicationLabel, objTranslModule, "air_condenser_selectio_modul_coil_application" );

    JLabel objSubCoolingLabel = new JLabel( "air_condenser_selectio_modul_coil_subcooling" );
    new CLocalizedLabelDelegate( objSubCoolingLabel, objTranslModule, "air_condenser_selectio_modul_coil_subcooling" );

    m_objSubCoolingDTLabel = new JLabel( "air_condenser_selectio_modul_coil_subcooling_dt" );
    new CLocalizedLabelDelegate( m_objSubCoolingDTLabel, objTranslModule, "air_condenser_selectio_modul_coil_subcooling_dt" );
    
    m_objLiquidPressureLabel = new JLabel( "dry_cooler_selection_modul_view_liquidpressure" );
    new CLocalizedLabelDelegate( m_objLiquidPressureLabel, objTranslModule, "dry_cooler_selection_modul_view_liquidpressure" );

    // A link label delegate receives both a text key and a URL key for the models caption.
    JLabel objModelsLabel = new JLabel( "air_condenser_selectio_modul_view_models" );
    new CLinkLabelDelegate( objModelsLabel, objTranslModule, "air_condenser_selectio_modul_view_models",
        "air_condenser_selectio_modul_view_models_url" );
    
    JLabel objFanVoltageLabel = new JLabel( "air_condenser_selectio_modul_view_fan_voltage" );
    new CLocalizedLabelDelegate( objFanVoltageLabel, objTranslModule, "air_condenser_selectio_modul_view_fan_voltage" );

    // components
    initComponents();

    // *** SELECTION BORDER ***
    setLayout( new GridBagLayout() );
    // One black line border serves as the base of both titled panel borders.
    Border objLineBorder = BorderFactory.createLineBorder( Color.black );

    //operating conditions
    String strOperatingTitle = "air_condenser_selection_modul_operating_conditions";
    // The title is created with the key as its text, and the localized border delegate gets the
    // border, its panel and that key.
    TitledBorder objOperatingTitle = BorderFactory.createTitledBorder( objLineBorder, strOperatingTitle );
    JPanel objOperatingSpec = new JPanel( new GridBagLayout() );
    objOperatingSpec.setBorder( objOperatingTitle );
    new CLocalizedBorderDelegate( objOperatingTitle, objOperatingSpec, objTranslModule, strOperatingTitle );

    // sections
    JPanel objSections = new JPanel( new GridBagLayout() );
    // Sections grid: column 0 holds row captions, column 1 holds unit labels, and section views
    // start at column 2 spanning four rows. For example, i = 0 gives "x=2 y=1 f=h h=4 il=10" and i
    // = 4 gives x=6.
    objSections.add( objSectionNoLabel, new CGBOptions( "x=0 y=1 f=h il=10 it=5" ) );
    JLabel objEmptyLabel = new JLabel( "" );
    objSections.add( objEmptyLabel, new CGBOptions( "x=1 y=1 f=h" ) );
    for (int i = 0; i < m_arrSections.size(); i++)
    {
      CSectionView objSectionView = (CSectionView) m_arrSections.get( i );
      objSections.add( objSectionView, new CGBOptions( new StringBuffer( "x=" ).append( i + 2 ).append( " y=1 f=h h=4 il=10" )
          .toString() ) );
    }
    // Rows 2 to 4 name the values each section column shows: capacity with its unit, refrigerant,
    // and condensing temperature with its unit.
    objSections.add( objCapLabel, new CGBOptions( "x=0 y=2 f=h il=10 it=8" ) );
    objSections.add( objCapacityAbbLabel, new CGBOptions( "x=1 y=2 f=h il=5 it=8" ) );
    objSections.add( objRfrgLabel, new CGBOptions( "x=0 y=3 f=h il=10 it=8" ) );
    objSections.add( objCondTempLabel, new CGBOptions( "x=0 y=4 f=h il=10 it=8" ) );
    objSections.add( objEvapTempAbbLabel, new CGBOptions( "x=1 y=4 f=h il=5 it=8" ) );

    // The whole sections grid is the first entry of the operating conditions panel.
    objOperatingSpec.add( objSections, new CGBOptions( "f=h h=4" ) );

    // air temp
    objOperatingSpec.add( objAirTempLabel, new CGBOptions( "f=h il=10 it=5" ) );
    // Only the air temperature field gets a small horizontal weight, so it can widen when the
    // panel grows.
    objOperatingSpec.add( m_objTextAirTemp, new CGBOptions( "f=h il=10 it=5 wx=0.2" ) );
    objOperatingSpec.add( objAirTempAbbLabel, new CGBOptions( "f=h it=5" ) );
    objEmptyLabel = new JLabel( "" );
    // An empty filler label ends each row of the operating panel and takes the remaining width.
    objOperatingSpec.add( objEmptyLabel, new CGBOptions( "f=h wx=1 w=rem" ) );
    // hight over sea level
    objOperatingSpec.add( objHigthLevelLabel, new CGBOptions( "f=h il=10 it=8" ) );
    objOperatingSpec.add( m_objTextHightOboveSea, new CGBOptions( "f=h il=10 it=8" ) );
    objOperatingSpec.add( objHighAboveSeaAbbLabel, new CGBOptions( "f=h it=8" ) );
    objEmptyLabel = new JLabel( "" );
    objOperatingSpec.add( objEmptyLabel, new CGBOptions( "f=h wx=1 w=rem" ) );
    // noise type
    objOperatingSpec.add( m_objNoiseType, new CGBOptions( "f=h il=10 it=8" ) );
    objOperatingSpec.add( m_objTextNoiseLevel, new CGBOptions( "f=h il=10 it=8" ) );
    // Noise unit is fixed text and is not localized or converted.
    objOperatingSpec.add( new JLabel( "dB(A)" ), new CGBOptions( "f=h it=8" ) );
    objEmptyLabel = new JLabel( "" );
    objOperatingSpec.add( objEmptyLabel, new CGBOptions( "f=h wx=1 w=rem" ) );
    // distance to product
    objOperatingSpec.add( m_objDistanceLabel, new CGBOptions( "f=h it=8 il=10" ) );
    objOperatingSpec.add( m_objTextDistance, new CGBOptions( "f=h it=8 il=10" ) );
    objOperatingSpec.add( m_objDistanceAbbLabel, new CGBOptions( "f=h it=8" ) );
    objEmptyLabel = new JLabel( "" );
    objOperatingSpec.add( objEmptyLabel, new CGBOptions( "f=h wx=1 w=rem" ) );

    // 2nd part
    String strModelTitle = "air_condensor_selection_modul_model_conditions";
    // Second titled panel for coil execution, fan voltage, application, sub-cooling and models.
    TitledBorder objModelTitle = BorderFactory.createTitledBorder( objLineBorder, strModelTitle );
    JPanel objSecondPart = new JPanel( new GridBagLayout() );
    objSecondPart.setBorder( objModelTitle );
    new CLocalizedBorderDelegate( objModelTitle, objSecondPart, objTranslModule, strModelTitle );

    // execution
    objSecondPart.add( objCoilExecutionLabel, new CGBOptions( "f=h il=10 a=w" ) );
    // The execution combo box is created in initComponents, but its items are replaced by
    // initCoilExecution.
    objSecondPart.add( m_objExecution, new CGBOptions( "f=h il=5" ) );
    objSecondPart.add( objFanVoltageLabel, new CGBOptions( "f=h il=5" ) );
    objSecondPart.add( m_objFanVoltage, new CGBOptions( "f=h il=5" ) );
    // The options button opens the option selection through actionShowOptions.
    objSecondPart.add( m_objButtomOptions, new CGBOptions( "f=h il=5" ) );    
    objEmptyLabel = new JLabel( "" );
    objSecondPart.add( objEmptyLabel, new CGBOptions( "f=h w=rem" ) );

    objSecondPart.add( objApplicationLabel, new CGBOptions( "f=h il=10 a=w" ) );
    objSecondPart.add( m_objApplication, new CGBOptions( "f=h il=5" ) );
    objEmptyLabel = new JLabel( "" );
    objSecondPart.add( objEmptyLabel, new CGBOptions( "f=h w=rem" ) );

    // Sub-cooling row: the temperature difference field and its labels follow the Yes/No choice
    // through updateSubCoolingTemp.
    objSecondPart.add( objSubCoolingLabel, new CGBOptions( "f=h il=10 a=w" ) );
    objSecondPart.add( m_objSubCooling, new CGBOptions( "f=h il=5" ) );
    objSecondPart.add( m_objSubCoolingDTLabel, new CGBOptions( "f=h il=10" ) );
    objSecondPart.add( m_objTextSubCoolingTemp, new CGBOptions( "f=h il=10" ) );
    objSecondPart.add( m_objSubCoolingTempAbbLabel, new CGBOptions( "f=h il=5" ) );

    // Liquid pressure shares the sub-cooling row and the same visibility switch.
    objSecondPart.add( m_objLiquidPressureLabel, new CGBOptions( "f=h il=10" ) );
    objSecondPart.add( m_objTextLiquidPressure, new CGBOptions( "f=h il=10" ) );
    objSecondPart.add( m_objLiquidPressureAbbLabel, new CGBOptions( "f=h il=5" ) );
    objEmptyLabel = new JLabel( "" );
    objSecondPart.add( objEmptyLabel, new CGBOptions( "f=h w=rem" ) );

    objSecondPart.add( objModelsLabel, new CGBOptions( "f=h il=10 a=w" ) );
    // The product types view takes the rest of its row and all spare horizontal weight.
    objSecondPart.add( m_objProductTypesView, new CGBOptions( "f=h il=5 a=w wx=1 w=rem" ) );

    // images
    URL objHelpmanLogo = getClass().getResource( "/images/HelpmanLogoSmall.gif" );

    // Logo label; it stays without an icon when the resource cannot be found.
    JLabel objHelpmanLogoLabel = new JLabel();
    objHelpmanLogoLabel.setAlignmentY( 0.5f );
    if (objHelpmanLogo != null)
    {
      objHelpmanLogoLabel.setIcon( new ImageIcon( objHelpmanLogo ) );
    }

    // permanent attach
    add( m_objToolBar, new CGBOptions( "f=h it=10 ib=10 wx=1" ) );
    add( objHelpmanLogoLabel, new CGBOptions( "ir=20 f=v a=e w=rem" ) );

    // Both titled panels stretch horizontally, each on its own row.
    add( objOperatingSpec, new CGBOptions( "f=h a=w wx=1 w=rem" ) );
    add( objSecondPart, new CGBOptions( "f=h a=w wx=1 w=rem" ) );

    objEmptyLabel = new JLabel( "" );
    // A final empty label takes all vertical weight so the panels stay at the top.
    add( objEmptyLabel, new CGBOptions( "f=h wy=1 w=rem" ) );
  }


  /**
   * Method initComponents. Initialize queries component
   * @throws EFailure
   * @throws EDBFailure
   */
  private void initComponents() throws EFailure, EDBFailure
  {
    // The tool bar stays fixed in the view because floating is turned off.
    m_objToolBar = new JToolBar();
    m_objToolBar.setFloatable( false );

    // The "root_module" module must implement IComponentEmbedable; the button view it creates is
    // the first tool bar entry.
    IComponentEmbedable objRMEmbedable = (IComponentEmbedable) m_objEnvironment.getModule( "root_module" );
    IButtonView objRMButtonView = objRMEmbedable.createButtonView( m_objEnvironment );
    m_objToolBar.add( objRMButtonView.getComponent() );

    // a. execution
    CManagersFactory objFactory = CManagersFactory.getInstance();
    // At first the combo box holds every stored coil material; initDefaultValues then calls
    // initCoilExecution, which refilters the list by active sections.
    ArrayList arrMaterialWraper = new ArrayList();

    // interate through materials and fill the unit types
    // this set all allowed materials. Another check will filter the materials based on
    // selected sections and their refrigerants
    Map mapMaterials = objFactory.getCoilMaterialManager().getAllPersitentObjects();
    for (Iterator iter = mapMaterials.values().iterator(); iter.hasNext();)
    {
      CCoilMaterial element = (CCoilMaterial) iter.next();

      CMaterialWraper objWraper = new CMaterialWraper( element, m_objEnvironment );
      arrMaterialWraper.add( objWraper );
    }
    // The execution combo box is created from the wrapped materials.
    m_objExecution = new JComboBox( arrMaterialWraper.toArray() );

    // b. voltages
    m_objFanVoltage = new JComboBox( m_arrFanVoltages );

    // c. product types. get category of air condenser
    m_arrProductTypesChecks = new ArrayList();
    // Product types are looked up by category 1 and the configured application name.
    IProductTypeManager objProductTypeManager = objFactory.getProductTypeManager();
    ArrayList arrProductTypes = objProductTypeManager.getProductTypesByCategory( 1,
        CSystemConfigManager.getInstance( m_objEnvironment ).getApplicationName() );
    for (Iterator iterator = arrProductTypes.iterator(); iterator.hasNext();)
    {
      CProductType element = (CProductType) iterator.next();
      m_arrProductTypesChecks.add( new JCheckBox( element.getType() ) );
    }

    // d. sub cooling
    ArrayList arrSubCooling = new ArrayList();
    // Initial Yes/No model. initSubcooling later swaps it for one built from new wrapper objects,
    // and the code compares these IDs as strings.
    CSubCoolingWraper objYesWrp = new CSubCoolingWraper( "Yes", "helpman|application|air_condensor|subcooling|yes", m_objEnvironment );
    arrSubCooling.add( objYesWrp );
    CSubCoolingWraper objNoWrp = new CSubCoolingWraper( "No", "helpman|application|air_condensor|subcooling|no", m_objEnvironment );
    arrSubCooling.add( objNoWrp );

    // Any item change re-runs the visibility switch for the sub-cooling and liquid pressure
    // fields.
    m_objSubCooling = new JComboBox( arrSubCooling.toArray() );
    m_objSubCooling.addItemListener( new ItemListener()
    {
      public void itemStateChanged( ItemEvent e )
      {
        CAirCondQueryView.this.updateSubCoolingTemp();
      }
    } );

    // e. noise type
    ArrayList arrNoiseTypes = new ArrayList();
    // Noise types reuse CSubCoolingWraper only as an ID-plus-key holder, with IDs "Presure" and
    // "Power".
    CSubCoolingWraper objPresureType = new CSubCoolingWraper( "Presure", "helpman|application|air_condensor|application|sound_presure",
        m_objEnvironment );
    arrNoiseTypes.add( objPresureType );
    CSubCoolingWraper objPowerType = new CSubCoolingWraper( "Power", "helpman|application|air_condensor|application|sound_power",
        m_objEnvironment );
    arrNoiseTypes.add( objPowerType );

    m_objNoiseType = new JComboBox( arrNoiseTypes.toArray() );
    // A change of noise type shows or hides the distance row and lays the view out again.
    m_objNoiseType.addItemListener( new ItemListener()
    {
      public void itemStateChanged( ItemEvent e )
      {
        CAirCondQueryView.this.noiseTypeChanged();
      }
    } );

    // f. application
    ArrayList arrApplication = new ArrayList();
    // Application IDs 0 and 1 are what getQuery sends on.
    CAirDirectionIntWraper objHorWrp = new CAirDirectionIntWraper( new Integer( 0 ),
        "helpman|application|air_condensor|application|horizontal", m_objEnvironment );
    arrApplication.add( objHorWrp );
    CAirDirectionIntWraper objVerWrp = new CAirDirectionIntWraper( new Integer( 1 ),
        "helpman|application|air_condensor|application|vertical", m_objEnvironment );
    arrApplication.add( objVerWrp );

    m_objApplication = new JComboBox( arrApplication.toArray() );

    // g. sections
    m_arrSections = new ArrayList();
    // Creates sections numbered 1 to 5 and registers this view as each one's state listener, so
    // later enable toggles arrive at stateChanged.
    for (int i = 0; i < SECTION_COUNT; i++)
    {
      CSectionView objSectionView = new CSectionView( m_objEnvironment, i + 1, this );
      objSectionView.addStateListener( this );
      // setSectionState fires no state event (the check box's setSelected sends no action
      // event), so stateChanged does not run here; initDefaultValues fills the active set.
      if (i == 0)
        objSectionView.setSectionState( true );
      // List order equals section number order, which getQuery and the layout rely on.
      m_arrSections.add( objSectionView );
    }

    // h. models
    m_objProductTypesView = new CBaseQueryView.CProductTypesView( this, 1, true );

    // i. Air Temp
    CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule( "resource_module" );
    CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule) m_objEnvironment.getModule( "user_module" );
    CDimension objAirTempDim = CDimension.TEMPERATURE;
    // The air temperature validator from the factory is wrapped in a measurement adaptor with the
    // temperature dimension. That adaptor becomes the field's formatter.
    IExtendedDataValidator objAirTempNumberValidator = CAirCondenserValidatorFactory.getAirTempValidator();
    CMeasurementSystemValidAdaptor objAirTempSwingAdaptor = new CMeasurementSystemValidAdaptor( "AirTemp",
        objAirTempNumberValidator, objAirTempDim, objMSPref, objTranslModule );

    // The text delegate is kept only in a local; the field is given to it at construction.
    m_objTextAirTemp = new JFormattedTextField( objAirTempSwingAdaptor );
    CMeasurementSystemTextDelegate objAirTempTextDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule,  m_objTextAirTemp);

    // j. Sub Cooling Temp
    CDimension objSubCoolingDim = CDimension.TEMPERATURE;
    // Sub-cooling temperature uses the same adaptor-and-delegate pattern as air temperature, with
    // its own validator.
    IExtendedDataValidator objSubCoolingNumberValidator = CAirCondenserValidatorFactory.getSubcoolingTempValidator();
    CMeasurementSystemValidAdaptor objSubCoolingSwingAdaptor = new CMeasurementSystemValidAdaptor( "SubCooling",
        objSubCoolingNumberValidator, objSubCoolingDim, objMSPref, objTranslModule );
    m_objTextSubCoolingTemp = new JFormattedTextField( objSubCoolingSwingAdaptor );
    CMeasurementSystemTextDelegate objSubCoolingTextDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule,
         m_objTextSubCoolingTemp );
    
    // k. liquid pressure
    IExtendedDataValidator objLiquidPressLossValidator = CAirCondenserValidatorFactory.getMaxPressureLossValidator();
    // Maximum pressure loss uses a plain validator adaptor with no dimension, so its value is not
    // tied to the measurement system.
    CSwingValidatorAdaptor objLiquidPressLossAdaptor = new CSwingValidatorAdaptor( "MaxPressureLoss", objLiquidPressLossValidator, objTranslModule );
    m_objTextLiquidPressure = new JFormattedTextField(objLiquidPressLossAdaptor);

    // l. Hight Over Sea Level
    CDimension objHightOboveSeaDim = CDimension.DISTANCE;
    // Altitude is validated as a distance through the measurement adaptor.
    IExtendedDataValidator objHightOboveSeaNumberValidator = CAirCondenserValidatorFactory.getHeightAboveSeaLevelValidator();
    CMeasurementSystemValidAdaptor objHightOboveSeaSwingAdaptor = new CMeasurementSystemValidAdaptor( "HightOboveSea",
        objHightOboveSeaNumberValidator, objHightOboveSeaDim, objMSPref, objTranslModule );
    m_objTextHightOboveSea = new JFormattedTextField( objHightOboveSeaSwingAdaptor );
    CMeasurementSystemTextDelegate objHightOboveSeaTextDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule,
        m_objTextHightOboveSea );

    // m. distance to product
    CDimension objDistanceDim = CDimension.DISTANCE;
    // Distance to product is validated through its own factory validator and the distance
    // dimension.
    IExtendedDataValidator objDistanceNumberValidator = CAirCondenserValidatorFactory.getDistanceToProductValidator();
    CMeasurementSystemValidAdaptor objDistanceSwingAdaptor = new CMeasurementSystemValidAdaptor( "Distance",
        objDistanceNumberValidator, objDistanceDim, objMSPref, objTranslModule );
    m_objTextDistance = new JFormattedTextField( objDistanceSwingAdaptor );
    CMeasurementSystemTextDelegate objDistanceTextDelegate = new CMeasurementSystemTextDelegate( objMSPref, objTranslModule, m_objTextDistance );

    // n. noise
    IExtendedDataValidator objNoiseValidator = CAirCondenserValidatorFactory.getNoiseValidator();
    // Noise level uses a plain validator adaptor, which gives the Integer value that getQuery
    // casts to.
    CSwingValidatorAdaptor objNoiseAdaptor = new CSwingValidatorAdaptor( "Noise", objNoiseValidator, objTranslModule );
    m_objTextNoiseLevel = new JFormattedTextField( objNoiseAdaptor );

    // ----------------------------------------

    initDimension();
    
    // Verifiers can only be attached once every formatted field exists.
    initializeTextFieldsFormater();

    // Must come after all fields, sections, combo boxes and the product types view are created,
    // because it sets values on all of them.
    initDefaultValues();
    
    // The button text starts as the key, and the localized button delegate gets the button and
    // that key.
    String strButtonOptions = "helpman|application|unit_selection_view|button_options";
    m_objButtomOptions = new JButton( strButtonOptions );
    CLocalizedButtonDelegate objLocalizedDelegate = new CLocalizedButtonDelegate(m_objButtomOptions, objTranslModule, strButtonOptions);
    // Clicking the button opens the option selection through actionShowOptions.
    m_objButtomOptions.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        CAirCondQueryView.this.actionShowOptions();
      }
    });

    // Registers for ancestor events so ancestorAdded can move focus once the panel is placed in a
    // window hierarchy.
    addAncestorListener( this );
  }


  /**
   * <br />Method: initDimension
   * Description: Initalizes dimensions for text fields
   */
  private void initDimension()
  {
    // tempeparature
    Dimension objPrefSizeTemp = new Dimension();
    // Each field keeps its own preferred height, while its preferred width is fixed at 30 pixels.
    objPrefSizeTemp.setSize( 30.0, m_objTextAirTemp.getPreferredSize().getHeight() );
    m_objTextAirTemp.setPreferredSize( objPrefSizeTemp );

    // sub cooling dt
    Dimension objPrefSizeTempDiff = new Dimension();
    objPrefSizeTempDiff.setSize( 30.0, m_objTextSubCoolingTemp.getPreferredSize().getHeight() );
    m_objTextSubCoolingTemp.setPreferredSize( objPrefSizeTempDiff );

    // hight over sea level
    Dimension objPrefSizeHumidity = new Dimension();
    objPrefSizeHumidity.setSize( 30.0, m_objTextHightOboveSea.getPreferredSize().getHeight() );
    m_objTextHightOboveSea.setPreferredSize( objPrefSizeHumidity );

    // noise level
    Dimension objNoiseLevel = new Dimension();
    objNoiseLevel.setSize( 30.0, m_objTextNoiseLevel.getPreferredSize().getHeight() );
    m_objTextNoiseLevel.setPreferredSize( objNoiseLevel );

    // distance to product
    Dimension objPrefDistance = new Dimension();
    objPrefDistance.setSize( 30.0, m_objTextDistance.getPreferredSize().getHeight() );
    m_objTextDistance.setPreferredSize( objPrefDistance );
    
    // max pressure loss
    Dimension objTextLiquidPressure = new Dimension();
    // The pressure field gets the same 30-pixel width as the other value fields.
    objTextLiquidPressure.setSize( 30.0, m_objTextLiquidPressure.getPreferredSize().getHeight() );
    m_objTextLiquidPressure.setPreferredSize( objTextLiquidPressure );
  }


  /**
   * <br />Method: initializeTextFieldsFormater
   * Description: Set verifiers for all text fields
   */
  private void initializeTextFieldsFormater()
  {
    debug.trace( "initializeTextFieldsFormater()" );

    // One shared verifier instance from the base class guards all six formatted fields.
    m_objTextAirTemp.setInputVerifier( m_objTextVerifier );
    m_objTextSubCoolingTemp.setInputVerifier( m_objTextVerifier );
    m_objTextHightOboveSea.setInputVerifier( m_objTextVerifier );
    m_objTextNoiseLevel.setInputVerifier( m_objTextVerifier );
    m_objTextDistance.setInputVerifier( m_objTextVerifier );
    m_objTextLiquidPressure.setInputVerifier( m_objTextVerifier );

  }


  /**
   * <br />Method: initDefaultValues
   * Description: Initializes the default values of all components on GUI
   * @throws EDBFailure
   * @throws EFailure
   */
  protected void initDefaultValues() throws EFailure, EDBFailure
  {
    // Clearing first means repeated resets do not pile up duplicate default options.
    m_arrSelectedOptions.clear();
    // Default options are those stored for category 1.
    List arrDefaultOptions = COptionDefaultManager.getInstance().getAllDefaultOptionsByCategory( 1 );
    m_arrSelectedOptions.addAll( arrDefaultOptions );
    
    // init product types
    m_objProductTypesView.reset();

    // init air direction
    m_objApplication.setSelectedIndex( 1 );

    // The first fan voltage is the default.
    m_objFanVoltage.setSelectedIndex( 0 );

    // sections
    m_setActiveSectionsView.clear();
    // Resets every section, re-enables only section 1 and rebuilds the active set by hand, because
    // setSectionState fires no state event.
    for (int i = 0; i < m_arrSections.size(); i++)
    {
      CSectionView objSectionView = (CSectionView) m_arrSections.get( i );
      objSectionView.initDefaultValues();
      if (i == 0)
      {
        objSectionView.setSectionState( true );
        m_setActiveSectionsView.add( objSectionView );
      }
    }

    // With exactly one active section, initSubcooling offers both choices, so the next check finds
    // two items and selects "No".
    initSubcooling();

    // liquid pressure
    m_objTextLiquidPressure.setValue(new Integer(90));
    
    // sub cooling temp
    m_objTextSubCoolingTemp.setValue( new Double( 4 ) );
    // With two items, index 1 is "No"; with only one item, "No" is the sole entry at index 0.
    int nSubCoolingItemCount = m_objSubCooling.getItemCount();
    if (nSubCoolingItemCount > 1)
    {
      m_objSubCooling.setSelectedIndex( 1 ); // set no
    }
    else
    {
      m_objSubCooling.setSelectedIndex( 0 );
    }

    // air temperature
    m_objTextAirTemp.setValue( new Double( 25 ) );

    // hight over sea level
    m_objTextHightOboveSea.setValue( new Double( 0 ) );

    // noise hight
    m_objTextNoiseLevel.setValue( new Integer( 70 ) );

    // distance to product
    m_objTextDistance.setValue( new Double( 10 ) );

    // init coil execution
    initCoilExecution();
  }


  /**
   * Method contained code that is execute when sub cooling combo box state is changed
   */
  private void updateSubCoolingTemp()
  {
    // Shows the temperature difference and liquid pressure components only when the selected ID is
    // "Yes", and hides them otherwise.
    CSubCoolingWraper objYesWrp = (CSubCoolingWraper) m_objSubCooling.getSelectedItem();
    if (objYesWrp.getID().equals( "Yes" ))
    {
      m_objSubCoolingDTLabel.setVisible( true );
      m_objTextSubCoolingTemp.setVisible( true );
      m_objSubCoolingTempAbbLabel.setVisible( true );
      
      m_objLiquidPressureLabel.setVisible(true);
      m_objTextLiquidPressure.setVisible(true);
      m_objLiquidPressureAbbLabel.setVisible(true);
    }
    else
    {
      m_objSubCoolingDTLabel.setVisible( false );
      m_objTextSubCoolingTemp.setVisible( false );
      m_objSubCoolingTempAbbLabel.setVisible( false );
      
      m_objLiquidPressureLabel.setVisible(false);
      m_objTextLiquidPressure.setVisible(false);
      m_objLiquidPressureAbbLabel.setVisible(false);
    }
  }


  /**
   * Method: repaitnView
   */
  private void repaitnView()
  {
    // Lays the view out again after visibility changes so hidden fields free their space.
    doLayout();
    validate();
    repaint();
  }


  /**
   * Builds section data from the active set. HashSet order is unspecified, so the list is not
   * sorted by section number; disabled sections are skipped even when still in the set.
   */
  private ArrayList getActiveSections()
  {
    ArrayList arrSections = new ArrayList();
    for (Iterator iter = m_setActiveSectionsView.iterator(); iter.hasNext();)
    {
      CSectionView objView = (CSectionView) iter.next();
      if (objView.isSectionEnable() == false)
        continue;

      CRequestSectionData objSectionData = objView.getSectionData();
      arrSections.add( objSectionData );
    }

    return ( arrSections );
  }


  /**
   * Rebuilds the sub-cooling model from the active section count, then refreshes visibility.
   */
  private synchronized void initSubcooling()
  {
    // Zero, or two or more, active sections allow only "No". For example, with sections 1 and 2
    // active the model is ["No"] and the temperature fields hide.
    if (m_setActiveSectionsView.size() != 1)
    {
      ArrayList arrSubCooling = new ArrayList();
      CSubCoolingWraper objNoWrp = new CSubCoolingWraper( "No", "helpman|application|air_condensor|subcooling|no", m_objEnvironment );
      arrSubCooling.add( objNoWrp );
      m_objSubCooling.setModel( new DefaultComboBoxModel( arrSubCooling.toArray() ) );
    }
    else
    {
      // The old selection is kept so it can be restored in the new two-item model.
      Object objCurrentSelection = m_objSubCooling.getSelectedItem();

      ArrayList arrSubCooling = new ArrayList();
      CSubCoolingWraper objYesWrp = new CSubCoolingWraper( "Yes", "helpman|application|air_condensor|subcooling|yes", m_objEnvironment );
      arrSubCooling.add( objYesWrp );
      CSubCoolingWraper objNoWrp = new CSubCoolingWraper( "No", "helpman|application|air_condensor|subcooling|no", m_objEnvironment );
      arrSubCooling.add( objNoWrp );

      m_objSubCooling.setModel( new DefaultComboBoxModel( arrSubCooling.toArray() ) );
      // setSelectedItem keeps the new model's first entry, "Yes", when no item in that model
      // equals the old wrapper.
      m_objSubCooling.setSelectedItem( objCurrentSelection );
    }

    // Called explicitly because the model swap may change the selection and the fields must follow
    // it.
    updateSubCoolingTemp();
  }


  /**
   * <br />Method: initCoilExecution
   * Description: Filter coil execution items based on refrigerants of active sections.
   */
  private synchronized void initCoilExecution()
  {
    try
    {
      // Section data is read before the combo box is emptied.
      ArrayList arrActiveSectionData = getActiveSections();

      // process the sections. find coil material for refrigerant
      m_objExecution.removeAllItems();

      // find the default material
      CMaterialWraper objDefaultWraper = null;

      // Database lookups that fail raise the exceptions caught below, after removeAllItems has
      // already run, so the combo box may be left empty or partly filled.
      CManagersFactory objFactory = CManagersFactory.getInstance();
      ICoilMaterialManager objCoilExecutionMgr = objFactory.getCoilMaterialManager();

      // get all execution in collection
      Map mapMaterials = objCoilExecutionMgr.getAllPersitentObjects();
      // A mutable copy of all materials that each section's set will cut down.
      List arrAllMaterials = new ArrayList( mapMaterials.values() );

      // Intersects all materials with each section's allowed set. For example, refrigerant sets
      // {1,2,3} and {2,3,4} leave {2,3}; with no active sections every material stays.
      for (Iterator iter = arrActiveSectionData.iterator(); iter.hasNext();)
      {
        CRequestSectionData element = (CRequestSectionData) iter.next();
        ArrayList arrMaterials = objFactory.getRefrigerantToMaterialManager().getMaterialByRefrigerant(
            element.getRefrigerant() );

        // used for filltering all materiales by selected refrigerants
        Set setCurrentRefrgMaterials = new HashSet();
        for (Iterator iterator = arrMaterials.iterator(); iterator.hasNext();)
        {
          Integer objMaterialID = (Integer) iterator.next();
          // Turns each material ID for the refrigerant into its material object so retainAll can
          // compare it against the material list.
          CCoilMaterial objMaterial = (CCoilMaterial) objCoilExecutionMgr.getObjectByID( objMaterialID );
          setCurrentRefrgMaterials.add( objMaterial );
        }

        // get materials by all refrigerants of selected sections
        // calculate the retain all
        // reduce all min into the all allowed
        arrAllMaterials.retainAll( setCurrentRefrgMaterials );
      }

      // sort materials
      Collections.sort( arrAllMaterials );

      // After sorting, which needs CCoilMaterial to be Comparable, a material is added only when a
      // product type exists for category 1 and that material.
      for (Iterator iter = arrAllMaterials.iterator(); iter.hasNext();)
      {
        CCoilMaterial objMaterial = (CCoilMaterial) iter.next();

        int nMaterialID = objMaterial.getMaterialID();

        // check if there are product types for this material
        IProductTypeManager objProductTypeManager = objFactory.getProductTypeManager();
        // Product types are checked per material and application name.
        ArrayList arrProductTypes = objProductTypeManager.getProductTypes( getUnitCategory(), nMaterialID, CSystemConfigManager
            .getInstance( m_objEnvironment ).getApplicationName() );
        if (arrProductTypes.isEmpty())
          continue;

        CMaterialWraper objWraper = new CMaterialWraper( objMaterial, m_objEnvironment );

        // set coil copper as default if this is the case
        if (nMaterialID == 1) // copper
        {
          // Material ID 1 is remembered so it can be selected as the default.
          objDefaultWraper = objWraper;
        }

        // Adding the first item to an empty combo box selects it, so the first sorted material is
        // chosen when material 1 is absent.
        m_objExecution.addItem( objWraper );
      }

      // set default material
      if (objDefaultWraper != null)
      {
        // Material 1 replaces that automatic first selection when it passed both filters.
        m_objExecution.setSelectedItem( objDefaultWraper );
      }
    }
    catch (ENotSuchDataObject e)
    {
      // A missing material is logged and shown as a translated warning with a single OK button;
      // the dialog result is not used.
      debug.failure( "Database error. Cannot change refrigerant types", e );

      JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty( "root_frame" );
      CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule( "resource_module" );
      ITranslator objTranslator = objTranslModule.getTranslator();

      String strErrorMessage = objTranslator
          .translate( "helpman|applicarion|aircond_query|init_coil_execution|missing_material" );
      String strErrorTitle = objTranslator.translate( "helpman|application|warning" );
      String strButtonName = objTranslator.translate( "helpman|application|error_message_dialog|button|ok" );

      String[] arr =
      { strButtonName };

      int nResult = JOptionPane.showOptionDialog( objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION,
          JOptionPane.WARNING_MESSAGE, null, arr, null );
    }
    catch (EDBFailure e)
    {
      // Database failures get the same dialog with a database-error message.
      debug.failure( "Database error. Cannot change refrigerant types", e );

      JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty( "root_frame" );
      CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule( "resource_module" );
      ITranslator objTranslator = objTranslModule.getTranslator();

      String strErrorMessage = objTranslator.translate( "helpman|applicarion|aircond_query|init_coil_execution|database_error" );
      String strErrorTitle = objTranslator.translate( "helpman|application|warning" );
      String strButtonName = objTranslator.translate( "helpman|application|error_message_dialog|button|ok" );

      String[] arr =
      { strButtonName };

      int nResult = JOptionPane.showOptionDialog( objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION,
          JOptionPane.WARNING_MESSAGE, null, arr, null );
    }
    catch (EFailure e)
    {
      // Other failures get the same dialog with an internal-error message.
      debug.failure( "Iternal error. Cannot change refrigerant types", e );

      JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty( "root_frame" );
      CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule( "resource_module" );
      ITranslator objTranslator = objTranslModule.getTranslator();

      String strErrorMessage = objTranslator
          .translate( "helpman|applicarion|aircond_query|init_coil_execution|iternal_error" );
      String strErrorTitle = objTranslator.translate( "helpman|application|warning" );
      String strButtonName = objTranslator.translate( "helpman|application|error_message_dialog|button|ok" );

      String[] arr =
      { strButtonName };

      int nResult = JOptionPane.showOptionDialog( objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION,
          JOptionPane.WARNING_MESSAGE, null, arr, null );
    }
  }


  private void noiseTypeChanged()
  {
    CSubCoolingWraper objNoiseType = (CSubCoolingWraper) m_objNoiseType.getSelectedItem();
    // Only the "Power" ID hides the distance row; any other noise type shows it.
    if ("Power".equals( objNoiseType.getID() ))
    {
      m_objDistanceLabel.setVisible( false );
      m_objTextDistance.setVisible( false );
      m_objDistanceAbbLabel.setVisible( false );
    }
    else
    {
      m_objDistanceLabel.setVisible( true );
      m_objTextDistance.setVisible( true );
      m_objDistanceAbbLabel.setVisible( true );
    }

    // Lays the view out again so the hidden or shown distance row takes effect at once.
    repaitnView();
  }


  /**
   * Method: stateChanged
   * @param objView
   */
  public void stateChanged( CSectionView objView )
  {
    // Updates the active set first, because both refresh calls below read it.
    if (objView.isSectionEnable() == true)
    {
      m_setActiveSectionsView.add( objView );
    }
    else
    {
      m_setActiveSectionsView.remove( objView );
    }

    // Filtering coil materials depends on the refrigerants of all active sections.
    initCoilExecution();
    // Sub-cooling choices follow the new active count; for example, enabling a second section
    // leaves only "No".
    initSubcooling();
  }


  /**
   * @see javax.swing.event.AncestorListener#ancestorAdded(javax.swing.event.AncestorEvent)
   */
  public void ancestorAdded( AncestorEvent event )
  {
    // Guards against an empty section list before index 0 is read.
    if (m_arrSections.size() == 0)
      return;

    // get first and request focus
    // it is for int the default state. It is done here, because when all is loaded
    // is guaranteed that it will reach into capacity field. But this is just visual behaviour of application
    CSectionView objView = (CSectionView) m_arrSections.get( 0 );
    // Each time the panel gains an ancestor, focus goes to section 1's capacity field.
    objView.requestFocusForCapacity();
  }


  /**
   * @see javax.swing.event.AncestorListener#ancestorMoved(javax.swing.event.AncestorEvent)
   */
  public void ancestorMoved( AncestorEvent event )
  {
  }


  /**
   * @see javax.swing.event.AncestorListener#ancestorRemoved(javax.swing.event.AncestorEvent)
   */
  public void ancestorRemoved( AncestorEvent event )
  {
  }
}
