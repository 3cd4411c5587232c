/*
 * Serves rows of the optionsshellinfo table as COptionShellInfo objects, keyed by option code and
 * nominal shell diameter. getInstance lazily builds one shared instance under the class lock. The
 * overridden createObject and initialize supply COptionsShellInfoImpl objects and delegate to the
 * inherited loadPersistentObjects. getOptionInfo looks rows up with a pair key.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CPair;
import com.cytenor.helpman.data.persist.COptionShellInfo;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;

public class COptionsShellInfoManager
	extends CBaseManager
{
	private static Debug debug = Debug.getDebug(COptionsShellInfoManager.class);
  	
  public static final String TABLE_NAME = "optionsshellinfo";
    
  private static COptionsShellInfoManager m_objInstance = null;
    

  private  COptionsShellInfoManager () throws EFailure, EDBFailure
  {
  }
    
    
  /**
   * Synchronized so that concurrent first calls cannot create two instances.
   */
  public static synchronized COptionsShellInfoManager getInstance () 
    throws EFailure, EDBFailure
  {
  	if ( m_objInstance == null )
  		m_objInstance = new COptionsShellInfoManager();
  	return m_objInstance;
  }
    
    
  public String getTableName()
  {
    return TABLE_NAME;
  }
  
  
  protected IPersistentObject createObject()
  {
  	return new COptionsShellInfoImpl();
  }
  
  protected void initialize () throws EFailure, EDBFailure 
  {
    loadPersistentObjects();
  }
  
  public COptionShellInfo getOptionInfo (
    String strOptionCode, 
    double nShellDiam ) 
    throws EDBFailure, ENotSuchDataObject
  {
  	// The diameter is boxed for the pair. For example, code "S" and 600.0 build the pair ("S",
  	// 600.0).
  	CPair objPK =  new CPair (strOptionCode, new Double(nShellDiam));
    // ENotSuchDataObject passes to the caller. The cast throws ClassCastException if the stored
    // object has another type.
    return (COptionShellInfo)getObjectByID (objPK);
  }

}
