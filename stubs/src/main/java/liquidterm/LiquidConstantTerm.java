/*
 * Stand-in for the native program LiquidConstantTerm (a liquid and refrigerant property library),
 * which can't be had. Started by com.cytenor.terminals.common.CBasicTerm as
 * "LiquidConstantTerm <port>" (launcher: stubs/bin/LiquidConstantTerm), it connects back to
 * localhost:<port> and answers one line per command line, computed with simple property
 * correlations:
 *   init <dir>                  -> ok: ready
 *   calc <name> <ratio> <T>     -> ok: freezing[C] density[kg/m3] cp[J/kgK] viscosity[Pa s] conductivity[W/mK]
 *   refr <name> <ratio> <Tl> <Tv> -> ok: h vapour at Tv[J/kg] h sat. liquid at Tl[J/kg] liquid cp[J/kgK] liquid volume[m3/kg]
 *   wccr <name> <ratio> <Tl> <Tv> -> ok: h vapour at Tv[J/kg] h sat. liquid at Tl[J/kg] vapour density[kg/m3] liquid density[kg/m3]
 *   exit                        -> closes the connection
 * Temperatures in degrees Celsius; Tl is the saturation temperature, Tv the vapour temperature.
 * calc knows Water, EthyleneGlycol and PropyleneGlycol (ratio = mass fraction, 0 to 1) and
 * the liquid phase of the refrigerants R404A, R22, R134a and R717 (case is ignored). Anything
 * else gets "error: ..." (the caller then has no result).
 */
package liquidterm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Answers the property requests of one client connection.
 */
public class LiquidConstantTerm
{
	private static final double T0 = 273.15;
	private static final double R = 8.314;

	/**
	 * Refrigerant constants: molar mass [kg/mol], normal boiling point [C], critical temperature [C],
	 * critical pressure [Pa], heat of vaporisation at 0 C [J/kg], liquid cp at 0 C [J/kgK], vapour cp
	 * [J/kgK], liquid density at 0 C [kg/m3], critical density [kg/m3], liquid viscosity at 0 C [Pa s],
	 * liquid conductivity at 0 C [W/mK], freezing point [C].
	 */
	private static final Map s_mapRefrigerants = new HashMap();

	/**
	 * Glycol terms over the mass fraction x: freezing = -(f1 x + f2 x^2); density = water + d1 x + d2 x T;
	 * cp = water - x (c1 + c2 x) + c3 x T; viscosity = water * exp(v1 x + v2 x^2);
	 * conductivity = water * (1 - k1 x).
	 */
	private static final Map s_mapGlycols = new HashMap();

	static
	{
		s_mapRefrigerants.put("r404a", new double[] {0.0976, -46.2, 72.1, 37.29e5, 163e3, 1360, 1150, 1150, 484, 1.9e-4, 0.076, -100});
		s_mapRefrigerants.put("r22", new double[] {0.08647, -40.8, 96.15, 49.9e5, 205e3, 1170, 850, 1282, 524, 2.2e-4, 0.095, -157.4});
		s_mapRefrigerants.put("r134a", new double[] {0.10203, -26.07, 101.06, 40.59e5, 198.6e3, 1340, 1000, 1295, 512, 2.67e-4, 0.092, -103.3});
		s_mapRefrigerants.put("r717", new double[] {0.01703, -33.33, 132.25, 113.33e5, 1262e3, 4600, 3000, 638.6, 225, 1.9e-4, 0.54, -77.7});

		s_mapGlycols.put("ethyleneglycol", new double[] {20, 100, 135, -0.5, 1500, 800, 13, 2.4, 1.2, 0.75});
		s_mapGlycols.put("propyleneglycol", new double[] {10, 120, 95, -0.4, 1100, 500, 10, 2.9, 1.4, 0.8});
	}

	/**
	 * Connects to localhost on the port given as the only argument and serves until "exit" or
	 * the end of the connection.
	 */
	public static void main(String[] arrArgs) throws IOException
	{
		Socket objSocket = new Socket("localhost", Integer.parseInt(arrArgs[0]));
		BufferedReader objIn = new BufferedReader(new InputStreamReader(objSocket.getInputStream(), "ISO-8859-1"));
		OutputStream objOut = objSocket.getOutputStream();
		String strLine;
		while ((strLine = objIn.readLine()) != null && !strLine.trim().equals("exit"))
		{
			objOut.write((answer(strLine) + "\n").getBytes("ISO-8859-1"));
			objOut.flush();
		}
		objSocket.close();
	}

	/**
	 * Returns the reply line to one command line.
	 */
	static String answer(String strLine)
	{
		try
		{
			StringTokenizer objTokens = new StringTokenizer(strLine, " ");
			String strCmd = objTokens.nextToken();
			if (strCmd.equals("init"))
			{
				return "ok: ready";
			}
			String strName = objTokens.nextToken().toLowerCase(Locale.ENGLISH);
			double nRatio = Double.parseDouble(objTokens.nextToken());
			double nTemp = Double.parseDouble(objTokens.nextToken());
			double[] arrValues;
			if (strCmd.equals("calc"))
			{
				arrValues = liquid(strName, nRatio, nTemp);
			}
			else if (strCmd.equals("refr") || strCmd.equals("wccr"))
			{
				double[] arrRefr = refrigerant(strName, nTemp);
				double nVapourTemp = Double.parseDouble(objTokens.nextToken());
				if (nVapourTemp < nTemp)
				{
					return "error: vapour temperature below saturation";
				}
				double nLiquid = liquidEnthalpy(arrRefr, nTemp);
				double nVapour = nLiquid + arrRefr[4] * Math.pow(reduced(arrRefr, nTemp), 0.38) + arrRefr[6] * (nVapourTemp - nTemp);
				if (strCmd.equals("refr"))
				{
					arrValues = new double[] {nVapour, nLiquid, liquidCp(arrRefr, nTemp), 1 / liquidDensity(arrRefr, nTemp)};
				}
				else
				{
					double nPressure = saturationPressure(arrRefr, nTemp);
					double nZ = 1 - 0.65 * nPressure / arrRefr[3];
					double nVapourDensity = nPressure * arrRefr[0] / (nZ * R * (nVapourTemp + T0));
					arrValues = new double[] {nVapour, nLiquid, nVapourDensity, liquidDensity(arrRefr, nTemp)};
				}
			}
			else
			{
				return "error: unknown command " + strCmd;
			}
			StringBuffer objReply = new StringBuffer("ok:");
			for (int i = 0; i < arrValues.length; i++)
			{
				objReply.append(' ').append(arrValues[i]);
			}
			return objReply.toString();
		}
		catch (IllegalArgumentException e)
		{
			return "error: " + e.getMessage();
		}
		catch (RuntimeException e)
		{
			return "error: cannot read " + strLine;
		}
	}

	/**
	 * freezing, density, cp, viscosity, conductivity of water, a water/glycol mixture or a liquid
	 * refrigerant.
	 */
	private static double[] liquid(String strName, double nRatio, double nTemp)
	{
		if (s_mapRefrigerants.containsKey(strName))
		{
			double[] arrRefr = refrigerant(strName, nTemp);
			return new double[] {arrRefr[11], liquidDensity(arrRefr, nTemp), liquidCp(arrRefr, nTemp),
				arrRefr[9] * Math.exp(1000 * (1 / (nTemp + T0) - 1 / T0)), arrRefr[10] * (1 - 0.004 * nTemp)};
		}
		double nDensity = 1000 * (1 - (nTemp + 288.9414) / (508929.2 * (nTemp + 68.12963)) * (nTemp - 3.9863) * (nTemp - 3.9863));
		double nCp = 4217 - 2.7 * nTemp + 0.045 * nTemp * nTemp - 0.0002 * nTemp * nTemp * nTemp;
		double nViscosity = 2.414e-5 * Math.pow(10, 247.8 / (nTemp + T0 - 140));
		double nConductivity = 0.5706 + 0.001756 * nTemp - 6.46e-6 * nTemp * nTemp;
		if (strName.equals("water"))
		{
			return new double[] {0, nDensity, nCp, nViscosity, nConductivity};
		}
		double[] arrG = (double[]) s_mapGlycols.get(strName);
		if (arrG == null)
		{
			throw new IllegalArgumentException("unknown liquid " + strName);
		}
		double x = nRatio;
		if (x < 0 || x > 1)
		{
			throw new IllegalArgumentException("mass fraction out of range 0 - 1: " + x);
		}
		return new double[] {-(arrG[0] * x + arrG[1] * x * x), nDensity + arrG[2] * x + arrG[3] * x * nTemp,
			nCp - x * (arrG[4] + arrG[5] * x) + arrG[6] * x * nTemp, nViscosity * Math.exp(arrG[7] * x + arrG[8] * x * x),
			nConductivity * (1 - arrG[9] * x)};
	}

	private static double[] refrigerant(String strName, double nTemp)
	{
		double[] arrRefr = (double[]) s_mapRefrigerants.get(strName);
		if (arrRefr == null)
		{
			throw new IllegalArgumentException("unknown refrigerant " + strName);
		}
		if (nTemp <= arrRefr[11] || nTemp >= arrRefr[2] - 1)
		{
			throw new IllegalArgumentException("temperature out of the liquid range: " + nTemp);
		}
		return arrRefr;
	}

	/** (Tc - T) / (Tc - 0 C), the distance to the critical point relative to that at 0 C. */
	private static double reduced(double[] arrRefr, double nTemp)
	{
		return (arrRefr[2] - nTemp) / arrRefr[2];
	}

	private static double liquidCp(double[] arrRefr, double nTemp)
	{
		return arrRefr[5] / Math.pow(reduced(arrRefr, nTemp), 0.25);
	}

	/** 200 kJ/kg at 0 C (IIR reference), rising with the mean liquid cp. */
	private static double liquidEnthalpy(double[] arrRefr, double nTemp)
	{
		return 200e3 + liquidCp(arrRefr, nTemp / 2) * nTemp;
	}

	private static double liquidDensity(double[] arrRefr, double nTemp)
	{
		return arrRefr[8] + (arrRefr[7] - arrRefr[8]) * Math.pow(reduced(arrRefr, nTemp), 1 / 3d);
	}

	/** Clausius-Clapeyron line through the normal boiling point and the critical point. */
	private static double saturationPressure(double[] arrRefr, double nTemp)
	{
		double nTb = arrRefr[1] + T0;
		double nB = Math.log(arrRefr[3] / 101325) / (1 / nTb - 1 / (arrRefr[2] + T0));
		return 101325 * Math.exp(nB * (1 / nTb - 1 / (nTemp + T0)));
	}
}
