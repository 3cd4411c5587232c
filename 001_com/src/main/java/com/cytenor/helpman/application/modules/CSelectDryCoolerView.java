/*
 * A modal dialog lets the user narrow the dry cooler products down to one, through six chained
 * combo boxes: type, model, extension, execution, fin spacing and pressure drop. Each box is
 * refilled only from the products that match the choices in the boxes above it. getSelectedItems
 * builds the components, shows the dialog and blocks until it is hidden, then returns whatever
 * doSelectProduct or doSelectCancel left in m_arrSelectedItems. Every combo shares one listener
 * that reruns updateValues, so the m_bUpdating flag stops the refills from starting the cascade
 * again.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CIntWraper;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.data.logical.CConstants;
import com.cytenor.helpman.data.logical.CDryCoolerQuery;
import com.cytenor.helpman.data.logical.CDryCoolerResultCloner;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The dialog is modal, so setVisible(true) in getSelectedItems does not return until Select or
 * Cancel hides it.
 */
public class CSelectDryCoolerView extends JDialog{
	private static final Debug debug = Debug.getDebug(CSelectDryCoolerView.class);

	/**
	 * The environment supplies the translation module, the root frame used to parent error
	 * dialogs, and the application name passed to the product managers.
	 */
	private CEnvironment	m_objEnvironment;
	/**
	 * The query fixes the coil execution used to list types and the application that limits the
	 * offered executions, and each chosen product is evaluated against it.
	 */
	private	CDryCoolerQuery m_objQuery;

	/**
	 * This holds the evaluated result objects returned by getSelectedItems. It is reset to an
	 * empty list on each show, on cancel and at the start of each select, so cancelling returns an
	 * empty list.
	 */
	private	ArrayList		m_arrSelectedItems;

	private	JComboBox		m_objComboType;
	private JComboBox		m_objComboModel;
	private	JComboBox		m_objComboExtension;

	protected JComboBox		m_objComboExecution;
	protected JComboBox		m_objComboProductFinspacing;
	protected JComboBox		m_objComboProductPD;

	/**
	 * This is true while updateValues runs, so that the listener events fired by its own combo
	 * changes return at once.
	 */
	private	boolean			m_bUpdating = false;

	/**
	 * Products matching all six current combo choices, rebuilt by each full pass of updateValues.
	 * It stays null until the first pass and is empty when no execution is available.
	 */
	private ArrayList		m_arrSelectedProducts = null;

	/**
	 * The constructor only stores its arguments. The components are built later, by initialize,
	 * each time getSelectedItems is called.
	 */
	public	CSelectDryCoolerView(CEnvironment objEnvironment, CDryCoolerQuery objQuery, Frame objOwner)
	{

		super(objOwner, true);

		m_objEnvironment = objEnvironment;
		m_objQuery = objQuery;

	}

	/**
	 * Components must exist before initLayout adds them to panels, and updateValues runs last so
	 * that the first view already shows filled combos.
	 */
	private	void	initialize()
	{

		m_arrSelectedItems = new ArrayList();
	
		initComponents();
		initLayout();

		updateValues();

	}

	/**
	 * A single listener serves all six combos, so any change, at any level, recomputes the whole
	 * cascade from the type down.
	 */
	private	void	initComponents()
	{

		ActionListener	objListener = new ActionListener()
		{

			public	void	actionPerformed(ActionEvent e)
			{

				updateValues();

			}

		};

		m_objComboType = new JComboBox();
		m_objComboModel = new JComboBox();
		m_objComboExtension = new JComboBox();
		m_objComboExecution = new JComboBox();
		m_objComboProductFinspacing = new JComboBox();
		m_objComboProductPD = new JComboBox();

		m_objComboType.addActionListener(objListener);
		m_objComboModel.addActionListener(objListener);
		m_objComboExtension.addActionListener(objListener);
		m_objComboExecution.addActionListener(objListener);
		m_objComboProductFinspacing.addActionListener(objListener);
		m_objComboProductPD.addActionListener(objListener);
	}

	/**
	 * The method walks the cascade from top to bottom. Each level filters the product list of the
	 * level above, collects the distinct values of the next attribute, sorts them into a fresh
	 * model, and restores the previous selection if it is still offered. Otherwise the model's
	 * default first item stays selected, and the next level filters by that item.
	 */
	protected	void	updateValues()
	{

		// setSelectedItem on a combo fires its action listener, which would call this method again
		// in the middle of a refill.
		if(m_bUpdating) {

			return;

		}

		m_bUpdating = true;
		// The translation module is needed to build the display wrappers for the air direction
		// values in the execution combo.
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");

		try {

 			CManagersFactory objFactory = CManagersFactory.getInstance();
			// DryType Matching

			Map mapForwardTypeLookup = new HashMap();
			mapForwardTypeLookup.put("HTC", "HTD");
			mapForwardTypeLookup.put("HTCN", "HTDN");
			mapForwardTypeLookup.put("ODIN-C", "ODIN-D");

			mapForwardTypeLookup.put("Helpman-HTC", "Helpman-HTD");
			mapForwardTypeLookup.put("Helpman-HTCN", "Helpman-HTDN");
			mapForwardTypeLookup.put("Helpman-ODIN-C", "Helpman-ODIN-D");

			// The type combo shows the names on the right of this map. The reverse map turns the
			// shown name into the type used to query products, and a name that is not a key gives
			// null.
			Map mapReverseTypeLookup = new HashMap();
			mapReverseTypeLookup.put("HTD", "HTC");
			mapReverseTypeLookup.put("HTDN", "HTCN");
			mapReverseTypeLookup.put("ODIN-D", "ODIN-C");

			mapReverseTypeLookup.put("Helpman-HTD", "Helpman-HTC");
			mapReverseTypeLookup.put("Helpman-HTDN", "Helpman-HTCN");
			mapReverseTypeLookup.put("Helpman-ODIN-D", "Helpman-ODIN-C");

			// Product Type
			int nItemCount = m_objComboType.getItemCount();
			// The type list is loaded only on the first pass, while the combo is empty, and later
			// passes keep it and its selection.
			if(nItemCount==0) {

				IProductTypeManager objManager = objFactory.getProductTypeManager();
				ArrayList arrProductTypes = objManager.getProductTypes(5, m_objQuery.getCoilExecution(), CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
				ArrayList arrProductTypeNames = new ArrayList();
				Iterator itProductTypes = arrProductTypes.iterator();
				while(itProductTypes.hasNext()) {

					CProductType objProductType = (CProductType)itProductTypes.next();
					String strProductType = objProductType.getType();
					arrProductTypeNames.add(strProductType);

				}

				DefaultComboBoxModel objModel = new DefaultComboBoxModel(arrProductTypeNames.toArray());
				m_objComboType.setModel(objModel);

			}

			String strDryType = m_objComboType.getSelectedItem().toString();
			// The reverse lookup turns the shown type name into the type actually queried from the
			// product manager.
			String strType = (String)mapReverseTypeLookup.get(strDryType);

			IProductManager objManager = objFactory.getProductManager();
			ArrayList arrProductsByType = objManager.getProductsByType(strType, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());

			// The set collapses products that share a model into one combo entry.
			Set setProductModels = new HashSet();
			Iterator itProductsByType = arrProductsByType.iterator();
			while(itProductsByType.hasNext()) {

				CProduct objProduct = (CProduct)itProductsByType.next();
				setProductModels.add(objProduct.getModel());

			}

			// The old selection is read before setModel replaces the model. A DefaultComboBoxModel
			// built from an array selects its first item, so with models {C, A, B}, a previous B
			// is kept, while a previous D falls back to A.
			Object objSelectedModel = m_objComboModel.getSelectedItem();
			Object[] arrModels = setProductModels.toArray();
			Arrays.sort(arrModels);
			m_objComboModel.setModel(new DefaultComboBoxModel(arrModels));

			if(setProductModels.contains(objSelectedModel)) {

				m_objComboModel.setSelectedItem(objSelectedModel);

			}

			String strModel = m_objComboModel.getSelectedItem().toString(); 

			// Model Extension
			ArrayList arrProductsByModel = new ArrayList();
			Set setProductModelExts = new HashSet();
			Iterator itProductsByModelExts = arrProductsByType.iterator();
			while(itProductsByModelExts.hasNext()) {

				CProduct objProduct = (CProduct)itProductsByModelExts.next();
				if(!objProduct.getModel().equals(strModel)) {

					continue;
				
				}

				arrProductsByModel.add(objProduct);
				String strModelExt = objProduct.getModelExt();
				if(strModelExt==null) {

					strModelExt = "";

				}
				setProductModelExts.add(strModelExt);

			}

			Object objSelectedModelExt = m_objComboExtension.getSelectedItem();
			Object[] arrModelExts = setProductModelExts.toArray();
			Arrays.sort(arrModelExts);
			m_objComboExtension.setModel(new DefaultComboBoxModel(arrModelExts));
			if(setProductModelExts.contains(objSelectedModelExt)) {

				m_objComboExtension.setSelectedItem(objSelectedModelExt);

			}

			// Execution
			int nQueryAirDirection = m_objQuery.getApplication();
			Object objModelExt = m_objComboExtension.getSelectedItem();
			ArrayList arrProductsByModelExt = new ArrayList();
			Set setProductDirs = new HashSet();
			Iterator itProductsByModel = arrProductsByModel.iterator();
			while(itProductsByModel.hasNext()) {

				CProduct objProduct = (CProduct)itProductsByModel.next();
				String strProductME = objProduct.getModelExt();
				if(strProductME==null) {

					strProductME = "";
				
				}

				if(!strProductME.equals(objModelExt)) {

					continue;
				
				}

				arrProductsByModelExt.add(objProduct);
				int nDir = objProduct.getAirDirectionID();
				if(nDir==nQueryAirDirection) {

					CIntWraper objWrapper = (CIntWraper)CConstants.createIntWrapper(objTranslModule, nDir);
					setProductDirs.add(objWrapper);

				}
			}

			Object objSelectedDir = objSelectedDir = m_objComboExecution.getSelectedItem();
			Object[] arrDirs = setProductDirs.toArray();
			// Arrays.sort needs the wrapper objects to be mutually comparable, and contains below
			// relies on their equality.
			Arrays.sort(arrDirs);
			m_objComboExecution.setModel(new DefaultComboBoxModel(arrDirs));
			if(setProductDirs.contains(objSelectedDir)) {

				m_objComboExecution.setSelectedItem(objSelectedDir);

			}

			CIntWraper objExecutionWrapper = (CIntWraper)m_objComboExecution.getSelectedItem();
			// With no execution to offer, the two lower combos and the selected products are
			// emptied and the pass stops. The finally block still clears m_bUpdating.
			if(objExecutionWrapper == null) {

				m_arrSelectedProducts = new ArrayList();
				m_objComboProductFinspacing.setModel(new DefaultComboBoxModel());
				m_objComboProductPD.setModel(new DefaultComboBoxModel());
				debug.failure("There aren't any selected product. Do not know what have to be done!!!");
				return;

			}

			// Products are matched on the raw direction ID held by the wrapper, not on its
			// displayed text.
			ArrayList arrProductsByExecution = new ArrayList();
			Set setLeftProductsByExecution = new HashSet();
			Iterator itProductsByModelExt = arrProductsByModelExt.iterator();

			while(itProductsByModelExt.hasNext()) {

				CProduct objProduct = (CProduct)itProductsByModelExt.next();
				if(objProduct.getAirDirectionID() == objExecutionWrapper.getID()) {

					arrProductsByExecution.add(objProduct);
					double nFinspacing = objProduct.getFinSpacing();
					// Each fin spacing is boxed into a Double so that equal spacings collapse to
					// one entry and can be sorted.
					setLeftProductsByExecution.add(new Double(nFinspacing));
				
				}
			
			}

			Double objSelectedFinspacing = null;
			objSelectedFinspacing = (Double)m_objComboProductFinspacing.getSelectedItem();
			Object[] arrLeftProductsByExecution = setLeftProductsByExecution.toArray();

			Arrays.sort(arrLeftProductsByExecution);
			m_objComboProductFinspacing.setModel(new DefaultComboBoxModel(arrLeftProductsByExecution));

			if(setLeftProductsByExecution.contains(objSelectedFinspacing)) {

				m_objComboProductFinspacing.setSelectedItem(objSelectedFinspacing);

			}
			// The combo now holds either the restored previous spacing or the first, smallest,
			// one.
			Double objFinspacing = (Double)m_objComboProductFinspacing.getSelectedItem();

			double nFinspacing = objFinspacing.doubleValue();

			ArrayList arrProductsByFinspacings = new ArrayList();
			Set	setLeftProductsByFinspacing = new HashSet();
			Iterator itProductsByExecution = arrProductsByExecution.iterator();
			while(itProductsByExecution.hasNext()) {

				CProduct objProduct = (CProduct)itProductsByExecution.next();
				// Exact double comparison works here because the combo values were read from these
				// same products' getFinSpacing.
				if(objProduct.getFinSpacing() == nFinspacing) {

					arrProductsByFinspacings.add(objProduct);
					double nPD = objProduct.getPressureDrop();
					setLeftProductsByFinspacing.add(new Double(nPD));
				
				}
			
			}        

			Double objSelectedPD = null;
			objSelectedPD = (Double)m_objComboProductPD.getSelectedItem();
			Object[] arrLeftProductsByFinspafing = setLeftProductsByFinspacing.toArray();

			Arrays.sort(arrLeftProductsByFinspafing);
			m_objComboProductPD.setModel(new DefaultComboBoxModel(arrLeftProductsByFinspafing));

			if(setLeftProductsByFinspacing.contains(objSelectedPD)) {

				m_objComboProductPD.setSelectedItem(objSelectedPD);

			}
																								 
			// The final list keeps every product whose pressure drop equals the chosen one, and
			// getSelectedProducts returns this list to doSelectProduct.
			m_arrSelectedProducts = new ArrayList();
			Double objSelectedPDInCombo = (Double)m_objComboProductPD.getSelectedItem();
			double nSelectedPDInCombo = objSelectedPDInCombo.doubleValue();
			Iterator itProductsByFinspacing = arrProductsByFinspacings.iterator();

			while(itProductsByFinspacing.hasNext()) {

				CProduct objProduct = (CProduct)itProductsByFinspacing.next();	
				if(objProduct.getPressureDrop() == nSelectedPDInCombo) {

					m_arrSelectedProducts.add(objProduct);
					System.out.println("Selected product: " + objProduct.getType() + " " + objProduct.getModel() + " " + objProduct.getFinSpacing() + " " + objProduct.getModelExt() + " " + objProduct.getPressureDrop());
				
				}
			
			}

			System.out.println("SelectedProducts.size() : " + m_arrSelectedProducts.size());

			// When no product matches, a failure is logged and the empty list is left in place, so
			// Select will evaluate nothing.
			if(m_arrSelectedProducts.size() == 0) {

				debug.failure("There aren't any selected product. Do not know what have to be done!!!");
				return;
			
			}
			// When several products match, only a failure is logged, and all of them stay selected
			// and are each evaluated on Select.
			if(m_arrSelectedProducts.size() > 1) {

				debug.failure("There are more than 1 selected product.");
			
			}

			CProduct product = (CProduct)m_arrSelectedProducts.get(0);

		} catch(EFailure e) {

			debug.failure(e);

		} finally {
			m_bUpdating = false;
		}
	}

	/**
	 * The grid holds a title, one row per combo and the button bar. Each combo row is an empty
	 * label, a translated caption, the combo and a closing empty label.
	 */
	private	void	initLayout()
	{

		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		ITranslator objTranslator = objTranslModule.getTranslator();

		JPanel objProductSelect = new JPanel();
		objProductSelect.setLayout(new GridBagLayout());

		JLabel objTitleLabel = new JLabel(objTranslator.translate("helpman|application|select_drycooler_view|title"));

		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objTitleLabel, new CGBOptions("w=rem"));
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|type")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|model")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboModel, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|extension")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboExtension, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|execution")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboExecution, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|finspacing")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboProductFinspacing, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|pd")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboProductPD, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		JPanel objButtonPanel = new JPanel();
		objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		JButton objSelectButton = new JButton(objTranslator.translate("helpman|application|select_product_view|select"));
		objSelectButton.addActionListener(new ActionListener()
		{

			public	void	actionPerformed(ActionEvent e)
			{

				doSelectProduct();

			}
	
		});

		JButton objCancelButton = new JButton(objTranslator.translate("helpman|application|select_product_view|cancel"));
		objCancelButton.addActionListener(new ActionListener()
		{

			public	void	actionPerformed(ActionEvent e)
			{

				doSelectCancel();

			}
	
		});

		objButtonPanel.add(objSelectButton);
		objButtonPanel.add(objCancelButton);

		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objButtonPanel, new CGBOptions("a=e w=rem"));

		Container objContentPanel = getContentPane();
		// The content pane is cleared first, so building the layout again on a later
		// getSelectedItems call does not stack a second panel.
		objContentPanel.removeAll();
		objContentPanel.setLayout(new BorderLayout());
		objContentPanel.add(objProductSelect, BorderLayout.CENTER);

	}

	/**
	 * An empty result list tells the caller that nothing was chosen, and hiding the modal dialog
	 * releases getSelectedItems.
	 */
	protected	void	doSelectCancel()
	{

		m_arrSelectedItems = new ArrayList();

		setVisible(false);

	}

	/**
	 * Each selected product is wrapped and evaluated against the query, and its results are
	 * appended to m_arrSelectedItems.
	 */
	protected	void	doSelectProduct()
	{

		m_arrSelectedItems = new ArrayList();
		Iterator it = getSelectedProducts().iterator();
		while(it.hasNext()) {

			CProduct objProduct = (CProduct)it.next();

			CLogicalProduct objLogicalProduct = new CLogicalProduct(objProduct);
			try {

				// Evaluation runs with false as its second argument, and its whole result
				// collection is added.
				m_arrSelectedItems.addAll(objLogicalProduct.evaluate(m_objQuery, false));
				try {
				// The cloner receives the whole accumulated list after each product, not just the
				// new results. A cloning failure is shown to the user but still falls through to
				// hiding the dialog.
				CDryCoolerResultCloner.cloneResultObjects(m_arrSelectedItems);			
				} catch (EFailure e) {
					debug.failure(e);

					JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
					CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
					ITranslator objTranslator = objTranslModule.getTranslator();

					String strErrorMessage = e.getMessage();
					String strErrorTitle = objTranslator.translate("helpman|application|warning");

					JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);
				}

				// The dialog closes after the first product that evaluates without EFailure or
				// ENotRequiredData. Later products in the list are still evaluated.
				setVisible(false);

			} catch(EFailure e) {

				debug.failure(e);

				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();

				String strErrorMessage = e.getMessage();
				String strErrorTitle = objTranslator.translate("helpman|application|warning");

				JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);
			
			} catch(ENotRequiredData e) {

				debug.failure(e);

				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();

				String strErrorMessage = e.getMessage();
				String strErrorTitle = objTranslator.translate("helpman|application|warning");

				JOptionPane.showMessageDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Each call rebuilds the components and layout, positions the dialog relative to the owner's
	 * bounds with 300 and 300, and blocks until the dialog is hidden. It needs a non-null owner
	 * and returns the items left by Select or Cancel.
	 */
	public	ArrayList	getSelectedItems()
	{

		initialize();
		setBounds(CSwingUtil.getRelativeRectangle(getOwner().getBounds(), 300, 300));
		setVisible(true);

		return m_arrSelectedItems;

	}

	/**
	 * The list is the one computed by the last full updateValues pass, not a copy. It is null if
	 * no pass has completed yet.
	 */
	public	ArrayList	getSelectedProducts()
	{

		return m_arrSelectedProducts;

	}
}
