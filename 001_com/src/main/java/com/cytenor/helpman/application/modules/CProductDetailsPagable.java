/*
 * Prints product details page by page: each page is HTML generated by the product details for the
 * current template options, rendered into an off-screen text pane using an SVGEditorKit. The class
 * is both Pageable and Printable, handing itself out for every page together with one shared page
 * format built from the printable area. Rendered panes are cached per page index, so prepare can
 * build every page ahead of printing and print reuses them.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.svg.SVGEditorKit;
import com.cytenor.helpman.templates.CTemplateOptions;
import com.cytenor.helpman.templates.IProductDetails;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.HashMap;
import java.util.Map;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.apache.batik.swing.gvt.GVTTreeRendererListener;

public class CProductDetailsPagable implements Printable, Pageable
{
    /**
     * Page index to its laid-out text pane; filled lazily by getPrintComponent.
     */
    private Map m_objPages = new HashMap();
    private IProductDetails   m_objProductDetails;
    private CTemplateOptions  m_objOptions;
    private PageFormat        m_objPageFormat;
    private GVTTreeRendererListener m_objRendererListener;
    
    public CProductDetailsPagable(IProductDetails objProductDetails, CTemplateOptions objOptions, MediaPrintableArea objArea)
    {
        m_objProductDetails = objProductDetails;
        m_objOptions = objOptions;
        initPageFormat(objArea);
    }
    
    /**
     * Renders and caches every page up front, using the page count for the current options.
     */
    public void prepare() {
        System.out.println("-------------");
        int nPages = m_objProductDetails.getPageCount(m_objOptions);
        for (int i = 0; i < nPages; i++) {
            getPrintComponent(i);
        }
    }
    
    /**
     * Converts the printable area from inches to points at 72 per inch and builds paper whose
     * margins mirror the area's offset on both sides. Example: x 0.5 in and width 7.5 in become 36
     * and 540 points, so the paper is 36 + 540 + 36 = 612 points wide.
     */
    protected void initPageFormat(MediaPrintableArea objArea) {
        m_objPageFormat = new PageFormat();
        
        float[] arrSizes = objArea.getPrintableArea(MediaPrintableArea.INCH);
        for (int i = 0; i < arrSizes.length; i++) {
            arrSizes[i] = arrSizes[i] * 72;
        }
        
        Paper objPaper = new Paper();
        objPaper.setSize(2 * arrSizes[0] + arrSizes[2], 2 * arrSizes[1] + arrSizes[3]);
        objPaper.setImageableArea(arrSizes[0], arrSizes[1], arrSizes[2], arrSizes[3]);
        m_objPageFormat.setPaper(objPaper);
        m_objPageFormat.setOrientation(PageFormat.PORTRAIT);
    }
    
    
    /**
     * Returns the cached pane for the page or builds one; a generation failure yields an empty
     * html page instead of an error.
     */
    protected JComponent getPrintComponent(int nPage) {
        JComponent objComponent = (JComponent) m_objPages.get(new Integer(nPage));
        if (objComponent != null) return objComponent; 

        String strHtml = "";
        try {
            strHtml = getProductDetails().generate(getOptions(), nPage);
        } catch (EFailure e) {
            strHtml = "";
        }
        
        strHtml = new StringBuffer("<html>").append(strHtml).append("</html>").toString();

        final JTextPane objTextPane = new JTextPane();
        final Dimension objSize = new Dimension(454, 699);
        // The pane gets a fixed size up front so its HTML lays out at that width.
        objTextPane.setSize(objSize);
        objTextPane.setPreferredSize(objSize);
        objTextPane.setEditable(false);
        objTextPane.setContentType("text/html;charset=utf-8");
        SVGEditorKit objKit = new SVGEditorKit();
        // The renderer listener is read when a page is built, so it has to be set before prepare
        // or before that page is first printed.
        objKit.setRendererListener(getRendererListener());
        objTextPane.setEditorKit(objKit);
        objTextPane.setText(strHtml);
        objTextPane.setCaretPosition(0);
        
        // packed in an invisible frame so the text pane gets laid out before printing
        JFrame objDummyFrame = new JFrame();
        objDummyFrame.getContentPane().setLayout(new BorderLayout());
        objDummyFrame.getContentPane().add(new JScrollPane(objTextPane), BorderLayout.CENTER);
        objDummyFrame.pack();
        objDummyFrame.dispose();
        
        m_objPages.put(new Integer(nPage), objTextPane);
        
        return objTextPane;
    }
    
    
    /**
     * Reports every requested index as existing, so the print job's page count comes from
     * getNumberOfPages.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
    {
        System.out.println("Printing page: " + pageIndex);
        // Shifts the origin to the imageable area's top-left, so the component draws into the
        // printable part of the page.
        Rectangle objRect = graphics.getClipBounds();
        System.out.println("Clip bounds: " + objRect);
        graphics.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
        JComponent objPrintComponent = getPrintComponent(pageIndex);
        objPrintComponent.print(graphics);
        return Printable.PAGE_EXISTS;
    }

    /**
     * Asks the product details for the count on each call rather than using the cache.
     */
    public int getNumberOfPages()
    {
        return getProductDetails().getPageCount(getOptions());
    }

    /**
     * The same format serves every page; the index is not checked.
     */
    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
    {
        return m_objPageFormat;
    }

    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException
    {
        return this;
    }

    public CTemplateOptions getOptions()
    {
        return m_objOptions;
    }

    public IProductDetails getProductDetails()
    {
        return m_objProductDetails;
    }

    public void setOptions(CTemplateOptions options)
    {
        m_objOptions = options;
    }

    public void setProductDetails(IProductDetails productDetails)
    {
        m_objProductDetails = productDetails;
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
