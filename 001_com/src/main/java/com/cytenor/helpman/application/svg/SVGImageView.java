package com.cytenor.helpman.application.svg;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.net.URL;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.ImageView;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.gvt.GVTTreeRendererListener;

/**
 * Image view of an HTML page that draws SVG sources through Batik. The SVG is
 * rendered on an off-screen canvas; ImageRenderListener copies the first
 * finished rendering into <code>image</code>, which this view then paints.
 * Other images are shown as the plain HTML image view shows them.
 */
class SVGImageView extends ImageView
{
  /**
   * Size used when the element gives no width or height.
   */
  private static final int DEFAULT_SIZE = 200;

  /**
   * Canvas whose rendering is in <code>image</code>; set by ImageRenderListener.
   */
  JSVGCanvas m_objCanvas;
  /**
   * The rendered SVG, or null while it is being rendered.
   */
  Image image;

  private GVTTreeRendererListener m_objRendererListener;
  /**
   * Guards startRendering, so a view that gets a parent more than once renders its SVG only once.
   */
  private boolean m_bStarted = false;

  public SVGImageView(Element elem)
  {
    super(elem);
  }

  public GVTTreeRendererListener getRendererListener()
  {
    return m_objRendererListener;
  }

  public void setRendererListener(GVTTreeRendererListener rendererListener)
  {
    m_objRendererListener = rendererListener;
  }

  /**
   * @return true when the source names an SVG document
   */
  private boolean isSVG()
  {
    URL objURL = getSVGURL();
    // Only the path is tested, ignoring case, so "a.SVG?x=1" still counts as SVG.
    return objURL != null && objURL.getPath().toLowerCase().endsWith(".svg");
  }

  /**
   * The source of an img element, or of an embed element, which the image view
   * does not read.
   */
  private URL getSVGURL()
  {
    URL objURL = getImageURL();
    // getImageURL resolves src against the document base; the fallback takes only absolute URLs,
    // since a relative one throws here and leaves null.
    if (objURL == null)
    {
      String strSrc = (String)getElement().getAttributes().getAttribute(HTML.Attribute.SRC);
      if (strSrc != null)
      {
        try
        {
          objURL = new URL(strSrc);
        }
        catch (java.net.MalformedURLException e)
        {
          objURL = null;
        }
      }
    }
    return objURL;
  }

  /**
   * @return the size the element asks for on the axis, or the default
   */
  private int getAttributeSize(HTML.Attribute objAttribute)
  {
    AttributeSet objAttributes = getElement().getAttributes();
    Object objValue = objAttributes.getAttribute(objAttribute);
    if (objValue != null)
    {
      try
      {
        // Only plain integers count; "50%" or "120px" fall back to 200.
        return Integer.parseInt(objValue.toString().trim());
      }
      catch (NumberFormatException e)
      {
      }
    }
    return DEFAULT_SIZE;
  }

  /**
   * Starts the rendering of the SVG once; the listener learns of the start, so
   * a printer can wait for the completion.
   */
  private synchronized void startRendering()
  {
    if (m_bStarted)
    {
      return;
    }
    m_bStarted = true;
    int nWidth = getAttributeSize(HTML.Attribute.WIDTH);
    int nHeight = getAttributeSize(HTML.Attribute.HEIGHT);
    // The canvas is never shown; the size set here is the size the SVG is rendered at.
    JSVGCanvas objCanvas = new JSVGCanvas(null, false, false);
    objCanvas.setSize(nWidth, nHeight);
    objCanvas.addGVTTreeRendererListener(new GVTTreeRendererAdapter()
    {
      public void gvtRenderingStarted(GVTTreeRendererEvent e)
      {
        // The listener is read when rendering starts, not when the canvas is built, so one set
        // after setParent still hears of the start.
        GVTTreeRendererListener objListener = getRendererListener();
        if (objListener != null)
        {
          objListener.gvtRenderingStarted(e);
        }
      }
    });
    objCanvas.addGVTTreeRendererListener(new ImageRenderListener(this, objCanvas, nWidth, nHeight));
    // getSVGURL is not null here because startRendering is reached only after isSVG returned true.
    objCanvas.setURI(getSVGURL().toString());
  }

  public void setParent(View parent)
  {
    super.setParent(parent);
    // Rendering starts only once the view has a parent; a null parent starts nothing.
    if (parent != null && isSVG())
    {
      startRendering();
    }
  }

  public float getPreferredSpan(int axis)
  {
    if (!isSVG())
    {
      return super.getPreferredSpan(axis);
    }
    // The preferred span is the attribute size, so layout reserves the area before the image
    // exists.
    return getAttributeSize(axis == View.X_AXIS ? HTML.Attribute.WIDTH : HTML.Attribute.HEIGHT);
  }

  public void paint(Graphics g, Shape a)
  {
    if (!isSVG())
    {
      super.paint(g, a);
      return;
    }
    // Until the rendering has finished, nothing is drawn in the area.
    if (image != null)
    {
      Rectangle objRect = a.getBounds();
      // The image is scaled to the allocation, which may differ from the width and height
      // attributes.
      g.drawImage(image, objRect.x, objRect.y, objRect.width, objRect.height, null);
    }
  }

  /**
   * Asks the text component to repaint after the given delay in milliseconds.
   */
  void repaint(long nDelay)
  {
    Container objContainer = getContainer();
    if (objContainer != null)
    {
      objContainer.repaint(nDelay);
    }
  }
}
