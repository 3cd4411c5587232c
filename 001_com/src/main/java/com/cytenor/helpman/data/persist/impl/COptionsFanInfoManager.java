package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionsFanInfo;
import com.cytenor.helpman.data.persist.COptionsFanInfoID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsFanInfoManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 * Singleton manager for the options fan info table. It falls back to a default row when no row
 * matches the fan diameter.
 */
public class COptionsFanInfoManager 
	extends CBaseManager 
	implements IOptionsFanInfoManager
{
	private static Debug debug = Debug.getDebug(COptionsFanInfoManager.class);
	
  public static final String TABLE_NAME = "optionsfaninfo";

  private static COptionsFanInfoManager m_objInstance = null;

  /**
   * Default row of the last option code looked up by getDefaultOptionInfo. It stays null until a
   * lookup succeeds.
   */
  private COptionsFanInfo m_objDefaultFanInfo = null;

  
  private  COptionsFanInfoManager () throws EFailure, EDBFailure
  {
  }
  
  public static synchronized COptionsFanInfoManager getInstance ()
  	throws EFailure, EDBFailure
  {
    if ( m_objInstance == null )
      m_objInstance = new COptionsFanInfoManager ();
    return m_objInstance;
  }
  
  public String getTableName()
  {
  	return TABLE_NAME;
  }


  protected IPersistentObject createObject()
  {
    return new COptionsFanInfoImpl();
  }


  protected void initialize () throws EFailure, EDBFailure 
  {
  	loadPersistentObjects();
  }

  /**
   * If no row exists for this diameter, the default row is returned instead. ENotSuchDataObject is
   * thrown only if the default row is also missing.
   */
  public COptionsFanInfo getOptionInfo (
    String strOptionCode, double nFanDiameter ) 
  	throws EDBFailure, ENotSuchDataObject
	{
  	try
  	{
  		COptionsFanInfoID objId = new COptionsFanInfoID (strOptionCode, nFanDiameter);
  		return (COptionsFanInfo)getObjectByID (objId);
  	}
  	catch (ENotSuchDataObject objException)	//Нет для указанного размера
  	{
  		return getDefaultOptionInfo (strOptionCode);
  	}
	}
  
   /**
    * The default row is the one stored with a fan diameter of 0.0. It is filled on the first
    * successful call and returned on later calls for the same option code.
    */
   public COptionsFanInfo getDefaultOptionInfo (String strOptionCode) 
   	throws EDBFailure, ENotSuchDataObject
   {
  	if (m_objDefaultFanInfo == null || !strOptionCode.equals(m_objDefaultFanInfo.getCode()))
  	{
	  	COptionsFanInfoID objId = new COptionsFanInfoID (strOptionCode, 0.0);
			// If this lookup throws, the field stays null and the next call tries again.
			m_objDefaultFanInfo = (COptionsFanInfo)getObjectByID (objId);
  	}
  	return m_objDefaultFanInfo;
   }
  
  
}
