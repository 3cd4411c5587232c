/*
 * Runs the same air cooler search twice through the product manager, once with an empty CDiscounts
 * and once with a factor of 0.75 for LEX, and compares the first LEX result of each. The model and
 * the full price must match, the undiscounted net price must equal the full price, and the
 * discounted net price must be 0.75 times it, for example 750 for a full price of 1000.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.modules.CDiscounts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import junit.framework.TestCase;

/**
 * An air cooler search of the shipped catalogue, once with the default discounts and once with
 * a factor for LEX: the net prices of the LEX results follow the factor, the full prices stay.
 */
public class CDiscountNetPriceTest extends TestCase
{
	public void testDiscountFactorChangesTheNetPrice() throws Exception
	{
		CDiscounts objDiscounts = new CDiscounts();
		objDiscounts.setDiscount("LEX", new Double(0.75));
		CAirCoolerResultObject objPlain = firstLex(search(new CDiscounts()));
		CAirCoolerResultObject objDiscounted = firstLex(search(objDiscounts));

		assertEquals(objPlain.getModel(), objDiscounted.getModel());
		assertEquals(objPlain.getFullPrice(), objDiscounted.getFullPrice(), 1e-6);
		assertEquals(objPlain.getFullPrice(), objPlain.getNetPrice(), 1e-6);
		// A factor left out of CDiscounts counts as none here, as the plain net price equals the
		// full price.
		assertEquals(0.75 * objPlain.getFullPrice(), objDiscounted.getNetPrice(), 1e-6);
	}

	/**
	 * Each call builds its own environment from /conf/helpman.conf with a CSystemConfigManager
	 * module, so the two searches differ only in their discounts.
	 */
	private ArrayList search(CDiscounts objDiscounts) throws Exception
	{
		CAirCoolerQuery objQuery = new CAirCoolerQuery();
		// Fin spacings 4 and 7 and the types LEX and THOR are allowed; the LEX filter is applied
		// afterwards in firstLex.
		objQuery.setSetFinSpacing(new HashSet(Arrays.asList(new Double[] {new Double(4), new Double(7)})));
		objQuery.setProductTypes(new HashSet(Arrays.asList(new String[] {"LEX", "THOR"})));
		objQuery.setCoilExecution(1);
		objQuery.setCapacity(3.8);
		objQuery.setAirTemperature(-16);
		objQuery.setEvaporatingTemperature(-25);
		objQuery.setTempType("DT1");
		objQuery.setRefrigerant("R404A");
		objQuery.setRefrigerantSystem("dx");
		objQuery.setMinCapacityTolerance(0.93);
		objQuery.setMaxCapacityTolerance(1.2);
		objQuery.setSoundLevelTolerance(3);
		objQuery.setDiscounts(objDiscounts);

		CEnvironment objEnvironment = new CEnvironment();
		objEnvironment.setXMLConfigManager(new CXMLConfigManager("/conf/helpman.conf"));
		objEnvironment.addModule(new CSystemConfigManager(objEnvironment));
		return CLPManagerFactory.createInstance().getProductManager(objEnvironment).filterProducts(objQuery);
	}

	private CAirCoolerResultObject firstLex(ArrayList arrResults)
	{
		for (int i = 0; i < arrResults.size(); i++) {
			CAirCoolerResultObject objResult = (CAirCoolerResultObject) arrResults.get(i);
			// The first match in list order is taken, so both runs must list their results in the
			// same order for the model check to hold.
			if (objResult.getModel().startsWith("LEX")) {
				return objResult;
			}
		}
		// fail throws, so the null return is never reached, and a search with no LEX model stops
		// the test here.
		fail("no LEX result among " + arrResults.size());
		return null;
	}
}
