/*
 * Configuration manager bound to the "managers" section, which is handed to the base class on
 * construction; one shared instance comes from getInstance.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.xml.CBaseConfigManager;
import com.cytenor.config.xml.IXMLConfigManager;

public class CManagersConfigManager extends CBaseConfigManager
{
   public static final String CONFIG_SECTION_NAME = "managers"; 
   
   public static final String KEY_CREATOR_CLASS = "KeyCreatorClass";

   private static CManagersConfigManager m_objInstance = null; 

   /*
    * Method getInstance
    * Return special configuration manager (singleton)
    */
   public static synchronized CManagersConfigManager getInstance()
      throws EFailure, EDBFailure
   {
      // Created lazily under the class lock; if the constructor throws, the field stays null and
      // the next call tries again.
      if (m_objInstance == null)
      {
         m_objInstance = new CManagersConfigManager();
      }
      return m_objInstance;
   }
   
   public CManagersConfigManager() throws EFailure, EDBFailure
   {
      super(CONFIG_SECTION_NAME);
   }
   
   public CManagersConfigManager(IXMLConfigManager objXMLConfigManager) 
      throws EFailure, EDBFailure
   {
      // Reads the same section through the supplied XML configuration manager.
      super(objXMLConfigManager, CONFIG_SECTION_NAME);
   }
}
