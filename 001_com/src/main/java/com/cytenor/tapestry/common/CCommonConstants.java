/*
 * Key under which a new visit holds the content type string.
 */
package com.cytenor.tapestry.common;

public class CCommonConstants {
  public static final String ENCODING_KEY = "encoding_key";
}
