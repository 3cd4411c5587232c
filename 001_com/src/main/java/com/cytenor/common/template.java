/*
 * Holds only a private static Debug handle, requested from Debug.getDebug with this class.
 */
package com.cytenor.common;

public class template
{
    private static Debug debug = Debug.getDebug(template.class);

}
