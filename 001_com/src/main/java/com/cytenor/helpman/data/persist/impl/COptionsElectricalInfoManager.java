/*
 * Serves rows of the optionselectricalinfo table as COptionsElectricalInfo objects, keyed by
 * option code, type and model. getInstance lazily creates one shared instance under the class
 * lock. The overridden createObject and initialize give the base class COptionsElectricalInfoImpl
 * objects and delegate to the inherited loadPersistentObjects. getOptionInfo combines its three
 * strings into a COptionsElectricalInfoID for the inherited getObjectByID.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionsElectricalInfo;
import com.cytenor.helpman.data.persist.COptionsElectricalInfoID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsElectricalInfoManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class COptionsElectricalInfoManager 
	extends CBaseManager 
	implements IOptionsElectricalInfoManager
{
	private static Debug debug = Debug.getDebug(COptionsElectricalInfoManager.class);
	
  public static final String TABLE_NAME = "optionselectricalinfo";

  /**
   * Stays null until the first getInstance call, then is shared.
   */
  private static COptionsElectricalInfoManager m_objInstance = null;
  
  private  COptionsElectricalInfoManager () throws EFailure, EDBFailure
  {
  }
  
  /**
   * Synchronized so that concurrent first calls cannot create two instances.
   */
  public static synchronized COptionsElectricalInfoManager getInstance ()
  	throws EFailure, EDBFailure
  {
    if ( m_objInstance == null )
      m_objInstance = new COptionsElectricalInfoManager ();
    return m_objInstance;
  }
  
  public String getTableName()
  {
  	return TABLE_NAME;
  }


  protected IPersistentObject createObject()
  {
    return new COptionsElectricalInfoImpl();
  }


  protected void initialize () throws EFailure, EDBFailure 
  {
  	loadPersistentObjects();
  }//initialize()

 
  public COptionsElectricalInfo getOptionInfo (
    String strOptionCode, 
    String strType, 
    String strModel ) 
  	throws EDBFailure, ENotSuchDataObject
	{
  	COptionsElectricalInfoID objID = new COptionsElectricalInfoID (strOptionCode, strType, strModel);
  	// ENotSuchDataObject from the lookup reaches the caller unchanged. The cast throws
  	// ClassCastException if the stored object has another type.
  	return (COptionsElectricalInfo)getObjectByID (objID);
	}
  
}
