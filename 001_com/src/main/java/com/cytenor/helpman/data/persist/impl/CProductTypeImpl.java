package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The product type class, the type are unique in a database system.
 */
public class CProductTypeImpl extends CProductType
    implements IPersistentObjectImpl {

    // The debug.
    private static Debug	debug 				= Debug.getDebug(CProductTypeImpl.class);

    // Data base field names.
    protected final static String TYPE 				= "type"; 				// The name of product type - the unique ID;
    protected final static String CATEGORY 				= "category"; 				// The category of the product type.
    protected final static String DESCRIPTION 			= "description"; 		// The description.
    protected static String DEFAULTVOLTAGE       	   	= "defaultvoltage";     // The default voltage for fans in this type.
    protected static String SOUND_DISTANCE       	   	= "sounddistance";      // The measurment distance for product sound.
    protected static String FINTYPE				  	    = "fintype"; 	        // The fin type.
    protected static String MINOPTEMP     	    	    = "minoptemp";          // The min of refroegerant's target uperating temperatures
    protected static String MAXOPTEMP     	    	    = "maxoptemp";          // The max of refroegerant's target uperating temperatures.
    protected static String MINTEMPDIFF        		    = "mintempdiff";        // The min target differences between the inlet and outlet refrigerant temperatures.
    protected static String MAXTEMPDIFF        		    = "maxtempdiff";        // The max target differences between the inlet and outlet refrigerant temperatures.
    protected static String TEMPLATE     	        	= "template";           // The template of the product type.




    /**
     * Load an object.
     */
    public void load( ResultSet objResultSet ) throws EFailure, EDBFailure {
	// Fields are loaded first because the fin type lookup needs m_strFinTypeID.
	try {
	    loadFields( objResultSet );

	    // Get a fin type
	    CFinTypeManager objFinTypeManager = CFinTypeManager.getInstance();
	    // The fin type must already exist; otherwise the load fails with EFailure.
	    m_objFinType = ( CFinTypeImpl )objFinTypeManager.getObjectByID( m_strFinTypeID );

	} catch( ENotSuchDataObject objEx ) {
	    debug.failure("Internal error. Cannot load a CProductType data. The data is not full.", objEx);
  	    throw new EFailure( "Data base error. Cannot load a CProductType data from result set.", objEx );
	} catch( SQLException objEx ) {
	    debug.failure("Data base error. Cannot load a CProductType data from result set.", objEx );
	    throw new EDBFailure( "Data base error. Cannot load a CProductType data from result set.", objEx );
	}
    }


    /**
     * Load all fields of the record <code>objResultSet</code> forr this product type.
     */
    private void loadFields( ResultSet objResultSet ) throws SQLException {
	m_strType = objResultSet.getString( TYPE );
	m_strDescription = objResultSet.getString( DESCRIPTION );
	m_strFinTypeID = objResultSet.getString( FINTYPE );
	// getInt gives 0 for a NULL voltage or sound distance, same as a stored zero.
	m_nDefaultVoltage = objResultSet.getInt( DEFAULTVOLTAGE );
	m_nSoundDistance= objResultSet.getInt( SOUND_DISTANCE );
	m_nMinOpTemp = objResultSet.getDouble( MINOPTEMP );
	m_nMaxOpTemp = objResultSet.getDouble( MAXOPTEMP );
	m_nMinTempDiff = objResultSet.getDouble( MINTEMPDIFF );
	m_nMaxTempDiff = objResultSet.getDouble( MAXTEMPDIFF );
	m_strTemplate = objResultSet.getString( TEMPLATE );

    }


    /**
     * Load one of the categories for this product type.
     * @return the loaded category in the result set.
     */
    public int loadCategory( ResultSet objResultSet ) throws EFailure, EDBFailure {
	try {
	    // Category is read per row, so a type with several categories is met in several rows and
	    // each call adds one.
	    int nCategory = objResultSet.getInt( CATEGORY );
	    CProductCategoryManager objCategoryManager = CProductCategoryManager.getInstance();
	    CProductCategory objProductCategory = ( CProductCategory )objCategoryManager.getObjectByID( new Integer( nCategory ));
	    // m_setCategories is a set, so a category met twice is kept once, if the set uses
	    // equality.
	    m_setCategories.add( objProductCategory );
	    // Returns the category ID so the caller can see which category this row gave.
	    return( nCategory );
	} catch( ENotSuchDataObject objEx ) {
	    debug.failure("Internal error. Cannot load a CProductType data. The data is not full.", objEx);
	    throw new EFailure( "Data base error. Cannot load a CProductType data from result set.", objEx );
	} catch( SQLException objEx ) {
	    debug.failure("Data base error. Cannot load a CProductType data from result set.", objEx );
	    throw new EDBFailure( "Data base error. Cannot load a CProductType data from result set.", objEx );
	}
    }


}
