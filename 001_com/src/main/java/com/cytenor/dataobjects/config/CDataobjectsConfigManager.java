/*
 * Configuration manager for the "dataobjects" section, built on CBaseConfigManager either on its
 * own or over an existing CXMLConfigManager. getInstance resolves this class once by name, hands
 * it to CSingletonManager and casts what comes back.
 */
package com.cytenor.dataobjects.config;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.xml.CBaseConfigManager;
import com.cytenor.config.xml.CXMLConfigManager;

public class CDataobjectsConfigManager extends CBaseConfigManager
{
public final static String CONFIG_SECTION        = "dataobjects";
public final static String VALIDATOR_REGISTRY_CLASS  = "validator_registry_class";

    public CDataobjectsConfigManager() throws EFailure, EDBFailure 
    {
        super(CONFIG_SECTION);
    }

    public CDataobjectsConfigManager(CXMLConfigManager objXMLConfigManager) throws EFailure, EDBFailure 
    {
        super(objXMLConfigManager, CONFIG_SECTION);
    }


    /**
     * Filled on the first getInstance call and reused afterwards; it has no initializer, so
     * nothing resets it.
     */
    static Class cachedClass;

    public static CDataobjectsConfigManager getInstance() throws EFailure, EDBFailure
    {
        // The class lookup runs only while cachedClass is still null; a failed lookup surfaces as
        // NoClassDefFoundError rather than a checked exception.
        return (CDataobjectsConfigManager) CSingletonManager.getSingletonInstance(cachedClass == null ? ( cachedClass = loadClass("com.cytenor.dataobjects.config.CDataobjectsConfigManager")) : cachedClass);
    }

    // Loads a class by name; a missing class becomes a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
