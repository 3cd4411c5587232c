/*
 * Evaluates one product against a dry cooler query and returns one result per workable circuit
 * count. evaluate runs a fixed chain of steps on one shared CDryCoolerResultObject. Compatibility
 * and noise checks can reject the product by throwing ENotRequiredData. Next come liquid flow and
 * air temperatures, database constants and the circuit range, connection and header tube sizes,
 * and prices. Later steps read values that earlier ones stored, such as liquid flow, NC_min/NC_max
 * and the selected fan, so the call order matters. The circuit step clones the shared result once
 * per accepted circuit count, so every clone carries all values set before it.
 */
package com.cytenor.helpman.data.logical;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.galbetec.helpman.project.persist.impl.CHPConTubeTypeManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.helpman.data.persist.CCircHtc;
import com.cytenor.helpman.data.persist.CConnByMaterial;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICircHtcManager;
import com.cytenor.helpman.data.persist.IConnByMaterialManager;
import com.cytenor.helpman.data.persist.IFinTypeConstManager;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.IProgConstManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class CLogicalDryCooler {

    /**
     * Logger used to record tube velocity failures and rejected options.
     */
    private static Debug debug = Debug.getDebug(CLogicalDryCooler.class);

    /**
     * Lazily created single instance. getInstance is synchronized, so concurrent first calls still
     * create only one object.
     */
    private static CLogicalDryCooler m_objInstance = null;

    /**
     * Creates the instance on the first call. The class has only static fields, so the one object
     * can serve every query.
     */
    public synchronized static CLogicalDryCooler getInstance() {
        if (m_objInstance == null) {
            m_objInstance = new CLogicalDryCooler();
        }
        return m_objInstance;
    }

    /**
     * Runs the full selection for one product. bValidated decides whether mismatches in product
     * type, coil execution and noise throw. Air direction, missing fan codes, database lookups,
     * tube velocities and an empty circuit list throw either way. The base result is never
     * returned, only its per-circuit clones.
     */
    public ArrayList evaluate(CBaseQuery objBaseQuery, CProduct objDelegate,
            boolean bValidated) throws EFailure, ENotRequiredData {
        // 5 is the dry cooler query type
        if (objBaseQuery.getQueryType() != 5) {
            throw new ENotRequiredData("Unknown query type. Product type DRY_COOLER_PRODUCT");
        }
        // The cast relies on the query-type check above. A type-5 query of another class would
        // fail here with ClassCastException.
        CDryCoolerQuery objQuery = (CDryCoolerQuery) objBaseQuery;
        CDryCoolerResultObject objResultObject = new CDryCoolerResultObject();
        // handlePriceAndOptions reads the discounts back through getBaseQuery, so this must be set
        // before pricing.
        objResultObject.setBaseQuery(objQuery);
        // The check steps read isValidated to decide whether a mismatch rejects the product or is
        // tolerated.
        objResultObject.setValidated(bValidated);

        /**
         * Extract needed parameters from query and check for compatibility.
         */
        checkOptimizedParams(objQuery, objResultObject, objDelegate);
        /**
         * Check noise level
         */
        checkNoiseLevel(objQuery, objResultObject, objDelegate);

        /**
         * Calculate input constants from query data.
         */
        calculateInputConst(objQuery, objResultObject, objDelegate);
        /**
         * Calculate constants from data base needed for all calculations.
         */
        calculateConst(objQuery, objResultObject, objDelegate);
        /**
         * Calculate connections
         */
        calculateConnections(objQuery, objResultObject, objDelegate);

        /**
         * Calculate header tube
         */
        calculateHeaderHP(objQuery, objResultObject, objDelegate);
        /**
         * Calculate Price and options
         */
        handlePriceAndOptions(objQuery, objResultObject, objDelegate);
        /**
         * Get, validate and calculate data depending on circuit count
         */
        ArrayList arrResults = checkAndCalculateProdDepedData(objQuery, objResultObject, objDelegate);

        return arrResults;
    }

    /**
     * Rejects products that don't match the query and picks the fan and its voltage. Product type
     * and coil execution reject only in validated mode. Air direction and fan availability reject
     * in every mode.
     */
    private void checkOptimizedParams(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {

        /**
         * Check if product type is needed
         */
        Set setProductTypesID = objQuery.getProductTypes();
        // contains uses equals, so the product's type value must match an element of the query's
        // set. An empty set rejects every product when validated.
        if (!setProductTypesID.contains(objDelegate.getProductType().getType()) &&
                objResultObject.isValidated()) {
            throw new ENotRequiredData("The set of product types not contains product type. " +
                    "Required set of product types = " + setProductTypesID +
                    " Product type  = " + objDelegate.getProductType().getType());
        }

        /**
         * Check fin coil material
         */
        int nProductCoilExecID = objDelegate.getProductType().getFinType().getCoilMaterial().getMaterialID();

        // Compares the material ID of the product's fin coil with the query's coil execution
        // number, so both are treated as the same kind of ID.
        if (nProductCoilExecID != objQuery.getCoilExecution() && objResultObject.isValidated()) {
            throw new ENotRequiredData("The Required CoilExecution is different from product execution. " +
                    "Required CoilExecution = " + objQuery.getCoilExecution() +
                    " Product CoilExecution  = " + nProductCoilExecID);
        }

        /**
         * Check if air direction suites application
         */
        int nApplication = objQuery.getApplication();
        int nProductAirDirection = objDelegate.getAirDirection().getAirDirection();
        // Checked regardless of bValidated, so a product whose air direction differs from the
        // query's application value is never returned.
        if (nProductAirDirection != nApplication) {
            throw new ENotRequiredData("The Required application is different from product airdirection. ");
        }

        /**
         * Set the fan from the product according to the fan voltage
         */
        if (objDelegate.getProductType().getDefaultVoltage() == 400) {
            objResultObject.setSelectedFan(objDelegate.getCFan_400());
        } else {
            objResultObject.setSelectedFan(objDelegate.getCFan_230());
        }
        // An explicit 230V or 400V request needs a fan code for that voltage, or the product is
        // rejected even when not validated. Example: a 400V request with getFanCode_400ID
        // returning null throws. Any other voltage value falls back to the product type's default:
        // 400 if that default is 400, else 230.
        if (objQuery.getFanVoltage().equals(CConstants.VOLTAGE_230V)) {
            String strFanCode = objDelegate.getFanCode_230ID();
            if (strFanCode == null || strFanCode.equals("")) {
                throw new ENotRequiredData("The current product doesn't contain a fan for 230V.");
            }
            objResultObject.setSelectedFan(objDelegate.getCFan_230());
            objResultObject.setFanVoltage(230);
        } else if (objQuery.getFanVoltage().equals(CConstants.VOLTAGE_400V)) {
            String strFanCode = objDelegate.getFanCode_400ID();
            if (strFanCode == null || strFanCode.equals("")) {
                throw new ENotRequiredData("The current product doesn't contain a fan for 400V.");
            }
            objResultObject.setSelectedFan(objDelegate.getCFan_400());
            objResultObject.setFanVoltage(400);
        } else if (objDelegate.getProductType().getDefaultVoltage() == 400) {
            objResultObject.setSelectedFan(objDelegate.getCFan_400());
            objResultObject.setFanVoltage(400);
        } else {
            objResultObject.setSelectedFan(objDelegate.getCFan_230());
            objResultObject.setFanVoltage(230);
        }

    }

    /**
     * Derives liquid flow and air-side temperatures from the query and the product's air volume.
     * It stores them in the shared CWGCalcValues, which calculateConst, calculateConnections,
     * calculateHeaderHP and the circuit checks read.
     */
    private void calculateInputConst(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
        CWGCalcValues objConst = objResultObject.getCalcValues();

//
//        liquid calculation
//
        /**
         * 1.Mean liquid temperature Tw in-out
         */
        double nTempDiff = (objQuery.getLiquidTempIn() + objQuery.getLiquidTempOut()) / 2.0;
        // Despite the setter's name, this stores the mean of inlet and outlet temperatures. For
        // example, 40 and 35 give 37.5.
        objConst.setLiquidTempDiff(nTempDiff);
        /**
         * 2.Lequid refrigerant constants
         */
        objQuery.getLiquid();
        ILiquidRefrConst objLequidRefrConst = null;

        //possible liquid or refrigerant
        objLequidRefrConst = objQuery.getLiquidConstants();
        // Inlet minus outlet temperature. If they are equal, the flow below divides by zero and
        // becomes infinite.
        double nLiquidTempDiff = objQuery.getLiquidTempIn() -
                objQuery.getLiquidTempOut();

        // Flow = capacity * 3600 / (RHOw * CPw/1000 * temperature drop). Example: capacity 100,
        // RHOw 1000, CPw 4186 and a 5-degree drop give 360000 / 20930 ≈ 17.2. calculateConst
        // divides this by 3600, treating it as an hourly value.
        double nLiquidFlow = objQuery.getCapacity() * 3600.0 /
                (objLequidRefrConst.getRHOw() *
                (objLequidRefrConst.getCPw() / 1000.0) * nLiquidTempDiff);
        objConst.setLiquidFlow(nLiquidFlow);
        // Kept on the result so later steps can use the liquid's constants without asking the
        // query again.
        objResultObject.setLequidRefrConst(objLequidRefrConst);

//
//        Air calculation
//
        /**
         * 1.Specific heat of air
         */
        double nCPa = CUtil.CPa();

        /**
         * 2.Specific Air Mass
         */
        double nTag = objQuery.getAirTemperature();
        // Air density is taken at the inlet air temperature, not at a mean air temperature.
        double nRHOa = CUtil.RHOa(nTag);

        /**
         * 4.Temp difference Tair in-out
         */
        double nDTA = objQuery.getCapacity() /
                (objDelegate.getAirVolume() / 3600.0 * nRHOa * (nCPa / 1000.0));

        /**
         * 5.Temp of air -in
         */
        double nTa1 = objQuery.getAirTemperature();



        /**
         * 6.Temp of air -out
         */
        double nTa2 = nTa1 + nDTA;

        // Air warms by DTA as it absorbs the capacity: DTA = capacity / (airVolume/3600 * RHOa *
        // CPa/1000), and Ta2 = Ta1 + DTA. Example: capacity 100, air volume 36000, RHOa 1.2 and
        // CPa 1005 give 100 / 12.06 ≈ 8.3 degrees.
        objConst.setTa1(nTa1);
        objConst.setTa2(nTa2);
        objConst.setDTA(nDTA);

    }

    private void validateCalculation(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject,
            CProduct objDelegate) throws EFailure, ENotRequiredData {

        /**
         * freez temp
         */
        objResultObject.getLequidRefrConst().getFreezTemp();

        /**
         * result out temp less than in temp and more than air temp + 1
         */
        boolean bTmpOutRes = objQuery.getLiquidTempOut() < objQuery.getLiquidTempIn() &&
                objQuery.getLiquidTempOut() > objQuery.getAirTemperature() + 1.0;

    }

    /**
     * Loads fin type and program constants from the database. It then derives the allowed circuit
     * range from the velocity the whole liquid flow would have in a single tube. A missing
     * constant becomes EDBFailure, with the fin type and fin spacing in the message.
     */
    private void calculateConst(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {


        /**
         * Fints constants
         */
        // get Fin type
        String strFinType = objDelegate.getProductType().getFinType().getFinType();


        // get Constants manager factory
        CManagersFactory objFactory = CManagersFactory.getInstance();

        // get FinTypeConstManager
        IFinTypeConstManager objFinTypeConstManager = objFactory.getFinTypeConstManager();

        // get ProgConstManager
        IProgConstManager objProgConstManager = objFactory.getProgConstManager();


        CFinTypeConst objConst;
        CProgConst objProgConst;
        try {
            objConst = objFinTypeConstManager.getFinTypeConst(strFinType);
            objProgConst = objProgConstManager.getProgConst();
        } catch (ENotSuchDataObject e) {
            throw new EDBFailure("Cannot find a Constant object from database for : " +
                    "FinType = " + strFinType + " -- FinSpacing = " +
                    objDelegate.getFinSpacing(), e);
        }

        /**
         * QVQT
         */

        double nQVQT = 1.0;


        /**
         * NC_min & NC_mac
         */
        double nIntDiam = objDelegate.getProductType().getFinType().getIntDiam();
        // 0.7854 approximates pi/4, so this is per-second flow divided by one tube's internal
        // cross-section. Example: flow 17.2 and IntDiam 0.011 give 0.004778 / 0.00009503 ≈ 50.3.
        double nVELO_circ1 = objResultObject.getCalcValues().getLiquidFlow() / 3600.0 / (0.7854 * nIntDiam * nIntDiam);

        // Fewest circuits that keep the per-circuit velocity at or below VEL_wmax. With 50.3 and a
        // maximum of 2.5, 20.12 rounds up to 21.
        double nNC_min = Math.ceil(nVELO_circ1 / objProgConst.getVEL_wmax());
        // NC_max uses the minimum velocity, so circuit counts above it would run slower than
        // VEL_wmin. With 12.7 m/s and a minimum of 0.5, NC_max is 25.
        double nNC_max = Math.floor(nVELO_circ1 / objProgConst.getVEL_wmin());
        CWGCalcValues objCalcValues = objResultObject.getCalcValues();
        objCalcValues.setQVQT(nQVQT);
        objCalcValues.setVELO_circ1(nVELO_circ1);
        // ceil and floor already give whole numbers, so the casts lose nothing. If NC_min ends up
        // above NC_max, no circuit count can pass, and the circuit step throws.
        objCalcValues.setNC_max((int) nNC_max);
        objCalcValues.setNC_min((int) nNC_min);
        objResultObject.setFinTypeConst(objConst);
        objResultObject.setProgConst(objProgConst);
    }

    /**
     * Compares the product's sound with the query's noise limit plus tolerance. Noise type "Power"
     * compares sound power directly. Any other type, null included since equals is called on the
     * literal, first converts power to pressure at the requested distance.
     */
    private void checkNoiseLevel(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
        boolean bFailed = true;
        double nNoiseTolerance = objQuery.getSoundLevelTolerance();
        if ("Power".equals(objQuery.getNoiseType())) {
            double nNoiseDiff = objDelegate.getSoundPower() - objQuery.getNoise();
            // Example: power 80, limit 75 and tolerance 3 give a difference of 5, which exceeds 3
            // and fails.
            bFailed = nNoiseDiff > nNoiseTolerance;
        } else {
            double nRequiredDist = objQuery.getDistanceToProduct();
            double nCorrectedSoundLevel = CNoiseTransformer.powerToPressure(objDelegate.getSoundPower(), nRequiredDist, objDelegate);
            double nNoiseDiff = nCorrectedSoundLevel - objQuery.getNoise();
            bFailed = nNoiseDiff > nNoiseTolerance;
            // Only the pressure branch records a sound level on the result.
            objResultObject.setSoundLevel(nCorrectedSoundLevel);
        }
        // A louder product is rejected only in validated mode. Otherwise it passes regardless of
        // bFailed.
        if (bFailed && objResultObject.isValidated()) {
            throw new ENotRequiredData("The product's noise level is more than required.");
        }

    }

    /**
     * Tries each circuit count listed for the product's vertical tube count. It keeps the counts
     * that divide the total tube count, lie within NC_min..NC_max, and pass CWGCalculator's
     * pressure-drop and factor checks. Each kept count gets its own clone of the base result, so
     * per-circuit values stay separate between candidates.
     */
    private ArrayList checkAndCalculateProdDepedData(
            CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws
            EFailure, ENotRequiredData {

        // The result array
        ArrayList arrResults = new ArrayList();

        // get Constants manager factory
        CManagersFactory objFactory = CManagersFactory.getInstance();

        // get CircHtcManager
        ICircHtcManager objCircHtcManager = objFactory.getCircHtcManager();

        /*****************************************************************
         * Circ_HTC Constants
         *****************************************************************/
        CCircHtc objCircHtc;
        try {
            objCircHtc = objCircHtcManager.getCircHtc(objDelegate.getVertTubeCount());
        } catch (ENotSuchDataObject e) {
            throw new EDBFailure("Cannot find a Circ_HTC Constant object from database. " +
                    "VertTubeCount = " + objDelegate.getVertTubeCount(), e);
        }

        // Counts are tried in list order, and the loop ends at the first one above NC_max. Entries
        // after that point are never tried.
        ArrayList arrPosibleNumberOfCirc = objCircHtc.getPosibilities();
        Iterator iterator = arrPosibleNumberOfCirc.iterator();
        while (iterator.hasNext()) {
            Integer objNumberOfCirc = (Integer) iterator.next();
            int nNumberOfCirc = objNumberOfCirc.intValue();

            /**
             * Check if product suits number of circuits according to its tube and block count.
             */
            int nHorMulVerMulBlockC = objDelegate.getHorizTubeCount() *
                    objDelegate.getVertTubeCount() *
                    objDelegate.getBlockCount();
            // The circuit count must split the tubes of all blocks evenly. Example: 4 horizontal ×
            // 12 vertical × 2 blocks = 96 tubes, so 8 circuits pass and 10 leave remainder 6 and
            // are skipped. A count of 0 would throw ArithmeticException.
            int nDivRes = nHorMulVerMulBlockC % nNumberOfCirc;

            // actually here those are the products that not suit
            if (nDivRes != 0) {
                continue;
            }

            int nNC_min = objResultObject.getCalcValues().getNC_min();
            int nNC_max = objResultObject.getCalcValues().getNC_max();

            // the products that don't suit
            if (nNumberOfCirc < nNC_min) {
                continue;
            }
            // the products that don't suit
            if (nNumberOfCirc > nNC_max) {
                // Exceeding NC_max ends the search instead of skipping, unlike the NC_min case.
                break;
            }
            // A fresh clone per candidate gets CIRC_POSS before any check runs.
            // calculateConnectionsSide reads it back from this clone.
            CDryCoolerResultObject objCloneResObj = (CDryCoolerResultObject)
                    objResultObject.cloneSelf();
            objCloneResObj.getCalcValues().setCIRC_POSS(nNumberOfCirc);
            CWGCalculator objCalculator = CWGCalculator.getInstance();
            boolean bResult = objCalculator.checkPressureDrop(objQuery, objCloneResObj,
                    nNumberOfCirc,
                    objDelegate);
            // A failed pressure-drop check drops only this count.
            if (!bResult) {
                continue;
            }

            try {
                boolean bFactorRes = objCalculator.checkFactor(objQuery, objCloneResObj,
                        nNumberOfCirc,
                        objDelegate);
                if (!bFactorRes) {
                    continue;
                }
            } catch (ENotRequiredData e) {
                // ENotRequiredData from checkFactor ends the whole search rather than skipping one
                // count. Results gathered so far are still returned, or the empty-list exception
                // follows.
                break;
            }

            /**
             * Calculate the connection side for this circuit count
             */
            calculateConnectionsSide(objQuery, objCloneResObj, objDelegate);
            objCloneResObj.setPossibleNoOfCircuits(nNumberOfCirc);
            arrResults.add(objCloneResObj);

        }
        // Reached when every count was filtered out, including when the search ended early on the
        // first count.
        if (arrResults.size() == 0) {
            throw new ENotRequiredData("There aren't a possible circuit count.");
        }
        return arrResults;
    }

    /**
     * Picks the connection from a table keyed by coil execution and per-block flow. The table's
     * size is divided by 1000 for the tube lookup by external diameter, so the table uses units a
     * thousand times those of the tube table. Both lookup failures become EDBFailure.
     */
    private void calculateConnections(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {


        CManagersFactory objFactory = CManagersFactory.getInstance();
        IConnByMaterialManager objManager = objFactory.getConnByMaterialManager();

        double nFlow = objResultObject.getCalcValues().getLiquidFlow();
        int nCoilExecution = objQuery.getCoilExecution();
        // Flow is split evenly across blocks. For example, 17.2 over 2 blocks gives 8.6 per block.
        double nFlowPerBlock = nFlow / objDelegate.getBlockCount();
        try {
            CConnByMaterial objConnByMaterial = objManager.getConstanByFlow(nCoilExecution, nFlowPerBlock);
            double nConnectionSize = objConnByMaterial.getConnSize();
            CHPConTubeTypeManager objHPConTubeTypeManager = CHPConTubeTypeManager.getInstance();
            String contube_mat = objQuery.getCoilMaterial().getTubeMatCode();
            // Passes 0 for the size-step argument that calculateHeaderHP sets to 0 or 1.
            CHPConTubeType objTubeType =
                    objHPConTubeTypeManager.getConnTubeTypeByExtDiam(contube_mat,
                    nConnectionSize / 1000.0,
                    0);
            objResultObject.setConnTubeType(objTubeType);
            objResultObject.setConnectionsSize(nConnectionSize);

        } catch (ENotSuchDataObject e) {
            throw new EDBFailure(e);
        } catch (ENoSuchObject e) {
            throw new EDBFailure(e);
        }
    }

    private void calculateConnectionsHP(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
        /*--- Calculate the circ/conn tube dia (cond/evap).  ------------------------------------ */
        try {

            double flow = objResultObject.getCalcValues().getLiquidFlow() / 3600.0;
            double nFlowPerBlock = flow / objDelegate.getBlockCount();

            String contube_mat = objQuery.getCoilMaterial().getTubeMatCode();


            int nconn = 1;
            double Vmax_t = objResultObject.getProgConst().getVEL_wmax();
            double dmin_t =
                    Math.sqrt(4.0 * (nFlowPerBlock / nconn) / (Math.PI * Vmax_t));

            CHPConTubeTypeManager objManager = CHPConTubeTypeManager.getInstance();

            CHPConTubeType objTubeType =
                    objManager.getConnTubeTypeByIntDiam(contube_mat, dmin_t, 0);

            double contube_intdia = objTubeType.getIntDiam();
            double contube_extdia = objTubeType.getExtDiam();
            objResultObject.setConnTubeType(objTubeType);
            objResultObject.setConnectionsSize(contube_extdia * 1000.0);
            double velo_conn =
                    nFlowPerBlock / (0.78539816339744827 * contube_intdia * contube_intdia) /
                    nconn;


            if (velo_conn > Vmax_t) {
                debug.failure("The velocity in conn tube is bigger that the max one...");
                throw new EFailure("The velocity in conn tube is bigger that the max one...");
            }



        } catch (ENoSuchObject e) {
            throw new EDBFailure(e);
        }


    }

    /**
     * Sizes the header tube from per-second flow per block and a fixed velocity cap of 2.425. The
     * minimum internal diameter is sqrt(4Q / (pi V)). A tube is then looked up by that diameter,
     * with a size step that depends on the tube material code.
     */
    private void calculateHeaderHP(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
        /*--- Calculate the header tube dia.  ------------------------------------ */
        try {

            double flow = objResultObject.getCalcValues().getLiquidFlow() / 3600.0;
            double nFlowPerBlock = flow / objDelegate.getBlockCount();
            String headtube_mat = objQuery.getCoilMaterial().getTubeMatCode();
            int nconn = 1;
            double Vmax_t = 2.425; // m/sec
            // Example: 8.6 per block gives 0.002389 per second and a minimum diameter of
            // sqrt(0.009556 / 7.618) ≈ 0.0354.
            double dmin_t =
                    Math.sqrt(4.0 * (nFlowPerBlock / nconn) / (Math.PI * Vmax_t));
            int nHeadSizeUp = 1;
            // For the four listed material codes, a minimum diameter above the code's threshold
            // uses size step 0, otherwise 1. Any other code keeps 1. With 0.0354, MT01 stays at
            // step 1, since 0.0354 is below 0.072.
            if ("MT01".equalsIgnoreCase(headtube_mat)) {
                nHeadSizeUp = dmin_t > 72 / 1000d ? 0 : 1;
            } else if ("MT02".equalsIgnoreCase(headtube_mat)) {
                nHeadSizeUp = dmin_t > 68.49 / 1000d ? 0 : 1;
            } else if ("MT04".equalsIgnoreCase(headtube_mat)) {
                nHeadSizeUp = dmin_t > 68.49 / 1000d ? 0 : 1;
            } else if ("MT06".equalsIgnoreCase(headtube_mat)) {
                nHeadSizeUp = dmin_t > 68.49 / 1000d ? 0 : 1;
            }


            CHPConTubeTypeManager objManager = CHPConTubeTypeManager.getInstance();

            CHPConTubeType objTubeType =
                    objManager.getConnTubeTypeByIntDiam(headtube_mat, dmin_t, nHeadSizeUp);  // by default we choose the bigger diameter

            double headtube_intdia = objTubeType.getIntDiam();
            objTubeType.getExtDiam();
            objResultObject.setHeadTubeType(objTubeType);

            // 0.785398… is pi/4, so this is the velocity in the chosen tube's actual internal
            // diameter. Exceeding the cap fails the evaluation with EFailure instead of rejecting
            // the product.
            double velo_conn =
                    nFlowPerBlock / (0.78539816339744827 * headtube_intdia * headtube_intdia) /
                    nconn;

            if (velo_conn > Vmax_t) {
                debug.failure("The velocity in head tube is bigger that the max one...");
                throw new EFailure("The velocity in head tube is bigger that the max one...");
            }



        } catch (ENoSuchObject e) {
            throw new EDBFailure(e);
        }


    }

    /**
     * The parity of tubes per circuit picks the connection side: even gives 1, odd gives 2.
     * Example: 96 tubes over 8 circuits is 12, so side 1; over 32 circuits it is 3, so side 2. The
     * division is exact because counts that don't divide evenly were already skipped.
     */
    private void calculateConnectionsSide(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
        objResultObject.getCalcValues().getLiquidFlow();

        int nTubeCount = objDelegate.getHorizTubeCount() * objDelegate.getVertTubeCount();

        int nValue = nTubeCount * objDelegate.getBlockCount();
        int nResult = nValue / objResultObject.getCalcValues().getCIRC_POSS();
        int nRemainder = nResult % 2;
        if (nRemainder == 0) {
            objResultObject.setConnSide(1);
        } else {
            objResultObject.setConnSide(2);
        }

    }

    /**
     * Sums the product price, each option's handler price and the extra price of the selected fan
     * per fan, then applies the discount for the product type. It must run after
     * checkOptimizedParams, which selects the fan. It runs before the circuit step, so every clone
     * carries these prices.
     */
    private void handlePriceAndOptions(CDryCoolerQuery objQuery,
            CDryCoolerResultObject objResultObject, CProduct objDelegate) throws
            EFailure, EDBFailure {

        double nPrice = objDelegate.getPrice();
        double nOptionsPrice = 0d;
        boolean bOptionsAccept = true;
        ArrayList setOptions = objQuery.getOptions();
        COptionHandlerRegistry objRegistry = COptionHandlerRegistry.getInstance();
        // A failing option is logged and contributes nothing to the price. The loop continues, and
        // options are then marked as not accepted.
        for (Iterator iter = setOptions.iterator();
                iter.hasNext();) {
            try {
                COption element = null;

                element = (COption) iter.next();

                // The registry picks a handler per option. The handler returns that option's price
                // and may also change the result object.
                IOptionHandler objHandler = objRegistry.getHandler(element);
                double nOptionPrice = objHandler.hangleOption(element, objResultObject, objDelegate);
                nOptionsPrice += nOptionPrice;
            } catch (EDBFailure e) {
                debug.failure(e);
                bOptionsAccept = false;
            } catch (EFailure e) {
                debug.failure(e);
                bOptionsAccept = false;
            } catch (ENotSuportedOption e) {
                debug.failure(e);
                bOptionsAccept = false;
            }

        }

        // Example: 4 fans with an extra price of 50 add 200, so a base of 5000 plus 300 of options
        // gives 5500.
        double nExtraPriceFans = objDelegate.getFanCount() * objResultObject.getSelectedFan().getExtraPrice();
        double nFullPrice = nPrice + nOptionsPrice + nExtraPriceFans;
        objResultObject.setExtraPrice(nExtraPriceFans);
        objResultObject.setProductPrice(nPrice);
        objResultObject.setFullPrice(nFullPrice);
        objResultObject.setOptionsAccept(bOptionsAccept);

        String strType = objDelegate.getType();
        double nDiscount = objResultObject.getBaseQuery().getDiscounts().getDiscount(strType);
        // The discount is a multiplier on the full price. For example, 0.8 turns 5500 into 4400.
        double nNetPrice = objResultObject.getFullPrice() * nDiscount;
        objResultObject.setNetPrice(nNetPrice);
    }

    /**
     * Recomputes the net price of each result in place and returns the same list object.
     */
    public ArrayList evaluateResultsNetPrice(CBaseQuery objBaseQuery, ArrayList arrResults,
            boolean bValidated) throws EFailure, ENotRequiredData {
        for (Iterator it = arrResults.iterator(); it.hasNext();) {
            CDryCoolerResultObject objResultObject = (CDryCoolerResultObject) it.next();
            this.evaluateNetPrice(objBaseQuery, objResultObject, bValidated);
        }
        return arrResults;
    }

    public void evaluateNetPrice(CBaseQuery objBaseQuery,
            CDryCoolerResultObject objResultObject, boolean bValidated) throws EFailure, ENotRequiredData {
        // Same discount rule as in handlePriceAndOptions, but the product type comes from the
        // result's logical product, so that must be set. Only the net price changes; the full
        // price is kept.
        String strType = objResultObject.getLogicalProduct().getDataObject().getType();
        double nDiscount = objResultObject.getBaseQuery().getDiscounts().getDiscount(strType);
        double nNetPrice = objResultObject.getFullPrice() * nDiscount;
        objResultObject.setNetPrice(nNetPrice);
    }
}
