/*
 * Builds the HTML pages of the water-cooled condenser product report from one held result object.
 * generate picks the page. Page 0 goes to parse, which loads the details template and fills the
 * map with labels, values converted into the current measure system, and units. parse then adds
 * either an options or a prices subreport and substitutes the map into the template. Page 1 goes
 * to generateWCCDrawing, which clears the map, picks a drawing image and fills lettered dimension
 * fields for the drawing template. Both pages use buildConnSizeDescriptor for refrigerant
 * connection sizes, and each returns an empty string when reading its template fails.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;
import com.cytenor.helpman.data.logical.CWCCondensorResultObject;
import com.cytenor.helpman.data.persist.COptionSupportsInfo;
import com.cytenor.helpman.data.persist.CWCCDiamMap;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.CWCCShellDiameterPassCount;
import com.cytenor.helpman.data.persist.impl.CWCCImageManager;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CFouling;
import com.cytenor.measurement.CLiquidFlow;
import com.cytenor.measurement.CPower;
import com.cytenor.measurement.CSize;
import com.cytenor.measurement.CSmallVolume;
import com.cytenor.measurement.CTemperature;
import com.cytenor.measurement.CVelocity;
import com.cytenor.measurement.CWeight;

import java.awt.Dimension;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * Water cooled condensors specified product details.
 */
public class CWCCondensorsProductDetails extends CBaseProductDetails {
    
    /**
     * Class-wide logger: generate reports an invalid page number through it, and
     * generateWCCDrawing reports template I/O failures through it.
     */
    private static Debug debug = Debug.getDebug(CWCCondensorsProductDetails.class);
    // CONTAINED DATA
    /**
     * Contained result object.
     */
    private CWCCondensorResultObject m_objResultObject;
    
    /**
     * Creates product details instance with the given settings.
     * @param objEnvironment Used environment.
     * @param objResulObject Result object.
     */
    public CWCCondensorsProductDetails(CEnvironment objEnvironment, CWCCondensorResultObject objResulObject) {
        super(objEnvironment);
        // Kept as the concrete condenser type so parse and the drawing page can call
        // condenser-specific getters such as getShellPassRecord and getInletConn.
        m_objResultObject = objResulObject;
    }

    /**
     * Returns result object.
     */
    protected CBaseResultObject getResultObject() {
        // Returns the same condenser result, typed as the base result; generateWCCDrawing reads
        // the options map through this accessor.
        return m_objResultObject;
    }

    
    /**@todo: Nastavit jednotky ve vsech ohledech, ladit texty, zbavit se nesmyslu.*/
    public String parse(CTemplateOptions objOptions) throws EFailure {
        
        // Used only when the prices subreport is built, as the argument to generatePricesString.
        StringUtil objStrUtil = new StringUtil();
        
        String filename = "/templates/WaterCooledCondensorsProductDetails.html";
        
        try {
            
            // A missing or unreadable template throws here, skips all map filling and ends in the
            // empty-string return at the bottom of the method.
            String strRead = loadTemplate(filename);
         
            // PRODUCT
            CWCCProduct objProduct = m_objResultObject.getLogicalWCCProduct().getWCCDelegate();
            // The cast assumes the result was produced from a condenser query; any other query
            // type throws ClassCastException, which the catch blocks below do not handle.
            CWCCondensorQuery objQuery = (CWCCondensorQuery)m_objResultObject.getBaseQuery();
            
            // FILL COMMON FIELDS
            fillCommonMapFields(objOptions);
            
            // Bottom
            // WCC input data label
            put("Twcc_input_data_label");
            // WCC capacity
            double nCapacity = new CPower(m_objResultObject.getRealCapacity()).getValue(getMeasureSystem());
            // The achieved capacity and, below, the requested capacity are both converted from the
            // stored value into the current measure system and shown with one decimal, so the two
            // can be compared side by side.
            put("Tcapacity_label");
            put("Tcapacity_value", float2string(nCapacity,1));
            put("Tcapacity_unit", getHtmlAbbrev(CDimension.POWER));
            // WCC required capacity
            double nRequiredCap = new CPower(m_objResultObject.getBaseQuery().getCapacity()).getValue(getMeasureSystem());
            put("Trequired_capacity_label"); //??: proc je tato mezera mezi Capacity a Capaticy Factor?
            put("Trequired_capacity_value", float2string(nRequiredCap,1));
            put("Trequired_capacity_unit", getHtmlAbbrev(CDimension.POWER));
            // WCC capacity factor
            put("Tcapacity_factor_label");
            // The capacity factor is a plain ratio, so it gets two decimals and no unit key.
            put("Tcapacity_factor_value",float2string(m_objResultObject.getCapacityFactor(), 2));
            // WCC refrigerant
            put("Trefrigerant_label");
            put("Trefrigerant_model",objQuery.getRefrigerant().getName());
            // WCC condensation temperature and difference
            double nCondTemp = new CTemperature(objQuery.getCondTemp()).getValue(getMeasureSystem());
            // The condensation temperature is converted into the current system. The subcooling
            // below is not converted: it is printed as stored, with the unit fixed to K whatever
            // system is active.
            put("Twcc_cond_temp_label");
            put("Twcc_cond_temp_value", float2string(nCondTemp,2));
            put("Twcc_cond_temp_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
            double nSubcoolTemp = objQuery.getSubcooling();
            put("Twcc_liq_subcooling_label");
            put("Twcc_liq_subcooling_value", float2string(nSubcoolTemp,2));
            put("Twcc_liq_subcooling_unit", "K");
            // WCC water type
            put("Twcc_water_type_label");
            String strWaterKey = objQuery.getWaterType().getTranslationKey();
            // The water type contributes only a translation key, and the displayed text comes from
            // the translator.
            put("Twcc_water_type_value", m_objTranslator.translate(strWaterKey));
            // WCC water flow
            double nWaterFlow = new CLiquidFlow(objQuery.getWaterFlow()).getValue(getMeasureSystem());
            put("Twcc_water_flow_label");
            put("Twcc_water_flow_value", float2string(nWaterFlow,2));
            put("Twcc_water_flow_unit", getHtmlAbbrev(CDimension.LIQUID_FLOW));                
            // WCC temperature
            double nInletTemp = new CTemperature(objQuery.getWaterInTemp()).getValue(getMeasureSystem());
            double nOutletTemp = new CTemperature(objQuery.getWaterOutTemp()).getValue(getMeasureSystem());
            put("Twcc_temp_label");
            // Inlet and outlet water temperatures share one value field. For example, 30 and 35
            // become "30.00 / 35.00", followed by a single temperature unit.
            String strTemps = new StringBuffer(float2string(nInletTemp,2))
                .append(" / ")
                .append(float2string(nOutletTemp,2)).toString();
            put("Twcc_temp_value", strTemps);
            put("Twcc_temp_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
            // WCC water velocity
            double nWaterVel = new CVelocity(m_objResultObject.getWaterVel()).getValue(getMeasureSystem());
            // The water velocity is taken from the result, not the query, because it is computed
            // by the selection rather than entered.
            put("Twcc_water_velocity_label");
            put("Twcc_water_velocity_value", float2string(nWaterVel,2));
            put("Twcc_water_velocity_unit", getHtmlAbbrev(CDimension.VELOCITY));
            // WCC fouling factor
            double nFouling = new CFouling(objQuery.getFoulingFactor()).getValue(getMeasureSystem());
            put("Twcc_fouling_factor_label");
            put("Twcc_fouling_factor_value", float2string(nFouling,2));
            // The fouling unit is read straight from the measure system's unit table instead of
            // through getHtmlAbbrev, but it yields the same kind of HTML abbreviation.
            put("Twcc_fouling_factor_unit", getMeasureSystem().getUnit(CDimension.FOULING).getHtmlAbbreviation());
            // WCC pressure drop
            put("Twcc_press_drop_label");
            // The pressure drop is printed as stored with a fixed kPa unit; no measure-system
            // conversion is applied.
            put("Twcc_press_drop_value", float2string(m_objResultObject.getPressureDrop(),2));
            put("Twcc_press_drop_unit", "kPa");
            
            // CENTER
            
            // Dimensions
            put("Twcc_dimensions");
            
            // WCC design label
            put("Twcc_design");
            // WCC specifications
            put("Twcc_specification_label");
            // WCC required capacity
            put("Twcc_required_capacity_label");
            // shell diameter
            double nShellDiam = new CSize(m_objResultObject.getShellDiam().getShellDiameterMM()).getValue(getMeasureSystem());
            // The shell diameter record supplies millimetres, which CSize converts to the active
            // size unit with one decimal.
            put("Twcc_shell_diam_label");
            put("Twcc_shell_diam_value", float2string(nShellDiam,1));
            put("Twcc_shell_diam_unit", getHtmlAbbrev(CDimension.SIZE));
            // endcover diameter
            double nEndcoverDiam = new CSize(m_objResultObject.getShellPassRecord().getCoverDiameter()).getValue(getMeasureSystem());
            put("Twcc_endcover_diam_label");
            // The end cover diameter comes from the shell/pass record and is shown without
            // decimals.
            put("Twcc_endcover_diam_value", float2string(nEndcoverDiam,0));
            put("Twcc_endcover_diam_unit", getHtmlAbbrev(CDimension.SIZE));
            // effective tube length
            double nEffLen = new CSize(objProduct.getNominalLength() * 10).getValue(getMeasureSystem());
            // The effective tube length is the product's nominal length multiplied by 10 before
            // size conversion, matching the scale that the other CSize inputs here use.
            put("Twcc_eff_len_label");
            put("Twcc_eff_len_value", float2string(nEffLen,0));
            put("Twcc_eff_len_unit", getHtmlAbbrev(CDimension.SIZE));
            // full tube length
            double nFullLenSI = objProduct.getNominalLength() * 10 + 40 
                + m_objResultObject.getShellPassRecord().getCoverConnHeight()
                + m_objResultObject.getShellPassRecord().getCoverReturnHeight();
            // The full length adds 40 plus both cover heights to the scaled nominal length. For
            // example, nominal 200, connection height 150 and return height 120 give 2000 + 40 +
            // 150 + 120 = 2310 before unit conversion.
            double nFullLen = new CSize(nFullLenSI).getValue(getMeasureSystem());
            put("Twcc_full_len_label");
            put("Twcc_full_len_value", float2string(nFullLen,0));
            put("Twcc_full_len_unit", getHtmlAbbrev(CDimension.SIZE));
            // pipe diameter
            put("Twcc_pipe_diam_label");
            // The tube type's own label serves as the value, so the unit key is put without a
            // value.
            put("Twcc_pipe_diam_value", objProduct.getTubeType().getLabel());
            put("Twcc_pipe_diam_unit");
            // water connection threaded
            put("Twcc_water_conn_label");
            // The water connection size is a nominal-diameter string from the shell/pass record
            // and is not converted.
            put("Twcc_water_conn_value",m_objResultObject.getShellPassRecord().getWaterConnNomDiam());
            // water side volume
            double nTubesideVolume = new CSmallVolume(objProduct.getVolumeTubeside()).getValue(getMeasureSystem());
            put("Twcc_vol_tubeside_label");
            put("Twcc_vol_tubeside_value", float2string(nTubesideVolume,2));
            put("Twcc_vol_tubeside_unit", getHtmlAbbrev(CDimension.SMALL_VOLUME));
            
            // This is the heading for the inlet and outlet refrigerant connection rows that
            // follow.
            put("Twcc_refr_conn_label");
            // inlet connection
            put("Twcc_inlet_conn_label"); 
            // The inlet and outlet values come from buildConnSizeDescriptor, which can return a
            // prefixed "solder/weld" pair, a single weld size, or a blank.
            put("Twcc_inlet_conn_value", buildConnSizeDescriptor(m_objResultObject.getInletConn()));
            put("Twcc_inlet_conn_unit", getHtmlAbbrev(CDimension.SIZE));
            // outlet connection
            put("Twcc_outlet_conn_label");
            put("Twcc_outlet_conn_value", buildConnSizeDescriptor(m_objResultObject.getOutletConn()));
            put("Twcc_outlet_conn_unit", getHtmlAbbrev(CDimension.SIZE));
            // shell-side volume
            double nShellsideVolume = new CSmallVolume(objProduct.getVolumeShellside()).getValue(getMeasureSystem());
            put("Twcc_vol_shellside_label");
            put("Twcc_vol_shellside_value", float2string(nShellsideVolume,2));
            put("Twcc_vol_shellside_unit", getHtmlAbbrev(CDimension.SMALL_VOLUME)); 
            // pumpdown capacity
            double nPumpdownCap = new CSmallVolume(objProduct.getPumpdownCapacity()).getValue(getMeasureSystem());
            put("Twcc_pumpdown_cap_label");
            put("Twcc_pumpdown_cap_value", float2string(nPumpdownCap,2));
            put("Twcc_pumpdown_cap_unit", getHtmlAbbrev(CDimension.SMALL_VOLUME));
            // operating weight
            double nOperatingWeight = new CWeight(m_objResultObject.getOperatingWeight()).getValue(getMeasureSystem());
            // Operating and empty weight labels are split over two keys, which lets the template
            // place them on two lines.
            put("Twcc_oper_weight_label1");
            put("Twcc_oper_weight_label2");
            put("Twcc_oper_weight_value", float2string(nOperatingWeight,0));
            put("Twcc_oper_weight_unit", getHtmlAbbrev(CDimension.WEIGHT));
            // design pressure shell side
            double nDesignPressureShell = objQuery.getRefrigerant().getDescriptor().getDesignPressureShell();
            put("Twcc_design_press_shell_label");
            put("Twcc_design_press_shell_value",
                    float2string(nDesignPressureShell,0));
            put("Twcc_design_press_shell_unit", "bar");
            // design pressure tube side
            put("Twcc_design_press_tube_label");
            put("Twcc_design_press_tube_value", "10");
            put("Twcc_design_press_tube_unit", "bar");
            // design temp shell
            put("Twcc_design_temp_shell_label");
            // The design temperature ranges are fixed inputs of 0–100 for the shell and 1–50 for
            // the tubes, converted into the active system by buildMinMaxTempDescriptor.
            put("Twcc_design_temp_shell_value", buildMinMaxTempDescriptor(0.0,100.0));
            put("Twcc_design_temp_shell_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
            // design temp tube
            put("Twcc_design_temp_tube_label");
            put("Twcc_design_temp_tube_value", buildMinMaxTempDescriptor(1.0,50.0));
            put("Twcc_design_temp_tube_unit", getHtmlAbbrev(CDimension.TEMPERATURE));
            // shell assembly
            put("Twcc_shell_assm_label");
            put("Twcc_shell_assm_value");
            // The execution's assembly key is read here but is used for the tube assembly value.
            // The shell assembly value key above is put with no explicit value.
            String strAssemblyKey = objQuery.getExecution().getAssemblyKey();
            // tube assembly
            put("Twcc_tube_assm_label");
            put("Twcc_tube_assm_value", m_objTranslator.translate(strAssemblyKey));
            // surface treatment
            put("Twcc_surface_treatment_label"); 
            put("Twcc_surface_treatment_value1");
            put("Twcc_surface_treatment_value2");

            // The empty weight comes from the product record, while the operating weight above
            // comes from the result object.
            double nEmptyWeight = new CWeight(
                    objProduct.getEmptyWeight()).getValue(getMeasureSystem());
            put("Twcc_empty_weight_label1");
            put("Twcc_empty_weight_label2");
            put("Twcc_empty_weight_value", float2string(nEmptyWeight,0));
            put("Twcc_empty_weight_unit", getHtmlAbbrev(CDimension.WEIGHT));
            
            // thermodynamic properties
            put("Twcc_thermo_prop_label");
            
            put("Twcc_prop_density_label");
            // Water properties come from the query's liquid constants: density and specific heat
            // with one decimal and conductivity with three. Their unit keys are put without
            // values.
            put("Twcc_prop_density_value",
                    float2string(objQuery.getLiquidConstants().getRHOw(),1));
            put("Twcc_prop_density_unit");
            put("Twcc_prop_heat_label");
            put("Twcc_prop_heat_value",
                    float2string(objQuery.getLiquidConstants().getCPw(),1));
            put("Twcc_prop_heat_unit");
            put("Twcc_prop_cond_label");
            put("Twcc_prop_cond_value",
                    float2string(objQuery.getLiquidConstants().getCONw(),3));
            put("Twcc_prop_cond_unit");
            put("Twcc_prop_visc_label");
            // Viscosity is multiplied by 1000 before printing. For example, 0.000797 becomes 0.797
            // and is shown as "0.80".
            put("Twcc_prop_visc_value",
                    float2string(objQuery.getLiquidConstants().getVISw()*1000,2));
            put("Twcc_prop_visc_unit");
            
            put("Twcc_mat_spec_label");
            put("Twcc_shell_label");
            put("Twcc_shell_value");
            put("Twcc_plates_label");
            // Plate, tube and cover texts are translated from the translation keys of the query's
            // chosen types.
            put("Twcc_plates_value",
                    getTranslator().translate(objQuery.getTubePlateType().getTranslationKey()));
            put("Twcc_tubes_label");
            put("Twcc_tubes_value",
                    getTranslator().translate(objQuery.getExecution().getTranslationKey()));
            put("Twcc_tube_type_label");
            put("Twcc_tube_type_value");
            put("Twcc_covers_label");
            put("Twcc_covers_value",
                    getTranslator().translate(objQuery.getEndCovers().getTranslationKey()));
            put("Twcc_refr_conn_type_label");
            put("Twcc_refr_conn_type_value");
            
            // OPTIONS SUBREPORT
            // Print out options:
            String strOptions = "";
            // The options and prices subreports exclude each other. Options appear only when
            // prices are off, and prices only when they are on.
            if(!objOptions.isPrice()) {
                strOptions = COptionDetails.generateOptionsString(m_objEnvironment, m_objResultObject);
            }
            // Both placeholders are always put, using an empty string when their subreport is
            // skipped, so the template never keeps an unfilled marker.
            put("Tplace_for_options", strOptions);

            // PRICES SUBREPORT
            String strPrices = "";
            if (objOptions.isPrice()) {
                strPrices = generatePricesString(objStrUtil);
            }
            put("Tplace_for_prices", strPrices);


            // Every key put above is substituted into the template text, and the result is the
            // page HTML.
            return StringUtil.format(strRead, m_objMap);

        }
        catch (FileNotFoundException ex) {
            // FileNotFoundException is a subclass of IOException, so this catch must stay before
            // the IOException catch for the code to compile.
            System.out.println("File not found");
        }
        catch (IOException ex) {
            System.out.println("IOException");
        } 
        // This is reached only after a caught I/O failure, so the caller gets an empty page rather
        // than an exception.
        return "";

    }

    /**
     * Builds a string describing diameter of the connection basing on specified 
     * diameter map.
     */
    private String buildConnSizeDescriptor(CWCCDiamMap objDiamMap) {
        
        // The translated prefix is used only when a solder size exists.
        String strDiamConnPrefix = getTranslator().translate("helpman|application|water_cooled_condensor|diamMapPrefix");
        
        String strSoldier = null;
        // A null map or a zero diameter counts as "no connection of this kind", which leaves
        // strSoldier null.
        if (objDiamMap != null && objDiamMap.getSoldierConnectionDiameter() != 0.0) {
            double nSoliderConn = new CSize(objDiamMap.getSoldierConnectionDiameter()).getValue(getMeasureSystem());
            strSoldier = float2string(nSoliderConn,1);
        }
        // The weld text defaults to a single space, so a missing weld size still yields a
        // non-empty string.
        String strWeld = " ";
        if (objDiamMap != null && objDiamMap.getWeldConnectionDiameter() != 0.0) {
            double nWeldConn = new CSize(objDiamMap.getWeldConnectionDiameter()).getValue(getMeasureSystem());
            strWeld = float2string(nWeldConn,1);
        }
        
        // With a solder size, the result is "prefix solder/weld". For example, 28 and 35 give
        // "prefix 28.0/35.0", and a missing weld gives "prefix 28.0/ ". Without a solder size,
        // only the weld text or the blank is returned.
        if(strSoldier != null) {
            return new StringBuffer(strDiamConnPrefix)
            .append(" ")
            .append(strSoldier)
            .append("/")
            .append(strWeld).toString();
        }
        else {
            return strWeld;
        }
    }
    
    /**
     * Builds a string describing both minimal and maximal specified temperatures in
     * current measure system.
     */
    private String buildMinMaxTempDescriptor(double nMin, double nMax) {
        // Both bounds are converted from the stored temperature into the active system and rounded
        // to whole numbers. For example, 0 and 100 give "0 / 100" when conversion leaves them
        // unchanged.
        double nConvMin = new CTemperature(nMin).getValue(getMeasureSystem());
        double nConvMax = new CTemperature(nMax).getValue(getMeasureSystem());
        return new StringBuffer()
            .append(float2string(nConvMin,0)).append(" / ")
            .append(float2string(nConvMax,0)).toString();
    }
    
    

    /* (non-Javadoc)
     * @see com.cytenor.helpman.templates.CTemplate#getPageCount()
     * returns two pages for drawing option enabled (drawing and basic product details) & one for drawing option disabled
     */
    public int getPageCount(CTemplateOptions objOptions) 
    {
        // The second page exists only when the drawing option is set.
        return  objOptions.isDrawing() ? 2 : 1;
    }

    /* (non-Javadoc)
     * @see com.cytenor.helpman.templates.CTemplate#generate(com.cytenor.helpman.templates.CTemplateOptions, int)
     * generates basic product details (page #0) or DRAWING (page #1)
     */
    public String generate(CTemplateOptions objOptions, int nPage) throws EFailure
    {
        // generate does not itself check the drawing option, so a caller asking for page 1 gets
        // the drawing regardless.
        switch(nPage)
        {
        case 0: // default := basic product details
            return parse(objOptions);
        case 1: // drawing
            return generateWCCDrawing(objOptions);
        default:
            // Any page other than 0 or 1 is logged as a failure and produces an empty page.
            debug.failure("Invalid page: " + nPage);
            return "";
        }
    }

    /** generates DRAWING (page #1) */ /* todo: spravne sady rozmeru (Dimension) pro jednotlive vykresy */
    protected String generateWCCDrawing(CTemplateOptions objOptions) throws EFailure
    {
        try
        {
            // The map is cleared first so that details-page entries put by an earlier parse call
            // do not carry into the drawing output.
            getMap().clear();

            // FILL COMMON FIELDS
            fillCommonMapFields(objOptions);
            
            // product info
            CWCCProduct objProduct = m_objResultObject.getLogicalWCCProduct().getWCCDelegate();
            // The options map takes part in choosing the drawing, so the image can differ with the
            // selected options.
            Map mapOptions = getResultObject().getOptionsResult();
            
            String strProductType = objProduct.getProductType().getType();
            int nPasses = objProduct.getPassCount();
            
            // locate image file
            CWCCImageManager objImageMgr = CWCCImageManager.getInstance();
            // The image choice depends on product type, pass count and the chosen options.
            String strDrawing = objImageMgr.findImage(strProductType, nPasses, mapOptions);
            
            // init image source
            String strImageFile = new StringBuffer("/images/").append(strDrawing).toString();
            // The image is looked up on the classpath under /images/. When it is missing,
            // Timage_source is set to an empty string and no width or height keys are put.
            URL objURL = getClass().getResource(strImageFile);
            if (objURL != null)
            {
                put("Timage_source", objURL.toString());
                
                // up size setting, better resolution downsized copy as image
                double nScale = objOptions.getScale();
                // The reference size is 400×200. The width becomes 440 × scale and the height
                // keeps the 2:1 ratio. For example, scale 1.0 gives ratio 1.1 and 440×220, and
                // scale 0.5 gives 220×110.
                Dimension objImageSize = new Dimension(400,200); //dle fizickeho formatu obrazku
                int nDesiredWidth = (int)(440.0 * nScale);
                double nRatio = nDesiredWidth/objImageSize.getWidth();
                put("Timage_width", (int)(nRatio*objImageSize.getWidth()));				
                put("Timage_height", (int)(nRatio*objImageSize.getHeight()));
            }
            else
                put("Timage_source", "");
            
            // DIMENSION FIELDS
            CWCCShellDiameterPassCount objSDP = m_objResultObject.getShellPassRecord();
            
            // A
            double nConnHeight = new CSize(objSDP.getCoverConnHeight()).getValue(getMeasureSystem());
            // A and B are the connection-side and return-side cover heights. Together they are the
            // difference between the details page's full length and L below.
            put("T_size_A_label", "A = ");
            put("T_size_A_value", float2string(nConnHeight,0,1));
            put("T_size_A_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // B
            double nReturnHeight = new CSize(objSDP.getCoverReturnHeight()).getValue(getMeasureSystem());
            put("T_size_B_label", "B = ");
            put("T_size_B_value", float2string(nReturnHeight,0,1));
            put("T_size_B_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // C
            put("T_size_C_label", "C = ");
            // C is the water connection nominal diameter, passed through as text with an empty
            // unit.
            put("T_size_C_value", objSDP.getWaterConnNomDiam());
            put("T_size_C_unit", "");
            
            // D (shell diam)
            double nShellDiam = new CSize(m_objResultObject.getShellDiam().getShellDiameterMM()).getValue(getMeasureSystem());
			put("T_size_D_label", "D = ");
			put("T_size_D_value", float2string(nShellDiam, 0, 1));
			put("T_size_D_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // F (connectors dist.)
            double nConnDist = new CSize(objProduct.getDistConn()).getValue(getMeasureSystem());
            put("T_size_F_label", "F = ");
            put("T_size_F_value", float2string(nConnDist,0,1));
            put("T_size_F_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // G (supports dist.)
            double nSuppDist = new CSize(objProduct.getDistSupp()).getValue(getMeasureSystem());
            put("T_size_G_label", "G = ");
            put("T_size_G_value", float2string(nSuppDist,0,1));
            put("T_size_G_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // K (inlet refr. conn.)
            String strConnGasInlet = buildConnSizeDescriptor(m_objResultObject.getInletConn());
            put("T_size_K_label", "K = ");
            // K and N reuse buildConnSizeDescriptor, so they match the inlet and outlet connection
            // values on the details page.
            put("T_size_K_value", strConnGasInlet);
            put("T_size_K_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // L (total sizes)
            double nCondLen = new CSize(objProduct.getNominalLength() * 10 + 40).getValue(getMeasureSystem());
            // L is the scaled nominal length plus 40, without the cover heights that the details
            // page adds to the full length.
            put("T_size_L_label", "L = ");
            put("T_size_L_value", float2string(nCondLen,0,1));
            put("T_size_L_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // M (covers diam.)
            double nCoverDiam = new CSize(objSDP.getCoverDiameter()).getValue(getMeasureSystem());
            put("T_size_M_label", "M = ");
            put("T_size_M_value", float2string(nCoverDiam,0,1));
            put("T_size_M_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // N (outlet refr. conn.)
            String strConnOutlet= buildConnSizeDescriptor(m_objResultObject.getOutletConn());
            put("T_size_N_label", "N = ");
            put("T_size_N_value", strConnOutlet);
            put("T_size_N_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // W (covers conn. dist.)
            double nConnDist2 = new CSize(objSDP.getConnDist()).getValue(getMeasureSystem());
            put("T_size_W_label", "W = ");
            put("T_size_W_value", float2string(nConnDist2,0,1));
            put("T_size_W_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // Y (covers conn.)
            String strConnCovers = objSDP.getConnCovers();
            put("T_size_Y_label", "Y = ");
            put("T_size_Y_value", strConnCovers);
            put("T_size_Y_unit", "");
            
            // information for supports
            COptionSupportsInfo objSupportsInfo = null;
            
            // This is the same options map used for image selection, since getResultObject returns
            // this result object.
            Map mapOptionResults = m_objResultObject.getOptionsResult();
            
            // The first option result of type "Supports", in the map's iteration order, supplies
            // the support dimensions, and the loop stops there.
            for(Iterator it = mapOptionResults.values().iterator(); it.hasNext();) 
            {
                COptionResult objResult = (COptionResult)it.next();
                if (objResult.getOption().getOptionType().equals("Supports")) 
                {
                    // Any option typed "Supports" is assumed to carry COptionSupportsInfo; any
                    // other info class would throw ClassCastException here.
                    objSupportsInfo = (COptionSupportsInfo)objResult.getOptionInfo();
                    break;
                }
            }
            
            // The support dimensions E, P, R, S and T are filled only when a supports option was
            // selected.
            if (objSupportsInfo != null)
            {
	           // E
	            double nSupportsHeight = new CSize(objSupportsInfo.getHeight()).getValue(getMeasureSystem());
	            put("T_size_E_label", "E = ");
	            put("T_size_E_value", float2string(nSupportsHeight,0,1));
	            put("T_size_E_unit", getHtmlAbbrev(CDimension.SIZE));
	            
	            // P
	            double nSupportsWidth = new CSize(objSupportsInfo.getWidth()).getValue(getMeasureSystem());
	            put("T_size_P_label", "P = ");
	            put("T_size_P_value", float2string(nSupportsWidth,0,1));
	            put("T_size_P_unit", getHtmlAbbrev(CDimension.SIZE));
	            
	            // R
	            double nSupportsLength = new CSize(objSupportsInfo.getLength()).getValue(getMeasureSystem());
	            put("T_size_R_label", "R = ");
	            put("T_size_R_value", float2string(nSupportsLength,0,1));
	            put("T_size_R_unit", getHtmlAbbrev(CDimension.SIZE));
	            
	            // S
	            double nBoltholesDist = new CSize(objSupportsInfo.getBoltholesDistance()).getValue(getMeasureSystem());
	            put("T_size_S_label", "S = ");
	            put("T_size_S_value", float2string(nBoltholesDist,0,1));
	            put("T_size_S_unit", getHtmlAbbrev(CDimension.SIZE));
	            
	            // T
	            double nBoltholesDiam = new CSize(objSupportsInfo.getBoltholesDimeter()).getValue(getMeasureSystem());
	            put("T_size_T_label", "T = ");
	            put("T_size_T_value", float2string(nBoltholesDiam,0,1));
	            put("T_size_T_unit", getHtmlAbbrev(CDimension.SIZE));
            }
            else
            {	// doplnit prazdnymi stringy
	            // Without supports, all E, P, R, S and T keys are set to empty strings so the
	            // template shows nothing in those positions.
	            put("T_size_E_label", "");
	            put("T_size_E_value", "");
	            put("T_size_E_unit", "");
	            put("T_size_P_label", "");
	            put("T_size_P_value", "");
	            put("T_size_P_unit", "");	            
	            put("T_size_R_label", "");
	            put("T_size_R_value", "");
	            put("T_size_R_unit", "");
	            put("T_size_S_label", "");
	            put("T_size_S_value", "");
	            put("T_size_S_unit", "");
	            put("T_size_T_label", "");
	            put("T_size_T_value", "");
	            put("T_size_T_unit", "");
            }
            
            // This puts the M value and unit again with the same text put earlier, so the map
            // content stays unchanged.
            put("T_size_M_value", float2string(nCoverDiam,0,1));
            put("T_size_M_unit", getHtmlAbbrev(CDimension.SIZE));
            
            // load template
            String strTemplate = loadTemplate("/templates/DrawingTemplateWCC.html");
            // The drawing template is loaded only after the map is filled. A read failure there
            // still discards the page and returns an empty string.
            return StringUtil.format(strTemplate,getMap());
        }
        catch (IOException e)
        {
            // I/O failures are logged through the class logger rather than printed, and the method
            // falls through to an empty result.
            debug.failure(e);
        }
        return "";
    }
    
    
    
}
