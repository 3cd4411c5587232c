package com.cytenor.helpman.application.svg;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

import org.apache.batik.swing.gvt.GVTTreeRendererListener;

/**
 * Builds standard HTML views, then replaces image views and embed elements with SVGImageView. The
 * current renderer listener is handed to each new view.
 */
public class SVGViewFactory extends HTMLEditorKit.HTMLFactory
{
  private GVTTreeRendererListener
    m_objRendererListener;
  
  public View create(Element elem)
  {
    View objView = super.create(elem);
    String strElementName = elem.getName();
    // Embed is matched ignoring case, and the check applies whatever view the base factory
    // produced.
    if ((objView instanceof ImageView) || strElementName.equalsIgnoreCase("embed"))
    {
      SVGImageView objIV = new SVGImageView(elem);
      // The listener is read at creation time, so changing it later does not reach views already
      // built.
      objIV.setRendererListener(getRendererListener());
      objView = objIV;
    }
    return objView;
  }
  
  public GVTTreeRendererListener getRendererListener()
  {
    return m_objRendererListener;
  }

  public void setRendererListener(GVTTreeRendererListener rendererListener)
  {
    m_objRendererListener = rendererListener;
  }
}
