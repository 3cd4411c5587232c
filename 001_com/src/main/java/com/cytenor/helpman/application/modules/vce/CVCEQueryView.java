/*
 * Builds the Swing form where the operating conditions and component choices of a VCE selection
 * are entered, and turns the entered values into a CVCEQuery. The constructor runs initialize.
 * That method first calls initComponents, which fills the combo boxes from the persistence
 * managers and creates the validated text fields, and then places everything in two titled panels.
 * The combo boxes form a chain: a change of refrigerant or liquid refilters the tube executions, a
 * tube change refills the tube plates and the product types, and a plate change refills the end
 * covers. Each refill goes through updateComboBox, which keeps a selection that is still valid.
 * Capacity, inlet and outlet liquid temperature and liquid flow are linked through
 * updateLiquidFlow and updateTW2, and getQuery reads all fields back together with settings from
 * other environment modules.
 */
package com.cytenor.helpman.application.modules.vce;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CPair;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.modules.CBaseQueryView;
import com.cytenor.helpman.application.modules.CCustomRefrigeranDetails;
import com.cytenor.helpman.application.modules.CDiscountsModule;
import com.cytenor.helpman.application.modules.CLocalizedObjectWrapper;
import com.cytenor.helpman.application.modules.CProductTypesViewNew;
import com.cytenor.helpman.application.modules.CSelectionRestDetailsModul;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.application.modules.CUserMeasurementPrefModule;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CVCEQuery;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CRefrigerantSystem;
import com.cytenor.helpman.data.persist.CWCCEndcoverType;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCRefrigerantDescriptor;
import com.cytenor.helpman.data.persist.CWCCTubePlateType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IDefaultValueObject;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConstManager;
import com.cytenor.helpman.data.persist.impl.CLibraryLiquidRefrConstManager;
import com.cytenor.helpman.data.persist.impl.CLiquidDescriptor;
import com.cytenor.helpman.data.persist.impl.CVCELiquidsManager;
import com.cytenor.helpman.data.persist.impl.CWCCEndcoverTypeManager;
import com.cytenor.helpman.data.persist.impl.CWCCExecutionManager;
import com.cytenor.helpman.data.persist.impl.CWCCExecutionPlateTypeManager;
import com.cytenor.helpman.data.persist.impl.CWCCExecutionProductManager;
import com.cytenor.helpman.data.persist.impl.CWCCRefrigerantDescriptorManager;
import com.cytenor.helpman.data.persist.impl.CWCCRefrigerantExecutionManager;
import com.cytenor.helpman.data.persist.impl.CWCCTubePlateTypeManager;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;
import com.cytenor.helpman.valid.CVCEValidatorFactory;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.swing.CMeasurementSystemLabelDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemTextDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;
import com.cytenor.swing.localize.CLinkLabelDelegate;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * The Class CVCEQueryView.
 */
public class CVCEQueryView
    extends CBaseQueryView
    implements AncestorListener {

  /** The debug. */
  private static Debug debug = Debug.getDebug(CVCEQueryView.class);

  /** The m obj module. */
  private CVCESelectionModule m_objModule;

  /** The m obj refrigerants. */
  private JComboBox m_objRefrigerants;

  /** The m obj refrigerant systems. */
  private JComboBox m_objRefrigerantSystems;

  /** The m obj liquid type. */
  private JComboBox m_objLiquidType;

  /** The m obj tubes. */
  private JComboBox m_objTubes;

  /** The m obj tube plates. */
  private JComboBox m_objTubePlates;

  /** The m obj end covers. */
  private JComboBox m_objEndCovers;

  /** The m obj text capacity. */
  private JFormattedTextField m_objTextCapacity;

  /** The m obj text number of circuits. */
  private JFormattedTextField m_objTextNumberOfCircuits;

  /** The m obj text evaporating temp. */
  private JFormattedTextField m_objTextEvaporatingTemp;

  /** The m obj text liquil temp bef tev. */
  private JFormattedTextField m_objTextLiquilTempBefTEV;

  /** The m obj text superheating temp. */
  private JFormattedTextField m_objTextSuperheatingTemp;

  /** The m obj text oil percentage. */
  private JFormattedTextField m_objTextOilPercentage;

  /** The m obj text liquid temp in. */
  private JFormattedTextField m_objTextLiquidTempIn;

  /** The m obj text liquid temp out. */
  private JFormattedTextField m_objTextLiquidTempOut;

  /** The m obj text liquid flow. */
  private JFormattedTextField m_objTextLiquidFlow;

  /** The m obj text fouling factor. */
  private JFormattedTextField m_objTextFoulingFactor;

  /** The m obj text liquid concentration. */
  private JFormattedTextField m_objTextLiquidConcentration;


  /** The m obj custom refrigeran details. */
  private CCustomRefrigeranDetails m_objCustomRefrigeranDetails = null;

  /** The m obj product types view. */
  private CProductTypesViewNew m_objProductTypesView = null;
  
  /** The default refrigerant */
  private Object m_objDefaultRefrigerant = null;
  
  /** The default execution */
  private Object m_objDefaultExecution = null;
  
  /** The default plates type */
  private Object m_objDefaultPlatesType = null;

  /** The default cooling liquid */
  private Object m_objDefaultCoolingLiquid = null;
  
  /** The default endcover type */
  private Object m_objDefaultEndcoverType = null;
  

  /**
   * Instantiates a new VCE query view.
   *
   * @param objEnvironment
   *          the obj environment
   * @param objModule
   *          the obj module
   * @throws EFailure
   *           the e failure
   */
  public CVCEQueryView(CEnvironment objEnvironment, CVCESelectionModule objModule) throws EFailure,
      EDBFailure {
    // initialize reads its modules through the inherited m_objEnvironment, so it is called only
    // after the superclass constructor has run with the same environment.
    super(objEnvironment);

    // The module is kept for getUnitCategory; the view asks it for the unit category rather than
    // storing its own.
    m_objModule = objModule;

    // Creates the components, lays them out and loads the default values. Any EFailure or
    // EDBFailure from the managers ends construction, so no caller ever holds a partly built view.
    initialize();
  }

  /**
   * Gets the component.
   *
   * @return the component
   */
  public Component getComponent() {
    // The view is itself the panel that gets embedded, so this same instance is returned.
    return this;
  }

  /**
   * Selection acquire.
   *
   * @param arrItems
   *          the arr items
   */
  public void selectionAcquire(ArrayList arrItems) {}

  /**
   * Gets the unit category.
   *
   * @return the unit category
   */
  public int getUnitCategory() {
    // Delegates to the owning selection module passed to the constructor.
    return m_objModule.getUnitCategory();
  }

  /**
   * Get query
   * 
   * @return CBaseQuery
   * @throws EInvalidParameters
   */
  public CBaseQuery getQuery() throws EInvalidParameters {
    // Callers that give no preference get the validating form of getQuery.
    return getQuery(true);
  }

  /**
   * Get query
   * 
   * @return CBaseQuery
   * @throws EInvalidParameters
   */
  public CBaseQuery getQuery(boolean bValidate) throws EInvalidParameters {
    // reads data from view and puts data to query
    CVCEQuery objQuery = new CVCEQuery();

    // m_arrSelectedOptions starts as an empty list created in initialize; the query receives
    // whatever the list holds at this moment.
    objQuery.setOptions(m_arrSelectedOptions);

    // ------------------------------------------------------------------------
    // operating conditions
    // ------------------------------------------------------------------------

    //
    // Capacity
    //
    Double objCapacity = (Double) m_objTextCapacity.getValue();
    // Each cast matches the value type that initDefaultValues stores in the field: Double for
    // measured quantities, Integer for counts and percentages.
    objQuery.setCapacity(objCapacity);

    //
    // Number of circuits
    //
    Integer objNumberOfCirc = (Integer) m_objTextNumberOfCircuits.getValue();
    objQuery.setNumberOfCircuits(objNumberOfCirc);

    //
    // Evaporating temperature
    //
    Double objEvapTemp = (Double) m_objTextEvaporatingTemp.getValue();
    // The evaporating temperature is also needed further down, as the second input of the
    // refrigerant constant lookup.
    objQuery.setEvanporatingTemp(objEvapTemp);

    //
    // Liquid temperature before TEV
    //
    Double objLiquilTempBefTEV = (Double) m_objTextLiquilTempBefTEV.getValue();
    objQuery.setLiquilTempBefTEV(objLiquilTempBefTEV);

    //
    // Superheating
    //
    Double objSuperheating = (Double) m_objTextSuperheatingTemp.getValue();
    objQuery.setSuperheating(objSuperheating);

    //
    // Oil percentage
    //
    Integer objOilPercentage = (Integer) m_objTextOilPercentage.getValue();
    objQuery.setOilPercentage(objOilPercentage);

    //
    // Refrigerant
    //
    String strRefrigerant = (String) m_objRefrigerants.getSelectedItem();
    
    // The refrigerant constant depends on both the refrigerant name and the evaporating
    // temperature, so objEvapTemp has to be read before this lookup.
    CLibraryLiquidRefrConstManager objLibMgr = 
      CLibraryLiquidRefrConstManager.getInstance();
    try {
      objQuery.setRefrigerant(objLibMgr.getWCCRefrConstant(strRefrigerant, objEvapTemp));
    } catch (ENotSuchDataObject e) {
      debug.failure(e);
      // Both kinds of lookup failure are logged and reported as EInvalidParameters. The query is
      // abandoned here and is never returned without a refrigerant constant.
      throw new EInvalidParameters();
    } catch (EFailure e) {
      debug.failure(e);
      throw new EInvalidParameters();
    }

    //
    // Refrigerant System
    //
    String strRefrigerantSystem = (String) m_objRefrigerantSystems.getSelectedItem();
    // The system is passed as the plain name string shown in the combo box.
    objQuery.setRefrigerantSystem(strRefrigerantSystem);

    // The liquid combo holds CLiquidDescriptor objects directly. The tube, plate and end-cover
    // combos hold CLocalizedObjectWrapper objects instead, and those are unwrapped below.
    CLiquidDescriptor objWrap = (CLiquidDescriptor) m_objLiquidType.getSelectedItem();
    objQuery.setLiquidDescriptor(objWrap);

    Double objLiquidTempIn = (Double) m_objTextLiquidTempIn.getValue();
    // The inlet temperature is also the temperature at which the liquid constants are looked up
    // further down.
    objQuery.setLiquidInTemp(objLiquidTempIn);

    Double objLiquidTempOut = (Double) m_objTextLiquidTempOut.getValue();
    objQuery.setLiquidOutTemp(objLiquidTempOut);

    Double objLiquidFlow = (Double) m_objTextLiquidFlow.getValue();
    objQuery.setLiquidFlow(objLiquidFlow);

    //
    // Fouling factor
    //
    Double objFoulingFactor = (Double) m_objTextFoulingFactor.getValue();
    objQuery.setFoulingFactor(objFoulingFactor);

    //
    // Liquid concentration
    //
    Integer objLiquidConcentration = (Integer) m_objTextLiquidConcentration.getValue();
    objQuery.setLiquidConcentration(objLiquidConcentration);

    CLocalizedObjectWrapper objExecutionWrapper = (CLocalizedObjectWrapper) m_objTubes
        .getSelectedItem();
    // Each wrapper is unwrapped to its persistent execution, plate type or end-cover type. The
    // three combo boxes need a selected item at this point, which the refresh cascade in
    // initComponents provides when their lists are not empty.
    objQuery.setExecution((CWCCExecution) objExecutionWrapper.getValue());

    CLocalizedObjectWrapper objTubeTypeWrapper = 
      (CLocalizedObjectWrapper) m_objTubePlates.getSelectedItem();
    objQuery.setTubePlateType((CWCCTubePlateType)objTubeTypeWrapper.getValue());

    CLocalizedObjectWrapper objEndcoversWrapper = 
      (CLocalizedObjectWrapper) m_objEndCovers.getSelectedItem();
    objQuery.setEndCovers((CWCCEndcoverType)objEndcoversWrapper.getValue());

    // The capacity and sound level tolerances further down come from the selection detail settings
    // of the module registered as user_selection_details_module.
    CSelectionRestDetailsModul objModul = (CSelectionRestDetailsModul) m_objEnvironment
        .getModule("user_selection_details_module");
    CDesktopSelectionRestDetails objDetails = objModul.getSelectionRestDetails();
    
    try {
      CManagersFactory objFactory = CManagersFactory.getInstance();
      ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
      
      // The constants are looked up under the name Liquid at the inlet temperature, while
      // updateLiquidFlow and updateTW2 use the name Water. The argument 100 is passed as it
      // stands.
      ILiquidRefrConst objLiquidRefrConst = 
        objManager.getConstant("Liquid", 100, objLiquidTempIn);
      
      objQuery.setLiquidConstants(objLiquidRefrConst);

    } catch (EDBFailure e1) {
      // On either failure the stack trace is printed and the query carries on without liquid
      // constants. The refrigerant lookup above behaves differently, because its failure aborts
      // the query.
      e1.printStackTrace();
    } catch (ENotSuchDataObject e1) {
      e1.printStackTrace();
    }

    // The minimum and maximum capacity correction factors and the sound level difference are
    // copied from the user's selection details as they stand when the query is built.
    objQuery.setMinCapacityTolerance(objDetails.getMinCapCorFactor());
    objQuery.setMaxCapacityTolerance(objDetails.getMaxCapCorFactor());
    objQuery.setSoundLevelTolerance(objDetails.getSoundLevelDiff());

    // -----------------------------------------------------------------------
    // collect selected product types (models)
    // -----------------------------------------------------------------------
    Set setProductTypesID = new HashSet();
    // getModels yields the checkbox components of the product types view. The text of each ticked
    // box becomes a product type ID, and because the IDs go into a set, boxes with the same label
    // collapse into one entry.
    Iterator iterator = m_objProductTypesView.getModels().iterator();

    while (iterator.hasNext()) {
      JCheckBox element = (JCheckBox) iterator.next();

      if (element.isSelected()) {
        setProductTypesID.add(element.getText());
      }
    }

    objQuery.setProductTypes(setProductTypesID);

    // The discounts are read from the module registered as Discounts each time a query is built,
    // so later changes there need a new query.
    CDiscountsModule objDiscountsModule = (CDiscountsModule) m_objEnvironment.getModule("Discounts");
    objQuery.setDiscounts(objDiscountsModule.getDiscounts());

    return objQuery;
  }

  /**
   * Initialize
   * 
   * @throws EFailure
   * @throws EDBFailure
   */
  private void initialize() throws EFailure, EDBFailure {
    // initialize members
    m_arrSelectedOptions = new ArrayList();

    // get translation module
    CTranslationModule objTranslModule = 
      (CTranslationModule) m_objEnvironment.getModule("resource_module");
    // The translator is requested here, but the translation module itself is what the delegates
    // below receive.
    objTranslModule.getTranslator();

    // get measurement system preferences
    CUserMeasurementPrefModule objMSPref = 
      (CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");
    // The measurement system is stored in the inherited field before initComponents runs; the
    // validator adaptors and text delegates receive the preference module objMSPref itself.
    m_objMeasureSystem = objMSPref.getMeasureSystem();

    // -----------------------------------------------------------------------
    // create components for the view
    initComponents();

    // -----------------------------------------------------------------------
    // construct the view
    // -----------------------------------------------------------------------
    this.setLayout(new GridBagLayout());

    // Each unit label starts empty. It is handed, together with its dimension, to a
    // CMeasurementSystemLabelDelegate along with the measurement preferences and the translation
    // module.
    JLabel objCapacityAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.POWER, objTranslModule, objCapacityAbbLabel);

    JLabel objCondTempAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objCondTempAbbLabel);

    JLabel objLiquidTempInAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, 
        objTranslModule, objLiquidTempInAbbLabel);

    JLabel objLiquidTempOutAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, 
        objTranslModule, objLiquidTempOutAbbLabel);

    JLabel objLiquidFlowAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.LIQUID_FLOW, 
        objTranslModule, objLiquidFlowAbbLabel);

    JLabel objSubCoolingTempAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, 
        objTranslModule, objSubCoolingTempAbbLabel);

    JLabel objFoulingFactorAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.FOULING, 
        objTranslModule, objFoulingFactorAbbLabel);

    // gets the translations
    JLabel objCapLabel = new JLabel("capacity_label");
    // Each label is created with its translation key as text, and the same key is passed to its
    // CLocalizedLabelDelegate. Keep the two strings identical when renaming a key.
    new CLocalizedLabelDelegate(objCapLabel, objTranslModule, "capacity_label");

    JLabel objRefrigerantLabel = new JLabel("vce_module_refrigerant_label");
    new CLocalizedLabelDelegate(objRefrigerantLabel, objTranslModule, "vce_module_refrigerant_label");

    JLabel objLiquidTempInLabel = new JLabel("vce_module_Liquid_intemp_label");
    new CLocalizedLabelDelegate(objLiquidTempInLabel, objTranslModule, "vce_module_Liquid_intemp_label");

    JLabel objLiquidTempOutLabel = new JLabel("vce_module_Liquid_outtemp_label");
    new CLocalizedLabelDelegate(objLiquidTempOutLabel, objTranslModule, "vce_module_Liquid_outtemp_label");

    JLabel objLiquidFlowLabel = new JLabel("vce_module_Liquid_flow_label");
    new CLocalizedLabelDelegate(objLiquidFlowLabel, objTranslModule, "vce_module_Liquid_flow_label");

    JLabel objLiquidTypeLabel = new JLabel("vce_module_Liquid_type_label");
    new CLocalizedLabelDelegate(objLiquidTypeLabel, objTranslModule, "vce_module_Liquid_type_label");

    JLabel objFoulingFactorLabel = new JLabel("vce_module_fouling_factor_label");
    new CLocalizedLabelDelegate(objFoulingFactorLabel, objTranslModule,
        "vce_module_fouling_factor_label");

    JLabel objTubesLabel = new JLabel("vce_module_tubes_label");
    new CLocalizedLabelDelegate(objTubesLabel, objTranslModule, "vce_module_tubes_label");

    JLabel objTubePlatesLabel = new JLabel("vce_module_tube_plates_label");
    new CLocalizedLabelDelegate(objTubePlatesLabel, objTranslModule, "vce_module_tube_plates_label");

    JLabel objEndCoversLabel = new JLabel("vce_module_end_covers_label");
    new CLocalizedLabelDelegate(objEndCoversLabel, objTranslModule, "vce_module_end_covers_label");

    JLabel objModelsLabel = new JLabel("vce_module_models_label");
    // The models label gets a CLinkLabelDelegate, which takes a second key, vce_module_models_url,
    // next to the text key.
    new CLinkLabelDelegate(objModelsLabel, objTranslModule, "vce_module_models_label",
        "vce_module_models_url");

    JLabel objEvapTempLabel = new JLabel("vce_module_evaporating_temperature_label");
    new CLocalizedLabelDelegate(objEvapTempLabel, objTranslModule,
        "vce_module_evaporating_temperature_label");

    JLabel objEvapTempAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule,
        objEvapTempAbbLabel);

    JLabel objLiquilTempBefTEVLabel = new JLabel(
        "vce_module_liquid_temperature_before_tev_label");
    new CLocalizedLabelDelegate(objLiquilTempBefTEVLabel, objTranslModule,
        "vce_module_liquid_temperature_before_tev_label");

    JLabel objLiquilTempBefTEVAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule,
        objLiquilTempBefTEVAbbLabel);

    JLabel objRefrigerantSystemLabel = new JLabel("vce_module_refrigerant_system_label");
    new CLocalizedLabelDelegate(objRefrigerantSystemLabel, objTranslModule,
        "vce_module_refrigerant_system_label");

    JLabel objSuperheatingLabel = new JLabel("vce_module_superheating_label");
    new CLocalizedLabelDelegate(objSuperheatingLabel, objTranslModule,
        "vce_module_superheating_label");

    JLabel objSuperheatingAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule,
        objSuperheatingAbbLabel);

    JLabel objNumberOfCircLabel = new JLabel("vce_module_number_of_circuits_label");
    new CLocalizedLabelDelegate(objNumberOfCircLabel, objTranslModule,
        "vce_module_number_of_circuits_label");

    JLabel objOilPercentageLabel = new JLabel("vce_module_oil_percentage_label");
    new CLocalizedLabelDelegate(objOilPercentageLabel, objTranslModule,
        "vce_module_oil_percentage_label");
    
    JLabel objLiquidConcentrationLabel = 
      new JLabel("vce_module_liquid_concentration_label");
    new CLocalizedLabelDelegate(objLiquidConcentrationLabel, objTranslModule,
        "vce_module_liquid_concentration_label");

    // create operating conditions
    Border objLineBorder = BorderFactory.createLineBorder(Color.black);

    // The title key is used both as the initial border title and as the key for the
    // CLocalizedBorderDelegate, which also receives the panel the border belongs to.
    String strOperatingTitle = "vce_module_operating_conditions";
    TitledBorder objOperatingTitle = BorderFactory.createTitledBorder(objLineBorder,
        strOperatingTitle);
    JPanel objOperatingSpec = new JPanel(new GridBagLayout());
    objOperatingSpec.setBorder(objOperatingTitle);
    new CLocalizedBorderDelegate(objOperatingTitle, objOperatingSpec, objTranslModule,
        strOperatingTitle);

    // Fields are added in sequence with CGBOptions strings. Their grid placement depends on both
    // the order of these add calls and the option strings, so a field has to move together with
    // its label, unit label and any filler.
    objOperatingSpec.add(objCapLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextCapacity, new CGBOptions("f=h il=10 ipadx=50"));

    objOperatingSpec.add(objCapacityAbbLabel, new CGBOptions("f=h a=w il=5"));

    objOperatingSpec.add(objEvapTempLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextEvaporatingTemp, new CGBOptions("f=h il=10 ipadx=50"));
    objOperatingSpec.add(objEvapTempAbbLabel, new CGBOptions("f=h a=w il=5"));

    objOperatingSpec.add(objLiquidTypeLabel, new CGBOptions("f=h il=10 w=2"));
    objOperatingSpec.add(m_objLiquidType, new CGBOptions("f=h il=10 w=2 ipadx=50"));
    // Empty labels fill the unit column for fields that have no unit, so the columns of the
    // following fields stay aligned.
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));

    objOperatingSpec.add(objLiquidConcentrationLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextLiquidConcentration, new CGBOptions("f=h il=10 ipadx=50"));
    // Concentration and oil percentage show a fixed percent sign rather than a unit label that
    // follows the measurement system.
    objOperatingSpec.add(new JLabel("%"), new CGBOptions("f=h a=w il=5 wx=1 w=rem"));

    objOperatingSpec.add(objRefrigerantLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objRefrigerants, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));

    objOperatingSpec.add(objLiquilTempBefTEVLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextLiquilTempBefTEV, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objLiquilTempBefTEVAbbLabel, new CGBOptions("f=h a=w il=5"));

    objOperatingSpec.add(objLiquidTempInLabel, new CGBOptions("f=h il=10 w=2"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextLiquidTempIn, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objLiquidTempInAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));

    objOperatingSpec.add(objRefrigerantSystemLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objRefrigerantSystems, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));

    objOperatingSpec.add(objSuperheatingLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextSuperheatingTemp, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objSuperheatingAbbLabel, new CGBOptions("f=h a=w il=5"));

    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=10"));

    objOperatingSpec.add(objLiquidTempOutLabel, new CGBOptions("a=w f=h il=10 w=2"));
    objOperatingSpec.add(m_objTextLiquidTempOut, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objLiquidTempOutAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));

    objOperatingSpec.add(objNumberOfCircLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextNumberOfCircuits, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));

    objOperatingSpec.add(objOilPercentageLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextOilPercentage, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(new JLabel("%"), new CGBOptions("f=h a=w il=5"));

    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=10"));

    objOperatingSpec.add(objLiquidFlowLabel, new CGBOptions("f=h il=10 w=2"));
    objOperatingSpec.add(m_objTextLiquidFlow, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objLiquidFlowAbbLabel, new CGBOptions("f=h il=5 w=rem"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));

    // This empty label separates the liquid flow row from the fouling factor row.
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=6"));

    objOperatingSpec.add(objFoulingFactorLabel, 
        new CGBOptions("f=h a=w il=10 w=2"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextFoulingFactor, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objFoulingFactorAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));

    // model selection
    String strModelTitle = "vce_module_model_selection";
    TitledBorder objModelTitle = BorderFactory.createTitledBorder(objLineBorder, strModelTitle);
    JPanel objModelSpec = new JPanel(new GridBagLayout());
    objModelSpec.setBorder(objModelTitle);
    new CLocalizedBorderDelegate(objModelTitle, objModelSpec, objTranslModule, strModelTitle);

    // The model selection panel holds the three dependent combo boxes in chain order: tubes, then
    // tube plates, then end covers, followed by the product type checkboxes.
    objModelSpec.add(objTubesLabel, new CGBOptions("f=h a=w il=10"));
    objModelSpec.add(m_objTubes, new CGBOptions("f=h a=w il=10"));
    // The options button created in initComponents sits on the tubes row.
    objModelSpec.add(m_objButtomOptions, new CGBOptions("f=h a=w il=10"));
    objModelSpec.add(new JLabel(""), new CGBOptions("f=h a=w wx=1 w=rem"));

    objModelSpec.add(objTubePlatesLabel, new CGBOptions("f=h a=w il=10"));
    objModelSpec.add(m_objTubePlates, new CGBOptions("f=h a=w il=10"));
    objModelSpec.add(new JLabel(""), new CGBOptions("f=h a=w wx=1 w=rem"));

    objModelSpec.add(objEndCoversLabel, new CGBOptions("f=h a=w il=10"));
    objModelSpec.add(m_objEndCovers, new CGBOptions("f=h a=w il=10"));
    objModelSpec.add(new JLabel(""), new CGBOptions("f=h a=w wx=1 w=rem"));

    objModelSpec.add(objModelsLabel, new CGBOptions("f=h a=w il=10 it=5"));
    objModelSpec.add(m_objProductTypesView, new CGBOptions("f=h a=w il=10 it=5"));
    objModelSpec.add(new JLabel(""), new CGBOptions("f=h a=w wx=1 w=rem"));

    // A missing image resource gives null. In that case the label is left without an icon and
    // construction does not fail.
    URL objHelpmanLogo = getClass().getResource("/images/HelpmanLogoSmall.gif");

    JLabel objHelpmanLogoLabel = new JLabel();
    objHelpmanLogoLabel.setAlignmentY(0.5F);
    
    if (objHelpmanLogo != null) {
      objHelpmanLogoLabel.setIcon(new ImageIcon(objHelpmanLogo));
    }

    // put everything together
    this.add(m_objToolBar, new CGBOptions("f=h it=10 ib=10 wx=1"));
    // The toolbar and the logo are added first; after them come the two titled panels.
    this.add(objHelpmanLogoLabel, new CGBOptions("ir=20 f=v a=e w=rem"));

    this.add(objOperatingSpec, new CGBOptions("f=h wx=1 w=rem"));
    this.add(objModelSpec, new CGBOptions("f=h wx=1 w=rem"));
    
    // This final empty label is the only component here whose options include wy=1.
    this.add(new JLabel(""), new CGBOptions("f=h wy=1 wx=1 w=rem"));
  }

  /**
   * Inits the components.
   * 
   * @throws EFailure
   * @throws EDBFailure
   */
  private void initComponents() throws EFailure, EDBFailure {
    // create toolbar
    m_objToolBar = new JToolBar();
    // The toolbar cannot be dragged out, and it holds the button view created by the module
    // registered as root_module.
    m_objToolBar.setFloatable(false);

    IComponentEmbedable objRMEmbedable = (IComponentEmbedable) 
      m_objEnvironment.getModule("root_module");
    IButtonView objRMButtonView = objRMEmbedable.createButtonView(m_objEnvironment);
    m_objToolBar.add(objRMButtonView.getComponent());

    CManagersFactory objFactory = CManagersFactory.getInstance();

    CWCCRefrigerantDescriptorManager objReftManager = 
      CWCCRefrigerantDescriptorManager.getInstance();

    // The refrigerant combo shows the map's keys in sorted order. These key strings are what
    // getQuery, updateTubes and getSelectedRefrigerant later read back as String.
    Map mapRefrigerants = objReftManager.getAllPersitentObjects();

    List arrRefrigerants = new ArrayList();
    arrRefrigerants.addAll(mapRefrigerants.keySet());
    Collections.sort(arrRefrigerants);
    
    // Every descriptor is checked. If more than one is marked as default, the last one reached in
    // the map's iteration order wins. The default is remembered by its primary key, and
    // setSelectedItem then matches that key against the key strings in the combo.
    Iterator it = mapRefrigerants.values().iterator();
    while(it.hasNext()) {
      CWCCRefrigerantDescriptor objRefr = (CWCCRefrigerantDescriptor)it.next();
      if (objRefr.isDefaultValue()) {
        m_objDefaultRefrigerant = objRefr.getPrimaryKey(); 
      }
    }

    m_objRefrigerants = new JComboBox(arrRefrigerants.toArray());
    
    // With no default, the combo keeps the selection its model gives it: the first sorted key, or
    // nothing when the map is empty.
    if (m_objDefaultRefrigerant != null) {
      m_objRefrigerants.setSelectedItem(m_objDefaultRefrigerant);  
    }

    // The listener is added after the default has been selected, so building the combo does not
    // call handleRefrChanged. The tubes are first filtered by the handleLiquidTypeChange call at
    // the end of this method.
    m_objRefrigerants.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent event) {
        handleRefrChanged();
      }
    });

    // ref systems
    ArrayList arrRefrigerantSystems = new ArrayList();
    // System names appear in the manager's map iteration order and, unlike the refrigerants, are
    // not sorted.
    Iterator iterator = objFactory.getRefrigerantSystemManager().getAllPersitentObjects().values()
        .iterator();
    while (iterator.hasNext()) {
      CRefrigerantSystem element = (CRefrigerantSystem) iterator.next();
      arrRefrigerantSystems.add(element.getRefrigerantSystem());
    }


    m_objRefrigerantSystems = new JComboBox(arrRefrigerantSystems.toArray());
    
    CRefrigerantSystem objDefRefSys = (CRefrigerantSystem) objFactory.getRefrigerantSystemManager().getDefaultRefrigerantSystem();
    
    // The default system is selected by its name string, the same kind of value added to the list
    // above.
    m_objRefrigerantSystems.setSelectedItem(objDefRefSys.getRefrigerantSystem());
    m_objRefrigerantSystems.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent event) {}
    });

    // get tubes
    List objExecutionsList = new ArrayList();
    CWCCExecutionManager objExecutionManager = CWCCExecutionManager.getInstance();
    // convertToWrappers fills objExecutionsList with sorted wrappers and returns the wrapper of
    // the default execution, or null when no execution is marked as default. The tube plates and
    // end covers below follow the same pattern.
    m_objDefaultExecution = 
      convertToWrappers(objExecutionManager.getAllPersitentObjects().values(), objExecutionsList);
    m_objTubes = new JComboBox(objExecutionsList.toArray());
    if (m_objDefaultExecution != null) {
      m_objTubes.setSelectedItem(m_objDefaultExecution);  
    }
    
    // A combo box calls its ActionListeners on every setSelectedItem call, not only when the user
    // picks an item. Each selection that updateComboBox or initDefaultValues makes on the tubes
    // therefore runs handleTubesChange again.
    m_objTubes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        handleTubesChange();
      }
    });

    // get tube plate collection
    CWCCTubePlateTypeManager objTubePlateTypeManager = 
      CWCCTubePlateTypeManager.getInstance();
    List arrTubePlateWrappers = new ArrayList();
    m_objDefaultPlatesType = 
      convertToWrappers(objTubePlateTypeManager.getAllPersitentObjects().values(), 
          arrTubePlateWrappers);
    m_objTubePlates = new JComboBox(arrTubePlateWrappers.toArray());
    
    if (m_objDefaultPlatesType != null) {
      m_objTubePlates.setSelectedItem(m_objDefaultPlatesType);  
    }
    
    // Selecting a tube plate, whether by the user or by code, refreshes the end covers.
    m_objTubePlates.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        handleTubePlateChange();
      }
    });

    // get endcovers
    CWCCEndcoverTypeManager objEndcoverTypeManager = 
      CWCCEndcoverTypeManager.getInstance();
    List arrEndcoverWrappers = new ArrayList();
    m_objDefaultEndcoverType = 
      convertToWrappers(objEndcoverTypeManager.getAllPersitentObjects().values(), 
          arrEndcoverWrappers);
    // The end covers get no listener, because nothing in this view depends on their selection
    // except getQuery.
    m_objEndCovers = new JComboBox(arrEndcoverWrappers.toArray());
    
    if (m_objDefaultEndcoverType != null) {
      m_objEndCovers.setSelectedItem(m_objDefaultEndcoverType);  
    }

    List arrCoolingLiquids = new ArrayList();
    // The combo box is built from arrCoolingLiquids, one descriptor for each liquid name.
    it = CVCELiquidsManager.getInstance().getAllLiquids().iterator();
    while(it.hasNext()) {
      arrCoolingLiquids.add(CVCELiquidsManager.getInstance().getLiquidDesc((String) it.next()));
    }
    
    // A non-editable JComboBox ignores setSelectedItem for an item that is not in its model. The
    // default descriptor is therefore selected only if it equals one of the descriptors built
    // above.
    m_objDefaultCoolingLiquid = CVCELiquidsManager.getInstance().getDefaultLiquidDesc();

    m_objLiquidType = new JComboBox(arrCoolingLiquids.toArray());
    if (m_objDefaultCoolingLiquid != null) {
      m_objLiquidType.setSelectedItem(m_objDefaultCoolingLiquid);  
    }
    m_objLiquidType.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent event) {
        handleLiquidTypeChange();
      }
    });

    // The product types view must exist before the handleLiquidTypeChange cascade at the end of
    // this method, because initProductTypes fills it.
    m_objProductTypesView = new CProductTypesViewNew(m_objEnvironment, true);
    CTranslationModule objTranslModule = 
      (CTranslationModule) m_objEnvironment.getModule("resource_module");
    CUserMeasurementPrefModule objMSPref = 
      (CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");

    // capacity
    CDimension objCapacityDim = CDimension.POWER;
    IExtendedDataValidator objCapacityNumberValidator = 
      CVCEValidatorFactory.getCapacityValidator();
    CMeasurementSystemValidAdaptor objCapacitySwingAdaptor = new CMeasurementSystemValidAdaptor(
        "Capacity", objCapacityNumberValidator, objCapacityDim, objMSPref, objTranslModule);
    // The validator adaptor serves as the field's formatter, and the
    // CMeasurementSystemTextDelegate is given the field together with the preference and
    // translation modules.
    m_objTextCapacity = new JFormattedTextField(objCapacitySwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextCapacity);
    
    // The listener has no property name, so it runs on every bound property change of the field,
    // not only on value changes. updateLiquidFlow returns without effect while any of its three
    // input values is null.
    m_objTextCapacity.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(final PropertyChangeEvent evt) {
        updateLiquidFlow();
      }
    });
    
    // number of circuits
    IExtendedDataValidator objNumberOfCircuitsNumberValidator = CVCEValidatorFactory
        .getNumberOfCircValidator();
    // Circuit count, oil percentage and liquid concentration use the plain CSwingValidatorAdaptor,
    // which has no dimension, but they still get a CMeasurementSystemTextDelegate.
    CSwingValidatorAdaptor objNumberOfCircuitsSwingAdaptor = new CSwingValidatorAdaptor(
        "objNumberOfCircuitsSwingAdaptor", objNumberOfCircuitsNumberValidator, objTranslModule);
    m_objTextNumberOfCircuits = new JFormattedTextField(objNumberOfCircuitsSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextNumberOfCircuits);

    // evaporating temperature
    CDimension objEvaporatingTempDim = CDimension.TEMPERATURE;
    IExtendedDataValidator objEvaporatingTempNumberValidator = CVCEValidatorFactory
        .getEvapTempValidator();
    CMeasurementSystemValidAdaptor objEvaporatingTempSwingAdaptor = new CMeasurementSystemValidAdaptor(
        "EvaporatingTemp", objEvaporatingTempNumberValidator, objEvaporatingTempDim,
        objMSPref, objTranslModule);
    m_objTextEvaporatingTemp = new JFormattedTextField(objEvaporatingTempSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextEvaporatingTemp);

    // liquid temperature before TEV
    CDimension objLiquilTempBefTEVDim = CDimension.TEMPERATURE;
    IExtendedDataValidator objLiquilTempBefTEVNumberValidator = CVCEValidatorFactory
        .getLiquilTempBefTEVValidator();
    CMeasurementSystemValidAdaptor objLiquilTempBefTEVSwingAdaptor = new CMeasurementSystemValidAdaptor(
        "LiquilTempBefTEV", objLiquilTempBefTEVNumberValidator, objLiquilTempBefTEVDim,
        objMSPref, objTranslModule);
    m_objTextLiquilTempBefTEV = new JFormattedTextField(objLiquilTempBefTEVSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquilTempBefTEV);

    // superheating
    CDimension objSuperheatingTempDim = CDimension.TEMPERATURE;
    IExtendedDataValidator objSuperheatingTempNumberValidator = CVCEValidatorFactory
        .getSuperheatingTempValidator();
    CMeasurementSystemValidAdaptor objSuperheatingTempSwingAdaptor = new CMeasurementSystemValidAdaptor(
        "SuperheatingTemp", objSuperheatingTempNumberValidator, objSuperheatingTempDim,
        objMSPref, objTranslModule);
    m_objTextSuperheatingTemp = new JFormattedTextField(objSuperheatingTempSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextSuperheatingTemp);

    // oil percentage
    IExtendedDataValidator objOilPercentageNumberValidator = CVCEValidatorFactory
        .getOilPercentageValidator();
    CSwingValidatorAdaptor objOilPercentageSwingAdaptor = new CSwingValidatorAdaptor(
        "OilPercentage", objOilPercentageNumberValidator, objTranslModule);
    m_objTextOilPercentage = new JFormattedTextField(objOilPercentageSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextOilPercentage);

    // liquid temp in
    CDimension objLiquidTempInDim = CDimension.TEMPERATURE;
    IExtendedDataValidator objLiquidTempInNumberValidator = CVCEValidatorFactory
        .getLiquidTempInValidator();
    CMeasurementSystemValidAdaptor objLiquidTempInSwingAdaptor = new CMeasurementSystemValidAdaptor(
        "LiquidTempIn", objLiquidTempInNumberValidator, objLiquidTempInDim, objMSPref,
        objTranslModule);
    m_objTextLiquidTempIn = new JFormattedTextField(objLiquidTempInSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquidTempIn);
    
    // A change of the inlet temperature recomputes the flow from capacity and both temperatures.
    m_objTextLiquidTempIn.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(final PropertyChangeEvent evt) {
        updateLiquidFlow();
      }
    });

    // liquid temp out
    CDimension objLiquidTempOutDim = CDimension.TEMPERATURE;
    IExtendedDataValidator objLiquidTempOutNumberValidator = CVCEValidatorFactory
        .getLiquidTempOutValidator();
    CMeasurementSystemValidAdaptor objLiquidTempOutSwingAdaptor = new CMeasurementSystemValidAdaptor(
        "LiquidTempOut", objLiquidTempOutNumberValidator, objLiquidTempOutDim, objMSPref,
        objTranslModule);

    m_objTextLiquidTempOut = new JFormattedTextField(objLiquidTempOutSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquidTempOut);
    
    // A change of the outlet temperature also recomputes the flow.
    m_objTextLiquidTempOut.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(final PropertyChangeEvent evt) {
        updateLiquidFlow();
      }
    });

    // liquid flow
    CDimension objLiquidFlowDim = CDimension.LIQUID_FLOW;
    IExtendedDataValidator objLiquidFlowValidator = CVCEValidatorFactory
        .getLiquidFlowValidator();
    CMeasurementSystemValidAdaptor objLiquidFlowAdaptor = new CMeasurementSystemValidAdaptor(
        "LiquidFlow", objLiquidFlowValidator, objLiquidFlowDim, objMSPref, objTranslModule);

    m_objTextLiquidFlow = new JFormattedTextField(objLiquidFlowAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquidFlow);
    
    // Flow changes work in the other direction, recomputing the outlet temperature. When
    // updateLiquidFlow writes the flow, this listener fires, and updateTW2 writes the outlet
    // field, which in turn notifies that field's listener.
    m_objTextLiquidFlow.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(final PropertyChangeEvent evt) {
        updateTW2();
      }
    });

    // fouling factor
    IExtendedDataValidator objFoulingFactorValidator = CVCEValidatorFactory
        .getFoulingFactorValidator();
    CMeasurementSystemValidAdaptor objFoulingFactorAdaptor = new CMeasurementSystemValidAdaptor(
        "FoulingFactor", objFoulingFactorValidator, CDimension.FOULING, objMSPref,
        objTranslModule);
    m_objTextFoulingFactor = new JFormattedTextField(objFoulingFactorAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextFoulingFactor);

    // The same string is the button's initial text and its translation key.
    String strButtonOptions = "helpman|application|unit_selection_view|button_options";
    m_objButtomOptions = new JButton(strButtonOptions);
    new CLocalizedButtonDelegate(m_objButtomOptions, objTranslModule, strButtonOptions);
    m_objButtomOptions.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // actionShowOptions is inherited; clicking the button is the only way it is called from
        // this view.
        actionShowOptions();
      }
    });

    // liquid concentration
    IExtendedDataValidator objLiquidConcentrationNumberValidator = 
      CVCEValidatorFactory.getLiquidConcentrationValidator();
    CSwingValidatorAdaptor objLiquidConcentrationSwingAdaptor = new CSwingValidatorAdaptor(
    		"LiquidConcentration", objLiquidConcentrationNumberValidator, objTranslModule);
    m_objTextLiquidConcentration = new JFormattedTextField(objLiquidConcentrationSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquidConcentration);

    // Runs the whole refresh once with the initial selections: tubes filtered for the selected
    // refrigerant, then plates, end covers and product types. It must come after every combo box
    // and m_objProductTypesView have been created.
    handleLiquidTypeChange();

    // init text fields
    initDimension();
    // The verifiers are attached only after all text fields exist, because the method touches each
    // of them.
    initializeTextFieldsFormater();

    // initialize with default values
    initDefaultValues();

    // The view listens to its own ancestor events, so that ancestorAdded can put the focus on the
    // capacity field.
    this.addAncestorListener(this);
  }

  /**
   * Inits the dimension.
   */
  private void initDimension() {}

  /**
   * Inits the default values of view
   * @throws EFailure 
   * @throws EDBFailure 
   */
  protected void initDefaultValues() throws EFailure, EDBFailure {
    // These are the initial values shown in the form. The calculations read them back as Double,
    // and the counts and percentages as Integer.
    m_objTextCapacity.setValue(new Double(200));

    // Number of circuits starts at one, as an Integer to match the cast in getQuery.
    m_objTextNumberOfCircuits.setValue(new Integer(1));

    m_objTextEvaporatingTemp.setValue(new Double(1));

    m_objTextLiquilTempBefTEV.setValue(new Double(35));

    m_objTextSuperheatingTemp.setValue(new Double(6.6));

    m_objTextOilPercentage.setValue(new Integer(1));

    m_objTextLiquidTempIn.setValue(new Double(12));

    m_objTextLiquidTempOut.setValue(new Double(6));

    // The flow set here is overwritten by the updateLiquidFlow call below whenever the water
    // constant lookup succeeds.
    m_objTextLiquidFlow.setValue(new Double(28.47));

    m_objTextFoulingFactor.setValue(new Double(0.43));

    m_objTextLiquidConcentration.setValue(new Integer(100));
    
    // Recomputes the flow from the capacity 200 and the temperatures 12 and 6 just set. Setting
    // the flow also triggers updateTW2 through the flow field's listener.
    updateLiquidFlow();

    
    // The default selections are applied again after the text values. For the tubes and plates,
    // whose action listeners fire on setSelectedItem, this reruns the dependent refreshes. A
    // default that is no longer in a refiltered list is ignored by the non-editable combo.
    if (m_objDefaultRefrigerant != null) {
      m_objRefrigerants.setSelectedItem(m_objDefaultRefrigerant);
    }
    
    if (m_objDefaultExecution != null) {
      m_objTubes.setSelectedItem(m_objDefaultExecution);
    }
    
    if (m_objDefaultPlatesType != null) {
      m_objTubePlates.setSelectedItem(m_objDefaultPlatesType);
    }
    
    if (m_objDefaultEndcoverType != null) {
      m_objEndCovers.setSelectedItem(m_objDefaultEndcoverType);
    }

    // The liquid combo uses an item listener, so handleLiquidTypeChange runs again only if the
    // selection actually changes.
    if (m_objDefaultCoolingLiquid != null) {
      m_objLiquidType.setSelectedItem(m_objDefaultCoolingLiquid);
    }
}

  /**
   * Initialize text field formaters.
   */
  private void initializeTextFieldsFormater() {
    debug.trace("initializeTextFieldsFormater()");
    // All ten fields listed here share the single inherited verifier m_objTextVerifier.
    m_objTextCapacity.setInputVerifier(m_objTextVerifier);

    m_objTextNumberOfCircuits.setInputVerifier(m_objTextVerifier);

    m_objTextEvaporatingTemp.setInputVerifier(m_objTextVerifier);

    m_objTextLiquilTempBefTEV.setInputVerifier(m_objTextVerifier);

    m_objTextSuperheatingTemp.setInputVerifier(m_objTextVerifier);

    m_objTextOilPercentage.setInputVerifier(m_objTextVerifier);

    m_objTextLiquidTempIn.setInputVerifier(m_objTextVerifier);

    m_objTextLiquidTempOut.setInputVerifier(m_objTextVerifier);

    m_objTextLiquidFlow.setInputVerifier(m_objTextVerifier);

    m_objTextFoulingFactor.setInputVerifier(m_objTextVerifier);

  }

  /**
   * Gets the custom refrigeran details.
   * 
   * @return Returns the customRefrigeranDetails.
   */
  private CCustomRefrigeranDetails getCustomRefrigeranDetails() {
    // The details view is created on the first call, and every later call returns the same
    // instance.
    if (m_objCustomRefrigeranDetails == null) {
      m_objCustomRefrigeranDetails = new CCustomRefrigeranDetails(m_objEnvironment);
    }

    return m_objCustomRefrigeranDetails;
  }

  /**
   * Handle liquid type change.
   */
  private void handleLiquidTypeChange() {
    // updateTubes filters by the selected refrigerant. Calling it here reruns the tube, plate,
    // end-cover and product-type refresh after a change of liquid.
    CLiquidDescriptor objLiquid = (CLiquidDescriptor) m_objLiquidType.getSelectedItem();

    updateTubes();
  }

  /**
   * Refresh view
   */
  private void repaitnView() {
    // Lays out, revalidates and repaints the panel in that order, so a changed set of components
    // is shown with fresh sizes.
    doLayout();
    validate();
    repaint();
  }

  /* 
   * Query View Did Appear 
   */
  public void ancestorAdded(final AncestorEvent event) {
      // Called when the view or one of its ancestors becomes visible or is added to the component
      // hierarchy, so the capacity field receives the focus as the first input.
      m_objTextCapacity.requestFocus();
  }
  /**
   * Moving or removing the view needs no action.
   */
  public void ancestorMoved(final AncestorEvent event) {}
  public void ancestorRemoved(final AncestorEvent event) {}

  /**
   * Appends one CLocalizedObjectWrapper per object, built with the object's translation key. Every
   * element must implement IDefaultValueObject. Returns the wrapper of the last object marked as
   * default, or null for an empty collection or when no object is marked.
   */
  public CLocalizedObjectWrapper convertToWrappers(Collection arrObjects, List  arrWrappers ) {
    CLocalizedObjectWrapper objDefault = null;
    // convert objects to the sorted list of localized object wrappers
    Iterator it = arrObjects.iterator();
    while(it.hasNext()) {
      IDefaultValueObject objValue = (IDefaultValueObject) it.next();
      CLocalizedObjectWrapper objWrapper = new CLocalizedObjectWrapper(
          m_objEnvironment, objValue, objValue.getTranslationKey()); 
      arrWrappers.add(objWrapper);
      if (objValue.isDefaultValue()) {
        objDefault = objWrapper;
      }
    }    

    // The whole list is sorted, including any entries it held before, so all wrappers in it must
    // be mutually comparable.
    Collections.sort(arrWrappers);
    
    return objDefault;
  }

  private void updateLiquidFlow() {
	  Double objTW1 = (Double) m_objTextLiquidTempIn.getValue();
	  Double objTW2 = (Double) m_objTextLiquidTempOut.getValue();
      Double objCapacity = (Double) m_objTextCapacity.getValue();
      
      // Leaves the flow unchanged when any of the three input values is null.
      if (objCapacity == null || objTW1 == null || objTW2 == null) return; 
      
      try {
		CManagersFactory objFactory = CManagersFactory.getInstance();
		ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();

		// Water constants are looked up at the inlet temperature TW1. The argument 100 is passed
		// as it stands.
		ILiquidRefrConst objLequidRefrConst = objManager.getConstant("Water", 100, objTW1);

          // LMW = mwc / (RHOw * (CPw / 1000) * (TW1 - TW2))
          double nLiquidFlow = objCapacity * 3600d / 
        	  (objLequidRefrConst.getRHOw() * (objLequidRefrConst.getCPw()/1000.0) * (objTW1 - objTW2));
		// Example: capacity 200, TW1 12 and TW2 6, with RHOw 1000 and CPw 4200, give 720000 /
		// (1000 * 4.2 * 6) = 720000 / 25200 ≈ 28.57. If TW1 equals TW2, the divisor is zero and
		// double division gives Infinity, or NaN when the capacity is also zero, and that value is
		// written into the flow field.
		m_objTextLiquidFlow.setValue(new Double(nLiquidFlow));

      } catch (EDBFailure e) {
		// Lookup failures are only logged, and the flow field keeps its previous value.
		debug.failure(e);
	} catch (ENotSuchDataObject e) {
		debug.failure(e);
	}
  }
  
  private void updateTW2() {
	  Double objTW1 = (Double) m_objTextLiquidTempIn.getValue();
	  Double objLiquidFlow = (Double) m_objTextLiquidFlow.getValue();
      Double objCapacity = (Double) m_objTextCapacity.getValue();
      
      // Leaves the outlet temperature unchanged when capacity, inlet temperature or flow is null.
      if (objCapacity == null || objTW1 == null || objLiquidFlow == null) return; 
      
      try {
		CManagersFactory objFactory = CManagersFactory.getInstance();
		ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
		
		// Unlike updateLiquidFlow, this method ends here when the factory returns no manager.
		if (objManager == null) return;

		ILiquidRefrConst objLequidRefrConst = objManager.getConstant("Water", 100, objTW1);

          // TW2 = TW1 - wc / (LMW * RHOw * (CPw / 1000))
        double nTW2 = objTW1 - objCapacity * 3600d / 
      	  (objLequidRefrConst.getRHOw() * (objLequidRefrConst.getCPw()/1000.0) * objLiquidFlow);
		// Example: TW1 12, capacity 200 and flow 28.57, with RHOw 1000 and CPw 4200, give 12 −
		// 720000 / (4200 * 28.57) ≈ 12 − 6.0 = 6.0, the inverse of updateLiquidFlow. With a
		// positive capacity, a flow of zero makes the quotient infinite and the outlet temperature
		// negative infinity.
		m_objTextLiquidTempOut.setValue(new Double(nTW2));

      } catch (EDBFailure e) {
		debug.failure(e);
	} catch (ENotSuchDataObject e) {
		debug.failure(e);
	}
  }

  /**
   * Handle refrigerant change
   */
  private void handleRefrChanged() {
    // A different refrigerant can change which tube executions are offered.
    updateTubes();
  }

  /**
   * Update tubes
   */
  private void updateTubes() {
    try {
      CWCCExecutionManager objExecutionMgr = CWCCExecutionManager.getInstance();
      CWCCRefrigerantExecutionManager objRefrigerantExecutionMgr =
          CWCCRefrigerantExecutionManager.getInstance();

      Collection arrExecutions = new ArrayList();
      CLiquidDescriptor objWrap = (CLiquidDescriptor)m_objLiquidType.getSelectedItem();
      
      String strRefrigerant = (String) m_objRefrigerants.getSelectedItem();

      // keep only executions available for the selected refrigerant
      Iterator it = objExecutionMgr.getAllPersitentObjects().values().iterator();
      // An execution is kept only if the refrigerant-execution manager finds a record for the pair
      // of the selected refrigerant name and the execution ID. ENotSuchDataObject means no such
      // pair exists, and that execution alone is dropped.
      while (it.hasNext()) {
        try {
          CWCCExecution objExecution = (CWCCExecution) it.next();
          
          objRefrigerantExecutionMgr.getObjectByID( 
                new CPair(strRefrigerant, objExecution.getExecutionID()));
          arrExecutions.add(objExecution);
        } catch (ENotSuchDataObject ignore) {           
        }
      }

      // updateComboBox keeps the current tube if it is still among the filtered executions;
      // otherwise it selects the default one among them.
      updateComboBox(m_objTubes, arrExecutions);

    } catch (EFailure e) {
      // On EFailure the tube list stays as it was, and the dependent refresh below still runs.
      e.printStackTrace();
    }
    // Always called, so the plates and product types follow the tube selection even when
    // updateComboBox made no selection call that would have fired the action listener.
    handleTubesChange();
  }

  /**
   * Handle tubes change
   */
  public void handleTubesChange() {
    // Plates come first, because updateTubePlates ends by refreshing the end covers from the
    // selected plate. Product types depend only on the execution.
    updateTubePlates();
    
    initProductTypes();
  }

  /**
   * Update tube plates
   */
  private void updateTubePlates() {
    try {
      CWCCExecutionPlateTypeManager objMgr = CWCCExecutionPlateTypeManager
          .getInstance();

      // get tubes
      CLocalizedObjectWrapper objWrapper = (CLocalizedObjectWrapper) m_objTubes.getSelectedItem();
      // Relies on the tubes combo having a selected item.
      CWCCExecution objExecution = (CWCCExecution) objWrapper.getValue();

      // Only the plate types recorded for this execution are offered.
      Collection arrPlateTypes = objMgr.getTubePlatesByExecution(objExecution);

      updateComboBox(m_objTubePlates, arrPlateTypes);
    } catch (EFailure e) {
      debug.failure("Cannot get manager", e);
    }
    // Runs even after a failed lookup, so the end covers are recomputed from whichever plate is
    // selected.
    handleTubePlateChange();
  }

  /**
   * Handle tube plate change
   */
  private void handleTubePlateChange() {
    updateEndCovers();
  }

  /**
   * Update end covers
   */
  private void updateEndCovers() {
    try {
      CWCCExecutionPlateTypeManager objMgr = CWCCExecutionPlateTypeManager
          .getInstance();

      // get execution
      CLocalizedObjectWrapper objWrapper = (CLocalizedObjectWrapper) m_objTubes.getSelectedItem();
      CWCCExecution objExecution = (CWCCExecution) objWrapper.getValue();

      // get tube plate type
      CLocalizedObjectWrapper objPlateWrapper = (CLocalizedObjectWrapper) m_objTubePlates
          .getSelectedItem();
      CWCCTubePlateType objTubePlate = (CWCCTubePlateType) objPlateWrapper
          .getValue();

      // End covers depend on both the execution and the plate type, so this method must run after
      // updateTubePlates has settled the plate selection.
      Collection arrEndCovers = objMgr.getEndCoverByExecutionAndTubePlates(objExecution, objTubePlate);

      updateComboBox(m_objEndCovers, arrEndCovers);
    } catch (EFailure e) {
      // On failure the end-cover list keeps its previous entries.
      debug.failure("Cannot get manager", e);
    }
  }

  /**
   * Inits the product types.
   */
  private void initProductTypes() {
    try {
      CWCCExecutionProductManager objExecutionProductMgr = CWCCExecutionProductManager.getInstance();

      // get tubes
      CLocalizedObjectWrapper objWrapper = (CLocalizedObjectWrapper) m_objTubes.getSelectedItem();
      CWCCExecution objExecution = (CWCCExecution) objWrapper.getValue();

      // The offered product types depend only on the selected execution.
      Collection arrProductTypes = objExecutionProductMgr.getProductTypesByExecution(objExecution);

      // A null result is replaced by an empty list, so the view is given an empty collection
      // instead of null.
      if (arrProductTypes == null) {
        arrProductTypes = new ArrayList();
      }

      m_objProductTypesView.setProductTypes(arrProductTypes);
    } catch (EFailure e) {
      // On failure the product types view keeps its previous content.
      e.printStackTrace();
    }
  }

 /**
  * Update combo box
  * @param objComboBox
  * @param arrValues
  */
 private void updateComboBox(JComboBox objComboBox, Collection arrValues ) {
   List arrWrappers = new ArrayList();
   // Wraps the raw persistent objects, picks the one marked as default and passes both to the list
   // overload.
   Object objDefault = convertToWrappers(arrValues, arrWrappers);
   updateComboBox(objComboBox, arrWrappers, objDefault );  
 }
  
  /**
   * Update combo box
   *
   * @param objComboBox the obj combo box
   * @param arrWrappers the arr wrappers
   */
  private void updateComboBox(JComboBox objComboBox, List arrWrappers, Object objDefault ) {
    // The selection is captured before the model is replaced, because the new model does not carry
    // it over.
    Object objCurrent = objComboBox.getSelectedItem();

    // A DefaultComboBoxModel built from a non-empty array selects its first element. That element
    // remains selected when neither the old item nor a default applies, and an empty list leaves
    // no selection.
    objComboBox.setModel(new DefaultComboBoxModel(arrWrappers.toArray()));

    // The old selection is looked up with equals among the new wrappers. Example: plates [A, B, C]
    // with B selected, refilled with [B, C], keep B; refilled with [C, D] where D is the default,
    // they switch to D; with no default they stay on C.
    if (arrWrappers.contains(objCurrent)) {
      objComboBox.setSelectedItem(objCurrent);
    } else if (objDefault != null) {
      objComboBox.setSelectedItem(objDefault);
    }
  }

/**
 * @return the product types of the product types view
 */
protected Collection getProductTypes() {
	// Returns the product types held by the product types view, as last set by initProductTypes.
	return m_objProductTypesView.getProductTypes();
}

/**
 * @return the selected refrigerant
 */
protected String getSelectedRefrigerant() {
	// The refrigerant combo holds the sorted key strings from initComponents, so the cast to
	// String matches its contents.
	String strRefrigerant = (String) m_objRefrigerants.getSelectedItem();
	return strRefrigerant;
}

}
