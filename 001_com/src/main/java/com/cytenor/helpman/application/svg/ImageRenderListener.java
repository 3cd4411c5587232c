/*
 * Captures a finished Batik SVG rendering as a fixed-size ARGB image for the owning view. When
 * rendering completes, the canvas is painted into a new buffer and the owner's image is replaced.
 * The owner is then repainted and the event is passed to its own renderer listener, if one is set.
 * The owner's canvas field acts as a shared flag, so only one capture happens.
 */
package com.cytenor.helpman.application.svg;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.gvt.GVTTreeRendererListener;

final class ImageRenderListener extends GVTTreeRendererAdapter {
    ImageRenderListener(SVGImageView p_objOwner, JSVGCanvas p_objCanvas, int p_nNewWidth, int p_nNewHeight) {
        m_objOwner = p_objOwner;
        m_objCanvas = p_objCanvas;
        m_nNewWidth = p_nNewWidth;
        m_nNewHeight = p_nNewHeight;
    }

    public void gvtRenderingPrepare(GVTTreeRendererEvent e) {
        System.out.println("Rendering Started...");
    }

    public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
        System.out.println("Rendering Done");
        // Only the first completed rendering is captured into the owner's image.
        if (m_objOwner.m_objCanvas == null) {
            // Setting the owner's canvas before painting marks the capture as done, so later
            // completion events skip this block.
            m_objOwner.m_objCanvas = this.m_objCanvas;
            Image objImage = new BufferedImage(this.m_nNewWidth,
                                               this.m_nNewHeight,
                                               BufferedImage.TYPE_INT_ARGB);
            Graphics objGraphics = objImage.getGraphics();
            // Drawing outside the requested width and height is clipped, and pixels the canvas
            // leaves unpainted stay transparent.
            this.m_objCanvas.paint(objGraphics);
            m_objOwner.image = objImage;
            m_objOwner.repaint(0L);
            // The event is forwarded only when this listener made the capture, never on later
            // completions.
            GVTTreeRendererListener objListener = m_objOwner.getRendererListener();
            if (objListener != null) {
                objListener.gvtRenderingCompleted(e);
            }
        }
    }

    private final SVGImageView m_objOwner;
    private final JSVGCanvas m_objCanvas;
    /**
     * The width and height must be positive, because BufferedImage throws IllegalArgumentException
     * for zero or negative sizes.
     */
    private final int m_nNewWidth;
    private final int m_nNewHeight;
}
