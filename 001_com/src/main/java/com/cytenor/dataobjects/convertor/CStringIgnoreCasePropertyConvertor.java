/*
 * Convertor for strings that leaves values unchanged on encrypt and decrypt but compares them
 * without regard to case, printing each comparison to standard output.
 */
package com.cytenor.dataobjects.convertor;

import com.cytenor.common.Debug;

public class CStringIgnoreCasePropertyConvertor implements IPropertyConvertor
{
    public static final String STRING_IGNORECASE_CONVERTOR = "string_ignorecase_converetor";

    private static Debug debug = Debug.getDebug(CStringIgnoreCasePropertyConvertor.cachedClass == null ? ( CStringIgnoreCasePropertyConvertor.cachedClass = loadClass("com.cytenor.dataobjects.convertor.CStringIgnoreCasePropertyConvertor")) : CStringIgnoreCasePropertyConvertor.cachedClass);

    public CStringIgnoreCasePropertyConvertor()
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
        // Both arguments are cast to String, so a non-String argument throws ClassCastException
        // before any comparison.
        String strCleanValue = (String) objCleanValue;
        String strEncryptValue = (String) objEncryptValue;

        // Case is ignored, so "Abc" against "aBC" gives 0 and "apple" against "Banana" gives a
        // negative value; a null second argument throws NullPointerException.
        int nRes = strCleanValue.compareToIgnoreCase(strEncryptValue);
        System.out.println("objCleanValue = " +objCleanValue +" --- objEncryptValue = "+ objEncryptValue +" --- nRes = " +nRes );
        return nRes;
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
