/*
 * Prints an HTML specification string as equal-height slices of one rendered text pane. The
 * constructor first derives a portrait PageFormat from the given MediaPrintableArea, then renders
 * the string into an off-screen text pane. print relies on that pane already having a laid-out
 * height. As a Pageable, it reports an unknown page count and returns the same format and this
 * object for every page index, so printing stops only when print reports that a page does not
 * exist.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.svg.SVGEditorKit;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class CSpecificationPagableHtml implements Printable, Pageable 
{
    private String m_strSpec;
    private MediaPrintableArea m_objArea;

    private PageFormat m_objPageFormat;
    private JComponent m_objPrintComponent;
    
    public CSpecificationPagableHtml(String strSpec, MediaPrintableArea objArea)
    {
        m_strSpec = strSpec;
        m_objArea = objArea;

        initPageFormat();
        initComponent();
    }

    protected void initPageFormat()
    {
        m_objPageFormat = new PageFormat();

        float[] arrSizes = m_objArea.getPrintableArea(MediaPrintableArea.INCH);
        // Converts inches to points at 72 per inch, the unit Paper expects.
        for (int i = 0; i < arrSizes.length; i++)
        {
            arrSizes[i] = arrSizes[i] * 72F;
        }
        
        Paper objPaper = new Paper();

        // mirror the left and top margins on the opposite sides
        objPaper.setSize((2F * arrSizes[0]) + arrSizes[2], (2F * arrSizes[1]) + arrSizes[3]);

        // The imageable area starts at the margin. For example, an area of x=1, y=1, width=6.5,
        // height=9 inches becomes 72, 72, 468, 648 points on a paper of 612 by 792 points.
        objPaper.setImageableArea(arrSizes[0], arrSizes[1], arrSizes[2], arrSizes[3]);
    
        m_objPageFormat.setPaper(objPaper);

        m_objPageFormat.setOrientation(PageFormat.PORTRAIT);
    }
    
    protected void initComponent()
    {
        JTextPane objTextPane = new JTextPane();
        objTextPane.setContentType("text/html;charset=utf-8");
        // The SVG editor kit replaces the kit chosen by setContentType, and it is the kit that
        // parses the text set next.
        objTextPane.setEditorKit(new SVGEditorKit());
        objTextPane.setText(m_strSpec);
        
        // Packing the frame, which is never shown, lays out the pane and gives it a real height
        // for print to divide into pages.
        JFrame objDummyFrame = new JFrame();
        objDummyFrame.getContentPane().setLayout(new BorderLayout());
        objDummyFrame.getContentPane().add(new JScrollPane(objTextPane), BorderLayout.CENTER);
        objDummyFrame.pack();
        
        m_objPrintComponent = objTextPane;
    }
    
    public int print(Graphics g, PageFormat pf,
             int pagenum) throws PrinterException 
    {
        Rectangle objRect = g.getClipBounds();
        // Returns NO_SUCH_PAGE (1) once the page's start offset exceeds the content height. For
        // example, with a clip height of 648 and a pane height of 1500, pages 0 to 2 print and
        // page 3 ends the job, since 1944 > 1500.
        if (objRect.getHeight()*pagenum > m_objPrintComponent.getHeight())
        {
            return 1;
        }
        
        // Shifting up by pagenum clip heights moves this page's slice of the pane into the clip
        // area.
        g.translate((int)objRect.getMinX(), 
                     (int)(objRect.getMinY()-pagenum*objRect.getHeight()));
        m_objPrintComponent.print(g);
        
        return 0;
    }
    
    public int getNumberOfPages()
    {
        // UNKNOWN_NUMBER_OF_PAGES makes the print job keep requesting pages until print returns 1.
        // The index is ignored here and in the two getters below.
        return Pageable.UNKNOWN_NUMBER_OF_PAGES;
    }

    public PageFormat getPageFormat(int i) throws IndexOutOfBoundsException
    {
        return m_objPageFormat;
    }

    public Printable getPrintable(int i) throws IndexOutOfBoundsException
    {
        return this;
    }
}
