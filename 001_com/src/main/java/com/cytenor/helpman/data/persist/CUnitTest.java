/*
 * Hand-run checks that exercise the persistent data managers and write what they load to the debug
 * trace or standard output. The constructor must run first: it loads the XML configuration into
 * the shared environment, which later supplies the application name through CSystemConfigManager.
 * Each check fetches a manager, asks it for one record or list, and prints selected fields. A
 * failed lookup surfaces as an exception to the caller. Only the product-type relation check runs
 * from main.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.impl.CCircHtcManager;
import com.cytenor.helpman.data.persist.impl.CCircPossManager;
import com.cytenor.helpman.data.persist.impl.CConnCuLiquidConstManager;
import com.cytenor.helpman.data.persist.impl.CConnStLiquidConstManager;
import com.cytenor.helpman.data.persist.impl.CFinSpecConstManager;
import com.cytenor.helpman.data.persist.impl.CFinTypeConstManager;
import com.cytenor.helpman.data.persist.impl.COptionManager;
import com.cytenor.helpman.data.persist.impl.CProductManager;
import com.cytenor.helpman.data.persist.impl.CProgConstManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Manual checks of the persistent data managers.
 */
public class CUnitTest
{
	private static Debug debug = Debug.getDebug(CUnitTest.class);

	/**
	 * Shared by the option and product checks, which read the application name from it.
	 */
	protected CEnvironment m_objEnvironment = new CEnvironment();

	public CUnitTest()
	{
		// Every check that needs the application name depends on this configuration being set in
		// the environment first.
		String strConfigFile = "/conf/helpman.conf";
		
		// Constructing config.
		CXMLConfigManager objXMLConfigManager = new CXMLConfigManager(strConfigFile);

		// Setting Environment XMLConfigMananger.
		m_objEnvironment.setXMLConfigManager(objXMLConfigManager);
	}


	public void loadProduct() throws Exception
	{
		CProductManager objInst = CProductManager.getInstance();

		// Reports how many objects the product manager holds, which shows the load completed.
		debug.trace("loadProduct() -- SUCCESS. Products size = " + objInst.getAllPersitentObjects().size());
	}


	public void checkFinSpecConst() throws Exception
	{
		CFinSpecConstManager objManager = CFinSpecConstManager.getInstance();
		// The returned constant is discarded, so reaching the trace only means the lookup did not
		// throw.
		objManager.getFinSpecConst("TC", 2.25);
		
		debug.trace("checkFinSpecConst() -- SUCCESS.");
	}

	public void checkFinTypeConst(String strFinType) throws Exception
	{
		CFinTypeConstManager objManager = CFinTypeConstManager.getInstance();
		CFinTypeConst objConst = objManager.getFinTypeConst(strFinType);

		// Prints the six constants joined by "--".
		debug.trace("checkFinTypeConst() -- SUCCESS.---"  
					+ objConst.getConduct() + "--" 
					+ objConst.getRHf1() + "--" 
					+ objConst.getRHf2() + "--" 
					+ objConst.getRHf3() + "--" 
					+ objConst.getCH() + "--" 
					+ objConst.getCL());
	}

	public void checkCircConst(int nVertTubeCount) throws Exception
	{
		CCircPossManager objManager = CCircPossManager.getInstance();
		CCircPoss objConst = objManager.getCircPoss(nVertTubeCount);

		// Prints the possibilities held for the given vertical tube count.
		debug.trace("Posibility = " + objConst.getPosibilities());
	}


	public void checkCircHtc(int nVertTubeCount) throws Exception
	{
		CCircHtcManager objManager = CCircHtcManager.getInstance();
		CCircHtc objConst = objManager.getCircHtc(nVertTubeCount);

		debug.trace("Posibility = " + objConst.getPosibilities());
	}

	public void checkProgConst() throws Exception
	{
		// Unlike the other checks, this one obtains its manager through createInstance rather than
		// getInstance.
		CProgConstManager objManager = CProgConstManager.createInstance();
		CProgConst objConst = objManager.getProgConst();

		// Reads the minimum straight from the field, which is allowed because this class shares
		// the package. VEL_smax is not printed.
		debug.trace(objConst.getDP_TOL() + "--" +
					objConst.getQVQT_max() + "--" +
					objConst.m_nQVQT_min + "--" +
					objConst.getVEL_wmax() + "--" +
					objConst.getVEL_wmin());
	}


	public void checkConnCu(double nConnSize) throws Exception
	{
		CConnCuLiquidConstManager objManager = CConnCuLiquidConstManager.getInstance();
		// The size is passed straight through as the lookup value, and the result's size and
		// maximum flow are printed.
		CConnCuLiquidConst objConst = objManager.getConnCuLiquidConst(nConnSize);

		debug.trace(objConst.getConnSize() + "--" +
					objConst.getMaxFlow());
	}


	public void checkConnSt(double nConnSize) throws Exception
	{
		CConnStLiquidConstManager objManager = CConnStLiquidConstManager.getInstance();
		CConnStLiquidConst objConst = objManager.getConnStLiquidConst(nConnSize);

		debug.trace(objConst.getConnSize() + "--" +
						objConst.getMaxFlow());
	}


	public void checkOptions() throws Exception
	{
		COptionManager objManager = COptionManager.getInstance();
		// Loads options for category 0 under the configured application name. Only this list is
		// printed.
		ArrayList arrOptions = objManager.getOptionsByCategory(0, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
		objManager.getOptionsByCategory(1, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());

		printOptions(arrOptions);

	}


	private void printOptions(ArrayList arrOptions)
	{
		debug.trace("Options size" + arrOptions.size());
		Iterator iterator = arrOptions.iterator();
		while (iterator.hasNext())
		{
			// Every element must be a COption, or this cast throws.
			COption element = (COption) iterator.next();
			debug.trace("Option = " + element.getOprionCode() + " ProductTypes = " + element.getSetProductTypes());
		}
	}




	private void testCloneable(String strProductType) throws Exception
	{
		CManagersFactory objFactory = CManagersFactory.getInstance(); 
		ArrayList arrProducts = objFactory.getProductManager().getProductsByType(strProductType, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
		// With no products of this type, nothing is printed.
		if(arrProducts.size() > 0)
		{
			CProduct objProduct = (CProduct) arrProducts.get(0);
			// The original and the clone are printed by the same routine between banner lines, so
			// their fields can be compared side by side.
			CProduct objClone = objProduct.cloneSelf();
			
			System.out.println("REALLLLLLLLLLLLLLLLLLLLLLLL");
			printProductData(objProduct);
			System.out.println("REALLLLLLLLLLLLLLLLLLLLLLLL");
			
			System.out.println("CLONEEEEEEEEEEEEEEEEEEEEEEE");
			printProductData(objClone);
			System.out.println("CLONEEEEEEEEEEEEEEEEEEEEEEE");				
		}
	}


	private void printProductData(CProduct objClone)
	{
		System.out.println("Type = " + objClone.getProductType().getType());
		System.out.println("Model = " + objClone.getModel());
		System.out.println("FinType = " + objClone.getProductType().getFinType().getFinType());
		System.out.println("Material = " + objClone.getProductType().getFinType().getCoilMaterial().getMaterialID());
		// Only the first category the set's iterator yields is printed.
		if(objClone.getProductType().getCategories().size() > 0)
		{
			CProductCategory objCategory = (CProductCategory) objClone.getProductType().getCategories().iterator().next();
			System.out.println("Category 1 = " + objCategory.getCategory());
			System.out.println("CategoryType = " + objCategory.getProductCategoryType().getCategoryType());
		}
		System.out.println("AirDirection = " + objClone.getAirDirection().getAirDirection());
		System.out.println("AirVelocity = " + objClone.getAirVelocity().getAirVelocity());
		// A product without this fan prints "No" instead of a code.
		System.out.println("Fan230 = " + (objClone.getCFan_230() != null ? objClone.getCFan_230().getFanCode() : "No"));
		System.out.println("Fan400 = " + (objClone.getCFan_400() != null ? objClone.getCFan_400().getFanCode() : "No"));
		System.out.println("ProductGeometric Ai = " + objClone.getGeometricData().getAi());		
	}

	
	private void checkPT2PT(String strProductType) throws Exception
	{
		CManagersFactory objFactory = CManagersFactory.getInstance(); 
		IPersistentObjectManager objManager = objFactory.getProductTypeToProductTypeManager();
		// The product type string itself is the lookup ID, and the cast assumes this manager
		// returns relation records.
		CProductTypeToProductType objTarget = (CProductTypeToProductType) objManager.getObjectByID(strProductType);
		
		System.out.println(new StringBuffer("ProductType = ").append(strProductType).toString());
		// Prints each related type on its own line.
		for(Iterator iter = objTarget.getRelatedProductTypes().iterator(); iter.hasNext();)
		{
			String element = (String) iter.next();
			System.out.println(new StringBuffer("ReletedProductType = ").append(element).toString());
		}
	}


	public static void main(String[] args)
	{
		CUnitTest objUnitTest = new CUnitTest();
		try
		{
			// Only this check runs. Any exception from it is printed as a stack trace, and main
			// then returns normally.
			objUnitTest.checkPT2PT("HTD");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
}
