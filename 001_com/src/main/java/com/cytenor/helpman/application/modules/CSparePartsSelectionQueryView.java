/*
 * Shows six linked combo boxes (type, model, fin spacing, extension, fan voltage, defrost) that
 * narrow the products of the running application down to one, and hands the resulting query to a
 * listener when the select button is pressed. Any combo change runs updateValues, which refills
 * the combos in a fixed order, each step filtering the product list passed on by the step before
 * and keeping the earlier selection when it is still offered. The m_bUpdating flag stops the
 * refill from re-entering itself through the combos' own action events. The last query built is
 * cached and passed on by doSelectProduct.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CConstants;
import com.cytenor.helpman.data.logical.CDryCoolerResultCloner;
import com.cytenor.helpman.data.logical.CLPManagerFactory;
import com.cytenor.helpman.data.logical.COptionElectricalHandler;
import com.cytenor.helpman.data.logical.COptionHandlerRegistry;
import com.cytenor.helpman.data.logical.CSparePartsSelectionQuery;
import com.cytenor.helpman.data.logical.ILogicalProduct;
import com.cytenor.helpman.data.logical.ILogicalProductManager;
import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionsElectricalInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.CProductTypeToProductType;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionManager;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;
import com.cytenor.helpman.data.persist.IProductCategoryManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.multilang.ITranslator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CSparePartsSelectionQueryView extends JPanel { 

	private final static Debug debug = Debug.getDebug(CSparePartsSelectionQueryView.class);
	/**
	 * Source of the translation module, the application name and the wrappers' localization; it is
	 * used throughout, so it must be set before initialize runs.
	 */
	private CEnvironment m_objEnvironment;
	private JComboBox m_objComboType;
	private JComboBox m_objComboModel;
	private JComboBox m_objComboFinSpacing;
	private JComboBox m_objComboExtension;
	private JComboBox m_objComboVoltage;
	private JComboBox m_objComboDefrost;
	/**
	 * True while updateValues is refilling the combos, so that the action events fired by its own
	 * setSelectedItem calls are ignored instead of starting a nested refill.
	 */
	private boolean m_bUpdating = false;
	/**
	 * Set only when a whole refill finishes without an exception, so a failed refill leaves the
	 * previous query (or null) in place.
	 */
	private CSparePartsSelectionQuery m_objCurrentQuery = null;
	/**
	 * Single receiver of the selected query; setListener replaces any earlier one.
	 */
	private ISparePartsSelectionQueryListener m_objListener = null;
	
	/**
	 * Builds the combos and the layout, then fills the combos once so that a query exists before
	 * the user changes anything.
	 */
	public CSparePartsSelectionQueryView(CEnvironment objEnvironment) {
		super();
		m_objEnvironment = objEnvironment;
		initialize();
	}

	/**
	 * Order matters: the combos must exist before initLayout places them and before updateValues
	 * reads their selections.
	 */
	private void initialize() {
		initComponents();
		initLayout();
		updateValues();
		
	}
	
	/**
 	 * Create components.
	 */
	private void initComponents() {
		// Listener
		ActionListener objListener = new ActionListener() {
			// One shared listener on all six combos, so changing any of them recomputes the whole
			// chain from the type onward, not just the combos after it.
			public void actionPerformed(ActionEvent e) {
				updateValues();
			}
		};
		
		// Combo boxes
		m_objComboType = new JComboBox();
		m_objComboModel = new JComboBox();
		m_objComboFinSpacing = new JComboBox();
		m_objComboExtension = new JComboBox();
		m_objComboVoltage = new JComboBox();
		m_objComboDefrost = new JComboBox();
		// Attach listener
		m_objComboType.addActionListener(objListener);
		m_objComboModel.addActionListener(objListener);
		m_objComboFinSpacing.addActionListener(objListener);
		m_objComboExtension.addActionListener(objListener);
		m_objComboVoltage.addActionListener(objListener);
		m_objComboDefrost.addActionListener(objListener);
	}
	
	/**
	 * Labels come from the translator of the module registered as "resource_module"; the cast
	 * assumes that module is a CTranslationModule.
	 */
	private void initLayout() {
		// Get translation module
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");

		// Get translator from translation process
		ITranslator objTranslator = objTranslModule.getTranslator();
		
		// Panel for inserting conditions
		JPanel objProductSelect = new JPanel();
		// Each combo row is one label and one combo, framed by empty labels on both sides; the
		// right-hand one ends the row.
		objProductSelect.setLayout(new GridBagLayout());
		JLabel objTitleLabel = new JLabel(objTranslator.translate("helpman|application|spare_parts_module|title"));
		// Blank rows with vertical weight above and below the title.
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objTitleLabel   , new CGBOptions("w=rem"));
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		// Type
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|type")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// Model
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|model")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboModel, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// Finspacing
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|finspacing")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboFinSpacing, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// Extension
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|extension")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboExtension, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// Voltage
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|spare_parts_module|voltage")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboVoltage, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		// DEFROST
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|spare_parts_module|defrost")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboDefrost, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		
		// Buttons
		JPanel objButtonPanel = new JPanel();
		objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JButton objSelectButton = new JButton(objTranslator.translate("helpman|application|spare_parts_module|select"));
		
		// The button only forwards the cached query; the query itself is rebuilt on each combo
		// change, not on this click.
		objSelectButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doSelectProduct();
				}
			});
			
		objButtonPanel.add(objSelectButton);

		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objButtonPanel, new CGBOptions("a=e w=rem"));
	
		// Main panel
		removeAll();
		setLayout(new BorderLayout());
		add(objProductSelect, BorderLayout.CENTER);
	}
	

	
	/**
	 * Update values in all fields.
	 */
	private void updateValues() {
		// Early return when a refill is already running; see m_bUpdating.
		if (m_bUpdating)
			return;
		m_bUpdating = true;

		// Each step receives the product list filtered by the step before it, so the steps must
		// run in this order: type, model, fin spacing, extension, voltage, defrost.
		try {
			// Type
			List arrProductsByType = updateType();
	 		// Model
			List arrProductsByModel = updateModel(arrProductsByType);
			// Fin spacing
			List arrProductsByFinSpacing = updateFinSpacing(arrProductsByModel);
			// Extension
			List arrProductsByModelExt = updateModelExtension(arrProductsByFinSpacing);
			// Voltage
			CSparePartsSelectionQuery objQuery = updateFanVoltage(arrProductsByModelExt);
			// Defrost!
			updateDefrost(objQuery);
			// Update query
			m_objCurrentQuery = objQuery;
		}
		catch (EFailure e) {
			// Checked failures are only logged; the combos may then be partly refilled while
			// m_objCurrentQuery still holds the previous query.
			debug.failure(e);
		}
		catch (ENotSuchDataObject e) {
			debug.failure(e);
		}
		catch (CloneNotSupportedException e) {
			debug.failure(e);
		}
		finally {
			// Runs for runtime exceptions too, so later combo events are processed again.
			m_bUpdating = false;
		}
	}

	
	/**
	 * Fills the type combo on first use and returns the products of the selected type.
	 */
	private List updateType() throws EDBFailure, EFailure, ENotSuchDataObject {
		// The type list is read only while the combo is empty, so it is loaded once per view and
		// later calls reuse it.
		CManagersFactory objFactory = CManagersFactory.getInstance();
		List arrProductsByType = new ArrayList();
		int nItemCount = m_objComboType.getItemCount();
		if (nItemCount == 0) {
			IProductTypeManager objManager = objFactory.getProductTypeManager();
			Collection arrProductTypes = objManager.getProductTypesByApplication(CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
			
			// Keep only categorized types outside category 8
			IProductCategoryManager objCategoryManager = objFactory.getProductCategoryManager();
			// Category 8 is loaded by ID so that the loop below can exclude types that belong to
			// it.
			CProductCategory objWCCCategory = (CProductCategory) objCategoryManager.getObjectByID(new Integer(8));
			List arrProductTypeNames = new ArrayList();
			Iterator it = arrProductTypes.iterator();
			while (it.hasNext()) {
				CProductType objProductType = (CProductType)it.next();
				// A type is offered only if it has at least one category and none of its
				// categories is category 8.
				if (objProductType.getCategories().size()!=0 && !objProductType.getCategories().contains(objWCCCategory))
					arrProductTypeNames.add(objProductType.getType());
			}
			Collections.sort(arrProductTypeNames);
			// A DefaultComboBoxModel built from a non-empty array selects its first element, so on
			// the first fill the alphabetically first type is selected.
			DefaultComboBoxModel objModel = new DefaultComboBoxModel(arrProductTypeNames.toArray());
			m_objComboType.setModel(objModel);
		}
		// Get selected type
		String strType = m_objComboType.getSelectedItem().toString();
		CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
		ILogicalProductManager objLPManager = objLPFactory.getProductManager(m_objEnvironment);
		// Get collection of products by type
		arrProductsByType = objLPManager.getLogicalProductsByType(strType);
		
		// Fall back to the first related product type
		if (arrProductsByType.size() == 0) {
			IPersistentObjectManager objPT2PTManager = objFactory.getProductTypeToProductTypeManager();
			CProductTypeToProductType objPT2PT = (CProductTypeToProductType) objPT2PTManager.getObjectByID(strType);
			String strRelatedProductType = (String)objPT2PT.getRelatedProductTypes().iterator().next();
			arrProductsByType = objLPManager.getLogicalProductsByType(strRelatedProductType);
		}
		return arrProductsByType;
	}
	
	/**
	 * Fills the model combo and returns the products of the selected model.
	 */
	private List updateModel(List arrProductsByType) throws EDBFailure, EFailure {
		CManagersFactory.getInstance();
		// A set removes duplicate model names, because several products of one type share a model.
		Set setProductModels = new HashSet();
		Iterator it = arrProductsByType.iterator();
		while (it.hasNext()) {
			ILogicalProduct objLogicalProduct = (ILogicalProduct)it.next();
			CProduct objProduct = (CProduct) objLogicalProduct.getDataObject();
			setProductModels.add(objProduct.getModel());
		}
	
		// Read before setModel replaces the list, so the user's choice can survive the refill.
		Object objSelectedModel = m_objComboModel.getSelectedItem();
		
		System.out.println(new StringBuffer("Selected item: ").append(objSelectedModel).toString());
		
		Object[] arrModels = setProductModels.toArray();
		Arrays.sort(arrModels);
		m_objComboModel.setModel(new DefaultComboBoxModel(arrModels));
		// Keeps the old model only if the new type still offers it; otherwise, including the first
		// run where it is null, the alphabetically first model is taken. Example: old "X", models
		// {"A","B"} selects "A".
		if (!setProductModels.contains(objSelectedModel)) {
			objSelectedModel = arrModels[0];
		}
		m_objComboModel.setSelectedItem(objSelectedModel);
		
		// Products are matched to the chosen model by string equality.
		String strModel = objSelectedModel.toString();
		List arrProductsByModel = new ArrayList();
		it = arrProductsByType.iterator();
		while (it.hasNext()) {
			ILogicalProduct objLogicalProduct = (ILogicalProduct)it.next();
			CProduct objProduct = (CProduct) objLogicalProduct.getDataObject();
			if (!objProduct.getModel().equals(strModel))
				continue;
			arrProductsByModel.add(objLogicalProduct);
		}
		return arrProductsByModel;
	}


	/**
	 * Fills the fin spacing combo and returns the products of the selected fin spacing.
	 */
	private List updateFinSpacing(List arrProductsByModel) throws EDBFailure, EFailure {
		CManagersFactory.getInstance();
		// Get fin spacings for selected model
		Set setProductFinSpacings = new HashSet();
		Iterator it = arrProductsByModel.iterator();
		while (it.hasNext()) {
			ILogicalProduct objLogicalProduct = (ILogicalProduct) it.next();
			CProduct objProduct = (CProduct)objLogicalProduct.getDataObject();
			// Boxed so the set removes duplicates by value, e.g. two products with 2.1 give one
			// entry.
			Double objFinSpacing = new Double(objProduct.getFinSpacing());
			setProductFinSpacings.add(objFinSpacing);
		}

		// Keep the previous selection if it is still available
		Object objSelectedFinSpacing = m_objComboFinSpacing.getSelectedItem();
		Object[] arrFinSpacings = setProductFinSpacings.toArray();
		Arrays.sort(arrFinSpacings);
		m_objComboFinSpacing.setModel(new DefaultComboBoxModel(arrFinSpacings));
		// When the old spacing is not offered, the smallest spacing stays selected, as the new
		// model selects its first element.
		if (setProductFinSpacings.contains(objSelectedFinSpacing))
			m_objComboFinSpacing.setSelectedItem(objSelectedFinSpacing);
		Double objFinSpacing = (Double)m_objComboFinSpacing.getSelectedItem();
		List arrProductsByFinSpacing = new ArrayList();
		it = arrProductsByModel.iterator();
		while (it.hasNext()) {
			ILogicalProduct objLogicalProduct = (ILogicalProduct)it.next();
			CProduct objProduct = (CProduct)objLogicalProduct.getDataObject();
			// The exact comparison works because both values come from the same getter.
			if (objProduct.getFinSpacing() != objFinSpacing.doubleValue())
				continue;
			arrProductsByFinSpacing.add(objLogicalProduct);
		}
		return arrProductsByFinSpacing;
	}


	/**
	 * Fills the extension combo and returns the products of the selected extension.
	 */
	private List updateModelExtension(List arrProductsByFinSpacing) {
		CManagersFactory.getInstance();
		Set setProductModelExts = new HashSet();
		Iterator it = arrProductsByFinSpacing.iterator();
		while (it.hasNext()) {
			ILogicalProduct objLogicalProduct = (ILogicalProduct) it.next();
			CProduct objProduct = (CProduct)objLogicalProduct.getDataObject();
			// A null extension is mapped to the empty string, so products without an extension
			// form one entry that sorts before all others.
			String strModelExt = objProduct.getModelExt() == null ? "" : objProduct.getModelExt();
			setProductModelExts.add(strModelExt);
		}
		// Keep the previous selection if it is still available
		Object objSelectedModelExt = m_objComboExtension.getSelectedItem();
		Object[] arrModelExts = setProductModelExts.toArray();
		Arrays.sort(arrModelExts);
		m_objComboExtension.setModel(new DefaultComboBoxModel(arrModelExts));
		// As with fin spacing, the first sorted extension is selected when the old one is gone.
		if (setProductModelExts.contains(objSelectedModelExt))
			m_objComboExtension.setSelectedItem(objSelectedModelExt);
		List arrProductsByModelExt = new ArrayList();
		Object objModelExt = m_objComboExtension.getSelectedItem();
		it = arrProductsByFinSpacing.iterator();
		while (it.hasNext()) {
			ILogicalProduct objLogicalProduct = (ILogicalProduct)it.next();
			CProduct objProduct = (CProduct)objLogicalProduct.getDataObject();
			// With no selection (an empty list) the null check lets every product through; null
			// extensions again compare as the empty string.
			if (objModelExt != null && !objModelExt.equals(objProduct.getModelExt() == null ? "" : objProduct.getModelExt()))
				continue;
			arrProductsByModelExt.add(objLogicalProduct);
		}
		return arrProductsByModelExt;
	}
	
	
	/**
	 * Fills the voltage combo and builds the query for the selected product and fan.
	 */
	private CSparePartsSelectionQuery updateFanVoltage(List arrProductsByModelExt) throws EDBFailure, EFailure, ENotSuchDataObject,
		CloneNotSupportedException {

		// Wrappers for the available fan voltages
		CAirDirectionIntWraper obj230Wraper = new CAirDirectionIntWraper(CConstants.VOLTAGE_230V, "helpman|application|base_query|fan_voltage|voltage_230", m_objEnvironment);
		CAirDirectionIntWraper obj400Wraper = new CAirDirectionIntWraper(CConstants.VOLTAGE_400V, "helpman|application|base_query|fan_voltage|voltage_400", m_objEnvironment);

		// Find product
		ILogicalProduct objLogicalProduct = (ILogicalProduct)arrProductsByModelExt.get(0);
		CProduct objProduct = (CProduct)objLogicalProduct.getDataObject();

		debug.assertTrue(arrProductsByModelExt.size() == 1, 
			new StringBuffer("There must only be one product based on type (").append(objProduct.getType()).append("), ")
				.append("model (").append(objProduct.getModel()).append("), ")
				.append("fin spacing (").append(objProduct.getFinSpacing()).append("), ")
				.append("extension (").append(objProduct.getModelExt()).append(")").toString());

		// Only voltages for which the product has a fan are offered, so the list has zero, one or
		// two entries.
		Set setFanVoltages = new HashSet();
		if (objProduct.getCFan_230() != null)
			setFanVoltages.add(obj230Wraper);
		if (objProduct.getCFan_400() != null)
			setFanVoltages.add(obj400Wraper);

		// Keep the previous selection if it is still available
		Object objSelectedFanVoltage = m_objComboVoltage.getSelectedItem();
		Object[] arrFanVoltages = setFanVoltages.toArray();
		// Sorting requires the wrappers to be mutually comparable.
		Arrays.sort(arrFanVoltages);
		m_objComboVoltage.setModel(new DefaultComboBoxModel(arrFanVoltages));
		// The previous voltage is kept only if a new wrapper compares equal to it; otherwise the
		// first sorted voltage is selected.
		if (setFanVoltages.contains(objSelectedFanVoltage))
			m_objComboVoltage.setSelectedItem(objSelectedFanVoltage);
		CAirDirectionIntWraper objWrapper = (CAirDirectionIntWraper)m_objComboVoltage.getSelectedItem();

		int nFanVoltage = objWrapper.getID();
		CFan objFan;
		// Any ID other than the 230 V constant selects the 400 V fan.
		if (objWrapper.getID().equals(CConstants.VOLTAGE_230V)) {
			objFan = objProduct.getCFan_230();
		}
		else {
			objFan = objProduct.getCFan_400();
		}

		String strType = m_objComboType.getSelectedItem().toString();
		// Clone if the product is different from the selected type
		if (!objLogicalProduct.getDataObject().getType().equals(strType)) {
			objLogicalProduct = CDryCoolerResultCloner.cloneLogicalProduct(objLogicalProduct);
		}
		return new CSparePartsSelectionQuery(objLogicalProduct, objFan, nFanVoltage);
	}


	/**
	 * Fills the defrost combo and stores the selected option in the query.
	 */
	private void updateDefrost(CSparePartsSelectionQuery objQuery) throws EDBFailure, EFailure {
		// Collects one localized wrapper per defrost option that applies to the product; the list
		// is filled after the query is built because it needs the query's product.
		List arrWrappers = new ArrayList();
		// Add all defrosts related ot this product
		// Find product
		ILogicalProduct objLogicalProduct = objQuery.getLogicalProduct();
		CProduct objProduct = (CProduct) objLogicalProduct.getDataObject();
		COption objOption;
		CManagersFactory objFactory = CManagersFactory.getInstance();
		// Get all defrost options
		IOptionManager objOptionsManager = objFactory.getOptionManager();
		// Loads the options of category 0 for the running application.
		List arrOptions = objOptionsManager.getOptionsByCategory(0, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
		COptionHandlerRegistry objRegistry = COptionHandlerRegistry.getInstance();
		COptionElectricalHandler objElectricalHandler = (COptionElectricalHandler)objRegistry.getHandlerByType("Electrical");
		Iterator it = arrOptions.iterator();
		while (it.hasNext()) {
			objOption = (COption)it.next();

			// Only options of type "Electrical" are considered, matching the handler fetched
			// above.
			if (!objOption.getOptionType().equals("Electrical")) {
				continue;
			}

			COptionsElectricalInfo objInfo = objElectricalHandler.getOptionInfo(objOption, objProduct);
			// The handler returning no info for this product means the option does not apply to it
			// and is not offered.
			if (objInfo == null)
				continue;

			arrWrappers.add(new CLocalizedObjectWrapper(m_objEnvironment, objOption.getOprionCode(), null));
		}
		// The sort runs before the "none" entry is inserted, so that entry always stays first.
		Collections.sort(arrWrappers);
		// Add empty option
		arrWrappers.add(0, new CLocalizedObjectWrapper(m_objEnvironment, "", "helpman|application|spare_parts_module|options|none"));
	
		// Keep the previous selection if it is still available
		CLocalizedObjectWrapper objSelectedOption = 
			(CLocalizedObjectWrapper)m_objComboDefrost.getSelectedItem();
		m_objComboDefrost.setModel(new DefaultComboBoxModel(arrWrappers.toArray()));
		if (arrWrappers.contains(objSelectedOption))
			m_objComboDefrost.setSelectedItem(objSelectedOption);
		objSelectedOption = (CLocalizedObjectWrapper)m_objComboDefrost.getSelectedItem();
		
		objOption = null;
		COptionsElectricalInfo objInfo = null;
		// Only a real option is looked up; for "none" the query gets null for both the option and
		// its info.
		if (!objSelectedOption.getValue().equals("")) {
			try {
				objOption =	(COption)objOptionsManager.getObjectByID(objSelectedOption.getValue());
				objInfo = objElectricalHandler.getOptionInfo(objOption, objProduct);
			}
			catch(ENotSuchDataObject e) {
				// A missing option is logged, and null option and info are then stored in the
				// query.
				debug.impossible(new StringBuffer("Option not found: ").append(objSelectedOption.getValue()).toString());
			}
		}
		// The query is changed in place, before updateValues caches it.
		objQuery.setDefrost(objOption);
		objQuery.setDefrostInfo(objInfo);
	}
	
	/**
	 * Pass the current query to the listener.
	 */
	protected void doSelectProduct() {
		System.out.println("Selection!!!");
		ISparePartsSelectionQueryListener objListener = getListener();
		if (objListener != null) {
			objListener.handleQuery(m_objCurrentQuery);
		}
	}

	public ISparePartsSelectionQueryListener getListener() {
		return m_objListener;
	}

	public void setListener(ISparePartsSelectionQueryListener listener) {
		m_objListener = listener;
	}

}
