/*
 * Hands out one CXMLConfigManager per configuration file name, creating each manager on first
 * request and reusing it afterwards, so all callers that use the same name share one in-memory
 * document. The registry itself is obtained through CSingletonManager. Both lookups synchronize on
 * the registry, so concurrent first requests for a name create only one manager.
 */
package com.cytenor.config.xml;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;

import java.util.HashMap;
import java.util.Map;

/**
 * The class manages and supplies the Instances of CXMLConfigManagers
 */
public class CXMLConfigManagerRegistry {
    private static Debug debug = Debug.getDebug(CXMLConfigManagerRegistry.class);
    /**
     * The unique name for a registry.
     */
    public static final String VALIDATOR_REGISTRY_NAME = "validator_registry";
    private static CXMLConfigManagerRegistry m_objRegistryManager = null;
    /**
     * Keeps the instances of CXMLConfigManagers.
     */
    private Map m_mapXmlManagers = new HashMap();
    //=============================================================================
    /**
     * Returns a singleton instance of a manager.
     * @return
     */
    public static CXMLConfigManagerRegistry getRegistryFactory() {
        return (CXMLConfigManagerRegistry) CSingletonManager.getSingletonInstance(CXMLConfigManagerRegistry.class);
    }
    //=============================================================================
    synchronized public CXMLConfigManager getConfigManager(final String strConfigFileName){
        // Names are compared as exact strings, so two different spellings of the same path get
        // separate managers and separate documents.
        CXMLConfigManager objXMLConfigManager = (CXMLConfigManager) m_mapXmlManagers.get(strConfigFileName);
        if(objXMLConfigManager == null){
            objXMLConfigManager = new CXMLConfigManager(strConfigFileName);
            m_mapXmlManagers.put(strConfigFileName, objXMLConfigManager);
        }
        return objXMLConfigManager;
    }
    //=============================================================================
    synchronized public CXMLConfigManager getConfigManager(){
        // Uses CONFIG_FILE_NAME as its key, the same key that getConfigManager(CONFIG_FILE_NAME)
        // uses, so both forms return the same instance.
        CXMLConfigManager objXMLConfigManager = (CXMLConfigManager) m_mapXmlManagers.get(CXMLConfigManager.CONFIG_FILE_NAME);
        if(objXMLConfigManager == null){
            objXMLConfigManager = new CXMLConfigManager();
            m_mapXmlManagers.put(CXMLConfigManager.CONFIG_FILE_NAME, objXMLConfigManager);
        }
        return objXMLConfigManager;
    }
}
