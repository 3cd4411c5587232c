/*
 * Keeps one CLogicalProduct for each persisted product of the configured application, loaded once
 * when the instance is built and shared through createInstance. filterProducts evaluates every
 * product against a query, collecting the results and skipping products that do not apply or that
 * fail, then runs the merged list through a shared price filter. The category and type lookups
 * scan the same in-memory list, so products stored after loading are not seen.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IProductManager;
import com.cytenor.helpman.data.persist.impl.CProductCategoryManager;

import java.util.ArrayList;
import java.util.Iterator;

public class CLogicalProductManager implements ILogicalProductManager
{
	private static Debug debug = Debug.getDebug( CLogicalProductManager.class );
	private static CLogicalProductManager m_objInstance = null;
	/**
	 * A static field, so the price filter is shared by every instance of this class.
	 */
	private static CPriceFilter m_objPriceFilter = new CPriceFilter();

	private ArrayList m_arrLogicalProducts;
	private CEnvironment m_objEnvironment;

	public CLogicalProductManager( CEnvironment objEnvironment )
	throws EFailure, EDBFailure
	{
		m_objEnvironment = objEnvironment;
		// Loads the products immediately; a storage failure aborts construction.
		initialize();
	}


	private void initialize()
	throws EFailure, EDBFailure
	{
		m_arrLogicalProducts = new ArrayList();
		CManagersFactory objFactory = CManagersFactory.getInstance();
		IProductManager objProductManager = objFactory.getProductManager();
		// The application name from the system configuration for this environment selects which
		// products are loaded.
		ArrayList arrProducts =
		    objProductManager.getProducts( CSystemConfigManager.getInstance( m_objEnvironment ).getApplicationName() );
		for( Iterator iterator = arrProducts.iterator(); iterator.hasNext(); )
		{
			CProduct objProduct = (CProduct)iterator.next();
			CLogicalProduct objLP = new CLogicalProduct( objProduct );
			m_arrLogicalProducts.add( objLP );
		}
	}


	/** 
	 background data are taken from the manager of products,
	 in cooperation with the given class attributes.
	 */
	public synchronized static CLogicalProductManager
	createInstance( CEnvironment objEnvironment )
	throws EFailure, EDBFailure
	{
		// Only the first call's environment is used. Later calls return the existing instance
		// whatever argument they pass.
		if( m_objInstance == null )
		{
			m_objInstance = new CLogicalProductManager( objEnvironment );
		}
		return m_objInstance;
	}

	public ArrayList filterProducts( CBaseQuery objQuery )
	throws EFailure
	{
		debug.trace( "#################### Products size = " + m_arrLogicalProducts.size() );
		ArrayList arrResult = new ArrayList();
		for( Iterator iterator = m_arrLogicalProducts.iterator(); iterator.hasNext(); )
		{
			ILogicalProduct element = (ILogicalProduct)iterator.next();
			try
			{
				// Validation is always requested here.
				ArrayList arrResults = element.evaluate( objQuery, true );
				arrResult.addAll( arrResults );
			}
			catch( ENotRequiredData data )
			{
				// ENotRequiredData means this product does not serve the query type, so it is
				// skipped without logging.
				continue;
			}
			catch( EDBFailure e )
			{
				debug.failure( e );
				continue;
			}
			catch( EFailure e )
			{
				// Once logged, the loop moves on to the next product just as in the EDBFailure
				// case, so one failing product does not stop the rest.
				debug.failure( e );
			}
		}
		// The filter is applied once, to the combined results of all products.
		arrResult = m_objPriceFilter.filter( arrResult );
		return arrResult;
	}

	public ArrayList getAllLogicalProducts()
	{
		// Returns the internal list itself, so a caller's changes affect later filtering and
		// lookups.
		return m_arrLogicalProducts;
	}

	public ArrayList getLogicalProductsByCategory( int nCategory )
	throws EFailure, EDBFailure
	{
		ArrayList arrProducts = new ArrayList();
		CProductCategoryManager objCategoryManager = CProductCategoryManager.getInstance();
		CProductCategory objProductCategory;
		try
		{
			// A missing category surfaces as EDBFailure here, whereas evaluate reports it as
			// EFailure.
			objProductCategory = (CProductCategory)objCategoryManager.getObjectByID( new Integer( nCategory ) );
		}
		catch( ENotSuchDataObject e )
		{
			throw new EDBFailure( e );
		}
		for( Iterator iterator = m_arrLogicalProducts.iterator(); iterator.hasNext(); )
		{
			ILogicalProduct objProduct = (ILogicalProduct)iterator.next();
			if( objProduct.getDataObject().getProductType().getCategories().contains( objProductCategory ) )
			{
				arrProducts.add( objProduct );
			}
		}
		return arrProducts;
	}

	public ArrayList getLogicalProductsByType( String strType )
	throws EFailure, EDBFailure
	{
		ArrayList arrProducts = new ArrayList();
		for( Iterator iterator = m_arrLogicalProducts.iterator(); iterator.hasNext(); )
		{
			ILogicalProduct objProduct = (ILogicalProduct)iterator.next();
			// Requires an exact equals match of the product's type against the given string.
			if( objProduct.getDataObject().getType().equals( strType ) )
			{
				arrProducts.add( objProduct );
			}
		}
		return arrProducts;
	}
}
