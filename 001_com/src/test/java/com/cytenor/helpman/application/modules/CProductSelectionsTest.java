/*
 * Runs each product selection as Search does and checks what comes back. setUp rebuilds one shared
 * CEnvironment before every test, with a root frame in its context, the XML configuration and a
 * fixed set of modules. Each test gets a query view from a selection module, fills its Swing
 * fields through reflection and then either calls search, which turns the view into a query and
 * filters products through the logical product manager, or checks a single value. The helpers
 * reach fields by their private names, so renaming a field breaks the tests only when they run.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.helpman.application.CConstants;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CContext;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IQueryView;
import com.cytenor.helpman.application.modules.vce.CVCESelectionModule;
import com.cytenor.helpman.data.logical.CAirCondResultObject;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CLPManagerFactory;
import com.cytenor.helpman.data.logical.CVCEQuery;
import com.cytenor.helpman.data.logical.CWGCalcValues;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;
import com.cytenor.helpman.data.logical.IWGCoolerResultObject;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.IOptionsFanInfoManager;
import com.cytenor.measurement.CAirFlow;
import com.cytenor.measurement.CAirFlowCubicFootUnit;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CFahrenheitUnit;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CTemperature;
import com.cytenor.swing.sortedtable.ISortedColumn;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;

import junit.framework.TestCase;

/**
 * The four selections as Search runs them (needs a display): the module's query view filled with
 * the README example, getQuery(true), then CLogicalProductManager.filterProducts, which ends with
 * CPriceFilter. Every product found lies within the capacity tolerances and the price band.
 */
public class CProductSelectionsTest extends TestCase
{
	/**
	 * Rebuilt by setUp before every test, so no module state or unit setting carries over from one
	 * test to the next.
	 */
	private CEnvironment m_objEnv;

	protected void setUp() throws Exception
	{
		m_objEnv = new CEnvironment();
		CContext objContext = new CContext();
		// A real JFrame is stored under ROOT_FRAME_ID, which is why these tests need a display and
		// cannot run headless.
		objContext.setProperty(CConstants.ROOT_FRAME_ID, new JFrame());
		m_objEnv.setContext(objContext);
		m_objEnv.setXMLConfigManager(new CXMLConfigManager(CConstants.CONFIG_FILE_NAME));
		m_objEnv.addModule(new CSystemConfigManager(m_objEnv));
		m_objEnv.addModule(new CTranslationModule(m_objEnv));
		m_objEnv.addModule(new CUserMeasurementPrefModule(m_objEnv));
		m_objEnv.addModule(new CSelectionRestDetailsModul(m_objEnv));
		m_objEnv.addModule(new CDiscountsModule(m_objEnv));
		m_objEnv.addModule(new CRootModule());
	}

	public void testAirCoolers() throws Exception
	{
		IQueryView objView = new CAirCoolerSelectionModule().getQueryView(m_objEnv);
		// tickAll runs before the values are set, so that every enabled product-type and
		// fin-spacing box is ticked when getQuery(true) reads the form.
		tickAll((Container) objView);
		set(objView, "m_objTextCapacity", 3.8);
		set(objView, "m_objTextAirTemp", -16.0);
		set(objView, "m_objTextEvaporationTemp", -25.0);
		search(objView);
	}

	public void testAirCooledCondensers() throws Exception
	{
		CAirCondQueryView objView = (CAirCondQueryView) new CAirCondSelectionModule().getQueryView(m_objEnv);
		// The condenser view keeps its sections in a list, and only the first one gets a capacity
		// and a temperature.
		Object objSection = ((ArrayList) field(objView, "m_arrSections")).get(0);
		set(objSection, "m_objCapacity", 20.0);
		set(objSection, "m_objTemperature", 45.0);
		set(objView, "m_objTextAirTemp", 30.0);
		search(objView);
	}

	/** The condensers' air volume and air-off columns in cfm and °F, as their headers say. */
	public void testAirCooledCondenserColumnsInImperialUnits() throws Exception
	{
		// The air-flow and temperature units are changed before the module and view are built, and
		// the expected strings below are computed from this same objSystem.
		CMeasureSystem objSystem = ((CUserMeasurementPrefModule) m_objEnv.getModule("user_module")).getMeasureSystem();
		objSystem.setUnit(CDimension.AIR_FLOW.getKey(), CAirFlowCubicFootUnit.KEY_UNIT);
		objSystem.setUnit(CDimension.TEMPERATURE.getKey(), CFahrenheitUnit.KEY_FAHRENHEIT_UNIT);
		CAirCondSelectionModule objModule = new CAirCondSelectionModule();
		CAirCondQueryView objView = (CAirCondQueryView) objModule.getQueryView(m_objEnv);
		Object objSection = ((ArrayList) field(objView, "m_arrSections")).get(0);
		set(objSection, "m_objCapacity", 20.0);
		set(objSection, "m_objTemperature", 45.0);
		set(objView, "m_objTextAirTemp", 30.0);
		// Filters directly instead of calling search; get(0) throws IndexOutOfBoundsException if
		// no condenser is found.
		CAirCondResultObject objResult = (CAirCondResultObject) CLPManagerFactory.createInstance()
			.getProductManager(m_objEnv).filterProducts(objView.getQuery(true)).get(0);
		CFloatToString objFormat = new CFloatToString(((CTranslationModule) m_objEnv.getModule("resource_module")).getLocale());
		ISortedColumn[] arrColumns = objModule.getColumnModel(m_objEnv).getSortedColumns();
		for (int i = 0; i < arrColumns.length; i++) {
			// Columns are matched by the suffix of their name key and any other column is skipped.
			// Air volume is expected with 2 decimals, while air-off uses float2string's default.
			String strKey = ((CDefaultColumn) arrColumns[i]).getColumnNameKey();
			if (strKey.endsWith("product_air_volume"))
				assertEquals(objFormat.float2string(new CAirFlow(objResult.getLogicalProduct().getDataObject().getAirVolume()).getValue(objSystem), 2),
					arrColumns[i].getColumnValue(objResult));
			if (strKey.endsWith("product_air_off"))
				assertEquals(objFormat.float2string(new CTemperature(objResult.getTa2()).getValue(objSystem)),
					arrColumns[i].getColumnValue(objResult));
		}
	}

	public void testWaterGlycolCoolers() throws Exception
	{
		CWGCoolerQueryView objView = (CWGCoolerQueryView) new CWGCoolerSelectionModule().getQueryView(m_objEnv);
		tickAll(objView);
		// The liquid is chosen by its item in the combo box, so the item must exist under exactly
		// this name.
		objView.m_objLiquids.setSelectedItem("Water");
		set(objView, "m_objTextCapacity", 11.0);
		search(objView);
	}

	/** No circuit count of the water/glycol example runs the liquid slower than the minimum velocity. */
	public void testWaterGlycolCircuitsKeepTheMinimumVelocity() throws Exception
	{
		CWGCoolerQueryView objView = (CWGCoolerQueryView) new CWGCoolerSelectionModule().getQueryView(m_objEnv);
		tickAll(objView);
		objView.m_objLiquids.setSelectedItem("Water");
		set(objView, "m_objTextCapacity", 11.0);
		// Reuses search, so the capacity and price checks run before the velocity check.
		ArrayList arrResults = search(objView);
		for (int i = 0; i < arrResults.size(); i++) {
			IWGCoolerResultObject objResult = (IWGCoolerResultObject) arrResults.get(i);
			CWGCalcValues objCalc = objResult.getCalcValues();
			// Velocity per circuit is VELO_circ1 divided by CIRC_POSS; for example 1.2 over 2
			// circuits gives 0.6, which passes against a minimum of 0.5.
			assertTrue(objCalc.getVELO_circ1() / objCalc.getCIRC_POSS() >= objResult.getProgConst().getVEL_wmin());
		}
	}

	public void testDryCoolers() throws Exception
	{
		// No tickAll here: the dry-cooler search runs with the form's checkbox defaults.
		IQueryView objView = new CDryCoolerSelectionModule().getQueryView(m_objEnv);
		set(objView, "m_objTextCapacity", 50.0);
		set(objView, "m_objTextLiquidTempIn", 45.0);
		set(objView, "m_objTextLiquidTempOut", 40.0);
		set(objView, "m_objTextAirTemp", 30.0);
		search(objView);
	}

	/** The FSC option of a fan with no FSC row takes FSC's own default, even after FRH's. */
	public void testFanOptionFallsBackToTheDefaultOfItsCode() throws Exception
	{
		IOptionsFanInfoManager objManager = CManagersFactory.getInstance().getOptionsFanInfoManager();
		// The FRH default is looked up first so that the FSC lookup runs after it, which is the
		// order the method comment describes.
		assertEquals(45.0, objManager.getDefaultOptionInfo("FRH").getPrice(), 0);
		assertEquals(160.0, objManager.getOptionInfo("FSC", 500).getPrice(), 0);
	}

	/** A cleared pressure drop field: the query keeps the last value the field accepted. */
	public void testClearedPressureDropKeepsItsValue() throws Exception
	{
		CWGCoolerQueryView objView = (CWGCoolerQueryView) new CWGCoolerSelectionModule().getQueryView(m_objEnv);
		((JFormattedTextField) field(objView, "m_objTextLiquidPressure")).setText("");
		assertEquals(90.0, ((CWGCoolerQuery) objView.getQuery(false)).getMaxLiquidPressureDrop(), 0);
	}

	/** The VCE form as it opens: its query holds the default counts and liquid. */
	public void testVCEDefaultQuery() throws Exception
	{
		// A fresh view with nothing filled in, so the query holds only what the form starts with.
		CVCEQuery objQuery = (CVCEQuery) new CVCESelectionModule().getQueryView(m_objEnv).getQuery(false);
		assertEquals(1, objQuery.getNumberOfCircuits());
		assertEquals("Water", objQuery.getLiquidDescriptor().getName());
	}

	/**
	 * A liquid outlet temperature below the inlet of a water/glycol cooler: no query comes out,
	 * only the translated line that Search shows.
	 */
	public void testOutletBelowInletIsRejected() throws Exception
	{
		IQueryView objView = new CWGCoolerSelectionModule().getQueryView(m_objEnv);
		tickAll((Container) objView);
		set(objView, "m_objTextLiquidTempOut", 1.0);
		try {
			objView.getQuery(true);
			fail("no validation error");
		}
		catch (EInvalidParameters e) {
			// Only the first invalid parameter is checked, so which error is compared depends on
			// the collection's iteration order.
			EInvalidParameter objError = (EInvalidParameter) e.getInvalidParameters().iterator().next();
			CTranslationModule objTransl = (CTranslationModule) m_objEnv.getModule("resource_module");
			assertEquals("The liquid outlet temperature must lie between 3.0 and 10.0.",
				objError.generateMessage(objTransl.getTranslator()));
		}
	}

	/** An air humidity with a fraction is refused, not cut to a whole percent. */
	public void testHumidityWithFractionIsRefused() throws Exception
	{
		JFormattedTextField objHumidity = (JFormattedTextField) field(new CAirCoolerSelectionModule().getQueryView(m_objEnv), "m_objTextHumidity");
		// commitEdit must throw ParseException; if the text is accepted, fail reports the value it
		// was parsed to.
		objHumidity.setText("85.5");
		try {
			objHumidity.commitEdit();
			fail("85.5 taken as " + objHumidity.getValue());
		}
		catch (ParseException e) {
		}
	}

	/** A custom liquid's freezing point below zero, as typed in its dialog, is taken. */
	public void testCustomLiquidTakesAFreezingPointBelowZero() throws Exception
	{
		JFormattedTextField objField = (JFormattedTextField) field(new CCustomRefrigeranDetails(m_objEnv), "m_objFreezingPoint");
		// The text is parsed by the field's formatter through commitEdit, just as typing in the
		// dialog would be.
		objField.setText("-20");
		objField.commitEdit();
		assertEquals(-20.0, ((Double) objField.getValue()).doubleValue(), 0.0);
	}

	/**
	 * getQuery(true) is the same call Search makes, and it can throw EInvalidParameters before any
	 * filtering happens.
	 */
	private ArrayList search(IQueryView objView) throws Exception
	{
		CBaseQuery objQuery = objView.getQuery(true);
		ArrayList arrResults = CLPManagerFactory.createInstance().getProductManager(m_objEnv).filterProducts(objQuery);
		assertFalse(arrResults.isEmpty());
		// Starts at Double.MAX_VALUE; the list is known to be non-empty here, so at least one real
		// price replaces it.
		double nCheapest = Double.MAX_VALUE;
		for (int i = 0; i < arrResults.size(); i++) {
			nCheapest = Math.min(nCheapest, ((CBaseResultObject) arrResults.get(i)).getNetPrice());
		}
		for (int i = 0; i < arrResults.size(); i++) {
			CBaseResultObject objResult = (CBaseResultObject) arrResults.get(i);
			double nFactor = objResult.getCapacityFactor();
			// Every capacity factor must lie inside the query's own tolerance range, with both
			// ends included.
			assertTrue(nFactor + " too small", nFactor >= objQuery.getMinCapacityTolerance());
			assertTrue(nFactor + " too big", nFactor <= objQuery.getMaxCapacityTolerance());
			// Price band: with a cheapest net price of 1000, no result may cost more than 2000.
			assertTrue(objResult.getNetPrice() <= 2 * nCheapest);
		}
		return arrResults;
	}

	/** Ticks the product types, then the fin spacings that they enable. */
	private static void tickAll(Container objParent)
	{
		// Recursion is depth-first. A JCheckBox is also a Container, but the first branch matches
		// it, so the method never descends into a checkbox.
		Component[] arrChildren = objParent.getComponents();
		for (int i = 0; i < arrChildren.length; i++) {
			if (arrChildren[i] instanceof JCheckBox) {
				JCheckBox objBox = (JCheckBox) arrChildren[i];
				// Disabled and already ticked boxes are skipped, so running it twice unticks
				// nothing. doClick fires the action listeners as a user click would, which is what
				// enables the boxes that depend on it.
				if (objBox.isEnabled() && !objBox.isSelected())
					objBox.doClick();
			}
			else if (arrChildren[i] instanceof Container)
				tickAll((Container) arrChildren[i]);
		}
	}

	/**
	 * setValue bypasses text parsing, so the formatter never sees these numbers.
	 */
	private static void set(Object objForm, String strField, double nValue) throws Exception
	{
		((JFormattedTextField) field(objForm, strField)).setValue(new Double(nValue));
	}

	private static Object field(Object objForm, String strField) throws Exception
	{
		// getDeclaredField searches only the runtime class itself, so a field declared in a
		// superclass or renamed throws NoSuchFieldException.
		Field objField = objForm.getClass().getDeclaredField(strField);
		// The form fields are private and cannot be read without setAccessible.
		objField.setAccessible(true);
		return objField.get(objForm);
	}
}
