/*
 * Shows a product's details as zoomable, page-sized HTML previews and offers a toolbar to save
 * them to an HTML file, print them, or change the reference, price, drawing and zoom settings. The
 * constructor stores the environment and details, then `initialize` creates the shared
 * `CTemplateOptions`, the toolbar and an empty holder panel. Each toolbar change writes into those
 * options and calls `updateView`, which asks `IProductDetails` for the page count and each page's
 * HTML and rebuilds every page. Printing works on a cloned copy of the options and waits on a
 * background thread for SVG rendering to finish before starting the print job.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CScalableImage;
import com.cytenor.helpman.application.svg.SVGEditorKit;
import com.cytenor.helpman.templates.CTemplateOptions;
import com.cytenor.helpman.templates.IProductDetails;
import com.cytenor.multilang.ITranslator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.apache.batik.swing.gvt.GVTTreeRendererAdapter;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;

public class CProductDetailsView extends CBaseDialogView
{
//	Attributes
	private CEnvironment m_objEnvironment;

	private IProductDetails m_objProductDetails;

	private Image m_objDataImage;

	private CScalableImage m_objScaledImg;

	private String m_strHtmlPresentation;
	/**
	 * Created fresh in `initialize` and shared by the toolbar handlers, the preview builder and
	 * the HTML export, so a change made by one is seen by the others.
	 */
	private CTemplateOptions m_objOptions;

	static Debug debug = Debug.getDebug(CProductDetailsView.class);

//	Components
	private JPanel m_objView = null;

//	Construction
	public CProductDetailsView(CEnvironment objEnvironment, IProductDetails objProductDetails)
		throws EFailure
	{
		// Both fields must be set before `initialize`, because it looks up modules through the
		// environment.
		m_objEnvironment = objEnvironment;
		m_objProductDetails = objProductDetails;
		initialize();
	}

//	Implementation
	public CEnvironment getEnvironment()
	{
		return (m_objEnvironment);
	}

	public CTemplateOptions getOptions()
	{
		return (m_objOptions);
	}

	public IProductDetails getProductDetails()
	{
		return (m_objProductDetails);
	}

	/**
	 * Builds the export HTML by generating every page with the current options and joining the
	 * pages with a line break. A page that fails is logged and skipped, but the separator depends
	 * only on the index: if page 0 fails and page 1 succeeds, the result starts with the break.
	 */
	public String getHtmlPresentation()
	{
		String strHtml = "";
		IProductDetails objDetails = (IProductDetails) getProductDetails();
		int nPages = objDetails.getPageCount(getOptions());
		for (int i = 0; i < nPages; i++)
		{
			try
			{
				String strText = getProductDetails().generate(getOptions(), i);
				if (i > 0)	strHtml += "\n<br>\n";
				strHtml += strText;
			}
			catch (EFailure e)
			{
				debug.failure(e);
			}
		}

		return (generateFullHtml(strHtml));
	}

	/**
	 * Wraps the joined pages in a full document that declares UTF-8, which matches the encoding
	 * `saveView` writes with.
	 */
	public String generateFullHtml(String strHtml)
	{
		StringBuffer objBuf = new StringBuffer();
		objBuf.append("<html>\n");
		objBuf.append("<head>\n");
		objBuf.append("<meta http-equiv=Content-Type content=\"text/html; charset=utf-8\">\n");
		objBuf.append("</head>\n");
		objBuf.append("<body height=\"699px\">\n");
		objBuf.append(strHtml);
		objBuf.append("\n");
		objBuf.append("</body>\n");
		objBuf.append("</html>\n");
		
		return (objBuf.toString());
	}

	/**
	 * Only the bare html element is used for the in-view preview, with no head or body, unlike
	 * `generateFullHtml`.
	 */
	public String generateVisibleHtml(String strHtml)
	{
		StringBuffer objBuf = new StringBuffer();
		objBuf.append("<html>\n");
		objBuf.append(strHtml);
		objBuf.append("</html>\n");
		
		return (objBuf.toString());
	}

	public void setEnvironment(CEnvironment environment)
	{
		m_objEnvironment = environment;
	}

	public void setOptions(CTemplateOptions options)
	{
		m_objOptions = options;
	}

	public void setProductDetails(IProductDetails productDetails)
	{
		m_objProductDetails = productDetails;
	}

	public void setHtmlPresentation(String htmlPresentation)
	{
		m_strHtmlPresentation = htmlPresentation;
	}

	public void initialize() throws EFailure
	{
		setLayout(new BorderLayout());

		// Translator
		CTranslationModule objTranslModule = (CTranslationModule)getEnvironment().getModule("resource_module");
		ITranslator objT = objTranslModule.getTranslator();

		// Measurement system preference
		CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)getEnvironment().getModule("user_module");

		// Locale
		Locale objLocale = objTranslModule.getLocale();

		Component objCompView = null;

		// Options must exist before the toolbar is built, because the toggle buttons read their
		// initial state from them.
		setOptions(new CTemplateOptions());

		add(getToolbarComponent(), BorderLayout.NORTH);

		// The holder panel is created after the toolbar, so the scale change fired while the
		// toolbar is being built reaches `updateView` while `m_objView` is still null and is
		// ignored.
		m_objView = new JPanel();
		add(m_objView, BorderLayout.CENTER);
		m_objView.setLayout(new BorderLayout());
	}

	private Component getToolbarComponent()
	{
		JPanel objToolbar = new JPanel();
		objToolbar.setLayout(new FlowLayout(FlowLayout.LEFT));

		URL objSaveIconUrl = getClass().getResource("/icons/save.gif");
		debug.assertValid(objSaveIconUrl, "Could not find save icon");
		JButton objSaveBtn = new JButton(new ImageIcon(objSaveIconUrl));
		objSaveBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				saveView();
			}
		});
		objToolbar.add(objSaveBtn);

		URL objPrintIconUrl = getClass().getResource("/icons/print.gif");
		debug.assertValid(objPrintIconUrl, "Could not find print icon");
		JButton objPrintBtn = new JButton(new ImageIcon(objPrintIconUrl));
		objPrintBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				printView();
			}
		});
		objToolbar.add(objPrintBtn);

		URL objReferenceIconUrl = getClass().getResource("/icons/reference.gif");
		debug.assertValid(objReferenceIconUrl, "Could not find reference icon");
		JButton objReferenceBtn = new JButton(new ImageIcon(objReferenceIconUrl));
		objReferenceBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				selectReference();
			}
		});
		objToolbar.add(objReferenceBtn);

		URL objPriceIconUrl = getClass().getResource("/icons/dolar.gif");
		debug.assertValid(objPriceIconUrl, "Could not find price icon");
		final JToggleButton objPriceBtn = new JToggleButton(new ImageIcon(objPriceIconUrl));
		// The toggle starts from the current option value, and each click passes the new selection
		// state to `togglePrice`.
		objPriceBtn.setSelected(getOptions().isPrice());
		objPriceBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				togglePrice(objPriceBtn.isSelected());
			}
		});
		objToolbar.add(objPriceBtn);

		URL objDrawingIconUrl = getClass().getResource("/icons/drawing.gif");
		debug.assertValid(objDrawingIconUrl, "Could not find drawing icon");
		final JToggleButton objDrawingBtn = new JToggleButton(new ImageIcon(objDrawingIconUrl));
		objDrawingBtn.setSelected(getOptions().isDrawing());
		objDrawingBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				toggleDrawing(objDrawingBtn.isSelected());
			}
		});
		objToolbar.add(objDrawingBtn);

		// Each entry pairs a combo label with the factor that `changeScale` stores;
		// `CScaleValue.toString` supplies the label.
		CScaleValue [] arrScaleValues = { new CScaleValue("50%", 0.5),
				new CScaleValue("100%", 1),
				new CScaleValue("125%", 1.25),
				new CScaleValue("150%", 1.5),
				new CScaleValue("200%", 2)  };
		final JComboBox objCombo = new JComboBox(arrScaleValues);
		objCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				CScaleValue objValue = (CScaleValue) objCombo.getSelectedItem();
				if (objValue != null)
				{
					changeScale(objValue.getValue());
				}
			}
		});
		// Selecting index 2 changes the selection away from the default first entry, so it fires
		// the listener and sets the starting scale to 1.25.
		objCombo.setSelectedIndex(2);
		objToolbar.add(objCombo);

		return (objToolbar);
	}

	/**
	 * Rebuilds the preview from the current options each time the component is requested.
	 */
	public Component getComponent()
	{
		updateView();
		return (this);
	}

	private void saveView()
	{
		CTranslationModule objTranslModule = (CTranslationModule)getEnvironment().getModule("resource_module");
		final ITranslator objTranslator = objTranslModule.getTranslator();

		// Get the output file
		FileFilter objHtmlFilter = new FileFilter()
		{
			public boolean accept(File objFile)
			{
				return (objFile.getName().toLowerCase().endsWith(".html"));
			}

			public String getDescription()
			{
				return (objTranslator.translate("helpman|application|product_details_view|HTML_files"));
			}
		};
		JFileChooser objFileChooser = new JFileChooser();
		objFileChooser.setFileFilter(objHtmlFilter);
		int nRet = objFileChooser.showSaveDialog(this);
		// Any result other than approval, such as cancel or an error, leaves without writing.
		if (nRet != JFileChooser.APPROVE_OPTION)	return;

		String strFile = objFileChooser.getSelectedFile().getAbsolutePath();
		// The extension check ignores case: "report" becomes "report.html", while "Report.HTM" is
		// kept as it is.
		if ((!strFile.toLowerCase().endsWith(".html")) && (!strFile.toLowerCase().endsWith(".htm")))
		{
			strFile += ".html";
		}

		// Write the presentation
		try
		{
			OutputStream objOuts = new FileOutputStream(strFile);
			Writer objW = new OutputStreamWriter(objOuts, "utf-8");
			objW.write(getHtmlPresentation());
			objW.close();
		}
		catch (IOException e)
		{
			// The translated message receives the IO error text under the argument name "error".
			Map objArgMap = new HashMap();
			objArgMap.put("error", e.getMessage());
			String strErrMsg = objTranslator.translate("helpman|application|product_details_view|save_failed_message", objArgMap);
			String strErrTitle = objTranslator.translate("helpman|application|product_details_view|save_failed_title");
			JOptionPane.showMessageDialog(this, strErrMsg, strErrTitle, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Counts SVG renders that have started but not yet completed. Renderer callbacks change it,
	 * and the print thread reads it under the `objPagable` lock.
	 */
	int m_nSVGCount = 0;

	private void printView()
	{
		// Select the print service
		PrintService[] services = PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);
		final PrintRequestAttributeSet objPrintAttr = new HashPrintRequestAttributeSet();
		PrintService service =
			ServiceUI.printDialog(null, 50, 50, services, PrintServiceLookup.lookupDefaultPrintService(), null, objPrintAttr);
		// A null service means the user cancelled the print dialog.
		if (service == null)	return;

		// Get the printable area
		MediaPrintableArea objArea = (MediaPrintableArea)objPrintAttr.get(MediaPrintableArea.class);

		// Generate the document
		final DocPrintJob objJob = service.createPrintJob();

		// Printing uses a copy forced to scale 1.0, so the on-screen zoom does not change the
		// printed output or the options shown in the view.
		CTemplateOptions objOptions = (CTemplateOptions) getOptions().cloneOptions();
		objOptions.setScale(1.0);
		final CProductDetailsPagable objPagable = new CProductDetailsPagable(getProductDetails(), objOptions, objArea);

		final DocAttributeSet objDocAttr = new HashDocAttributeSet();
		final SimpleDoc objDoc = new SimpleDoc(objPagable, DocFlavor.SERVICE_FORMATTED.PAGEABLE, objDocAttr);
		// The listener must be attached before `prepare`, so that every render it starts is
		// counted up and then counted back down when it completes.
		objPagable.setRendererListener(new GVTTreeRendererAdapter()
		{
			public void gvtRenderingStarted(GVTTreeRendererEvent arg0)
			{
				m_nSVGCount++;
			}

			public void gvtRenderingCompleted(GVTTreeRendererEvent arg0)
			{
				synchronized (objPagable)
				{
					m_nSVGCount--;
					objPagable.notify();
				}
			}
		});
		objPagable.prepare();

		// Waiting happens off the event thread, so the UI stays responsive while renders finish;
		// the job itself is then run back on the event thread.
		Thread objPrintThread = new Thread()
		{
			public void run()
			{
				System.out.println("Sleeping...");
				try
				{
					Thread.sleep(1);
				}
				catch (InterruptedException e1)
				{
				}
				System.out.println("Sleeping done...");

				System.out.println("Waiting...");
				// Block until every SVG render that prepare() started has reported completion.
				// Each completion decrements the count and notifies on objPagable under its lock,
				// and the count is checked under the same lock, so no notify is lost.
				synchronized (objPagable)
				{
					while (m_nSVGCount > 0)
					{
						System.out.println("Count: " + m_nSVGCount);
						try
						{
							objPagable.wait();
						}
						catch (InterruptedException e1)
						{
						}
					}
				}
				System.out.println("Waiting done...");

				// The print call is handed back to the Swing event thread once all counted renders
				// have completed.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						System.out.println("Printing...");
				        try
						{
							objJob.print(objDoc, objPrintAttr);
						}
				        catch (PrintException e)
						{
							// A print failure is only logged as a warning; the user is not shown a
							// message.
							debug.warning("Print problem", e);
						}
						System.out.println("Printing done...");
					}
				});
			}
		};
		objPrintThread.start();
	}

	/**
	 * Each toggle stores the new state in the shared options and rebuilds the whole preview, so a
	 * change takes effect straight away.
	 */
	private void togglePrice(boolean bSelected)
	{
		getOptions().setPrice(bSelected);
		updateView();
	}

	private void toggleDrawing(boolean bSelected)
	{
		getOptions().setDrawing(bSelected);
		updateView();
	}

	private void changeScale(double nScale)
	{
		getOptions().setScale(nScale);
		updateView();
	}

	private void selectReference()
	{
		// Translator
		CTranslationModule objTranslModule = (CTranslationModule)getEnvironment().getModule("resource_module");
		ITranslator objT = objTranslModule.getTranslator();

		String strTitle = objT.translate("helpman|applicarion|unit_selection_view|show_detail|select_project_reference");
		CTemplateOptions objOptions = getOptions();
		String strValue = JOptionPane.showInputDialog(strTitle, objOptions.getReference());
		// A null result means the dialog was cancelled, so the reference is left unchanged; an
		// empty string is still stored.
		if (strValue != null)
		{
			objOptions.setReference(strValue);
			updateView();
		}
	}

	protected void updateView()
	{
		// Before `initialize` has created the holder panel there is nothing to update.
		if (m_objView == null)	return;

		// The old preview is removed and a freshly built one added; validate and repaint are
		// needed because the panel may already be on screen.
		m_objView.removeAll();
		Component objView = generateView();
		m_objView.add(objView, BorderLayout.CENTER);
		m_objView.invalidate();
		m_objView.validate();
		m_objView.repaint();
	}

	protected Component generateView()
	{
		JPanel objFullPanel = new JPanel();
		objFullPanel.setBackground(Color.GRAY);
		objFullPanel.setLayout(new GridBagLayout());
		IProductDetails objDetails = (IProductDetails) getProductDetails();

		// Each page gets an empty spacer label above it and one on each side, with a final spacer
		// after the last page; the layout for each is set through its `CGBOptions` string.
		int nPages = objDetails.getPageCount(getOptions());
		for (int i = 0; i < nPages; i++)
		{
			objFullPanel.add(new JLabel(), new CGBOptions("itop=30 w=rem"));
			Component objPage = getPageView(i);
			objFullPanel.add(new JLabel(), new CGBOptions("wx=1"));
			objFullPanel.add(objPage, new CGBOptions(""));
			objFullPanel.add(new JLabel(), new CGBOptions("wx=1 w=rem"));
		}
		objFullPanel.add(new JLabel(), new CGBOptions("itop=30 w=rem"));

		objFullPanel.doLayout();

		JScrollPane objScroll = new JScrollPane(objFullPanel);
		objScroll.doLayout();
		objScroll.getHorizontalScrollBar().setUnitIncrement(50);
		objScroll.getHorizontalScrollBar().setBlockIncrement(500);
		// Both scroll positions start at the origin, so a rebuilt preview opens at the top-left of
		// the first page.
		objScroll.getHorizontalScrollBar().setValue(0);
		objScroll.getVerticalScrollBar().setUnitIncrement(50);
		objScroll.getVerticalScrollBar().setBlockIncrement(500);
		objScroll.getVerticalScrollBar().setValue(0);

		// Reset the vertical scroll position again once the scroll pane gets its real size
		final JScrollPane objScrollRef = objScroll;
		objScroll.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent event)
			{
				objScrollRef.getVerticalScrollBar().setValue(0);
				// The listener removes itself after its first resize, so later resizes keep the
				// user's scroll position.
				event.getComponent().removeComponentListener(this);
			}
		});

		return (objScroll);
	}

	protected Component getPageView(int nPage)
	{
		// Create panel
		JTextPane objTextPane = new JTextPane();
		// The text area is 454 by 699 before scaling. At 1.25 it becomes 567.5 by 873.75, which
		// `Dimension.setSize` rounds up to 568 by 874.
		Dimension objSize = scaleDimension(new Dimension(454, 699));
		objTextPane.setSize(objSize);
		objTextPane.setPreferredSize(objSize);

		objTextPane.setEditable(false);
		objTextPane.setContentType("text/html;charset=utf-8");
		// Setting the SVG kit before `setText` makes the page HTML parse with this kit rather than
		// the default HTML kit.
		objTextPane.setEditorKit(new SVGEditorKit());
		objTextPane.setText(getPagePresentation(nPage));
		// Puts the caret at the start so the pane shows the top of the page.
		objTextPane.setCaretPosition(0);

		JPanel objPage = new JPanel();
		Dimension objPageSize = scaleDimension(new Dimension(596, 842));
		objPage.setSize(objPageSize);
		objPage.setPreferredSize(objPageSize);
		// With a null layout, the text pane's size and location must be set explicitly, as done
		// above and below.
		objPage.setLayout(null);
		objPage.add(objTextPane);

		// The 72,72 margin scales with the page; at 1.25 it becomes 90,90.
		Point objOffset = scalePoint(new Point(72, 72));
		objTextPane.setLocation(objOffset);
		return (objPage);
	}

	/**
	 * Changes and returns the given object rather than a copy, so callers pass new instances. At
	 * 0.5, a 596 by 842 page becomes 298 by 421.
	 */
	private Dimension scaleDimension(Dimension objDimension)
	{
		double nScale = getOptions().getScale();
		objDimension.setSize(objDimension.width * nScale, objDimension.height * nScale);
		return (objDimension);
	}

	private Point scalePoint(Point objPoint)
	{
		double nScale = getOptions().getScale();
		// `Point.setLocation` with doubles rounds to the nearest integer.
		objPoint.setLocation(objPoint.x * nScale, objPoint.y * nScale);
		return (objPoint);
	}

	/**
	 * If generation fails, the failure is logged and an empty wrapper is returned, so that page
	 * shows blank instead of breaking the whole preview.
	 */
	protected String getPagePresentation(int nPage)
	{
		try
		{
			String strText = getProductDetails().generate(getOptions(), nPage);
			return (generateVisibleHtml(strText));
		}
		catch (EFailure e)
		{
			debug.failure(e);
		}

		return (generateVisibleHtml(""));
	}

//	Inner classes
	private static class CScaleValue
	{
		private String m_strLabel;
		private double m_nValue;

		public CScaleValue(String strLabel, double nValue)
		{
			m_strLabel = strLabel;
			m_nValue = nValue;
		}

		public String toString()
		{
			return (m_strLabel);
		}

		public double getValue()
		{
			return (m_nValue);
		}
	}
}
