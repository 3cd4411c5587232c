/*
 * A modal dialog that lets the user pick air condenser products through cascading type, model and
 * extension combo boxes, then turns the chosen products into result items for a
 * CAirCondenserQuery. getSelectedItems is the entry point: it builds the components and layout,
 * positions the dialog against its owner and shows it, blocking until Select or Cancel hides it.
 * Each combo change runs updateValues, which refills the model and extension lists from the
 * selected type and recomputes the matching product list. A flag guards updateValues against
 * re-entry from its own model changes. Select evaluates each matching product against the query
 * and collects the results; Cancel leaves the result empty.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.data.logical.CAirCondenserQuery;
import com.cytenor.helpman.data.logical.CLogicalProduct;
import com.cytenor.helpman.data.logical.ENotRequiredData;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.IProductManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.multilang.ITranslator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CSelectAirCondensorView extends JDialog
{
    private static final Debug          debug = Debug.getDebug(CSelectAirCondensorView.class);

    private CEnvironment                m_objEnvironment;

    private CAirCondenserQuery          m_objQuery;
    /**
     * Result returned by getSelectedItems; it is replaced with a new list by initialize, by Select
     * and by Cancel.
     */
    private ArrayList                   m_arrSelectedItems;

    private JComboBox                   m_objComboType;
    private JComboBox                   m_objComboModel;
    private JComboBox                   m_objComboExtension;

    /**
     * Re-entry guard: setModel and setSelectedItem on the combo boxes can fire ActionEvents that
     * call updateValues again while it is running.
     */
    private boolean                     m_bUpdating         = false;
    /**
     * Products matching the current type, model and extension; this stays null until the first
     * updateValues runs.
     */
    private ArrayList                   m_arrSelectedProducts  = null;

    public CSelectAirCondensorView(CEnvironment objEnvironment, CAirCondenserQuery objQuery, Frame objOwner)
    {
        // The true flag makes the dialog modal, so setVisible(true) in getSelectedItems blocks
        // until the dialog is hidden. The constructor builds no components; that is left to
        // initialize.
        super(objOwner, true);
        m_objEnvironment = objEnvironment;
        m_objQuery       = objQuery; 
    }

    /**
     * The order matters: components must exist before initLayout adds them, and updateValues fills
     * them last.
     */
    private void initialize()
    {
        m_arrSelectedItems = new ArrayList();
        initComponents();
        initLayout();
        updateValues();
    }

    private void initComponents()
    {
        // One listener is shared by all three combo boxes, so any change reruns the whole cascade
        // from type to products.
        ActionListener  objListener = new ActionListener() {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                                updateValues();
                                            }
                                        };
        m_objComboType              = new JComboBox();
        m_objComboModel             = new JComboBox();
        m_objComboExtension         = new JComboBox();

        m_objComboType.addActionListener(objListener);
        m_objComboModel.addActionListener(objListener);
        m_objComboExtension.addActionListener(objListener);
    }

    /**
     * Synchronizes the views state.
     */
    protected void updateValues()
    {
        if (m_bUpdating)
        {
            // ignore events fired while the combo boxes are being updated
            return;
        }
        m_bUpdating = true;

        try
        {
            CManagersFactory    objFactory = CManagersFactory.getInstance();

            // 0. Product type list
            int     nItemCount = m_objComboType.getItemCount();

            // Product types are loaded only when the type combo box is empty, which after
            // initComponents means the first update; later updates keep the loaded list.
            if (nItemCount == 0)
            {
                // Load product types
                IProductTypeManager objManager = objFactory.getProductTypeManager();
                ArrayList           arrProductTypes = objManager.
                                                    getProductTypes(1, 
                                                                m_objQuery.getCoilExecution(), 
                                                                CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
                ArrayList           arrProductTypeNames = new ArrayList();
                Iterator            it = arrProductTypes.iterator();

                while (it.hasNext())
                {
                    CProductType    objProductType = (CProductType)it.next();

                    arrProductTypeNames.add(objProductType.getType());
                }

                DefaultComboBoxModel    objModel = new DefaultComboBoxModel(arrProductTypeNames.toArray());

                m_objComboType.setModel(objModel);
            }

            // 1. get products of the selected type
            Object              objType = m_objComboType.getSelectedItem();
            IProductManager     objManager = objFactory.getProductManager();
            // With no type selected, the empty list leaves the model and extension combo boxes
            // empty and selects no products.
            ArrayList           arrProductsByType = (objType == null) ? new ArrayList() : objManager.getProductsByType(objType.toString(), 
                                                        CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());

            // 2. create set of the all models
            Set                 setProductModels = new HashSet();
            Iterator            it = arrProductsByType.iterator();

            while (it.hasNext())
            {
                CProduct    objProduct = (CProduct)it.next();
    
                setProductModels.add(objProduct.getModel());
            }

            // Update product model combo box with possible models (selected old, if possible)
            Object      objSelectedModel = m_objComboModel.getSelectedItem();
            Object[]    arrModels = setProductModels.toArray();

            // Sorting needs the model values to be mutually comparable, such as all Strings.
            Arrays.sort(arrModels);
            m_objComboModel.setModel(new DefaultComboBoxModel(arrModels));
            // The previous model stays selected if it is still offered; otherwise
            // DefaultComboBoxModel's initial selection of the first item applies. For models {B,
            // A}, the sorted list is [A, B]: a previous B is kept, while a previous C gives A.
            if (setProductModels.contains(objSelectedModel))
            {
                m_objComboModel.setSelectedItem(objSelectedModel);
            }

            // 3. Filter the products by the model and extension
            Object              objModel = m_objComboModel.getSelectedItem();
            String              strModel = (objModel == null) ? null : objModel.toString();
            ArrayList           arrProductsByModel = new ArrayList();
            Set                 setProductModelExts = new HashSet();

            it = arrProductsByType.iterator();

            while (it.hasNext())
            {
                CProduct    objProduct = (CProduct)it.next();

                // When no model is selected, strModel is null and equals(null) is false, so every
                // product is skipped and the extension list stays empty.
                if (!objProduct.getModel().equals(strModel))
                {
                    continue;
                }

                arrProductsByModel.add(objProduct);

                // A null extension is stored as "" so that it appears as an entry and can be
                // matched in step 4.
                String strModelExt = objProduct.getModelExt() == null ? "" : objProduct.getModelExt();

                setProductModelExts.add(strModelExt);
            }

            Object      objSelectedModelExt = m_objComboExtension.getSelectedItem();
            Object[]    arrModelExts = setProductModelExts.toArray();

            Arrays.sort(arrModelExts);
            m_objComboExtension.setModel(new DefaultComboBoxModel(arrModelExts));
            if (setProductModelExts.contains(objSelectedModelExt))
            {
                m_objComboExtension.setSelectedItem(objSelectedModelExt);
            }

            m_arrSelectedProducts = new ArrayList();

            // 4. Update products for current selection
            Object      objModelExt = m_objComboExtension.getSelectedItem();

            it = arrProductsByModel.iterator();
            while (it.hasNext())
            {
                CProduct    objProduct = (CProduct)it.next();
    
                // A null extension selection, which only happens when the extension list is empty,
                // lets every product of the model through. Otherwise the product's extension, with
                // null mapped to "", must equal the selection.
                if (objModelExt != null && !objModelExt.equals(objProduct.getModelExt() == null ? "" : objProduct.getModelExt()))
                {
                    continue;
                }
                m_arrSelectedProducts.add(objProduct);

                // Debugging trace
                System.out.println("Selected product: "+objProduct.getType()+" "+objProduct.getModel()+
                                " "+objProduct.getFinSpacing()+" "+objProduct.getModelExt());
            }
        }
        catch (EFailure e)
        {
            // On EFailure the product list is reset to empty, so Select yields nothing. The
            // finally block clears the guard even on other exceptions, so later events are not
            // ignored for good.
            debug.failure(e);
            m_arrSelectedProducts = new ArrayList();
        }
        finally
        {
            m_bUpdating = false;
        }
    }

    /**
     * Builds a GridBag panel with a translated title, three rows that each place a label and a
     * combo box between empty spacer labels, and a right-aligned button row.
     */
    private void initLayout()
    {
        CTranslationModule objTranslModule
                    = (CTranslationModule)m_objEnvironment.getModule("resource_module");
        ITranslator         objTranslator = objTranslModule.getTranslator();
        JPanel              objProductSelect = new JPanel();
        
        objProductSelect.setLayout(new GridBagLayout());

        // Title row
        JLabel              objTitleLabel = new JLabel(objTranslator.translate("helpman|application|select_aircondensor_view|title"));

        objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
        objProductSelect.add(objTitleLabel,    new CGBOptions("w=rem"));
        objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
        
        // Product type row
        objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
        objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|type")), new CGBOptions("a=e ir=10"));
        objProductSelect.add(m_objComboType, new CGBOptions("a=w f=h"));
        objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

        // Product model row
        objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
        objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|model")), new CGBOptions("a=e ir=10"));
        objProductSelect.add(m_objComboModel, new CGBOptions("a=w f=h"));
        objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

        // Product extension row
        objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
        objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|extension")), new CGBOptions("a=e ir=10"));
        objProductSelect.add(m_objComboExtension, new CGBOptions("a=w f=h"));
        objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

        // Add buttons to panel
        JPanel          objButtonPanel = new JPanel();

        objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        JButton         objSelectButton = new JButton(objTranslator.translate("helpman|application|select_product_view|select"));

        objSelectButton.addActionListener(new ActionListener(){
                                                public void actionPerformed(ActionEvent e) {
                                                    doSelectProduct();
                                                }
                                            });

        JButton         objCancelButton = new JButton(objTranslator.translate("helpman|application|select_product_view|cancel"));
        objCancelButton.addActionListener(new ActionListener(){
                                                public void actionPerformed(ActionEvent e) {
                                                    doSelectCancel();
                                                }
                                            });
        objButtonPanel.add(objSelectButton);
        objButtonPanel.add(objCancelButton);

        objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
        // now add buttons panel
        objProductSelect.add(objButtonPanel, new CGBOptions("a=e w=rem"));

        Container       objContentPanel = getContentPane();

        // Clearing the content pane first keeps repeated getSelectedItems calls from stacking a
        // second panel.
        objContentPanel.removeAll();
        objContentPanel.setLayout(new BorderLayout());
        objContentPanel.add(objProductSelect, BorderLayout.CENTER);
    }

    /**
     * Hiding the modal dialog returns control to getSelectedItems, which then returns the emptied
     * list.
     */
    protected void doSelectCancel()
    {
        m_arrSelectedItems = new ArrayList();
        setVisible(false);
    }

    /**
     * Each selected product is evaluated separately. A product that throws EFailure or
     * ENotRequiredData is only logged, so the others still contribute: of three products where one
     * fails, the results of the other two are kept.
     */
    protected void doSelectProduct()
    {
        m_arrSelectedItems = new ArrayList();

        Iterator        it = getSelectedProducts().iterator();

        while (it.hasNext())
        {
            CProduct            objProduct = (CProduct)it.next();
            CLogicalProduct     objLogicalProduct = new CLogicalProduct(objProduct);

            try
            {
                ArrayList       arrSelected = objLogicalProduct.evaluate(m_objQuery, false);

                m_arrSelectedItems.addAll(arrSelected);
            }
            catch (EFailure e)
            {
                debug.failure(e);
            }
            catch (ENotRequiredData e)
            {
                debug.warning(e);
            }
        }
        setVisible(false);
    }

    /**
     * Rebuilds the components and resets the result on every call, then positions the dialog
     * relative to the owner's bounds with the values 300 and 200 and blocks while it is shown.
     * Closing the window without a button leaves the empty list from initialize.
     */
    public ArrayList getSelectedItems()
    {
        initialize();
        setBounds(CSwingUtil.getRelativeRectangle(getOwner().getBounds(), 300, 200));
        setVisible(true);

        return m_arrSelectedItems;
    }

    /**
     * Returns null if called before the dialog has been initialized, and the empty list after an
     * update failure.
     */
    public ArrayList getSelectedProducts()
    {
        return m_arrSelectedProducts;
    }
}
