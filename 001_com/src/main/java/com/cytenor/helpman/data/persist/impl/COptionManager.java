/*
 * Loads every option together with its product types, exclusions and requirements into memory,
 * then answers lookups by category and by product type from cached lists. initialize() creates the
 * caches and the inherited m_mapProducts before loadPersistentObjects() runs, because the load
 * writes straight into that map. Options come from an inner join, so an option with no
 * option_producttype row is never loaded, and exclude or required rows that name it are skipped
 * with a warning. Both cache maps grow on demand and are never cleared here, so results reflect
 * the data as loaded at construction.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.IOptionManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class COptionManager extends CBaseManager implements IOptionManager {

	public static final String TABLE_NAME = "options";
	public static final String TABLE_NAME1 = "option_producttype";
	public static final String TABLE_NAME2 = "option_exclude";
	public static final String TABLE_NAME3 = "option_required";
	
    protected static final String OPTION_CODE1 = "optioncode1"; 
    protected static final String OPTION_CODE2 = "optioncode2";

	private static COptionManager m_objInstance = null;
	
	private static Debug debug = Debug.getDebug(COptionManager.class);
	
	/**
	 * Cache from the key "category|application" to the ArrayList built by getOptionsByCategory().
	 */
	private Map m_mapByCategories;
	/**
	 * Cache from product type to the options whose product types contain it; an unmatched type is
	 * cached as an empty list.
	 */
	private Map m_mapByProductTypes;

	private COptionManager() throws EFailure, EDBFailure {
		super();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected IPersistentObject createObject() {
		return new COptionImpl();
	}

	protected void initialize() throws EFailure, EDBFailure {
		
		m_mapByCategories = new HashMap();
		m_mapByProductTypes = new HashMap();
		m_mapProducts = new TreeMap();
		loadPersistentObjects();
	}
	
	protected void loadPersistentObjects() throws EFailure, EDBFailure {
		
		debug.trace(new StringBuffer("COptionManager.loadPersistentObjects(). Table = ").append(getTableName()).toString());
		
		CDataBase objDataBase = CDataBase.getInstance();      
		Connection objConnection = objDataBase.getConnection();
		try {
			String strQuery = "select * from options,option_producttype where option_producttype.optioncode=options.code";
			debug.trace(new StringBuffer("Query = ").append(strQuery).toString());
			Statement objStatement = objConnection.createStatement();
			ResultSet objRs = objStatement.executeQuery(strQuery);
			
			String strOprionCode;
			COptionImpl objOptionImpl;
			Object objDataObject;
			
			// one row per option/product type pair: create the option once, then collect its product types
			while (objRs.next()) {
				strOprionCode = objRs.getString("code");
				// This lookup by the row's code only finds an earlier option if getPrimaryKey()
				// returns that same code, since the option is stored under getPrimaryKey().
				objDataObject = m_mapProducts.get(strOprionCode);
				if(objDataObject == null) {
					objOptionImpl = (COptionImpl)createObject();
					objOptionImpl.setOprionCode(strOprionCode);
					objOptionImpl.load(objRs);
					objOptionImpl.loadProductTypes(objRs);
					m_mapProducts.put(objOptionImpl.getPrimaryKey(), objOptionImpl);
				}
				else {
					objOptionImpl = (COptionImpl)objDataObject;
					objOptionImpl.loadProductTypes(objRs);
				}
			}
			
			// Both calls reuse the open connection, so they must stay inside the try, before the
			// finally block closes it. They must also run after the loop, because they resolve
			// codes against the options already in m_mapProducts.
			loadExcludeOptions(objConnection);
			loadRequiredOptions(objConnection);
		} catch (SQLException e) {
			debug.failure("Cannot load information for product type.\nNested exception is:", e);
			throw new EDBFailure("Cannot load information for product type.\nNested exception is:", e);
		}
		finally {
			try {
				objConnection.close();
			} catch (SQLException e) {
				debug.warning("Cannot close a connection", e);
			}
		}
	}
	
	private void loadExcludeOptions(Connection objConnection) throws SQLException {
	    Statement objStatement = objConnection.createStatement();
		// Each row pairs optioncode1 with optioncode2; a row where either code has no loaded
		// option is skipped after a warning.
		ResultSet objRs = objStatement.executeQuery("select * from " + TABLE_NAME2);

		String strOprionCode1;
		String strOprionCode2;
		
		COptionImpl objDataObject1;
		COptionImpl objDataObject2;
		
		while (objRs.next()) {
			strOprionCode1 = objRs.getString(OPTION_CODE1);
			strOprionCode2 = objRs.getString(OPTION_CODE2);

			objDataObject1 = (COptionImpl)m_mapProducts.get(strOprionCode1);
			objDataObject2 = (COptionImpl)m_mapProducts.get(strOprionCode2);
			
			if(objDataObject1 == null) {
				debug.warning(new StringBuffer("There is a option code in Option_Exclude table which isn't in Option_ProductType table. Option code is = ")
					.append(strOprionCode1).toString());
				continue;
			}
			if(objDataObject2 == null) {
				debug.warning(new StringBuffer("There is a option code in Option_Exclude table which isn't in Option_ProductType table. Option code is = ")
					.append(strOprionCode2).toString());
				continue;
			}
			
			// exclusion works in both directions
			objDataObject1.getSetExcludeOptions().add(objDataObject2);
			objDataObject2.getSetExcludeOptions().add(objDataObject1);
		    
		}
	}
	
	private void loadRequiredOptions(Connection objConnection) throws SQLException {
	    Statement objStatement = objConnection.createStatement();
		// Rows are handled like those of option_exclude, but each one adds in one direction only:
		// row (A, B) puts A into B's required set and leaves A's sets unchanged.
		ResultSet objRs = objStatement.executeQuery("select * from " + TABLE_NAME3);

		String strOptionCode1;
		String strOptionCode2;
		
		COptionImpl objDataObject1;
		COptionImpl objDataObject2;
		
		while (objRs.next()) {
			strOptionCode1 = objRs.getString(OPTION_CODE1);
			strOptionCode2 = objRs.getString(OPTION_CODE2);

			objDataObject1 = (COptionImpl)m_mapProducts.get(strOptionCode1);
			objDataObject2 = (COptionImpl)m_mapProducts.get(strOptionCode2);
			
			if(objDataObject1 == null) {
				debug.warning(new StringBuffer("There is a option code in Option_Required table which isn't in Option_ProductType table. Option code is = ")
					.append(strOptionCode1).toString());
				continue;
			}
			if(objDataObject2 == null) {
				debug.warning(new StringBuffer("There is a option code in Option_Required table which isn't in Option_ProductType table. Option code is = ")
					.append(strOptionCode2).toString());
				continue;
			}
			
			// the second option requires the first one
			objDataObject2.getSetRequiredOptions().add(objDataObject1);
		    
		}
	}
	
	/**
	 * The result is cached per category and application. An option is added at
	 * most once, on its first matching product type.
	 */
	public ArrayList getOptionsByCategory(int nCategory, String strApplication) throws EFailure, EDBFailure {

	    debug.trace(new StringBuffer("COptionManager.getOptionsByCategory() = ").append(nCategory).toString());

		// Example: category 3 with application "pro" gives the key "3|pro"; a null application
		// gives "3|null", which is a key of its own.
		String strKey = nCategory + "|" + strApplication;
		ArrayList arrOptions = (ArrayList)m_mapByCategories.get(strKey);
		if(arrOptions == null) {
			// Only on a cache miss: fetch the product types for this category and application,
			// then keep each option whose product types include any of them.
			CProductTypeManager objProductTypeManager = CProductTypeManager.createInstance();
			ArrayList arrProductTypes = objProductTypeManager.getProductTypesByCategory(nCategory, strApplication);
			
			arrOptions = new ArrayList();
			Collection colOptions = getAllPersitentObjects().values();

			COption objOption;
			CProductType element;
			String strProductType;
			Iterator it = colOptions.iterator();
			while(it.hasNext()) {
				objOption = (COption)it.next();
				
				Iterator iter = arrProductTypes.iterator();
				while(iter.hasNext()) {
					element = (CProductType)iter.next();
					strProductType = element.getType();
					if(objOption.getSetProductTypes().contains(strProductType)) {
						arrOptions.add(objOption);
						break;
					}
				}
			}
			// The same ArrayList object is stored and returned, so later calls with this key hand
			// back that instance without rescanning.
			m_mapByCategories.put(strKey, arrOptions);
			return arrOptions;
		}
		return arrOptions;
	}
	
	public Collection getOptionsByProductType(String strProductType) {

		// A cache hit returns the stored collection itself; a miss scans every loaded option once
		// and stores the result, even when it is empty.
		Collection arrOptions = (Collection)m_mapByProductTypes.get(strProductType);
		if(arrOptions != null) {
			return arrOptions;
		}
		
		arrOptions = new ArrayList();
		Collection colOptions = getAllPersitentObjects().values();

		COption objOption;
		Iterator it = colOptions.iterator();
		while(it.hasNext()) {
			objOption = (COption)it.next();

			if(objOption.getSetProductTypes().contains(strProductType)) {
				arrOptions.add(objOption);
			}
		}
		m_mapByProductTypes.put(strProductType, arrOptions);
		return arrOptions;
	}

	
	/**
	 * Synchronized lazy creation: the first caller pays for the full database load, and later
	 * callers get the same instance.
	 */
	public static synchronized COptionManager getInstance() throws EFailure, EDBFailure {
		if (m_objInstance == null) {
			m_objInstance = new COptionManager();
		}
		return m_objInstance;
	}
}
