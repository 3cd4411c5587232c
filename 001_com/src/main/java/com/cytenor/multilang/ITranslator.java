package com.cytenor.multilang;

import java.util.Map;

/**
 * Simple interface to implement an object responsible for translating a key into a String.
 */
public interface ITranslator 
{
    /**
     * The variants differ by a default value, placeholder parameters and an escaping flag.
     */
    public String translate( String strKey );

    public String translate( String strKey, String strDefaultValue );

    public String translate( String strKey, String strDefaultValue, Map mapParams );

    /**
     * EInvalidParameter relies on this variant returning the key itself when no translation
     * exists.
     */
    public String translate( String strKey, Map mapParams );

    public String translate( String strKey, Map mapParams, boolean bEscape );
}
