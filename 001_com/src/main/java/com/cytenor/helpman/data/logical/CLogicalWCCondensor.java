package com.cytenor.helpman.data.logical;

import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CPair;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCFixedConn;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.CWCCProductExecutionPrice;
import com.cytenor.helpman.data.persist.CWCCShellDiameter;
import com.cytenor.helpman.data.persist.CWCCShellDiameterPassCount;
import com.cytenor.helpman.data.persist.CWCCTubeType;
import com.cytenor.helpman.data.persist.CWCCTubeTypeShellDiam;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IWCCRefrigerant;
import com.cytenor.helpman.data.persist.impl.COptionMustManager;
import com.cytenor.helpman.data.persist.impl.CProductCategoryManager;
import com.cytenor.helpman.data.persist.impl.CWCCDiamMapManager;
import com.cytenor.helpman.data.persist.impl.CWCCExecutionOptionManager;
import com.cytenor.helpman.data.persist.impl.CWCCFixedConnManager;
import com.cytenor.helpman.data.persist.impl.CWCCProductExecutionPriceManager;
import com.cytenor.helpman.data.persist.impl.CWCCShellDiameterManager;
import com.cytenor.helpman.data.persist.impl.CWCCShellDiameterPassCountManager;
import com.cytenor.helpman.data.persist.impl.CWCCTubeTypeShellDiamManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Wraps one water-cooled condenser product and checks and prices it against a query; the product
 * is fixed at construction.
 */
public class CLogicalWCCondensor {
	private CWCCProduct m_objDelegate;
	
	public CLogicalWCCondensor(CWCCProduct objProduct) {
		m_objDelegate = objProduct;
	}
	
	/**
	 * Perform all checking stored in this object, fill result object and return it in a list.
	 *
	 * @param objBaseQuery CWCCondensorQuery object
	 * @return List of CWCCondensorResultObject objects
	 */
	public List evaluate(CBaseQuery objBaseQuery, boolean bValidate) throws EFailure, ENotRequiredData {
		// Only query type 8 is accepted; the same number is used as the product category ID below,
		// and any other type is rejected before the cast.
		if (objBaseQuery.getQueryType() != 8) {
			throw new ENotRequiredData("Unknown query type. Product type WATER_COOLED_CONDENSER_PRODUCT");
		}
		// Convert to correct type
		CWCCondensorQuery objQuery = (CWCCondensorQuery)objBaseQuery;
		// Create result object
		CWCCondensorResultObject objResultObject = new CWCCondensorResultObject();
		// Main Info
		objResultObject.setBaseQuery(objBaseQuery);
		// The validated flag is read later by checkOptimizedParams, so it must be set before the
		// checks run.
		objResultObject.setValidated(bValidate);
		// Option handlers reach the product through the result object, so this link has to exist
		// before options are priced.
		objResultObject.setLogicalWCCProduct(this);
		try {
			CProductCategory objCategory = (CProductCategory)CProductCategoryManager.getInstance().getObjectByID(new Integer(8));
			objResultObject.setProductCategory(objCategory);
			
			// Second step of checking
			checkOptimizedParams(objQuery, objResultObject, m_objDelegate);
			// Third step of checking
			checkCalculatedValues(objQuery, objResultObject, m_objDelegate);
		} catch ( ENotSuchDataObject e ) {
			// A missing catalogue record during the checks becomes a general failure, while a
			// product that fails a check throws ENotRequiredData and is passed on unchanged.
			throw new EFailure("Cannot load data", e);
		}
		// The list always holds exactly one result; a product that fails a check throws instead of
		// returning an empty list.
		List arrResults = new ArrayList();
		arrResults.add(objResultObject);
		return arrResults;
	}
	
	/**
	 * Check if product type from query is compatible with other product data. Exists other semantic checking.
	 *
	 * @param objQuery CWCCondensorQuery object
	 * @param objResultObject CWCCondensorResultObject object
	 */
	protected void checkOptimizedParams(CWCCondensorQuery objQuery, CWCCondensorResultObject objResultObject, CWCCProduct objDelegate)
	throws EFailure, ENotRequiredData {
		// Get product types set from query
		Set setProductTypesID = objQuery.getProductTypes();
		// Checking if product types exists
		if ( !setProductTypesID.contains(objDelegate.getProductType().getType()) && objResultObject.isValidated() ) {
			// The product type is only enforced when validating; without validation a product of
			// any type goes on to the calculation.
			throw new ENotRequiredData(new StringBuffer("[").append(objDelegate.unparse()).append("] ").append("The set of product types not contains product type. Required set of product types = ").append(setProductTypesID).toString());
		}
	}
	
	/**
	 * Calculate all values and checking results. Exists other semantic checking.
	 * 1. Checking a water velocity.
	 * 2. Checking a capacity factor of product
	 * 3. etc
	 *
	 * @param objQuery CWCCondensorQuery object
	 * @param objResultObject CWCCondensorResultObject object
	 */
	protected void checkCalculatedValues(CWCCondensorQuery objQuery, CWCCondensorResultObject objResultObject, CWCCProduct objDelegate)
	throws EFailure, ENotRequiredData, ENotSuchDataObject {
		// Get tube type from product
		CWCCTubeType objTubeType = objDelegate.getTubeType();
		// Get execution from query
		CWCCExecution objExecution = objQuery.getExecution();
		// Get price for selected product and execution
		int nProductId = objDelegate.getId();
		String strExecution = objExecution.getExecutionID();
		CPair objProductExecutionPair = new CPair(new Integer(nProductId), strExecution);
		CWCCProductExecutionPriceManager objMgr = CWCCProductExecutionPriceManager.getInstance();
		// The key is the pair (product ID, execution ID); a null answer is treated as the product
		// not being offered in this execution.
		CWCCProductExecutionPrice objPrice = (CWCCProductExecutionPrice)objMgr.getObjectByID(objProductExecutionPair);
		if ( objPrice == null ) {
			throw new ENotRequiredData(new StringBuffer("[").append(objDelegate.unparse()).append("] ").append("The unit does not have a price for this execution. Execution = ").append(strExecution).toString());
		}
		double nPrice = objPrice.getPrice();
		
		/// Calculate real capacity for one sphere ///
		// Get nominal capacity from query
		double nCap_inv = objQuery.getCapacity(); // [kW]
		// Get inner diameter and area
		double nDinw = objTubeType.getInternalDiameter(); // [mm]
		// Cross section of one tube in m2 from its inner diameter in mm; for example 10 mm gives
		// about 7.85e-5 m2.
		double nDoorl_1 = Math.PI * 1/4 * nDinw * nDinw * 1e-6; // [m2]
		// Get water flow
		double nWaterFlow = objQuery.getWaterFlow();
		// Get water flow per pipe
		double nPyp_1 = nWaterFlow / 3600 / nDoorl_1;
		/// Calculate real capacity in fluid and refrigerant sides ///
		// Get shell diameter from product
		int nDnom = objDelegate.getNominalShellDiameter(); // [mm]
		// Get pipe count
		CPair objTypeShellPK = new CPair(objTubeType.getType(), new Double(nDnom));
		CWCCTubeTypeShellDiamManager objTubeShellMgr = CWCCTubeTypeShellDiamManager.getInstance();
		CWCCTubeTypeShellDiam objTubeShell = (CWCCTubeTypeShellDiam)objTubeShellMgr.getObjectByID(objTypeShellPK);
		int nPyp = objTubeShell.getTubeCount(); // [pieces]
		// Get tube length
		double nLnom = (objDelegate.getNominalLength() / 100.0); // [m]
		// Get external surface
		double nOpp_m = objDelegate.getTubeType().getExternalSurface(); // [m2]
		// Get inner surface
		double nOpp_i = objDelegate.getTubeType().getInternalSurface(); // [m2]
		// Calculate surface: [m2]
		double nSurface = nPyp * nLnom * nOpp_m;
		// Calculate cross section
		double nDoorl_tot = nPyp * nDoorl_1; // [m2]
		// Calculate water velocity
		double nPass = objDelegate.getPassCount();
		// Water flow is taken per hour and divided by 3600 to get per second; the tube field's
		// cross section is split across the passes, so velocity grows with the pass count.
		double nV_water = nWaterFlow / 3600 / (nDoorl_tot / nPass); // [m/s]
		// Check for water velocity
		if ( nV_water < objExecution.getMinWaterVel() || nV_water > objExecution.getMaxWaterVel() ) {
			// Velocity outside the execution's limits rejects the product before any capacity is
			// worked out.
			throw new ENotRequiredData(new StringBuffer("[").append(objDelegate.unparse()).append("] ").append("The water velocity is not in range. Velocity = ").append(nV_water).append(" Min = ").append(objExecution.getMinWaterVel()).append(" Max = ").append(objExecution.getMaxWaterVel()).toString());
		}
		// Capacity correction
		double nCapcor_d = objDelegate.getTubeType().getCapCorr(); // [-]
		// Specific capacity per pipe
		double nCap_pijp = 118.3 + 179.88 * nV_water - 29.51 * nV_water * nV_water; // [W/(pipe*m2)]
		// Specific capacity for all pipes
		double nCap_pijp_tot = nCap_pijp * (1.36 - 0.14 * nV_water); // [W/m2]
		// Fouling factor
		double nR_inw = objQuery.getFoulingFactor(); // [m2*K*10000/W]
		// Subcooling
		double nDT_ond = objQuery.getSubcooling(); // [%]
		// Capacity correction
		double nF_cor1 = objQuery.getExecution().getCapCorr(); // [-]
		// Modified specific capacity for all pipes
		double nCap_pijp_tot_mod = nCap_pijp_tot * nF_cor1 * nCapcor_d; // [W/m2]
		// Capacity over trajectory
		double nF_cor2 = nOpp_m / nCap_pijp_tot_mod / (nOpp_m / nCap_pijp_tot_mod + nOpp_m / nOpp_i * (nR_inw - 0.43) / 10000); // [-]
		// Capacity correction
		double nF_cor3 = 1 - nDT_ond / 100; // [-]
		// Capacity factor
		double nF_cor4 = objQuery.getRefrigerant().getDescriptor().getCorrFactor(); // [-]
		// Get inlet water temperature
		double nTwat_in = objQuery.getWaterInTemp(); // [C]
		// Get outlet water temperature
		double nTwat_uit = objQuery.getWaterOutTemp(); // [C]
		// Get condensing temperature
		double nTcond = objQuery.getCondTemp(); // [C]
		// Calculate LMTD
		double nDTLN = (nTwat_uit - nTwat_in) / Math.log((nTcond - nTwat_in) / (nTcond - nTwat_uit)); // [C]
		// Calculate condenser capacity
		double nCap_cond = nCapcor_d * ( nCap_pijp_tot / 1000 ) * nDTLN * nPyp * nLnom * nF_cor1 * nF_cor2 * nF_cor3 * nF_cor4; // [kW]

		// Capacity factor
		double nFactor = nCap_cond / nCap_inv; // [-]
		// Check capacity whole products enabled into query
		if ( nFactor < objQuery.getMinCapacityTolerance() || nFactor > objQuery.getMaxCapacityTolerance() ) {
			// The ratio of calculated to requested capacity must lie inside the query's tolerance
			// band; a requested capacity of zero gives an infinite or NaN factor.
			throw new ENotRequiredData(new StringBuffer("[").append(objDelegate.unparse()).append("] ").append("The product capacity factor is not in range. Capacity = ").append(nFactor).toString());
		}
		// Get product type
		String strProductType = objDelegate.getProductType().getType();
		/// Calculate pressure-drop ///
		// Get record for nominal shell diameter
		int nNominalShellDiam = objDelegate.getNominalShellDiameter();
		// Get pass count
		int nPassCount = objDelegate.getPassCount();
		
		CWCCShellDiameterPassCountManager objSPMgr = CWCCShellDiameterPassCountManager.getInstance();
		Object objSPPK = new CPair(new Double(nNominalShellDiam), new Integer(nPassCount));
		// The key mixes types (Double diameter, Integer pass count), and it must match the key
		// types the manager stores.
		CWCCShellDiameterPassCount objSP = (CWCCShellDiameterPassCount)objSPMgr.getObjectByID(objSPPK);
		// Get water density
		double nDensity = objQuery.getLiquidConstants().getRHOw(); // [kg/m3]
		// Get water viscosity
		double nViscosity = objQuery.getLiquidConstants().getVISw(); // [Pa.S]
		
		// Calculate the velocity for water connections
		double nWaterConn = objSP.getWaterConnIntDiam() / 1000.0; // [m]
		// Connection velocity uses the internal diameter converted from mm to m; for example 100
		// mm and 36 m3/h give about 1.27 m/s.
		double nV_connection = nWaterFlow / 3600 / (Math.PI * 1/4 * nWaterConn * nWaterConn); // [m/s]
		// Calculate pressure drop in the water connections
		double nPressDrop1 = 0.38875 * nV_connection * nV_connection * nDensity; // [Pa]
		// Calculate pressure drop in the pipes of the tube field
		double nPressDrop2 = 0;
		double nPressDrop3 = 0;
		// Only tube types "1", "2" and "3" add tube-side pressure drop; for any other type only
		// the connection loss counts.
		if ( objDelegate.getTubeType().getType().equals("1") ) {
			nPressDrop2 = 0.4612398 * nV_water * nV_water * nDensity * nPass; // [Pa]
			nPressDrop3 = 0.4023 * Math.pow(nDensity * nV_water * 0.0094/nViscosity, -0.2246) * nV_water * nV_water * 53.191489 * nDensity * ( nLnom + 0.04 ) * nPass; // [Pa]
		}
		if ( objDelegate.getTubeType().getType().equals("2") ) {
			nPressDrop2 = 0.4321279 * nV_water * nV_water * nDensity * nPass; // [Pa]
			nPressDrop3 = 0.4023 * Math.pow(nDensity * nV_water * 0.0124/nViscosity, -0.2246) * nV_water * nV_water * 40.322581 * nDensity * ( nLnom + 0.04 ) * nPass; // [Pa]
		}
		if ( objDelegate.getTubeType().getType().equals("3") ) {
			nPressDrop2 = 0.4074178 * nV_water * nV_water * nDensity * nPass; // [Pa]
			nPressDrop3 = 0.4023 * Math.pow(nDensity * nV_water * 0.0153/nViscosity, -0.2246) * nV_water * nV_water * 32.679739 * nDensity * ( nLnom + 0.04 ) * nPass; // [Pa]
		}
		// Calculate overall pressure drop water side
		double nPressDrop = (nPressDrop1 + nPressDrop2 + nPressDrop3) / 1000; // [kPa]
		// Rounds the kPa value to a whole number; adding 0.4999 instead of 0.5 means an exact .5
		// rounds down, so 12.5 gives 12.
		nPressDrop = (int)(nPressDrop + 0.4999);
		// Get inflow and outflow pipe diameter
		double nDiam_in, nDiam_uit;
		// Check if these data exists in fixed table
		try {
			CWCCFixedConnManager objFixedMgr = CWCCFixedConnManager.getInstance();
			// Diameters from the fixed table are in inches, while the fallback below gives mm;
			// both go through the same diameter map.
			CWCCFixedConn objConns = (CWCCFixedConn)objFixedMgr.getObjectByID(new Integer(objDelegate.getId()));
			// The fixed table has priority, and a missing row for this product is an expected case
			// handled by the catch.
			nDiam_in = objConns.getInflowConnDiam(); // [inch]
			nDiam_uit = objConns.getOutflowConnDiam(); // [inch]
		} catch ( ENotSuchDataObject e ) {
			// There are not data in table of fixed data so the diameters are calculated from refrigerant data
			// Get refrigerant object
			IWCCRefrigerant objRefr = objQuery.getRefrigerant();
			// Mass flow
			double nGflux = nCap_inv / (objRefr.getEnvSup() - objRefr.getEnvLiq()); // [kg/s]
			// Steam velocity
			double nVgas = objQuery.getRefrigerant().getDescriptor().getVelGas();
			// Liquid velocity
			double nVliq = objQuery.getRefrigerant().getDescriptor().getVelLiquid();
			// Calculate steam pipe connection diameter
			nDiam_in = 1000 * Math.sqrt( 4 / Math.PI * (nGflux / objRefr.getRoVap()) / nVgas ); // [mm]
			// Calculate liquid pipe connection diameter
			nDiam_uit = 1000 * Math.sqrt( 4 / Math.PI * (nGflux / objRefr.getRoLiq()) / nVliq ); // [mm]
		}
		// Get diameters mapping manager
		CWCCDiamMapManager objDMMgr = CWCCDiamMapManager.getInstance();
		// Save inlet connection diameter
		objResultObject.setInletConn(objDMMgr.getDiameterMap(nDiam_in));
		// Save outlet connection diameter
		objResultObject.setOutletConn(objDMMgr.getDiameterMap(nDiam_uit));
		/// Calculate operating weight ///
		// Get water density
		double nRoWater = objQuery.getLiquidConstants().getRHOw(); // [kg/m3]
		// Get refrigerant liquid density
		double nRoRefr = objQuery.getRefrigerant().getRoLiq(); // [kg/m3]
		// Get empty weight
		double nEmptyWeight = objDelegate.getEmptyWeight(); // [kg]
		// Calculate water weight in the tubeside
		double nTubesideWeight = objDelegate.getVolumeTubeside() * nRoWater / 1000; // [kg]
		// Calculate weight of refrigerant in condenser
		double nPumpDownWeight = objDelegate.getPumpdownCapacity() * nRoRefr / 1000; // [kg]
		// Calculate operating weight
		double nOperatingWeight = nEmptyWeight + nTubesideWeight + nPumpDownWeight; // [kg]
		
		// Set result data in objResultObject
		
		// Dimension info
		CWCCShellDiameterManager objSDMgr = CWCCShellDiameterManager.getInstance();
		// Shell diameter records are keyed by a Double, so the int diameter is boxed that way.
		CWCCShellDiameter objShellDiam = (CWCCShellDiameter)objSDMgr.getObjectByID(new Double(nNominalShellDiam));
		objResultObject.setShellDiam(objShellDiam);
		// Options
		objResultObject.setOptionsAccept(true);
		// Capacity based
		objResultObject.setCapacityFactor(nFactor);
		objResultObject.setRealCapacity(nCap_cond);
		objResultObject.setPasses((int)nPass);
		objResultObject.setWaterVel(nV_water);
		objResultObject.setPressureDrop(nPressDrop);
		objResultObject.setShellPassRecord(objSP);
		// Weight
		objResultObject.setOperatingWeight(nOperatingWeight);
		
		// Processing options
		CWCCExecutionOptionManager objExecutionOptionMgr = CWCCExecutionOptionManager.getInstance();
		// Only prices returned by handlers that succeed are added; an option whose handler fails
		// adds nothing.
		double nOptionsPrice = 0;
		// Set all options into chain one by one starting with incompatibility. Replacing.
		Set setOptions = new HashSet(objQuery.getOptions());
		// Insert all must options which product type exists into proper product type list
		COptionMustManager objOptionMustMgr = COptionMustManager.getInstance();
		// Required options replace any requested options they exclude, and they are added even
		// when the user did not select them.
		Collection arrOptionsMust = objOptionMustMgr.getAllMustOptionsByProductType(strProductType);
		for ( Iterator it = arrOptionsMust.iterator(); it.hasNext(); ) {
			COption objOption = (COption)it.next();
			// Remove incompatible options
			setOptions.removeAll(objOption.getSetExcludeOptions());
			// Insert must option
			setOptions.add(objOption);
		}
		// Calculate option price for this option and format output
		COptionHandlerRegistry objRegistry = COptionHandlerRegistry.getInstance();
		for ( Iterator iter = setOptions.iterator(); iter.hasNext(); ) {
			COption objOption = (COption)iter.next();
			// Check if the current option supports passed product type
			Set setProductTypes = objOption.getSetProductTypes();
			// An option that does not apply to this product type is skipped quietly.
			if ( !setProductTypes.contains(strProductType) ) {
				continue;
			}
			// Filling withh ExecutionOption table
			Collection arrExecutions = objExecutionOptionMgr.getExecutionsByOption(objOption);
			// If array is not filled with any data all executions supports any option
			if ( arrExecutions != null && !arrExecutions.contains(objQuery.getExecution()) ) {
				// A null executions list means the option is allowed for every execution; a list
				// that exists but is empty allows none.
				continue;
			}
			try {
				IOptionHandler objHandler = objRegistry.getHandler(objOption);
				// Handlers write their own entry into the result object, and a failing option is
				// skipped without any record.
				double nOptionPrice = objHandler.hangleOption(objOption, objResultObject, null);
				nOptionsPrice += nOptionPrice;
			} catch ( EFailure e ) {
			} catch ( ENotSuportedOption e ) {
			}
		}
		// Calculate full price with options
		double nFullPrice = nPrice + nOptionsPrice;
		// Neto price
		double nNetPrice = nFullPrice * objQuery.getDiscounts().getDiscount(strProductType);
		// Save price info
		objResultObject.setProductPrice(nPrice);
		objResultObject.setFullPrice(nFullPrice);
		// The discount works as a multiplier on the full price, so 1.0 means no discount.
		objResultObject.setNetPrice(nNetPrice);
	}
	
	/**
	 * Return delegated object.
	 *
	 * @return A CWCCProduct object
	 */
	public CWCCProduct getWCCDelegate() {
		return m_objDelegate;
	}
}
