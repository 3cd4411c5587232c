package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CAirDirection;
import com.cytenor.helpman.data.persist.CAirVelocity;
import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Product class i.e. the mode of a product type.
 */
public class CProductImpl extends CProduct
    implements IPersistentObjectImpl {

    // The debug.
    private static Debug	debug 				= Debug.getDebug(CProductImpl.class);

    // Columns
    public static String TYPE					= "type";			// The product type of this product.
    public static String MODEL 					= "model";			// The model of the product.

    public static String MODELEXT 				= "modelextension";	// The model ext of a product type.
    public static String FINSPACING				= "finspacing";		// The number of fins per unit of length ( usually - fins/inch).
    public static String CAPACITY 				= "capacity";		// Heat exchanged capacity kWe.

    public static String MINOPTEMP				= "minoptemp";		// The min of optima temperature.
    public static String MAXOPTEMP				= "maxoptemp";		// The max of optima temperature.
    public static String MINTEMPDIFF			= "mintempdiff";	// The min of the temperatures' difference.
    public static String MAXTEMPDIFF			= "maxtempdiff";	// The max of the temperatures' difference.

    public static String AIRDIRECTION			= "airdirection";	// The air direction direction.
    public static String AIRVALUME				= "airvolume";		// The volume of circulating air.
    public static String AIRVALOCITY			= "airvelocity";	// Airflow velocity through exchanger.
    public static String AIRTHROW				= "airthrow";		// The air's flow fork.

    public static String SURFACE				= "surface";		// The total surface.
    public static String SOUNDPOWER				= "soundpower";		// The noise level of the product.

    public static String WEIGHT					= "weight";			// The weight of the product.
    public static String LENGTH					= "length";			// The length of the product.
    public static String HEIGHT					= "height";			// The height of the product.
    public static String DEPTH 				    = "depth";			// The depth of the product - the length of aircurrent.
    public static String INTERNALVOLUME			= "internalvolume";	// Internal volume of registers.
    public static String TRANSPORTVALUME		= "transportvolume";// The product volume (m3) for transportation.
    public static String PRESSUREDROP			= "pressuredrop";	// The pressure drop.
    public static String FANCOUNT				= "fancount";		// Number of Fans.
    public static String FANCODE_230			= "fancode_230";	// Codes of installed fans (230V / 220V single phase 50 Hz).
    public static String FANCODE_400			= "fancode_400";	// Codes of installed fans (400V 3 phase 50 Hz).
    public static String BLOCKCOUNT				= "blockcount";		// Number of blocks.
    public static String HORIZTUBECOUNT			= "horiztubecount";	// Number of modules in X dimension.
    public static String VERTTUBECOUNT			= "verttubecount";	// Number of modules in Y dimension.
    public static String TUBELENGTH				= "tubelength";		// Length of tubes.
    public static String TUBECIRCUITCOUNT		= "tubecircuitcount";	// Number of tube circuits.

    public static String DRAWINGCAD				= "drawingcad";		// Models drowing in pdf.
    public static String DRAWINGSKETCH 			= "drawingsketch";	//	Models drowing in jpg.

    public static String PRICE 					= "price";			// The price of the product.

    public static String CONN_IN_SIZE			= "conninsize";   	// Inlet connection size
    public static String CONN_OUT_SIZE			= "connoutsize";	 	// Outlet connection size
    public static String CIRC_MAX				= "circ_max";			  // Max number of circuits
    public static String CIRC_FIX			= "circ_fix";				// Fix number of circuits
    public static String UNIT_CODE			= "unit_code";			// Unic code of product
    public static String APPLICATION			= "application";      // Applications for product

    public void load( ResultSet objResultSet ) throws EFailure, EDBFailure {
	    try {
			loadFields( objResultSet );

			// Get a base product type.
			CProductTypeManager objProductTypeManager = CProductTypeManager.createInstance();
			// The type ID must already exist in the product type manager; a missing one raises
			// ENotSuchDataObject, which is rethrown as EFailure.
			m_objProductType = ( CProductType )objProductTypeManager.getObjectByID( m_strTypeID );

			// Get an air direction object.
			CAirDirectionManager objAirDirectionManager = CAirDirectionManager.getInstance();
			// getInt returns 0 for a SQL NULL, so a product with no air direction still looks up
			// ID 0 and fails if that ID does not exist.
			m_objAirDirection = ( CAirDirection )objAirDirectionManager.getObjectByID( new Integer( m_nAirDirectionID ));

			// Get an air velocity object.
			CAirVelocityManager objAirVelocityManager = CAirVelocityManager.getInstance();
			// m_nAirValocityID is read by loadFields; getInt returns 0 for a SQL NULL, so a product
			// with no air velocity looks up ID 0.
			m_objAirVelocity = ( CAirVelocity )objAirVelocityManager.getObjectByID( new Integer( m_nAirValocityID ));

			CFanManager objFanManager = CFanManager.getInstance();
			// A fan code is optional: null or empty leaves m_objCFan_230 unset instead of failing
			// the load.
			if(( m_strFanCode_230ID != null ) && ( ! m_strFanCode_230ID.equals("")) ) {
				m_objCFan_230 = ( CFan )objFanManager.getObjectByID( m_strFanCode_230ID );
			}
			// Same rule for the 400V fan: no code means no fan object and no lookup error.
			if(( m_strFanCode_400ID != null ) && ( ! m_strFanCode_400ID.equals("")) ) {
				m_objCFan_400 = ( CFan )objFanManager.getObjectByID( m_strFanCode_400ID );
			}

	    } catch( ENotSuchDataObject objEx ) {
	        // A missing referenced object is reported as a general failure, not as a database
	        // failure.
	        debug.failure("Internal error. Cannot load a CProduct data. The data is not full. ", objEx);
  		throw new EFailure( "Data base error. Cannot load a CProduct data from result set.", objEx );
	    } catch( SQLException objEx ) {
		// Only JDBC read errors become EDBFailure, so callers can tell bad data from a broken
		// connection.
		debug.failure("Data base error. Cannot load a CProduct data from result set.", objEx );
		throw new EDBFailure( "Data base error. Cannot load a CProduct data from result set.", objEx );
	    }

    }

    /**
     * Load all fields of the record <code>objResultSet</code> for this CProduct.
     */
    private void loadFields( ResultSet objResultSet ) throws SQLException {
        // Columns are read by name, so their order in the query does not matter, but each name
        // must exist in the result set.
        m_strTypeID = objResultSet.getString( TYPE );
        m_strModel = objResultSet.getString( MODEL );
        m_strModelExt = objResultSet.getString( MODELEXT );
        // getDouble and getInt return 0 for SQL NULL, so a missing number cannot be told apart
        // from a real zero.
        m_nFinSpacing = objResultSet.getDouble( FINSPACING );
        m_nCapacity = objResultSet.getDouble( CAPACITY );
        m_nAirDirectionID = objResultSet.getInt( AIRDIRECTION );
        m_nAirVolume = objResultSet.getDouble( AIRVALUME );
        m_nAirValocityID = objResultSet.getInt( AIRVALOCITY );
        m_nAirThrow = objResultSet.getDouble( AIRTHROW );
        m_nSurface = objResultSet.getDouble( SURFACE );
        m_nSoundPower = objResultSet.getInt( SOUNDPOWER );
        m_nWeight = objResultSet.getDouble( WEIGHT );
        m_nLength = objResultSet.getDouble( LENGTH );
        m_nHeight = objResultSet.getDouble( HEIGHT );
        m_nDepth = objResultSet.getDouble( DEPTH );
        m_nInternalVolume = objResultSet.getDouble( INTERNALVOLUME );
        m_nTransportVolume = objResultSet.getDouble( TRANSPORTVALUME );
        m_nPressureDrop = objResultSet.getDouble( PRESSUREDROP );
        m_nFanCount = objResultSet.getInt( FANCOUNT );
        m_strFanCode_230ID = objResultSet.getString( FANCODE_230 );
        m_strFanCode_400ID = objResultSet.getString( FANCODE_400 );
        m_nBlockCount = objResultSet.getInt( BLOCKCOUNT );
        m_nHorizTubeCount = objResultSet.getInt( HORIZTUBECOUNT );
        m_nVertTubeCount = objResultSet.getInt( VERTTUBECOUNT );
        m_nTubeLength = objResultSet.getDouble( TUBELENGTH );
        m_nTubeCircuitCount = objResultSet.getInt( TUBECIRCUITCOUNT );
        m_strDrawingCad = objResultSet.getString( DRAWINGCAD );
        m_strDrawingSketch = objResultSet.getString( DRAWINGSKETCH );
        // Price is read as an int, so any fractional part stored in the column is lost.
        m_nPrice = objResultSet.getInt( PRICE );
        m_strConnInSize = objResultSet.getString( CONN_IN_SIZE );
        m_strConnOutSize = objResultSet.getString( CONN_OUT_SIZE );
        m_nCircMax = objResultSet.getInt( CIRC_MAX );
        m_nCircFix = objResultSet.getInt( CIRC_FIX );

        // These two columns are read separately so a table without them still loads; on failure
        // both stay unset, and application stays null even if unit_code was read.
        try {
            m_strUnitCode = objResultSet.getString( UNIT_CODE );
            m_strApplication = objResultSet.getString( APPLICATION );
        } catch (SQLException objEx) {

            // The error is only logged; the product keeps loading with a null unit code and
            // application.
            debug.failure("Working with old database without unit_code column in PRODUCT table.", objEx);
        }
    }

    /**
     * Load only the fields that identify this product.
     */
    public void loadUniqueFields( ResultSet objResultSet ) throws EFailure {
        // Only the fields that make up the product identity are read, plus the air direction
        // object; fans, type object and sizes stay unset.
        try {
            m_strTypeID = objResultSet.getString( TYPE );
            m_strModel = objResultSet.getString( MODEL );
            m_strModelExt = objResultSet.getString( MODELEXT );
            m_nAirDirectionID = objResultSet.getInt( AIRDIRECTION );
            m_nFinSpacing = objResultSet.getDouble( FINSPACING );
            m_nPressureDrop = objResultSet.getDouble( PRESSUREDROP );
			
			CAirDirectionManager objAirDirectionManager = CAirDirectionManager.getInstance();
			// The air direction must exist; a missing ID fails the whole call as EFailure.
			m_objAirDirection = ( CAirDirection )objAirDirectionManager.getObjectByID( new Integer( m_nAirDirectionID ));			

        } catch( ENotSuchDataObject objEx ) {
	        debug.failure("Internal error. Cannot load a CProduct data. The data is not full. ", objEx);
  		throw new EFailure( "Data base error. Cannot load a CProduct data from result set.", objEx );
	    } catch( SQLException objEx ) {
		// EDBFailure is thrown even though only EFailure is declared, so it must be an unchecked
		// exception or a subclass of EFailure.
		debug.failure("Data base error. Cannot load a CProduct data from result set.", objEx );
		throw new EDBFailure( "Data base error. Cannot load a CProduct data from result set.", objEx );
	    }
   }

}
