package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CAirCondPossibleCirc;
import com.cytenor.helpman.data.persist.CConnectionConstant;
import com.cytenor.helpman.data.persist.CExtraPrice;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.CRefrigerantConstant;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IAirCondPossibleCircManager;
import com.cytenor.helpman.data.persist.IConnectionConstantManager;
import com.cytenor.helpman.data.persist.IFinTypeConstManager;
import com.cytenor.helpman.data.persist.ILibraryRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;
import com.cytenor.helpman.data.persist.IProgConstManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/*
* CLogicalAirCondenser
* 
* The classe is created for calculating Capacity and Noise level of Air Condensers.
*/
public class CLogicalAirCondenser
{
	private static Debug debug;
	public static final double C7 = 3.0;	
	private final static String COND_SECTION_EXTRA_PRICE_KEY="CondSection";

	/** */
	private static CLogicalAirCondenser m_objInstance;
	static
	{
		debug = Debug.getDebug(CLogicalAirCondenser.class);
		m_objInstance = null;
	}

	/**
	 * Returns a single object of this Class.
	 * 
	 * @return
	 */
	public synchronized static CLogicalAirCondenser getInstance()
	{
		// Synchronization keeps two threads from creating separate instances.
		if (m_objInstance == null)
		{
			m_objInstance = new CLogicalAirCondenser();
		}

		return m_objInstance;
	}
	
	 /**
	 * The method takes a query and delegate object. 
	 * 
	 * @param objBaseQuery
	 * @param objDelegate (CProduct)
	 * @param bValidate 
	 * @return Array with CAirCondResultObject if all params is correct.
	 * @throws EFailure
	 * @throws ENotRequiredData if no one product match request params. 
	 */
	public ArrayList evaluate(CBaseQuery objBaseQuery, CProduct objDelegate,boolean bValidate) throws
	EFailure,ENotRequiredData
	{
		if(objBaseQuery.getQueryType()!=1) {
			throw new ENotRequiredData("Unknown query type. Product type AIR_CONDENSER");
		}
		CAirCondenserQuery objACQuery = (CAirCondenserQuery)objBaseQuery;
		CAirCondResultObject objResultObject = new CAirCondResultObject();
		objResultObject.setBaseQuery(objACQuery);
		objResultObject.setValidated(bValidate);
		
		//Check that product type set contain the product type,coil execution,required voltage,airdirection=application, optimzed noise level
		//TODO - NOT ENOUGH INFO
		checkOptimizedParams(objACQuery,objResultObject,objDelegate);
		//Check that noise levels of request and product are not more than tolerance.
		checkNoiseLevel(objACQuery,objResultObject,objDelegate);
		//Check that Condensing temperature from request contain into Product Types range of condensing temperature.
		//Check that TemperatureDiff = CondensingTemperature - Airtemperature is within requred tolerince.
		//TODO - NOT SURE REQUIRED TOLERINCE. IT MUST BE FIELD IN REQUESTSECTION
		checkAirTemperature(objACQuery,objResultObject,objDelegate);
		//Check the capacity and temperature ratio and update result with standard Cap, factor and real Cap
		checkCapacity(objACQuery,objResultObject,objDelegate);

		// More than one section needs tube rows shared out before connections are sized; a single
		// section only takes the product's own connection sizes.
		if(objACQuery.getSections().size()>1) calculateCircuits(objACQuery, objResultObject, objDelegate);
		else handleOneCircuits(objACQuery, objResultObject, objDelegate);
		//get Price on discount and option from query and put ids in to result object
		handlePriceAndOptions(objACQuery, objResultObject, objDelegate);

		ArrayList arrResult = new ArrayList();
		arrResult.add(objResultObject);

		return arrResult;
	}

	private void handlePriceAndOptions(CAirCondenserQuery objACQuery,CAirCondResultObject objResultObject, CProduct objDelegate){
		//get product price
		double nPrice = objDelegate.getPrice();
		double nOptionsPrice  = 0.0;
		boolean bOptionsAccept = true;
		//get options price
		ArrayList setOptions = objACQuery.getOptions();
		COptionHandlerRegistry objRegistry = COptionHandlerRegistry.getInstance();
		Iterator iter = setOptions.iterator();
		while(iter.hasNext()){
			try {
				COption element = (COption) iter.next();
				IOptionHandler objHandler = objRegistry.getHandler(element);
				// Each option's price is added; an option whose handler fails or is unsupported
				// adds nothing and does not stop the others.
				double nOptionPrice  = objHandler.hangleOption(element,objResultObject,objDelegate);
				nOptionsPrice += nOptionPrice;
			} catch (EDBFailure failure) {
				debug.failure("Cannot calculate the price of an option",failure);
				bOptionsAccept = false;
			}catch (EFailure failure) {
				debug.failure("Cannot calculate the price of an option",failure);
				bOptionsAccept = false;
			}catch(ENotSuportedOption option){
				// not supported options are skipped
			}
		}
		
		// now add price for condensor section
		double nExtraPriceSection = 0.0;
		try {
			
			IPersistentObjectManager objManager = CManagersFactory.getInstance().getExtraPriceManager();
			CExtraPrice objExtraPrice = (CExtraPrice)objManager.getObjectByID(COND_SECTION_EXTRA_PRICE_KEY);
			int nSections = objResultObject.getSectionsData().size();
			// A single section with a subcool circuit is priced as two sections, so it pays one
			// extra section price; a plain single section pays none.
			if (objACQuery.getSubCoolCircuit() && nSections == 1) {
				// for subcool section we consider there is one section more
				nSections++;
			}
			// The first section is included in the product price; e.g. three sections cost two
			// extra section prices.
			nExtraPriceSection = (nSections - 1) * objExtraPrice.getExtraPrice();
		} catch (EFailure e) {
			debug.failure("Cannot find extra price for condensor sections in Database",e);
		} catch (ENotSuchDataObject e) {
			debug.failure("Cannot find extra price for condensor sections in Database",e);
		}		
		// now add price for additional fans
		double nExtraPriceFans = 	objDelegate.getFanCount()* objResultObject.getSelectedFan().getExtraPrice();
		// now calculate result
		double nFullPrice = nPrice + nOptionsPrice + nExtraPriceSection + nExtraPriceFans;
		objResultObject.setExtraPrice(nExtraPriceSection+nExtraPriceFans);
		objResultObject.setProductPrice(nPrice);
		objResultObject.setFullPrice(nFullPrice);
		objResultObject.setOptionsAccept(bOptionsAccept);
		 String strType = objDelegate.getType();
	    double nDiscount = objResultObject.getBaseQuery().getDiscounts().getDiscount(strType);
	    // The discount is a multiplier applied to the full price, so 1.0 leaves the price
	    // unchanged.
	    double nNetPrice = objResultObject.getFullPrice()*nDiscount;
	    objResultObject.setNetPrice(nNetPrice);
	}

	/**
	 * @param objACQuery
	 * @param objDelegate
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void checkOptimizedParams(CAirCondenserQuery objACQuery,CAirCondResultObject objResultObject,CProduct objDelegate) throws EFailure,
	ENotRequiredData {
		//Check product types.
		Set setProductTypesID = objACQuery.getProductTypes();
		// Product type and coil execution mismatches reject only in validating mode, while a wrong
		// air direction always rejects.
		if(!setProductTypesID.contains(objDelegate.getProductType().getType())
				&& objResultObject.isValidated()){
			throw new ENotRequiredData(
					"The set of product types not contains product type. " +
					"Required set of product types = " +
					setProductTypesID +
					" Product type  = " +
					objDelegate.getProductType().getType());
		}
		// also check coil execution
		int nProductCoilExecID = objDelegate.getProductType().getFinType().getCoilMaterial().getMaterialID();
		if(nProductCoilExecID!=objACQuery.getCoilExecution() && objResultObject.isValidated()){
			throw new ENotRequiredData(
					"The Required CoilExecution is different from product execution. " +
					"Required CoilExecution = " +
					objACQuery.getCoilExecution() +
					" Product CoilExecution  = " +
					nProductCoilExecID);
		}
		//check that the application corresponds to the product
		//Application == product airdirection
		int nApplication = objACQuery.getApplication();
		if(objDelegate.getAirDirection().getAirDirection()!=nApplication){
			throw new ENotRequiredData(
					"The Required application is different from product airdirection. " );
		}
		
		// get 230 and 400 volt
		if (objDelegate.getProductType().getDefaultVoltage() == 400)
		{
			objResultObject.setSelectedFan(objDelegate.getCFan_400());
		}
		else
		{
			
			objResultObject.setSelectedFan(objDelegate.getCFan_230());
		}
		// check required voltage
		if(objACQuery.getFanVoltage().equals(CConstants.VOLTAGE_230V))
		{
			String strFanCode = objDelegate.getFanCode_230ID();
			// An explicit voltage request rejects the product if it has no fan code for that
			// voltage, whether or not validation is on.
			if(strFanCode==null || strFanCode.equals("")){
				throw new ENotRequiredData("The current product doesn't contain a fan for 230V.");
			}
			objResultObject.setSelectedFan(objDelegate.getCFan_230());
			objResultObject.setFanVoltage(230);
		}
		else if(objACQuery.getFanVoltage().equals(CConstants.VOLTAGE_400V)){
				String strFanCode = objDelegate.getFanCode_400ID();
				if(strFanCode==null || strFanCode.equals("")){
					throw new ENotRequiredData("The current product doesn't contain a fan for 400V.");
				}
				objResultObject.setSelectedFan(objDelegate.getCFan_400());
				objResultObject.setFanVoltage(400);
			} // if we dont have preference then we take fan with nominal voltage
			else if(objDelegate.getProductType().getDefaultVoltage() == 400)
		{
			objResultObject.setSelectedFan(objDelegate.getCFan_400());
			objResultObject.setFanVoltage(400);
			}
			else
			{
				objResultObject.setSelectedFan(objDelegate.getCFan_230());
				objResultObject.setFanVoltage(230);}
	}
			
	/**
	 * @param objACQuery
	 * @param objDelegate
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void checkCapacity(CAirCondenserQuery objACQuery,CAirCondResultObject objResultObject,CProduct objDelegate)
	throws EFailure,ENotRequiredData {
		//getCapacityValue 
		
		// a request without sections cannot be evaluated
		if (objACQuery.getSections().size() == 0)
		{
			debug.warning("There aren't any sections in request.");
			throw new ENotRequiredData("There aren't any sections in request.");
		}

 		
		double nTotalCorrectedCapacity = 0;
		double nTotalCapacity = 0;
		double nAirT = objACQuery.getAirTemperature();
		CCorrectionRefrigerant objRCorection = CCorrectionRefrigerant.createInstance();
		//Array of section. 
		ArrayList arrSectoins = objACQuery.getSections();
		// Fsub must be known before the loop because it divides every section's corrected
		// capacity; it is 1.0 unless there is exactly one section with a subcool circuit.
		double nFsub = calculateSubCooling(objACQuery, objResultObject, objDelegate);
		CManagersFactory objFactory= CManagersFactory.getInstance();
		objFactory.getRefrigerantConstManager();
		//calculate total capacity per section
		Iterator iterator = arrSectoins.iterator();
		while (iterator.hasNext()) {
			CRequestSectionData objQuerySectionData = (CRequestSectionData) iterator.next();
			objQuerySectionData.getCapacity();
			objQuerySectionData.getRefrigerant();
			double nCondensingT = objQuerySectionData.getCondensingTemperature();
			//calculate capacity correction
			double nDt = nCondensingT - nAirT;
			CResultSectionData objData = new CResultSectionData();
			
			// Capacity scales linearly with the condensing-to-air temperature difference, with 15
			// K as the reference; a difference of 10 K gives 0.667, so the required capacity is
			// divided by a smaller number and grows.
			double nCapacityCorrection = nDt/15;
			// refrigerant correction depends on the temperature difference and the condensing temperature
                        double nRefrigerantCorrection = objRCorection.getFactor(objQuerySectionData.getRefrigerant(), nDt, nCondensingT);
			// Height correction reduces capacity by 0.0068% per unit of height above sea level; at
			// 1000 it gives 0.932.
			double HightLevelCorrection = 1.0-0.000068*objACQuery.getHeightAboveSealevel();
			// Air temperature correction is 1.09 at 0 degrees and falls by 0.0036 per degree; at
			// 25 degrees it gives 1.0.
			double TemperatureCorrection = 1.09-0.0036*objACQuery.getAirTemperature();
                        // The corrected capacity without subcooling (Fsub = 1) is kept separately
                        // because calculateSubCoolingSection later derives its capacity factor
                        // from it instead of from the subcooled value.
                        double nCorCapWithFSub1 = objQuerySectionData.getCapacity()/
			(nCapacityCorrection * nRefrigerantCorrection * HightLevelCorrection * TemperatureCorrection * 1.0); // if no subcooling
			double nCorrectedCapacity = objQuerySectionData.getCapacity()/
			(nCapacityCorrection * nRefrigerantCorrection * HightLevelCorrection * TemperatureCorrection *nFsub);
			//Calc sum of all capacity.
			objData.setRequestSectionData(objQuerySectionData);
			objData.setNumber(objQuerySectionData.getNumber());
			objData.setCorrectedCapacity(nCorrectedCapacity);
                        objData.setCorrectedCapacityWithFsun1(nCorCapWithFSub1);
			objResultObject.getSectionsData().add(objData);
			
			nTotalCorrectedCapacity+=nCorrectedCapacity;
			nTotalCapacity+=objQuerySectionData.getCapacity();
		}
		
		// The capacity factor is product capacity over the summed corrected section capacities;
		// e.g. a product rated 60 against 50 corrected gives 1.2. With validation off the factor
		// is stored even when outside the min/max tolerance.
		double nCapacityFactor = objDelegate.getCapacity()/nTotalCorrectedCapacity;
		//Check Capacity
		if((nCapacityFactor < objACQuery.getMinCapacityTolerance() 
				|| nCapacityFactor > objACQuery.getMaxCapacityTolerance())
				&& objResultObject.isValidated()){
			throw new ENotRequiredData("The capacity factor isn't into required tolerance. Factor = " +
					nCapacityFactor +
					"--MinFactor = " + objACQuery.getMinCapacityTolerance() +
					"---MaxFactor = "+ objACQuery.getMaxCapacityTolerance());
		}
		
		objResultObject.setCorrectedCapacity(nTotalCorrectedCapacity);
		objResultObject.setCapacityFactor(nCapacityFactor);
		
		double nRealUnitCapacity = nTotalCapacity* nCapacityFactor;
		objResultObject.setRealCapacity(nRealUnitCapacity);
		//TODO get number of units
		objResultObject.setNumberOfUnits(1);
		
		//calculate Ta2
		double nRHOa = CUtil.RHOa(nAirT); 
		double nCPa = CUtil.CPa();
		// Air temperature rise across the coil from the uncorrected total capacity: volume per
		// hour is converted to per second and the specific heat is divided by 1000 to match
		// capacity units.
		double nDTA = nTotalCapacity/((objDelegate.getAirVolume()/3600.0)*nRHOa*(nCPa/1000)); 
		
		double nTa2 = nAirT+nDTA;
		objResultObject.setTa2(nTa2);
		// Must run after the section results were added above, because it pairs request and result
		// sections by index.
		calculateSectionLiquidFlow(objACQuery,objResultObject,objDelegate);
		
		// MAKE CALCULATION FOR SUBCOOL SECTION
		if(objACQuery.getSections().size()==1 && objACQuery.getSubCoolCircuit()){
			calculateSubCoolingSection(objACQuery,objResultObject,objDelegate);
		}
	}

	/**
	 * @param objACQuery
	 * @param objResultObject
	 * @param objDelegate
	 */
	private void calculateSectionLiquidFlow(CAirCondenserQuery objACQuery, CAirCondResultObject objResultObject, CProduct objDelegate) throws EFailure,ENotRequiredData {
		ArrayList arrSectoins = objACQuery.getSections();
		CManagersFactory objFactory= CManagersFactory.getInstance();
		objFactory.getRefrigerantConstManager();
		//calculate liquid mass and volume flow per section
		for (int i = 0; i < arrSectoins.size(); i++) {
			CRequestSectionData objQuerySectionData = (CRequestSectionData) arrSectoins.get(i);
			// Result sections are read at the same index as request sections; this holds only
			// because checkCapacity appended them in request order.
			CResultSectionData objReturnData = (CResultSectionData)objResultObject.getSectionsData().get(i);		
			
			double nCap_inp = objQuerySectionData.getCapacity();
			objQuerySectionData.getRefrigerant();
			objQuerySectionData.getCondensingTemperature();
			
			CRefrigerantConstant objRefrConst  = objQuerySectionData.getRefrConst();
			ILibraryRefrConst objLibraryRefrConst = objQuerySectionData.getLibraryRefrConst();
			
			//calculation
			double nMass_liq = nCap_inp/(objLibraryRefrConst.getEntVsup() - objLibraryRefrConst.getEntLsat());
			double nFlow_liq = nMass_liq * objLibraryRefrConst.getSVL();
			
			//set data
			objReturnData.setMass_liq(nMass_liq);
			objReturnData.setFlow_liq(nFlow_liq);
			objReturnData.setRefrConst(objRefrConst);
			objReturnData.setLibraryRefrConst(objLibraryRefrConst);
			

		}
	}

	/**
	 * @param objACQuery
	 * @param objDelegate
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void checkAirTemperature(CAirCondenserQuery objACQuery,CAirCondResultObject objResultObject,CProduct objDelegate)
			throws EFailure,ENotRequiredData {
		double nAirTemp = objACQuery.getAirTemperature();
		
		//Check that Condensing temperature from request contain into Product Types range of condensing temperature.
		//Check that TemperatureDiff = CondensingTemperature - Airtemperature is within requred tolerince.
		Iterator iterator = objACQuery.getSections().iterator();
		while (iterator.hasNext()) {
			CRequestSectionData objSectionData = (CRequestSectionData) iterator.next();
			double nTemp  = objSectionData.getCondensingTemperature();
			if((nTemp<objDelegate.getProductType().getMinOpTemp()
					|| nTemp  >objDelegate.getProductType().getMaxOpTemp())
					&& objResultObject.isValidated())
			{
				throw new ENotRequiredData("The required Condensing temperature isn't within tolerance." +
						"CondensingTemperature = " +
						nTemp  +
						"--- Toleranse = " +
						objDelegate.getProductType().getMinOpTemp()
						+"-"+ objDelegate.getProductType().getMaxOpTemp());
			}
			// The difference is taken as an absolute value, so an air temperature above the
			// condensing temperature is checked by its size alone.
			double nTempDiff = Math.abs(nTemp - nAirTemp);
			if((nTempDiff<objDelegate.getProductType().getMinTempDiff()
                    || nTempDiff>objDelegate.getProductType().getMaxTempDiff())
                    && objResultObject.isValidated())
			{
				throw new ENotRequiredData("The required temperature differance isn't within tolerance." +
						"TemperatureDiff = " +
						nTempDiff  +
						"--- Toleranse = " +
						objDelegate.getProductType().getMinTempDiff()
						+"-"+ objDelegate.getProductType().getMaxTempDiff());
			}
		}
		
		
	}

	/**
	 * @param objACQuery
	 * @param objDelegate
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void checkNoiseLevel(CAirCondenserQuery objACQuery,CAirCondResultObject objResultObject,CProduct objDelegate)
			throws EFailure, ENotRequiredData {	
		boolean bFailed = true;
		double nNoiseTolerance = objACQuery.getSoundLevelTolerance();
		
		// Power requirements are compared directly; any other noise type is compared as sound
		// pressure at the requested distance.
		if("Power".equals(objACQuery.getNoiseType())){
			double nNoiseDiff = objDelegate.getSoundPower() - objACQuery.getNoise();
			// Only being louder than requested by more than the tolerance fails; a quieter product
			// always passes.
			bFailed = nNoiseDiff > nNoiseTolerance;
			
		}else{
			double nRequiredDist = objACQuery.getDistanceToProduct();
			// this needs to be converted to pressure
			double nCorrectedSoundLevel = CNoiseTransformer.powerToPressure(objDelegate.getSoundPower(), nRequiredDist, objDelegate);
			double nNoiseDiff = nCorrectedSoundLevel - objACQuery.getNoise();
			bFailed = nNoiseDiff > nNoiseTolerance;
		}
		if(bFailed && objResultObject.isValidated()){
			throw new ENotRequiredData("The product's noise level is more than required.");
		}
	}

	/**
	 * @param objACQuery
	 * @param objResultObject
	 * @param objDelegate
	 */
	private void calculateCircuits(CAirCondenserQuery objACQuery,
			CAirCondResultObject objResultObject, CProduct objDelegate) throws
			EFailure,ENotRequiredData {
		
		//calculate Number of tube rows on one capacity
		double nTotalCapacity = objResultObject.getCorrectedCapacity();
		int nTotalTubeRows = objDelegate.getVertTubeCount() 
		* objDelegate.getBlockCount() * objResultObject.getNumberOfUnits();
		// Corrected capacity handled per tube row across all blocks and units, used to turn
		// section capacities into tube row counts.
		double nTubeRowCapacity = nTotalCapacity/nTotalTubeRows;
		
		//calculate Number of tube rows for each section
		int nSectionSumTubeRows = 0;
		CResultSectionData objMaxCapSectionData = null;
		ArrayList arrSection = objResultObject.getSectionsData(); 
		for (int i =0;i<arrSection.size();i++){
			CResultSectionData objSectionData = (CResultSectionData) arrSection.get(i);
			double nSectionReqTubeRow = objSectionData.getCorrectedCapacity()/nTubeRowCapacity;
			// Rows per section are 1 plus 90% of the exact need, floored; an exact need of 10.4
			// gives floor(10.36) = 10.
			int nIntTubeRows =(int) Math.floor(1+nSectionReqTubeRow*0.9);
			objSectionData.setSectionTubeRow(nIntTubeRows);
			nSectionSumTubeRows+=nIntTubeRows;
			// A strict comparison keeps the first section when capacities are equal.
			if(objMaxCapSectionData==null 
					|| objMaxCapSectionData.getCorrectedCapacity()<objSectionData.getCorrectedCapacity()){
				objMaxCapSectionData = objSectionData;
			}
		}
		//check the difference between tube rows
		int nDifferences = nTotalTubeRows - nSectionSumTubeRows;
		if(nDifferences<0 && objResultObject.isValidated()){
			throw new ENotRequiredData("The requred tube rows(this is a sum ot requered tube rows per section)" +
					" is more than product tube row.");
		}
		
		//set differences to section with maximal capacity
		int nNewTubeRows = objMaxCapSectionData.getSectionTubeRow()+nDifferences;
		objMaxCapSectionData.setSectionTubeRow(nNewTubeRows);
		objResultObject.setMaxCapacitySection(objMaxCapSectionData);
		objResultObject.setTotalTubeRows(nTotalTubeRows);
		objResultObject.setTubeRowCapacity(nTubeRowCapacity);
		
		setConnectionSize(arrSection, objDelegate);
	}

	/**
	 * @param arrSection
	 * @param objDelegate
 	 */
	private void setConnectionSize(ArrayList arrSection,CProduct objDelegate) throws EFailure, EDBFailure
	{
		// One section takes exactly one product-size connection, whatever its tube rows.
		if(arrSection.size()==1){
			CResultSectionData objSectionData = (CResultSectionData) arrSection.get(0);
			CSectionConnection objSectionConn1 = new CSectionConnection();
			objSectionConn1.setConnectionIn(objDelegate.getConnInSize());
			objSectionConn1.setConnectionOut(objDelegate.getConnOutSize());
			objSectionData.getConnections().add(objSectionConn1);
			return;
		}
		
		CManagersFactory objFactory= CManagersFactory.getInstance();
		IConnectionConstantManager objConstantMgr = objFactory.getConnectionConstantManager();
		
		for (int i = 0;i<arrSection.size();i++){
			CResultSectionData objSectionData = (CResultSectionData) arrSection.get(i);
			// One block holds horizontal times vertical tube count rows; each full block of a
			// section gets the product's own connection sizes.
			int nBlockTubeRows = objDelegate.getHorizTubeCount()*objDelegate.getVertTubeCount();
			int nSecTubRows =objSectionData.getSectionTubeRow();
			while(nSecTubRows>nBlockTubeRows){
				CSectionConnection objSectionConn1 = new CSectionConnection();
				objSectionConn1.setConnectionIn(objDelegate.getConnInSize());
				objSectionConn1.setConnectionOut(objDelegate.getConnOutSize());
				objSectionData.getConnections().add(objSectionConn1);
				nSecTubRows-=nBlockTubeRows;
			}
			CSectionConnection objSectionConn = new CSectionConnection();
			// A remaining partial block takes its connection size from the constant chosen by the
			// section's corrected capacity; an exact full block uses the product's sizes.
			if(nSecTubRows<nBlockTubeRows){
			
				try {
					CConnectionConstant objConst = objConstantMgr.getConstantByCapacity(objSectionData.getCorrectedCapacity());
					//set connections
					objSectionConn.setConnectionIn(String.valueOf(objConst.getConnectionSize()));
					objSectionConn.setConnectionOut(String.valueOf(objConst.getConnectionSize()));
					objSectionData.getConnections().add(objSectionConn);
				} catch (ENotSuchDataObject e) {
					throw new EDBFailure("Cannot find a connection constant by capacity.",e);
				}
				
			}else if(nSecTubRows==nBlockTubeRows){
					objSectionConn.setConnectionIn(objDelegate.getConnInSize());
					objSectionConn.setConnectionOut(objDelegate.getConnOutSize());
					objSectionData.getConnections().add(objSectionConn);
				}
			
		}
	}
	
	
	private void handleOneCircuits(CAirCondenserQuery objACQuery,
			CAirCondResultObject objResultObject, CProduct objDelegate) throws
			EFailure,ENotRequiredData {
		
		ArrayList arrSectoins = objResultObject.getSectionsData();
		setConnectionSize(arrSectoins, objDelegate);
	}

	/**
	 * @param objACQuery
	 * @param objResultObject
	 * @param objDelegate
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private double calculateSubCooling(CAirCondenserQuery objACQuery, CAirCondResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
		double nFsub = 1.0;
		if(objACQuery.getSections().size()==1 && objACQuery.getSubCoolCircuit()==true){
			CRequestSectionData objQuerySectionData = (CRequestSectionData) objACQuery.getSections().get(0);
			double nDT_Sub = objACQuery.getSubCooling();
			//Fsub = (1-0,015*DT_sub*K^2) with K = 15/Dt
			double nAirT = objACQuery.getAirTemperature();
			double nCondensingT = objQuerySectionData.getCondensingTemperature();
			double nDt = nCondensingT - nAirT;
			// K grows as the temperature difference shrinks, so small differences reduce Fsub
			// quickly and can drive it to zero or below.
			double nVal = 15.0/nDt;
			// Worked example: subcooling 5 K and a temperature difference of 15 K give K = 1 and
			// Fsub = 1 - 0.075 = 0.925. A condensing temperature equal to the air temperature
			// makes the difference zero and K infinite.
			nFsub = 1-0.015*nDT_Sub*nVal*nVal;
		}
		return nFsub;
	}
	

	/**
	 * @param objACQuery
	 * @param objResultObject
	 * @param objDelegate
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void calculateSubCoolingSection(CAirCondenserQuery objACQuery, 
			CAirCondResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData
	
	{
		try{
			//getting query section
			CRequestSectionData objQuerySectionData = (CRequestSectionData) objACQuery.getSections().get(0);
			CResultSectionData objSectionData =(CResultSectionData) objResultObject.getSectionsData().get(0); 
			
			//get the required subcooling
			double nDT_Sub = objACQuery.getSubCooling();
			objQuerySectionData.getCondensingTemperature();
			
			//getting latest constants
			CManagersFactory objFactory= CManagersFactory.getInstance();
			
			//FIN TYPE
			String strFinType  = objDelegate.getProductType().getFinType().getFinType();//todo add manager

			//CALCULATION VAR OF SECTION FROM RESULTS
			double nMass_liq = objSectionData.getMass_liq();
			
			// Subcooling duty is liquid mass flow times liquid specific heat times the required
			// subcooling.
			double nCap_sub = nMass_liq * objSectionData.getLibraryRefrConst().getCpL() * nDT_Sub;

			//get the calculation data model 
			CSubcoolingSectionCalcValues objCalcValue = objResultObject.getSubcoolingSectionCalcValues();
			objCalcValue.setCap_sub(nCap_sub); 
			//now calculate other variables that are common for all possible configurations
			calcSubCoolingVariables(objACQuery,objResultObject,objDelegate);
			
			//SET FINTYPE
			IFinTypeConstManager objFinTypeConstManager = objFactory.getFinTypeConstManager();
			try {
				CFinTypeConst objConst = objFinTypeConstManager.getFinTypeConst(strFinType);
				objCalcValue.setFinTypeConst(objConst);
				ILiquidRefrConst objLequidRefrConst = objQuerySectionData.getLiquidRefrConst();
				objCalcValue.setLequidRefrConst(objLequidRefrConst);
			} catch (ENotSuchDataObject e) {
				throw new EDBFailure("Cannot find a Constant object from database for : "+
									"FinType = " + strFinType 
									+ " -- FinSpacing = " +objDelegate.getFinSpacing() , e);
			}
			//	GET circutu possibilities
			
			IAirCondPossibleCircManager objAirConCircPossMgr = objFactory.getAirCondPossCircManager();
			ArrayList arrPossCircConst = objAirConCircPossMgr.getCircPoss(objDelegate.getHorizTubeCount()); 
			//create the Wrappers
			CLogicalAirCondenserResultWrp objResultWrp = new CLogicalAirCondenserResultWrp(objResultObject);
			CLogicalAirCondenserQueryWrp objQueryWrp   = new CLogicalAirCondenserQueryWrp(objACQuery,objResultObject);
			//Vars for selected data
			
			Integer objCircPoss = null;
			CAirCondPossibleCirc objPossCircConst = null;
			boolean bFit = false;
			
			CWGCalculator objCalculator = CWGCalculator.getInstance();
			//TODO - WHAT ABOUT THIS 
			double nNC_min = objCalcValue.getNC_min();
			//TODO - BOTH FROM PROGRAM CONST
			double nNC_max = objCalcValue.getNC_max();
			double nRHOa = CUtil.RHOa(objACQuery.getAirTemperature()); 
			//Call method of helping class CUtil 
			 double nCPa = CUtil.CPa();
			 // get air temperature
			 double nTa1 = objACQuery.getAirTemperature();
			 objCalcValue.setTa1(nTa1);
			Iterator iter = arrPossCircConst.iterator();
			while(iter.hasNext()){
				objPossCircConst =(CAirCondPossibleCirc) iter.next();
				//set the const
				objCalcValue.setAirCondPossibleCirc(objPossCircConst);
				
				 //TODO calculate Airvol
				double nCorAirVolume = objDelegate.getAirVolume()*objPossCircConst.getVertTubeCount()/objDelegate.getVertTubeCount();
				
	            double nDTA = objCalcValue.getCap_sub()/((nCorAirVolume/3600)*nRHOa*(nCPa/1000)); 

				double nTa2 = nTa1 +nDTA;
				objCalcValue.setSectionCorAirVolume(nCorAirVolume);
				objCalcValue.setTa2(nTa2);
				objCalcValue.setDTA(nDTA);
				// try the circuit possibilities between NC_min and NC_max
				Iterator iter1 = objPossCircConst.getPosibilities().iterator();
				while(iter1.hasNext()){
					try{
						objCircPoss =(Integer) iter1.next();
						int nCircPoss  = objCircPoss.intValue();
						// Possibilities below NC_min are skipped and the first one above NC_max
						// ends the list, so the list must be in ascending order.
						if(nCircPoss < nNC_min)
						{
							continue;
						}

						// above NC_max: go on with the next constant
						if(nCircPoss > nNC_max)
						{
							break;
						}

						// A circuit count passing the pressure drop check must still pass the
						// factor check; a factor check failure leaves this constant and tries the
						// next one.
						boolean bResult = objCalculator.checkPressureDrop(objQueryWrp,objResultWrp,nCircPoss,objDelegate);
						if(bResult == false)
						{
							continue;
						}

						try{
							boolean bFactorRes = objCalculator.checkFactor(objQueryWrp,objResultWrp,nCircPoss,objDelegate);
							if(bFactorRes == true){
								bFit = true;
								break;
							}
						}catch(ENotRequiredData e){
							// go on with the next constant
							break;
						}
					}catch(ENotRequiredData d){
						continue;
					}
				}
				if(bFit == true){
					// possibility found
					break;
				}
			}
			// Without a fitting circuit count the product is rejected, even when not validating.
			if(bFit == false){
				throw new ENotRequiredData("There is no any air cond circ poss that meet the requirememts. Skip this product.");
			}
			//adapt the section capacities for total capacityfactor and real capacity
			// TODO - TEST IF ANY PROBLEM WITH NUMBER 2 FOR NUMBER OF UNITS
			objCalcValue.setCIRC_POSS(objCircPoss);
			CResultSectionData objCResultSectionData = (CResultSectionData)objResultObject.getSectionsData().get(0);
			double nCapFactorMed = objDelegate.getCapacity()/objCResultSectionData.getCorrectedCapacityWithFsun1();

		    int nSelectedVertTubeCount = 
		    	objPossCircConst.getVertTubeCount();
		    int nProdVertTubeCount = objDelegate.getVertTubeCount();
			// The capacity factor is reduced by the share of vertical tubes used for subcooling;
			// e.g. 4 of 20 tubes leaves 80% of the medium factor.
			double nCapFactor = nCapFactorMed*(nProdVertTubeCount-nSelectedVertTubeCount)/nProdVertTubeCount;
			
			double nNewTotalCorCap = objQuerySectionData.getCapacity()*nCapFactor;
			objCResultSectionData.setCapacityFactor(nCapFactor);
			objResultObject.setCapacityFactor(nCapFactor);
			objResultObject.setRealCapacity(nNewTotalCorCap);
		}catch(ENotSuchDataObject e){
			throw new EDBFailure(e);
		}
	}
	/**
	 * 	calculate other variables that are common for all possible configurations
	 * @param objACQuery
	 * @param objResultObject
	 * @param objDelegate
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void calcSubCoolingVariables(CAirCondenserQuery objACQuery,
											CAirCondResultObject objResultObject, CProduct objDelegate) 
											throws EFailure, ENotRequiredData{
		//CALCULATION VARS FROM PRODUCT
		objDelegate.getProductType().getFinType().getFinType();
		//get section - now it is only one
		CResultSectionData objSectionData =(CResultSectionData) objResultObject.getSectionsData().get(0);
		
		//getting latest constants
		CManagersFactory objFactory= CManagersFactory.getInstance();		
		
		
		//program const
		IProgConstManager objProgConstManager = objFactory.getProgConstManager();
		//TODO does this always return first object ?		
		//CALCULATION VAR OF PROGRAM
		CProgConst objProgConst = objProgConstManager.getProgConst(); 
		CSubcoolingSectionCalcValues objCalcValue = objResultObject.getSubcoolingSectionCalcValues();
		//Vars of CALCULATION values
		double nIntDiam = objDelegate.getProductType().getFinType().getIntDiam();
		double nFlow_liq = objSectionData.getFlow_liq(); 
		
		// Circuit velocity base is liquid volume flow over the tube cross-section; 0.7854 is pi
		// divided by 4.
		double nVELO_circ1 = nFlow_liq/(0.7854*nIntDiam*nIntDiam);
		
		// Minimum circuits come from the highest allowed velocity and maximum circuits from the
		// lowest, both rounded up.
		double nNC_min = Math.ceil(nVELO_circ1/objProgConst.getVEL_wmax());
		double nNC_max = Math.ceil(nVELO_circ1/objProgConst.getVEL_wmin());
		
		objCalcValue.setVELO_circ1(nVELO_circ1);
		objCalcValue.setNC_max((int)nNC_max);
		objCalcValue.setNC_min((int)nNC_min);
		objCalcValue.setProgConst(objProgConst);
	}
	
	/**
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		double nDouble = 6.23;
		System.out.println("First floor = "+ (int)Math.floor(nDouble));
		System.out.println("First ceil = "+ (int)Math.ceil(nDouble));
		double nDouble2 = 6.66;
		System.out.println("First floor = "+ (int)Math.floor(nDouble2));
		System.out.println("First ceil = "+ (int)Math.ceil(nDouble2));
	}
}
