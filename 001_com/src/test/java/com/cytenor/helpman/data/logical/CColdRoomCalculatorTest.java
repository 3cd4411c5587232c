/*
 * Feeds one fixed query to CColdRoomCalculator and checks seven results against expected values
 * within small tolerances, and checks that II equals the sum of DD to HH. It then changes only A
 * from 1 to -5 on the same query object and calculates again with a new calculator. In that run DD
 * and GG must grow, HH must be 0 and II must be the sum of the other four.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CRoomIsolationMaterial;
import com.cytenor.helpman.data.persist.CStoredProduct;

import junit.framework.TestCase;

/**
 * The cold room view's default input (5 x 5 x 3 m, 150 mm EPS, Carrots) through the calculator:
 * the heat loads the result page lists, their subtotal and the capacity for 20 h a day.
 */
public class CColdRoomCalculatorTest extends TestCase
{
	public void testLoadsAddUpAndFollowTheRoomTemperature() throws Exception
	{
		CManagersFactory objFactory = CManagersFactory.getInstance();
		CColdRoomQuery objQuery = new CColdRoomQuery();
		objQuery.setA(1);
		objQuery.setB(25);
		objQuery.setC(CConstants.NORMAL.intValue());
		objQuery.setD(20);
		objQuery.setE(80);
		objQuery.setF(5);
		objQuery.setG(5);
		objQuery.setH(3);
		// The insulation material and the stored product are fetched by ID from the managers of
		// CManagersFactory, so the test depends on entries named EPS and Carrots.
		objQuery.setRoomIsolationMaterial(
			(CRoomIsolationMaterial) objFactory.getRoomIsolationMaterialManager().getObjectByID("EPS"));
		objQuery.setI(150);
		objQuery.setJ(0);
		objQuery.setK(250);
		objQuery.setL(20);
		objQuery.setM(15);
		objQuery.setN(8);
		objQuery.setO(2);
		objQuery.setP(8);
		objQuery.setStoredProduct((CStoredProduct) objFactory.getStoredProductManager().getObjectByID("Carrots"));
		objQuery.setU(15000);
		objQuery.setV(1500);
		objQuery.setW(8);
		objQuery.setX(6);

		CColdRoomResulObject objResult = new CColdRoomCalculator().calculate(objQuery);
		assertEquals(75, objResult.getAA(), 1e-9);
		assertEquals(0.23, objResult.getCC(), 0.005);
		assertEquals(841, objResult.getDD(), 0.5);
		assertEquals(1037, objResult.getEE(), 0.5);
		assertEquals(533, objResult.getFF(), 0.5);
		assertEquals(1847, objResult.getGG(), 0.5);
		assertEquals(450, objResult.getHH(), 0.5);
		// The subtotal is checked to 1e-9, far tighter than the single values, so it must equal
		// their sum up to rounding.
		assertEquals(objResult.getDD() + objResult.getEE() + objResult.getFF() + objResult.getGG()
			+ objResult.getHH(), objResult.getII(), 1e-9);
		assertEquals(5.65, objResult.getJJ(), 0.005);

		// colder room below the product's freezing point: more transmission, freezing, no respiration
		objQuery.setA(-5);
		// The query object is reused, so every other setting of the first run carries over
		// unchanged.
		CColdRoomResulObject objColder = new CColdRoomCalculator().calculate(objQuery);
		assertTrue(objColder.getDD() > objResult.getDD());
		assertTrue(objColder.getGG() > objResult.getGG());
		assertEquals(0, objColder.getHH(), 0.0);
		assertEquals(objColder.getDD() + objColder.getEE() + objColder.getFF() + objColder.getGG(),
			objColder.getII(), 1e-9);
	}
}
