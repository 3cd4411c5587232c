package com.cytenor.config.xml;

/**
 * The storage place for  constants used in this package.
 */
public class CConstants {
    /**
     * The constant which is used to get a reference to a CXMLConfigManager.
     */
    public static final String XML_CONFIG_MANAGER = "XMLConfigManager";
}
