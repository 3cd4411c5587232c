/*
 * Builds the input form for a cooler selection query of unit category 4 and turns its field values
 * into a CWGCoolerQuery. The constructor calls initialize, which first runs initComponents to
 * create every field, combo box and nested view and to wire the listeners, then lays them out in
 * two titled panels under a toolbar. Listeners keep derived state current: the liquid, capacity
 * and liquid temperatures feed updateLiquidFlow, the air temperature drives the frost thickness
 * choice, and the product types view decides which fin spacing boxes are enabled. getQuery reads
 * every field, looks up liquid constants, adds rest details, dimension limits and discounts, and
 * validates when asked.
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
import com.cytenor.helpman.application.common.CUtil;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IDialogListener;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CFrostThiknessData;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;
import com.cytenor.helpman.data.persist.CCoilMaterial;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IFinSpacingManager;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConstManager;
import com.cytenor.helpman.data.persist.IProductManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.helpman.data.persist.impl.COptionDefaultManager;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;
import com.cytenor.helpman.valid.CWGCoolerValidatorFactory;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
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
 * Fills and reads inherited fields declared in the base view: m_objEnvironment, m_objExecution,
 * m_objFanVoltage, m_objToolBar, m_arrSelectedOptions, m_objProductTypesView, m_objButtomOptions,
 * m_objTextVerifier and m_objMeasureSystem. The view also listens to its own ancestor events so it
 * can move keyboard focus when it is shown.
 */
public class CWGCoolerQueryView extends CBaseQueryView 
        implements AncestorListener {

    /**
     * Static, so the static nested CFinSpacingView logs through this same instance.
     */
    private static Debug debug = Debug.getDebug(CWGCoolerQueryView.class);        
    /**
     * Holds liquid names as Strings. The entry "Custom" makes the flow calculation and getQuery
     * take liquid constants from the user-edited details instead of the database manager.
     */
    JComboBox m_objLiquids;
    /**
     * Offers only the two strings DT1 and DTM. getQuery passes the selected string on unchanged.
     */
    private  JComboBox m_objTempType;
    /**
     * Holds CSubCoolingWraper items for no, light and custom thickness, in that order, so index 1
     * is the light entry that initDefaultValues selects.
     */
    private JComboBox m_objFrostThickness;
    
    /**
     * Check boxes for fin spacings. The product types view decides which ones are enabled, and
     * getQuery takes the values of the ticked ones.
     */
    private CFinSpacingView m_objFinSpacingView;    
        
    /**
     * Each formatted field converts its text through a validator adaptor that is used as its
     * formatter. getValue returns the parsed object, and getQuery and the update methods cast it
     * to Double, Integer or Number to match that validator.
     */
    private JFormattedTextField m_objTextCapacity;
    private JFormattedTextField m_objTextLiquidTempIn;
    private JFormattedTextField m_objTextLiquidTempOut;
    private JFormattedTextField m_objTextLiquidConcentrate;
    /**
     * Derived, non-editable field that updateLiquidFlow writes from the capacity, the liquid
     * temperatures and the liquid constants.
     */
    private JFormattedTextField m_objTextLiquidVolume;
    private JFormattedTextField m_objTextLiquidPressure;
    private JFormattedTextField m_objTextAirTemp;
    /**
     * Created non-editable in initComponents, with a number validator limited to two fraction
     * digits.
     */
    private JFormattedTextField m_objTextTempDiff;
    private JFormattedTextField m_objTextHumidity;    
    /**
     * Holds the frost thickness number. It is visible only while the custom entry is selected; for
     * the other entries thicknessChanged writes the preset value into it.
     */
    private JFormattedTextField m_objTextThicknessValue;    
        
    private JButton m_objShowDimensions;
    /**
     * Created once in initComponents and shared by every dimensions dialog, so limits entered in
     * one dialog persist, and getQuery reads them through getMaxHeight and getMaxLength.
     */
    private CDimensionDialogView m_objDimensionDialogView = null;
    
    /**
     * Created lazily by getCustomRefrigeranDetails and reused afterwards, so custom liquid
     * constants survive from one dialog opening to the next.
     */
    CCustomRefrigeranDetails m_objCustomRefrigeranDetails = null;
    /**
     * Unit abbreviation shown beside the thickness field. thicknessChanged shows and hides it
     * together with that field.
     */
    private JLabel m_objThicknessAbbLabel = null;    
    /**
     * Maps the three frost labels to their combo items so updateFrostThickness can select an entry
     * by name. The map is filled in initComponents with the same objects the combo holds.
     */
    private Map m_mapFrostThickness;
        
    /**
     * initialize runs after super, because its module lookups go through the environment handed to
     * the base class. Module or database failures during setup propagate to the caller as EFailure
     * or EDBFailure.
     */
    public CWGCoolerQueryView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
        super(objEnvironment);        
        initialize();
    }
        
    /**
     * The view is itself the Swing component to embed.
     */
    public Component getComponent() {
        return this;
    }      
    public void selectionAcquire(ArrayList arrItems) {

    }
    
    /**
     * Category 4 is also written as a literal for the default options lookup and for the product
     * types view. Changing it here alone would leave those two out of step; only the coil material
     * filter in initComponents calls this method.
     */
    public int getUnitCategory() {
        return 4;
    }    
    /**
     * create query object from user field
     */
    public CBaseQuery getQuery(boolean bValidate)
            throws EInvalidParameters {

        //collect data
        CWGCoolerQuery objQuery = new CWGCoolerQuery();
        //options
        objQuery.setOptions(m_arrSelectedOptions);
        //capacity
        Double objCapacity = (Double)m_objTextCapacity.getValue();
        // Values come from each field's committed value, not its text. An edit the field has not
        // yet committed is therefore not seen here. Capacity is passed on as the parsed Double,
        // which is null if the field never received a value.
        objQuery.setCapacity(objCapacity);
        //liquid
        String strLiquid = (String)m_objLiquids.getSelectedItem();
        // The liquid name is also the key for the constants lookup further down and for the
        // "Custom" branch.
        objQuery.setLiquid(strLiquid);
        //air temp
        Double objAirTemp = (Double)m_objTextAirTemp.getValue();
        objQuery.setAirTemperature(objAirTemp);
        //temperature type
        String strTempType = (String)m_objTempType.getSelectedItem();
        objQuery.setTempType(strTempType);
        //liquid temp in
        Double objLiquidTempIn = (Double)m_objTextLiquidTempIn.getValue();
        objQuery.setLiquidTempIn(objLiquidTempIn);
        //liquid temps out
        Double objLiquidTempOut = (Double)m_objTextLiquidTempOut.getValue();
        objQuery.setLiquidTempOut(objLiquidTempOut);
        //liquid concentration
        Integer objLiquidConcentrate = (Integer)m_objTextLiquidConcentrate.getValue();
        // The concentration is passed to the query and also selects which liquid constants the
        // manager returns below.
        objQuery.setLiquidConcentration(objLiquidConcentrate);
        //liquid pressure drop
        Number objLiquidPressure = (Number)m_objTextLiquidPressure.getValue();        
        // The pressure drop is read from the formatted value, like the other fields, not from raw text.
        objQuery.setMaxLiquidPressureDrop(objLiquidPressure.intValue());        
        //humidity        
        Integer objHumidity = (Integer)m_objTextHumidity.getValue();
        // Humidity is an Integer percentage, as the "%" label beside it in the layout shows.
        objQuery.setHumidity(objHumidity);
        //coil execution
        CMaterialWraper objWraper = (CMaterialWraper)m_objExecution.getSelectedItem();
        // The execution combo holds only materials that had product types for this category when
        // initComponents filtered them. Both the material ID and the material object go into the
        // query.
        CCoilMaterial objCoilMaterial = objWraper.getMaterial();
        objQuery.setCoilExecution(objCoilMaterial.getMaterialID());
        objQuery.setCoilMaterial(objCoilMaterial);

        // FanVoltage
        CAirDirectionIntWraper objVoltage = (CAirDirectionIntWraper)m_objFanVoltage.getSelectedItem();
        // The fan voltage combo holds CAirDirectionIntWraper items, and only their ID goes into
        // the query.
        objQuery.setFanVoltage(objVoltage.getID());
        
        //fin spacings
        Set setFins = m_objFinSpacingView.getSelectedFinSpaing();
        // The fin spacing view turns the labels of the ticked boxes back into Double values.
        objQuery.setFinSpacing(setFins);
        
        // For a custom liquid the constants come from the user-edited details, which are created
        // on first use even if the custom dialog was never opened.
        if ("Custom".equals(strLiquid)) {
            //custom liquid
            objQuery.setLiquidConstants(getCustomRefrigeranDetails().getConstant());
        } else {            
            try {
                //liquid constants
                CManagersFactory objFactory = CManagersFactory.getInstance();
                ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
                // Constants are looked up at the mean of the inlet and outlet temperatures. With
                // the defaults 2.0 and 6.0 this gives (2.0 + 6.0) / 2.0 = 4.0, the same value
                // updateLiquidFlow uses.
                double nTempDiff = (objLiquidTempIn.doubleValue() + objLiquidTempOut.doubleValue()) / 2.0;
                // If the lookup fails, the error is only logged and setLiquidConstants is not
                // called, so the query goes on without constants for this liquid.
                objQuery.setLiquidConstants(objManager.getConstant(strLiquid, objLiquidConcentrate, nTempDiff));
            } catch (EDBFailure e) {
                //ignored
                debug.failure("Cannot get info for liquid " + strLiquid, e);
            } catch (ENotSuchDataObject e) {
                //ignored
                debug.failure("Cannot get info for liquid " + strLiquid, e);
            }
        }
        
        //selection rest details
        CSelectionRestDetailsModul objModul = (CSelectionRestDetailsModul)m_objEnvironment.getModule("user_selection_details_module");
        // The capacity and sound level tolerances come from the shared user selection details
        // module, not from this form.
        CDesktopSelectionRestDetails objDetails = objModul.getSelectionRestDetails();
        objQuery.setMinCapacityTolerance(objDetails.getMinCapCorFactor());
        objQuery.setMaxCapacityTolerance(objDetails.getMaxCapCorFactor());
        objQuery.setSoundLevelTolerance(objDetails.getSoundLevelDiff());

        //product types
        Set setProductTypesID = new HashSet();
        // Product types are identified by the text of their check boxes. Only ticked boxes count,
        // so with nothing ticked the set is empty.
        for (Iterator iter = m_objProductTypesView.getModels().iterator(); iter.hasNext();) {
            JCheckBox element = (JCheckBox) iter.next();
            if (element.isSelected()){
                setProductTypesID.add(element.getText());
            }
        }
        objQuery.setProductTypes(setProductTypesID);

        //Frost thikness
        Double nThikInMM = (Double)m_objTextThicknessValue.getValue();
        // The frost data combines the selected wrapper's ID and description with the number from
        // the thickness field. For the no and light entries, that number is the preset written by
        // thicknessChanged.
        CSubCoolingWraper objFTWraper = (CSubCoolingWraper)m_objFrostThickness.getSelectedItem();
        CFrostThiknessData objFTData = new CFrostThiknessData(objFTWraper.getID(),
                objFTWraper.getDescription(),
                nThikInMM);
        objQuery.setFrostThiknessData(objFTData);                
        
        // Height, Length,
        double nMaxHeight = m_objDimensionDialogView.getMaxHeight();
        // The dimension limits come from the shared dimension view, whether or not the dimensions
        // dialog was ever opened.
        objQuery.setMaxHeight(nMaxHeight);
        
        double nMaxLength = m_objDimensionDialogView.getMaxLength();
        objQuery.setMaxLength(nMaxLength);
        
        //validate on request
        if (bValidate) {
            // Validation runs only after the query is completely filled, so the validator sees
            // every value. An EInvalidParameters thrown here leaves the method before the
            // discounts are attached.
            CWGCoolerValidatorFactory.getWGCoolerStateValidator(objQuery).validate();
        }
        
        CDiscountsModule objDiscountsModule = (CDiscountsModule)m_objEnvironment.getModule("Discounts");
        // Discounts are attached last, so validation never sees them.
        objQuery.setDiscounts(objDiscountsModule.getDiscounts());

        return objQuery;
    }
    private void initialize() throws EFailure, EDBFailure {
        // The options list must exist before initComponents, because initDefaultValues there
        // clears it and refills it.
        m_arrSelectedOptions = new ArrayList();
        CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
        objTranslModule.getTranslator();

        CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
        // The measure system is read before initComponents, because the thickness unit label built
        // there takes its starting text from it.
        m_objMeasureSystem = objMSPref.getMeasureSystem();

        // All components are created before any layout code runs, since the layout below adds the
        // fields that initComponents assigns.
        initComponents();
        setLayout(new GridBagLayout());

        //prepare lables
        JLabel objCapacityAbbLabel = new JLabel();
        // Each label delegate is bound to its label together with a dimension and the preference
        // module. The delegate is not kept in a field, and nothing in this class calls it again.
        new CMeasurementSystemLabelDelegate(objMSPref, CDimension.POWER, objTranslModule, objCapacityAbbLabel);
        JLabel objAirTempAbbLabel = new JLabel();
        new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objAirTempAbbLabel);
        JLabel objLiquidTempInAbbLabel = new JLabel();
        new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objLiquidTempInAbbLabel);
        JLabel objLiquidTempOutAbbLabel = new JLabel();
        new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPERATURE, objTranslModule, objLiquidTempOutAbbLabel);
        JLabel objTempDiffAbbLabel = new JLabel();
        new CMeasurementSystemLabelDelegate(objMSPref, CDimension.TEMPDIFF, objTranslModule, objTempDiffAbbLabel);
        JLabel objLiquidFlowAbbLabel = new JLabel();
        new CMeasurementSystemLabelDelegate(objMSPref, CDimension.LIQUID_FLOW, objTranslModule, objLiquidFlowAbbLabel);
        // Labels are created with their translation key as text and handed to
        // CLocalizedLabelDelegate with the same key.
        JLabel objCapLabel = new JLabel("capacity_label");
        new CLocalizedLabelDelegate(objCapLabel, objTranslModule, "capacity_label");
        JLabel objAirTempLabel = new JLabel("wg_cooler_selectio_modul_view_airtemp");
        new CLocalizedLabelDelegate(objAirTempLabel, objTranslModule, "wg_cooler_selectio_modul_view_airtemp");
        JLabel objLiquidLabel = new JLabel("wg_cooler_selectio_modul_view_liquid");
        new CLocalizedLabelDelegate(objLiquidLabel, objTranslModule, "wg_cooler_selectio_modul_view_liquid");
        JLabel objLiquidTempInLabel = new JLabel("wg_cooler_selectio_modul_view_liquidtempin");
        new CLocalizedLabelDelegate(objLiquidTempInLabel, objTranslModule, "wg_cooler_selectio_modul_view_liquidtempin");
        JLabel objLiquidTempOutLabel = new JLabel("wg_cooler_selectio_modul_view_liquidtempout");
        new CLocalizedLabelDelegate(objLiquidTempOutLabel, objTranslModule, "wg_cooler_selectio_modul_view_liquidtempout");
        JLabel objLiquidConcentrateLabel = new JLabel("wg_cooler_selectio_modul_view_liquidconcentrate");
        new CLocalizedLabelDelegate(objLiquidConcentrateLabel, objTranslModule, "wg_cooler_selectio_modul_view_liquidconcentrate");
        JLabel objLiquidVolumeLabel = new JLabel("wg_cooler_selectio_modul_view_liquidflow");
        new CLocalizedLabelDelegate(objLiquidVolumeLabel, objTranslModule, "wg_cooler_selectio_modul_view_liquidflow");
        JLabel objLiquidPressureLabel = new JLabel("wg_cooler_selectio_modul_view_liquidpressure");
        new CLocalizedLabelDelegate(objLiquidPressureLabel, objTranslModule, "wg_cooler_selectio_modul_view_liquidpressure");
        JLabel objHumidityLabel = new JLabel("wg_cooler_selectio_modul_view_humidity");
        new CLocalizedLabelDelegate(objHumidityLabel, objTranslModule, "wg_cooler_selectio_modul_view_humidity");
        JLabel objFrostThickLabel = new JLabel("wg_cooler_selectio_modul_view_frostthickness");
        new CLocalizedLabelDelegate(objFrostThickLabel, objTranslModule, "wg_cooler_selectio_modul_view_frostthickness");
        JLabel objExecutionLabel = new JLabel("wg_cooler_selectio_modul_view_execution");
        new CLocalizedLabelDelegate(objExecutionLabel, objTranslModule, "wg_cooler_selectio_modul_view_execution");
        JLabel objModelsLabel = new JLabel("wg_cooler_selectio_modul_view_models");
        // The models label is given a second key ending in _url, besides its text key, through
        // CLinkLabelDelegate.
        new CLinkLabelDelegate(objModelsLabel, objTranslModule,
                "wg_cooler_selectio_modul_view_models",
                "wg_cooler_selectio_modul_view_models_url");
        JLabel objFinspacingLabel = new JLabel("wg_cooler_selectio_modul_view_finspacing");
        new CLocalizedLabelDelegate(objFinspacingLabel, objTranslModule, "wg_cooler_selectio_modul_view_finspacing");
        JLabel objFanVoltageLabel = new JLabel("wg_cooler_selectio_modul_view_fan_voltage");
        new CLocalizedLabelDelegate(objFanVoltageLabel, objTranslModule, "wg_cooler_selectio_modul_view_fan_voltage");

        //construct partitions
        Border objLineBorder = BorderFactory.createLineBorder(Color.black);
        // The border title also starts as a key, and the border is passed with its panel to
        // CLocalizedBorderDelegate.
        String strOperatingTitle = "wg_cooler_selection_modul_operating_conditions";
        TitledBorder objOperatingTitle = BorderFactory.createTitledBorder(objLineBorder,
            strOperatingTitle);
        JPanel objOperatingSpec = new JPanel(new GridBagLayout());
        objOperatingSpec.setBorder(objOperatingTitle);
        new CLocalizedBorderDelegate(objOperatingTitle, objOperatingSpec,
                objTranslModule, strOperatingTitle);

        //fill operating specification partition
        objOperatingSpec.add(objCapLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextCapacity, new CGBOptions("f=h il=10 wx=0.2"));
        objOperatingSpec.add(objCapacityAbbLabel, new CGBOptions("f=h"));
        objOperatingSpec.add(objAirTempLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextAirTemp, new CGBOptions("f=h il=10 wx=0.2"));        
        objOperatingSpec.add(objAirTempAbbLabel, new CGBOptions("f=h"));
        objOperatingSpec.add(m_objTempType, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextTempDiff, new CGBOptions("f=h il=10 wx=0.2"));
        objOperatingSpec.add(new JLabel(""), new CGBOptions("a=w f=h wx=1 w=rem"));
        //line2
        objOperatingSpec.add(objLiquidLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objLiquids, new CGBOptions("f=h il=10"));
        // This empty label takes the cell where the other rows put a unit label, so the later
        // columns line up across rows.
        objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h il=10"));
        objOperatingSpec.add(objLiquidConcentrateLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextLiquidConcentrate, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(new JLabel("%"), new CGBOptions("f=h"));
        objOperatingSpec.add(objHumidityLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextHumidity, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(new JLabel("%"), new CGBOptions("f=h ir=10"));
        objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));
        //line3
        objOperatingSpec.add(objLiquidTempInLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextLiquidTempIn, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(objLiquidTempInAbbLabel, new CGBOptions("f=h"));
        objOperatingSpec.add(objLiquidVolumeLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextLiquidVolume, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(objLiquidFlowAbbLabel, new CGBOptions("f=h"));
        objOperatingSpec.add(objFrostThickLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objFrostThickness, new CGBOptions("f=h il=10"));               
        objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));
        //line4
        objOperatingSpec.add(objLiquidTempOutLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextLiquidTempOut, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(objLiquidTempOutAbbLabel, new CGBOptions("f=h"));
        objOperatingSpec.add(objLiquidPressureLabel, new CGBOptions("f=h il=10"));
        objOperatingSpec.add(m_objTextLiquidPressure, new CGBOptions("f=h il=10"));
        // The pressure field has a fixed kPa label and no measurement label delegate, so its unit
        // text does not follow measurement system changes.
        objOperatingSpec.add(new JLabel("kPa"), new CGBOptions("f=h"));
        objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h"));
        // The thickness field and its unit label sit at the end of the fourth row;
        // thicknessChanged hides or shows both of them.
        objOperatingSpec.add(m_objTextThicknessValue, new CGBOptions("f=h il=10"));                
        objOperatingSpec.add(m_objThicknessAbbLabel, new CGBOptions("f=h"));
        objOperatingSpec.add(new JLabel(""), new CGBOptions("f=h wx=1 w=rem"));

        //model
        String strModelTitle = "air_coolerer_selection_modul_model_conditions";
        TitledBorder objModelTitle = BorderFactory.createTitledBorder(objLineBorder,
            strModelTitle);
        JPanel objSecondPart = new JPanel(new GridBagLayout());
        objSecondPart.setBorder(objModelTitle);
        new CLocalizedBorderDelegate(objModelTitle, objSecondPart,
                objTranslModule, strModelTitle);

        // middle part of second
        JPanel objSecondMidlePart = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // The Options and Dimensions buttons sit right-aligned in a flow panel inside the model
        // partition.
        objSecondMidlePart.add(m_objButtomOptions);
        objSecondMidlePart.add(m_objShowDimensions);

        //fill model part
        objSecondPart.add(objExecutionLabel, new CGBOptions("f=h il=10"));
        objSecondPart.add(m_objExecution, new CGBOptions("f=h il=10"));
        objSecondPart.add(objFanVoltageLabel, new CGBOptions("f=h il=10"));
        objSecondPart.add(m_objFanVoltage, new CGBOptions("f=h il=10"));
        objSecondPart.add(objSecondMidlePart, new CGBOptions("f=h il=10 w=rem"));
        objSecondPart.add(objModelsLabel, new CGBOptions("f=h il=10 it=5"));
        // The product types view takes the rest of its row and grows with the width.
        objSecondPart.add(m_objProductTypesView, new CGBOptions("f=h a=w wx=1 il=10 it=5 w=rem"));
        objSecondPart.add(objFinspacingLabel, new CGBOptions("f=h il=10"));
        objSecondPart.add(m_objFinSpacingView, new CGBOptions("f=h il=10 ir=10 w=rem"));

        //contructor logo
        URL objHelpmanLogo = getClass().getResource("/images/HelpmanLogoSmall.gif");
        JLabel objHelpmanLogoLabel = new JLabel();
        objHelpmanLogoLabel.setAlignmentY(0.5f);
        if (objHelpmanLogo != null) {
            objHelpmanLogoLabel.setIcon(new ImageIcon(objHelpmanLogo));
        }

        //fill
        add(m_objToolBar, new CGBOptions("f=h it=10 ib=10 wx=1"));
        add(objHelpmanLogoLabel, new CGBOptions("ir=20 f=v a=e w=rem"));
        add(objOperatingSpec, new CGBOptions("f=h a=w wx=1 w=rem"));
        add(objSecondPart, new CGBOptions("f=h a=w wx=1 w=rem"));
    }

    private void initComponents() throws EFailure, EDBFailure {
        CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
        CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
        // A change of measurement system calls updateTempDiff. The anonymous listener is added to
        // the preference module and never removed.
        objMSPref.addListeners(new IMeasurementSystemListener() {
            public void systemChange(CMeasureSystem objNewMeasureSystem) {
                updateTempDiff();
            }
        });
        
        //build toolbar
        m_objToolBar = new JToolBar();
        m_objToolBar.setFloatable(false);

        IComponentEmbedable objRMEmbedable = (IComponentEmbedable) m_objEnvironment.getModule("root_module");
        IButtonView objRMButtonView = objRMEmbedable.createButtonView(m_objEnvironment);
        m_objToolBar.add(objRMButtonView.getComponent());

        //load liquids
        CManagersFactory objFactory = CManagersFactory.getInstance();
        ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
        // Liquid names come from the manager. Until initDefaultValues picks the default liquid,
        // the combo shows its first entry.
        ArrayList arrLiquids = objManager.getAllLiquids();
        m_objLiquids = new JComboBox(arrLiquids.toArray());
        // This item listener adjusts the concentration field whenever the liquid changes.
        // JComboBox reports both the deselected and the selected item, so liquidsChanged runs
        // twice for each change.
        m_objLiquids.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                liquidsChanged();
            }
        });
        
        //temp 
        String[] arrTempType = new String[]{"DT1", "DTM"};
        m_objTempType = new JComboBox(arrTempType);
        
        //load coil executions
        ArrayList arrMaterialWraper = new ArrayList();
        // Materials are copied out of the manager's map values into a list and sorted by their
        // natural order, so the combo order does not depend on map iteration.
        List arrMaterials = new ArrayList(objFactory.getCoilMaterialManager().getAllPersitentObjects().values());
        Collections.sort(arrMaterials);
        for (Iterator iter = arrMaterials.iterator(); iter.hasNext();) {
            CCoilMaterial element = (CCoilMaterial) iter.next();
            int nMaterialID = element.getMaterialID();
            //check existen of material
            IProductTypeManager objProductTypeManager = objFactory.getProductTypeManager();
            // For each material, the product types for this unit category and the current
            // application are fetched. A material with none is skipped and never offered in the
            // combo.
            ArrayList arrProductTypes = objProductTypeManager.getProductTypes(
                getUnitCategory(),
                nMaterialID,
                CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
            if (arrProductTypes.isEmpty()) continue;

            CMaterialWraper objWraper = new CMaterialWraper(element, m_objEnvironment);
            arrMaterialWraper.add(objWraper);
        }
        // initDefaultValues selects index 0 of this combo. That needs at least one material to
        // pass the filter, because setSelectedIndex(0) on an empty combo throws
        // IllegalArgumentException.
        m_objExecution = new JComboBox(arrMaterialWraper.toArray());
        
        String strSizeAbb = CUtil.getSizeAbbreviation(m_objMeasureSystem);        
        // The abbreviation from the current measure system is only the starting text. The delegate
        // created next binds the label to the SIZE dimension.
        m_objThicknessAbbLabel  = new JLabel(strSizeAbb);        
        new CMeasurementSystemLabelDelegate(objMSPref, CDimension.SIZE, objTranslModule, m_objThicknessAbbLabel);
        
        CDimension objThicknessValueDim = CDimension.SIZE;
        IExtendedDataValidator objThicknessValueNumberValidator = CWGCoolerValidatorFactory.getWGCoolerThicknessValueValidator();
        // Each measured field pairs a validator from the factory with a dimension, the preference
        // module and a name in a CMeasurementSystemValidAdaptor. The adaptor is then used as the
        // formatter of a new JFormattedTextField.
        CMeasurementSystemValidAdaptor objThicknessValueSwingAdaptor = new CMeasurementSystemValidAdaptor("ThicknessValue",
                objThicknessValueNumberValidator,
                objThicknessValueDim,
                objMSPref,
                objTranslModule);
        m_objTextThicknessValue = new JFormattedTextField(objThicknessValueSwingAdaptor);        
        new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextThicknessValue);
        
        //load Frost Thickness
        m_mapFrostThickness = new HashMap();
        ArrayList arrFrostThickness = new ArrayList();                
        
        CSubCoolingWraper objNoWrp = new CSubCoolingWraper("No thickness",
                "helpman|application|air_cooler|frost_thickness|no", m_objEnvironment);
        arrFrostThickness.add(objNoWrp);
        m_mapFrostThickness.put("No thickness", objNoWrp);
        CSubCoolingWraper objLightFrostedWrp = new CSubCoolingWraper("Light thickness",
                "helpman|application|air_cooler|frost_thickness|light_frosted", m_objEnvironment);
        arrFrostThickness.add(objLightFrostedWrp);
        m_mapFrostThickness.put("Light thickness", objLightFrostedWrp);        
        
        CSubCoolingWraper objThicknessMMWrp = new CSubCoolingWraper(
                "Custom thickness",
                "helpman|application|air_cooler|frost_thickness|thickness_mm", m_objEnvironment);
        arrFrostThickness.add(objThicknessMMWrp);
        m_mapFrostThickness.put("Custom thickness", objThicknessMMWrp);        
        
        // This listener fires on both deselect and select, so thicknessChanged runs twice for each
        // change. Each run writes the preset again, which leaves the same final value.
        m_objFrostThickness = new JComboBox(arrFrostThickness.toArray());
        m_objFrostThickness.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                thicknessChanged();
            }
        });
        
        //fan voltage
        m_objFanVoltage = new JComboBox(m_arrFanVoltages);
        
        //create product types view
        m_objProductTypesView = new CProductTypesView(this, 4);        
        m_objFinSpacingView = new CFinSpacingView(this, m_objProductTypesView, m_objEnvironment);        

        CDimension objCapacityDim = CDimension.POWER;
        // Capacity uses the POWER dimension with the capacity validator. The text delegate then
        // binds the field to the measurement preferences and the translation module.
        IExtendedDataValidator objCapacityNumberValidator = CWGCoolerValidatorFactory.getWGCoolerCapacityValidator();
        CMeasurementSystemValidAdaptor objCapacitySwingAdaptor = new CMeasurementSystemValidAdaptor("Capacity",
                objCapacityNumberValidator,
                objCapacityDim,
                objMSPref,
                objTranslModule);
        m_objTextCapacity = new JFormattedTextField(objCapacitySwingAdaptor);        
        new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextCapacity);
                        
        CDimension objLiquidTempInDim = CDimension.TEMPERATURE;
        IExtendedDataValidator objLiquidTempInNumberValidator = CWGCoolerValidatorFactory.getLiquidTempInValidator();
        CMeasurementSystemValidAdaptor objLiquidTempInSwingAdaptor = new CMeasurementSystemValidAdaptor("LiquidTempIn",
                objLiquidTempInNumberValidator,
                objLiquidTempInDim,
                objMSPref,
                objTranslModule);
        m_objTextLiquidTempIn = new JFormattedTextField(objLiquidTempInSwingAdaptor);
        new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquidTempIn);
            
        CDimension objLiquidTempOutDim = CDimension.TEMPERATURE;
        IExtendedDataValidator objLiquidTempOutNumberValidator = CWGCoolerValidatorFactory.getLiquidTempOutValidator();
        CMeasurementSystemValidAdaptor objLiquidTempOutSwingAdaptor = new CMeasurementSystemValidAdaptor("LiquidTempOut",
                objLiquidTempOutNumberValidator,
                objLiquidTempOutDim,
                objMSPref,
                objTranslModule);
        m_objTextLiquidTempOut = new JFormattedTextField(objLiquidTempOutSwingAdaptor);
        new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquidTempOut);

        CDimension objAirTempDim = CDimension.TEMPERATURE;
        IExtendedDataValidator objAirTempNumberValidator = CWGCoolerValidatorFactory.getWGCoolerAirTempValidator();
        CMeasurementSystemValidAdaptor objAirTempSwingAdaptor = new CMeasurementSystemValidAdaptor("AirTemp",
                objAirTempNumberValidator,
                objAirTempDim,
                objMSPref,
                objTranslModule);
        m_objTextAirTemp = new JFormattedTextField(objAirTempSwingAdaptor);
        new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextAirTemp);

        // The temperature difference field uses the LIQUID_FLOW dimension and the name LiquidFlow
        // with a two-fraction-digit validator. Unlike its neighbours, it gets no text delegate.
        CDimension objTempDiffDim = CDimension.LIQUID_FLOW;
        CNumberValidator objTempDiffNumberValidator = new CNumberValidator(Double.class);
        objTempDiffNumberValidator.setMaxFractionDigits(2);
        CMeasurementSystemValidAdaptor objTempDiffSwingAdaptor = new CMeasurementSystemValidAdaptor("LiquidFlow",
                objTempDiffNumberValidator,
                objTempDiffDim,
                objMSPref,
                objTranslModule);
        m_objTextTempDiff = new JFormattedTextField(objTempDiffSwingAdaptor);
        m_objTextTempDiff.setEditable(false);

        CDimension objLiquidVolumeDim = CDimension.LIQUID_FLOW;
        CNumberValidator objLiquidVolumeNumberValidator = new CNumberValidator(Double.class);
        CMeasurementSystemValidAdaptor objLiquidVolumeSwingAdaptor = new CMeasurementSystemValidAdaptor("LiquidFlow",
                objLiquidVolumeNumberValidator,
                objLiquidVolumeDim,
                objMSPref,
                objTranslModule);
        // Liquid flow is computed, so the field is not editable. Unlike the temperature difference
        // field, it still gets a text delegate.
        m_objTextLiquidVolume = new JFormattedTextField(objLiquidVolumeSwingAdaptor);
        m_objTextLiquidVolume.setEditable(false);
        new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLiquidVolume);

        // Humidity, concentration and pressure use CSwingValidatorAdaptor, which gets a name, a
        // validator and the translation module but no dimension or preference module.
        IExtendedDataValidator objTextHumidityValidator = CWGCoolerValidatorFactory.getWGCoolerHumidityValidator();
        CSwingValidatorAdaptor objHumidityAdaptor =
                new CSwingValidatorAdaptor("Humidity", objTextHumidityValidator, objTranslModule);
        m_objTextHumidity = new JFormattedTextField(objHumidityAdaptor);

        IExtendedDataValidator objLiquidConcetrValidator = CWGCoolerValidatorFactory.getWGCoolerLiquidConcntrValidator();
        CSwingValidatorAdaptor objLiquidConcetrAdaptor =
                new CSwingValidatorAdaptor("LiquidConcentration", objLiquidConcetrValidator, objTranslModule);
        m_objTextLiquidConcentrate = new JFormattedTextField(objLiquidConcetrAdaptor);

        IExtendedDataValidator objLiquidPressLossValidator = CWGCoolerValidatorFactory.getMaxPressureLossValidator();
        CSwingValidatorAdaptor objLiquidPressLossAdaptor =
                new CSwingValidatorAdaptor("MaxPressureLoss", objLiquidPressLossValidator, objTranslModule);
        m_objTextLiquidPressure = new JFormattedTextField(objLiquidPressLossAdaptor);

        String strButtonOptions = "helpman|application|unit_selection_view|button_options";
        // The button starts with its translation key as text, and CLocalizedButtonDelegate is
        // given the same key.
        m_objButtomOptions = new JButton(strButtonOptions);
        new CLocalizedButtonDelegate(m_objButtomOptions, objTranslModule, strButtonOptions);
        m_objButtomOptions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionShowOptions();
            }
        });
        
        //dimension dialog view
        m_objDimensionDialogView = new CDimensionDialogView(m_objEnvironment);
        m_objShowDimensions = new JButton("Dimensions");
        new CLocalizedButtonDelegate(m_objShowDimensions, objTranslModule, "helpman|application|air_cooler|button_show_dimentions");
        m_objShowDimensions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showDimensions();
            }
        });

        // initDimension reads each field's preferred height, so it must run after all the fields
        // above exist.
        initDimension();
        initializeTextFieldsFormater();

        //init default fields
        initDefaultValues();

        //connect autopromotion
        m_objTextLiquidTempIn.addPropertyChangeListener(new PropertyChangeListener() {
            // These property listeners are added after initDefaultValues, so setting the defaults
            // triggers none of them, and initDefaultValues calls the update methods itself
            // instead. A listener added without a property name hears every bound property, not
            // only value, so the updates can also run on unrelated changes.
            public void propertyChange(PropertyChangeEvent evt) {
                updateTempDiff();
            }
        });
        // Air temperature drives both the temperature difference and the automatic frost choice.
        // Editing it can replace a no or light frost selection but leaves a custom one alone.
        m_objTextAirTemp.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateTempDiff();
                updateFrostThickness();
            }
        });
        
        
        m_objLiquids.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Choosing Custom opens the custom liquid dialog. That dialog is modal, so this
                // handler returns only after it closes; any other liquid returns at once.
                Object objSelectedLiquid = m_objLiquids.getSelectedItem();
                if (!"Custom".equals(objSelectedLiquid)) return;
                getCustomRefrigeranDetails(); //create custom liquid details
                //show liquid dialog
                new CCustomLiquidDialog(m_objCustomRefrigeranDetails);
            }
        });
        m_objLiquids.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Recomputes the liquid flow on a liquid change. Like the item listener above, it
                // runs for both the deselect and the select event.
                updateLiquidFlow();
            }
        });
        // Capacity and both liquid temperatures also feed the flow. The inlet temperature field
        // therefore carries two property listeners, one for the temperature difference and one for
        // the flow.
        m_objTextCapacity.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateLiquidFlow();
            }
        });
        m_objTextLiquidTempIn.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateLiquidFlow();
            }
        });
        m_objTextLiquidTempOut.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateLiquidFlow();
            }
        });
        
        // Registers the view for its own ancestor events so that ancestorAdded can move focus.
        addAncestorListener(this);
    }    
    /**
     * Single lazily created instance. The liquid dialog, updateLiquidFlow and getQuery all go
     * through this method, so they share one set of custom constants.
     */
    final CCustomRefrigeranDetails getCustomRefrigeranDetails() {
        if (null == m_objCustomRefrigeranDetails) {
            m_objCustomRefrigeranDetails =  new CCustomRefrigeranDetails(m_objEnvironment);
        }
        return m_objCustomRefrigeranDetails;
    }    
    /**
     * Sets a 30-pixel minimum width, keeping the preferred height, on four fields, so
     * GridBagLayout does not shrink them below that width when space is short.
     */
    private void initDimension() {
        Dimension objPrefSizeLiquidConcentration = new Dimension();
        objPrefSizeLiquidConcentration.setSize(30, m_objTextLiquidConcentrate.getPreferredSize().getHeight());
        m_objTextLiquidConcentrate.setMinimumSize(objPrefSizeLiquidConcentration);
        
        Dimension objPrefSizeTemp = new Dimension();
        objPrefSizeTemp.setSize(30, m_objTextAirTemp.getPreferredSize().getHeight());
        m_objTextAirTemp.setMinimumSize(objPrefSizeTemp);
        
        Dimension objPrefSizeTempDiff = new Dimension();
        objPrefSizeTempDiff.setSize(30, m_objTextTempDiff.getPreferredSize().getHeight());        
        m_objTextTempDiff.setMinimumSize(objPrefSizeTempDiff);
        
        Dimension objPrefSizeHumidity = new Dimension();
        objPrefSizeHumidity.setSize(30, m_objTextHumidity.getPreferredSize().getHeight());        
        m_objTextHumidity.setMinimumSize(objPrefSizeHumidity);        
    }
    /**
     * Resets the form. The default options of category 4 replace the current ones, then the combo
     * boxes and fields get fixed starting values, and finally the derived values are refreshed.
     */
    protected void initDefaultValues() throws EFailure, EDBFailure {
        m_arrSelectedOptions.clear();
        // Options are replaced, not merged: the list is cleared before the defaults are added.
        List arrDefaultOptions = COptionDefaultManager.getInstance().getAllDefaultOptionsByCategory(4);
        m_arrSelectedOptions.addAll(arrDefaultOptions);

        // Index 0 needs both the fan voltage and the execution combo to have at least one entry.
        m_objFanVoltage.setSelectedIndex(0);
        m_objProductTypesView.reset();
        //coil execution
        m_objExecution.setSelectedIndex(0);
        CManagersFactory objFactory = CManagersFactory.getInstance();
        ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
        // Selecting the default liquid fires the item listener already attached, so liquidsChanged
        // may lock or unlock the concentration. The value 30 written below then replaces whatever
        // liquidsChanged set.
        m_objLiquids.setSelectedItem(objManager.getDefaultLiquid());
        m_objTextCapacity.setValue(new Double(5.0));
        m_objTextLiquidTempIn.setValue(new Double(2.0));
        m_objTextLiquidTempOut.setValue(new Double(6.0));
        m_objTextLiquidConcentrate.setValue(new Integer(30));
        m_objTextLiquidPressure.setValue(new Integer(90));
        m_objTextAirTemp.setValue(new Double(12.0));
        m_objTextHumidity.setValue(new Integer(85));
        m_objTextThicknessValue.setValue(new Double(0.0));
        // Index 1 is the light entry, and selecting it makes thicknessChanged write 0.1.
        // updateFrostThickness right after may switch it: the default air temperature 12.0 is not
        // below 3, so it selects no thickness and the value becomes 0.
        m_objFrostThickness.setSelectedIndex(1);//light frosted
        
        // The derived values are refreshed here, because during construction the property
        // listeners that would do it are attached only after this method returns.
        updateFrostThickness();
        updateTempDiff();
        updateLiquidFlow();
    }    
    
    /**
     * All editable input fields share one inherited verifier. The two computed fields, temperature
     * difference and liquid volume, get none.
     */
    private void initializeTextFieldsFormater() {
        //init InputVerifiers
        m_objTextCapacity.setInputVerifier(m_objTextVerifier);     
        m_objTextLiquidTempIn.setInputVerifier(m_objTextVerifier);     
        m_objTextLiquidTempOut.setInputVerifier(m_objTextVerifier);
        m_objTextAirTemp.setInputVerifier(m_objTextVerifier);
        m_objTextLiquidConcentrate.setInputVerifier(m_objTextVerifier);
        m_objTextLiquidPressure.setInputVerifier(m_objTextVerifier);
        m_objTextHumidity.setInputVerifier(m_objTextVerifier);
        m_objTextThicknessValue.setInputVerifier(m_objTextVerifier);
    }
    final void updateTempDiff() {
        //the temperature difference is not calculated here
    }    
    /**
     * Picks the frost entry from the air temperature unless the user chose custom thickness. Below
     * 3 gives light, anything else gives no thickness: 2.5 selects light, 3.0 selects none. The
     * selection fires thicknessChanged, which rewrites the thickness value.
     */
    final void updateFrostThickness() {
        debug.trace("updateFrostThickness()");
        // The air temperature is unboxed below, so a field without a value makes this throw
        // NullPointerException.
        Number objAirTemp = (Number)m_objTextAirTemp.getValue();
        CSubCoolingWraper objSelected = (CSubCoolingWraper)m_objFrostThickness.getSelectedItem();
        String strValue = objSelected.getValue();
        boolean bResult = "Custom thickness".equals(strValue);
        if (bResult) { // custom value
            return;
        } 
        
        if (objAirTemp.doubleValue() < 3) {    
            m_objFrostThickness.setSelectedItem( m_mapFrostThickness.get("Light thickness") );
        } else {
            m_objFrostThickness.setSelectedItem( m_mapFrostThickness.get("No thickness") );
        }
    }
    /**
     * Shows the thickness field and its unit only for custom thickness and writes the preset: 0.0
     * for custom, 0.1 for light and 0 otherwise. Choosing custom therefore always starts the user
     * at 0.0 and drops any earlier custom number.
     */
    final void thicknessChanged () {
        CSubCoolingWraper objSelected = (CSubCoolingWraper)m_objFrostThickness.getSelectedItem();
        String strValue = objSelected.getValue();
        boolean bResult = "Custom thickness".equals(strValue);
        
        m_objTextThicknessValue.setVisible(bResult);
        if (m_objThicknessAbbLabel != null) {
            m_objThicknessAbbLabel.setVisible(bResult);
        }
        if (bResult) {
            m_objTextThicknessValue.setValue( new Double(0.0) );
        } else if ("Light thickness".equals( strValue ) ) {
            m_objTextThicknessValue.setValue( new Double(0.1) );
        } else {
            m_objTextThicknessValue.setValue( new Double(0) );
        }

        // Layout is redone because showing or hiding the field changes the grid.
        repaitnView();
    }

    /**
     * doLayout, validate and repaint run in that order, so visibility changes show at once.
     */
    private void repaitnView() {
        doLayout();
        validate();
        repaint();
    }

    /**
     * liquid flow
     */
    final synchronized void updateLiquidFlow() {
        // Computes the flow as capacity * 3600 / (RHOw * CPw / 1000 * (out - in)) and writes it to
        // the read-only flow field. The method is synchronized on the view, so two
        // listener-triggered calls do not interleave.
        Number objL1 = (Number)m_objTextLiquidTempIn.getValue();
        Number objL2 = (Number)m_objTextLiquidTempOut.getValue();
        
        String strLiquid = (String)m_objLiquids.getSelectedItem();
        Double objCapacity = (Double)m_objTextCapacity.getValue();

        Integer objLiquidConcentrate = (Integer)m_objTextLiquidConcentrate.getValue();
        // The constants are looked up at the mean liquid temperature, as in getQuery.
        double nTempDiff = ( objL1.doubleValue() + objL2.doubleValue() ) / 2;
        
        try {
            
            ILiquidRefrConst objLequidRefrConst = null;
            // The custom branch reads the shared details and makes no manager lookup; only the
            // manager branch calls getConstant.
            if ("Custom".equals(strLiquid)) { //custom liquid
                CCustomRefrigeranDetails objDetails = getCustomRefrigeranDetails();
                objLequidRefrConst = objDetails.getConstant();
            } else {
                CManagersFactory objFactory = CManagersFactory.getInstance();
                ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
                objLequidRefrConst =  objManager.getConstant(strLiquid, objLiquidConcentrate.intValue(), nTempDiff);
            }
            
            // Example with assumed constants RHOw 1000 and CPw 4.2 and the default field values:
            // 5.0 * 3600 = 18000; 1000 * 4.2 / 1000 * (6.0 - 2.0) = 16.8; 18000 / 16.8 ≈ 1071.4.
            // Equal temperatures make the divisor zero, so double arithmetic gives Infinity, or
            // NaN for zero capacity, rather than an exception. An outlet below the inlet gives a
            // negative flow.
            double nLiquidFlow = objCapacity.doubleValue() * 3600 / (objLequidRefrConst.getRHOw() * objLequidRefrConst.getCPw() / 1000.0 * (objL2.doubleValue() - objL1.doubleValue())) ;
            m_objTextLiquidVolume.setValue(new Double(nLiquidFlow));
        } catch (ENotSuchDataObject e) {
            debug.failure("Cannot calculate liquid flow.", e);
            JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
            CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
            ITranslator objTranslator = objTranslModule.getTranslator();
            String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler|calcule_liquid_flow_error"); 
            String strErrorTitle = objTranslator.translate("helpman|application|warning");
            String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
            String[] arr = new String[] {strButtonName};
            JOptionPane.showOptionDialog (objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
        } catch (EDBFailure e) {
            // Same handling for a database failure, with its own message key.
            debug.failure("Cannot calculate liquid flow.", e);
            JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
            CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
            ITranslator objTranslator = objTranslModule.getTranslator();
            String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler|calcule_liquid_flow|db_error"); 
            String strErrorTitle = objTranslator.translate("helpman|application|warning");
            String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
            String[] arr = new String[] {strButtonName};
            JOptionPane.showOptionDialog (objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
        }
    }    
    /**
     * Locks the concentration at 100 for water, for custom, or for any liquid whose constants
     * report a fixed concentration of zero or more. Other liquids become editable and reset to 30,
     * but only when coming from a locked state. Example: water to a mixable liquid sets 30, while
     * moving between two mixable liquids keeps the user's number and skips the relayout.
     */
    public void liquidsChanged() {        
                
        String strLiquid = (String)m_objLiquids.getSelectedItem();
        // A custom liquid leaves the concentration field as it is, and no lookup is made.
        if ("Custom".equals(strLiquid)) return;
        
        //fix liquid concentration for selected liquid
        int nFixed = -1;
        try {
            CManagersFactory objFactory = CManagersFactory.getInstance();
            ILiquidRefrConstManager objManager = objFactory.getLiquidRefrConstManager();
            // This lookup uses concentration 30 at 4.0, the mean of the default temperatures 2.0
            // and 6.0, only to read the fixed concentration.
            ILiquidRefrConst objLequidRefrConst =  objManager.getConstant(strLiquid, 30, 4.0);
            // On a lookup failure nFixed stays -1, so the liquid is treated as not fixed.
            nFixed = (int)objLequidRefrConst.getFixedConcentration();
        } catch (ENotSuchDataObject e) {
            //ignored            
            debug.failure(e);
        } catch (EDBFailure e) {
            //ignored            
            debug.failure(e);
        }
        
        if ("water".equalsIgnoreCase(strLiquid) || 
                "custom".equalsIgnoreCase(strLiquid) || nFixed >= 0) {
            m_objTextLiquidConcentrate.setEditable(false);
            // The fixed concentration value itself is not shown; every locked liquid displays 100.
            m_objTextLiquidConcentrate.setValue(new Integer(100));
        } else {
            // A field that is already editable keeps the user's value, and no relayout happens.
            if (m_objTextLiquidConcentrate.isEditable()) return;            
            m_objTextLiquidConcentrate.setEditable(true);
            m_objTextLiquidConcentrate.setValue(new Integer(30));
        }
        
        //relayout view
        repaitnView();
    }

    /**
     * Returns the same liquid string that getQuery uses, which may be "Custom".
     */
    protected String getSelectedRefrigerant () {
        String strRefrigerant  = (String)m_objLiquids.getSelectedItem();
        return strRefrigerant;
    }
    
    /**
     * Opens a new modal dialog around the shared dimension view; the call returns after the dialog
     * closes.
     */
    final void showDimensions() {        
        new CShowDimensionsDialog(m_objDimensionDialogView);
    }
    
    /**
     * Runs when this view is added to a component hierarchy and puts the cursor in the capacity
     * field.
     */
    public void ancestorAdded(AncestorEvent event) {
        //transfer focus to capacity
        m_objTextCapacity.requestFocus();                
    }
    public void ancestorMoved(AncestorEvent event) {}    
    public void ancestorRemoved(AncestorEvent event) {}
    

    /**
     * Static nested class, so it reaches the outer class only through the static debug field and
     * uses its own environment reference. Each box is labelled with the Double.toString text of a
     * fin spacing, which is parsed back later. That round trip yields the same double, so lookups
     * by value in sets still match.
     */
    public static class CFinSpacingView extends JPanel implements IProductViewListener {
        private CEnvironment m_objEnvironment;
        private ArrayList m_arrCheckBoxes;
        private CProductTypesView m_objProductTypesView;
        private Map m_mapCheckBoxes;

        public CFinSpacingView(CWGCoolerQueryView objQueryView, CProductTypesView objProductTypesView,
                CEnvironment objEnvironment) 
                throws EFailure, EDBFailure {
            super();
            // Fields are assigned before initialize, because initialize registers with the product
            // types view and reads its selection.
            m_objProductTypesView = objProductTypesView;
            m_objEnvironment = objEnvironment;

            initialize();
        }
        /**
         * Rebuilds every check box, which clears all ticks. Failures are logged and shown as
         * dialogs instead of being thrown to the caller.
         */
        public void actionReset() {
            try {
                initializeComp();
                repaintView();
            } catch (EDBFailure e) {
                debug.failure("Database error. Cannot change model types", e);               
                JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
                CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
                ITranslator objTranslator = objTranslModule.getTranslator();
                String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler_query|change_selected_finspacing|database_error"); 
                String strErrorTitle = objTranslator.translate("helpman|application|warning");
                String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
                String[] arr = new String[] {strButtonName};
                JOptionPane.showOptionDialog (objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
                
                //ignored
            } catch (EFailure e) {
                // An internal failure shows a plain error message dialog rather than the warning
                // dialog with a translated OK button.
                debug.failure("Iternal error. Cannot change model types", e);               
                JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
                CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
                ITranslator objTranslator = objTranslModule.getTranslator();
                String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler_query|change_selected_finspacing|iternal_error"); 
                String strErrorTitle = objTranslator.translate("helpman|application|warning");
                JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);                

                //ignored
            }            
        }

        //react on MODELS change
        // models changed
        public void actionProductType(CActionEvent objEvent) {
            // Called by the product types view when its selection changes. Boxes whose spacing no
            // product of the selected types has are disabled and unticked; the others are enabled
            // and keep their tick.
            try {
                CManagersFactory objFactory = CManagersFactory.getInstance();
                objFactory.getProductManager();
                Set setPosibleFinSpacings = getPossibleFinSpacinds();
                for (Iterator iter = m_arrCheckBoxes.iterator(); iter.hasNext();) {
                    JCheckBox element = (JCheckBox) iter.next();
                    String strText = element.getText();
                    // Parses the label back into a Double so it can be compared with the Double
                    // values in the possible set.
                    Double objFinSpacing = new Double(strText);
                    boolean bContains = setPosibleFinSpacings.contains(objFinSpacing);
                    element.setEnabled(bContains);
                    if (!bContains) {
                        element.setSelected(false);
                    }
                }
            } catch (EDBFailure e) {
                debug.failure("Database error. Cannot change model types", e);               
                JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
                CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
                ITranslator objTranslator = objTranslModule.getTranslator();
                String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler_query|change_selected_finspacing|database_error"); 
                String strErrorTitle = objTranslator.translate("helpman|application|warning");
                String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
                String[] arr = new String[] {strButtonName};
                JOptionPane.showOptionDialog (objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);
                
                //ignored
            } catch (EFailure e) {
                debug.failure("Iternal error. Cannot change model types", e);               
                JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
                CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
                ITranslator objTranslator = objTranslModule.getTranslator();
                String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler_query|change_selected_finspacing|iternal_error"); 
                String strErrorTitle = objTranslator.translate("helpman|application|warning");
                JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);                

                //ignored
            }
        }
        private void repaintView() {
            doLayout();
            validate();
            repaint();
        }    
        private void initialize() throws EFailure, EDBFailure {
            // Registers as a listener before building the boxes, so later product type changes
            // reach actionProductType.
            m_objProductTypesView.addListener(this);            
            initializeComp();                
        }
        private void initializeComp() throws EFailure, EDBFailure {
            // Removes the old boxes and starts fresh collections, so the view can be rebuilt any
            // number of times.
            removeAll();
            m_arrCheckBoxes = new ArrayList();
            m_mapCheckBoxes = new HashMap();
            
            //possible fins
            Set setPosibleFinSpacings = getPossibleFinSpacinds();
            
            //set layout
            setLayout(new FlowLayout(FlowLayout.LEFT));
        
            //create checkboxes
            ArrayList arrFinSpacing = getAllFinSpacing();
            for (Iterator iterator = arrFinSpacing.iterator(); iterator.hasNext();) {
                Double element = (Double) iterator.next();
                JCheckBox objCheckBox = new JCheckBox(element.toString());
                objCheckBox.setSelected(false);
                // Spacings that no selected product type offers start disabled, and every box
                // starts unticked.
                if (!setPosibleFinSpacings.contains(element)) {
                    objCheckBox.setEnabled(false);
                }
                // Each box is kept both in display order, for iteration, and in a map keyed by its
                // value.
                m_mapCheckBoxes.put(element, objCheckBox);
                m_arrCheckBoxes.add(objCheckBox);
                add(objCheckBox);
            }            
        }
      
      /**
       * specify the poisble fin spacings
       */
        public Set getPossibleFinSpacinds() throws EFailure, EDBFailure {
            
            // Collects the fin spacings of all products of the selected types for this
            // application. Duplicate values collapse in the HashSet.
            Set setFinSpacings = new HashSet();
            CManagersFactory objFactory = CManagersFactory.getInstance();
            IProductManager objProductManager = objFactory.getProductManager();
            
            Set setProductTypes = m_objProductTypesView.getSelectedProductTypes();
            ArrayList arrProducts = objProductManager.getProductsByType(setProductTypes, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
            
            for (Iterator iter = arrProducts.iterator(); iter.hasNext();) {
                CProduct objProduct = (CProduct) iter.next();
                double nFinSpacing = objProduct.getFinSpacing();
                setFinSpacings.add(new Double(nFinSpacing));                
            }
            return setFinSpacings;
        }
        public Set getSelectedFinSpaing() {
            // Builds a new set on each call from the ticked boxes, parsing each label with
            // Double.valueOf.
            Set setSelected = new HashSet();
            for (Iterator iterator = m_arrCheckBoxes.iterator(); iterator.hasNext();) {
                JCheckBox element = (JCheckBox) iterator.next();
                if (element.isSelected()) {
                    String strText = element.getText();
                    setSelected.add(Double.valueOf(strText)); 
                }
            }
            return setSelected;
        }
        /**
         * Loads the spacings for category 0. On failure the user sees a dialog and an empty list
         * is returned, which leaves the view with no check boxes.
         */
        private ArrayList getAllFinSpacing() {
            try {
                CManagersFactory objFactory = CManagersFactory.getInstance();
                IFinSpacingManager objManager = objFactory.getFinSpacingManager();
                ArrayList arrResults = objManager.getFinSpacingByCategory(0);
                return arrResults;
            } catch (EDBFailure e) {
                debug.failure("Database error. Cannot change model types", e);               
                JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
                CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
                ITranslator objTranslator = objTranslModule.getTranslator();
                String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler_query|load_finspacing|database_error"); 
                String strErrorTitle = objTranslator.translate("helpman|application|warning");
                String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
                String[] arr = new String[] {strButtonName};
                JOptionPane.showOptionDialog (objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arr, null);                
                //ignored
            } catch (EFailure e) {
                debug.failure("Iternal error. Cannot change model types", e);               
                JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");            
                CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
                ITranslator objTranslator = objTranslModule.getTranslator();
                String strErrorMessage = objTranslator.translate("helpman|applicarion|wg_cooler_query|load_finspacing|iternal_error"); 
                String strErrorTitle = objTranslator.translate("helpman|application|warning");
                JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);                

                //ignored
            }
            // Reached only after one of the failures above has been caught and reported.
            return new ArrayList();
        }
    }

    /**
     * class show dimension dialog view
     */
    class CShowDimensionsDialog implements IDialogListener {
        /**
         * Wraps the shared dimension view in a modal dialog. The constructor opens it, so
         * construction returns only after the dialog closes.
         */
        private CDimensionDialogView m_objDimensionDialogView;
        private JDialog m_objDimensionDialog;
        
        public CShowDimensionsDialog(CDimensionDialogView objDimensionDialogView) {
            super();
            m_objDimensionDialogView = objDimensionDialogView;
            show();
        }                
        private void show() {
            debug.trace("ShowDimensions()");
            // The listener is registered before the dialog is shown, because setVisible on a modal
            // dialog blocks and the OK or cancel event must then reach this object.
            m_objDimensionDialogView.addListener(this);
            JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
            //create root dialog deactivate all other
            m_objDimensionDialog = new JDialog(objRootFrame);
            
            m_objDimensionDialog.setModal(true);
            // Closing the window is treated like cancel, so the listener is removed and the dialog
            // disposed on every path.
            m_objDimensionDialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    pressedCancel(null);
                }
            });
            
            CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
            String strDialogTitle = objTranslModule.getTranslator().translate("helpman|application|dimension_dialog|dimensions_label");            
            m_objDimensionDialog.setTitle(strDialogTitle);
            Container objContPane = m_objDimensionDialog.getContentPane();
            objContPane.setLayout(new BorderLayout());
            objContPane.add(m_objDimensionDialogView.getComponent(), BorderLayout.CENTER);
            // The bounds are derived from the root frame's bounds with the values 200 and 200.
            m_objDimensionDialog.setBounds(CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(), 200, 200));
            m_objDimensionDialog.setVisible(true);
        }
        
        /** 
         * @see com.cytenor.helpman.application.common.IDialogListener#pressedOk(com.cytenor.helpman.application.common.CDialogEvent)
         */
        public void pressedOk(CDialogEvent objEvent) {
            // Removes this listener so a later dialog does not receive events meant for this one.
            // The view keeps the values entered, which getQuery reads.
            m_objDimensionDialogView.removeListener(this);
            m_objDimensionDialogView = null;
            desposeDialog();
        }
        
        /** 
         * @see com.cytenor.helpman.application.common.IDialogListener#pressedCancel(com.cytenor.helpman.application.common.CDialogEvent)
         */
        public void pressedCancel(CDialogEvent objEvent) {
            // Does the same as OK here: the view keeps whatever was entered.
            m_objDimensionDialogView.removeListener(this);
            m_objDimensionDialogView = null;
            desposeDialog();
        }
        
        private void desposeDialog() {
            // Hiding and disposing ends the modal wait, which lets the constructor return.
            m_objDimensionDialog.setVisible(false);
            m_objDimensionDialog.dispose();
            m_objDimensionDialog = null;            
        }
    }
    
    /**
     * class show custom liquid dialog view
     */
    class CCustomLiquidDialog implements IDialogListener {
        /**
         * Same modal pattern for the custom liquid details; this field holds the custom details
         * despite its name.
         */
        private CCustomRefrigeranDetails m_objDimensionDialogView;
        private JDialog m_objDimensionDialog;
        
        public CCustomLiquidDialog(CCustomRefrigeranDetails objDimensionDialogView) {
            super();
            m_objDimensionDialogView = objDimensionDialogView;
            show();
        }                
        private void show() {
            debug.trace("ShowDimensions()");
            m_objDimensionDialogView.addListener(this);
            JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
            //create root dialog deactivate all other
            m_objDimensionDialog = new JDialog(objRootFrame);
            
            m_objDimensionDialog.setModal(true);
            m_objDimensionDialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    pressedCancel(null);
                }
            });
            
            CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
            String strDialogTitle = objTranslModule.getTranslator().translate("helpman|application|dimension_dialog|dimensions_label");            
            m_objDimensionDialog.setTitle(strDialogTitle);
            Container objContPane = m_objDimensionDialog.getContentPane();
            objContPane.setLayout(new BorderLayout());
            objContPane.add(m_objDimensionDialogView.getComponent(), BorderLayout.CENTER);
            // This dialog derives its bounds from the root frame with the values 300 and 220.
            m_objDimensionDialog.setBounds(CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(), 300, 220));
            m_objDimensionDialog.setVisible(true);
        }
        
        public void pressedOk(CDialogEvent objEvent) {
            m_objDimensionDialogView.removeListener(this);
            m_objDimensionDialogView = null;
            desposeDialog();
            // After OK the flow is recomputed, because the custom constants may have changed.
            updateLiquidFlow();
        }
        
        public void pressedCancel(CDialogEvent objEvent) {
            m_objDimensionDialogView.removeListener(this);
            m_objDimensionDialogView = null;
            // Cancel skips the recalculation, so the flow field keeps its previous value.
            desposeDialog();         
        }
        
        private void desposeDialog() {
            m_objDimensionDialog.setVisible(false);
            m_objDimensionDialog.dispose();
            m_objDimensionDialog = null;           
        }
    }    
}
