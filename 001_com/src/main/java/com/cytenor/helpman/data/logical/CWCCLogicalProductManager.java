/*
 * Keeps one CLogicalWCCondensor for each product that CWCCProductManager reports, built once when
 * the manager is constructed. filterProducts evaluates every wrapped product against a query and
 * gathers all results. It then passes the combined list through a shared CPriceFilter.
 * createInstance hands out one lazily created instance, though the public constructor still lets
 * callers build others.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.impl.CWCCProductManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CWCCLogicalProductManager
{
	private final static Debug debug = Debug.getDebug(CWCCLogicalProductManager.class);
	private List m_arrLogicalProducts = null;

	// Singleton instance
	private static CWCCLogicalProductManager m_objInstance = null;
	/**
	 * Static, so every instance of this manager shares one price filter.
	 */
	private static CPriceFilter m_objPriceFilter = new CPriceFilter();

	/**
	 * Default constructor
	 */
	public CWCCLogicalProductManager() throws EFailure, EDBFailure
	{
		initialize();
	}

	private void initialize() throws EFailure, EDBFailure
	{
		// The list is filled only here, so products that CWCCProductManager gains after
		// construction do not appear in this instance.
		m_arrLogicalProducts = new ArrayList();
		CWCCProductManager objProductManager = CWCCProductManager.getInstance();
		Collection objProducts = objProductManager.getProducts();
		Iterator iterator = objProducts.iterator();
		while (iterator.hasNext())
		{
			CWCCProduct objProduct = (CWCCProduct)iterator.next();
			CLogicalWCCondensor objLP = new CLogicalWCCondensor(objProduct);
			m_arrLogicalProducts.add(objLP);
		}
	}

	/**
	 * @return The instance of <class>CWCCLogicalProductManager</class>
	 */
	public synchronized static CWCCLogicalProductManager createInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null)
		{
			m_objInstance = new CWCCLogicalProductManager();
		}
		return m_objInstance;
	}

	public List filterProducts(CBaseQuery objQuery) throws EFailure
	{
		debug.trace("#################### Products size = " + m_arrLogicalProducts.size());
		ArrayList arrResult = new ArrayList();
		Iterator iterator = m_arrLogicalProducts.iterator();
		while (iterator.hasNext())
		{
			CLogicalWCCondensor element = (CLogicalWCCondensor)iterator.next();
			try
			{
				// The flag true is passed on every evaluation; one product may add zero, one or
				// several results to the combined list.
				List arrResults = element.evaluate(objQuery, true);
				arrResult.addAll(arrResults);
			}
			catch (ENotRequiredData data)
			{
				// Product is skipped without an error
			}
			catch (EDBFailure e)
			{
				// Database and general failures are logged and the loop goes on, so one failing
				// product does not stop the search.
				debug.failure(e);
			}
			catch (EFailure e)
			{
				debug.failure(e);
			}
		}

		// Filter prices
		arrResult = m_objPriceFilter.filter(arrResult);
		return arrResult;
	}

	public Collection getAllLogicalProducts()
	{
		// Returns the internal list itself, so a caller that changes it changes this manager's
		// product set.
		return m_arrLogicalProducts;
	}

}
