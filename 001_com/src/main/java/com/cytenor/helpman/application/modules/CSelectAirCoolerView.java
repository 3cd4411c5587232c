/*
 * Shows a modal dialog in which the user narrows a product catalogue through four chained combo
 * boxes (type, model, fin spacing, extension), then evaluates the matching products against an
 * air-cooler query. getSelectedItems builds the combos and layout, fills them with updateValues,
 * shows the dialog and returns the collected items once a button hides it. Every combo change
 * re-runs updateValues, which reloads the products of the chosen type and rebuilds each later
 * combo from the products that still match the earlier choices, keeping a previous selection where
 * it is still offered. Select turns the matching products into logical products and gathers their
 * evaluation results; Cancel leaves an empty list.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;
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

public class CSelectAirCoolerView extends JDialog
{
	/**
	 * Only stores the environment and query; no component exists until getSelectedItems calls
	 * initialize, so getSelectedProducts returns null before that.
	 */
	public CSelectAirCoolerView(CEnvironment objEnvironment, CAirCoolerQuery
			objQuery, Frame objOwner)
	{
		// The dialog is modal, so setVisible(true) in getSelectedItems blocks the caller until
		// doSelectProduct or doSelectCancel hides the dialog.
		super(objOwner, true);
		m_objEnvironment = objEnvironment;
		m_objQuery = objQuery;
	}

	/**
	 * The order matters: initLayout adds the combos created by initComponents, and updateValues
	 * reads them, so it runs last. Resetting the result list here means closing the window without
	 * a button returns an empty list.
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
		ActionListener objListener;
		// One listener is shared by all four combos, so a change in any of them recomputes the
		// whole chain from the type downwards.
		objListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				updateValues();
			}
		};
		m_objComboType = new JComboBox();
		m_objComboModel = new JComboBox();
		m_objComboFinSpacing = new JComboBox();
		m_objComboExtension = new JComboBox();
		m_objComboType.addActionListener(objListener);
		m_objComboModel.addActionListener(objListener);
		m_objComboFinSpacing.addActionListener(objListener);
		m_objComboExtension.addActionListener(objListener);
	}

	/**
	 * Rebuilds the model, fin spacing and extension combos from the selected type and stores the
	 * products that match every current choice in m_arrSelectedProducts.
	 */
	protected void updateValues()
	{
		// Replacing the combo models fires action events; ignore them while updating
		if (m_bUpdating)
		{
			return;
		}
		m_bUpdating = true;
		try
		{
			CManagersFactory objFactory;
			String strApplicationNane;
			int nItemCount;
			IProductTypeManager objManager;
			ArrayList arrProductTypes;
			ArrayList arrProductTypeNames;
			Iterator itProductTypes;
			CProductType objProductType;
			DefaultComboBoxModel objModel;
			String strType;
			IProductManager objManager2;
			ArrayList arrProductsByType;
			Set setProductModels;
			Iterator itProducts;
			CProduct objProduct;
			Object objSelectedModel;
			Object[] arrModels;
			String strModel;
			ArrayList arrProductsByModel;
			Set setProductFinSpacings;
			Iterator itProductsByType;
			Double objFinSpacing2;
			Object objSelectedFinSpacing;
			Object[] arrFinSpacings;
			Double objFinSpacing;
			ArrayList arrProductsByFinSpacing;
			Set setProductModelExts;
			Iterator itProductsByModel;
			String strModelExt;
			Object objSelectedModelExt;
			Object[] arrModelExts;
			Object objModelExt;
			Iterator itProductsByFinSpacing;
			objFactory = CManagersFactory.getInstance();
			strApplicationNane = CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName();
			// Product types are loaded only while the type combo is empty, that is on the first
			// call after initComponents; later calls keep that list and rebuild only the lower
			// combos.
			nItemCount = m_objComboType.getItemCount();
			if (nItemCount == 0)
			{
                // Load product types list
				objManager = objFactory.getProductTypeManager();
				arrProductTypes = objManager.getProductTypes(0,
                        m_objQuery.getCoilExecution(), strApplicationNane);
				arrProductTypeNames = new ArrayList();
				itProductTypes = arrProductTypes.iterator();
				while (itProductTypes.hasNext())
				{
					objProductType = (CProductType) itProductTypes.next();
					arrProductTypeNames.add(objProductType.getType());
				}
				objModel = new DefaultComboBoxModel(arrProductTypeNames.toArray());
				m_objComboType.setModel(objModel);
			}
            // Load products list
            if (m_objComboType.getSelectedItem() == null)
            {
                // With no type selected, for example when no product types were found, the result
                // is an empty product list and the other combos are left as they are; the finally
                // block still clears the guard.
                m_arrSelectedProducts = new ArrayList();
                return;
            }
            strType = m_objComboType.getSelectedItem().toString();
			objManager2 = objFactory.getProductManager();
			arrProductsByType = objManager2.getProductsByType(strType,
					strApplicationNane);
			// Load models list
			setProductModels = new HashSet();
			itProducts = arrProductsByType.iterator();
			while (itProducts.hasNext())
			{
				objProduct = (CProduct) itProducts.next();
				setProductModels.add(objProduct.getModel());
			}
			// The old selection is read before the model is replaced. A DefaultComboBoxModel built
			// from a non-empty array selects its first entry, so if the old value is gone the
			// smallest one wins: models {B, A} with C selected become [A, B] with A selected.
			objSelectedModel = m_objComboModel.getSelectedItem();
			arrModels = setProductModels.toArray();
			Arrays.sort(arrModels);
			m_objComboModel.setModel(new DefaultComboBoxModel(arrModels));
			if (setProductModels.contains(objSelectedModel))
			{
				m_objComboModel.setSelectedItem(objSelectedModel);
			}
            // Load fin spacing list
            strModel = (String) m_objComboModel.getSelectedItem();
			arrProductsByModel = new ArrayList();
			setProductFinSpacings = new HashSet();
			itProductsByType = arrProductsByType.iterator();
			while (itProductsByType.hasNext())
			{
				objProduct = (CProduct) itProductsByType.next();
				// Only products of the chosen model go on to the fin spacing step;
				// arrProductsByModel is reused below so the product list is not scanned again.
				if (!objProduct.getModel().equals(strModel))
				{
				    continue;
				}
				arrProductsByModel.add(objProduct);
				// Spacings are boxed as Double so that equal values merge in the set and sort in
				// the combo: products with 2.1, 2.1 and 3.0 give the entries [2.1, 3.0].
				objFinSpacing2 = new Double(objProduct.getFinSpacing());
				setProductFinSpacings.add(objFinSpacing2);
			}
			objSelectedFinSpacing = m_objComboFinSpacing.getSelectedItem();
			arrFinSpacings = setProductFinSpacings.toArray();
			Arrays.sort(arrFinSpacings);
			m_objComboFinSpacing.setModel(new DefaultComboBoxModel(arrFinSpacings));
			if (setProductFinSpacings.contains(objSelectedFinSpacing))
			{
				m_objComboFinSpacing.setSelectedItem(objSelectedFinSpacing);
			}
            // Load model extension list
            objFinSpacing = (Double) m_objComboFinSpacing.getSelectedItem();
			arrProductsByFinSpacing = new ArrayList();
			setProductModelExts = new HashSet();
			itProductsByModel = arrProductsByModel.iterator();
			while (itProductsByModel.hasNext())
			{
				objProduct = (CProduct) itProductsByModel.next();
				// When no product matched the model this loop does not run, so a null selected
				// spacing is never dereferenced. The match is exact double equality with values
				// taken from the same products.
				if (objProduct.getFinSpacing() != objFinSpacing.doubleValue())
				{
				    continue;
				}
				arrProductsByFinSpacing.add(objProduct);
				// A missing extension becomes "", so it shows as a choosable empty entry and the
				// set holds no null that Arrays.sort would have to compare.
				strModelExt = objProduct.getModelExt() == null ? "" : objProduct.getModelExt();
				setProductModelExts.add(strModelExt);
			}
			objSelectedModelExt = m_objComboExtension.getSelectedItem();
			arrModelExts = setProductModelExts.toArray();
			Arrays.sort(arrModelExts);
			m_objComboExtension.setModel(new DefaultComboBoxModel(arrModelExts));
			if (setProductModelExts.contains(objSelectedModelExt))
			{
				m_objComboExtension.setSelectedItem(objSelectedModelExt);
			}
            // Making the selected product list
            m_arrSelectedProducts = new ArrayList();
            objModelExt = m_objComboExtension.getSelectedItem();
			// Builds the final product list from the products that passed the type, model and fin
			// spacing filters.
			itProductsByFinSpacing = arrProductsByFinSpacing.iterator();
			while (itProductsByFinSpacing.hasNext())
			{
				objProduct = (CProduct) itProductsByFinSpacing.next();
				// A null extension means the list is empty, and then every product with the chosen
				// fin spacing is taken. A product without extension is compared as "".
				if (objModelExt != null && !objModelExt.equals(objProduct.getModelExt() == null ? "" : objProduct.getModelExt()))
				{
				    continue;
				}
				m_arrSelectedProducts.add(objProduct);
				// Writes each matching product to standard output as type, model, fin spacing and
				// extension.
				System.out.println(
                        new StringBuffer("Selected product: ").
                        append(objProduct.getType()).append(" ").
                        append(objProduct.getModel()).append(" ").
                        append(objProduct.getFinSpacing()).append(" ").
                        append(objProduct.getModelExt()).toString());
			}
		}
		catch (EFailure e)
		{
			// A failed lookup is logged and leaves no selected products, so Select then yields an
			// empty result; the combos keep whatever was built before the failure.
			debug.failure(e);
			m_arrSelectedProducts = new ArrayList();
		}
		finally
		{
			// Clearing the guard here, also after the early return or an exception, keeps later
			// combo changes working.
			m_bUpdating = false;
		}
	}

	private void initLayout()
	{
		CTranslationModule objTranslModule;
		ITranslator objTranslator;
		JPanel objProductSelect;
		JLabel objTitleLabel;
		JPanel objButtonPanel;
		JButton objSelectButton;
		JButton objCancelButton;
		Container objContentPanel;
		// The translator comes from the module registered as "resource_module"; the cast requires
		// that module to be a CTranslationModule.
		objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
		objTranslator = objTranslModule.getTranslator();
        // Main panel
		objProductSelect = new JPanel();
		objProductSelect.setLayout(new GridBagLayout());
		// Title label
		objTitleLabel = new JLabel(objTranslator.translate("helpman|application|select_aircooler_view|title"));
		// Spacer labels above and below the title separate it from the rows. Each selection row
		// below puts blank labels at both ends around a translated caption and its combo.
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objTitleLabel, new CGBOptions("w=rem"));
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		// product type select label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|type")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// model select label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|model")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboModel, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// fin spacing select label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|finspacing")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboFinSpacing, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// extension select label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|extension")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboExtension, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
        // OK and Cancel buttons panel
		objButtonPanel = new JPanel();
		objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// OK button
		objSelectButton = new JButton(objTranslator.translate("helpman|application|select_product_view|select"));
		objSelectButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doSelectProduct();
			}
		});
		// cancel button
		objCancelButton = new JButton(objTranslator.translate("helpman|application|select_product_view|cancel"));
		objCancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doSelectCancel();
			}
		});
		objButtonPanel.add(objSelectButton);
		objButtonPanel.add(objCancelButton);
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objButtonPanel, new CGBOptions("a=e w=rem"));
		objContentPanel = this.getContentPane();
		// initialize runs on every getSelectedItems call, so the old panel is removed before the
		// new one is added; without this, repeated calls would stack panels.
		objContentPanel.removeAll();
		objContentPanel.setLayout(new BorderLayout());
		objContentPanel.add(objProductSelect, BorderLayout.CENTER);
	}

	protected void doSelectCancel()
	{
		// Cancel discards any result, so getSelectedItems returns an empty list.
		m_arrSelectedItems = new ArrayList();
		this.setVisible(false);
	}

	/**
	 * Evaluates each product from the last updateValues run against the query and collects all
	 * results into m_arrSelectedItems.
	 */
	protected void doSelectProduct()
	{
		CProduct objProduct;
		CLogicalProduct objLogicalProduct;
		Iterator it;

		m_arrSelectedItems = new ArrayList();
		it = getSelectedProducts().iterator();
		while (it.hasNext())
		{
			objProduct = (CProduct) it.next();
			objLogicalProduct = new CLogicalProduct(objProduct);
            try
            {
    			// A product whose evaluation fails or lacks required data is logged and skipped,
    			// so the other products still add their results.
    			m_arrSelectedItems.addAll(objLogicalProduct.evaluate(
                        m_objQuery, false));
            }
            catch(EFailure e)
            {
    			debug.failure(e);
            }
            catch(ENotRequiredData e)
            {
    			debug.warning(e);
            }
		}
		this.setVisible(false);
	}

	/**
	 * @return java.util.ArrayList
	 */
	public ArrayList getSelectedItems()
	{
		// Every call rebuilds components, layout and values, so choices from an earlier call are
		// not kept and the type list is read again. The dialog is sized 300 by 200 relative to the
		// owner's bounds, and the return runs only after a button or the window close hides it.
		initialize();
		this.setBounds(CSwingUtil.getRelativeRectangle(this.getOwner()
                .getBounds(), 300, 200));
		this.setVisible(true);
		return m_arrSelectedItems;
	}

	/**
	 * @return java.util.ArrayList
	 */
	public ArrayList getSelectedProducts()
	{
		// Holds the products matching every current combo choice, as left by the most recent
		// updateValues; it is empty after a failed lookup or when no type is selected.
		return m_arrSelectedProducts;
	}

	/**
     * @memberhipScope instance
     * @type CEnvironment
     */
	private CEnvironment m_objEnvironment;

	/**
	 *@type CAirCoolerQuery
	 * @memberhipScope instance
	 */
	private CAirCoolerQuery m_objQuery;

	/**
	 *@type ArrayList
	 * @memberhipScope instance
	 */
	private ArrayList m_arrSelectedItems;

	/**
	 *@type JComboBox
	 * @memberhipScope instance
	 */
	private JComboBox m_objComboType;

	/**
	 *@type JComboBox
	 * @memberhipScope instance
	 */
	private JComboBox m_objComboModel;

	/**
	 *@type JComboBox
	 * @memberhipScope instance
	 */
	private JComboBox m_objComboFinSpacing;

	/**
	 *@type JComboBox
	 * @memberhipScope instance
	 */
	private JComboBox m_objComboExtension;

	/**
	 *@type boolean
	 * @memberhipScope instance
	 */
	private boolean m_bUpdating = false;

	/**
	 *@type ArrayList
	 * @memberhipScope instance
	 */
	private ArrayList m_arrSelectedProducts = null;
	/**
	 * Class-wide logger used for lookup failures and for evaluation failures and warnings.
	 */
	private static final Debug debug = Debug.getDebug(CSelectAirCoolerView.class);
}
