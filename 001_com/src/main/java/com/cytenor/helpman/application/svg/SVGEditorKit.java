/*
 * HTML editor kit that returns one SVGViewFactory per kit instance. A renderer listener set
 * through the kit is stored on that factory and reaches only views the factory creates afterwards.
 */
package com.cytenor.helpman.application.svg;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

import org.apache.batik.swing.gvt.GVTTreeRendererListener;

public class SVGEditorKit extends HTMLEditorKit
{
  private final SVGViewFactory
    defaultFactory = new SVGViewFactory();
  
  public ViewFactory getViewFactory()
  {
    return defaultFactory;
  }
  
  public GVTTreeRendererListener getRendererListener()
  {
     return defaultFactory.getRendererListener();
  }
  
  public void setRendererListener(GVTTreeRendererListener rendererListener)
  {
    defaultFactory.setRendererListener(rendererListener);
  }
}
