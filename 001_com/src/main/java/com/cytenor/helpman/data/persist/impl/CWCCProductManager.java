/*
 * Singleton manager for WCC products that keeps every loaded product twice: in a list in query
 * order and in the primary-key map m_mapProducts. It overrides row loading to fill both from a
 * full select on the table, so initialize must create the list before loading. getProducts reads
 * the map, while getProductsByType filters the list by its type string.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** Manager of WCC products
 */
public class CWCCProductManager extends CBaseManager {
	
    private static Debug debug = Debug.getDebug(CWCCProductManager.class);

	public static final String TABLE_NAME = "wcc_products";
	
	private static CWCCProductManager m_objInstance = null;
	
	/**
	 * Every loaded product in query order, including rows whose key repeats. It is null until
	 * initialize runs.
	 */
	private ArrayList m_arrProducts;
	
    public static synchronized CWCCProductManager getInstance () throws EFailure, EDBFailure {
		if (m_objInstance == null)
			m_objInstance = new CWCCProductManager ();
		return m_objInstance;
	}

	/**
	 * The superclass constructor still runs implicitly before this empty body.
	 */
	public CWCCProductManager () throws EFailure, EDBFailure {
	}
	
	protected IPersistentObject createObject () {
		return new CWCCProductImpl ();
	}
	
	public String getTableName () {
		return TABLE_NAME;
	}
	
	protected void initialize () throws EFailure, EDBFailure {
		// Must come before loadPersistentObjects, which appends each product to this list.
		m_arrProducts = new ArrayList ();
		loadPersistentObjects ();
	}
	
	public Collection getProducts () {
		return getAllPersitentObjects().values();
	}
	
	/**
	 * Loads all rows of the table, keeping them both in load order and by primary key.
	 */
	protected void loadPersistentObjects () throws EFailure, EDBFailure {
		
		debug.trace ( new StringBuffer ().append ("CBaseManager.loadPersistentObjects(). Table = ").append (getTableName ()).toString () );
		CDataBase objDataBase = CDataBase.getInstance ();
		Connection objConnection = objDataBase.getConnection ();
		try {
			Statement objStatement = objConnection.createStatement ();
			// The table name is lowercased before the query is built.
			ResultSet objRs = objStatement.executeQuery( new StringBuffer ("select * from ").append (getTableName ().toLowerCase ()).toString ());
			while (objRs.next ()) {
				IPersistentObjectImpl objProduct = (IPersistentObjectImpl)createObject ();
				objProduct.load (objRs);
				m_arrProducts.add (objProduct);
				Object objID = objProduct.getPrimaryKey ();
				// A repeated key is only reported on standard output. The later row then replaces
				// the earlier one in the map while the list keeps both, so two rows with key 7
				// give one map entry and two list entries.
				if (m_mapProducts.containsKey (objID))
					System.out.println(new StringBuffer ("Duplication : ").append (objID.toString ()).toString());
				m_mapProducts.put (objID, objProduct);
			}
		}
		catch (SQLException e) {
			// An SQL error is rethrown as an EDBFailure whose message names the lowercased table.
			throw new EDBFailure (new StringBuffer ("Cannot load information for product type from table = ").append (getTableName ().toLowerCase ()).append (".\nNested exception is:").toString(), e);
		}
		finally {
			try {
				// The connection is closed on both success and failure. A close error is only
				// logged, so it does not replace a load failure.
				objConnection.close ();
			}
			catch (SQLException e) {
				debug.warning ("Cannot close a connection", e);
			}
		}
	}
	
	/**
	 * Scans the list, so results keep query order and include repeated keys. Returns an empty
	 * list, never null, when no product has that type.
	 */
	public ArrayList getProductsByType (String strRequiredType) throws EFailure, EDBFailure {
		ArrayList arrProductTypes = new ArrayList();
		Iterator iter = m_arrProducts.iterator();
		while(iter.hasNext()) {
			CWCCProduct objProduct = (CWCCProduct)iter.next();
			// Each loaded product must have a product type, because getType is called on it.
			String strType = objProduct.getProductType().getType();
			if (strRequiredType.equals(strType)) 
				arrProductTypes.add(objProduct);
		}
		
		return arrProductTypes;
	}
}
