/*
 * Single access point that hands out the persistence managers. Each getter calls a static
 * getInstance or createInstance method on one manager implementation and returns it typed by its
 * interface, so callers depend only on the interfaces. The factory keeps no state besides its own
 * instance, and any EFailure or EDBFailure raised while a manager is obtained passes straight to
 * the caller. Whether repeated calls yield the same manager object is decided by each manager
 * class, not here.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.impl.CAirCondPossCircManager;
import com.cytenor.helpman.data.persist.impl.CAirVelocityManager;
import com.cytenor.helpman.data.persist.impl.CCapCorConstantManager;
import com.cytenor.helpman.data.persist.impl.CCircHtcManager;
import com.cytenor.helpman.data.persist.impl.CCircPossManager;
import com.cytenor.helpman.data.persist.impl.CCircuitSpecManager;
import com.cytenor.helpman.data.persist.impl.CCircuitsConstantManager;
import com.cytenor.helpman.data.persist.impl.CCoilMaterialManager;
import com.cytenor.helpman.data.persist.impl.CConnByMaterialManager;
import com.cytenor.helpman.data.persist.impl.CConnCuLiquidConstManager;
import com.cytenor.helpman.data.persist.impl.CConnStLiquidConstManager;
import com.cytenor.helpman.data.persist.impl.CConnectionConstantManager;
import com.cytenor.helpman.data.persist.impl.CDistributorConstManager;
import com.cytenor.helpman.data.persist.impl.CExtraPriceManager;
import com.cytenor.helpman.data.persist.impl.CFinSpacingManager;
import com.cytenor.helpman.data.persist.impl.CFinSpecConstManager;
import com.cytenor.helpman.data.persist.impl.CFinTypeConstManager;
import com.cytenor.helpman.data.persist.impl.CLibraryLiquidRefrConstManager;
import com.cytenor.helpman.data.persist.impl.COptionManager;
import com.cytenor.helpman.data.persist.impl.COptionsConnectionInfoManager;
import com.cytenor.helpman.data.persist.impl.COptionsElectricalInfoManager;
import com.cytenor.helpman.data.persist.impl.COptionsFanInfoManager;
import com.cytenor.helpman.data.persist.impl.COptionsUnitInfoManager;
import com.cytenor.helpman.data.persist.impl.CProductCategoryManager;
import com.cytenor.helpman.data.persist.impl.CProductManager;
import com.cytenor.helpman.data.persist.impl.CProductTypeManager;
import com.cytenor.helpman.data.persist.impl.CProductTypeToProductTypeManager;
import com.cytenor.helpman.data.persist.impl.CProgConstManager;
import com.cytenor.helpman.data.persist.impl.CRefrigerantConstantManager;
import com.cytenor.helpman.data.persist.impl.CRefrigerantManager;
import com.cytenor.helpman.data.persist.impl.CRefrigerantSystemManager;
import com.cytenor.helpman.data.persist.impl.CRefrigerantToMaterialManager;
import com.cytenor.helpman.data.persist.impl.CRoomIsolationMaterialManager;
import com.cytenor.helpman.data.persist.impl.CStoredProductManager;
import com.cytenor.helpman.data.persist.impl.CWGExtraCircuitPriceManager;

public class CManagersFactory
{
	private static CManagersFactory m_objInstance = null;

	/*
	 * Constructor
	 */
	private CManagersFactory() {}

	/*
	 * Static method getInstance
	 * Return singleton instance
	 */
	public static CManagersFactory getInstance()
	{
		// Created on first call; the private constructor keeps other code from making further
		// instances.
		if (m_objInstance == null)
		{
			m_objInstance = new CManagersFactory(); 
		}
		return m_objInstance;
	}

	/*
	 * Method getProductManager
	 */ 
	public IProductManager getProductManager() throws EFailure, EDBFailure
	{
		// Failures from obtaining the product manager are not caught here; they propagate as
		// EFailure or EDBFailure.
		return CProductManager.getInstance();
	}

	/*
	 * Method getCapCorConstantManager
	 */
	public ICCConstManager getCapCorConstantManager()
	throws EFailure, EDBFailure
	{
		// The getter name and the interface name differ; callers receive ICCConstManager backed by
		// CCapCorConstantManager.
		return CCapCorConstantManager.getInstance();
	}

	/*
	 * Method getRefrigerantConstManager
	 */
	public IRefrigerantConstManager getRefrigerantConstManager()
	throws EFailure, EDBFailure
	{
		// Obtained through createInstance rather than getInstance, as are the Refrigerant,
		// RefrigerantSystem, ProgConst, ProductType and RefrigerantToMaterial managers.
		return CRefrigerantConstantManager.createInstance();
	}

	/*
	 * Method getCircuitsConstantManager
	 */
	public ICircuitsConstantManager getCircuitsConstantManager()
	throws EFailure, EDBFailure
	{
		// Callers typed on ICircuitsConstantManager are unaffected if the implementation class
		// named here is changed.
		return CCircuitsConstantManager.getInstance();
	}

	/*
	 * Method getConnectionConstantManager
	 */
	public IConnectionConstantManager getConnectionConstantManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CConnectionConstantManager.getInstance with no argument, so the manager
		// needs no input from the factory.
		return CConnectionConstantManager.getInstance();
	}

	/*
	 * Method getRefrigerantManager
	 */
	public IRefrigerantManager getRefrigerantManager()
	throws EFailure, EDBFailure
	{
		// createInstance is called on every request; whether it returns a new or a shared object
		// is up to CRefrigerantManager.
		return CRefrigerantManager.createInstance();
	}

	/*
	 * Method getRefrigerantSystemManager
	 */
	public IRefrigerantSystemManager getRefrigerantSystemManager()
	throws EFailure, EDBFailure
	{
		// Same createInstance route as the refrigerant manager, returned as
		// IRefrigerantSystemManager.
		return CRefrigerantSystemManager.createInstance();
	}

	/*
	 * Method getFinSpecConstManager
	 */
	public IFinSpecConstManager getFinSpecConstManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CFinSpecConstManager.getInstance; nothing is cached in the factory between
		// calls.
		return CFinSpecConstManager.getInstance();
	}

	/*
	 * Method getFinTypeConstManager
	 */
	public IFinTypeConstManager getFinTypeConstManager()
	throws EFailure, EDBFailure
	{
		// Returned through IFinTypeConstManager, so callers see only that interface's methods of
		// CFinTypeConstManager.
		return CFinTypeConstManager.getInstance();
	}

	/*
	 * Method getCircPossManager
	 */
	public ICircPossManager getCircPossManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CCircPossManager.getInstance; exceptions from it are declared here, not
		// handled.
		return CCircPossManager.getInstance();
	}

	/*
	 * Method getCircHtcManager
	 */
	public ICircHtcManager getCircHtcManager()
	throws EFailure, EDBFailure
	{
		// Returned as ICircHtcManager; the factory adds no wrapping around the manager.
		return CCircHtcManager.getInstance();
	}

	/*
	 * Method getProgConstManager
	 */
	public IProgConstManager getProgConstManager()
	throws EFailure, EDBFailure
	{
		// Another createInstance route; CProgConstManager decides whether each call yields a fresh
		// manager.
		return CProgConstManager.createInstance();
	}

	/*
	 * Method getConnStLiquidConstManager
	 */
	public IConnStLiquidConstManager getConnStLiquidConstManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CConnStLiquidConstManager.getInstance and returns it through
		// IConnStLiquidConstManager.
		return CConnStLiquidConstManager.getInstance();
	}

	/*
	 * Method getConnCuLiquidConstManager
	 */
	public IConnCuLiquidConstManager getConnCuLiquidConstManager()
	throws EFailure, EDBFailure
	{
		// Counterpart of the previous getter, backed by CConnCuLiquidConstManager instead of
		// CConnStLiquidConstManager.
		return CConnCuLiquidConstManager.getInstance();
	}

	/*
	 * Method getOptionManager
	 */
	public IOptionManager getOptionManager()
	throws EFailure, EDBFailure
	{
		// Delegates to COptionManager.getInstance and returns it as IOptionManager.
		return COptionManager.getInstance();
	}

	/*
	 * Method getCoilMaterialManager
	 */
	public ICoilMaterialManager getCoilMaterialManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CCoilMaterialManager.getInstance; failures propagate unchanged.
		return CCoilMaterialManager.getInstance();
	}

	/*
	 * Method getProductTypeManager
	 */
	public IProductTypeManager getProductTypeManager()
	throws EFailure, EDBFailure
	{
		// Uses createInstance, like the refrigerant managers, rather than getInstance.
		return CProductTypeManager.createInstance();
	}

	/*
	 * Method getProductCategoryManager
	 */
	public IProductCategoryManager getProductCategoryManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CProductCategoryManager.getInstance and returns it as
		// IProductCategoryManager.
		return CProductCategoryManager.getInstance();
	}

	/*
	 * Method getCircuitSpecManager
	 */
	public ICircuitSpecManager getCircuitSpecManager()
	throws EFailure, EDBFailure
	{
		// Returns whatever CCircuitSpecManager.getInstance gives, null included, with no checks.
		return CCircuitSpecManager.getInstance();
	}

	/*
	 * Method getDistributorConstManager
	 */
	public IDistributorConstManager getDistributorConstManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CDistributorConstManager.getInstance and returns it as
		// IDistributorConstManager.
		return CDistributorConstManager.getInstance();
	}

	/*
	 * Method getRefrigerantToMaterialManager
	 */
	public IRefrigerantToMaterialManager getRefrigerantToMaterialManager()
	throws EFailure, EDBFailure
	{
		// Uses createInstance; the returned IRefrigerantToMaterialManager comes from
		// CRefrigerantToMaterialManager.
		return CRefrigerantToMaterialManager.createInstance();
	}
	/*
	 * Method getConnByMaterialManager
	 */
	public IConnByMaterialManager getConnByMaterialManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CConnByMaterialManager.getInstance and returns it as
		// IConnByMaterialManager.
		return CConnByMaterialManager.getInstance();
	}
	/*
	 * Method getFinSpacingManager
	 */
	public IFinSpacingManager getFinSpacingManager()
	throws EFailure, EDBFailure
	{
		// Delegates to CFinSpacingManager.getInstance and returns it as IFinSpacingManager.
		return CFinSpacingManager.getInstance();
	}
	/*
	 * Method getOptionsConnectionInfoManager
	 */
	public IOptionsConnectionInfoManager getOptionsConnectionInfoManager()
	throws EFailure, EDBFailure
	{
		// This and the three options info getters after it share one pattern: each calls
		// getInstance on its own COptions...InfoManager class.
		return COptionsConnectionInfoManager.getInstance();
	}
	/*
	 * Method getOptionsElectricalInfoManager
	 */
	public IOptionsElectricalInfoManager getOptionsElectricalInfoManager()
	throws EFailure, EDBFailure
	{
		// Electrical info variant of the options info managers.
		return COptionsElectricalInfoManager.getInstance();
	}
	/*
	 * Method getOptionsFanInfoManager
	 */
	public IOptionsFanInfoManager getOptionsFanInfoManager()
	throws EFailure, EDBFailure
	{
		// Fan info variant of the options info managers.
		return COptionsFanInfoManager.getInstance();
	}
	/*
	 * Method getOptionsUnitInfoManager
	 */
	public IOptionsUnitInfoManager getOptionsUnitInfoManager()
	throws EFailure, EDBFailure
	{
		// Unit info variant of the options info managers.
		return COptionsUnitInfoManager.getInstance();
	}

	/*
	 * Method getRoomIsolationMaterialManager
	 */
	public IPersistentObjectManager getRoomIsolationMaterialManager() throws EFailure, EDBFailure 
	{
		// Typed only as the general IPersistentObjectManager, so callers get no room isolation
		// specific methods through this getter.
		return CRoomIsolationMaterialManager.getInstance();
	}
	/*
	 * Method getStoredProductManager
	 */
	public IStoredProductManager getStoredProductManager() throws EFailure, EDBFailure 
	{
		// Delegates to CStoredProductManager.getInstance and returns it as IStoredProductManager.
		return CStoredProductManager.getInstance();
	}

	/*
	 * Method getLiquidRefrConstManager
	 */
	public ILiquidRefrConstManager getLiquidRefrConstManager() 
	{
		// The only manager getter here that declares no checked exceptions, so callers need no
		// EFailure or EDBFailure handling for it.
		return CLibraryLiquidRefrConstManager.getInstance();
	}


	/*
	 * Method getProductTypeToProductTypeManager
	 */
	public IPersistentObjectManager getProductTypeToProductTypeManager()
		throws EFailure, EDBFailure
	{
		// Also typed as the general IPersistentObjectManager, like the room isolation, air
		// velocity, extra price and WG extra circuit price getters.
		return CProductTypeToProductTypeManager.getInstance();
	}

    /*
     * Method getAirVelocityManager
     */
    public IPersistentObjectManager getAirVelocityManager()
        throws EFailure, EDBFailure
    {
        // Returns the general IPersistentObjectManager interface backed by CAirVelocityManager.
        return CAirVelocityManager.getInstance();
    }

	/*
	 * Method getExtraPriceManager
	 */
	public IPersistentObjectManager getExtraPriceManager()
		throws EFailure, EDBFailure
	{
		// Returns the general IPersistentObjectManager interface backed by CExtraPriceManager.
		return CExtraPriceManager.getInstance();
	}
	/*
	 * Method getWGExtraCircuitPriceManager
	 */
	public IPersistentObjectManager getWGExtraCircuitPriceManager()
		throws EFailure, EDBFailure
	{
		// Returns the general IPersistentObjectManager interface backed by
		// CWGExtraCircuitPriceManager.
		return CWGExtraCircuitPriceManager.getInstance();
	}
    /*
     * Method getAirCondPossCircManager
     */
    public IAirCondPossibleCircManager getAirCondPossCircManager()
        throws EFailure, EDBFailure
    {
        // The getter name and the interface name differ: callers receive
        // IAirCondPossibleCircManager backed by CAirCondPossCircManager.
        return CAirCondPossCircManager.getInstance();
    }
}
