/*
 * Shows the items selected in a parent selection view as a read-only, sortable table, with a red
 * translated message above it while the selection is empty. The panel registers itself with the
 * parent view as a selection listener, and each notification rebuilds the table model from the
 * parent's selected items and column model. The first two columns are then sized to their widest
 * header or cell text. Double-clicking a row builds a product details view for that row's result
 * object and opens it in its own full-screen frame. Those frames are kept in a set until they are
 * closed.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.common.IBaseView;
import com.cytenor.helpman.application.common.ISelectionActionListener;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.templates.CProductDetailsFactory;
import com.cytenor.helpman.templates.IProductDetails;
import com.cytenor.measurement.swing.CMeasurementSystemTableDelegate;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;
import com.cytenor.swing.sortedtable.CSortedTableHeaderDelegate;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Acts as both the visible component (getComponent returns the panel itself) and the listener the
 * parent view calls when its selection is acquired or reset.
 */
public class CSelectedProductsViewNew extends JPanel
        implements IBaseView, ISelectionActionListener {

    private static Debug debug = Debug.getDebug(CSelectedProductsViewNew.class);

    /** Margin of column, in pixels */
    private static final int COLUMN_MARGIN = 4;

    /** Parent Selection View */
    private ISelectionView m_objParentView;

    /** Environment of the application */
    private CEnvironment m_objEnvironment;
    /**
     * Taken from the "resource_module" module in initialize and used to translate the
     * empty-selection message.
     */
    private ITranslator m_objTranslator;

    /** Model of table  */
    private CTableModel m_objTableModel = null;
    /** Table of the selected items */
    private JTable m_objTable;

    /** Label displayed when list is empty */
    private JLabel m_objLabel;
    private boolean m_bLabelShow;

    /** Dialogs of product details */
    private Set m_setProductDetailsDialogs;
    
    /**
     * Constructor
     *
     * @param objParentView - Parent Selection View
     * @param objEnvironment - Environment of the application
     */
    public CSelectedProductsViewNew(ISelectionView objParentView, 
            CEnvironment objEnvironment) {
        // Both fields must be set before initialize runs, because it registers with the parent
        // view and looks up modules in the environment.
        m_objParentView = objParentView;
        m_objEnvironment = objEnvironment;
        initialize();
    }
    
    /** 
     * Implements IBaseView 
     * 
     * @see IBaseView#getComponent
     */
    public Component getComponent() {
        return this;
    }
    
    /** 
     * Implements ISelectionActionListener interface 
     *
     * @see ISelectionActionListener#selectionAcquire
     */
    public void selectionAcquire(ArrayList arrItems) {
        // The rows come from the parent view's getSelectedItems rather than from arrItems, so the
        // shown state always follows the parent. Adding the label again while it is already shown
        // just moves it back to the same place, because Swing detaches a component from its
        // current parent before adding it.
        initializeTable();
        // Is the list of items empty?
        if (m_objTableModel.getRowCount() == 0) {
            /* yes, display message */
            this.add(m_objLabel, BorderLayout.NORTH);
        } else {
            /* no, remove message */
            this.remove(m_objLabel);
        }
        repaintView();
    }
    
    /** 
     * Implements ISelectionActionListener interface 
     *
     * @see ISelectionActionListener#actionReset
     */
    public void actionReset() {
        // A reset goes through the same rebuild path, so whether the message appears depends on
        // the parent's selection, not on the empty list passed here.
        selectionAcquire(new ArrayList());
    }

    /**
     * Initializes the view
     */
    private void initialize() {
        // Created first so the set exists before any table row can be double-clicked.
        m_setProductDetailsDialogs = new HashSet();
        
        // Registering here lets the parent view call selectionAcquire or actionReset for the rest
        // of the panel's life.
        m_objParentView.addListener(this);

        // The module is fetched by its key and cast, so a module of another type under
        // "resource_module" would throw ClassCastException here.
        CTranslationModule objTranslModule =
                (CTranslationModule) m_objEnvironment.getModule("resource_module");

        m_objTranslator = objTranslModule.getTranslator();
        this.setLayout(new BorderLayout());
        String strLabel = "helpman|application|selected_product_view|" +
                "empty_selection";
        
        /* This message is shown when there are not selected products */
        m_objLabel = new JLabel(m_objTranslator.translate(strLabel));
        m_objLabel.setForeground(Color.RED);
        // The delegate is created only for its effect on the label, tied to the same key as the
        // initial text, and no reference to it is kept.
        new CLocalizedLabelDelegate(m_objLabel, objTranslModule, strLabel);
        
        /* Prepare table */
        m_objTable = new JTable() {
            // Returning false for every cell stops a double-click from starting an editor, leaving
            // the click to the listener below.
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        m_objTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Single clicks only change the selection, and a second click in quick succession
                // opens the details.
                if (e.getClickCount() == 2) {
                    showDetails(e);
                }
            }
        });

        /* Initialize delegates */
        new CSortedTableHeaderDelegate(m_objTable);

        /* Initialize table */
        initializeTable();
        
        /* Bind table with measurement system preference */
        CUserMeasurementPrefModule objMeasureSystemModule =
                (CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");
        // Created after initializeTable, so the table already has a model and columns when the
        // delegate is bound to it.
        new CMeasurementSystemTableDelegate(objMeasureSystemModule, objTranslModule,
                m_objTable);

        /* Add view to panel if there isn't selected items */
        if (m_objTableModel.getRowCount() == 0) {
            // The first build may already be empty, and then the message sits in the north slot
            // above the scroll pane.
            this.add(m_objLabel, BorderLayout.NORTH);
        }

        /* Add component */
        this.add(new JScrollPane(m_objTable), BorderLayout.CENTER);
    }

    /**
     * Initialize table model
     */
    private void initializeTable() {
        /* Destroy old table model if necesary */
        if (m_objTableModel != null) {
            // The previous model is destroyed before it is replaced, so a rebuild never leaves two
            // models alive.
            m_objTableModel.destroy();
        }

        /* Initialize column model and table model */
        ISortedColumnModel objColumnModel = m_objParentView.getColumnModel(m_objEnvironment);
        // The column model is requested fresh on every rebuild. Because the columns are recreated
        // from the new model, the widths and renderers must be applied again each time, which
        // adjustColumnWidth does.
        m_objTableModel = new CTableModel(m_objParentView.getSelectedItems(), 
                objColumnModel, m_objEnvironment);

        /* Initialize table  */
        m_objTable.setModel(m_objTableModel);

        /* Adjust column width */
        adjustColumnWidth();
    }

    /**
     * Adjust columns to fit data and header
     */
    private void adjustColumnWidth() {
        // All widths are measured with the table's own font, so the header text is measured as if
        // drawn in the cell font.
        Font objFont = m_objTable.getFont();
        FontMetrics objMetrics = m_objTable.getFontMetrics(objFont);

        /* Only two columns for this table */
        int nAdjustColumns = 2;

        /* Number of row */
        int nRows = m_objTableModel.getRowCount();

        /* Calculate biggest width of each column */
        int[] nMaxWidth = new int[nAdjustColumns];
        // Assumes the model has at least two columns, and each starting width is the width of the
        // header name.
        for (int j = 0; j < nAdjustColumns; j++) {
        /* Initial value for each array item is biggest width of coresponding header string */
            nMaxWidth[j] = objMetrics.stringWidth(m_objTableModel.getColumnName(j));
        }
        for (int i = 0; i < nRows; i++) {
            for (int j = 0; j < nAdjustColumns; j++) {
                // Every value in the first two columns is turned into text with toString, so those
                // cells are expected to be non-null.
                int nWidth = objMetrics.stringWidth(m_objTableModel.getValueAt(i, j).toString());
                if (nWidth > nMaxWidth[j]) {
                    nMaxWidth[j] = nWidth;
                }
            }
        }

        /* Get column model */
        TableColumnModel objTableColumnModel = m_objTable.getColumnModel();

        /* Set value of each column width */
        for (int j = 0; j < nAdjustColumns; j++) {
            TableColumn objColumn = objTableColumnModel.getColumn(j);
            // For example, a header 40 pixels wide whose longest cell is 55 pixels wide gives 55 +
            // 4 = 59 pixels.
            int nWidth = nMaxWidth[j] + COLUMN_MARGIN;
            // Setting the minimum as well as the preferred width keeps the user from dragging
            // these columns narrower than their text.
            objColumn.setMinWidth(nWidth);
            objColumn.setPreferredWidth(nWidth);
        }

        /* Set centered renderer for each column */
        DefaultTableCellRenderer objRenderer = new DefaultTableCellRenderer();
        // A single centered renderer is shared by every column, not only the two columns that were
        // sized.
        objRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        int nColumns = objTableColumnModel.getColumnCount();
        for (int j = 0; j < nColumns; j++) {
            TableColumn objColumn = objTableColumnModel.getColumn(j);
            objColumn.setCellRenderer(objRenderer);
        }
    }

    private void repaintView() {
        // Needed after the message label is added or removed, so the panel lays out its children
        // again and redraws.
        doLayout();
        validate();
        repaint();
    }

    /**
     * Show details of selected object 
     * 
     * @param e - MouseEvent - Object responsible for invoking this method
     */
    final void showDetails(MouseEvent e) {
        
        debug.trace("showDetails");
                
        // A double-click that leaves no row selected opens nothing.
        int nSelectedRow = m_objTable.getSelectedRow();
        if (nSelectedRow < 0) {
            return;
        }
           
        Object objResultObject = null;
        // The one-argument getValueAt returns the object behind the row, not a single cell value.
        objResultObject = m_objTableModel.getValueAt(nSelectedRow);

        debug.trace("objResultObject = " + objResultObject);
        
        CProductDetailsView objView = null;
        try {
            // Any object that is not a CBaseResultObject is turned into an EFailure, so it reaches
            // the same warning path as a failure from the factory or the view.
            if ((objResultObject != null) && (objResultObject instanceof CBaseResultObject)) {
                IProductDetails objProductDetails = CProductDetailsFactory.
                        getInstance().createProductDetails(m_objEnvironment, (CBaseResultObject) objResultObject);
                objView = new CProductDetailsView(m_objEnvironment,
                        objProductDetails);
            } else {
                throw new EFailure("Unknown ResultObject type. Type = " + objResultObject);
            }
        } catch (EFailure ex) {
            debug.failure(ex);
            // The warning dialog is parented on the frame stored under "root_frame" in the
            // environment's context, and its text and button label are translated.
            CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
            ITranslator objTranslator = objTranslModule.getTranslator();
            JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().
                    getProperty("root_frame");

            String strErrorMessage = objTranslator.translate(
                     "helpman|applicarion|unit_selection_view|show_detail|unknown_resutl_object");
            String strErrorTitle = objTranslator.translate("helpman|application|warning");

            String strButtonName =
                    objTranslator.translate("helpman|application|error_message_dialog|" +
                    "button|ok");

            //If Unknown object is detected show message.
            //Show-option buttons
            String[] arr = {strButtonName};
            //Show error dialog...
            JOptionPane.showOptionDialog(objRootFrame, strErrorMessage,
                    strErrorTitle, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, arr, null);
            // Returning here ensures no details frame is opened after a failure.
            return;
        }
        
        debug.trace("objView = " + objView);
        
        JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty(
                "root_frame");
        // Each successful double-click opens a new frame, even for the same row, and it stays in
        // the set until closed.
        JFrame objFrame = new JFrame();
        m_setProductDetailsDialogs.add(objFrame);
        
        objFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing from the title bar goes through closeWindow, so the frame is also
                // removed from the set and disposed.
                closeWindow(e.getWindow());
            }
        });
        
        Container objContPane = objFrame.getContentPane();
        objContPane.setLayout(new BorderLayout());
        objContPane.add(objView.getComponent(), BorderLayout.CENTER);
        // The details frame is sized to the rectangle that CSwingUtil.getFullScreenRectangle
        // returns.
        objFrame.setBounds(CSwingUtil.getFullScreenRectangle());
        objFrame.setVisible(true);        
    }
        
    private void closeAllWindows() {
        for(Iterator iter = m_setProductDetailsDialogs.iterator(); iter.hasNext();) {
            // Every tracked frame is closed through the same closeWindow path as a user close.
            JFrame element = (JFrame)iter.next();
            closeWindow(element);
        }
    }
    
    final void closeWindow(Window objWindow) {
        // The window is taken out of the set first, then hidden and disposed, releasing its native
        // resources.
        m_setProductDetailsDialogs.remove(objWindow);
        objWindow.setVisible(false);
        objWindow.dispose();
    }
    
}
