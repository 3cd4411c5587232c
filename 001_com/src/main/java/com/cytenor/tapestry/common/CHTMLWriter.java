/*
 * HTML writer that keeps the stream it was built on, so callers can write to it directly.
 */
package com.cytenor.tapestry.common;

import java.io.OutputStream;

import net.sf.tapestry.html.HTMLWriter;

public class CHTMLWriter extends HTMLWriter {

  private OutputStream m_objOuts;

  public CHTMLWriter(OutputStream outputStream) {
    super(outputStream);
    m_objOuts = outputStream;
  }

  public CHTMLWriter(String contentType, OutputStream outputStream) {
    super(contentType, outputStream);
    m_objOuts = outputStream;
  }

  public OutputStream getOutputStream() {
    return m_objOuts;
  }
}
