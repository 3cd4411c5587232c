/*
 * Serves rows of the optionsconnectioninfo table as COptionsConnectionInfo objects, keyed by
 * option code and connection size. getInstance creates one shared instance under the class lock.
 * The overridden createObject and initialize hand COptionsConnectionInfoImpl objects to the base
 * class and delegate to the inherited loadPersistentObjects. getOptionInfo wraps its two arguments
 * in a COptionsConnectionInfoID and passes it to the inherited getObjectByID.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COptionsConnectionInfo;
import com.cytenor.helpman.data.persist.COptionsConnectionInfoID;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsConnectionInfoManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class COptionsConnectionInfoManager
	extends CBaseManager
	implements IOptionsConnectionInfoManager
{
	private static Debug debug = Debug.getDebug (COptionsConnectionInfoManager.class);
	
  public static final String TABLE_NAME = "optionsconnectioninfo";
  
  
  /**
   * Stays null until the first getInstance call; that instance is reused afterwards.
   */
  private static COptionsConnectionInfoManager m_objInstance = null;
  
  
  private COptionsConnectionInfoManager () throws EFailure, EDBFailure
  {
  }
  
  
  /**
   * The class lock makes the null check and the creation a single step for concurrent callers.
   */
  public static synchronized COptionsConnectionInfoManager getInstance ()
    throws EFailure, EDBFailure
  {
    if (m_objInstance == null)
      m_objInstance = new COptionsConnectionInfoManager();
    return m_objInstance;
  }
  
  public String getTableName()
  {
    return TABLE_NAME;
  }
  
  protected IPersistentObject createObject()
  {
    return new COptionsConnectionInfoImpl();
  }
  
  protected void initialize() throws EFailure, EDBFailure
  {
    loadPersistentObjects();
  }
  
  public COptionsConnectionInfo getOptionInfo (String strOptionCode, double nConnectionSize)
    throws EDBFailure, ENotSuchDataObject
  {
    COptionsConnectionInfoID objId = new COptionsConnectionInfoID (strOptionCode, nConnectionSize);
    // There is no fallback here: ENotSuchDataObject reaches the caller. The cast fails with
    // ClassCastException if the stored object has another type.
    return (COptionsConnectionInfo)getObjectByID (objId);
  }

}
