package com.cytenor.dataobjects.convertor;

import com.cytenor.common.CSingletonManager;

import java.util.HashMap;
import java.util.Map;

public class CPropertyConvertorRegistry
{
    //If user wants to encrypt/decrypt the property he should register an IPropertyConvertor object for it.
    //The registry has a built-in default convertor - CPlainPropertyConvertor
    public static final String DEFAUL_VALIDATOR_KEY = "default_validator";

    /**
     * The default convertor is put in at construction, so getPropertyConvertor always has a
     * fallback unless a caller registers null under DEFAUL_VALIDATOR_KEY.
     */
    public  CPropertyConvertorRegistry()
    {
        CPlainPropertyConvertor objDefault = new CPlainPropertyConvertor();
        m_mapValidators.put( DEFAUL_VALIDATOR_KEY, objDefault);
    }

    static Class cachedClass;

    public static CPropertyConvertorRegistry getInstance()
    {
        return (CPropertyConvertorRegistry) CSingletonManager.getSingletonInstance(cachedClass == null ? ( cachedClass = loadClass("com.cytenor.dataobjects.convertor.CPropertyConvertorRegistry")) : cachedClass);
    }

    /**
     * A later registration under the same key replaces the earlier one; registering under
     * DEFAUL_VALIDATOR_KEY replaces the fallback.
     */
    public void registerPropertyConvertor(String strKey, IPropertyConvertor objPropertyConvertor)
    {
        m_mapValidators.put(strKey, objPropertyConvertor);
    }

    /**
     * An unknown or null key gets the default convertor instead of null.
     */
    public IPropertyConvertor getPropertyConvertor(String strKey)
    {
        Object objValidator = m_mapValidators.get(strKey);

        if( objValidator == null)
        {
            objValidator = m_mapValidators.get(DEFAUL_VALIDATOR_KEY);
        }
        return (IPropertyConvertor)objValidator;
    }

    private Map m_mapValidators = new HashMap();

    // Loads a class by name; a missing class becomes a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
