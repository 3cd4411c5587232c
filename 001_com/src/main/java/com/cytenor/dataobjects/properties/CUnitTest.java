/*
 * Holds an empty insertProperties method and an empty main method.
 */
package com.cytenor.dataobjects.properties;

public class CUnitTest
{
    public void insertProperties() throws Exception
    {
    }
    
    public static void main(String arg[])
    {
    }
}
