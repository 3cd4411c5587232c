/*
 * Wraps one persisted CProduct and evaluates it against a query. The query type is looked up as a
 * product category, and evaluation proceeds only if the product's type lists that category. The
 * work is handed to the singleton evaluator for that category, and each result is stamped with
 * this product and the category. The category 5 path also widens the query's product types with
 * related types before evaluating, then clones the results and re-prices them. Any other case
 * throws ENotRequiredData, which CLogicalProductManager treats as "skip this product".
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.CProductTypeToProductType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;
import com.cytenor.helpman.data.persist.IProductCategoryManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CLogicalProduct implements ILogicalProduct
{
	private static Debug debug = Debug.getDebug( CLogicalProduct.class );
	/**
	 * The wrapped product; evaluate reads it at call time, so a later setDataObject changes what
	 * is evaluated.
	 */
	protected CProduct m_objDelegate;

	/** Creates new CLogicalProduct */
	public CLogicalProduct( CProduct objDelegate )
	{
		m_objDelegate = objDelegate;
	}

	public CProduct getDataObject()
	{
		return m_objDelegate;
	}

	/** 
	 Evaluates whether the product satisfies the given query criteria, and returns
	 a list of CBaseResultObject objects, containing the product and results
	 of satisfactions between one product and the query
	 */
	public ArrayList evaluate( CBaseQuery objBaseQuery, boolean bValidate )
	throws EFailure, ENotRequiredData
	{
		CManagersFactory objFactory = CManagersFactory.getInstance();
		IProductCategoryManager objCategoryManager = objFactory.getProductCategoryManager();
		// The query type doubles as a category ID. If no category has that ID, the caller gets
		// EFailure rather than ENotRequiredData.
		int nCategory = objBaseQuery.getQueryType();
		CProductCategory objProductCategory;
		try
		{
			objProductCategory = (CProductCategory)objCategoryManager.getObjectByID( new Integer( nCategory ) );
		}
		catch( ENotSuchDataObject e )
		{
			throw new EFailure( e );
		}
		//check the product category
		Set setProductCategories = m_objDelegate.getProductType().getCategories();
		// Each branch needs both the matching query type and membership of that category in the
		// product type's categories. For example, query type 1 on a product whose type lists only
		// category 0 matches no branch and reaches the final throw.
		if( nCategory == 0 &&
		    setProductCategories.contains( objProductCategory ) )
		{
			CLogicalAirCooler objAirCooler =
			    CLogicalAirCooler.getInstance();
			ArrayList arrResults = objAirCooler.evaluate( objBaseQuery, m_objDelegate, bValidate );
			return addLogicalProduct( arrResults, objProductCategory );
		}
		//evaluate the Air Condenser
		else if( 1 == nCategory &&
		         setProductCategories.contains( objProductCategory ) )
		{
			CLogicalAirCondenser objAirCond = CLogicalAirCondenser.getInstance();
			ArrayList arrResults = objAirCond.evaluate( objBaseQuery, m_objDelegate, bValidate );
			return addLogicalProduct( arrResults, objProductCategory );
		}
		//evaluate the WG Cooler
		else if( 4 == nCategory && setProductCategories.contains( objProductCategory ) )
		{
			try
			{
				CLogicalWGCooler objWGCooler = CLogicalWGCooler.getInstance();
				ArrayList arrResults = objWGCooler.evaluate( objBaseQuery, m_objDelegate, bValidate );
				return addLogicalProduct( arrResults, objProductCategory );
			}
			catch ( ENotRequiredData e )
			{
				throw e;
			}
		}
		//evaluate Dry Cooler
		else if( 5 == nCategory )
		{
			CProductCategory objCondenserCategory;
			try
			{
				objCondenserCategory = (CProductCategory)objCategoryManager.getObjectByID( new Integer( 1 ) );
			}
			catch( ENotSuchDataObject e )
			{
				throw new EFailure( e );
			}
			if( setProductCategories.contains( objProductCategory ) ||
			    setProductCategories.contains( objCondenserCategory ) )
			{
				// This must run before the dry cooler evaluation, which reads the product types
				// from the query.
				addDryRelatedProductTypes( objBaseQuery );
				CLogicalDryCooler objDryCooler = CLogicalDryCooler.getInstance();
				ArrayList arrResults = objDryCooler.evaluate( objBaseQuery, m_objDelegate, bValidate );
				// The order is: stamp the results with this product and the category 5 object,
				// clone them, then evaluate net price. The list returned by the price step is the
				// one handed back.
				ArrayList arrResultsWithProduct = addLogicalProduct( arrResults, objProductCategory );
				CDryCoolerResultCloner.cloneResultObjects( arrResultsWithProduct );
				arrResultsWithProduct = objDryCooler.evaluateResultsNetPrice( objBaseQuery, arrResultsWithProduct, bValidate );
				return arrResultsWithProduct;
			}
		}
		// Reached for an unhandled query type, and also when the product's type lacks the required
		// category.
		throw new ENotRequiredData("Unknown query type. = " + nCategory );
	}


	/**
	 add all Product types related to the given one
	 */
	private void addDryRelatedProductTypes( CBaseQuery objBaseQuery ) throws EFailure
	{
		Set setProductTypes = objBaseQuery.getProductTypes();
		// The loop iterates over a copy because it adds to the original set while walking it. For
		// example, {A} with A related to B and C becomes {A, B, C}. Relations of B and C are not
		// followed, so expansion goes one level deep.
		Set setProductTypesCopy = new HashSet( setProductTypes );
		Iterator iter = setProductTypesCopy.iterator();
		while( iter.hasNext() )
		{
			String strProductType = (String)iter.next();
			try
			{
				CManagersFactory objFactory = CManagersFactory.getInstance();
				IPersistentObjectManager objManager = objFactory.getProductTypeToProductTypeManager();
				CProductTypeToProductType objTarget =
				    (CProductTypeToProductType)objManager.getObjectByID( strProductType );
				Iterator iter1 = objTarget.getRelatedProductTypes().iterator();
				while( iter1.hasNext() )
				{
					String strRelativePT = (String)iter1.next();
					setProductTypes.add( strRelativePT );
				}
			}
			catch( ENotSuchDataObject object )
			{
				// A product type with no mapping entry is left as it is, and the rest are still
				// processed.
				continue;
			}
		}
	}

	/**
	 * Sets the product and category on each result in place and returns the same list object.
	 */
	private ArrayList addLogicalProduct
	( ArrayList arrBaseResultObjects, CProductCategory objProductCategory )
	{
		for( Iterator iter = arrBaseResultObjects.iterator(); iter.hasNext(); )
		{
			CBaseResultObject element = ( CBaseResultObject ) iter.next();
			element.setLogicalProduct( this );
			element.setProductCategory( objProductCategory );
		}
		return arrBaseResultObjects;
	}
	
	public void setDataObject( CProduct delegate )
	{
		this.m_objDelegate = delegate;
	}

}
