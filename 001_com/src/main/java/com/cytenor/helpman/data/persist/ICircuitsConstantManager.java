package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

import java.util.ArrayList;
import java.util.Map;

/**
 * Liefert die Konstanten, die f√ºr die Berechnung der Kreisl‰ufe ber√∂tigt werden
 */
public interface ICircuitsConstantManager extends IPersistentObjectManager{
	
	/**
	 * Returns all constants that match the conditions given in the map.
	 */
	public ArrayList getConstants(Map mapCondition) throws EFailure;
	/**
	 * Picks one constant by material and both fin types; none found throws ENotSuchDataObject.
	 */
	public CCircuitsConstant getConstant(String strMaterial, String strLightFinType, String strHeavyFinType) throws EFailure, ENotSuchDataObject;

}
