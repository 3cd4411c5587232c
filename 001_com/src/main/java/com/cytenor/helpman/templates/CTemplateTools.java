package com.cytenor.helpman.templates;

/**
 * Helper routines for the template classes.
 */
public class CTemplateTools
{
  /**
   * Returns "" for null input or a trimmed size ending in a double quote or two single quotes, and
   * "mm" for anything else, including an empty string.
   */
  public static String getConnectionSizeUnit( String strConnSize )
  {
    if( strConnSize == null )
      return "";
      
    strConnSize = strConnSize.trim();
    
    // sizes given in inches carry their own unit mark
    if( strConnSize.endsWith("\"") || strConnSize.endsWith("''") )
      return "";
    else
      return "mm";
  }
}
