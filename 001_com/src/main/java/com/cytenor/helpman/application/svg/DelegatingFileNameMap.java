/*
 * Maps a file name to a content type from its extension, checking a table of extension and type
 * pairs built once in the constructor. When the table has no entry, it falls back to an optional
 * delegate map, and last to content/unknown.
 */
package com.cytenor.helpman.application.svg;

import java.net.FileNameMap;
import java.util.HashMap;
import java.util.Map;

public class DelegatingFileNameMap implements FileNameMap
{
  private FileNameMap
    m_objDelegatingMap;
  private Map
    m_mapExtensions;
  
  public DelegatingFileNameMap(String[][] mapExtensions)
  {
    this(null, mapExtensions);
  }
  
  public DelegatingFileNameMap(FileNameMap delegatingMap, String[][] mapExtensions)
  {
    super();
    m_objDelegatingMap = delegatingMap;
    m_mapExtensions = new HashMap();
    for (int i = 0; i < mapExtensions.length; i++)
    {
      String[] arrExtension = mapExtensions[i];
      // Rows with fewer than two entries are skipped and extra entries are ignored; for a repeated
      // extension, the later row wins.
      if (arrExtension.length >= 2)
      {
        // Keys are lowercased here and lookups lowercase too, so SVG and svg match the same row.
        m_mapExtensions.put(arrExtension[0].toLowerCase(), arrExtension[1]);
      }
    }
  }

  /**
   * @see java.net.FileNameMap#getContentTypeFor(String)
   */
  public String getContentTypeFor(String fileName)
  {
    String strExtension = "";
    
    // Only the text after the last dot counts, so a.tar.SVG yields svg; a name with no dot is
    // looked up with an empty extension.
    int nDotIdx = fileName.lastIndexOf('.');
    if (nDotIdx >= 0)
    {
      strExtension = fileName.substring(nDotIdx + 1).toLowerCase();
    }

    String strContentType = (String)m_mapExtensions.get(strExtension);
    if (strContentType != null)
      return strContentType;
    
    if (m_objDelegatingMap != null)
      return m_objDelegatingMap.getContentTypeFor(fileName);
    
    return "content/unknown";
  }

}
