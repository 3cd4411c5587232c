/*
 * Sets the spares discount to 0.75 through CDiscountsModule, picks LEX, 135, 400 V and ED in a
 * real CSparePartsSelectionQueryView, and clicks its first button to capture the query the view
 * sends to its listener. That query goes through CSparePartsSelectionCalculator, and the generated
 * details page must carry the part numbers with the discounted prices and no K-350 entry. The
 * environment gets the modules that the view, calculator and page read, and the original discounts
 * are written back in finally.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CContext;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.modules.CClientInfoModule;
import com.cytenor.helpman.application.modules.CDiscounts;
import com.cytenor.helpman.application.modules.CDiscountsModule;
import com.cytenor.helpman.application.modules.CSparePartsSelectionQueryView;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.application.modules.CUserMeasurementPrefModule;
import com.cytenor.helpman.application.modules.ISparePartsSelectionQueryListener;
import com.cytenor.helpman.templates.CSparePartsSelectionDetails;
import com.cytenor.helpman.templates.CTemplateOptions;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import junit.framework.TestCase;

/**
 * Spare parts as the view asks for them: the chosen model, voltage and defrost go through the
 * calculator to the details page, every part priced with the "spares" factor.
 */
public class CSparePartsSelectionCalculatorTest extends TestCase
{
	public void testPartsOfTheChosenModelAndVoltageWithTheSparesDiscount() throws Exception
	{
		CEnvironment objEnv = new CEnvironment();
		objEnv.setContext(new CContext());
		objEnv.setXMLConfigManager(new CXMLConfigManager("/conf/helpman.conf"));
		objEnv.addModule(new CSystemConfigManager(objEnv));
		objEnv.addModule(new CTranslationModule(objEnv));
		objEnv.addModule(new CUserMeasurementPrefModule(objEnv));
		objEnv.addModule(new CClientInfoModule(objEnv));
		CDiscountsModule objDiscountsModule = new CDiscountsModule(objEnv);
		objEnv.addModule(objDiscountsModule);
		// updateDiscounts saves helpman.conf, so the stored factors are put back at the end
		CDiscounts objStored = objDiscountsModule.getDiscounts();
		CDiscounts objDiscounts = objDiscountsModule.getDiscounts();
		objDiscounts.setDiscount("spares", new Double(0.75));
		objDiscountsModule.updateDiscounts(objDiscounts);
		try {
			checkParts(objEnv);
		}
		finally {
			objDiscountsModule.updateDiscounts(objStored);
		}
	}

	private static void checkParts(CEnvironment objEnv) throws Exception
	{
		CSparePartsSelectionQueryView objView = new CSparePartsSelectionQueryView(objEnv);
		List arrCombos = new ArrayList();
		List arrButtons = new ArrayList();
		// collect walks the component tree depth-first in the order getComponents returns, and the
		// combo indexes below rely on that order.
		collect(objView, arrCombos, arrButtons);
		// type, model, fin spacing, extension, voltage, defrost
		select((JComboBox) arrCombos.get(0), "LEX");
		select((JComboBox) arrCombos.get(1), "135");
		select((JComboBox) arrCombos.get(4), "400 V");
		select((JComboBox) arrCombos.get(5), "ED");
		// A one-slot array, because the anonymous listener can only write through a final local,
		// and it stays null if the click sends no query.
		final CSparePartsSelectionQuery[] arrQuery = new CSparePartsSelectionQuery[1];
		objView.setListener(new ISparePartsSelectionQueryListener() {
			public void handleQuery(CSparePartsSelectionQuery objQuery) {
				arrQuery[0] = objQuery;
			}
		});
		((AbstractButton) arrButtons.get(0)).doClick();

		CSparePartsSelectionResultObject objResult =
			new CSparePartsSelectionCalculator(objEnv).calculate(arrQuery[0]);
		// The result carries the spares factor that was set, so the page prices below are built
		// with it.
		assertEquals(0.75, objResult.getDiscount(), 0.0);
		String strPage = new CSparePartsSelectionDetails(objEnv, objResult).generate(new CTemplateOptions(), 0);

		// motor M-350 110.00, blade B-350 52.00, guard G-350 25.50, heaters E-LEX135 160.00
		assertTrue(strPage.indexOf("F400-350") >= 0);
		// Each price is the stored one times 0.75: 110.00 gives 82.50, 52.00 gives 39.00 and
		// 160.00 gives 120.00. The guard's 19.125 is not checked, only its part number, and
		// indexOf searches the whole page, so a price need not stand next to its part.
		assertTrue(strPage.indexOf("M-350") >= 0 && strPage.indexOf("82.50") >= 0);
		assertTrue(strPage.indexOf("B-350") >= 0 && strPage.indexOf("39.00") >= 0);
		assertTrue(strPage.indexOf("G-350") >= 0);
		assertTrue(strPage.indexOf("E-LEX135") >= 0 && strPage.indexOf("120.00") >= 0);
		// this fan has no damper, so no damper or mount block
		assertEquals(-1, strPage.indexOf("K-350"));
	}

	/**
	 * Combo boxes and buttons are collected and not searched further; any other container is
	 * descended into.
	 */
	private static void collect(Container objParent, List arrCombos, List arrButtons)
	{
		Component[] arrChildren = objParent.getComponents();
		for (int i = 0; i < arrChildren.length; i++) {
			if (arrChildren[i] instanceof JComboBox)
				arrCombos.add(arrChildren[i]);
			else if (arrChildren[i] instanceof AbstractButton)
				arrButtons.add(arrChildren[i]);
			else if (arrChildren[i] instanceof Container)
				collect((Container) arrChildren[i], arrCombos, arrButtons);
		}
	}

	/**
	 * Matches an item by its toString text and selects it, and a text the combo does not offer
	 * fails the test instead of leaving the old selection.
	 */
	private static void select(JComboBox objCombo, String strText)
	{
		for (int i = 0; i < objCombo.getItemCount(); i++) {
			if (objCombo.getItemAt(i).toString().equals(strText)) {
				objCombo.setSelectedIndex(i);
				return;
			}
		}
		fail(strText + " is not offered");
	}
}
