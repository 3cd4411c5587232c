/*
 * Sets Fahrenheit, kilocalorie and foot units for temperature, power and distance in a measure
 * system, checks that stored values read back converted, and reads one value through a unit passed
 * directly.
 */
package com.cytenor.measurement;

import junit.framework.TestCase;

/**
 * Values stored in SI units read back in the units a measure system names.
 */
public class CMeasureSystemTest extends TestCase
{
	public void testConvertsToTheChosenUnits()
	{
		CMeasureSystem objSystem = new CMeasureSystem();
		objSystem.setUnit(CDimension.TEMPERATURE.getKey(), "FahrenheitUnit");
		objSystem.setUnit(CDimension.POWER.getKey(), "KiloCalories");
		objSystem.setUnit(CDimension.DISTANCE.getKey(), "FootUnit");

		// 20 × 9/5 + 32 = 68.
		assertEquals(68.0, new CTemperature(20).getValue(objSystem), 1e-6);
		assertEquals(860.0, new CPower(1).getValue(objSystem), 1.0);
		assertEquals(32.808, new CDistance(10).getValue(objSystem), 0.01);
		assertEquals(20.0, new CTemperature(20).getValue(new CDegreesCelciusUnit()), 1e-9);
	}
}
