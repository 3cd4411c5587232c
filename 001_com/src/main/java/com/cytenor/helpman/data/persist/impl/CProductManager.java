/*
 * Reads the whole products table once, when the single shared instance is first built (or whenever
 * initialize is called), into a list in row order and a map keyed by each product's primary key.
 * After that, every lookup and filter works only on those in-memory collections. getProductsByType
 * and getProducts apply the same application test: a product passes when it has no application
 * text, when no application is requested, or when its application text contains the requested
 * string. getProducts also remembers each per-application result list.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;
import com.cytenor.helpman.data.persist.IProductManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *  ProductsManager.
 */

public class CProductManager implements IProductManager
{


    private static Debug debug = Debug.getDebug( CProductManager.class );
    /** The name of table for this type of persistent objects. */
    public static final String TABLE_NAME = "products";

    /**
     * Built by getInstance on its first call and then reused by every later caller.
     */
    private static CProductManager m_objInstance = null;

    /**
     * Holds every loaded product in result-set order. getProducts returns this same list object
     * when no application is given, so callers share it.
     */
    private ArrayList m_arrProducts;


    /**
     * Maps primary key to product. When two rows have equal keys, the later one replaces the
     * earlier one here, while both stay in the list.
     */
    private Map m_mapProducts;
    /**
     * Cache from application string to its filtered product list. getProducts fills it lazily, and
     * initialize empties it.
     */
    protected Map m_mapAllProductsByApplication;

    private CProductManager() throws EFailure, EDBFailure
    {
        initialize();

    }

    /**
     * Creates new empty collections before reloading, so lists cached by earlier getProducts calls
     * are not reused.
     */
    public void initialize() throws EFailure, EDBFailure
    {

        m_arrProducts = new ArrayList();
        m_mapProducts = new HashMap();
        m_mapAllProductsByApplication = new HashMap();
        loadPersistentObjects();

    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    public IPersistentObject createObject()
    {
        return new CProductImpl();
    }


    /**
     * Synchronized so that concurrent first calls build only one instance. If construction throws,
     * m_objInstance stays null and the next call tries again.
     */
    public static synchronized CProductManager getInstance() throws EFailure, EDBFailure
    {
        if (m_objInstance == null)
            m_objInstance = new CProductManager();

        return m_objInstance;
    }

    /**
     * Example with strApplication "cond": a product whose application is "cond,evap" is kept, one
     * with "evap" is skipped, and one with null or "" is kept.
     */
    public ArrayList getProductsByType(String strRequiredType, String strApplication) throws EFailure, EDBFailure
    {
        ArrayList arrProductTypes = new ArrayList();

        Iterator iter = m_arrProducts.iterator();
        while (iter.hasNext())
        {
            CProduct objProduct = (CProduct) iter.next();
            String strType = objProduct.getProductType().getType();
            if (strRequiredType.equals(strType))
            {
                String strProductApplication = objProduct.getApplication();
                boolean bHavePA = strProductApplication != null && !"".equals(strProductApplication);
                // The test is a substring match, so "cond" also matches an application such as
                // "recond".
                if(bHavePA && strApplication != null && strProductApplication.indexOf(strApplication) == -1)
                    continue;
                arrProductTypes.add(objProduct);
            }

        }
        return arrProductTypes;
    }

    /**
     * Each row becomes a CProductImpl whose load also resolves its product type, air direction,
     * air velocity and fans. An EFailure from any row stops the loop and leaves the rows loaded so
     * far in place.
     */
    protected void loadPersistentObjects() throws EFailure, EDBFailure
    {
        debug.trace( new StringBuffer( "CBaseManager.loadPersistentObjects(). Table = " ).
        append( getTableName() ).toString() );

        CDataBase objDataBase = CDataBase.getInstance();
        Connection objConnection = objDataBase.getConnection();
        try {

            Statement objStatement = objConnection.createStatement();
			ResultSet objRs = objStatement.executeQuery( ( new StringBuffer ("select * from ")).
														append( getTableName().toLowerCase()).
														toString() );


            while (objRs.next()) {
                IPersistentObjectImpl objProduct = (IPersistentObjectImpl) createObject();
                objProduct.load( objRs );
                m_arrProducts.add(objProduct);

                Object objID = objProduct.getPrimaryKey();
				
				// A duplicate key is only printed, not rejected. The put below then overwrites the
				// map entry.
				if (m_mapProducts.containsKey(objID)) {
					System.out.println("Duplication : " + objID.toString());
				}
                m_mapProducts.put( objID, objProduct );

            }

        } catch (SQLException objEx) {

            // Wraps the SQLException and names the lower-cased table in the message.
            throw new EDBFailure(
            new StringBuffer("Cannot load information for product type from table = ").
            append( getTableName().toLowerCase() ).append(".\nNested exception is:").toString(), objEx );

        } finally {
            // Runs whether loading succeeded or threw, so the connection taken from CDataBase is
            // always released.
            try {
                objConnection.close();
            } catch( SQLException objEx ) {
                debug.warning("Cannot close a connection", objEx);
            }
        }
    }

    /**
     * Get a list of products with type in parameterized set <code>setProductTypes</code>.
     * @return a list of products (objects of CProduct).
     */
    public ArrayList getProductsByType( Set setProductTypes, String strApplication ) throws EFailure, EDBFailure {
        ArrayList arrProductTypes = new ArrayList();

        Iterator iter = m_arrProducts.iterator();
        while( iter.hasNext() ) {
            CProduct objProduct = (CProduct)iter.next();
            String strType = objProduct.getProductType().getType();
            // Same rule as the single-type overload, but the type is accepted if it is any member
            // of setProductTypes.
            if(setProductTypes.contains( strType )) {
                String strProductApplication = objProduct.getApplication();
                boolean bHavePA = strProductApplication != null && !"".equals(strProductApplication);
                if(bHavePA && strApplication != null && strProductApplication.indexOf(strApplication) == -1)
                    continue;

                arrProductTypes.add(objProduct);
            }
        }
        return arrProductTypes;
    }
    /**
     * Obtain all persistent objects of this type.
     * Each element of the output map contains the persistent (at a semantic level)
     * objects associated with its primary key in the map.
     **/
    public Map getAllPersitentObjects() {
        throw new RuntimeException("Not implemented functionality.");

    }
    /**
     * Get a persistent object by its ID.
     * If there isn't the object with object ID <code>objObjectID</code> the exception
     * ENotSuchDataObject is thrown.
     */
    public IPersistentObject getObjectByID( Object objObjectID ) throws ENotSuchDataObject {
        // The lookup depends on the key class's equals and hashCode. For products this is the key
        // returned by getPrimaryKey, as main does with a CProductID.
        IPersistentObject objResult = (IPersistentObject)m_mapProducts.get( objObjectID );
        if( objResult == null ) {
            throw new ENotSuchDataObject(new StringBuffer("There isn't a product type with id : ")
            .append( objObjectID.toString() ).toString());
        }
        return objResult;
    }

    /**
     * Synchronized because a cache miss inserts into m_mapAllProductsByApplication. Later calls
     * with the same string return the same cached list object.
     */
    public synchronized ArrayList getProducts( String strApplication )
    {
        if(strApplication == null || "".equals(strApplication))
            return m_arrProducts;

        ArrayList arrAllProducts = (ArrayList)m_mapAllProductsByApplication.get(strApplication);
        // On a miss the new list is put into the cache before it is filled. The filtering below
        // runs only once per distinct application string.
        if(arrAllProducts == null){
            arrAllProducts = new ArrayList();
            m_mapAllProductsByApplication.put(strApplication, arrAllProducts);


            for(int i = 0; i < m_arrProducts.size(); i++){
                CProduct objProduct = (CProduct)m_arrProducts.get(i);
                String strProductApplication = objProduct.getApplication();
                boolean bHavePA = strProductApplication != null && !"".equals(strProductApplication);
                if(bHavePA && strApplication != null && strProductApplication.indexOf(strApplication) == -1)
                    continue;

                arrAllProducts.add(objProduct);
            }

        }


        return arrAllProducts;
    }

    public static void main(String[] args) {
        try {
            CProductManager objInstance = CProductManager.getInstance();

            // Builds a key from six values and looks up the matching product. If no loaded product
            // has that key, ENotSuchDataObject is caught and printed below.
            CProductID objID = new CProductID("THOR-A", "126", "H", 3, 7.0, 80.0);
            CProduct objProduct = (CProduct) objInstance.getObjectByID( objID );
            CProductID objProductID = (CProductID) objProduct.getPrimaryKey();
            System.out.println(objProductID);

        } catch( Exception objEx ) {
            objEx.printStackTrace();
        }
    }
}
