/*
 * Checks whether a finned-tube coil product can meet a liquid cooler or heater query, first by
 * liquid pressure drop and then by heat-transfer capacity. checkPressureDrop loads the fin spec
 * constant for the product's fin type and spacing through the managers factory. It derives the
 * air-side coefficient, the fin efficiency, the per-circuit liquid velocity and up to three
 * pressure drops, and stores them in the result's calc values. checkFactor reads those stored
 * values (REw, VEL_nc, ALFAU, REND and the fin spec constant), so it relies on checkPressureDrop
 * having run on the same result object. Each method returns false to reject the product, and query
 * type 1 (a subcooling section) takes its own branches.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CFinSpecConst;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IFinSpecConstManager;

@SuppressWarnings("unused")
public class CWGCalculator {

	private static Debug debug = Debug.getDebug(CWGCalculator.class);
	/**
	 * Shared instance, created by the first getInstance call and reused after that.
	 */
	private static CWGCalculator m_objInstance = null;
	
	private CWGCalculator() {
	}

	/**
	 * Returns the single shared calculator, constructing it on the first call.
	 */
	public static CWGCalculator getInstance() {
		if (m_objInstance == null)
			m_objInstance = new CWGCalculator();

		return m_objInstance;
	}
	
	/**
	 * Returns false when query type 1 has too high a per-circuit velocity or DPVDI1984 over the
	 * limit, or when another query type has DPVDI1988 over the limit. Otherwise it stores every
	 * intermediate value and returns true.
	 */
	public boolean checkPressureDrop(IWGCoolerQuery objQuery, IWGCoolerResultObject objResultObject, int nCIRC_POSS, CProduct objDelegate) throws EFailure, ENotRequiredData {

		String strFinType = objDelegate.getProductType().getFinType().getFinType();

		CManagersFactory objFactory = CManagersFactory.getInstance();
		IFinSpecConstManager objFinSpecConstManager = objFactory.getFinSpecConstManager();
		CFinSpecConst objFinSpecConst;
		try {
			// The lookup is keyed by the fin type string and the product's fin spacing; a missing
			// row is rethrown as EDBFailure with both keys in the message.
			objFinSpecConst = objFinSpecConstManager.getFinSpecConst(strFinType, objDelegate.getFinSpacing());
		} catch (ENotSuchDataObject e) {
			throw new EDBFailure("Cannot find a Fin Spec Constant object from database for : FinType = " + strFinType + " -- FinSpacing = " + objDelegate.getFinSpacing(), e);
		}

		// Viscosity, conductivity and Prandtl number are taken at Ta1 from the calc values, but
		// air density comes from the query's air temperature.
		double nTa1 = objResultObject.getCalcValues().getTa1();
		double nPra = CUtil.Pra(nTa1);
		double nVISa = CUtil.VISa(nTa1);
		double nCONa = CUtil.CONa(nTa1);
		double nRHOa = CUtil.RHOa(objQuery.getAirTemperature());

		//-------------------------------
		/* For Condencer with subcooling section we should use Corrected Air Volume
		   and not all air volume for pressure drop calculations                   */
		double nAirVolume = 0;
		// Query type 1 expects the calc values to be CSubcoolingSectionCalcValues, so the cast
		// throws ClassCastException for any other object; it uses the section's corrected air
		// volume.
		switch (objQuery.getQueryType()) {
			case 1:
				CSubcoolingSectionCalcValues objCondencerCalcValues = (CSubcoolingSectionCalcValues) objResultObject.getCalcValues();
				nAirVolume = objCondencerCalcValues.getSectionCorAirVolume();
				break;

			default:
				nAirVolume = objDelegate.getAirVolume();
		}
		//-------------------------------

		double nGFLUX = nAirVolume / 3600.0 * nRHOa / objDelegate.getGeometricData().getAnett();

		double nREa = nGFLUX * objFinSpecConst.getDhyd() / nVISa;
		// Air-side coefficient from the correlation a·Re^b·Pr^c, with exponents from the fin spec
		// constant, scaled by conductivity over hydraulic diameter.
		double nALFAU = nCONa / objFinSpecConst.getDhyd() * objFinSpecConst.getFau_a() * Math.pow(nREa, objFinSpecConst.getFau_b()) * Math.pow(nPra, objFinSpecConst.getFau_c());
		// Fin parameter sqrt(2·alpha / (fin conductivity · fin thickness)); multiplied by CL it
		// gives the argument of the fin efficiency.
		double nCP = Math.sqrt((2.0 * nALFAU) / (objResultObject.getFinTypeConst().getConduct() * objDelegate.getProductType().getFinType().getFinthickness()));

		double nCL = objResultObject.getFinTypeConst().getCL();
		double nFau = nCL * nCP;

		double nREND_old = 1.016752 - 0.1794214 * nFau - 0.1033763 * nFau * nFau + 0.02941 * nFau * nFau * nFau;
		// Fin efficiency tanh(x)/x with x = CL·CP; for example x = 1 gives about 0.762.
		double nREND = MathH.tanh(nCL * nCP) / (nCL * nCP);

		// Total circuit velocity is split evenly over the circuits, for example 2.4 / 3 = 0.8. A
		// zero circuit count gives Infinity rather than an exception.
		double nVEL_nc = objResultObject.getCalcValues().getVELO_circ1() / nCIRC_POSS;

		// ---------------------------------------------
		// Several CIRCUITS #######################
		// If velocity is too high allow not to do calculations !
		if ((objQuery.getQueryType() == 1)
				&& (nVEL_nc > objResultObject.getProgConst().getVEL_smax())) {
			return false;
		}

		double nIntDiam = objDelegate.getProductType().getFinType().getIntDiam();
		double nRHOw = objResultObject.getLequidRefrConst().getRHOw();
		double nVISw = objResultObject.getLequidRefrConst().getVISw();
		
		// Liquid Reynolds number v·rho·d / viscosity, which selects the laminar or turbulent
		// branch below at 2320.
		double nREw = (nVEL_nc * nRHOw * nIntDiam) / nVISw;
		double nDPVDI1984 = 0;
		double nDPVDI1988 = 0;
		double nDPLGM2006 = 0;

		double nCIRC_L_2003 = 0;
		double nCIRC_L_2005 = 0;
		double nALAB = -1.0;
		double Ksi = 0.04; /* starting value for the iteration */

		// Allowed drop is the query maximum scaled by the program tolerance DP_TOL.
		double nMaxPresDrop = objResultObject.getProgConst().getDP_TOL() * objQuery.getMaxLiquidPressureDrop();

		// Lenght of the circuit for DIN1984
		nCIRC_L_2003 = objDelegate.getHorizTubeCount() * objDelegate.getVertTubeCount() * objDelegate.getBlockCount()/* KTub*/ / nCIRC_POSS * (objDelegate.getTubeLength() + 0.5);

		if (nREw < 2320.0) {
			// 	flow is laminar
			nDPVDI1984 = (64.00 / nREw) * (1 + nCIRC_L_2003 / nIntDiam) * (nRHOw * nVEL_nc * nVEL_nc / 2.0) / 1000.0;
		} else {
			// 	flow is turbulent
			nALAB = 0.020 + 0.0018 / Math.sqrt(nVEL_nc * nIntDiam);
			nDPVDI1984 = (Math.pow(nVEL_nc, 2) / 2.0) * (1 + nALAB * nCIRC_L_2003 / nIntDiam) * (Math.pow((nRHOw * nVISw), 0.25) / 1.0678);
		}

		// Only query type 1 is rejected on this value; other types are just logged here.
		if (nDPVDI1984 > nMaxPresDrop) {
			debug.failure("The required liquid presure drop e more than max allowed presure drop for this product.nMaxPresDrop = " + nMaxPresDrop + " --- Product calculated DPVDI1984 = " + nDPVDI1984);
			if (objQuery.getQueryType() == 1)
				return false;
		}

		// Lenght of the circuit for DIN1988
		nCIRC_L_2005 = objDelegate.getHorizTubeCount() * objDelegate.getVertTubeCount() * objDelegate.getBlockCount()/* KTub*/ / nCIRC_POSS * (objDelegate.getTubeLength() + 0.1);

		// For laminar flow the friction factor is 64/Re. Turbulent flow solves the Colebrook
		// equation by fixed-point iteration from the starting value 0.04.
		if (nREw < 2320.0) {
			// 	flow is laminar
			//flow is laminar, absolute roughness does not influence resistance
			Ksi = 64.0 / nREw;
		} else {
			// 	flow is turbulent
			//starttrial for Ksi
			double ripple_rough = 0.00025; // Absolute roughness, beading
			double tube_e = ripple_rough / nIntDiam;
			boolean bStopKsi = false;
			int LoopMaxIter = 20;
			int nKsi_iter = 0;

			do {
				nKsi_iter = nKsi_iter + 1;
				double Ksi_new = Math.pow(-2 * MathH.log10((2.510 / (nREw * Math.sqrt(Ksi))) + (tube_e / 3.710)), -2);
				double Ksi_diff = Math.abs(Ksi - Ksi_new) / Ksi_new;
				Ksi = Ksi_new;
				// Stops when the relative change is under 1e-4 or when the counter passes 20, so
				// the loop runs at most 21 times.
				bStopKsi = (Ksi_diff < 0.0001) || (nKsi_iter > LoopMaxIter);
			} while (!bStopKsi);
		}
		nDPVDI1988 = Ksi * (nCIRC_L_2005 / nIntDiam) * nRHOw * nVEL_nc * nVEL_nc / 2.0 / 1000.0;
		
		// Adds a 10 % margin to the DIN1988 drop.
		nDPVDI1988 = nDPVDI1988 * 1.10;
		
		// The reverse of the check above: here only query types other than 1 are rejected.
		if (nDPVDI1988 > nMaxPresDrop) {
			debug.failure("nDPVDI1984 : " +  nDPVDI1984 + " | nDPVDI1988 : " + nDPVDI1988);
			debug.failure("The required liquid presure drop e more than max allowed presure drop for this product.nMaxPresDrop = " + nMaxPresDrop + " --- Product calculated DPVDI1988 = " + nDPVDI1988);
			if (objQuery.getQueryType() != 1)
				return false;
		}
		
		// A detailed per-circuit and header model for types other than 1. Its result is stored and
		// logged, but it never rejects the product.
		if (objQuery.getQueryType() != 1) {
		
			double nh = objDelegate.getHorizTubeCount();
			double nd = objDelegate.getVertTubeCount();
			double nt = objDelegate.getFinSpacing();
			double lfin = objDelegate.getTubeLength();
			
			int nc = nCIRC_POSS;
			double Sh = objDelegate.getProductType().getFinType().getHorizTubeDist();
			double di = objDelegate.getProductType().getFinType().getIntDiam();
			double conn_length = 0.200; // is assumed
			double contube_intdia = objResultObject.getConnTubeType().getIntDiam();
			double head_length = nh * Sh;
			double headtube_intdia = objResultObject.getHeadTubeType().getIntDiam();
			double ntot = nh * nd;
			double ntubes_circ = ntot / nc;
			// Adds 0.02 at each tube end to the finned length.
			double ltube = lfin + 0.02 + 0.02;
			double nbends = ntubes_circ - 1;
			double bend_dia = Sh;
			// Each bend is taken as a half circle whose diameter is the horizontal tube pitch.
			double bend_length = (Math.PI * bend_dia) / 2; // circular bend arc length
			
			double flow_m3h = objResultObject.getCalcValues().getLiquidFlow();
			double flow = flow_m3h / 3600.0;
			double rho_liq = nRHOw;
			double eta_liq = nVISw;
			double vel_nc = nVEL_nc;
			double Re_liq = nREw;
			
			// velocity / Re in the connecting tube
			double velo_conn = flow / (Math.PI * contube_intdia * contube_intdia / 4.0);
			double Re_conn = rho_liq * velo_conn * contube_intdia / eta_liq;

			// velocity / Re in the header tube
			double velo_head = flow / (Math.PI * headtube_intdia * headtube_intdia / 4.0);
			double Re_head = rho_liq * velo_head * headtube_intdia / eta_liq;

			/* loss factors for turbulent flow */
			double a_bend = -0.3608; 
			double b_bend = 0.8629;
			double C_bend = Math.pow(10.0, b_bend);

			double zeta_con_head = 0.1046;
			double zeta_head_con = 1.3809;
			double zeta_head_tube = 3.3785;
			double zeta_tube_head = 0.6124;

			// Velocity correction is clamped to 0.8364 below 0.601 and to 1.1449 above 1.399, and
			// is quadratic between them; for example v = 1.0 gives 0.9852.
			double fact_vel = 0.0;
			if (vel_nc < 0.601)
				fact_vel = 0.8364;
			else if (vel_nc > 1.399)
				fact_vel = 1.1449;
			else
				fact_vel = 0.0334 * vel_nc * vel_nc + 0.3187 * vel_nc + 0.6331;

			// Blasius friction factor 0.3164·Re^-0.25, scaled by the velocity correction.
			double Ksi_turb = fact_vel * 0.3164 / Math.pow(Re_liq, 0.25); // Friction factor for the tubes
			// Bend factor 10^0.8629 · Re^-0.3608 plus 0.04·sqrt(di / bend diameter).
			double Ksi_bend_turb = C_bend * Math.pow(Re_liq, a_bend) + 0.04 * Math.pow(di / bend_dia, 0.5); // Friction factor for the bends
			
			double Pd_tubes = ntubes_circ * Ksi_turb * (ltube / di) * 0.5 * rho_liq * vel_nc * vel_nc / 1000.0;
			double Pd_bends = nbends * Ksi_bend_turb * (bend_length / di) * 0.5 * rho_liq * vel_nc * vel_nc / 1000;
				
			// Pressure drop in primary side
			double Pd_circuit = Pd_tubes + Pd_bends;

			// From connecting tubes to header
			double Pd_con_head = 0.5 * (zeta_con_head + (conn_length / contube_intdia) * 0.316 * Math.pow(Re_conn, -0.25)) * rho_liq * velo_conn * velo_conn / 1000.0;

			// Loss factor for the header tube
			double Pd_head = 0.5 * (0.316 * Math.pow(Re_head, -0.25) / 3.0 * (head_length / headtube_intdia)) * rho_liq * velo_head * velo_head / 1000.0;

			// From header tube into the circuits
			double Pd_head_tube = 0.5 * zeta_head_tube * rho_liq * vel_nc * vel_nc / 1000.0;

			// From the circuits into the header
			double Pd_tube_head = 0.5 * zeta_tube_head * rho_liq * vel_nc * vel_nc / 1000.0;

			// From header to connecting tubes
			double Pd_head_con = 0.5 * (zeta_head_con + (conn_length / contube_intdia) * 0.316 * Math.pow(Re_conn, - 0.25)) * rho_liq * velo_conn * velo_conn / 1000.0;

			// total system loss system
			double Pd_head_syst = Pd_con_head + Pd_head + Pd_head_tube + Pd_tube_head + Pd_head_con;
				
			// Pressure drop due to distribution on one circuit
			double Pd_liq = Pd_tubes + Pd_bends + Pd_con_head + Pd_head + Pd_head_tube + Pd_tube_head + Pd_head_con;

			nDPLGM2006 = Pd_liq;
			if (nDPLGM2006 > nMaxPresDrop)
				debug.failure("The required liquid presure drop e more than max allowed presure drop for this product.Required PD = " + nMaxPresDrop + " --- Product calculated DPLGM2006 = " + nDPLGM2006);
		}
		
		// Set all the calculated data to the CWGCalcValues object.

		objResultObject.setFinSpecConst(objFinSpecConst);
		CWGCalcValues objTransData = objResultObject.getCalcValues();
		objTransData.setGFLUX(nGFLUX);
		objTransData.setREa(nREa);
		objTransData.setALFAU(nALFAU);
		objTransData.setCP(nCP);
		objTransData.setFau(nFau);
		objTransData.setREND(nREND);
		objTransData.setVEL_nc(nVEL_nc);
		objTransData.setREw(nREw);
		// The stored circuit length is the DIN1988 one (tube length + 0.1), not the DIN1984 one.
		objTransData.setCIRC_L(nCIRC_L_2005);
		objTransData.setDPVDI1984(nDPVDI1984);
		objTransData.setDPVDI1988(nDPVDI1988);
		objTransData.setDPLGM2006(nDPLGM2006);
		objTransData.setPra(nPra);
		objTransData.setVISa(nVISa);
		objTransData.setCONa(nCONa);
		objTransData.setRHOa(nRHOa);
		objTransData.setALAB(nALAB);

		return true;
	}

	/**
	 *	- On Entry the Object nCIRC_POSS, objDelegate must be Filled with correct Values.
	 */
	public boolean checkFactor(IWGCoolerQuery objQuery, IWGCoolerResultObject objResultObject, int nCIRC_POSS, CProduct objDelegate) throws EFailure, ENotRequiredData {

		// Reads REw and VEL_nc, which checkPressureDrop stored in the calc values.
		double nREw = objResultObject.getCalcValues().getREw();
		double nPRw = objResultObject.getLequidRefrConst().getPRw();
		double nIntDiam = objDelegate.getProductType().getFinType().getIntDiam();
		double nExtDiam =  objDelegate.getProductType().getFinType().getExtDiam();
		double nCONw = objResultObject.getLequidRefrConst().getCONw();
		double nCpw = objResultObject.getLequidRefrConst().getCPw();
		double nRHOw = objResultObject.getLequidRefrConst().getRHOw();
		double nVEL_nc = objResultObject.getCalcValues().getVEL_nc();
		double nAl1 = objResultObject.getFinSpecConst().getAl1();

		// A zero Prandtl number is rejected before it reaches Math.log and the power terms.
		if(nPRw == 0)
			return false;
		
		double nFAC = -1.0;
		double nNUW1 = -1.0;
		double nAF = -1.0;
		double nNUW2 = -1.0;
		double nNUw = -1.0;


		double nNUw_old;
		
		if(nREw > 10000)
		{
			nNUw_old = nCpw * nRHOw * nVEL_nc * Math.exp(-3.796-(0.205*Math.log(nREw))-(0.505*Math.log(nPRw))-(0.0225*Math.pow(Math.log(nPRw), 2)))*(nIntDiam/nCONw);		
		}
		else
		{
			// NUW1, NUW2, FAC and AF keep -1 when REw exceeds 10000. FAC is overwritten below
			// whenever REw exceeds 2300.
			nNUW1 = 0.0998*(Math.pow(nREw, 2.0/3.0)-125)*Math.pow(nPRw, 0.495)*Math.exp(-0.0225*Math.pow(Math.log(nPRw), 2))*Math.pow(1+2*nIntDiam/objDelegate.getTubeLength(), 2.0/3.0);
			nFAC = 0.19*Math.pow(nREw*nPRw*nIntDiam/objDelegate.getTubeLength(), 0.8);
			nAF = 1+0.117*Math.pow(nREw*nPRw*nIntDiam/objDelegate.getTubeLength(), 0.467);
			nNUW2 = 3.65+(nFAC/nAF);
				
				
			if(nREw < 2000)
			{
				nNUw_old = nNUW2;
			}
			else if(nREw < 4000)
			{
				nNUw_old = nNUW2 > nNUW1 ? nNUW2 : nNUW1;
			}
			else
			{
				nNUw_old = nNUW1;
			}
		}
		
		// Gnielinski correlation with friction factor (1.82·log10 Re − 1.64)^-2 and a length
		// correction (1 + (d/L)^(2/3)).
		if(nREw > 2300)
		{
			nFAC = Math.pow(1.820*MathH.log10(nREw)-1.640, -2);
			nNUw = (nFAC/8.0)*(nREw-1000)*nPRw/(1+12.7*Math.sqrt(nFAC/8.0)*(Math.pow(nPRw, 2.0/3.0)-1))*(1+Math.pow(nIntDiam/objDelegate.getTubeLength(), 2.0/3.0));
		}
		else
			nNUw = Math.pow(49.027896000000005+4.173281000000001*nREw*nPRw*nIntDiam/objDelegate.getTubeLength(), 1.0/3.0);

		double nRippleRatio = objDelegate.getProductType().getFinType().getRippleRatio();

		// Inner coefficient from the Nusselt number, scaled by the tube ripple ratio.
		double nALFAI = nNUw * nRippleRatio * nCONw / nIntDiam;
		// Fin spacing / 100 shifts the weighting between 0.45 and 0.55; for example spacing 2.5
		// and QVQT 1 gives 0.475 + 0.525 = 1.0.
		double nFAC_e = (0.45 + (objDelegate.getFinSpacing()/1000.0*10.0)) / objResultObject.getCalcValues().getQVQT() + (0.55 - (objDelegate.getFinSpacing() / 1000.0 * 10.0));
		double nALFAU = objResultObject.getCalcValues().getALFAU();

		double nAl = objDelegate.getGeometricData().getAl(nAl1);
		double nAi = objDelegate.getGeometricData().getAi();
		double nAp = objDelegate.getGeometricData().getAp();
		double nREND = objResultObject.getCalcValues().getREND();
		double nDFrost = objQuery.getFrostThiknessData().getValue();
		

		double nHTCI_old =
			1000.0 * (
				1.0 / (nALFAU * nFAC_e)
					+ (1.0 / nALFAI) * ((nAl * nREND / nAi) + (nAp / nAi)))
				+ nDFrost / 150.0;
		
		double R_contact = 0.0;
		double R_foul_in = 0.0;
		double R_foul_out = 0.0;
		double d_coat = 0.0;
		double d_coat_contact = 0.0;
		// Contact, fouling and coating resistances are zero, so only the air, inner, tube wall and
		// frost terms add to HTCc.
		double lam_coat = 1.0;
		double d_tubewall = (nExtDiam - nIntDiam) / 2.0;
		double lam_tube = 50.0;     // tube wall conductivity, depends on the coil execution
		double TestCoolerExecution = objQuery.getCoilExecution();
		// A coil execution of 1 raises the tube wall conductivity from 50 to 333.
		if(TestCoolerExecution == 1)
			lam_tube = 333.0;
		double HTCc =
			1.0
				/ (nALFAU * nFAC_e * (nAl * nREND + nAp))
				+ 1.0
					/ (nALFAI * nAi)
				+ R_contact / nAp
				+ (d_coat_contact / (lam_coat * nAp))
				+ (d_tubewall / (lam_tube * nAp))
				+ (d_coat / (lam_coat * (nAl * nREND + nAp)))
				+ (R_foul_out + nDFrost / 150) / (nAl * nREND + nAp)
				+ R_foul_in / nAi;

		double nHTCI = HTCc * (nAl * nREND + nAp);
		double nAt = objDelegate.getGeometricData().getAt(nAl1);
		// Works out to 1 / (HTCc · At), because the effective area cancels.
		double nHTC = (nAl * nREND + nAp) / nAt / nHTCI;
		double nTa1 = objResultObject.getCalcValues().getTa1();
		double nTa2 = objResultObject.getCalcValues().getTa2();
		double nDT1 = 0.0;
		double nDT2 = 0.0;

		// Query types 1 and 5 treat the liquid as the warmer side; all other types treat the air
		// as the warmer side.
		switch (objQuery.getQueryType()) {
			case 1:
			case 5:
				nDT1 = objQuery.getLiquidTempIn() - nTa2;
				nDT2 = objQuery.getLiquidTempOut() - nTa1;
				break;

			default:
				nDT1 = nTa1 - objQuery.getLiquidTempOut();
				nDT2 = nTa2 - objQuery.getLiquidTempIn();
				break;
		}

		// Non-positive temperature differences are rejected, which also keeps the logarithm below
		// defined.
		if ((nDT1 <= 0.0) || (nDT2 <= 0.0))
			return false;

		// Equal differences would give 0/0 in the log-mean formula, so DT1 is used directly.
		double nDTLN = (nDT1 == nDT2) ? nDT1 : (nDT1 - nDT2) / (Math.log(nDT1 / nDT2));

		// Altitude derating; for example 1000 above sea level gives 0.932.
		double nF3 = 1 - 0.000068 * objQuery.getHeightAboveSealevel();
		
		double nCAP_calc1 = nHTC * nAt * nDTLN * nF3 / 1000.0;

		// Capacity factors !

		double nRatio = nCAP_calc1 / objQuery.getCapacity();
		// Moves half way from 1 toward the ratio; for example a ratio of 1.2 gives a factor of
		// 1.1.
		double nFactor = 1 + (nRatio - 1) / 2.0;

		CWGCalcValues objCalcData = objResultObject.getCalcValues();
		objCalcData.setNUW1(nNUW1);
		objCalcData.setNUW2(nNUW2);
		objCalcData.setFAC(nFAC);
		objCalcData.setAF(nAF);
		objCalcData.setNUw(nNUw);
		objCalcData.setALFAI(nALFAI);
		objCalcData.setFAC_e(nFAC_e);
		objCalcData.setHTCI(nHTCI);
		objCalcData.setHTC(nHTC);
		objCalcData.setDTLN(nDTLN);
		objCalcData.setDT1(nDT1);
		objCalcData.setDT2(nDT2);
		objCalcData.setRatio(nRatio);

		objResultObject.setCapacityFactor(nFactor);

		if (objQuery.getQueryType() == 1) {

			double nCap_sub = objResultObject.getCapSub();
			int  nProductVertTubeCount = objDelegate.getVertTubeCount();
			int nSubCoolSecVertTubes = objResultObject.getSubSecVertTubeCount();

			// Capacity of the subcooling section, scaled from the whole coil by the vertical tube count
			double nCorForSubSectionCap = nCAP_calc1* nSubCoolSecVertTubes / nProductVertTubeCount;
			if(nCorForSubSectionCap < nCap_sub){
				return false;
			}else{
				objResultObject.setCorrectedCapacity(nCorForSubSectionCap);
				objResultObject.setRealCapacity(nCorForSubSectionCap);
				return true;
			}
		}
		else
		{
			// The corrected capacity is the requested capacity times the factor, not the computed
			// capacity.
			double nCAP_calcReal = objQuery.getCapacity() * nFactor;
			objResultObject.setCorrectedCapacity(nCAP_calcReal);
			objResultObject.setRealCapacity(nCAP_calcReal);

			// Only validated results throw when the factor is below the minimum tolerance.
			if ((nFactor < objQuery.getMinCapacityTolerance()) && objResultObject.isValidated())
				throw new ENotRequiredData(
					"The capacity factor is less than MinRequireFactor. Factor = "
						+ nFactor
						+ "--MinFactor = "
						+ objQuery.getMinCapacityTolerance()
						+ "---MaxFactor = "
						+ objQuery.getMaxCapacityTolerance());

			// Only validated results are rejected when the factor is above the maximum tolerance.
			if ((nFactor > objQuery.getMaxCapacityTolerance()) && objResultObject.isValidated())
				return false;
		}
		return true;
	}
}
