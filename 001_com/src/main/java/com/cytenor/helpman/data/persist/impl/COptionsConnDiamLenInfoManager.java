/*
 * Serves rows of the optionsconndiamleninfo table as COptionConnDiamLenInfo objects, keyed by
 * option code, connection diameter length and length. One shared instance is created on demand by
 * getInstance. The overridden createObject and initialize supply COptionsConnDiamLenInfoImpl
 * objects to the base class and delegate to the inherited loadPersistentObjects. getOptionInfo
 * builds a three-part key and passes it to the inherited getObjectByID.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CTriplet;
import com.cytenor.helpman.data.persist.COptionConnDiamLenInfo;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;

/**
 *
 * <p>Title: COptionsConnDiamLenInfoManager</p>
 * 
 * Управление таблицей COptionsConnDiamLenInfo
 */

public class COptionsConnDiamLenInfoManager extends CBaseManager
{
  public static final String TABLE_NAME = "optionsconndiamleninfo";
  
  /**
   * Stays null until the first getInstance call, then is returned to every later caller.
   */
  private static COptionsConnDiamLenInfoManager m_objInstance = null;
  
  private static Debug debug = Debug.getDebug(COptionsConnDiamLenInfoManager.class);
  
  private  COptionsConnDiamLenInfoManager () throws EFailure, EDBFailure
  {
  }
  
  
  /**
   * Synchronized so that two threads calling at the same time cannot each build their own
   * instance.
   */
  public static synchronized COptionsConnDiamLenInfoManager getInstance () 
  	throws EFailure, EDBFailure
  {
    if ( m_objInstance == null )
      m_objInstance = new COptionsConnDiamLenInfoManager();
    return m_objInstance;
  }
  
  
  public String getTableName()
  {
  	return TABLE_NAME;
  }


  protected IPersistentObject createObject()
  {
    return new COptionsConnDiamLenInfoImpl();
  }

  protected void initialize () throws EFailure, EDBFailure 
  {
  	loadPersistentObjects();
  }
  
  public COptionConnDiamLenInfo getOptionInfo (
    String strOptionCode, 
    double nConnDiamLen, 
    double nLen ) 
  	throws EDBFailure, ENotSuchDataObject
  {
  	// The two doubles are boxed because the key holds objects. For example, code "A" with 25.0 and
  	// 100.0 builds the triplet ("A", 25.0, 100.0).
  	CTriplet objPK =  new CTriplet (strOptionCode, new Double(nConnDiamLen), new Double(nLen));
  	// The cast throws ClassCastException if the stored object has another type. ENotSuchDataObject
  	// from the lookup reaches the caller unchanged.
  	return (COptionConnDiamLenInfo)getObjectByID (objPK);
  }
  
}
