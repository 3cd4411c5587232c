/*
 * Builds the Swing input panel for a water-cooled condenser selection and turns its contents into
 * a CWCCondensorQuery. Combo boxes are filled from persistence managers in a cascade: a change of
 * water type or refrigerant re-filters the tube executions, and a new execution re-filters the
 * tube plates, end covers and product types. The capacity, water inlet, water outlet and water
 * flow fields are linked by property listeners, so a change to one recomputes either the flow or
 * the outlet temperature from the water constants. getQuery reads every control and adds
 * refrigerant and water constants, user tolerances, checked product types and discounts.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CPair;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CWCCCoolingLiquid;
import com.cytenor.helpman.data.persist.CWCCEndcoverType;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCRefrigerantDescriptor;
import com.cytenor.helpman.data.persist.CWCCTubePlateType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IDefaultValueObject;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConstManager;
import com.cytenor.helpman.data.persist.impl.CLibraryLiquidRefrConstManager;
import com.cytenor.helpman.data.persist.impl.CWCCCoolingLiquidExecutionManager;
import com.cytenor.helpman.data.persist.impl.CWCCCoolingLiquidManager;
import com.cytenor.helpman.data.persist.impl.CWCCEndcoverTypeManager;
import com.cytenor.helpman.data.persist.impl.CWCCExecutionManager;
import com.cytenor.helpman.data.persist.impl.CWCCExecutionPlateTypeManager;
import com.cytenor.helpman.data.persist.impl.CWCCExecutionProductManager;
import com.cytenor.helpman.data.persist.impl.CWCCRefrigerantDescriptorManager;
import com.cytenor.helpman.data.persist.impl.CWCCRefrigerantExecutionManager;
import com.cytenor.helpman.data.persist.impl.CWCCTubePlateTypeManager;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;
import com.cytenor.helpman.valid.CWCCondensorValidatorFactory;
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
 * Registers itself as its own AncestorListener only so that focus moves to the capacity field when
 * the panel is shown.
 */
public class CWCCondensorQueryView
extends    CBaseQueryView
implements  AncestorListener
{
  // 
  //  members
  //

  private static Debug debug = Debug.getDebug(CWCCondensorQueryView.class);

  /**
   * Owning module, asked only for the unit category.
   */
  private CWCCondensorsSelectionModule  m_objModule;

  /**
   * Items are plain refrigerant name Strings, not wrappers, because getQuery and updateTubes cast
   * the selection straight to String.
   */
  private JComboBox  m_objRefrigerants; 
  /**
   * Items are CLocalizedObjectWrapper around CWCCCoolingLiquid; a new selection resets the fouling
   * factor and re-filters the executions.
   */
  private JComboBox  m_objWaterType; 
  /**
   * Execution wrappers; updateTubes replaces the model with only those executions that are valid
   * for the current liquid and refrigerant.
   */
  private JComboBox  m_objTubes; 
  /**
   * Tube plate wrappers for the selected execution, replaced by updateTubePlates.
   */
  private JComboBox  m_objTubePlates; 
  /**
   * End cover wrappers for the selected execution and plate, replaced by updateEndCovers.
   */
  private JComboBox  m_objEndCovers; 
  
  /**
   * Each field holds a Double produced by its CMeasurementSystemValidAdaptor, and callers cast
   * getValue() to Double; a field with no value yields null.
   */
  private JFormattedTextField  m_objTextCapacity;
  private JFormattedTextField  m_objTextWaterTempIn;
  private JFormattedTextField  m_objTextWaterTempOut;
  /**
   * Water flow and water outlet temperature are derived from each other. Editing flow recomputes
   * the outlet temperature, and editing capacity or either temperature recomputes flow.
   */
  private JFormattedTextField  m_objTextWaterFlow;
  private JFormattedTextField  m_objTextCondensingTemp;
  private JFormattedTextField  m_objTextSubcoolingTemp;
  private JFormattedTextField  m_objTextFoulingFactor;

  /**
   * Created on first use by getCustomRefrigeranDetails and reused afterwards.
   */
  private CCustomRefrigeranDetails    m_objCustomRefrigeranDetails = null;
  
  /**
   * Checkbox view of product types. Its checked boxes become the query's product type set.
   */
  private CProductTypesViewNew        m_objProductTypesView = null;
  
  /**
   * A refrigerant primary key, matched against the String items of m_objRefrigerants. The other
   * default fields below hold wrapper objects taken from the matching combo lists.
   */
  private Object  m_objDefaultRefrigerant = null;
  
  private Object  m_objDefaultExecution = null;
  
  private Object m_objDefaultPlatesType = null;
  
  private Object m_objDefaultCoolingLiquid = null;
  
  private Object m_objDefaultEndcoverType = null;

  /**
   * The super call must come first so that m_objEnvironment is set before initialize looks up
   * modules through it.
   */
  public CWCCondensorQueryView(CEnvironment  objEnvironment, CWCCondensorsSelectionModule objModule)
    throws  EFailure, EDBFailure
  {
    super(objEnvironment);

    m_objModule = objModule;

    initialize();
  }
  
  /**
   * The panel is its own embeddable component.
   */
  public Component  getComponent()
  {
    return  this;
  }

  /**
   * Intentionally empty, so acquiring a selection has no effect on this view.
   */
  public void  selectionAcquire(ArrayList  arrItems)
  {
  }
  
  /**
   * Delegates to the owning module.
   */
  public int getUnitCategory()
  {
    return m_objModule.getUnitCategory();
  }
  
  /**
   * Same as getQuery(true), so the built query is always validated.
   */
  public CBaseQuery getQuery()
    throws EInvalidParameters
  {
    return getQuery(true);
  }
   
  /**
   * Copies each control's current value into a fresh query. It throws EInvalidParameters when the
   * refrigerant constants can't be found or, with bValidate true, when the state validator rejects
   * the query.
   */
  public CBaseQuery  getQuery(boolean bValidate)
    throws EInvalidParameters
  {
    CWCCondensorQuery objQuery = new CWCCondensorQuery();

    // Passes the shared options list that the options action fills. It is created empty in
    // initialize.
    objQuery.setOptions(m_arrSelectedOptions);

    // A field without a value passes null straight through to the query; only the validator step
    // can reject it.
    Double  objCapacity = (Double) m_objTextCapacity.getValue();
    objQuery.setCapacity(objCapacity);

    Double  objCondensingTemp = (Double) m_objTextCondensingTemp.getValue();
    objQuery.setCondTemp(objCondensingTemp);

    // The refrigerant constant is looked up for the chosen name at the entered condensing
    // temperature, so the condensing temperature must be read first.
    String  strRefrigerant = (String) m_objRefrigerants.getSelectedItem();
    CLibraryLiquidRefrConstManager  objLibMgr = CLibraryLiquidRefrConstManager.getInstance();
    try
    {
      objQuery.setRefrigerant(objLibMgr.getWCCRefrConstant(strRefrigerant, objCondensingTemp));
    }
    catch (ENotSuchDataObject  e)
    {
      debug.failure(e);
      throw  new EInvalidParameters();
    }
    catch (EFailure  e)
    {
      debug.failure(e);
      throw  new EInvalidParameters();
    }

    Double  objWaterTempIn = (Double) m_objTextWaterTempIn.getValue();
    objQuery.setWaterInTemp(objWaterTempIn);
    
    Double  objWaterTempOut = (Double)m_objTextWaterTempOut.getValue();
    objQuery.setWaterOutTemp(objWaterTempOut);

    Double  objWaterFlow = (Double)m_objTextWaterFlow.getValue();
    objQuery.setWaterFlow(objWaterFlow);
    
    Double  objFoulingFactor =  (Double)m_objTextFoulingFactor.getValue();
    objQuery.setFoulingFactor(objFoulingFactor);
    
    // Assumes the water type box has a selection; with nothing selected objWrap is null and
    // getValue throws.
    CLocalizedObjectWrapper  objWrap = (CLocalizedObjectWrapper) m_objWaterType.getSelectedItem();
    CWCCCoolingLiquid  objLiquid = (CWCCCoolingLiquid) objWrap.getValue();
    objQuery.setWaterType(objLiquid);
       
    Double  objSubcooling = (Double) m_objTextSubcoolingTemp.getValue();
    objQuery.setSubcooling(objSubcooling);
    
    // The execution, tube plate and end cover boxes are each assumed to hold a wrapper selection.
    // The cascade handlers refill them so a valid choice stays selected.
    CLocalizedObjectWrapper objExecutionWrapper = (CLocalizedObjectWrapper)m_objTubes.getSelectedItem();
    objQuery.setExecution((CWCCExecution) objExecutionWrapper.getValue());
    
    CLocalizedObjectWrapper objTubeTypeWrapper = (CLocalizedObjectWrapper)m_objTubePlates.getSelectedItem();
    objQuery.setTubePlateType((CWCCTubePlateType) objTubeTypeWrapper.getValue());
    
    CLocalizedObjectWrapper objEndcoversWrapper = (CLocalizedObjectWrapper)m_objEndCovers.getSelectedItem();
    objQuery.setEndCovers((CWCCEndcoverType)objEndcoversWrapper.getValue());
    
    // The selection tolerances come from the user's selection details module, looked up by name in
    // the environment.
    CSelectionRestDetailsModul  objModul = (CSelectionRestDetailsModul) m_objEnvironment.getModule("user_selection_details_module");
    CDesktopSelectionRestDetails  objDetails = objModul.getSelectionRestDetails();
    // The water constants are looked up at the inlet temperature, the same lookup that
    // updateWaterFlow uses.
    try
    {
      CManagersFactory objFactory = CManagersFactory.getInstance();
      ILiquidRefrConstManager  objManager = objFactory.getLiquidRefrConstManager();
      ILiquidRefrConst objLiquidRefrConst = objManager.getConstant("Water",100, objWaterTempIn);
      objQuery.setLiquidConstants(objLiquidRefrConst);
    }
    catch (EDBFailure e1)
    {
      e1.printStackTrace();
    }
    catch (ENotSuchDataObject e1)
    {
      e1.printStackTrace();
    }
    
    objQuery.setMinCapacityTolerance( objDetails.getMinCapCorFactor());
    objQuery.setMaxCapacityTolerance( objDetails.getMaxCapCorFactor());
    objQuery.setSoundLevelTolerance( objDetails.getSoundLevelDiff());
    
    // Collects the label text of each checked box, not an ID object. The HashSet keeps a repeated
    // text only once.
    Set setProductTypesID = new HashSet();
    Iterator  it = m_objProductTypesView.getModels().iterator();
    while (it.hasNext())
    {
      JCheckBox  objCheckBox = (JCheckBox) it.next();
      if (objCheckBox.isSelected())
      {
        setProductTypesID.add(objCheckBox.getText());
      }
    }
    objQuery.setProductTypes(setProductTypesID);
    
    // Validation runs after every field is set, so it sees the complete query. With bValidate
    // false the query is returned unchecked.
    if (bValidate)
    {
      CWCCondensorValidatorFactory.getStateValidator(objQuery).validate();
    }
      
    // discounts
    CDiscountsModule  objDiscountsModule = (CDiscountsModule) m_objEnvironment.getModule("Discounts");
    objQuery.setDiscounts(objDiscountsModule.getDiscounts());
    
    return objQuery;
  }

  /**
   * Prepares the options list and measurement system, creates all controls through initComponents,
   * and then lays them out in two titled panels under a toolbar row.
   */
  private void initialize()
    throws EFailure, EDBFailure
  {
    // Created before any control exists so getQuery never finds a null options list.
    m_arrSelectedOptions = new ArrayList();

    // resource bundle for translation purposes
    CTranslationModule    objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
    objTranslModule.getTranslator();
  
    // user measurement system preferences
    CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
    // Stored before initComponents, which builds the measurement-aware fields.
    m_objMeasureSystem = objMSPref.getMeasureSystem();
    
    // Must run before the layout code below, which adds the component fields that initComponents
    // creates.
    initComponents();
    
    this.setLayout( new GridBagLayout() );
  
    // init GUI components
    JLabel  objCapacityAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.POWER, objTranslModule, objCapacityAbbLabel);
    
    JLabel  objCondTempAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objCondTempAbbLabel);

    JLabel  objWaterTempInAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objWaterTempInAbbLabel);
    
    JLabel  objWaterTempOutAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objWaterTempOutAbbLabel);
    
    JLabel  objWaterFlowAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.LIQUID_FLOW, objTranslModule, objWaterFlowAbbLabel);
    
    JLabel  objSubCoolingTempAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objSubCoolingTempAbbLabel);
    
    JLabel  objFoulingFactorAbbLabel = new JLabel();
    new CMeasurementSystemLabelDelegate(objMSPref, CDimension.FOULING, objTranslModule, objFoulingFactorAbbLabel);

    
    // Each label starts with its translation key as text, and the delegate swaps in the translated
    // string.
    JLabel objCapLabel = new JLabel("capacity_label");
    new CLocalizedLabelDelegate(objCapLabel, objTranslModule, "capacity_label");


    JLabel objRefrigerantLabel = new JLabel("water_cooled_condensor_module_refrigerant_label");
    new CLocalizedLabelDelegate(objRefrigerantLabel, objTranslModule, "water_cooled_condensor_module_refrigerant_label");


    JLabel objCondTempLabel = new JLabel("water_cooled_condensor_module_condtemp_label");
    new CLocalizedLabelDelegate(objCondTempLabel, objTranslModule, "water_cooled_condensor_module_condtemp_label");
  
    
    JLabel objSubcoolingTempLabel = new JLabel("water_cooled_condensor_module_subcooling_label");
    new CLocalizedLabelDelegate(objSubcoolingTempLabel, objTranslModule, "water_cooled_condensor_module_subcooling_label");
  
    
    JLabel objWaterTempInLabel = new JLabel("water_cooled_condensor_module_water_intemp_label");
    new CLocalizedLabelDelegate(objWaterTempInLabel, objTranslModule, "water_cooled_condensor_module_water_intemp_label");
  
    
    JLabel objWaterTempOutLabel = new JLabel("water_cooled_condensor_module_water_outtemp_label");
    new CLocalizedLabelDelegate(objWaterTempOutLabel, objTranslModule, "water_cooled_condensor_module_water_outtemp_label");
  
    
    JLabel objWaterFlowLabel = new JLabel("water_cooled_condensor_module_water_flow_label");
    new CLocalizedLabelDelegate(objWaterFlowLabel, objTranslModule, "water_cooled_condensor_module_water_flow_label");

    
    JLabel  objWaterTypeLabel = new JLabel("water_cooled_condensor_module_water_type_label");
    new CLocalizedLabelDelegate(objWaterTypeLabel, objTranslModule, "water_cooled_condensor_module_water_type_label");
          

    JLabel objFoulingFactorLabel = new JLabel("water_cooled_condensor_module_fouling_factor_label");
    new CLocalizedLabelDelegate(objFoulingFactorLabel, objTranslModule, "water_cooled_condensor_module_fouling_factor_label");

    
    JLabel  objTubesLabel = new JLabel("water_cooled_condensor_module_tubes_label");
    new CLocalizedLabelDelegate(objTubesLabel, objTranslModule, "water_cooled_condensor_module_tubes_label");

    
    JLabel objTubePlatesLabel = new JLabel("water_cooled_condensor_module_tube_plates_label");
    new CLocalizedLabelDelegate(objTubePlatesLabel, objTranslModule, "water_cooled_condensor_module_tube_plates_label");


    JLabel  objEndCoversLabel = new JLabel("water_cooled_condensor_module_end_covers_label");
    new CLocalizedLabelDelegate(objEndCoversLabel, objTranslModule, "water_cooled_condensor_module_end_covers_label");


    // Unlike the other labels, this one gets a link delegate with a second key for its target.
    JLabel  objModelsLabel = new JLabel("water_cooled_condensor_module_models_label");
    new CLinkLabelDelegate(objModelsLabel, objTranslModule, "water_cooled_condensor_module_models_label", "water_cooled_condensor_module_models_url");
    
    // borders
    Border  objLineBorder = BorderFactory.createLineBorder(Color.black);

    // The title string is a translation key; the border delegate replaces it with localized text.
    String  strOperatingTitle = "water_cooled_condensor_module_operating_conditions";
    TitledBorder   objOperatingTitle = BorderFactory.createTitledBorder(objLineBorder, strOperatingTitle);
    JPanel	objOperatingSpec = new JPanel(new GridBagLayout()); 
    objOperatingSpec.setBorder(objOperatingTitle);
    new CLocalizedBorderDelegate(objOperatingTitle, objOperatingSpec, objTranslModule, strOperatingTitle);


    // The operating-conditions grid pairs label, field and unit label groups in two columns. The
    // empty JLabels only fill or pad cells, so removing one shifts every later cell in that row.
    objOperatingSpec.add(objCapLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextCapacity, new CGBOptions("f=h il=10 ipadx=50"));
    objOperatingSpec.add(objCapacityAbbLabel, new CGBOptions("f=h a=w il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5 wx=0.05"));
    objOperatingSpec.add(objWaterTypeLabel, new CGBOptions("f=h il=10 w=2"));
    objOperatingSpec.add(m_objWaterType, new CGBOptions("f=h il=10 w=4"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=rem"));

    objOperatingSpec.add(objRefrigerantLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objRefrigerants, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));
    
    objOperatingSpec.add(objWaterTempInLabel, new CGBOptions("f=h il=10 w=3"));
    objOperatingSpec.add(m_objTextWaterTempIn, new CGBOptions("f=h il=10 ipadx=50"));
    objOperatingSpec.add(objWaterTempInAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=rem"));
    
    objOperatingSpec.add(objCondTempLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextCondensingTemp, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objCondTempAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=1"));

    objOperatingSpec.add(objWaterFlowLabel, new CGBOptions("f=h il=10 w=4"));
    objOperatingSpec.add(m_objTextWaterFlow, new CGBOptions("f=h il=10 ipadx=50"));
    objOperatingSpec.add(objWaterFlowAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=rem"));
    
    objOperatingSpec.add(objSubcoolingTempLabel, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(m_objTextSubcoolingTemp, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objSubCoolingTempAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=1"));

    objOperatingSpec.add(objWaterTempOutLabel, new CGBOptions("a=w f=h il=10 w=4"));
    objOperatingSpec.add(m_objTextWaterTempOut, new CGBOptions("f=h il=10"));
    objOperatingSpec.add(objWaterTempOutAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=rem"));

    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=4"));
    objOperatingSpec.add(objFoulingFactorLabel, new CGBOptions("f=h a=w il=10 w=3"));
    objOperatingSpec.add(m_objTextFoulingFactor, new CGBOptions("f=h il=10 ipadx=50"));
    objOperatingSpec.add(objFoulingFactorAbbLabel, new CGBOptions("f=h il=5"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));

    // A row made only of empty labels, used to set the spacing of the column layout above.
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=4"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=0.01"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=0.005"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=0.005"));
    objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h w=rem"));


    // Second panel for the model choices: tubes with the options button, tube plates, end covers
    // and the product type checkboxes.
    String  strModelTitle = "water_cooled_condensor_module_model_selection";
    TitledBorder  objModelTitle = BorderFactory.createTitledBorder(objLineBorder, strModelTitle);
    JPanel	objModelSpec = new JPanel(new GridBagLayout());
    objModelSpec.setBorder(objModelTitle);
    new CLocalizedBorderDelegate(objModelTitle, objModelSpec, objTranslModule, strModelTitle);

    objModelSpec.add(objTubesLabel, new CGBOptions("f=h a=w il=10"));
    objModelSpec.add(m_objTubes, new CGBOptions("f=h a=w il=10"));
    // The options button shares the tubes row. Its action listener is set in initComponents.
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

    // If the image resource is missing the URL is null and the label stays empty, not failing.
    URL urlHelpmanLogo = getClass().getResource("/images/HelpmanLogoSmall.gif");
    JLabel objHelpmanLogoLabel = new JLabel();
    objHelpmanLogoLabel.setAlignmentY(0.5f);
    if (urlHelpmanLogo != null)
    {
      objHelpmanLogoLabel.setIcon(new ImageIcon(urlHelpmanLogo));
    }
    
    // place components into view
    add(m_objToolBar, new CGBOptions("f=h it=10 ib=10 wx=1"));
    add(objHelpmanLogoLabel, new CGBOptions("ir=20 f=v a=e w=rem"));
    add(objOperatingSpec, new CGBOptions("f=h wx=1 w=rem"));
    add(objModelSpec, new CGBOptions("f=h wx=1 w=rem"));
    add(new JLabel(""), new CGBOptions("f=h wy=1 wx=1 w=rem"));
  }

  /**
   *  init GUI components
   */
  private void  initComponents()
    throws EFailure, EDBFailure
  {  
        
    // A fixed toolbar that holds the button view supplied by the root module.
    m_objToolBar = new JToolBar();
    m_objToolBar.setFloatable(false);
      
    IComponentEmbedable	objRMEmbedable = (IComponentEmbedable) m_objEnvironment.getModule("root_module");
    IButtonView  objRMButtonView = objRMEmbedable.createButtonView(m_objEnvironment);
    m_objToolBar.add(objRMButtonView.getComponent());
    
    CManagersFactory.getInstance();
    // The refrigerant manager's map is keyed by refrigerant name. Its sorted keys become the combo
    // items.
    CWCCRefrigerantDescriptorManager  objReftManager = CWCCRefrigerantDescriptorManager.getInstance();

    Map                 mapRefrigerants = objReftManager.getAllPersitentObjects();
    List                arrRefrigerants = new ArrayList();
    arrRefrigerants.addAll(mapRefrigerants.keySet());
    Collections.sort(arrRefrigerants);
    
    // Every descriptor flagged as default overwrites the previous one, so with several flags the
    // last one iterated wins. With none, the combo keeps its first, alphabetically lowest item.
    for (Iterator it = mapRefrigerants.values().iterator(); it.hasNext();)
    {
      CWCCRefrigerantDescriptor  objRefr = (CWCCRefrigerantDescriptor) it.next();
      if (objRefr.isDefaultValue())
      {
        m_objDefaultRefrigerant = objRefr.getPrimaryKey();
      }
    }
    
    m_objRefrigerants = new JComboBox(arrRefrigerants.toArray());
    
    // The default is selected before the listener is attached, so this selection doesn't start the
    // tube cascade.
    if (m_objDefaultRefrigerant != null)
    {
      m_objRefrigerants.setSelectedItem(m_objDefaultRefrigerant);
    }
    
    // Swing calls itemStateChanged for both the deselected and the selected item, so each
    // refrigerant change runs updateTubes twice.
    m_objRefrigerants.addItemListener
    (
      new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          handleRefrChanged();
        }
      }
    );
        
    // convertToWrappers fills the list with sorted wrappers and returns the default wrapper, or
    // null if no item is flagged.
    List objExecutionsList = new ArrayList();
    CWCCExecutionManager objExecutionManager = CWCCExecutionManager.getInstance();
    m_objDefaultExecution = convertToWrappers(objExecutionManager.getAllPersitentObjects().values(), objExecutionsList);
    m_objTubes = new JComboBox(objExecutionsList.toArray());
    if (m_objDefaultExecution != null)
    {
      m_objTubes.setSelectedItem(m_objDefaultExecution);
    }
    // A tube change refreshes the tube plates, end covers and product types that depend on the
    // execution.
    m_objTubes.addActionListener(new ActionListener() {
      
      public void  actionPerformed(ActionEvent  e)
      {
        handleTubesChange();
      }
    });
    
    CWCCTubePlateTypeManager objTubePlateTypeManager = CWCCTubePlateTypeManager.getInstance();
    List objTubePlateWrappers = new ArrayList();
    m_objDefaultPlatesType = convertToWrappers(objTubePlateTypeManager.getAllPersitentObjects().values(), objTubePlateWrappers);
    m_objTubePlates = new JComboBox(objTubePlateWrappers.toArray());
    if (m_objDefaultPlatesType != null)
    {
      m_objTubePlates.setSelectedItem(m_objDefaultPlatesType);
    }
    // A tube plate change refreshes only the end covers.
    m_objTubePlates.addActionListener(new ActionListener() {
      
      public void  actionPerformed(ActionEvent  e)
      {
        handleTubePlateChange();
      }
    });
    
    // End covers have no listener, since nothing else depends on them; getQuery reads the
    // selection directly.
    CWCCEndcoverTypeManager objEndcoverTypeManager = CWCCEndcoverTypeManager.getInstance();
    List objEndcoverWrappers = new ArrayList();
    m_objDefaultEndcoverType = convertToWrappers(objEndcoverTypeManager.getAllPersitentObjects().values(), objEndcoverWrappers);
    m_objEndCovers = new JComboBox(objEndcoverWrappers.toArray());
    if (m_objDefaultEndcoverType != null)
    {
      m_objEndCovers.setSelectedItem(m_objDefaultEndcoverType);
    }
    
    List arrCoolingLiquids = new ArrayList();
    Collection arrAllCoolingLiquids = CWCCCoolingLiquidManager.getInstance().getAllPersitentObjects().values(); 
    m_objDefaultCoolingLiquid = convertToWrappers(arrAllCoolingLiquids, arrCoolingLiquids);
		m_objWaterType = new JComboBox(arrCoolingLiquids.toArray());
    if (m_objDefaultCoolingLiquid != null)
    {
      m_objWaterType.setSelectedItem(m_objDefaultCoolingLiquid);
    }
    // Like the refrigerant box, this item listener fires for both deselect and select, so the
    // fouling factor reset and tube cascade run twice per change.
    m_objWaterType.addItemListener
    (
      new ItemListener()
      {
        public void  itemStateChanged(ItemEvent  e)
        {
          handleWaterTypeChange();
        }
      }
    );

    // Must exist before handleWaterTypeChange below, because that cascade ends in
    // initProductTypes, which fills this view.
    m_objProductTypesView = new CProductTypesViewNew(m_objEnvironment, true);
    
    CTranslationModule  objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
    CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
                
    // Each numeric field gets an adaptor that combines a validator from
    // CWCCondensorValidatorFactory with a dimension and the user's measurement preferences. A text
    // delegate is then attached to the field.
    CDimension  objCapacityDim = CDimension.POWER;
    IExtendedDataValidator  objCapacityNumberValidator = CWCCondensorValidatorFactory.getCapacityValidator();
    CMeasurementSystemValidAdaptor  objCapacitySwingAdaptor = new CMeasurementSystemValidAdaptor("Capacity", objCapacityNumberValidator, objCapacityDim, objMSPref, objTranslModule);
    m_objTextCapacity = new JFormattedTextField(objCapacitySwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextCapacity);
    // The listener is attached without a property name, so any property change on the field, not
    // only its value, triggers updateWaterFlow.
    m_objTextCapacity.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        updateWaterFlow();
      }
    });
    
    CDimension  objCondensingTempDim = CDimension.TEMPERATURE;
    IExtendedDataValidator  objCondensingTempNumberValidator = CWCCondensorValidatorFactory.getCondTempValidator();
    CMeasurementSystemValidAdaptor  objCondensingTempSwingAdaptor = new CMeasurementSystemValidAdaptor("CondensingTemp", objCondensingTempNumberValidator, objCondensingTempDim, objMSPref, objTranslModule);
    m_objTextCondensingTemp = new JFormattedTextField(objCondensingTempSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextCondensingTemp);
    
    CDimension  objSubcoolingTempDim = CDimension.TEMPERATURE;
    IExtendedDataValidator  objSubcoolingTempNumberValidator = CWCCondensorValidatorFactory.getSubcoolingTempValidator();
    CMeasurementSystemValidAdaptor  objSubcoolingTempSwingAdaptor = new CMeasurementSystemValidAdaptor("SubcoolingTemp", objSubcoolingTempNumberValidator, objSubcoolingTempDim, objMSPref, objTranslModule);
    m_objTextSubcoolingTemp = new JFormattedTextField(objSubcoolingTempSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextSubcoolingTemp);
    
    CDimension  objWaterTempInDim = CDimension.TEMPERATURE;
    IExtendedDataValidator  objLiquidTempInNumberValidator = CWCCondensorValidatorFactory.getWaterTempInValidator();
    CMeasurementSystemValidAdaptor  objLiquidTempInSwingAdaptor = new CMeasurementSystemValidAdaptor("LiquidTempIn", objLiquidTempInNumberValidator, objWaterTempInDim, objMSPref, objTranslModule);
    m_objTextWaterTempIn = new JFormattedTextField(objLiquidTempInSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextWaterTempIn);
    // A change to the inlet temperature also recomputes flow, because flow depends on the
    // difference between outlet and inlet temperatures.
    m_objTextWaterTempIn.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        updateWaterFlow();
      }
    });
    
    CDimension  objWaterTempOutDim = CDimension.TEMPERATURE;
    IExtendedDataValidator  objLiquidTempOutNumberValidator = CWCCondensorValidatorFactory.getWaterTempOutValidator();
    CMeasurementSystemValidAdaptor  objLiquidTempOutSwingAdaptor = new CMeasurementSystemValidAdaptor("LiquidTempOut", objLiquidTempOutNumberValidator, objWaterTempOutDim, objMSPref, objTranslModule);
    m_objTextWaterTempOut = new JFormattedTextField(objLiquidTempOutSwingAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextWaterTempOut);
    // A change to the outlet temperature recomputes flow. updateTW2 writes this field, so its
    // result also passes through here.
    m_objTextWaterTempOut.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        updateWaterFlow();
      }
    });
  
    CDimension  objWaterFlowDim = CDimension.LIQUID_FLOW;
    IExtendedDataValidator  objWaterFlowValidator = CWCCondensorValidatorFactory.getWaterFlowValidator();
    CMeasurementSystemValidAdaptor  objWaterFlowAdaptor = new CMeasurementSystemValidAdaptor("WaterFlow", objWaterFlowValidator, objWaterFlowDim, objMSPref, objTranslModule);
    m_objTextWaterFlow = new JFormattedTextField(objWaterFlowAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextWaterFlow);
    // A change to the flow recomputes the outlet temperature. updateWaterFlow writes this field,
    // so its own result feeds back into updateTW2.
    m_objTextWaterFlow.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        updateTW2();
      }
    });
    
    IExtendedDataValidator  objFoulingFactorValidator = CWCCondensorValidatorFactory.getFoulingFactorValidator();
    CMeasurementSystemValidAdaptor  objFoulingFactorAdaptor = new CMeasurementSystemValidAdaptor("FoulingFactor", objFoulingFactorValidator, CDimension.FOULING, objMSPref, objTranslModule);
    m_objTextFoulingFactor = new JFormattedTextField(objFoulingFactorAdaptor);
    new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextFoulingFactor);
    
    // The same string serves as the button's initial text and as its translation key.
    final String CWCCONDENSOR_SELECTION_VIEW_BUTTON_OPTIONS = "helpman|application|unit_selection_view|button_options";
    m_objButtomOptions = new JButton(CWCCONDENSOR_SELECTION_VIEW_BUTTON_OPTIONS);
    new CLocalizedButtonDelegate(m_objButtomOptions, objTranslModule, CWCCONDENSOR_SELECTION_VIEW_BUTTON_OPTIONS);
    m_objButtomOptions.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          actionShowOptions();
        }
      }   
    );

    // Runs the full cascade once after every control exists. Defaults selected earlier didn't fire
    // it, because listeners were attached after those selections.
    handleWaterTypeChange();
    
    initDimension();
    initializeTextFieldsFormater();    
    // Runs last, so its numeric defaults overwrite values the cascade above set, such as the
    // liquid's fouling factor.
    initDefaultValues();
    
    this.addAncestorListener(this);
  }
  
  /**
   * Empty, so the call in initComponents has no effect.
   */
  private void initDimension()
  {
  }
  
  /**
   * Fills the fields with starting numbers and re-selects the default items remembered in the
   * m_objDefault fields. Field listeners fire as each value is set.
   */
  protected void  initDefaultValues() 
    throws EFailure, EDBFailure
  {    
    // The order matters because of the listeners. Capacity and inlet temperature come first, and
    // when the outlet temperature of 36 is set, flow is recomputed from 200 and the 36 − 32
    // difference, replacing the 10 set before it when the water constants are found.
    m_objTextCapacity.setValue(new Double(200));
    m_objTextCondensingTemp.setValue(new Double(45));
    m_objTextSubcoolingTemp.setValue(new Double(0));
    m_objTextWaterTempIn.setValue(new Double(32));
    m_objTextWaterFlow.setValue(new Double(10));
    m_objTextWaterTempOut.setValue(new Double(36));
    // Overwrites the fouling factor that handleWaterTypeChange copied from the default liquid.
    m_objTextFoulingFactor.setValue(new Double(0.43));

    // Recomputes flow once more from the final capacity and temperatures, whatever the listeners
    // left behind.
    updateWaterFlow();
    
    // Restores the remembered defaults in case the cascade left other items selected; each call is
    // skipped when no default was flagged.
    if (m_objDefaultRefrigerant != null)
      m_objRefrigerants.setSelectedItem(m_objDefaultRefrigerant);
    if (m_objDefaultExecution != null)
      m_objTubes.setSelectedItem(m_objDefaultExecution);
    if (m_objDefaultPlatesType != null)
      m_objTubePlates.setSelectedItem(m_objDefaultPlatesType);
    if (m_objDefaultEndcoverType != null)
      m_objEndCovers.setSelectedItem(m_objDefaultEndcoverType);
    if (m_objDefaultCoolingLiquid != null)
      m_objWaterType.setSelectedItem(m_objDefaultCoolingLiquid);
  }
    
  /**
   * Attaches the shared m_objTextVerifier to the listed numeric fields.
   */
  private void initializeTextFieldsFormater()
  {
    debug.trace("initializeTextFieldsFormater()");
    
    m_objTextCapacity.setInputVerifier(m_objTextVerifier);
    m_objTextWaterTempIn.setInputVerifier(m_objTextVerifier);
    m_objTextWaterTempOut.setInputVerifier(m_objTextVerifier);
    m_objTextFoulingFactor.setInputVerifier(m_objTextVerifier);
    m_objTextCondensingTemp.setInputVerifier(m_objTextVerifier);
    m_objTextWaterFlow.setInputVerifier(m_objTextVerifier);
  }
  
  /**
   * Builds the custom refrigerant details on first call and returns the same instance afterwards.
   */
  private CCustomRefrigeranDetails getCustomRefrigeranDetails()
  {
    if(m_objCustomRefrigeranDetails == null)
    {
      m_objCustomRefrigeranDetails = new CCustomRefrigeranDetails(m_objEnvironment);
    }
    return m_objCustomRefrigeranDetails;
  }  
    
  /**
   * Copies the selected liquid's own fouling factor into the field, replacing any value typed
   * there, then re-filters the executions for the new liquid.
   */
  private void  handleWaterTypeChange()
  {
    CLocalizedObjectWrapper  objWrap = (CLocalizedObjectWrapper) m_objWaterType.getSelectedItem();
    CWCCCoolingLiquid objLiquid = (CWCCCoolingLiquid) objWrap.getValue();
    m_objTextFoulingFactor.setValue(new Double(objLiquid.getFoulingFactor()));
    updateTubes();
  }
  
  /**
   * Recomputes layout, revalidates and repaints the panel, in that order.
   */
  private void  repaitnView()
  {
    doLayout();
    validate();
    repaint();
  }

  /**
   * Moves keyboard focus to the capacity field whenever the panel joins a visible hierarchy.
   */
  public void ancestorAdded(AncestorEvent event)
  {
    m_objTextCapacity.requestFocus();
  }

  public void ancestorMoved(AncestorEvent event)
  {}

  public void ancestorRemoved(AncestorEvent event)
  {}
  
  /**
   * Wraps each IDefaultValueObject with its translation key and appends it to arrWrappers, then
   * sorts the list. It returns the wrapper of the last item flagged default, or null when none is
   * flagged or the input is empty.
   */
  public CLocalizedObjectWrapper convertToWrappers(Collection arrObjects, List arrWrappers)
  {
    CLocalizedObjectWrapper objDefault = null;
    for (Iterator it = arrObjects.iterator(); it.hasNext();)
    {
      IDefaultValueObject objValue = (IDefaultValueObject) it.next();
      CLocalizedObjectWrapper  objWrapper = new CLocalizedObjectWrapper(m_objEnvironment, objValue, objValue.getTranslationKey());
      arrWrappers.add(objWrapper);
      if (objValue.isDefaultValue())
      {
        objDefault = objWrapper;
      }
    }
    // Collections.sort needs the wrappers to be mutually comparable. The returned default is still
    // the same wrapper object after sorting.
    Collections.sort(arrWrappers);
    
    return objDefault;
  }
  
  /**
   * Derives water flow from capacity and the inlet-to-outlet temperature rise. It does nothing
   * until capacity and both temperatures have values.
   */
  private void updateWaterFlow()
  {
    Double objTW1 = (Double)m_objTextWaterTempIn.getValue();
    Double objTW2 = (Double)m_objTextWaterTempOut.getValue();
    Double objCapacity = (Double)m_objTextCapacity.getValue();
    
    if (objCapacity == null || objTW1 == null || objTW2 == null)
    {
      return;
    }
    try
    {
      CManagersFactory objFactory = CManagersFactory.getInstance();
      ILiquidRefrConstManager  objManager = objFactory.getLiquidRefrConstManager();
      ILiquidRefrConst objLequidRefrConst = objManager.getConstant("Water",100, objTW1);
      // The formula is flow = capacity × 3600 / (RHOw × CPw/1000 × (TW2 − TW1)). For example, with
      // RHOw 1000 and CPw 4180, capacity 200 and 32→36 give 720000 / (1000 × 4.18 × 4) ≈ 43.06.
      // Equal temperatures make the divisor zero, and double division then gives Infinity, not an
      // exception.
      double nLiquidFlow = (objCapacity.doubleValue() * 3600) / (objLequidRefrConst.getRHOw() * (objLequidRefrConst.getCPw() / 1000) * (objTW2.doubleValue() - objTW1.doubleValue()));
      
      // Setting the flow fires the flow field's listener, which runs updateTW2 from this new
      // value.
      m_objTextWaterFlow.setValue(new Double(nLiquidFlow));
    }
    catch (EDBFailure e)
    {
      debug.failure(e);
    }
    catch (ENotSuchDataObject e)
    {
      debug.failure(e);
    }
  }
  
  /**
   * Inverse of updateWaterFlow: derives outlet temperature from capacity, inlet temperature and
   * flow. It does nothing until all three have values.
   */
  private void updateTW2()
  {
    Double objTW1 = (Double)m_objTextWaterTempIn.getValue();
    Double objWaterFlow = (Double)m_objTextWaterFlow.getValue();
    Double objCapacity = (Double)m_objTextCapacity.getValue();
    
    if (objCapacity == null || objTW1 == null || objWaterFlow == null)
    {
      return;
    }
    try
    {
      CManagersFactory objFactory = CManagersFactory.getInstance();
      ILiquidRefrConstManager  objManager = objFactory.getLiquidRefrConstManager();
      // Returns quietly when the factory has no constants manager.
      if (objManager == null)
        return;
      
      ILiquidRefrConst objLequidRefrConst = objManager.getConstant("Water",100, objTW1);
      // TW2 = TW1 + capacity × 3600 / (RHOw × CPw/1000 × flow). With the same example constants,
      // capacity 200, inlet 32 and flow 43.06 give 32 + 720000 / 179990.8 ≈ 36, matching
      // updateWaterFlow's example.
      double nTW2 = objTW1.doubleValue() + (objCapacity.doubleValue() * 3600) / (objLequidRefrConst.getRHOw() * (objLequidRefrConst.getCPw() / 1000) * objWaterFlow.doubleValue());
      
      m_objTextWaterTempOut.setValue(new Double(nTW2));
    }
    catch (EDBFailure e)
    {
      debug.failure(e);
    }
    catch (ENotSuchDataObject e)
    {
      debug.failure(e);
    }
    
  }
  
  /**
   * A refrigerant change only needs the executions re-filtered, because executions depend on both
   * refrigerant and liquid.
   */
  private void  handleRefrChanged()
  {
    updateTubes();
  }
  
  /**
   * Keeps only the executions that have both a liquid/execution and a refrigerant/execution record
   * for the current selections, then refills the tubes box. The downstream cascade runs afterwards
   * either way.
   */
  private void  updateTubes()
  {
    try
    {
      CWCCExecutionManager objExecutionMgr = CWCCExecutionManager.getInstance();
      CWCCCoolingLiquidExecutionManager objLiquidExecutionMgr = CWCCCoolingLiquidExecutionManager.getInstance();
      CWCCRefrigerantExecutionManager objRefrigerantExecutionMgr = CWCCRefrigerantExecutionManager.getInstance();
      
      Collection arrExecutions = new ArrayList();
      
      CLocalizedObjectWrapper  objWrap = (CLocalizedObjectWrapper) m_objWaterType.getSelectedItem();
      CWCCCoolingLiquid objLiquid = (CWCCCoolingLiquid) objWrap.getValue();
      
      String  strRefrigerant = (String) m_objRefrigerants.getSelectedItem();
      
      // A missing record in either lookup throws ENotSuchDataObject, caught per execution, so only
      // that execution is skipped.
      for (Iterator it = objExecutionMgr.getAllPersitentObjects().values().iterator(); it.hasNext();)
      {
        try
        {
          CWCCExecution objExecution = (CWCCExecution) it.next();
          CPair objLiquidExecutionKey = new CPair(objLiquid.getLiquidID(), objExecution.getExecutionID());
          // The returned object is ignored; the call only tests whether the pair exists.
          objLiquidExecutionMgr.getObjectByID(objLiquidExecutionKey);
          
          CPair objRefrigerantExecutionKey = new CPair(strRefrigerant, objExecution.getExecutionID());
          objRefrigerantExecutionMgr.getObjectByID(objRefrigerantExecutionKey);
          
          arrExecutions.add(objExecution);
        }
        catch (ENotSuchDataObject e)
        {
          // execution not available for this liquid/refrigerant, skip it
        }
      }
      
      // Replacing the model keeps the current execution when it is still allowed, so a change of
      // refrigerant or liquid doesn't reset a valid choice.
      updateComboBox(m_objTubes, arrExecutions);
    }
    catch (EFailure e)
    {
      e.printStackTrace();
    }
    // Outside the try, so plates, end covers and product types refresh even when building the
    // execution list failed.
    handleTubesChange();
  }
  
  /**
   * Public so the tubes action listener and updateTubes share one path. Plates must refresh before
   * product types only because both read the selected execution.
   */
  public void handleTubesChange()
  {
    updateTubePlates();
    initProductTypes();
  }
  
  /**
   * Refills the tube plates allowed for the selected execution, then cascades to the end covers.
   */
  private void updateTubePlates()
  {
    try
    {
      CWCCExecutionPlateTypeManager objMgr = CWCCExecutionPlateTypeManager.getInstance();
      CLocalizedObjectWrapper  objWrapper = (CLocalizedObjectWrapper) m_objTubes.getSelectedItem();
      CWCCExecution objExecution = (CWCCExecution) objWrapper.getValue();
      
      // Assumes the tubes box has a selection; an empty execution list leaves none, and getValue
      // above would then throw.
      Collection arrPlateTypes = objMgr.getTubePlatesByExecution(objExecution);
      updateComboBox(m_objTubePlates, arrPlateTypes);
    }
    catch (EFailure e)
    {
      debug.failure("Cannot get manager", e);
    }
    // Runs even after a manager failure, so the end covers always match whatever plate is now
    // selected.
    handleTubePlateChange();
  }
  
  private void handleTubePlateChange()
  {
    updateEndCovers();
  }
  
  /**
   * End covers depend on both the selected execution and the selected tube plate, so both boxes
   * must already be refreshed.
   */
  private void updateEndCovers()
  {
    try 
    {
      CWCCExecutionPlateTypeManager objMgr = CWCCExecutionPlateTypeManager.getInstance();
      CLocalizedObjectWrapper  objWrapper = (CLocalizedObjectWrapper) m_objTubes.getSelectedItem();
      CWCCExecution objExecution = (CWCCExecution) objWrapper.getValue();
      
      CLocalizedObjectWrapper  objPlateWrapper = (CLocalizedObjectWrapper) m_objTubePlates.getSelectedItem();
      CWCCTubePlateType objTubePlate = (CWCCTubePlateType) objPlateWrapper.getValue();
      
      Collection arrEndCovers = objMgr.getEndCoverByExecutionAndTubePlates(objExecution, objTubePlate);
      updateComboBox(m_objEndCovers, arrEndCovers);
    }
    catch (EFailure e)
    {
      debug.failure("Cannot get manager", e);
    }
  }
  
  /**
   * Replaces the product type checkboxes with those linked to the selected execution.
   */
  private void initProductTypes()
  {
    try
    {
      CWCCExecutionProductManager objExecutionProductMgr = CWCCExecutionProductManager.getInstance();
      CLocalizedObjectWrapper  objWrapper = (CLocalizedObjectWrapper) m_objTubes.getSelectedItem();
      CWCCExecution objExecution = (CWCCExecution) objWrapper.getValue();
      
      Collection arrProductTypes = objExecutionProductMgr.getProductTypesByExecution(objExecution);
      
      // A null result is treated as an empty list, so the view is cleared, not left stale.
      if (arrProductTypes == null)
      {
        arrProductTypes = new ArrayList();
      }
      m_objProductTypesView.setProductTypes(arrProductTypes);
    }
    catch (EFailure e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Wraps the raw values, picks their flagged default, and installs them in the box.
   */
  private void updateComboBox(JComboBox objComboBox, Collection arrValues)
  {
    List arrWrappers = new ArrayList();
    Object  objDefault = convertToWrappers(arrValues, arrWrappers);
    updateComboBox(objComboBox, arrWrappers, objDefault);
  }
  
  /**
   * Installs a new model while trying to keep the user's choice. The old selection is kept only if
   * the new list has an element equal to it; otherwise the default is used when one exists.
   */
  private void updateComboBox(JComboBox objComboBox, List arrWrappers, Object objDefault)
  {
    Object  objCurrent = objComboBox.getSelectedItem();
    // DefaultComboBoxModel built from a non-empty array starts with its first element selected,
    // which is what remains when neither the old selection nor a default applies. An empty array
    // leaves nothing selected.
    objComboBox.setModel(new DefaultComboBoxModel(arrWrappers.toArray()));

    if (arrWrappers.contains(objCurrent))
    {
      objComboBox.setSelectedItem(objCurrent);
    }
    else if (objDefault != null)
    {
      objComboBox.setSelectedItem(objDefault);
    }
  }
  
  /**
   * Gives subclasses the product types currently loaded in the checkbox view.
   */
  protected Collection getProductTypes()
  {
    return m_objProductTypesView.getProductTypes();
  }
  
  /**
   * Returns the selected refrigerant name, or null when the box has no selection.
   */
  protected String getSelectedRefrigerant()
  {
    String strRefrigerant = (String) m_objRefrigerants.getSelectedItem();
    return strRefrigerant;
  }
}
