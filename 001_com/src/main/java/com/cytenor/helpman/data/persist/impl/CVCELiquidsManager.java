/*
 * Keeps an in-memory catalogue of liquid descriptors from the vce_liquids table, keyed by liquid
 * name, along with the name of the default liquid. The constructor runs initialize, which resets
 * both fields and calls loadPersistentObjects. That method queries the table over a connection
 * from CDataBase and passes each row to load, which builds a CLiquidDescriptor, stores it and
 * records its name when the liquid_default flag is set. After loading, the getters only read the
 * map and the default name, and getInstance hands out one lazily built shared instance.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.CDataBase;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CVCELiquidsManager {
    private final static Debug debug = Debug.getDebug(CVCELiquidsManager.class);

    public static final String TABLE_NAME			= "vce_liquids";

	protected static final String LIQUID_NAME = "liquid_name";
	protected static final String LIQUID_DLL_NAME = "liquid_dllname";
	protected static final String LIQUID_CONCENTRATION = "liquid_concentration";
    protected static final String LIQUID_DEFAULT = "liquid_default";
    protected static final String LIQUID_USER_TYPE = "usertype";

    private static CVCELiquidsManager m_objInstance = null;

    private String m_strDefaultLiquid;
    /**
     * Maps liquid name to CLiquidDescriptor; a repeated name replaces the earlier entry.
     */
    private Map m_mapLiquidDescs;

    public CVCELiquidsManager() throws EFailure, EDBFailure
    {
        super();
        this.initialize();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    protected void initialize() throws EFailure, EDBFailure
    {
        debug.trace("CLiquidsManager: initialize : ");
        m_strDefaultLiquid = null;
        m_mapLiquidDescs = new HashMap();
        this.loadPersistentObjects();

        // With no row flagged default, the fallback takes whichever key the HashMap iterator
        // yields first, which need not be the first row read; an empty table makes next() throw
        // NoSuchElementException.
        if( m_strDefaultLiquid == null )
        {
            //	The first liquid must be default.
            m_strDefaultLiquid = ( String ) m_mapLiquidDescs.keySet().iterator().next();
        }
    }

    /**
     * Load mappings from a persistant storage.
     */
    protected void loadPersistentObjects() throws EFailure, EDBFailure
    {
        CDataBase objDataBase = CDataBase.getInstance();
        Connection objConnection = objDataBase.getConnection();
        try
        {
            Statement objStatement = objConnection.createStatement();

            ResultSet objRs = objStatement.executeQuery( "select * from " + getTableName().toLowerCase() );

            while( objRs.next() )
            {
                load( objRs );
            }
        }
        catch( SQLException objSQLException )
        {
            throw new EDBFailure
            (	"Cannot load information for product type from table = " +
                getTableName().toLowerCase() + ".\nNested exception is:", objSQLException
            );

        }
        finally
        {
            try
            {
                // The connection is closed in finally whether loading succeeds or throws; a close
                // failure is only logged as a warning, so it cannot hide the load result.
                objConnection.close();
            }
            catch( SQLException objSQLException )
            {
                debug.warning( "Cannot close a connection", objSQLException );
            }
        }
    }

    public void load( ResultSet objResultSet ) throws EFailure, EDBFailure
    {
        try
        {
            String strName = objResultSet.getString(LIQUID_NAME);
            String strDllName = objResultSet.getString( LIQUID_DLL_NAME );
            double nConcentration = objResultSet.getDouble( LIQUID_CONCENTRATION );
            String strUserType = "";
            try {
                // This read has its own try so a failure here is logged and the liquid still loads
                // with an empty user type; a successful read of an SQL NULL gives null instead.
                strUserType = objResultSet.getString(LIQUID_USER_TYPE);
            } catch (Exception e1) {
                debug.failure("Cannot load CLiquidDescriptor data from table liquids. The HelpmanSelect database is using.", e1);
            }

            boolean bDefault = objResultSet.getBoolean( LIQUID_DEFAULT );

            CLiquidDescriptor objDesc = new CLiquidDescriptor( strName, strDllName, nConcentration, strUserType);

            m_mapLiquidDescs.put(strName, objDesc);

            if (bDefault)
            {
                // If several rows are flagged default, the last one read wins.
                m_strDefaultLiquid = strName;
            }
        }
        catch( SQLException objSQLException )
        {
            throw new EDBFailure("Cannot load liquids", objSQLException);
        }
    }

    public static synchronized CVCELiquidsManager getInstance() throws EFailure, EDBFailure
    {
        if( m_objInstance == null )
            m_objInstance = new CVCELiquidsManager();
        return m_objInstance;
    }

    public String getDefaultLiquid()
    {
        return m_strDefaultLiquid;
    }

    public Collection getAllLiquids()
    {
        // Returns the map's key set view, not a copy, so it follows later changes to the map.
        return m_mapLiquidDescs.keySet();
    }

    public CLiquidDescriptor getLiquidDesc(String strLiquid)
    {
        return (CLiquidDescriptor)m_mapLiquidDescs.get(strLiquid);
    }

    public CLiquidDescriptor getDefaultLiquidDesc()
    {
        return (CLiquidDescriptor)m_mapLiquidDescs.get(getDefaultLiquid());
    }

}
