/*
 * Replaces the logical product of each dry cooler result with a clone whose product type is
 * swapped for a related dry cooler product type. The related type is found by scanning
 * product-type-to-product-type links for a type that belongs to the dry cooler category and lists
 * the source type. Matches are cached in a static map shared by all calls. If no link matches, the
 * product is kept as it is.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.CProductTypeToProductType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;
import com.cytenor.helpman.data.persist.IProductCategoryManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CDryCoolerResultCloner
{
	/**
	 * Caches a source product type to its related dry cooler type. Only found matches are stored,
	 * so a type with no match is rescanned on every call.
	 */
	private static Map s_mapProductTypesMap = new HashMap();

	/**
	 * Updates the list's elements in place and returns nothing. If a later element fails, the
	 * earlier ones have already been replaced.
	 */
	public static void cloneResultObjects( ArrayList arrProducts ) throws EFailure
	{
		ArrayList arrResults = new ArrayList();

		try
		{
			for ( Iterator iter = arrProducts.iterator(); iter.hasNext(); )
			{
				CDryCoolerResultObject objDryCoolerResultObject = (CDryCoolerResultObject)iter.next();
				ILogicalProduct objLogicalProduct = objDryCoolerResultObject.getLogicalProduct();
				objDryCoolerResultObject.setLogicalProduct( cloneLogicalProduct( objLogicalProduct ) );
			}
		}
		catch( ENotSuchDataObject e )
		{
			throw new EFailure( "Cannot find a product type HTD or HDTN.", e );
		}
		catch ( CloneNotSupportedException e )
		{
			throw new EFailure( "Cannot clone a CProduct object.", e );
		}
	}

	// returns a clone typed with the related dry cooler product type, or the product itself if none is found
	public static ILogicalProduct cloneLogicalProduct( ILogicalProduct objLogicalProduct ) throws
		EDBFailure,
		EFailure,
		ENotSuchDataObject,
		CloneNotSupportedException
	{
		// Expects the logical product's data object to be a CProduct. The cache is keyed by that
		// product's CProductType, relying on its equals and hashCode.
		CProduct objProduct = (CProduct)objLogicalProduct.getDataObject();
		CProductType objProductType = objProduct.getProductType();

		CProductType objRelatedProductType = (CProductType)s_mapProductTypesMap.get( objProductType );
		if ( objRelatedProductType == null )
		{

			CManagersFactory objFactory = CManagersFactory.getInstance();
			IProductCategoryManager objCatManager = objFactory.getProductCategoryManager();
			// Fetches the category whose ID is the dry cooler product code (5). Each candidate
			// type is tested for membership in it.
			CProductCategory objDryCoolerCat = (CProductCategory)objCatManager.getObjectByID( new Integer( CConstants.DRY_COOLER_PRODUCT ) );

			IProductTypeManager objPTManager = objFactory.getProductTypeManager();
			IPersistentObjectManager objPT2PTManager = objFactory.getProductTypeToProductTypeManager();

			// Takes the first link, in the map's iteration order, whose own type is in the dry
			// cooler category and whose related-type list contains the source type's name. That
			// match is then cached.
			Map mapObjects = objPT2PTManager.getAllPersitentObjects();
			for ( Iterator it = mapObjects.values().iterator(); it.hasNext(); )
			{
				CProductTypeToProductType objPT2PT = (CProductTypeToProductType)it.next();
				CProductType objPT = (CProductType)objPTManager.getObjectByID( objPT2PT.getProductType() );
				if ( objPT.getCategories().contains( objDryCoolerCat ) && objPT2PT.getRelatedProductTypes().contains( objProductType.getType() ) )
				{
					objRelatedProductType = objPT;
					s_mapProductTypesMap.put( objProductType, objRelatedProductType );
					break;
				}
			}

		}

		// With no related type found, the original logical product is returned unchanged, not a
		// clone.
		if( objRelatedProductType == null )
		{
			return objLogicalProduct;
		}

		String strRelatedProductType = objRelatedProductType.getType();
		// Both the type name and the type object on the clone are set, so the two agree. The
		// original product is left untouched.
		CProduct objClone = objProduct.cloneSelf();
		objClone.setType( strRelatedProductType );
		objClone.setProductType( objRelatedProductType );

		return new CLogicalProduct( objClone );
	}
}
