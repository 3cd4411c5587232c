package com.cytenor.dataobjects.properties;

/**
 * <p>Title: CSerializableProperty</p>
 */

public class CSerializableProperty
{
}
