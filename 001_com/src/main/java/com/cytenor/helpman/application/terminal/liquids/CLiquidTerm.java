/*
 * Wraps a text command terminal, inherited from CBasicTerm, that computes liquid and refrigerant
 * properties. initLibrary starts the terminal if needed and sends "init <dir>". Each calc method
 * then sends one command, reads one response, and builds a property object from the
 * space-separated numbers after the "ok: " prefix. The calc methods never start the terminal
 * themselves, so they return null until initLibrary has succeeded; exit stops the terminal.
 */
package com.cytenor.helpman.application.terminal.liquids;

import com.cytenor.common.Debug;
import com.cytenor.helpman.data.persist.CWCCRefrigerant;
import com.cytenor.helpman.data.persist.CWCCRefrigerantDescriptor;
import com.cytenor.helpman.data.persist.ILibraryRefrConst;
import com.cytenor.helpman.data.persist.impl.CBaseLiquidRefrConst;
import com.cytenor.helpman.data.persist.impl.CLibraryRefrConst;
import com.cytenor.terminals.common.CBasicTerm;

import java.util.StringTokenizer;

public class CLiquidTerm extends CBasicTerm {

	private static final Debug debug = Debug.getDebug(CLiquidTerm.class);
	
	static final int LIQUID_TERM_PORT = 23431;

	public CLiquidTerm() {
		super("LiquidConstantTerm");
	}
	
	/**
	 * Returns true only when the init command gets a response starting with "ok: ". A refused init
	 * or any exception stops the terminal, so any later calc call sees it as not running and
	 * returns null.
	 */
	public boolean initLibrary(String strDir) {
		debug.trace("CLiquidTerm:initLibrary : " + strDir);
		
		try {
			// The terminal is started only when it is not already running; a repeated call reuses
			// the running terminal and just sends init again.
			if (!isTermRunning() && !startClientTerm()) {
				debug.trace("Could not start FAX ServerTerm");
				return false;
			}//endif
			
			debug.trace("CLiquidTerm:initLibrary send command to server");
			sendCommand("init " + strDir);
		
			String strResponse= recvResponse();
		
			if (!strResponse.startsWith("ok: ")) {
				debug.warning("Could not init -> liquid_term : " + strResponse);
				stopTerm();
				return false;
			}
			
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			debug.failure("Exception ", ex);
			stopTerm();
			return false;
		}
	}

	/**
	 * Sends "calc <liquid> <ratio> <temp>", with the doubles in Java's default text form, such as
	 * 0.3 and -5.0. A reply of "ok: -12.5 1030 3900 0.0021 0.48" gives freezing -12.5, density
	 * 1030, capacity 3900, viscosity 0.0021 and conductivity 0.48. Too few tokens or a non-number
	 * throws, and the catch returns null.
	 */
	public CBaseLiquidRefrConst calcLiquid(String strLiquid, double nRatio, double nTemp) {
		try {
			if (!isTermRunning()) return null;
			sendCommand("calc " + strLiquid + " " + nRatio + " " + nTemp);
			String strResponse = recvResponse();
			if (!strResponse.startsWith("ok: ")) return null;
			StringTokenizer objTokenizer = new StringTokenizer(strResponse, " ");
			// Skips the leading "ok:" token; the tokenizer splits on spaces, so the colon stays
			// part of that token.
			objTokenizer.nextToken();
			double nFreezing = Double.parseDouble(objTokenizer.nextToken());
			double nDensity = Double.parseDouble(objTokenizer.nextToken());
			double nCapacity = Double.parseDouble(objTokenizer.nextToken());
			double nViscosity = Double.parseDouble(objTokenizer.nextToken());
			double nConductivity = Double.parseDouble(objTokenizer.nextToken());

			CBaseLiquidRefrConst objConst =
				new CBaseLiquidRefrConst(
					strLiquid,
					nTemp,
					nFreezing,
					nDensity,
					nCapacity,
					nViscosity,
					nConductivity
				);

			return objConst;
		} catch (Exception ex) {
			debug.failure("Exception ", ex);
			return null;
		}
	}
	
	public ILibraryRefrConst calcRefr(String strLiquid, double nLTemp, double nVTemp) {
		try {
			// The ratio is fixed at 1 here and is still sent, in the same position as the ratio in
			// the calc command.
			double nRatio = 1D;
			
			if (!isTermRunning()) return null;
			
			sendCommand("refr " + strLiquid + " " + nRatio + " " + nLTemp + " " + nVTemp);
			String strResponse = recvResponse();
			
			if (!strResponse.startsWith("ok: ")) return null;
			StringTokenizer objTokenizer = new StringTokenizer(strResponse, " ");
			objTokenizer.nextToken();

			CLibraryRefrConst objConst = new CLibraryRefrConst();
			objConst.setName(strLiquid);
			// The fields are read strictly in reply order. The first three values are divided by
			// 1000, so 410000 becomes 410.0; the fourth, SVL, is stored as received.
			objConst.setEntVsup(Double.parseDouble(objTokenizer.nextToken()) / 1000d);
			objConst.setEntLsat(Double.parseDouble(objTokenizer.nextToken()) / 1000d);
			objConst.setCpL(Double.parseDouble(objTokenizer.nextToken()) / 1000d);
			objConst.setSVL(Double.parseDouble(objTokenizer.nextToken()));
			return objConst;
		} catch (Exception ex) {
			debug.failure("Exception ", ex);
			return null;
		}
	}
	
	public CWCCRefrigerant calcWCCRefr(CWCCRefrigerantDescriptor objRefr, double nLTemp, double nVTemp) {
		try {
			double nRatio = 1D;
			
			if (!isTermRunning()) return null;
			
			// The command names the refrigerant by the descriptor's DLL name, while the result
			// keeps the descriptor's getName() value and the descriptor itself.
			sendCommand("wccr " + objRefr.getDllName() + " " + nRatio + " " + nLTemp + " " + nVTemp);
			String strResponse = recvResponse();
			
			if (!strResponse.startsWith("ok: ")) return null;
			StringTokenizer objTokenizer = new StringTokenizer(strResponse, " ");
			objTokenizer.nextToken();

			CWCCRefrigerant objConst = new CWCCRefrigerant();
			objConst.setName(objRefr.getName());
			objConst.setDescriptor(objRefr);
			// The first two values are divided by 1000; the two densities that follow are kept as
			// received.
			objConst.setEnvSup(Double.parseDouble(objTokenizer.nextToken()) / 1000d);
			objConst.setEnvLiq(Double.parseDouble(objTokenizer.nextToken()) / 1000d);
			objConst.setRoVap(Double.parseDouble(objTokenizer.nextToken()));
			objConst.setRoLiq(Double.parseDouble(objTokenizer.nextToken()));
			return objConst;
		} catch (Exception ex) {
			debug.failure("Exception ", ex);
			return null;
		}
	}

	/**
	 * Synchronized, and it stops the terminal only if it is running, so calls after the first one
	 * do nothing.
	 */
	public synchronized void exit() {
		if (isTermRunning()) stopTerm();
	}

}
