/*
 * Checks one product against an air cooler query and computes its thermal, circuit and price
 * figures into a single result object. evaluate is the entry point: it rejects other query types,
 * then runs parameter checks, temperature checks, capacity correction, circuit sizing and pricing
 * in that order. Later steps read values that earlier ones stored on the result, so the order
 * matters. When validation is requested, a failed check throws ENotRequiredData to exclude the
 * product; otherwise most checks just compute and store their values. Constants come from managers
 * obtained through CManagersFactory, and callers use one lazily created instance.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircuitSpec;
import com.cytenor.helpman.data.persist.CCircuitsConstant;
import com.cytenor.helpman.data.persist.CDistributorConst;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICircuitSpecManager;
import com.cytenor.helpman.data.persist.ICircuitsConstantManager;
import com.cytenor.helpman.data.persist.IDistributorConstManager;
import com.cytenor.helpman.data.persist.IFinTypeConstManager;
import com.cytenor.helpman.data.persist.IProgConstManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class CLogicalAirCooler {
	
	/**
	 * The class has no other field, so one shared instance can serve every caller.
	 */
	private static CLogicalAirCooler	m_objInstance		= null;

	/**
	 * Synchronized so that two threads calling this for the first time cannot each create an
	 * instance.
	 */
	public static synchronized CLogicalAirCooler getInstance() {
		if (m_objInstance == null) {
			m_objInstance = new CLogicalAirCooler();
		}

		return m_objInstance;
	}
	

	/**
	 * Evaluates a product for the current, already optimized query.
	 * 
	 * @param objQuery
	 * the query, must be an air cooler query
	 * @param objDelegate
	 * the product to evaluate
	 * @param bValidate
	 * true if need to validate on specification
	 * @throws EFailure
	 */
	
	public ArrayList evaluate(CBaseQuery objQuery, CProduct objDelegate, boolean bValidate) throws EFailure, ENotRequiredData {
		// Any query type other than 0 is rejected here, before the cast below.
		if (objQuery.getQueryType() != 0)
			throw new ENotRequiredData("Unknown query type. Product type is AIR_COOLER");

		CAirCoolerQuery objACQuery = (CAirCoolerQuery)objQuery;
		CAirCoolerResultObject objResultObject = new CAirCoolerResultObject();
		
		objResultObject.setBaseQuery(objACQuery);
		// Stored before the checks run, because each check reads isValidated to decide whether a
		// mismatch throws or is only recorded.
		objResultObject.setValidated(bValidate);
		checkOptimizedParams(objACQuery, objResultObject, objDelegate);
		checkAirTemperature(objACQuery, objResultObject, objDelegate);
		checkNoiseLevel(objACQuery, objResultObject, objDelegate);
		checkCapacity(objACQuery, objResultObject, objDelegate);
		// checkCircuits must run before evaluatePrice, which reads the circuit spec's extra price;
		// every normal return from checkCircuits leaves a spec on the result.
		checkCircuits(objACQuery, objResultObject, objDelegate);
		evaluatePrice(objACQuery, objResultObject, objDelegate);
		// The model key is the product type, "-", the model, "##" and the capacity joined into one
		// string.
		objResultObject.setModel(new StringBuffer(String.valueOf(objDelegate.getProductType().getType())).append("-").append(objDelegate.getModel()).append("##").append(objDelegate.getCapacity()).toString());
			
		// The result is returned as a one-element list.
		ArrayList arrResult = new ArrayList();

		arrResult.add(objResultObject);
		
		return arrResult;
	}
	
	/**
	 * Full price is the product price plus the circuit spec's extra price plus the sum of option
	 * prices, and the net price is full price times the discount for the product's type. For
	 * example, price 1000, extra 50 and options 30 give full price 1080; with discount 0.9 the net
	 * price is 972.
	 */
	private void evaluatePrice(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) {
		double nProductPrice = objDelegate.getPrice();
		double nConnPrice = objResultObject.getCircuitSpec().getExtraPrice();
		double nOptionsPrice = 0.0;
		boolean bOptionsAccept = true;
		ArrayList setOptions = objACQuery.getOptions(); // product options
		COptionHandlerRegistry objRegistry = COptionHandlerRegistry.getInstance(); // get registry of option handlers ...

		// An option adds to the total only if its handler returns normally. EDBFailure or EFailure
		// from the lookup or the handler leaves that option out and clears optionsAccept.
		// ENotSuportedOption leaves it out but keeps the flag.
		for (Iterator iter = setOptions.iterator();iter.hasNext();) {
			try {
				//get next option
				COption element = (COption)iter.next();
				
				//get option handler for next option
				IOptionHandler objHandler = objRegistry.getHandler(element);
				double nOptionPrice = objHandler.hangleOption(element, objResultObject, objDelegate);
				
				//evaluate option price
				nOptionsPrice += nOptionPrice; // evaluate result price
			} catch (EDBFailure e) {
				// failing options are skipped
				bOptionsAccept = false;
			} catch (EFailure e) {
				// failing options are skipped
				bOptionsAccept = false;
			} catch (ENotSuportedOption e) {
				// unsupported options are skipped
			}
		}
		
		objResultObject.setExtraPrice(nConnPrice);
		objResultObject.setProductPrice(nProductPrice);
		objResultObject.setFullPrice(nProductPrice+nConnPrice+nOptionsPrice);
		objResultObject.setOptionsAccept(bOptionsAccept);
		
		
		String strType = objDelegate.getType();
		// The discount is applied as a multiplier on the full price, not subtracted from it.
		double nDiscount = objResultObject.getBaseQuery().getDiscounts().getDiscount(strType);
		
		double nNetPrice = objResultObject.getFullPrice()*nDiscount;
		
		objResultObject.setNetPrice(nNetPrice);
	}
	
	private void checkOptimizedParams(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate ) throws EFailure, ENotRequiredData {
		//product types set
		Set setProductTypesID = objACQuery.getProductTypes(); 
		// Each check in this method throws only when validation is on; the fan selection at the
		// end runs in every case.
		if (objResultObject.isValidated() && !setProductTypesID.contains(objDelegate.getProductType().getType())) 
			throw new ENotRequiredData(new StringBuffer("The set of product types not contains product type. Required set of product types = ").append(setProductTypesID).append(" Product type  = ").append(objDelegate.getProductType().getType()).toString());
		//required fin spacings
		Set setReqFinSpacing = objACQuery.getSetFinSpacing();
		// Boxed as Double so that contains() matches by Double.equals; a set holding other numeric
		// types would not match even for an equal value.
		Double objPFinSp = new Double(objDelegate.getFinSpacing());
		if (objResultObject.isValidated() && !setReqFinSpacing.contains(objPFinSp)) 
			throw new ENotRequiredData("The required set of fin spacing not contains product fin spacing.");
		//check frost thickness
		CFrostThiknessData objFTD = objACQuery.getFrostThiknessData();
		// Applies only to the "Custom thickness" frost type: fin spacing must be at least four
		// times the thickness. For example, thickness 1.5 requires spacing of at least 6.0, so 5.0
		// is rejected.
		if (objResultObject.isValidated() && "Custom thickness".equals(objFTD.getType()) && (objDelegate.getFinSpacing()  < 4.0 * objFTD.getValue()) )
			throw new ENotRequiredData("The  product finspacing is small than 4*custom thickness.");
		
		//set coil execution. On product exist one type of execution, but on query can setted many of them
		// so, the coilExecution is equal if exist
		int nProductCOilExecID = objDelegate.getProductType().getFinType().getCoilMaterial().getMaterialID();
		
		// The product has one coil material id, and it must equal the query's coil execution
		// exactly.
		if (objResultObject.isValidated() && nProductCOilExecID != objACQuery.getCoilExecution())
			throw new ENotRequiredData(new StringBuffer("The Required CoilExecution is different from product execution. Required CoilExecution = ").append(objACQuery.getCoilExecution()).append(" Product CoilExecution  = ").append(nProductCOilExecID).toString());	
		
		/*
		 * Check the form factor: Max-Height and Max-Length
		 */
		if(objResultObject.isValidated() && objDelegate.getHeight() > objACQuery.getMaxHeight())
			throw new ENotRequiredData(new StringBuffer("The product height is more than required max height. Product height = ").append(objDelegate.getHeight())
					.append(" required max height  = ").append(objACQuery.getMaxHeight()).toString());
		
		// The comparison is strict, so a product exactly at the maximum height or length is
		// accepted.
		if(objResultObject.isValidated() && objDelegate.getLength() > objACQuery.getMaxLength())
			throw new ENotRequiredData(new StringBuffer("The product Length is more than required max Length. Product Length = ").append(objDelegate.getLength())
					.append(" required max Length  = ").append(objACQuery.getMaxLength()).toString());
		
		/*
		 * check required fan voltage setted, if it is not setted use default voltage for Fan
		 */
		 if(objACQuery.getFanVoltage().equals(CConstants.VOLTAGE_230V)) {
		 	// check if allready setted 230V fan
		 	String strFanCode = objDelegate.getFanCode_230ID();
		 	// With validation on, a null or empty fan code rejects the product. Without
		 	// validation, the 230V fan is selected even when the code is empty.
		 	if(objResultObject.isValidated() && (strFanCode == null || strFanCode.equals(""))){
		 		throw new ENotRequiredData("The current product doesn't contain a fan for 230V.");		
		 	}else {
			 	objResultObject.setSelectedFan(objDelegate.getCFan_230());
			 	objResultObject.setFanVoltage(230);
		 	}
			 	
		 }else if(objACQuery.getFanVoltage().equals(CConstants.VOLTAGE_400V)){
		 	// check if allready setted 400V fan
		 	String strFanCode = objDelegate.getFanCode_400ID();
		 	// Same rule as the 230V branch, using the 400V fan code and fan.
		 	if(objResultObject.isValidated() && (strFanCode == null || strFanCode.equals(""))){
		 		throw new ENotRequiredData("The current product doesn't contain a fan for 400V.");			 		
		 	}else {
			 	objResultObject.setSelectedFan(objDelegate.getCFan_400());
			 	objResultObject.setFanVoltage(400);
		 	}
			 	
		 }else{
		 	/*
		  * if fanvoltage is not set use only this two defined voltages : 230V or 400V
		  * depend on product default voltage                           
		  */
		 	
		 	int voltage = objDelegate.getProductType().getDefaultVoltage();
		 	
		 	/*
		 	 * check if the default voltage is 400V
		 	 */
		 	
		 	if(voltage == 400){
		 		// With no voltage requested, a product type default of exactly 400 picks the 400V
		 		// fan, and any other default picks the 230V fan. No fan code is checked in this
		 		// branch, so it never rejects.
		 		objResultObject.setSelectedFan(objDelegate.getCFan_400());
		 		objResultObject.setFanVoltage(400);
		 		
		 	}else{
		 		/*
		 		 * the deafult voltage is 230V or unknown voltage, set the first voltage 230V. 
		 		 */
		 		objResultObject.setSelectedFan(objDelegate.getCFan_230());
		 		objResultObject.setFanVoltage(230);
		 	}
		 }

	}

	/**
	 * Derives the air temperature drop from the required capacity and air flow, stores the on/off
	 * temperatures, then applies correction factors F1 to F5. The product's capacity is compared
	 * with the corrected requirement, and the ratio must fall within the query's tolerances.
	 */
	private void checkCapacity(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
		double nCPa = CUtil.CPa();
		double nTag = objACQuery.getAirTemperature();
		double nRHOa = CUtil.RHOa(nTag);
		CManagersFactory objFactory = CManagersFactory.getInstance();
		IFinTypeConstManager objFinTypeConstManager = objFactory.getFinTypeConstManager();
		IProgConstManager objProgConstManager = objFactory.getProgConstManager();
		String strFinType = objDelegate.getProductType().getFinType().getFinType();
		CFinTypeConst objConst;
		CProgConst objProgConst;
		// to get a constants 
		try {
			// A missing fin type or program constant becomes EDBFailure whether or not validation
			// is on.
			objConst = objFinTypeConstManager.getFinTypeConst(strFinType);
			objProgConst = objProgConstManager.getProgConst();
		} catch (ENotSuchDataObject e1) {
			throw new EDBFailure(new StringBuffer("Cannot find a Constant object from database for : FinType = ").append(strFinType).append(" -- FinSpacing = ").append(objDelegate.getFinSpacing()).toString(), e1);
		}

		// QVQT here uses the query air temperature; getConstantF5 later uses the stored on
		// temperature.
		double QVQT_temp = calcQVQT(objACQuery.getHumidity(), strFinType, objACQuery.getAirTemperature(), objACQuery.getEvaporatingTemperature(), objConst, objProgConst);
		
		
		//QVQT = QV / QT
		double nDTA = (objACQuery.getCapacity() * QVQT_temp) / ((objDelegate.getAirVolume()/3600.0) * nRHOa * (nCPa/1000.0));
		//TA2 = Ta1 - DTA
		//DT = Ta1-Tl
		double nAirT;
		// DTA = capacity × QVQT / ((airVolume/3600) × density × (CPa/1000)). For example, capacity
		// 10, QVQT 0.8, airVolume 3600, density 1.2 and CPa 1000 give DTA ≈ 6.67. Under DT1 the
		// query temperature is the on temperature. Otherwise it is the mean of on and off, so air
		// 0 gives on 3.33 and off -3.33.
		if (objACQuery.getTempType().equals("DT1")) {
			nAirT = objACQuery.getAirTemperature();
		} else {
			nAirT = objACQuery.getAirTemperature() + (nDTA / 2.0);
		}
		double nTa2 = nAirT - nDTA;
		
		// DT
		double nEvaporatingT = objACQuery.getEvaporatingTemperature();
		// DT is measured from the on temperature. The DtOut value below always uses the raw query
		// air temperature, so the two are equal only under DT1.
		double nDt = nAirT - nEvaporatingT;

		// DT out AirTemperature - EvaporTemperature
		double nDtOut = objACQuery.getAirTemperature() - nEvaporatingT;
		
		// Overheating is a fixed 0.65 share of DT; for example, DT 10 gives 6.5.
		double nOverHeating = 0.65 * nDt;
		
		objResultObject.setDTA(nDTA);
		// TempOn must be stored before getConstantF5 is called below, because F5 reads it back
		// from the result.
		objResultObject.setTempOn(nAirT);
		objResultObject.setTempOff(nTa2);
		objResultObject.setTempDiff(nDt);
		objResultObject.setTempDiffOut(nDtOut); // frost calc needed DTOut ...
		objResultObject.setOverHeating(nOverHeating);
		
		//to calcuate capacity ...
		CCorrectionCapacity objCCC = CCorrectionCapacity.createInstance();
		//F1
		double nF1 = objCCC.getFactor(nDt, nEvaporatingT, objDelegate.getProductType().getFinType().getFinType(), objACQuery.getRefrigerant(), objACQuery.getRefrigerantSystem());
		//F2
		double nDFrost = objACQuery.getFrostThiknessData().getValue();
		// F2 is 1.0 at frost thickness 0.1 and drops by 0.065 per unit of extra thickness, so
		// thickness 2.1 gives 0.87.
		double nF2 = 1.0 - 0.065 * (nDFrost - 0.1);
		//F3
		double nTliq = objACQuery.getLiquidRefrgTemp();
		double nF3 = 1.0;
		// F3 differs from 1.0 only for dx systems (case-insensitive). For example, liquid 30 and
		// evaporating -10 give (0.94321 + 0.064) × (1 - 0) = 1.00721, so F3 ≈ 0.9928.
		if ( objACQuery.getRefrigerantSystem().compareToIgnoreCase("dx") == 0) {
			nF3 = 1.0 / ((0.94321 + 0.0016*(nTliq - nEvaporatingT)) * (1 - 0.002 * (nEvaporatingT + 10 )));
		}

		//F4
		double nF4 = 1.0;
		double nCv = objACQuery.getCv();
		// F4 applies only to pumped systems, with separate formulas for R717 and other
		// refrigerants. At Cv 3 both formulas give 1.00.
		if ("pumped".equalsIgnoreCase(objACQuery.getRefrigerantSystem())) {
			if ("R717".equalsIgnoreCase(objACQuery.getRefrigerant())) {
				nF4 = 0.94 + 0.02 * nCv;
			} else {
				nF4 = 0.97 + 0.01 * nCv;
			}
		}
		//F5
		double nF5 = getConstantF5(objACQuery, objResultObject, objDelegate);
		
		//Total F = (F3*F4)/(F1*F2*F5)
		double nF_total = (nF3*nF4)/(nF1*nF2*nF5);
		
		// Corrected capacity = required × F3 × F4 / (F1 × F2 × F5). For example, 10 with F3 × F4 =
		// 1 and F1 × F2 × F5 = 0.8 gives 12.5.
		double nCorrectedCapacited = (objACQuery.getCapacity() * nF3 * nF4) / (nF1*nF2*nF5);
		
		// For example, a product capacity of 13.75 against a corrected 12.5 gives factor 1.1.
		double nCapacityFactor = objDelegate.getCapacity() /  nCorrectedCapacited; // required capacity factor in real air temrerature
		
		// Both tolerance bounds are inclusive; a factor equal to the minimum or maximum passes.
		if (objResultObject.isValidated() && (nCapacityFactor < objACQuery.getMinCapacityTolerance() || nCapacityFactor > objACQuery.getMaxCapacityTolerance())) 
			throw new ENotRequiredData(new StringBuffer("The capacity factor isn't into required tolerance. Factor = ").append(nCapacityFactor).append("--MinFactor = ").append(objACQuery.getMinCapacityTolerance()).append("---MaxFactor = ").append(objACQuery.getMaxCapacityTolerance()).toString());

		objResultObject.setF1(nF1);
		objResultObject.setF3(nF3);
		objResultObject.setF2(nF2);
		objResultObject.setCorrectedCapacity(nCorrectedCapacited);
		objResultObject.setCapacityFactor(nCapacityFactor);
		
		//calculate realUnitCapacity RequiredCapacity*CapacityFactor
		double nRealUnitCapacity = objACQuery.getCapacity() * nCapacityFactor;
		// Real capacity scales the requirement by the factor; for example, 10 × 1.1 gives 11.
		objResultObject.setRealCapacity(nRealUnitCapacity);
		
	}	
	
	/**
	 * With validation on, this requires the evaporating temperature to lie within the product
	 * type's operating range and the air/evaporating difference to lie within its allowed range.
	 * Both bounds are inclusive.
	 */
	private void checkAirTemperature(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
		double nTemp = objACQuery.getAirTemperature();
		double nEvaporTemp = objACQuery.getEvaporatingTemperature();
		// The absolute value makes the check independent of which temperature is higher; for
		// example, air 0 and evaporating -8 give 8.
		double nDiffTemp = Math.abs(nEvaporTemp - nTemp); // difference air temperature and evaporating temperature

		if ( ((nEvaporTemp <  objDelegate.getProductType().getMinOpTemp()) || (nEvaporTemp >  objDelegate.getProductType().getMaxOpTemp())) && objResultObject.isValidated() ) 
			throw new ENotRequiredData(new StringBuffer("The required temperature isn't within tolerance. Product temp tolerans = ").append(objDelegate.getProductType().getMinOpTemp()).append("-").append(objDelegate.getProductType().getMaxOpTemp()).toString());

		if ( (nDiffTemp <  objDelegate.getProductType().getMinTempDiff() || (nDiffTemp >  objDelegate.getProductType().getMaxTempDiff())) && objResultObject.isValidated() ) 
			throw new ENotRequiredData(new StringBuffer("The required defferences temperature isn't within tolerance. Product temp tolerans = ").append(objDelegate.getProductType().getMinTempDiff()).append("-").append(objDelegate.getProductType().getMaxTempDiff()).toString());
		
	}

	private void checkNoiseLevel(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
	}
	
	/**
	 * Dispatches on fin type, ignoring case: ZT and TR/TRS size circuits from database constants.
	 * Any other fin type gets a spec built only from the product's fixed circuit count and
	 * connection sizes.
	 */
	private void checkCircuits(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
		String strFinType = objDelegate.getProductType().getFinType().getFinType();
		if (strFinType.equalsIgnoreCase("ZT")) {
			checkCircuitsZT(objACQuery, objResultObject, objDelegate);
			return;
		}
		if (strFinType.equalsIgnoreCase("TR") || strFinType.equalsIgnoreCase("TRS")) {
			checkCircuitsTR(objACQuery, objResultObject, objDelegate);
			return;
		}
		
		int nCircFix = objDelegate.getCircFix();
		int nIntCircuits = 0;
		// A positive fixed count is used as is; zero or any negative value leaves zero circuits in
		// this branch.
		if (nCircFix > 0 ) {
			nIntCircuits = objDelegate.getCircFix();
		} else if (nCircFix == 0) {
			nIntCircuits = 0;
		}
				
		CCircuitSpec objSpec=new CCircuitSpec();

		objSpec.setNumberOfCircuits(nIntCircuits);
		objSpec.setConnSizeIn(objDelegate.getConnInSize());
		objSpec.setConnSizeOut(objDelegate.getConnOutSize());

		
		objResultObject.setCircuitSpec(objSpec);
		
	}

	/**
	 * Computes the capacity of one tube and a temperature correction, derives the circuit count
	 * unless the product fixes it, then looks up the circuit spec. For dx systems it also sizes
	 * the distributor. Any missing constant from these lookups becomes EFailure.
	 */
	private void checkCircuitsTR(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
		CManagersFactory objFactory = CManagersFactory.getInstance();
		ICircuitsConstantManager objCircuitsConstantManager = objFactory.getCircuitsConstantManager();
		try {
			CCircuitsConstant objConstant = objCircuitsConstantManager.getConstant(objDelegate.getProductType().getFinType().getFinType(), objACQuery.getRefrigerant(), objACQuery.getRefrigerantSystem());
			
			//calc capacity C1 (Kw) of one tube = (A + B*TL + C*TL*TL)*Fp/1000
			// calc Fp = 0.74 + 0.13*CV for pumped systems
			// calc temperature correction = sqrt(CDt*DT/10)
			// Calc the required number of circuits = QT/(C1*correction), rounded up
			double nEvaporationT = objACQuery.getEvaporatingTemperature(); // evaporation temperature TL
			double nAirT = objACQuery.getAirTemperature();
			double nRequiredCap = objACQuery.getCapacity();
			// DT uses the query air temperature, not the on temperature stored by checkCapacity.
			double nDt = nAirT - nEvaporationT;
			double nConstA = objConstant.getConstA();
			double nConstB = objConstant.getConstB();
			double nConstC = objConstant.getConstC();
			double nConstCDt = objConstant.getConstCDt();
			double nFp = 1.0;
			double nCv = objACQuery.getCv();
			if ("pumped".equalsIgnoreCase(objACQuery.getRefrigerantSystem())) {
				// Fp applies to pumped systems of any refrigerant; for example, Cv 2 gives 1.0.
				nFp = 0.74 + 0.13*nCv;
			}
			// For example, A = 100, B = 2, C = 0.1 and TL = -10 give (100 - 20 + 10) × 1 / 1000 =
			// 0.09.
			double nCapC1 = (nConstA + nConstB*nEvaporationT + nConstC*nEvaporationT*nEvaporationT)*nFp/1000; // Calc capacity for one tube
			// For example, CDt 1 and DT 10 give sqrt(1) = 1.
			double nTempCorection = Math.sqrt((nConstCDt * nDt) / 10); //Temperature Correction
		    int nIntCircuits = 0;
			int nCircFix = objDelegate.getCircFix();
			// A positive fixed count wins and zero means no circuits. Only a negative value
			// computes the count: required capacity 10, C1 0.09 and correction 1 give 111.1,
			// rounded up to 112.
			if (nCircFix > 0 ) {
				nIntCircuits = objDelegate.getCircFix();
			} else if (nCircFix == 0) {
				nIntCircuits = 0;
			} else {
				double nCorrectedCircuits = nRequiredCap / (nCapC1 * nTempCorection );
				nIntCircuits = (int)Math.ceil(nCorrectedCircuits);
			}
			

			objResultObject.setCircuitsNumber(nIntCircuits);
			// For TR, the reference tube count is always vertical tubes × blocks.
			int nRefNumberOfTubes = objDelegate.getVertTubeCount() * objDelegate.getBlockCount();
			objResultObject.setReferanceNumberOfTubes(nRefNumberOfTubes);

			
			objResultObject.setCap_c1(nCapC1);
			objResultObject.setCor_dt(nTempCorection);
			
			// TR specs are looked up under the system name "any_system" whatever the query's
			// system; ZT uses the query's own system.
			findCircuitSpec(objACQuery, objResultObject, "any_system", objDelegate);
			//if dx calculate distributor size
			if(objACQuery.getRefrigerantSystem().toLowerCase().equals("dx")){
				// Must come after findCircuitSpec, because it reads the per-circuit capacity that
				// findCircuitSpec stores.
				evaluateDestributerSize(objACQuery, objResultObject, objDelegate);
			}
		} catch (ENotSuchDataObject e) {
			throw new EFailure("Cannot get a constants for correction for fintype TR", e);
		}
	}

	/**
	 * Evaluates the distributor size for dx systems.
	 * @param objACQuery
	 * @param objResultObject
	 * @param objDelegate
	 */
	private void evaluateDestributerSize(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotSuchDataObject {
		
		// Cap_distr5=(C0+C1*To+C2*To*To) (kW), constants depend on To
		// Cor_len=(1/(Vert_Tube_Count*0.06))^(1/4)
		// Distr_diam=5 if Cap_Circ<= Cap_distr5
		// =6 if Cap_Circ<= Cap_distr5 *C6
		
		/*First constants*/
		CManagersFactory objFactory = CManagersFactory.getInstance();
		// Distributor constants are keyed by fin type and refrigerant; a missing entry propagates
		// as ENotSuchDataObject.
		IDistributorConstManager objDistributorConstManager= objFactory.getDistributorConstManager();
		
		double nTo = objACQuery.getEvaporatingTemperature();//TO
		String strFinType = objDelegate.getProductType().getFinType().getFinType();
		String strRefrigerant = objACQuery.getRefrigerant();
		
		CDistributorConst objConst = objDistributorConstManager.getConstant(strFinType,strRefrigerant);
		double nCap_distr5 = 0.0; //cap_distr5 - use depend on temp (to)
		// Below the constant's threshold temperature the D, E and F coefficients apply; at or
		// above it, the A, B and C coefficients apply.
		if(nTo < objConst.getTemp()){
			//Cap_distr5=(C0[FIN]+C1*To+C2*To*To)
			nCap_distr5 = objConst.getD()+objConst.getE()*nTo+objConst.getF()*nTo*nTo;
		}else{
			nCap_distr5=objConst.getA()+objConst.getB()*nTo+objConst.getC()*nTo*nTo;
		}
		
		// Fourth root of 1 / (vertical tubes × 0.06); for example, 20 vertical tubes give 1/1.2 ≈
		// 0.833 and a correction of about 0.955.
		double nCor_len=Math.sqrt(Math.sqrt(1/(objDelegate.getVertTubeCount()*0.06)));//length correction from vertical tube count
		nCap_distr5=nCap_distr5*nCor_len;
		
		 double nCap_circ=objResultObject.getRealCircuitCapacity(); // Capacity of a one circuit (Kw)
		 int nDistr_diam =0;
		 // For example, with cap_distr5 2.0 and C6 1.5, a circuit capacity of 1.8 gives 5, 2.7
		 // gives 6, and 3.5 gives 0.
		 if (nCap_circ <= nCap_distr5) {
			nDistr_diam = 5;
		} else if (nCap_circ <= (objConst.getC6()*nCap_distr5)) {
			nDistr_diam = 6;
		} else {
			nDistr_diam = 0;
		} 
		
		objResultObject.setDistr_diam(nDistr_diam);
		objResultObject.setCap_distr5(nCap_distr5);
		objResultObject.setCor_len(nCor_len);
	}

	/**
	 * Computes the capacity of one tube, an uncorrected circuit count and the resulting circuit
	 * length, and corrects the count by length unless the product fixes it. It then picks the
	 * reference tube count and looks up the spec under the query's own system.
	 */
	private void checkCircuitsZT(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
		CManagersFactory objFactory = CManagersFactory.getInstance();
		ICircuitsConstantManager objCircuitsConstantManager = objFactory.getCircuitsConstantManager();
		try {
			CCircuitsConstant objConstant = objCircuitsConstantManager.getConstant(objDelegate.getProductType().getFinType().getFinType(), objACQuery.getRefrigerant(), objACQuery.getRefrigerantSystem());
			
			//calc capacity C1 (Kw) of one tube = (A + B*TL + C*TL*TL)*Fp/1000
			// calc Fp = 0.74 + 0.13*CV for pumped non-R717 systems
			// calc circuit length from tube counts and length
			// correct number of circuits using Cl1 + Cl2*circuit length, rounded up
			double nEvaporationT = objACQuery.getEvaporatingTemperature(); // evaporation temperature TL
			double nRequiredCap = objACQuery.getCapacity();
			double nConstA = objConstant.getConstA();
			double nConstB = objConstant.getConstB();
			double nConstC = objConstant.getConstC();
			
			double nFp = 1.0;
			double nCv = objACQuery.getCv();
			// Unlike TR, Fp here is applied only for pumped systems whose refrigerant is not R717
			// (case-insensitive).
			if ("pumped".equalsIgnoreCase(objACQuery.getRefrigerantSystem()) && !"R717".equalsIgnoreCase(objACQuery.getRefrigerant())) {
				nFp = 0.74 + 0.13*nCv;
			}

			double nCapC1 = (nConstA + nConstB*nEvaporationT + nConstC*nEvaporationT*nEvaporationT)*nFp/1000; // Calc capacity for one tube
			// This uncorrected, fractional count is computed even when the product fixes the
			// circuit count, because the circuit length below depends on it.
			double nNumCircuits = nRequiredCap /  nCapC1;

			double nTubeH = objDelegate.getVertTubeCount();
			double nTubeD = objDelegate.getHorizTubeCount();
			double nTubeL = objDelegate.getTubeLength();
			int nBlockCount = objDelegate.getBlockCount();
			// Total tube length divided by the uncorrected count; for example, 10 × 4 × 2 × 1 = 80
			// over 40 circuits gives a length of 2.
			double nCircuitLenght = nTubeH * nTubeD * nTubeL * nBlockCount / nNumCircuits;
			
			double nConstCl1 = objConstant.getConstCl1();
			double nConstCl2 = objConstant.getConstCl2();
			double nCirCorrection = nConstCl1 + nConstCl2 * nCircuitLenght;
			
		    int nIntCircuits = 0;
			// Positive fixed count wins and zero means no circuits. A negative value gives
			// ceil(uncorrected / correction), so 40 / 0.95 = 42.1 becomes 43.
			if (objDelegate.getCircFix() > 0 ) {
				nIntCircuits = objDelegate.getCircFix();
			} else if (objDelegate.getCircFix() == 0) {
				nIntCircuits = 0;
			} else {
				double nCorrectedCircuits = nNumCircuits/nCirCorrection;
				nIntCircuits = (int)Math.ceil(nCorrectedCircuits);
			}

			objResultObject.setCircuitsNumber(nIntCircuits);
			int nRefNumberOfTubes; 
			
			/* 
			 *  For R717 the number of horizontal tubes is important at Flooded or Pumped systems
			 *  while for other systems it will be the number of vertical tubes
			 */
			if ((objACQuery.getRefrigerant().equals("R717")) && (objACQuery.getRefrigerantSystem().toLowerCase().equals("pumped") || objACQuery.getRefrigerantSystem().toLowerCase().equals("flooded") )) {
				// The refrigerant match here is case-sensitive, unlike the Fp test above, so only
				// exactly "R717" with pumped or flooded counts horizontal tubes.
				nRefNumberOfTubes = objDelegate.getHorizTubeCount() * nBlockCount;
			} else {
				nRefNumberOfTubes = objDelegate.getVertTubeCount() * nBlockCount;				
			}
			objResultObject.setReferanceNumberOfTubes(nRefNumberOfTubes);

			objResultObject.setCap_c1(nCapC1);
			
			// Missing circuit spec data surfaces as ENotSuchDataObject and is turned into EFailure
			// by the catch below.
			findCircuitSpec(objACQuery, objResultObject, objACQuery.getRefrigerantSystem(), objDelegate);
		} catch (ENotSuchDataObject e) {
			throw new EFailure("Cannot get a constants for correction for fintype ZT", e);
		}
	}
	
	/**
	 * With a nonzero circuit count, the spec comes from the database keyed by fin type, system,
	 * circuit count and reference tube count. With zero circuits, a local spec is built from the
	 * product's connection sizes and no per-circuit capacity is stored.
	 */
	private void findCircuitSpec(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, String strRefrgSystem, CProduct objDelegate) throws EFailure, ENotRequiredData, ENotSuchDataObject {
		CManagersFactory objFactory = CManagersFactory.getInstance();
		ICircuitSpecManager objManager = objFactory.getCircuitSpecManager();
		String strFinType = objDelegate.getProductType().getFinType().getFinType();
		String strRefSystem = strRefrgSystem;
		int nNumCircuits = objResultObject.getCircuitsNumber();
		
		if (nNumCircuits != 0) {
			
			// look up the circuit spec by fin type, system, circuits and reference tubes
			int nRefNumberOfTubes = objResultObject.getReferanceNumberOfTubes();
			CCircuitSpec objCircuitSpec = objManager.getCircuitSpec(strFinType, strRefSystem, nNumCircuits, nRefNumberOfTubes);
			objResultObject.setCircuitSpec(objCircuitSpec);
			// Divides by the circuit count of the returned spec, not the requested one; for
			// example, capacity 10 over a spec with 8 circuits gives 1.25.
			double nRealCircCap = objACQuery.getCapacity() / objCircuitSpec.getNumberOfCircuits();
			objResultObject.setRealCircuitCapacity(nRealCircCap);
						
		} else {

			CCircuitSpec objSpec=new CCircuitSpec();
			objSpec.setNumberOfCircuits(nNumCircuits);
			objSpec.setConnSizeIn(objDelegate.getConnInSize());
			objSpec.setConnSizeOut(objDelegate.getConnOutSize());
			objResultObject.setCircuitSpec(objSpec);
		}
	}

	/**
	 * F5 compares the fin efficiency term at the query's humidity with the same term at humidity
	 * 85, so humidity 85 gives exactly 1. It reads the stored on temperature, so it depends on
	 * checkCapacity having set it first.
	 */
	private double getConstantF5(CAirCoolerQuery objACQuery, CAirCoolerResultObject objResultObject, CProduct objDelegate) throws EFailure, ENotRequiredData {
		double nF5 = 1.0; // default value
		
		String strFinType = objDelegate.getProductType().getFinType().getFinType();

		CManagersFactory objFactory = CManagersFactory.getInstance();
		IFinTypeConstManager objFinTypeConstManager = objFactory.getFinTypeConstManager();
		IProgConstManager objProgConstManager = objFactory.getProgConstManager();
		
		CFinTypeConst objConst;
		CProgConst objProgConst;
		// to get a constants 
		
		try {
			objConst = objFinTypeConstManager.getFinTypeConst(strFinType);
			objProgConst = objProgConstManager.getProgConst();
		} catch (ENotSuchDataObject e1) {
			throw new EDBFailure(new StringBuffer("Cannot find a Constant object from database for : FinType = ").append(strFinType).append(" -- FinSpacing = ").append(objDelegate.getFinSpacing()).toString(), e1);
		}

		//Ta
		double nTa1 = objResultObject.getTempOn();
		
		//Fs
		double nFinSpacing = objDelegate.getFinSpacing();
		
		//TL
		double nTLm = objACQuery.getEvaporatingTemperature();
		double nFac_e = nEvaluateFac_e(objACQuery.getHumidity(), strFinType, nTa1, nFinSpacing, nTLm, objConst, objProgConst);
		double nFac_e_85 = nEvaluateFac_e(85, strFinType, nTa1, nFinSpacing, nTLm, objConst, objProgConst);
		
		return nF5 = nFac_e / nFac_e_85;
	}

	/**
	 * Since Fs/1000 × 10 = Fs/100, fin spacing 5 gives 0.5/QVQT + 0.5, which is 1.125 at QVQT 0.8.
	 * At QVQT 1, the result is 1 for any spacing.
	 */
	private double nEvaluateFac_e(int nHumidity, String strFinType, double nTa1, double nFinSpacing, double nTLm, CFinTypeConst objConst, CProgConst objProgConst) {
		double nQVQT = calcQVQT(nHumidity, strFinType, nTa1, nTLm, objConst, objProgConst);

		double nFac_e = (0.45 +((nFinSpacing/1000.0)*10))/nQVQT+(0.55-((nFinSpacing/1000.0)*10)); //matrica 5.3 fac_e
		return nFac_e;
	}

	/**
	 * For example, humidity 85 (QVCor ≈ 1.006), air 0 and TL -10 give Fcorr 0.9 and bracket 1 -
	 * 0.02375 × 10 = 0.7625, so QVQT ≈ 0.69 before clamping. Humidity 0 makes QVCor infinite.
	 */
	private double calcQVQT(int nHumidity, String strFinType, double nTa1, double nTLm, CFinTypeConst objConst, CProgConst objProgConst) {
		//Fcorr
		double nQVCor = 1.0/(0.0075*Math.pow(nHumidity, 1.1)); // matrica 5.2
		//F_corr = 1.0-(0.015-0.001*(Ta-Tl))*(30+Tl)
		double nFcorr = 1.0 - (0.015 - 0.001*(nTa1-nTLm))*(nTLm+30); // matrica 5.3 F_corr
		//QVQT
		double nQVQT = 0;
		//QVQT = (1-(0.035+0.001125*Tl)*(Ta-Tl))*QVCor*Fcorr
		nQVQT = (1.0 - (0.035 + 0.001125*nTLm)*(nTa1 - nTLm)) * nQVCor * nFcorr;
		// The result is clamped into the program's QVQT range, with both bounds taken from the
		// same constant object.
		if (nQVQT < objProgConst.getQVQT_min()) {
			nQVQT = objProgConst.getQVQT_min();
		} else if (nQVQT > objProgConst.getQVQT_max()) {
			nQVQT = objProgConst.getQVQT_max();
		}
		
		return nQVQT;
	}

}
