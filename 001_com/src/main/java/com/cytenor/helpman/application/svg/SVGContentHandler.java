/*
 * Content handler for a URL connection. The single-argument getContent returns a new 200 by 200
 * ARGB image, and the two-argument form uses the base class behaviour. SVG_FILE_MAP holds one row
 * in the extension and type layout that DelegatingFileNameMap's constructor accepts.
 */
package com.cytenor.helpman.application.svg;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

public class SVGContentHandler extends ContentHandler
{
  public static final String[][] SVG_FILE_MAP =
    {
      { "svg", "image/svg+xml" }
    };
  
  /*
   * (non-Javadoc)
   * @see java.net.ContentHandler#getContent(java.net.URLConnection)
   */
  public Object getContent(URLConnection urlc) throws IOException
  {
    System.out.println("getContent (0)");
    Image objImg = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    objImg.getGraphics();
    
    return objImg;
  }

  /*
   * (non-Javadoc)
   * @see java.net.ContentHandler#getContent(java.net.URLConnection, java.lang.Class[])
   */
  public Object getContent(URLConnection urlc, Class[] classes) throws IOException
  {
    System.out.println("getContent (1)");
    // The base ContentHandler calls the single-argument getContent and returns that result only if
    // it is an instance of one of the given classes, otherwise null.
    return super.getContent(urlc, classes);
  }
  
  public static void setup()
  {
  }
}
