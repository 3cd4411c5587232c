/*
 * Serves rows of the optionssupportsinfo table as COptionSupportsInfo objects, keyed by option
 * code and nominal shell diameter. getInstance lazily creates one shared instance under the class
 * lock. The overridden createObject and initialize supply COptionsSupportsInfoImpl objects and
 * delegate to the inherited loadPersistentObjects. getOptionInfo builds a pair key for the
 * inherited getObjectByID.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CPair;
import com.cytenor.helpman.data.persist.COptionSupportsInfo;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class COptionsSupportsInfoManager
	extends CBaseManager
{
	private static Debug debug = Debug.getDebug(COptionsSupportsInfoManager.class);
  	
  public static final String TABLE_NAME = "optionssupportsinfo";
    
  /**
   * Stays null until the first getInstance call, then is reused.
   */
  private static COptionsSupportsInfoManager m_objInstance = null;
    

  private  COptionsSupportsInfoManager () throws EFailure, EDBFailure
  {
  }
    
    
  public static synchronized COptionsSupportsInfoManager getInstance () 
    throws EFailure, EDBFailure
  {
  	if ( m_objInstance == null )
  		m_objInstance = new COptionsSupportsInfoManager();
  	return m_objInstance;
  }
    
    
  public String getTableName()
  {
    return TABLE_NAME;
  }
  
  
  protected IPersistentObject createObject()
  {
  	return new COptionsSupportsInfoImpl();
  }
  
  protected void initialize () throws EFailure, EDBFailure 
  {
    loadPersistentObjects();
  }
  
  public COptionSupportsInfo getOptionInfo (
    String strOptionCode, 
    double nShellDiam ) 
    throws EDBFailure, ENotSuchDataObject
  {
  	// The diameter is boxed into the pair. For example, code "B" and 800.0 give the key ("B",
  	// 800.0).
  	CPair objPK =  new CPair (strOptionCode, new Double(nShellDiam));
    // ENotSuchDataObject reaches the caller. The cast throws ClassCastException if the stored
    // object has another type.
    return (COptionSupportsInfo)getObjectByID (objPK);
  }

}
