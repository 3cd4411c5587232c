/*
 * Supplies the distinct fin spacing values used by the products of a given category, reading them
 * from the database once per category and caching them. A single shared instance, created lazily
 * by the synchronized getInstance, holds a map from category to the sorted list of spacings.
 * getFinSpacingByCategory looks in that map and calls loadFinspacings only on a miss.
 * loadFinspacings joins products with producttype_category, collects each spacing as a Double and
 * closes the connection whatever the outcome. A query failure is rethrown as EDBFailure and
 * nothing is cached for that category.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.IFinSpacingManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CFinSpacingManager implements IFinSpacingManager
{
	// string constants for Db table's columns
	public static final String TABLE_NAME = "products";
	
	private static Debug debug = Debug.getDebug(CFinSpacingManager.class);

	// instance part
	
	// singleton pattern
	private static CFinSpacingManager m_objInstance = null;

	/**
	 * Keys are the category ID boxed as a Double (category 3 becomes 3.0); values are the
	 * ArrayList of Double spacings, and the same list object is handed to every caller for that
	 * category.
	 */
	private Map m_mapFinSpacingByCategory;
	
	private CFinSpacingManager() throws EFailure, EDBFailure
	{
		super();
		initialize();
	}
	public String getTableName()
	{	
		return TABLE_NAME;
	}

	protected void initialize() throws EFailure, EDBFailure
	{
		m_mapFinSpacingByCategory = new HashMap();
	}

	public static synchronized CFinSpacingManager getInstance() throws EFailure, EDBFailure
	{
		if (m_objInstance == null) {
			m_objInstance = new CFinSpacingManager();
		}
		return m_objInstance;
	}

	/**
	 * Synchronized so two threads missing the same category cannot both query and overwrite the
	 * entry; an empty result is cached too, since an empty list is not null, so that category is
	 * not queried again.
	 */
	public synchronized ArrayList getFinSpacingByCategory(int nCategoryID) throws EFailure, EDBFailure
	{
		ArrayList arrFinSpacings;
		Double objCategory = new Double(nCategoryID);
		
		arrFinSpacings = (ArrayList)m_mapFinSpacingByCategory.get(objCategory);
		if (arrFinSpacings == null) {
			arrFinSpacings = loadFinspacings(nCategoryID);
			m_mapFinSpacingByCategory.put(objCategory, arrFinSpacings);	
		}
		return arrFinSpacings;
	}
	
	private ArrayList loadFinspacings(int nCategoryID) throws EFailure, EDBFailure
	{
		String strQuery;
		ArrayList arrFinSpacings = new ArrayList();
		
		CDataBase objDataBase = CDataBase.getInstance();
		Connection objConnection = objDataBase.getConnection();
		try {
			Statement objStatement = objConnection.createStatement();
			// Distinct plus order by yields an ascending list without repeats; for example, stored
			// spacings 2.0, 1.8, 2.0 come back as 1.8, 2.0.
			strQuery = new StringBuffer("SELECT distinct products.finspacing FROM products, producttype_category WHERE ((products.type=producttype_category.producttype) AND (producttype_category.category=")
				.append(nCategoryID).append(")) order by products.finspacing").toString();
			debug.trace(new StringBuffer("strQuery = ").append(strQuery).toString());
			ResultSet objRs = objStatement.executeQuery(strQuery);	
			while (objRs.next()) {
				// A NULL finspacing is read by getDouble as 0.0 and added like any other value.
				double nFinSpacing = objRs.getDouble("finspacing");
				arrFinSpacings.add(new Double(nFinSpacing));
			}
		} catch (SQLException e) {
			throw new EDBFailure(new StringBuffer("Cannot load information for product type from table = ")
				.append(getTableName().toLowerCase()).append(".\nNested exception is:").toString(), e);
		} finally {
			// We have to close a connection in any case!!!
			try { objConnection.close(); } catch (SQLException e) {
				debug.warning("Cannot close a connection", e);
			}			
		}
		return arrFinSpacings;
	}
}
