/*
 * Loads and stores locale rows in the LocalizationLocales table, turning each row into a
 * CLanguage. It takes its database handle once from the context property "DataBase" in the
 * constructor and opens and closes a connection for each call. Lookup by id and loading all rows
 * both go through the private load. saveLanguage inserts a row, reads back its id by language,
 * country and variant, and writes that id into the object passed in.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.CUIDSource;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.common.IDataBase;
import com.cytenor.multilang.ENoSuchLanguage;
import com.cytenor.multilang.ILanguage;
import com.cytenor.multilang.ILanguageResourceMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Менеджер ресурсов средств локализации.
 */
public class CLanguageResourceMgr implements ILanguageResourceMgr {
    /**
     * Every query in this class gets the table name through getTableName, which returns this
     * constant.
     */
    public static final String TABLE_NAME = "LocalizationLocales";

    private IContext    			m_objContext;
    private IDataBase				m_objDataBase;
    private static Debug debug = Debug.getDebug(com.cytenor.multilang.impl.CLanguageResourceMgr.class);

	/**
	 * Конструктор класса.
	 * @param	objContext	Контекст выполнения.
	 */
    public CLanguageResourceMgr(IContext objContext){
        m_objContext = objContext;

        initialize();
    }

    private void initialize(){
        m_objDataBase = (IDataBase)m_objContext.getProperty("DataBase");
    }

    private String getTableName(){
        return TABLE_NAME;
    }
    
	/**
	 * Возвращает средство локализации соотвецтвующее заданному идентификатору, если такое имеется в системе. 
	 * @param nLanguageID 	идентификатор запрашиваемого средства локализации.
	 * @return средство локализации которое описывает запрашиваемый язык.
	 * @throws	ENoSuchLanguage, если язык не описан.
	 */
    public ILanguage loadLocaleByID (int nLanguageID)throws EDBFailure, ENoSuchLanguage{
        // For id 5 the filter becomes "locale_id=5". Unlike the key-value lookup, no match throws
        // ENoSuchLanguage instead of returning null. Several matches log a warning and return the
        // first.
        ArrayList arrResult = load("locale_id="+nLanguageID);
        ILanguage objLanguage = null;

        if(arrResult.size() > 0) {
            if(arrResult.size() > 1) {
                debug.warning("There is more than 1 record with same Language ID in key table in database.");
            }
            objLanguage = (ILanguage) arrResult.get(0);
        }

        if(objLanguage == null)
            throw new ENoSuchLanguage("There isn't a record with locale id = "+nLanguageID+" in key table in database.");

        return objLanguage;
    }

	/** 
	 * Возвращает все средства локализации зарегистрированые в системе. 
	 * @return	массив средств локализации.
	 */
    public Collection loadLocales()throws EDBFailure{
        // An empty filter makes load skip the where clause, so every row in the table is returned.
        ArrayList arrResult = load("");
        return arrResult;
    }

  	/**
  	 * Сохраняет информацию о средстве локализации.
  	 * @param	objLanguage	средство локализации которое должно быть сохранено.
  	 */
    public void saveLanguage(ILanguage objLanguage)throws EDBFailure{
        Connection objConnection = m_objDataBase.getConnection();
        int 	  nLanguageID;
        try {
			String strQuery = "insert into "+getTableName()+
							  " ("+ CLanguage.LOCALE_ID +
							  ", "+ CLanguage.LANGUAGE +
							  ", "+ CLanguage.COUNTRY +
							  ", "+ CLanguage.VARIANT +
							  ", "+ CLanguage.DESCRIPTION +
							  ","+ CLanguage.DESCRIPTION_KEY +
							  ") values (?, ?, ?, ?, ?, ?)";
			debug.trace("Query = "+strQuery);
            PreparedStatement objPS = objConnection.prepareStatement(strQuery);
			// The stored id is a new value from CUIDSource; any locale id already held by
			// objLanguage is not written.
			objPS.setLong(1, CUIDSource.getInstance().generateUID());
            objPS.setString(2, objLanguage.getLanguage());
            objPS.setString(3, objLanguage.getCountry());
            objPS.setString(4, objLanguage.getVariant());
            objPS.setString(5, objLanguage.getDescription());
            objPS.setString(6, objLanguage.getDescriptionKey());
            objPS.executeUpdate();


			// здесь мы получаем ID сохранённой записи
			String strIdQuery = "select " + CLanguage.LOCALE_ID + " from "+getTableName()+
							  " where " + CLanguage.LANGUAGE + "=?" + 
							  " and " + CLanguage.COUNTRY + "=?" + 
							  " and " + CLanguage.VARIANT + "=?"; 
			debug.trace("IdQuery = " + strIdQuery);
			PreparedStatement objIdPS = objConnection.prepareStatement(strIdQuery);
			objIdPS.setString(1, objLanguage.getLanguage());
			objIdPS.setString(2, objLanguage.getCountry());
			objIdPS.setString(3, objLanguage.getVariant());
    	    ResultSet objRs = objIdPS.executeQuery();
			objRs.next();
    	    
    	    nLanguageID = objRs.getInt(CLanguage.LOCALE_ID);
        	// The caller's object is updated in place. CLanguageManager.createLanguage relies on
        	// this, because it puts the object into its map right after this call returns.
        	objLanguage.setLocaleID(nLanguageID);
        } catch(SQLException e) {
            debug.failure("Cannot save information for key objects from table = "+getTableName()+".\nNested exception is:",e);
            throw new EDBFailure("Cannot save information for key objects from table = "+getTableName()+".\nNested exception is:",e);
        } finally {
            // The close sits in finally so the connection is released on both paths. A failed
            // close is only logged, so it does not replace an EDBFailure already thrown.
            try{objConnection.close();}catch(SQLException e){debug.warning("Cannot close a connection.",e);};
		}
    }

    /**
     * Shared query for both lookups. A null or empty filter reads the whole table; otherwise the
     * filter follows "where". Each row becomes a CLanguage filled by its load, in result-set
     * order, and no match gives an empty list.
     */
    private ArrayList load(String strWhereClause) throws EDBFailure{
        ArrayList arrResult     = new ArrayList();
        Connection objConnection = m_objDataBase.getConnection();

        try {
			Statement objStatement = objConnection.createStatement();
            String strQuery = "select * from " + getTableName();

            if(strWhereClause != null && !strWhereClause.equals(""))
                strQuery += " where " + strWhereClause;

            debug.trace("Query = "+strQuery);

            ResultSet objRs = objStatement.executeQuery(strQuery);
            
            while(objRs.next()){
                CLanguage objLocale = new CLanguage();
                objLocale.load(objRs);

                arrResult.add(objLocale);
            }
		} catch(SQLException e) {
			debug.failure("Cannot load information for locale objects from table = "+getTableName()+".\nNested exception is:",e);
			throw new EDBFailure("Cannot load information for locale objects from table = "+getTableName()+".\nNested exception is:",e);
		} finally {
			try{objConnection.close();}catch(SQLException e){debug.warning("Cannot close a connection.",e);};
		}

        return arrResult;
    }
}
