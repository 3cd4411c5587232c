/*
 * Builds an environment with config, translation, measurement-preference, client-info and discount
 * modules, runs a real air-cooler search with it and makes the details of the first hit, as setUp
 * does before every test. One test generates both pages and checks two things: that each key named
 * in the two HTML templates is filled, and that capacity, model, reference, net price and sketch
 * image appear formatted. The other clicks the view's save button, answers the file chooser on the
 * event thread and compares the written file with both pages generated at scale 1.25.
 */
package com.cytenor.helpman.templates;

import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.CConstants;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CContext;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.modules.CClientInfoModule;
import com.cytenor.helpman.application.modules.CDiscountsModule;
import com.cytenor.helpman.application.modules.CProductDetailsView;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.application.modules.CUserMeasurementPrefModule;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CFrostThiknessData;
import com.cytenor.helpman.data.logical.CLPManagerFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * The details pages of an air cooler found by a search, made as the result table's double-click
 * makes them (needs a display for the save test).
 */
public class CProductDetailsTest extends TestCase
{
	private CEnvironment m_objEnvironment;
	/**
	 * The first product the search returns; the details and every expected value in the tests are
	 * read from it.
	 */
	private CBaseResultObject m_objResult;
	private IProductDetails m_objDetails;

	protected void setUp() throws Exception
	{
		m_objEnvironment = new CEnvironment();
		CContext objContext = new CContext();
		objContext.setProperty(CConstants.VERSION, "1.00");
		m_objEnvironment.setContext(objContext);
		m_objEnvironment.setXMLConfigManager(new CXMLConfigManager(CConstants.CONFIG_FILE_NAME));
		m_objEnvironment.addModule(new CSystemConfigManager(m_objEnvironment));
		m_objEnvironment.addModule(new CTranslationModule(m_objEnvironment));
		m_objEnvironment.addModule(new CUserMeasurementPrefModule(m_objEnvironment));
		m_objEnvironment.addModule(new CClientInfoModule(m_objEnvironment));
		m_objEnvironment.addModule(new CDiscountsModule(m_objEnvironment));

		CAirCoolerQuery objQuery = new CAirCoolerQuery();
		objQuery.setProductTypes(Collections.singleton("LEX"));
		objQuery.setSetFinSpacing(Collections.singleton(new Double(7)));
		objQuery.setCoilExecution(1);
		objQuery.setCapacity(3.8);
		objQuery.setAirTemperature(-16);
		objQuery.setEvaporatingTemperature(-25);
		objQuery.setTempType("DT1");
		objQuery.setRefrigerant("R404A");
		objQuery.setRefrigerantSystem("dx");
		objQuery.setHumidity(85);
		objQuery.setFanVoltage(com.cytenor.helpman.data.logical.CConstants.DEFAULT_VOLTAGE);
		objQuery.setFrostThiknessData(new CFrostThiknessData("No thickness", "helpman|application|air_cooler|frost_thickness|no", 0));
		objQuery.setMaxHeight(100000);
		objQuery.setMaxLength(100000);
		objQuery.setMinCapacityTolerance(0.93);
		objQuery.setMaxCapacityTolerance(1.2);
		// The discounts come from the module registered under "Discounts", so this must run after
		// the modules are added above.
		objQuery.setDiscounts(((CDiscountsModule) m_objEnvironment.getModule("Discounts")).getDiscounts());
		ArrayList arrResult = CLPManagerFactory.createInstance().getProductManager(m_objEnvironment).filterProducts(objQuery);
		// An empty result fails setUp, so both tests error instead of checking the details of
		// nothing.
		assertFalse("no air cooler found", arrResult.isEmpty());
		m_objResult = (CBaseResultObject) arrResult.get(0);
		m_objDetails = CProductDetailsFactory.getInstance().createProductDetails(m_objEnvironment, m_objResult);
	}

	public void testDetailsFillEveryPlaceholder() throws Exception
	{
		CTemplateOptions objOptions = new CTemplateOptions();
		objOptions.setReference("Ref-42");
		// Two pages for this product: index 0 is the details page, index 1 the drawing page.
		assertEquals(2, m_objDetails.getPageCount(objOptions));
		String strPage = m_objDetails.generate(objOptions, 0);
		assertFilled("/templates/AirCoolersProductDetails.html", strPage);
		NumberFormat objFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
		objFormat.setGroupingUsed(false);
		objFormat.setMaximumFractionDigits(1);
		// The price format is a copy, so it keeps English digits without grouping but always shows
		// two fraction digits, e.g. 1234.5 becomes "1234.50" while a capacity of 3.84 prints as
		// "3.8".
		NumberFormat objPrice = (NumberFormat) objFormat.clone();
		objPrice.setMinimumFractionDigits(2);
		objPrice.setMaximumFractionDigits(2);
		assertTrue(strPage.indexOf("&nbsp;" + objFormat.format(m_objResult.getRealCapacity()) + "<") > 0);
		// The model is expected after a space and before a hyphen in the page.
		assertTrue(strPage.indexOf(" " + m_objResult.getLogicalProduct().getDataObject().getModel() + "-") > 0);
		assertTrue(strPage.indexOf("Ref-42") > 0);
		// the price block
		assertTrue(strPage.indexOf("<b>" + objPrice.format(m_objResult.getNetPrice()) + "</b>") > 0);

		// the drawing page, with the picture of the product's sketch
		String strDrawing = m_objDetails.generate(objOptions, 1);
		assertFilled("/templates/DrawingTemplate.html", strDrawing);
		String strSketch = m_objResult.getLogicalProduct().getDataObject().getDrawingSketch();
		// The page is passed as the message so a failure shows what was generated.
		assertTrue(strDrawing, strDrawing.indexOf("/images/" + strSketch + ".gif\" width=\"440\"") > 0);
	}

	/**
	 * Every key the template names is in the details' map, and no placeholder is left.
	 */
	private void assertFilled(String strTemplate, String strPage) throws Exception
	{
		String strText = read(new InputStreamReader(getClass().getResourceAsStream(strTemplate)));
		// A key opens with "{", may carry "?" or "!", and runs over word characters, "|" and "-";
		// in "{?price|net}" the captured group is "price|net".
		Matcher objKeys = Pattern.compile("\\{[?!]?([\\w|-]+)").matcher(strText);
		while (objKeys.find()) {
			// The key map is reached through CBaseDetails, so the details made in setUp must be of
			// that type or the cast fails.
			assertTrue(objKeys.group(1), ((CBaseDetails) m_objDetails).getMap().containsKey(objKeys.group(1)));
		}
		// Any brace pair with no "<", ">" or "}" inside counts as a placeholder left unfilled.
		assertFalse(strPage, Pattern.compile("\\{[^}<>]*\\}").matcher(strPage).find());
	}

	public void testSaveWritesThePages() throws Exception
	{
		final CProductDetailsView objView = new CProductDetailsView(m_objEnvironment, m_objDetails);
		// createTempFile makes the file; deleting it keeps just a unique name for the chooser.
		final File objFile = File.createTempFile("details", "");
		objFile.delete();
		// The test expects the view to write the chosen name with ".html" added, so this file, not
		// objFile, is read and removed at exit.
		final File objSaved = new File(objFile.getPath() + ".html");
		objSaved.deleteOnExit();
		// Save is the first toolbar button; it waits in the modal file chooser
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((AbstractButton) findComponent(objView.getComponent(), AbstractButton.class)).doClick();
			}
		});
		JFileChooser objChooser = null;
		// Polls for up to 100 rounds of 100 ms, about ten seconds, until a showing window holds a
		// file chooser.
		for (int i = 0; i < 100 && objChooser == null; i++) {
			Thread.sleep(100);
			Window[] arrWindows = Window.getWindows();
			for (int j = 0; j < arrWindows.length; j++) {
				if (arrWindows[j].isShowing()) {
					objChooser = (JFileChooser) findComponent(arrWindows[j], JFileChooser.class);
				}
			}
		}
		assertNotNull("no file chooser", objChooser);
		final JFileChooser objFinalChooser = objChooser;
		// Setting the file and approving run on the event thread; approval ends the modal dialog
		// and lets the save go on.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				objFinalChooser.setSelectedFile(objFile);
				objFinalChooser.approveSelection();
			}
		});
		// An empty task queued behind the approval returns only after the events already waiting
		// have run, so the file is written before it is read.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });

		String strSaved = read(new InputStreamReader(new FileInputStream(objSaved), "utf-8"));
		// the view shows 125 %, with price and drawing
		CTemplateOptions objOptions = new CTemplateOptions();
		objOptions.setScale(1.25);
		assertTrue(strSaved.startsWith("<html>"));
		// The saved file must hold page 0 and page 1 at scale 1.25, joined by a line break tag.
		assertTrue(strSaved.indexOf(m_objDetails.generate(objOptions, 0) + "\n<br>\n" + m_objDetails.generate(objOptions, 1)) > 0);
	}

	private static String read(Reader objReader) throws Exception
	{
		StringBuffer objBuf = new StringBuffer();
		char[] arrChars = new char[4096];
		// read returns -1 at the end of input, which ends the loop; the reader is closed
		// afterwards.
		for (int n; (n = objReader.read(arrChars)) > 0;) {
			objBuf.append(arrChars, 0, n);
		}
		objReader.close();
		return objBuf.toString();
	}

	/**
	 * Depth-first search: the component itself if it is of the class, else the first match among
	 * its children in their order, else null.
	 */
	private static Component findComponent(Component objComponent, Class objClass)
	{
		if (objClass.isInstance(objComponent)) {
			return objComponent;
		}
		if (objComponent instanceof Container) {
			Component[] arrChildren = ((Container) objComponent).getComponents();
			for (int i = 0; i < arrChildren.length; i++) {
				Component objFound = findComponent(arrChildren[i], objClass);
				if (objFound != null) {
					return objFound;
				}
			}
		}
		return null;
	}
}
