/*
 * Gives access to the stored products in the storedproducts table through one shared manager, and
 * to the product named as default. getInstance builds that manager on first use. getTableName,
 * createObject and initialize give the CBaseManager base class its table name, a new empty product
 * and a call that loads all rows. getDefaultProduct reads a product name from the
 * defaultstoredproduct table, looks that name up as an object ID, and caches the result.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.CStoredProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IStoredProductManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
  CStoredProductManager contains all stored products from storedproducts table of
  Data Base. This object is a Singleton. It also provides the default stored
  product named in defaultstoredproduct table.

  @see CBaseManager
*/
public class CStoredProductManager extends CBaseManager
                                   implements IStoredProductManager
{
  private static Debug debug = Debug.getDebug( CStoredProductManager.class );
  public static final String TABLE_NAME = "storedproducts";
  public static final String DEFAULT_PRODUCT_TABLE_NAME = "defaultstoredproduct";
  public static final String DEFAULT_PRODUCT_COLUMN_NAME = "product";
  /**
   * Null until the first getInstance call. After that, every caller gets this same object.
   */
  private static CStoredProductManager m_objInstance = null;

  /**
   * Stays null until a load succeeds. A load that throws leaves it null, so the next
   * getDefaultProduct call queries again.
   */
  private CStoredProductImpl m_objDefaultProduct = null;

  public CStoredProductManager() throws EFailure, EDBFailure
  {
  }

  public static synchronized 
  CStoredProductManager getInstance() throws EFailure, EDBFailure
  {
    // The method is synchronized, so two threads calling at once still create only one manager.
    if (m_objInstance == null)
    {
      m_objInstance = new CStoredProductManager();
    }

    return m_objInstance;
  }

  public String getTableName() { return TABLE_NAME; }

  protected IPersistentObject createObject()
  {
    return new CStoredProductImpl();
  }

  protected void initialize() throws EFailure, EDBFailure
  {
    loadPersistentObjects();
  }

  public CStoredProduct getDefaultProduct() 
  throws EFailure, EDBFailure,ENotSuchDataObject
  {
    if ( m_objDefaultProduct == null )
    {
      m_objDefaultProduct = loadDefaultProduct();
    }

    return m_objDefaultProduct;
  }
  private CStoredProductImpl loadDefaultProduct() 
  throws EFailure, EDBFailure,ENotSuchDataObject
  {
    CDataBase objDataBase = CDataBase.getInstance();
    Connection objConnection = objDataBase.getConnection();
    try
    {
      Statement objStatement = objConnection.createStatement();
      ResultSet objRs = objStatement.executeQuery("select * from "
        + DEFAULT_PRODUCT_TABLE_NAME.toLowerCase());

      // Only the first row is read and any further rows are ignored. An empty table raises
      // ENotSuchDataObject instead of returning null.
      if ( objRs.next() )
      {
        String strProductName = objRs.getString( DEFAULT_PRODUCT_COLUMN_NAME );
        // The stored name is used as the ID of an already managed product. The cast relies on
        // createObject building CStoredProductImpl objects.
        return (CStoredProductImpl)getObjectByID( strProductName );
      }
      else
      {
        throw new ENotSuchDataObject( "There isn't a default stored product in data base." );
      }
    }
    catch (SQLException e)
    {
      throw new EDBFailure("Cannot load information for product type from table = "
        + getTableName().toLowerCase()
        + ".\nNested exception is:", e);
    }
    finally
    {
      try
      {
        // Runs after a return and after a throw alike. A failed close is only logged, so it cannot
        // hide the product or the original exception.
        objConnection.close();
      }
      catch (SQLException e)
      {
        debug.warning("Cannot close a connection", e);
      }
    }
  }
}
