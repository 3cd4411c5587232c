/*
 * Maps option type strings to the template handlers that COptionDetails uses to render each
 * option. The map is static and filled in the static initializer, so every caller shares the same
 * handlers. A call to registerHandler replaces an entry for the whole program.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.helpman.data.persist.COption;

import java.util.HashMap;
import java.util.Map;

public class COptionTemplateHandlerRegistry {
  
  static private Debug debug = Debug.getDebug(COptionTemplateHandlerRegistry.class);
 
	private static COptionTemplateHandlerRegistry m_objInstance = null;
  private static Map m_mapHandlers = new HashMap();
  
  // default handlers, keyed by option type
  static {
    COptionElectricalTemplateHandler objOptionElectricalHandler = new COptionElectricalTemplateHandler();
    m_mapHandlers.put("Electrical", objOptionElectricalHandler);
    
    COptionBaseTemplateHandler objUnitHandler = new COptionBaseTemplateHandler();
    m_mapHandlers.put("Unit", objUnitHandler);

    COptionConnectionTemplateHandler objConnHandler = new COptionConnectionTemplateHandler();
    m_mapHandlers.put("Connection", objConnHandler);

    COptionFanTemplateHandler objFanHandler = new COptionFanTemplateHandler();
    m_mapHandlers.put("Fan", objFanHandler);
    
    COptionShellTemplateHandler objShellHandler = new COptionShellTemplateHandler();
    m_mapHandlers.put("Shell", objShellHandler);
  } //static

  private COptionTemplateHandlerRegistry() {
  } //COptionTemplateHandlerRegistry

  public IOptionTemplateHandler getHandlerByType(String strOptionType) {
    IOptionTemplateHandler objHandler = (IOptionTemplateHandler)m_mapHandlers.get(strOptionType);
    debug.assertValid(objHandler, "There isn't a template handler by this ID in registry. Id = " + strOptionType);

    // An unknown type gets a fresh base handler that is stored under that type. Later lookups of
    // the same type therefore find a handler at once.
    if (objHandler == null) {
      objHandler = new COptionBaseTemplateHandler();
      m_mapHandlers.put(strOptionType, objHandler);
    } //if
    return objHandler;
  } //getHandlerByType

  public IOptionTemplateHandler getHandler(COption objOption) {
    return getHandlerByType(objOption.getOptionType());
  } //getHandler

  /**
   * Lookups use the option type string, so a handler is reached only if its key equals that
   * string. An existing key is overwritten.
   */
  public void registerHandler(Object objOptionID, IOptionTemplateHandler objHandler) {
 		m_mapHandlers.put(objOptionID, objHandler);
  } //registerHandler

  /**
   * The instance is created on the first call and holds no state of its own; all handler data
   * lives in the static map.
   */
  public static COptionTemplateHandlerRegistry getInstance() {
    if (m_objInstance==null) {
      m_objInstance = new COptionTemplateHandlerRegistry();
    } //if
    return m_objInstance;
  } //getInstance 
} //class COptionTemplateHandlerRegistry
