/*
 * Pass-through convertor: encrypt and decrypt return their argument unchanged, and compare orders
 * the clean value against the other one by the clean value's own compareTo.
 */
package com.cytenor.dataobjects.convertor;

import com.cytenor.common.Debug;

public class CPlainPropertyConvertor implements IPropertyConvertor
{
    /**
     * The Debug instance is tied to this class; the class object is stored in cachedClass, which
     * has no initializer and so keeps the value set here.
     */
    private static Debug debug = Debug.getDebug(CPlainPropertyConvertor.cachedClass == null ? ( CPlainPropertyConvertor.cachedClass = loadClass("com.cytenor.dataobjects.convertor.CPlainPropertyConvertor")) : CPlainPropertyConvertor.cachedClass);

    public CPlainPropertyConvertor()
    {
    }

    public Object encrypt(Object objTarget)
    {
        return objTarget;
    }

    public Object decrypt(Object objTarget)
    {
        return objTarget;
    }

    public int compare(Object objCleanValue, Object objEncryptValue)
    {
        debug.assertValid(objCleanValue);
        debug.assertTrue(objCleanValue instanceof Comparable, "The clean property hasn't implemets Comparable interface.");
        // The asserts check for a null or non-Comparable clean value; otherwise compare("a", "b"),
        // for example, gives a negative result.
        return ((Comparable)objCleanValue).compareTo(objEncryptValue);
    }

    static Class cachedClass;

    // Loads a class by name; a missing class becomes a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
