/*
 * Fills a COptionsElectricalInfo from one result-set row: code, type, model, coil and drip-tray
 * power and element counts, price, and a spare part. The part is looked up by the row's article
 * number through the CFanPartManager singleton. A blank or unknown article leaves the spare part
 * null and does not fail the load. SQL errors are logged and rethrown as EDBFailure.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CFanPart;
import com.cytenor.helpman.data.persist.COptionsElectricalInfo;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * <p>Title: COptionsElectricalInfoImpl</p>
 * 
 *  Реализация COptionsElectricalInfo для СУБД
 */

public class COptionsElectricalInfoImpl 
	extends COptionsElectricalInfo 
	implements IPersistentObjectImpl
{
	private static Debug debug = Debug.getDebug(COptionsElectricalInfoImpl.class);
	
	protected static final String CODE = "code";
	protected static final String TYPE = "type";
	protected static final String MODEL = "model";
	protected static final String COIL_POWER = "coil_power";
	protected static final String COIL_ELEMENTS = "coil_elements";
	protected static final String DRIPTRAY_POWER = "driptray_power";
	protected static final String DRIPTRAY_ELEMENTS = "driptray_elements";
	protected static final String RPICE = "price";
	protected static final String ARTNUMBER = "artnbr";
 	
  public void load(ResultSet objResultSet) throws EFailure, EDBFailure
  {
   try
   {
   	m_strCode = objResultSet.getString(CODE);
   	m_strType = objResultSet.getString(TYPE);
   	m_strModel = objResultSet.getString (MODEL);
   	m_nCoilPower = objResultSet.getDouble (COIL_POWER);
   	// getInt and getDouble return 0 for SQL NULL, so absent counts or powers load as zero.
   	m_nCoilElements = objResultSet.getInt (COIL_ELEMENTS);
   	m_nDriptrayPower = objResultSet.getDouble (DRIPTRAY_POWER);
   	m_nDriptrayElements = objResultSet.getInt (DRIPTRAY_ELEMENTS);
   	m_nPrice = objResultSet.getDouble (RPICE);
   	
   	// The part lookup runs after the plain columns are set. If it throws EFailure or EDBFailure,
   	// those fields stay filled and the exception leaves load, because only SQLException is caught
   	// here.
   	CFanPart objPart = loadFanPart (objResultSet.getString(ARTNUMBER));
   	setSparePart (objPart);
   }
   catch (SQLException e)
   {
     String strMessage = "Data base error. Cannot load a COptionsElectricalInfoImpl data from result set.";
     debug.failure (strMessage, e);
     throw new EDBFailure (strMessage, e);
   }
  }
  
  public CFanPart loadFanPart (String strArticle) throws EDBFailure, EFailure
	{
		// A null or empty article skips the lookup and yields no part.
		if ((strArticle == null) || (strArticle.equals("")))
			return null;
		try
		{
			CFanPartManager objPartManager = CFanPartManager.getInstance();
			// The article string itself serves as the lookup key.
			CFanPart objPart = (CFanPart)objPartManager.getObjectByID (strArticle);
			return objPart;
		}
		catch (ENotSuchDataObject e)
		{
			// A missing part is only logged; null is returned and passed on to setSparePart.
			debug.failure ("MISSING FAN PART: " + strArticle);
			return null;
		}
		
	}

}
