/*
 * Requires result objects to report their number of units through getNumberOfUnits.
 */
package com.cytenor.helpman.data.logical;

public interface IResultObject
{
	public int getNumberOfUnits();
	
}
