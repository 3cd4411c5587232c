/*
 * Static helpers computing air properties from a temperature argument; Pra combines CPa, VISa and
 * CONa.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;

public class CUtil
{
	private static Debug debug = Debug.getDebug(CUtil.class);
	
	public static double CPa()
	{
		return 1000;
	}

	public static double RHOa(double nTag)
	{
		return 353.0/(273.15+nTag);
	}

	public static double VISa(double nTa1)
	{
		return 0.0000030875 + 0.0000000515*(nTa1+273.15);
	}

	public static double CONa(double nTa1)
	{
		return (0.000024135+0.00000008130*nTa1)*1000;
	}

	/**
	 * For 20 this gives about 1000*0.0000181847/0.025761, roughly 0.706.
	 */
	public static double Pra(double nTa1)
	{
		return (CUtil.CPa()*CUtil.VISa(nTa1))/CUtil.CONa(nTa1);
	}
}
