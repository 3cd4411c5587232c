/*
 * Runs hand-built product searches through the logical product manager and writes the matches to
 * the debug trace or the screen. The constructor loads the XML configuration into a shared
 * CEnvironment. Each search method hands that environment to a fresh CLPManagerFactory to get an
 * ILogicalProductManager. It then fills one query object (air cooler, air condenser,
 * CWGCoolerQuery or dry cooler) and calls filterProducts. The returned list is printed either by
 * casting each element to a concrete result type or through printProductsInfo. main builds one
 * instance and runs only the condenser search.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CProduct;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CUnitTest
{
	private static Debug debug = Debug.getDebug(CUnitTest.class);
	/**
	 * Configured in the constructor and handed to getProductManager by every search, so an
	 * instance is usable only after construction completes.
	 */
	protected CEnvironment m_objEnvironment = new CEnvironment();

	public CUnitTest()
	{
		// INIT ENVIRONMENT
		String strConfigFile = "/conf/helpman.conf";
		// Built before any search method can run, since each of them reads m_objEnvironment.
		CXMLConfigManager objXMLConfigManager = new CXMLConfigManager(strConfigFile);
		m_objEnvironment.setXMLConfigManager(objXMLConfigManager);
	}

	private void findACoolerProductLex() throws Exception
	{
		CAirCoolerQuery objQuery = new CAirCoolerQuery();
		// Raw Set of Double values; the query receives fin spacings 7 and 8, and because it is a
		// HashSet an added duplicate would collapse into one entry.
		Set setFins = new HashSet();
		setFins.add(new Double(7));
		setFins.add(new Double(8));
		objQuery.setSetFinSpacing(setFins);
		
		Set setProductTypes = new HashSet();
		// Restricts the search to the product type string LEX; the set holds plain Strings.
		setProductTypes.add("LEX");
		objQuery.setProductTypes(setProductTypes);
		objQuery.setCoilExecution(1);
		objQuery.setCapacity(3.8);
		
		objQuery.setAirTemperature(-16);
		objQuery.setEvaporatingTemperature(-25);
		objQuery.setTempType("DT1");
		
		objQuery.setRefrigerant("R404A");
		objQuery.setRefrigerantSystem("dx");
		objQuery.setMinCapacityTolerance(0.95);
		objQuery.setMaxCapacityTolerance(1.20);
		
		// A new factory and manager are obtained on each call; nothing is kept in this class
		// between searches apart from the environment.
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		// Raw ArrayList; each element is cast below to CAirCoolerResultObject, so any other
		// element type throws ClassCastException and ends the method.
		ArrayList arrResult = objLPManager.filterProducts(objQuery);
		debug.trace("#####################################");
		debug.trace("Products size = " + arrResult.size());

		// Print results
		Iterator iter = arrResult.iterator();
		while(iter.hasNext())
		{
			CAirCoolerResultObject element = (CAirCoolerResultObject)iter.next();
			CPrinter.printDataToScreen(element);
		}

	}

	/**
	 * Same flow as the LEX search but for THOR, with six fin spacings, capacity 6.0 and R22; its
	 * tolerance pair 0.8 to 1.20 is wider on the low side than the LEX pair 0.95 to 1.20.
	 */
	private void findACoolerProductThor() throws Exception
	{
		CAirCoolerQuery objQuery = new CAirCoolerQuery();
		Set setFins = new HashSet();
		setFins.add(new Double(2));
		setFins.add(new Double(4));
		setFins.add(new Double(7));
		setFins.add(new Double(8));
		setFins.add(new Double(10));
		setFins.add(new Double(12));
		objQuery.setSetFinSpacing(setFins);
		
		Set setProductTypes = new HashSet();
		setProductTypes.add("THOR");
		objQuery.setProductTypes(setProductTypes);
		objQuery.setCoilExecution(1);
		objQuery.setCapacity(6.0);
		
		objQuery.setAirTemperature(-24.0);
		objQuery.setEvaporatingTemperature(-30.0);
		objQuery.setTempType("DT1");
		
		objQuery.setRefrigerant("R22");
		objQuery.setRefrigerantSystem("dx");
		objQuery.setMinCapacityTolerance(0.8);
		objQuery.setMaxCapacityTolerance(1.20);
		
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		ArrayList arrResult = objLPManager.filterProducts(objQuery);
		debug.trace("#####################################");
		debug.trace("Products size = " + arrResult.size());

		// Print results
		Iterator iter = arrResult.iterator();
		while(iter.hasNext())
		{
			CAirCoolerResultObject element = (CAirCoolerResultObject)iter.next();
			CPrinter.printDataToScreen(element);
		}
	}


	/**
	 * Sets no product types and no temperature type, unlike the two searches above, and prints
	 * through printProductsInfo instead of CPrinter.
	 */
	private void findACoolerProduct2() throws Exception
	{
		CAirCoolerQuery objQuery = new CAirCoolerQuery();
		Set setFins = new HashSet();
		setFins.add(new Double(2));
		setFins.add(new Double(4));
		setFins.add(new Double(7));
		setFins.add(new Double(8));
		setFins.add(new Double(10));
		setFins.add(new Double(12));
		
		objQuery.setCoilExecution(1);
		objQuery.setSetFinSpacing(setFins);
		objQuery.setCapacity(12.0);
		objQuery.setAirTemperature(0);
		objQuery.setEvaporatingTemperature(-8);
		objQuery.setRefrigerant("R22");
		objQuery.setRefrigerantSystem("dx");
		objQuery.setMinCapacityTolerance(0.10);
		objQuery.setMaxCapacityTolerance(12.0);
		
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		ArrayList arrResult = objLPManager.filterProducts(objQuery);
		printProductsInfo(arrResult);

	}
	

	/**
	 * Builds one refrigerant section numbered 0 and attaches it through getSections().add, so this
	 * code needs getSections to return a list that accepts add; an unmodifiable list would throw
	 * here.
	 */
	private void findACondenserProduct() throws Exception
	{
		CRequestSectionData objSectinOne = new CRequestSectionData();
		objSectinOne.setCapacity(12.0);
		objSectinOne.setNumber(0);
		objSectinOne.setRefrigerant("R717");
		objSectinOne.setCondensingTemperature(40.0);
		
		CAirCondenserQuery objQuery = new CAirCondenserQuery();
		Set setProductTypes = new HashSet();
		setProductTypes.add("HTC");
		objQuery.setProductTypes(setProductTypes);
		objQuery.setAirTemperature(25.0);
		objQuery.setCoilExecution(1);
		objQuery.setHeightAboveSealevel(100.0);
		objQuery.getSections().add(objSectinOne);
		objQuery.setMinCapacityTolerance(0.10);
		objQuery.setMaxCapacityTolerance(12.0);
		objQuery.setCoilExecution(1);
		objQuery.setNoise(70);
		objQuery.setSoundLevelTolerance(100.0);
		objQuery.setDistanceToProduct(10.0);
		
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		ArrayList arrResult = objLPManager.filterProducts(objQuery);
		// Print results
		Iterator iter = arrResult.iterator();
		while(iter.hasNext())
		{
			// Casts to CAirCondResultObject, so this method expects filterProducts to return only
			// condenser results for a condenser query.
			CAirCondResultObject element = (CAirCondResultObject)iter.next();
			CPrinter.printDataToScreen(element);
		}

	}
	
	/**
	 * Fin spacings are added to the set returned by getFinSpacing instead of to a new set passed
	 * to a setter; they reach the query only if that getter returns the query's own set.
	 */
	private void findWGCoolerProduct2() throws Exception
	{
		CWGCoolerQuery objQuery = new CWGCoolerQuery();
		Set setProductTypes = new HashSet();
		setProductTypes.add("THOR1");
		objQuery.setProductTypes(setProductTypes);
		objQuery.setCapacity(11);
		objQuery.setAirTemperature(12.0);
		objQuery.setTempType("DT1");
		objQuery.setLiquid("water");
		objQuery.setLiquidConcentration(100);
		objQuery.setLiquidTempIn(2.0);
		objQuery.setLiquidTempOut(6.0);
		objQuery.setHumidity(85);
		objQuery.setMaxLiquidPressureDrop(90.0);
		objQuery.setCoilExecution(1);
		Set setFins = objQuery.getFinSpacing();
		setFins.add(new Double(2.0));
		setFins.add(new Double(4.0));
		setFins.add(new Double(7.0));
		setFins.add(new Double(8.0));
		setFins.add(new Double(10.0));
		setFins.add(new Double(12.0));
		objQuery.setMinCapacityTolerance(0.10);
		objQuery.setMaxCapacityTolerance(12.0);
		
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		ArrayList arrResult = objLPManager.filterProducts(objQuery);
		printProductsInfo(arrResult);
	}


	/**
	 * Dry cooler search with liquid entering at 40.0 and leaving at 25.0, a drop of 15, and no fin
	 * spacing set.
	 */
	private void findDryCoolerProduct() throws Exception
	{
		CDryCoolerQuery objQuery = new CDryCoolerQuery();
		Set setProductTypes = new HashSet();
		setProductTypes.add("HTD");
		objQuery.setProductTypes(setProductTypes);
		objQuery.setCapacity(100);
		objQuery.setAirTemperature(20.0);
		objQuery.setLiquid("water");
		objQuery.setLiquidConcentration(100);
		objQuery.setLiquidTempIn(40.0);
		objQuery.setLiquidTempOut(25.0);
		objQuery.setMaxLiquidPressureDrop(90.0);
		objQuery.setCoilExecution(1);
		
		objQuery.setMinCapacityTolerance(0.10);
		objQuery.setMaxCapacityTolerance(12.0);
		
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		ArrayList arrResult = objLPManager.filterProducts(objQuery);
		printProductsInfo(arrResult);
	}


	/**
	 * Expects every element to be a CBaseResultObject; it reads the stored CProduct through
	 * getLogicalProduct().getDataObject() and logs type, model and product capacity together with
	 * the three capacity figures held by the result.
	 */
	private void printProductsInfo(ArrayList arrResult)
	{
		debug.trace("#####################################");
		debug.trace("Products size = " + arrResult.size());
		Iterator iterator = arrResult.iterator();
		while (iterator.hasNext())
		{
			Object objRes = iterator.next();
			CBaseResultObject element = (CBaseResultObject)objRes;
			// A null logical product or data object would throw NullPointerException and stop the
			// rest of the printout.
			CProduct objProduct = element.getLogicalProduct().getDataObject();
			
			debug.trace(
				"Product type = " + objProduct.getProductType().getType() + 
				"-" + objProduct.getModel() +
				"##" + objProduct.getCapacity() + 
				"   Capacity factor" +element.getCapacityFactor() +
				" --- Real capacity" + element.getRealCapacity() +
				" --- Corrected RC" + element.getCorrectedCapacity()
			);
		}
	}

	/**
	 * Variant for lists of ILogicalProduct rather than result objects, as returned by
	 * getLogicalProductsByCategory; it logs only type, model and capacity.
	 */
	private void printProductsInfo1(ArrayList arrResult)
	{
		debug.trace("#####################################");
		debug.trace("Products size = " + arrResult.size());
		Iterator iterator = arrResult.iterator();
		while (iterator.hasNext())
		{
			ILogicalProduct element = (ILogicalProduct)iterator.next();
			CProduct objProduct = element.getDataObject();
			
			debug.trace(
				"Product type = " + objProduct.getProductType().getType() + 
				"-" + objProduct.getModel() +
				"##" + objProduct.getCapacity() 
			);
		}
	}

	/**
	 * Lists every product in the given category without applying any query; the category number
	 * goes straight to the manager.
	 */
	public void printAllProducts(int nProductCategory) throws Exception
	{
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		ArrayList arrResult = objLPManager.getLogicalProductsByCategory(nProductCategory);
		printProductsInfo1(arrResult);
	}


	public void checkEquals()
	{
		ArrayList arr1 = new ArrayList();
		ArrayList arr2 = new ArrayList();
		Integer obj1 = new Integer(1);
		Integer obj2 = new Integer(1);
		arr1.add(obj1);
		arr2.add(obj2);
	}

	/**
	 * Any exception from the search is printed and swallowed, so main returns normally even when
	 * the search fails.
	 */
	public static void main(String[] args)
	{
		CUnitTest objUnitTest = new CUnitTest();
		try
		{
			objUnitTest.findACondenserProduct();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
