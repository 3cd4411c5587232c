/*
 * Builds the preset measurement systems by ID. Each one is filled with a unit key per dimension
 * and then passed through the relations step, and the system that step returns is what the caller
 * gets. It also lists the supported IDs.
 */
package com.cytenor.measurement;

import java.util.ArrayList;

public class CMeasurementSystemFactory {
	public static final String SI		= "SI";
	public static final String METRICS	= "METRICS";
	public static final String IMPERIAL	= "IMPERIAL";
	private String[] m_strMeasureSystems = {SI, METRICS, IMPERIAL};
	/**
	 * Any ID other than METRICS or IMPERIAL falls through to SI, so an unknown ID yields SI. A
	 * null ID throws NullPointerException from equals. Each call builds a new system, so callers
	 * may change it without affecting later calls.
	 */
	public static CMeasureSystem getMeasureSystem(String strSystemID) {
		CMeasureSystem objMeasureSystem;
		if (strSystemID.equals(METRICS)) {
			objMeasureSystem = new CMeasureSystem(METRICS);
			objMeasureSystem.setSystemName("Metrics");
			objMeasureSystem.setUnit(CDimension.TEMPERATURE.getKey(),"DegreesUnit");
			objMeasureSystem.setUnit(CDimension.POWER.getKey(),"KiloCalories");
			objMeasureSystem.setUnit(CDimension.SIZE.getKey(),CMillimeterUnit.KEY_MILLIMETER_UNIT);
			objMeasureSystem.setUnit(CDimension.DISTANCE.getKey(),CMeterUnit.KEY_METER_UNIT);
			objMeasureSystem.setUnit(CDimension.WEIGHT.getKey(),"KilogramUnit");
			objMeasureSystem.setUnit(CDimension.ENGINE_POWER.getKey(),"EngineHorsUnit");
			// The relations step may return a different object, so its result must be reassigned
			// rather than keeping the local system.
			objMeasureSystem = CDimensionRelations.getInstance().applyRelations(objMeasureSystem);		
		}
		else if (strSystemID.equals(IMPERIAL)) {
			objMeasureSystem = new CMeasureSystem(IMPERIAL);
			objMeasureSystem.setSystemName("Imperial");
			objMeasureSystem.setUnit(CDimension.TEMPERATURE.getKey(),"FahrenheitUnit");
			objMeasureSystem.setUnit(CDimension.POWER.getKey(),"BritishTermalUnit");
			objMeasureSystem.setUnit(CDimension.SIZE.getKey(),"InchUnit");
			objMeasureSystem.setUnit(CDimension.DISTANCE.getKey(),"FootUnit");
			objMeasureSystem.setUnit(CDimension.WEIGHT.getKey(),CPoundUnit.KEY_POUND_UNIT);
			objMeasureSystem.setUnit(CDimension.ENGINE_POWER.getKey(),"EngineHorsUnit");
			objMeasureSystem = CDimensionRelations.getInstance().applyRelations(objMeasureSystem);		
		}
		else {
			objMeasureSystem = new CMeasureSystem(SI);
			objMeasureSystem.setSystemName("Si");
			objMeasureSystem.setUnit(CDimension.TEMPERATURE.getKey(),"DegreesUnit");
			objMeasureSystem.setUnit(CDimension.POWER.getKey(),"KiloWatsUnit");
			objMeasureSystem.setUnit(CDimension.SIZE.getKey(),CMillimeterUnit.KEY_MILLIMETER_UNIT);
			objMeasureSystem.setUnit(CDimension.DISTANCE.getKey(),CMeterUnit.KEY_METER_UNIT);
			objMeasureSystem.setUnit(CDimension.WEIGHT.getKey(),"KilogramUnit");
			objMeasureSystem.setUnit(CDimension.ENGINE_POWER.getKey(),"EngineKiloWatsUnit");
			objMeasureSystem = CDimensionRelations.getInstance().applyRelations(objMeasureSystem);		
		}
		return objMeasureSystem;
	}
	/**
	 * Returns a new list on each call, in the order SI, METRICS, IMPERIAL.
	 */
	public static ArrayList getMeasureSystems() {
		ArrayList arrList = new ArrayList();
		arrList.add(SI);
		arrList.add(METRICS);
		arrList.add(IMPERIAL);
		return arrList;
	}
}
