/*
 * Loads every row of the producttype table into the inherited m_mapProducts map, keyed by each
 * object's primary key. It then reads producttype_category to attach categories to those product
 * types and to record an application string for each product type and category pair.
 * loadPersistentObjects fills the map first and then calls loadCategories, because category rows
 * find their product type by looking up its producttype value in that map. The query methods walk
 * m_mapProducts, filter by category, application substring or coil material, and return ArrayLists
 * sorted by type name. createInstance hands out one shared manager object.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.CFinType;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.CProductTypeCategoryID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IProductTypeManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CProductTypeManager extends CBaseManager  implements IProductTypeManager  {

	//Columns of producttype table
	public static final String TABLE_NAME = "producttype";
	public static final String TABLE_NAME2 = "producttype_category";
	public static final String PRODUCT_TYPE_FIELD = "producttype";
	public static final String CATEGORY_FIELD = "category";
	public static final String APPLICATION_FIELD = "application";

	private static Debug debug = Debug.getDebug(CProductTypeManager.class);

	/**
	 * Set once by createInstance and returned on every later call.
	 */
	private static CProductTypeManager m_objInstance = null;


	
	/** Map with keys = CProductTypeCategoryID and values are string with value of Application. */
	protected Map m_mapProductTypeCategoryID;


	/**
	 * Constructor 
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	private CProductTypeManager() throws EFailure, EDBFailure {

	}
	
	/**
	 * Initialize object of this class
	 */
	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	} 


	/**
	 * An override method that is registered for particular object`table
	 */
	public String getTableName(){
		return TABLE_NAME;
	}

	/**
	 * Create drop object which type depends on table name
	 */
	protected IPersistentObject createObject() {
		return new CProductTypeImpl();
	}



	/**
	 * Compile Table producttype objects
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */     
	protected void loadPersistentObjects() throws EFailure, EDBFailure {   	 
		debug.trace("CProductTypeManager.loadPersistentObjects(). Table = " + getTableName());

		CDataBase objDataBase = CDataBase.getInstance();

		Connection objConnection = objDataBase.getConnection();
		try {
			Statement objStatement = objConnection.createStatement();

			ResultSet objRs = objStatement.executeQuery("select * from " + getTableName().toLowerCase());
			while (objRs.next()) {
				// createObject builds a CProductTypeImpl; the cast to IPersistentObjectImpl
				// exposes load(ResultSet).
				IPersistentObjectImpl objProductType = (IPersistentObjectImpl) createObject();
				objProductType.load(objRs);

				// Map.put means a later row with an equal primary key replaces the earlier object.
				m_mapProducts.put(objProductType.getPrimaryKey(), objProductType);
			}

			// This must follow the loop above, since loadCategories resolves each category row
			// against the product types already in m_mapProducts.
			loadCategories();
		}
		catch (SQLException e) {
			throw new EDBFailure("Cannot load information for product type from table = " + getTableName().toLowerCase() + ".\nNested exception is:", e);
		}
		finally {
			try {
				// Closing in finally releases the connection on success and on failure; a failed
				// close is only logged, so the original exception is not hidden.
				objConnection.close();
			} catch (SQLException e) {
				debug.warning("Cannot close a connection", e);
			}
		}
	}

	/**
	 * compile category Table objects
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	public void loadCategories() throws EFailure, EDBFailure {
		m_mapProductTypeCategoryID = new HashMap();
		String strTableName = TABLE_NAME2;
		debug.trace("CProductTypeManager.loadCategories(). Table = " + strTableName);

		CDataBase objDataBase = CDataBase.getInstance();

		Connection objConnection = objDataBase.getConnection();
		try {
			Statement objStatement = objConnection.createStatement();

			ResultSet objRs = objStatement.executeQuery("select * from " + strTableName.toLowerCase());
			while (objRs.next()) {
				String strProductType = objRs.getString("producttype");
				// The lookup key is the producttype string from the row, so a match needs the
				// stored primary key to equal that string.
				CProductTypeImpl objProductType = (CProductTypeImpl) (m_mapProducts.get(strProductType));
				// Category rows whose product type was not loaded are skipped with a warning and
				// record no application.
				if(objProductType == null) {
					debug.warning("Cannot load a categories for product type " + strProductType + ". There aren't any records in ProductTypes table" +
							"with this ProductType.");
					continue;
				}
				
				// loadCategory adds the category to the product type and returns its number, which
				// is reused as part of the application key.
				int nCategory = objProductType.loadCategory(objRs);
				
				//Store Application corresponding Product Type and Category in CProductTypeCategoryID object.
				String strApplication = objRs.getString("application"); 
				// A second row with the same product type and category overwrites the application
				// stored by the first.
				addProductTypeCategoryIDForApplication(strProductType, nCategory, strApplication);	
			}
		}
		catch (SQLException e) {
			throw new EDBFailure("Cannot load information for product type from table = " + strTableName.toLowerCase() + ".\nNested exception is:", e);
		}
		finally {
			try {
				objConnection.close();
			} catch (SQLException e) {
				debug.warning("Cannot close a connection", e);
			}
		}
	}
	
	protected void addProductTypeCategoryIDForApplication(String strProductType, int nCategory, String strApplication) {
		CProductTypeCategoryID objID = new CProductTypeCategoryID(strProductType, nCategory);
		m_mapProductTypeCategoryID.put(objID, strApplication);
	}


	/**
	 * Returns the single instance, creating it on first call
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */

	public static synchronized CProductTypeManager createInstance() throws EFailure, EDBFailure {
		// The check runs inside a synchronized method, so concurrent first calls still create only
		// one instance.
		if (m_objInstance == null) {
			m_objInstance = new CProductTypeManager();
		}
		return m_objInstance;
	}

	/**
	 * Resolves the category object by its Integer ID, then keeps each product type whose
	 * categories contain that object. An application stored for the pair filters the type out only
	 * when strApplication is non-null and not a substring of it. For example, with "AC,HP" stored,
	 * "HP" is found at index 3 and the type is kept, while "R" gives -1 and the type is skipped.
	 */
	public ArrayList getProductTypesByCategory(int nCategoryID, String strApplication) throws EFailure, EDBFailure {
		//return all product types in selected category
		ArrayList arrProductTypes = new ArrayList();
		CProductCategoryManager objCategoryManager = CProductCategoryManager.getInstance();
		try {
			// An unknown category ID raises ENotSuchDataObject, which is rethrown as EDBFailure
			// below.
			CProductCategory objProductCategory = (CProductCategory) objCategoryManager.getObjectByID(new Integer(nCategoryID));
			Iterator iterator = m_mapProducts.values().iterator();
			while(iterator.hasNext()){
				CProductType objProductType = (CProductType) iterator.next();
				String strProductTypeApplication = getApplication(objProductType.getType(), nCategoryID);
				// A null or empty stored application applies no application filter to this type.
				boolean bHavePA = (strProductTypeApplication != null && !("".equals(strProductTypeApplication)));// have product type Application;
				if(bHavePA && strApplication != null && strProductTypeApplication.indexOf(strApplication) == -1) continue;
				if(objProductType.getCategories().contains(objProductCategory)) arrProductTypes.add(objProductType);
			}
			Collections.sort(arrProductTypes, new CProductTypeComparator());
			return arrProductTypes;
		}
		catch (ENotSuchDataObject e){
			throw new EDBFailure(e);
		}
	}

	/**
	 * Narrows the sorted result of getProductTypesByCategory to fin types whose coil material ID
	 * equals nMaterialID. The list is walked in order, so the sort is kept.
	 */
	public ArrayList getProductTypes(int nCategoryID, int nMaterialID, String strApplication) throws EFailure, EDBFailure{
		//return all product types in selected category
		ArrayList arrProductTypes = new ArrayList();
		ArrayList arrFilteredByCategory = getProductTypesByCategory(nCategoryID, strApplication);
		for(Iterator iterator = arrFilteredByCategory.iterator(); iterator.hasNext();){
			CProductType objProductType = (CProductType)iterator.next();
			CFinType objFinType = objProductType.getFinType();
			if(objFinType.getCoilMaterial().getMaterialID() == nMaterialID){
				arrProductTypes.add(objProductType);
			}
		}
		return arrProductTypes;
	}

	/**
	 * Orders by getType() using String.compareTo, which is case-sensitive: "Z1" sorts before "a1".
	 */
	private class CProductTypeComparator implements Comparator {

		CProductTypeComparator() {}

		public int compare(Object o1, Object o2) {
			CProductType objProductType1 = (CProductType) o1;
			CProductType objProductType2 = (CProductType) o2;
			String strType1 = objProductType1.getType();
			String strType2 = objProductType2.getType();
			return strType1.compareTo(strType2);
		}
	}
	
	/**
	 * Returns the Application stored for a product type and category. 
	 * Applications are loaded from producttype_category table.
	 * @param strProductType
	 * @param nCategory
	 */
	protected String getApplication(String strProductType, int nCategory) {
		// Returns null when no category row recorded this pair.
		CProductTypeCategoryID objID = new CProductTypeCategoryID(strProductType, nCategory);
		String strApplication = (String) m_mapProductTypeCategoryID.get(objID);
		return strApplication;
	}
	
	/**
	 * Returns the live map, not a copy, so changes made by callers affect later getApplication
	 * lookups.
	 */
	public Map getProductTypeCategoryID(){
		return m_mapProductTypeCategoryID;
	}
	
	/**
	 * A product type is added if any of its categories has no application, or strApplication is
	 * null, or that category's application contains strApplication. A type with no categories is
	 * never added, because the inner loop never runs. For example, categories carrying "HP" and ""
	 * both pass for "AC", because the empty one applies no filter.
	 */
	public ArrayList getProductTypesByApplication(String strApplication){
		ArrayList arrProductTypes = new ArrayList();
		Iterator iterator = m_mapProducts.values().iterator();
		while(iterator.hasNext()){
			CProductType objProductType = (CProductType) iterator.next();
			boolean bAddProductType = false;
			boolean bHavePA = false;
			Set setCategories = objProductType.getCategories();
			for(Iterator iter = setCategories.iterator(); iter.hasNext();){
				CProductCategory objCategory = (CProductCategory) iter.next();
				String strProductTypeApplication = getApplication(objProductType.getType(), objCategory.getCategory());
				bHavePA = (strProductTypeApplication != null && !("".equals(strProductTypeApplication)));// have product type Application;
				if(!bHavePA || (strApplication == null)	|| (strProductTypeApplication.indexOf(strApplication) != -1)){
					//Should add this product type to resulting list
					bAddProductType = true;
					// One matching category is enough, so the rest are not checked.
					break;
				}
			}
			if(bAddProductType){
				arrProductTypes.add(objProductType);
			}
		}
		Collections.sort(arrProductTypes, new CProductTypeComparator());
		return arrProductTypes;
	}
}
