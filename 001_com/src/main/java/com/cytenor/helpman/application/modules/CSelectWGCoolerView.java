package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.data.logical.CLogicalProduct;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;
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

/**
 * Modal dialog that narrows products step by step: type, then model, then fin spacing, then
 * extension. Each combo lists only values found among the products left by the choices above it.
 */
public class CSelectWGCoolerView extends JDialog {

	private static final Debug debug = Debug.getDebug(CSelectWGCoolerView.class);

	private CEnvironment m_objEnvironment;
	private CWGCoolerQuery m_objQuery;
	private ArrayList m_arrSelectedItems;

	private JComboBox m_objComboType;
	private JComboBox m_objComboModel;
	private JComboBox m_objComboFinSpacing;
	private JComboBox m_objComboExtension;
	private boolean m_bUpdating = false;
	private ArrayList m_arrSelectedProducts = null;

	// constructor
	public CSelectWGCoolerView(CEnvironment objEnvironment, CWGCoolerQuery objQuery, Frame objOwner){
		super(objOwner, true);
		m_objEnvironment = objEnvironment;
		m_objQuery = objQuery;
	}

	// initialization
	private void initialize(){
		// The result list is reset on every call, so a dialog shown again starts with no items
		// until Select is pressed.
		m_arrSelectedItems = new ArrayList();
		initComponents();
		initLayout();
		// Fills all four combos once before the dialog is shown. The type combo is empty at this
		// point, so its list is loaded here.
		updateValues();
	}

	// create UI components
	private void initComponents(){

		// common actionlistener
		ActionListener objListener = new ActionListener() {
			// One listener serves all four combos, so changing any of them rebuilds every combo
			// below it.
			public void actionPerformed(ActionEvent e) {
				updateValues();
			}
		};

		// create combo boxes
		m_objComboType = new JComboBox();
		m_objComboModel = new JComboBox();
		m_objComboFinSpacing = new JComboBox();
		m_objComboExtension = new JComboBox();

		// add listeners
		m_objComboType.addActionListener(objListener);
		m_objComboModel.addActionListener(objListener);
		m_objComboFinSpacing.addActionListener(objListener);
		m_objComboExtension.addActionListener(objListener);
	}

	/**
	 * Rebuilds the combos in cascade and recomputes the selected products. Each combo is rebuilt
	 * from the products left after filtering by the selections above it. A changed selection
	 * higher up therefore always refreshes everything below it.
	 */
	protected void updateValues(){

		// guard against re-entry while the models are being replaced
		if (m_bUpdating){ return; }
		// Setting a new model on a combo fires its action listeners, which call this method again.
		// The flag ends those nested calls at once. The finally block clears it even when a
		// failure is caught.
		m_bUpdating = true;

		try {

			// get factory
			CManagersFactory objFactory = CManagersFactory.getInstance();

			// get types
			int nItemCount = m_objComboType.getItemCount();
			// Product types are loaded only while the type combo is empty. The type list never
			// changes afterwards, so the user's type choice is kept.
			if (nItemCount == 0){

				// get manager
				IProductTypeManager objManager = objFactory.getProductTypeManager();

				// get product types
				ArrayList arrProductTypes = objManager.getProductTypes(4,
						m_objQuery.getCoilExecution(),
						CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());

				// list containing the product type names
				ArrayList arrProductTypeNames = new ArrayList();

				// walk all product types
				Iterator it = arrProductTypes.iterator();
				while (it.hasNext()){

					// get product type
					CProductType objProductType = (CProductType) it.next();

					// add product type name
					arrProductTypeNames.add(objProductType.getType());
				}

				// list model
				DefaultComboBoxModel objModel = new DefaultComboBoxModel(arrProductTypeNames.toArray());

				// set model
				m_objComboType.setModel(objModel);
			}

			// retrieve selected type
			Object objType = m_objComboType.getSelectedItem();
			String strType = objType == null ? null : objType.toString();

			// get manager
			IProductManager objManager = objFactory.getProductManager();

			// get products by type
			ArrayList arrProductsByType = strType == null ? new ArrayList() : objManager.getProductsByType(strType, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());

			// products
			Set setProductModels = new HashSet();

			// walk all products
			Iterator it = arrProductsByType.iterator();
			// A set keeps each model name once, even when many products share it.
			while (it.hasNext()){

				// get product
				CProduct objProduct = (CProduct) it.next();

				// add model name
				setProductModels.add(objProduct.getModel());
			}

			// sorted list of models
			// get current selected model, to avoid automatic selection reset
			Object objSelectedModel = m_objComboModel.getSelectedItem();
			// The previous model selection is read before setModel, because the new model resets
			// the selection to its first entry.
			Object[] arrModels = setProductModels.toArray();
			Arrays.sort(arrModels);
			m_objComboModel.setModel(new DefaultComboBoxModel(arrModels));
			// reset previously selected value
			if(setProductModels.contains(objSelectedModel)){
				// The previous model is restored only if the new list still holds it. Otherwise
				// the first model in the sorted list stays selected.
				m_objComboModel.setSelectedItem(objSelectedModel);
			}

			// retrieve selected model
			Object objModel = m_objComboModel.getSelectedItem();
			String strModel = objModel == null ? null : objModel.toString();

			// products
			ArrayList arrProductsByModel = new ArrayList();
			Set setProductFinSpacings = new HashSet();

			// walk all products
			it = arrProductsByType.iterator();
			while (it.hasNext()){

				// get product
				CProduct objProduct = (CProduct) it.next();
				// Only products of the selected model go on to the fin spacing and extension
				// steps.
				if (!objProduct.getModel().equals(strModel)){ continue; }

				// append product
				arrProductsByModel.add(objProduct);

				// add fin spacing
				Double objFinSpacing = new Double(objProduct.getFinSpacing());
				// Fin spacings are boxed as Double so the set removes duplicates by value and
				// Arrays.sort orders them numerically. For example, 2.5, 4.0 and 2.5 give the list
				// 2.5, 4.0.
				setProductFinSpacings.add(objFinSpacing);

			}

			// sorted list of fin spacings
			// get current selected finSpacing, to avoid automatic selection reset
			Object objSelectedFinSpacing = m_objComboFinSpacing.getSelectedItem();
			Object[] arrFinSpacings = setProductFinSpacings.toArray();
			Arrays.sort(arrFinSpacings);
			m_objComboFinSpacing.setModel(new DefaultComboBoxModel(arrFinSpacings));
			// reset previously selected value
			if(setProductFinSpacings.contains(objSelectedFinSpacing)){
				m_objComboFinSpacing.setSelectedItem(objSelectedFinSpacing);
			}

			// retrieve fin spacing
			Double objFinSpacing = (Double) m_objComboFinSpacing.getSelectedItem();

			// products
			ArrayList arrProductsByFinSpacing = new ArrayList();
			Set setProductModelExts = new HashSet();

			// walk all products
			it = arrProductsByModel.iterator();
			while (it.hasNext()){

				// get product
				CProduct objProduct = (CProduct) it.next();

				// check fin spacing
				if (objProduct.getFinSpacing() != objFinSpacing.doubleValue()){ continue; }

				// add product
				arrProductsByFinSpacing.add(objProduct);

				// get model ext; a missing one is listed as ""
				String strModelExt = objProduct.getModelExt() == null ? "" : objProduct.getModelExt();

				// add model ext
				setProductModelExts.add(strModelExt);
			}

			// sorted list of model extensions
			// get current selected model extension, to avoid automatic selection reset
			Object objSelectedModelExt = m_objComboExtension.getSelectedItem();
			Object[] arrModelExts = setProductModelExts.toArray();
			Arrays.sort(arrModelExts);
			m_objComboExtension.setModel(new DefaultComboBoxModel(arrModelExts));
			// reset previously selected value
			if(setProductModelExts.contains(objSelectedModelExt)){
				m_objComboExtension.setSelectedItem(objSelectedModelExt);
			}

			// new selected products
			m_arrSelectedProducts = new ArrayList();

			// retrieve model extension
			Object objModelExt = m_objComboExtension.getSelectedItem();

			// walk products where fin spacing applies
			it = arrProductsByFinSpacing.iterator();
			// When no extension is selected, every product left after the fin spacing step is
			// kept.
			while (it.hasNext()){

				// get product
				CProduct objProduct = (CProduct) it.next();

				// check model extension
				if (objModelExt != null && !objModelExt.equals(objProduct.getModelExt() == null ? "" : objProduct.getModelExt())){ continue; }

				// add product
				m_arrSelectedProducts.add(objProduct);

				// Prints every matching product to standard output on each cascade update.
				System.out.println("Selected product: " + objProduct.getType() + " " + objProduct.getModel() + " " + objProduct.getFinSpacing() + " " + objProduct.getModelExt());

			}

		} catch (EFailure e){
			// A failure is logged and the update stops, leaving the combos below as they were when
			// the failure happened and clearing the selected products.
			debug.failure(e);
			m_arrSelectedProducts = new ArrayList();
		} finally {
			m_bUpdating = false;
		}

	}

	// build the dialog layout
	private void initLayout(){

		// translator
		CTranslationModule objTranslModule =
			(CTranslationModule) m_objEnvironment.getModule("resource_module");
		ITranslator objTranslator = objTranslModule.getTranslator();

		// root panel
	    JPanel objProductSelect = new JPanel();
		objProductSelect.setLayout(new GridBagLayout());
		JLabel objTitleLabel = new JLabel(objTranslator.translate("helpman|application|select_wgcooler_view|title"));
		// Empty labels with vertical weight take up spare height above and below the title. Each
		// "wx=1" filler on either side of a row centres the label and combo pair horizontally.
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objTitleLabel, new CGBOptions("w=rem"));
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));

		// add label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(
			new JLabel(objTranslator.translate("helpman|application|select_product_view|type")),
			new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		// add model label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(
			new JLabel(objTranslator.translate("helpman|application|select_product_view|model")),
			new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboModel, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		// add fin spacing label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(
			new JLabel(objTranslator.translate("helpman|application|select_product_view|finspacing")),
			new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboFinSpacing, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		// add extension label
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(
			new JLabel(objTranslator.translate("helpman|application|select_product_view|extension")),
			new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboExtension, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		// create button panel
		JPanel objButtonPanel = new JPanel();
		objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// add button 'select'
		JButton objSelectButton = new JButton(objTranslator.translate("helpman|application|select_product_view|select"));
		objSelectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doSelectProduct(); }
		});

		// add button 'cancel'
		JButton objCancelButton = new JButton(objTranslator.translate("helpman|application|select_product_view|cancel"));
		objCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doSelectCancel(); }
		});

		// add buttons to button panel
		objButtonPanel.add(objSelectButton);
		objButtonPanel.add(objCancelButton);

		// add button panel
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objButtonPanel, new CGBOptions("a=e w=rem"));

		// get content pannel
		Container objContentPanel = getContentPane();
		// Clears the content pane first, so calling initialize more than once does not add a
		// second copy of the panel.
		objContentPanel.removeAll();
		objContentPanel.setLayout(new BorderLayout());

		// add content
		objContentPanel.add(objProductSelect, BorderLayout.CENTER);

	}

	// clicked on cancel
	protected void doSelectCancel(){
		// Cancel drops any earlier result, so getSelectedItems returns an empty list.
		m_arrSelectedItems = new ArrayList();
		setVisible(false);
	}

	// clicked on select
	protected void doSelectProduct(){

		// for each selected product, get appropriate units
		m_arrSelectedItems = new ArrayList();

		// process selected products
		Iterator it = getSelectedProducts().iterator();
		// Each product's evaluate result is added to the items. A product that fails or lacks
		// required data is logged and skipped, and the others are still evaluated.
		while (it.hasNext()){

			// get selected product
			CProduct objProduct = (CProduct) it.next();

			// create logical product
			CLogicalProduct objLogicalProduct = new CLogicalProduct(objProduct);

			// evaluate product against the query
			try {
				m_arrSelectedItems.addAll(objLogicalProduct.evaluate(m_objQuery, false));
			} catch (EFailure e){
				debug.failure(e);
			} catch (ENotRequiredData e){
				debug.warning(e);
			}

		}

		// hide
		setVisible(false);

	}

	// select products
	public ArrayList getSelectedItems(){
		// init
		initialize();
		// set pos
		setBounds(CSwingUtil.getRelativeRectangle(getOwner().getBounds(), 300, 200));
		// show
		setVisible(true);
		// Control returns here only after the modal dialog is hidden by Select or Cancel.
		return m_arrSelectedItems;
	}

	// selected products
	public ArrayList getSelectedProducts(){
		// Null until updateValues has built a selection.
		return m_arrSelectedProducts;
	}

}
