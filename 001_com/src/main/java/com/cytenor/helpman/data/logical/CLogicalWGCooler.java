package com.cytenor.helpman.data.logical;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.galbetec.helpman.project.persist.impl.CHPConTubeTypeManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.helpman.data.persist.CCircPoss;
import com.cytenor.helpman.data.persist.CCircuitSpec;
import com.cytenor.helpman.data.persist.CConnByMaterial;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.CWGExtraCircuitPrice;
import com.cytenor.helpman.data.persist.CWGExtraCircuitPriceUID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICircPossManager;
import com.cytenor.helpman.data.persist.ICircuitSpecManager;
import com.cytenor.helpman.data.persist.IConnByMaterialManager;
import com.cytenor.helpman.data.persist.IFinTypeConstManager;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;
import com.cytenor.helpman.data.persist.IProgConstManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Class that make logical calculation for product with product type 
 * WATER_GLICOL_COOLER_PRODUCT
 */
public class CLogicalWGCooler{
	/**
	 * Debug 
	 */
	static private Debug debug=Debug.getDebug(CLogicalWGCooler.class);
		
	/**
	 * Instance of this class
	 */
	private static CLogicalWGCooler m_objInstance=null;
	
	/**
	 * Get an instance of this class.
	 * @return An instance of this class.
	 */
	static synchronized public CLogicalWGCooler getInstance(){
		// Creation is lazy, and the synchronized method ensures concurrent first calls share one
		// instance. The class holds no per-call state, so the single instance serves every
		// evaluation.
		if(m_objInstance==null){
			m_objInstance=new CLogicalWGCooler();
		}
		return m_objInstance;
	}
	
	/**
	 * Main function of logical calculations.
	 * @param objBaseQuery	The base query object that contains
	 * the user selection for input.
	 * @param objDelegate The product that is evaluated.
	 * @param bValidate true for hard validation, false for soft.
	 * @return  A list with objects of type CWGCoolerResultObject. 
	 * @throws EFailure Fatal error.
	 * @throws EDBFailure Error in database operation
	 * @throws ENotRequiredData Thrown when product failed to pass particular validation.
	 * The reason for failing validation is given as an argument.
	 */
	public ArrayList evaluate(CBaseQuery objBaseQuery,CProduct objDelegate,boolean bValidate) throws  EFailure,ENotRequiredData{
		
		// Check query (4 = water glicol cooler query)
		if(objBaseQuery.getQueryType()!=4){
			// Only query type 4 (water glicol cooler) can be handled, because the query is cast to
			// CWGCoolerQuery right after this check.
			throw new ENotRequiredData("Unknown query type. Product type WATER_GLICOL_COOLER_PRODUCT");
		}
		// Get query
		CWGCoolerQuery objQuery=(CWGCoolerQuery)objBaseQuery;
		// This template result collects the product-wide values. It is cloned later, once per
		// acceptable circuit count.
		CWGCoolerResultObject objResultObject=new CWGCoolerResultObject();
		objResultObject.setBaseQuery(objQuery);
		objResultObject.setValidated(bValidate);
		
		// Check values which are defined by an optimized parameters
		this.checkOptimizedParams(objQuery,objResultObject,objDelegate);
		// Check noise level with a selected fan
		this.checkNoiseLevel(objQuery,objResultObject,objDelegate);
		
		// Calculate values for calculations from input 
		this.calculateInputConst(objQuery,objResultObject,objDelegate);
		// Calculate values for performance calculations related fin type.
		this.calculateConst(objQuery,objResultObject,objDelegate);
		// Calculate size of connections tubes 
		this.calculateConnections(objQuery,objResultObject,objDelegate);
				
		// Calculate header size and HP of circulation liquid
		this.calculateHeaderHP(objQuery,objResultObject,objDelegate);
		// Check and calculates values which are deppend from product geometry
		ArrayList arrResults=this.checkAndCalculateProdDepedData(objQuery,objResultObject,objDelegate);
		//Handling options prices calculations.
		//For every option is called handler for this
		//option type.
		Iterator it=arrResults.iterator();
		// Each returned result stands for one circuit count, so prices and options are worked out
		// separately for each clone.
		while(it.hasNext()){
			CWGCoolerResultObject objSpecificResultObject=(CWGCoolerResultObject)it.next();
			this.handlePriceAndOptions(objQuery,objSpecificResultObject,objDelegate);
		}
		
		return arrResults;
	}
	
	/**
	 * Check values which are defined by an optimized parameters
	 * If parameters isn't valid an exception is thrown
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void checkOptimizedParams(CWGCoolerQuery objQuery,CWGCoolerResultObject objResultObject,CProduct objDelegate) throws EFailure,ENotRequiredData{
		// Check ProductTypes
		Set setProductTypesID=objQuery.getProductTypes();
		// Product type, fin spacing, coil execution, frost thickness and size are checked only in
		// hard validation. With soft validation the product passes these checks and is still
		// evaluated.
		if(!setProductTypesID.contains(objDelegate.getProductType().getType())&& objResultObject.isValidated()){
			throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
					"The set of product types not contains product type. "+
					"Required set of product types = "+setProductTypesID); 
		}
		// Check fin spacing
		Set setReqFinSpacing=objQuery.getFinSpacing();
		// The fin spacing is boxed so it can be looked up in the query set, which must therefore
		// hold Double values. Set membership uses Double.equals, so 2.1 and 2.10000001 do not
		// match.
		Double objPFinSp=new Double(objDelegate.getFinSpacing());
		if(!setReqFinSpacing.contains(objPFinSp)&& objResultObject.isValidated()){
			throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
				"The required set of fin spacing not contains product fine spacing.");
		}
		// Check CoilExecution
		int nProductCoilExecID=objDelegate.getProductType().getFinType().getCoilMaterial().getMaterialID();
		if(nProductCoilExecID!=objQuery.getCoilExecution() && objResultObject.isValidated()){
			throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
				"The Required CoilExecution is different from product execution. "+
				"Required CoilExecution = " +objQuery.getCoilExecution() +
				" Product CoilExecution  = " +nProductCoilExecID+" Product = "+objDelegate.unparse());
		}
		
		// Check FrostThiknessData
		CFrostThiknessData objFTD=objQuery.getFrostThiknessData();
		if("Custom thickness".equals(objFTD.getType())){
			
			// The fin spacing must be at least 4 times the custom frost thickness. For example, a
			// 0.5 thickness needs a spacing of 2.0 or more.
			if(objDelegate.getFinSpacing()<4.0*objFTD.getValue() && objResultObject.isValidated()){
				throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
						"The  product finspacing is small than 4*custom thickness.");
			}
		}
		
		
		// Check product height
		if(objDelegate.getHeight()>objQuery.getMaxHeight() && objResultObject.isValidated()){
			throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
					"The product height is more than required max height. "+
					"Product height = "+objDelegate.getHeight()+
					" required max height  = "+objQuery.getMaxHeight());
		}
		// Check product Length
		if(objDelegate.getLength()>objQuery.getMaxLength() && objResultObject.isValidated()){
			throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
					"The product Length is more than required max Length. "+
					"Product Length = "+objDelegate.getLength()+
					" required max Length  = "+objQuery.getMaxLength());
		}
		
		// Unlike the checks above, a missing fan for an explicitly requested voltage rejects the
		// product even in soft validation.
		if(objQuery.getFanVoltage().equals(CConstants.VOLTAGE_230V))	{
			String strFanCode=objDelegate.getFanCode_230ID();
			if(strFanCode==null || strFanCode.equals("")){
				throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
					"The current product doesn't contain a fan for 230V.");
			}else{
				objResultObject.setSelectedFan(objDelegate.getCFan_230());
				objResultObject.setFanVoltage(230);
			}
		}else if(objQuery.getFanVoltage().equals(CConstants.VOLTAGE_400V)){
			String strFanCode=objDelegate.getFanCode_400ID();
			if(strFanCode==null || strFanCode.equals("")){
				throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
					"The current product doesn't contain a fan for 400V.");
			}else{
				objResultObject.setSelectedFan(objDelegate.getCFan_400());
				objResultObject.setFanVoltage(400);
			}
		}else{
			// When the query names neither 230V nor 400V, the product type's default voltage picks
			// the fan. Any default other than 400 falls back to the 230V fan.
			if(objDelegate.getProductType().getDefaultVoltage() == 400){
				objResultObject.setSelectedFan(objDelegate.getCFan_400());
				objResultObject.setFanVoltage(400);
			}else{
				objResultObject.setSelectedFan(objDelegate.getCFan_230());
				objResultObject.setFanVoltage(230);
			}
		}
	}
	
	/**
	 * Noise level check; currently no check is performed.
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void checkNoiseLevel(CWGCoolerQuery objQuery,CWGCoolerResultObject objResultObject,CProduct objDelegate) throws EFailure,ENotRequiredData{
	}
	
	/**
	 * Calculate values for calculations from input 
	 * (average liquid temperature and liquid flow)
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void calculateInputConst(CWGCoolerQuery objQuery,
							  CWGCoolerResultObject objResultObject,
							  CProduct objDelegate) throws EFailure,ENotRequiredData{
		// Get constants for cluculation
		CWGCalcValues objConst=objResultObject.getCalcValues();
		
		// Calculate average liquid temperature Tlm-liquid temperature difference
		double nTempDiff=(objQuery.getLiquidTempIn()+objQuery.getLiquidTempOut())/2.0;
		// This is the mean of the liquid inlet and outlet temperatures, not a difference. For
		// example, an inlet of 10 and an outlet of 15 give 12.5.
		objConst.setLiquidTempDiff(nTempDiff);
		
		// Get LiquidRefrConst object
		objQuery.getLiquid();
		ILiquidRefrConst objLequidRefrConst=null;
		objLequidRefrConst=objQuery.getLiquidConstants();
		objResultObject.setLequidRefrConst(objLequidRefrConst);
		
		// Calculate liquidflow
		double nLiquidFlow=objQuery.getCapacity()*3600.0/
							( objLequidRefrConst.getRHOw() * 
							( objLequidRefrConst.getCPw() / 1000.0) *
							( objQuery.getLiquidTempOut() - objQuery.getLiquidTempIn()));
		
		objConst.setLiquidFlow(nLiquidFlow);
	}
	
	/**
	 * Validate calculation 
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void validateCalculation(CWGCoolerQuery objQuery,
									 CWGCoolerResultObject objResultObject,
									 CProduct objDelegate) throws EFailure,ENotRequiredData{
		//Validate calculation
		double nFreezTemp=objResultObject.getLequidRefrConst().getFreezTemp();
		debug.assertTrue((nFreezTemp<objQuery.getLiquidTempIn()-2.0),
		"The freezing temp isn't into tolerans. The temp  must be less than (LiquidTempIn - 2)");
		debug.assertTrue((objQuery.getLiquidTempIn()<objQuery.getAirTemperature()),
		"The liquid_temp_in isn't into tolerans. The temp must be less than air temperature.");
		boolean bTmpOutRes=(objQuery.getLiquidTempOut()>objQuery.getLiquidTempIn()) 
						   && ( objQuery.getLiquidTempOut()<objQuery.getAirTemperature()-2.0)
						   && ( objQuery.getLiquidTempOut()<38.0);
		debug.assertTrue(bTmpOutRes,
		"The liquid temp out isn't into tolerans.");
		
	}
	
	/**
	 * Calculation of values that are dependent on the fin type of the product.  
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void calculateConst(CWGCoolerQuery objQuery,
					 			CWGCoolerResultObject objResultObject,
					 			CProduct objDelegate) throws EFailure,ENotRequiredData{
		
		// The humidity correction is 1/(0.0075*h^1.1). For example, h = 50 gives about
		// 1/(0.0075*73.9) ≈ 1.80. A humidity of zero makes it infinite, which the QVQT clamp below
		// then limits to QVQT_max.
		double nQVCor=1.0/(0.0075*Math.pow(objQuery.getHumidity(),1.1));
		
		String strFinType=objDelegate.getProductType().getFinType().getFinType();
		CManagersFactory objFactory=CManagersFactory.getInstance();
		IFinTypeConstManager objFinTypeConstManager=objFactory.getFinTypeConstManager();
		IProgConstManager objProgConstManager=objFactory.getProgConstManager();
		CFinTypeConst objConst = null;
		CProgConst objProgConst = null;
		// Get Constant for fin type from database
		try {
			// Both constant sets must exist. A missing row rejects the evaluation as a database
			// failure rather than as an unsuitable product.
			objConst = objFinTypeConstManager.getFinTypeConst(strFinType);
			objProgConst = objProgConstManager.getProgConst();
		} catch (ENotSuchDataObject e) {
			throw new EDBFailure("["+objDelegate.unparse()+"] "+
					"Cannot find a Constant object from database for : "+
			"FinType = "+strFinType+" -- FinSpacing = "+objDelegate.getFinSpacing(),e);
		}
		
		double nTLm=objResultObject.getCalcValues().getLiquidTempDiff();
		double nCPa=CUtil.CPa(); //Specific heat capacity of the air 
		double nTag,nRHOa,nTa1,nTa2,nDTA,nVELO_circ1,nQVQT;
		nTag=objQuery.getAirTemperature();
		nRHOa=CUtil.RHOa(nTag);
		
		// With DT1 the air temperature is taken as the inlet air temperature. Otherwise a first
		// estimate is the air temperature plus 16% of its gap to the mean liquid temperature. For
		// DTM this estimate only feeds QVQT and is replaced once DTA is known.
		if(objQuery.getTempType().equals("DT1")){
			nTa1=objQuery.getAirTemperature();
		}else{
			// Calculate DTM -  Define nominal air temperature difference
			double nDTM=objQuery.getAirTemperature()-nTLm;
			// Calculate Air temperature in on the beginning 
			nTa1=objQuery.getAirTemperature()+0.16*nDTM;
		}
		nQVQT=0;
		
		//Calculate QVQT: 
		//The procentual capacity coefficient, related to the default capacity in different fin types, depending on 
		//(Ta1-TLm) and TLM.  
		if("ZT".equalsIgnoreCase(strFinType))
		{
			 // ZT fins use their own capacity curve built on (TLm+65)^2 and a power of (Ta1-TLm).
			 // All other fin types use the linear form below. Both are scaled by the humidity
			 // correction.
			 nQVQT=( 1.0-objConst.getRHf1()*Math.pow((nTLm+65.0),2.0))
					/(objConst.getRHf2()*Math.pow((nTa1-nTLm),objConst.getRHf3())) * nQVCor;
		}else{
			 nQVQT=(1.0 - (objConst.getRHf1() + (objConst.getRHf2()*nTLm))*(nTa1-nTLm))*nQVCor;
		}
		
		// Check QVQT.
		if(nQVQT<objProgConst.getQVQT_min()){
			// QVQT is always kept within [QVQT_min, QVQT_max] from the program constants, so
			// extreme inputs cannot push the capacity factor outside that range.
			nQVQT=objProgConst.getQVQT_min();
		}else if(nQVQT>objProgConst.getQVQT_max()){
			nQVQT=objProgConst.getQVQT_max();
		}
		
		// DTA
		nDTA=objQuery.getCapacity() * nQVQT /( 
				(objDelegate.getAirVolume()/3600.0) * 
				nRHOa * ( nCPa / 1000.0));
		// Calculate Ta1 depend of TempType.
		if(objQuery.getTempType().equals("DTM")){
			// For DTM the given air temperature is treated as the mean of air in and air out, so
			// the inlet is half the rise above it.
			nTa1=objQuery.getAirTemperature()+(nDTA/2.0);
		}
		
		nTa2=nTa1-nDTA;
		
		// Velocity in every tube  
		double nIntDiam=objDelegate.getProductType().getFinType().getIntDiam();
		// This is the velocity the whole liquid flow would have in a single tube: flow in m3/s
		// over pi/4*d^2, where 0.7854 ≈ pi/4. Dividing it by the allowed velocities gives the
		// circuit count range.
		nVELO_circ1=objResultObject.getCalcValues().getLiquidFlow()/3600.0 /(0.7854*nIntDiam*nIntDiam);
		
		// Calculate minimum circuits count
		double nNC_min=Math.ceil(nVELO_circ1/objProgConst.getVEL_wmax());
		
		// Calculate maximum circuits count
		double nNC_max=Math.floor(nVELO_circ1/objProgConst.getVEL_wmin());
		
		//Set values to result object
		objResultObject.getCalcValues().setTa1(nTa1);
		objResultObject.getCalcValues().setTa2(nTa2);
		objResultObject.getCalcValues().setDTA(nDTA);
		// Ta1 - Ta2
		objResultObject.getCalcValues().setTempDiff(nTa1-nTa2);
		objResultObject.getCalcValues().setRHOa(nRHOa);
		
		CWGCalcValues objCalcValues=objResultObject.getCalcValues();
		objCalcValues.setQVQT(nQVQT);
		objCalcValues.setVELO_circ1(nVELO_circ1);
		objCalcValues.setNC_max((int)nNC_max);
		objCalcValues.setNC_min((int)nNC_min);
		
		// Set result object finTypeConst
		objResultObject.setFinTypeConst(objConst);
		// Set result object progConst
		objResultObject.setProgConst(objProgConst);
	}
	
	/**
	 * Validation and calculation for product depended data (circuits possibilities,
	 * pressure drop)
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private ArrayList checkAndCalculateProdDepedData(CWGCoolerQuery objQuery,
													 CWGCoolerResultObject objResultObject,
													 CProduct objDelegate)
													 throws EFailure,ENotRequiredData{
		ArrayList arrResults=new ArrayList();
		CManagersFactory objFactory=CManagersFactory.getInstance();
		ICircPossManager objCircPossManager=objFactory.getCircPossManager();
		// The product must allow at least the minimum required circuit count
		double nNC_min=objResultObject.getCalcValues().getNC_min();
		double nNC_max=objResultObject.getCalcValues().getNC_max();
		// A product whose largest circuit count is below the required minimum cannot keep the
		// velocity within limits, so it is rejected.
		if(objDelegate.getCircMax()<nNC_min){
			throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
									   "Min required circuits size is more then CircMax."+
									   " Min required = "+nNC_min+"--- CircMax = "+objDelegate.getCircMax());
		}
		int nBlockCount=objDelegate.getBlockCount();
		//get the CircPoss from CircPoss index
		CCircPoss objCircPoss;
		try {
			// Circuit possibilities are looked up by the total number of vertical tubes over all
			// blocks.
			int nCalcVertTubeCount = objDelegate.getVertTubeCount()*nBlockCount;
			objCircPoss = objCircPossManager.getCircPoss(nCalcVertTubeCount);
		} catch (ENotSuchDataObject e) {
			throw new EDBFailure("["+objDelegate.unparse()+"] "+
					"Cannot find a Circ Poss Constant object from database. VertTubeCount = "
					+objDelegate.getVertTubeCount(),e);
		}
		
		ArrayList arrPosibleCircuits=objCircPoss.getPosibilities();
		
		Iterator iterator=arrPosibleCircuits.iterator();
		// The loop relies on the possibilities being in ascending order. Values below the minimum
		// are skipped, and the first value above the maximum ends the loop.
		while(iterator.hasNext()){
			Integer objIntCIRC_POSS=(Integer) iterator.next();
				if(objIntCIRC_POSS.intValue()<nNC_min){
					continue;
				}else if(objIntCIRC_POSS.intValue()>nNC_max){
					break;
				}
			// Each circuit count works on its own clone, so values set by later checks do not leak
			// between results.
			CWGCoolerResultObject objCloneResObj=(CWGCoolerResultObject)objResultObject.cloneSelf();
			objCloneResObj.getCalcValues().setCIRC_POSS(objIntCIRC_POSS);

			try {
				// checkCircPoss skips a count it rejects by simply returning, and the loop moves
				// on. Only an ENotRequiredData thrown from it ends the loop.
				this.checkCircPoss(objIntCIRC_POSS, arrResults, objQuery, objCloneResObj,objDelegate);
			} catch (ENotRequiredData e) {
				// Stop at the first circuit count that fails
				break;
			}
			
		}
		
		// An empty list rejects the product, so callers always get at least one result.
		if(arrResults.size()==0){
			throw new ENotRequiredData("["+objDelegate.unparse()+"] "+
				"There aren't a possible circuit count.");
		}
		
		return arrResults;
	}
	
	/**
	 * High pressure calculations for connection tube type and size.
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void calculateConnectionsHP(CWGCoolerQuery objQuery,
			 					  		CWGCoolerResultObject objResultObject,
			 					  		CProduct objDelegate) throws EFailure,ENotRequiredData{
		try {
			// Flow is converted from per hour to m3/s, which matches VEL_wmax in m/s.
			double flow = objResultObject.getCalcValues().getLiquidFlow()/3600; // [m3/s]
			String contube_mat = objQuery.getCoilMaterial().getTubeMatCode();
			int nconn = 1 ;
			
			double Vmax_t=objResultObject.getProgConst().getVEL_wmax(); // [m/s]
			// The minimum internal diameter comes from continuity: d = sqrt(4Q/(pi*V)). For
			// example, Q = 0.0025 m3/s and V = 1.5 m/s give sqrt(0.01/4.712) ≈ 0.046 m.
			double dmin_t = Math.sqrt((4*(flow/nconn))/(Math.PI*Vmax_t));
			
			CHPConTubeTypeManager objManager=CHPConTubeTypeManager.getInstance();
			CHPConTubeType objTubeType=objManager.getConnTubeTypeByIntDiam(contube_mat, dmin_t, 0);
			double contube_intdia=objTubeType.getIntDiam();
			double contube_extdia=objTubeType.getExtDiam();
			
			objResultObject.setConnTubeType(objTubeType);
			// The tube table is in metres, while the connection size is stored in millimetres.
			objResultObject.setConnectionsSize(contube_extdia*1000);
			
			//check calculations
			double velo_conn = (flow/(Math.PI/4*contube_intdia*contube_intdia))/nconn;
			// This re-checks the velocity in the chosen tube against the same limit. Exceeding it
			// is treated as a fatal failure, not as an unsuitable product.
			if(velo_conn > Vmax_t) {
				debug.failure("The velocity in conn tube is bigger that the max one...");
				throw new EFailure("The velocity in conn tube is bigger that the max one...");
			}
		} catch (ENoSuchObject e) {
			
			 throw new EDBFailure(e);
		}
	}
	
	/**
	 * High pressure calculations for head tube type and size.
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepare for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void calculateHeaderHP(CWGCoolerQuery objQuery,
			 					  CWGCoolerResultObject objResultObject,
			 					  CProduct objDelegate) throws EFailure,ENotRequiredData{
		try {			
			double flow = objResultObject.getCalcValues().getLiquidFlow()/3600; // [m3/s]
			String headtube_mat = objQuery.getCoilMaterial().getTubeMatCode();
			int nconn = 1;
			
			double Vmax_t=objResultObject.getProgConst().getVEL_wmax(); // [m/s]
			// The minimum header diameter uses the same continuity formula as the connections,
			// based on the full flow in m3/s.
			double dmin_t = Math.sqrt((4*(flow/nconn))/(Math.PI*Vmax_t));
			
			// Head tube is taken one size up unless the minimum diameter exceeds the material limit
			int nHeadSizeUp=1;
			if("MT01".equalsIgnoreCase(headtube_mat)){
				nHeadSizeUp=dmin_t>0.072?0:1;
			}else if("MT02".equalsIgnoreCase(headtube_mat)){
				nHeadSizeUp=dmin_t>0.06849?0:1;
			}else if("MT04".equalsIgnoreCase(headtube_mat)){
				nHeadSizeUp=dmin_t>0.06849?0:1;
			}else if("MT06".equalsIgnoreCase(headtube_mat)){
				nHeadSizeUp=dmin_t>0.06849?0:1;
			}
			
			CHPConTubeTypeManager objManager=CHPConTubeTypeManager.getInstance();
			CHPConTubeType objTubeType=objManager.getConnTubeTypeByIntDiam(headtube_mat, dmin_t, nHeadSizeUp);
			double headtube_intdia=objTubeType.getIntDiam();
			objTubeType.getExtDiam();
			
			objResultObject.setHeadTubeType(objTubeType);
			
			//check calculations
			double velo_conn = (flow/(Math.PI/4 * headtube_intdia * headtube_intdia))/nconn;
			// A header chosen from the table must still keep the velocity at or below VEL_wmax.
			// Otherwise the whole evaluation fails.
			if(velo_conn > Vmax_t) {
				debug.failure("The velocity in head tube is bigger that the max one...");
				throw new EFailure("The velocity in head tube is bigger that the max one...");
			}

		} catch (ENoSuchObject e) {
			 throw new EDBFailure(e);
		}
	}
	/**
	 * Check and calculate values that depend from circutrs count.
	 * @param nCircPoss
	 * @param arrResults
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepared for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void checkCircPoss(int nCircPoss,ArrayList arrResults,CWGCoolerQuery objQuery,
							   CWGCoolerResultObject objResultObject,CProduct objDelegate)
	 						   throws EFailure,ENotRequiredData{
		int nBlockCount=objDelegate.getBlockCount();
		
		// Coils with two blocks need an even circuit count
		if(nBlockCount==2){
			// For two blocks an odd circuit count is skipped without an error, so the loop
			// continues with the next count.
			int nDivRes=nCircPoss%2;
			if(nDivRes!=0){
				return;
			}
		}
		CWGCalculator objCalculator=CWGCalculator.getInstance();
		// Pressure drop is checked before the capacity factor. A failure of either leaves the
		// count out of the results without stopping the search.
		boolean bResult=objCalculator.checkPressureDrop(objQuery, objResultObject, nCircPoss, objDelegate);
		if(!bResult){
			return;
		}
		
		boolean bFactorRes=objCalculator.checkFactor(objQuery,objResultObject,nCircPoss,objDelegate);
		if(!bFactorRes){
			return;
		}
		
		// The circuit spec and connection side are computed only for counts that passed both
		// checks, just before the result is accepted.
		objResultObject.setPossibleNoOfCircuits(nCircPoss);
		this.findCircuitSpec(objQuery, objResultObject, objDelegate);
		
		// Calculate connections side
		this.calculateConnectionsSide(objQuery, objResultObject, objDelegate);
		
		// Add result to arrResults
		arrResults.add(objResultObject);
	}

	/**
	 * Find circuit spec.
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepared for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void findCircuitSpec(CWGCoolerQuery objQuery,
								 CWGCoolerResultObject objResultObject,
								 CProduct objDelegate) throws EFailure,ENotRequiredData{
		try{
			
			String strSystem,strFinType=objDelegate.getProductType().getFinType().getFinType();
			int nNumUses;
			// TR fins are keyed by vertical tubes and ZT fins by horizontal tubes. Other fin types
			// get no circuit spec and continue without one.
			if("TR".equals(strFinType)){
				strSystem="any_system";
				nNumUses=objDelegate.getVertTubeCount();
			}else if("ZT".equals(strFinType)){
				strSystem="pumped";
				nNumUses=objDelegate.getHorizTubeCount();
			}else{
				return;
			}
			CManagersFactory objFactory=CManagersFactory.getInstance();
			ICircuitSpecManager objManager=objFactory.getCircuitSpecManager();
			
			int nNumCircuits = objResultObject.getPossibleNoOfCircuits();
			CCircuitSpec objCircuitSpec = objManager.getCircuitSpec(strFinType,strSystem,nNumCircuits,nNumUses);
			
			// Set circle spec to result object
			objResultObject.setCircuitSpec(objCircuitSpec);
		}catch (ENotSuchDataObject e) {
			// A missing circuit spec row is reported as a database failure, which aborts the
			// evaluation.
			throw new EDBFailure(e);
		}
		
	}
	
	private void calculateConnectionsHS(CWGCoolerQuery objQuery,
										CWGCoolerResultObject objResultObject,
										CProduct objDelegate) throws EFailure,ENotRequiredData{
		// Calculate for every block of HS
		double nconn=1;
		double nConnectionSize,nFlow,nFlowPerBlock;
		
		CManagersFactory objFactory=CManagersFactory.getInstance();
		IConnByMaterialManager objManager=objFactory.getConnByMaterialManager();
		
		nFlow = objResultObject.getCalcValues().getLiquidFlow();
		int nCoilExecution=objQuery.getCoilExecution();
		nFlowPerBlock = nFlow / nconn;
		
		try {
			CConnByMaterial objConnByMaterial=objManager.getConstanByFlow(nCoilExecution,nFlowPerBlock);
			
			nConnectionSize=objConnByMaterial.getConnSize();
			objResultObject.setConnectionsSize(nConnectionSize);
		} catch (ENotSuchDataObject e) {
			 throw new EDBFailure(e);
		}
	}
	
	/**
	 * Calculate connections size .
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepared for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws ENotRequiredData
	 */
	private void calculateConnections(CWGCoolerQuery objQuery,
			 						  CWGCoolerResultObject objResultObject,
			 						  CProduct objDelegate) throws EFailure,ENotRequiredData{
		CManagersFactory objFactory=CManagersFactory.getInstance();
		IConnByMaterialManager objManager=objFactory.getConnByMaterialManager();
		double nFlow = objResultObject.getCalcValues().getLiquidFlow();
		int nCoilExecution=objQuery.getCoilExecution();
		
		double nconn;
		nconn=1;

		double nFlowPerBlock = nFlow / nconn;
		
		try {
			// The material table gives the connection size in millimetres. It is converted to
			// metres to find the matching tube by external diameter.
			CConnByMaterial objConnByMaterial=objManager.getConstanByFlow(nCoilExecution,nFlowPerBlock);
			
			double nConnectionSize=objConnByMaterial.getConnSize();
			
			CHPConTubeTypeManager objHPConTubeTypeManager=CHPConTubeTypeManager.getInstance();
			String contube_mat = objQuery.getCoilMaterial().getTubeMatCode();
			CHPConTubeType objTubeType=objHPConTubeTypeManager.getConnTubeTypeByExtDiam(contube_mat, nConnectionSize/1000, 0);
			
			objResultObject.setConnTubeType(objTubeType);
			objResultObject.setConnectionsSize(nConnectionSize);
		} catch (ENotSuchDataObject e) {
			 // Both lookup failures are reported as database failures rather than as an unsuitable
			 // product.
			 throw new EDBFailure(e);
		} catch (ENoSuchObject e) {
			 throw new EDBFailure(e);
		}
	}
	
	private void calculateConnectionsSide(CWGCoolerQuery objQuery,
										  CWGCoolerResultObject objResultObject,
										  CProduct objDelegate) throws EFailure,ENotRequiredData{
		objResultObject.getCalcValues().getLiquidFlow();
		// The total tube count covers all rows, columns and blocks.
		int nTubeCount = objDelegate.getHorizTubeCount()*objDelegate.getVertTubeCount();
		nTubeCount = nTubeCount * objDelegate.getBlockCount();
				
		// Tubes per circuit
		int nValue=    nTubeCount /
		                objResultObject.getCalcValues().getCIRC_POSS();
				
		// An even number of tubes per circuit gives connection side 1, and an odd number gives 2.
		// In the example above, 6 gives side 1.
		int nResult = nValue % 2;
		if(nResult==0){
			// Even number of tubes per circuit
			objResultObject.setConnSide(1);  
		}else{
			// Odd number of tubes per circuit
			objResultObject.setConnSide(2);
		}
	}
	
	/**
	 * Handle price and options prices 
	 * @param objQuery Reference to an object that represents input query.
	 * @param objResultObject Reference to an object that are prepared for return result.
	 * @param objDelegate Reference to an object that represents evaluated product.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	private void handlePriceAndOptions(CWGCoolerQuery objQuery,
										   		 		   CWGCoolerResultObject objResultObject,
										   		 		   CProduct objDelegate) throws EFailure,EDBFailure{
		//Calculate price
		double nPrice=objDelegate.getPrice();
		// Option prices are summed. A failing option is logged and adds nothing, and the remaining
		// options are still priced.
		double nOptionsPrice=0;
		double nFullPrice=0;
		boolean bOptionsAccept=true;
		
		// Get options from query
		ArrayList setOptions=objQuery.getOptions();
		
		// Get instance of options handler registry
		COptionHandlerRegistry objRegistry=COptionHandlerRegistry.getInstance();
		
		
		//Handling options prices
		Iterator iter=setOptions.iterator();
		while(iter.hasNext()){
			try{
				COption element=(COption) iter.next();
				//Get handler for each option
				IOptionHandler objHandler=objRegistry.getHandler(element);
				//Handle the option
				double nOptionPrice=objHandler.hangleOption(element, objResultObject, objDelegate);
				nOptionsPrice+=nOptionPrice;
				
			}catch (EDBFailure e1) {
				debug.failure(e1);
				bOptionsAccept=false;
			}catch (EFailure e1) {
				debug.failure(e1);
				bOptionsAccept=false;
			}catch(ENotSuportedOption e){
				debug.failure(e);
				bOptionsAccept=false;
			}
		}
		
		double nExtraPriceCircuits = 0;
		int nNumberOfCircuits = objResultObject.getPossibleNoOfCircuits();
		// A result with zero circuits gets no extra circuit price.
		if(nNumberOfCircuits != 0){
			String strFinType = objResultObject.getFinTypeConst().getFinType();
			try {
				IPersistentObjectManager objExtraCircuitPriceMgr = 
					CManagersFactory.getInstance().getWGExtraCircuitPriceManager();
				CWGExtraCircuitPrice objExtraPrice;
				try{
					CWGExtraCircuitPriceUID objUID = new CWGExtraCircuitPriceUID(strFinType,nNumberOfCircuits);
					// A record for the exact circuit count wins. Otherwise the record with count 0
					// for the fin type is used. If both are missing, the extra price stays 0 and
					// the failure is only logged.
					objExtraPrice= (CWGExtraCircuitPrice)objExtraCircuitPriceMgr.getObjectByID(objUID);
				}catch(ENotSuchDataObject ex){
					// Fall back to the default record for the fin type
					CWGExtraCircuitPriceUID objUID = new CWGExtraCircuitPriceUID(strFinType,0);
					objExtraPrice= (CWGExtraCircuitPrice)objExtraCircuitPriceMgr.getObjectByID(objUID);
				}					
				nExtraPriceCircuits = objExtraPrice.getExtraprice();
			} catch (ENotSuchDataObject e1) {
				debug.failure(new StringBuffer("Cannot find extra price record for fintype ")
						.append(strFinType)
						.append(" and circuit count ")
						.append(nNumberOfCircuits)
						.toString());
			} 
			
		}

		// For example, a price of 1000 with options of 150 and an extra of 50 gives a full price
		// of 1200.
		nFullPrice = nPrice + nOptionsPrice + nExtraPriceCircuits;
		
		// Add price to result obejct
		objResultObject.setExtraPrice(nExtraPriceCircuits);
		objResultObject.setProductPrice(nPrice);
		objResultObject.setFullPrice(nFullPrice);
		objResultObject.setOptionsAccept(bOptionsAccept);
		
		String strType=objDelegate.getType();
		double nDiscount = objResultObject.getBaseQuery().getDiscounts().getDiscount(strType);
		// The discount is a multiplier on the full price. For example, 1200 * 0.9 gives a net
		// price of 1080.
		double nNetPrice = objResultObject.getFullPrice()*nDiscount;
		objResultObject.setNetPrice(nNetPrice);
	}
}
