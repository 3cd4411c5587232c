/*
 * A modal dialog that narrows a product catalogue through five dependent combo boxes (product
 * type, tube type, shell diameter, length and tube-side volume) and turns the products that match
 * every choice into result items for the stored query. A caller constructs it and then calls
 * getSelectedItems, which builds the combos, lays them out, fills them through updateValues and
 * shows the dialog. Every combo change runs updateValues again, which rebuilds each level from the
 * products left by the level above and keeps m_arrSelectedProducts in step. The Select button
 * evaluates those products and hides the dialog only if at least one evaluates; Cancel hides it
 * with an empty result.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.data.logical.CLogicalWCCondensor;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;
import com.cytenor.helpman.data.logical.ENotRequiredData;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.helpman.data.persist.impl.CWCCProductManager;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CSelectWCCView extends JDialog {
	
	private CEnvironment m_objEnvironment = null;
	private CWCCondensorQuery m_objQuery = null;
	/**
	 * Result handed back by getSelectedItems; initialize, doSelectCancel and each doSelectProduct
	 * call replace it with a fresh empty list before filling it, so an earlier result never leaks
	 * into a later one.
	 */
	private ArrayList m_arrSelectedItems = null;
	
	private JComboBox m_objComboType = null;
	private JComboBox m_objComboTubeType = null;
	private JComboBox m_objComboShellDiam = null;
	private JComboBox m_objComboLength = null;
	private JComboBox m_objComboVolume = null;
	
	public CSelectWCCView(CEnvironment objEnvironment, CWCCondensorQuery objQuery, Frame objOwner) {
		// Passing true makes the dialog modal, so setVisible(true) in getSelectedItems does not
		// return until Select or Cancel hides it; the components are built later, in initialize,
		// not here.
		super(objOwner, true);
		
		// store members
		m_objEnvironment = objEnvironment;
		m_objQuery = objQuery;
	}
	
	/**
	 * The order matters: initComponents must create the combos before initLayout places them and
	 * before updateValues reads and fills them.
	 */
	private void initialize() {
		
		// initialize members
		m_arrSelectedItems = new ArrayList();
		
		// show/initialize dialog
		initComponents();
		initLayout();
		updateValues();
	}
	
	// reference of Debug object
	private static final Debug debug = Debug.getDebug(CSelectWCCView.class);
	
	// state of updating
	private boolean m_bUpdating = false;
	
	private void initComponents() {
		
		// create listener
		ActionListener objListener = new ActionListener(){
			// One listener serves all five combos. The setModel and setSelectedItem calls inside
			// updateValues fire these events again, and the m_bUpdating guard makes those nested
			// calls return at once.
			public void actionPerformed(ActionEvent e) {
				updateValues();
			}
		};
		
		// create components
		m_objComboType = new JComboBox();
		m_objComboTubeType = new JComboBox();
		m_objComboShellDiam = new JComboBox();
		m_objComboLength = new JComboBox();
		m_objComboVolume = new JComboBox();
		
		// attach listeners to comboboxes
		m_objComboType.addActionListener(objListener);
		m_objComboTubeType.addActionListener(objListener);
		m_objComboShellDiam.addActionListener(objListener);
		m_objComboLength.addActionListener(objListener);
		m_objComboVolume.addActionListener(objListener);
	}
	
	// selected products
	private ArrayList m_arrSelectedProducts = null;
	
	/**
	 * Rebuilds the cascade top-down. For each level it collects the distinct values of the
	 * products that passed the levels above, sorts them, installs a new model and restores the
	 * earlier choice if it is still offered; otherwise the new model's first entry becomes
	 * selected. Example: with tube type A chosen and matching diameters {300, 250}, the diameter
	 * combo lists 250, 300 and keeps 300 only if it was already chosen, else selects 250.
	 */
	protected void updateValues() {
		// to avoid multiple updating due to calls from combos
		if (m_bUpdating)
			return;
		else
			m_bUpdating = true;
		
		try {
			CManagersFactory objFactory = CManagersFactory.getInstance();
			IProductTypeManager objManager;
			ArrayList arrProductTypes; 
			CProductType objProductType;
			String strType;
			int nItemCount;
			nItemCount = m_objComboType.getItemCount();
			// The type list is loaded only while the combo is empty, so later updates keep both
			// the list and the user's chosen type.
			if (nItemCount == 0)
			{
				objManager = objFactory.getProductTypeManager();
				// product types of category 8 for the current application
				arrProductTypes = objManager.getProductTypesByCategory(
						8, 
						CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
				
				ArrayList arrProductTypeNames = new ArrayList();
				
				Iterator it = arrProductTypes.iterator();
				
				while (it.hasNext()) 
				{
					objProductType = (CProductType) it.next();
					arrProductTypeNames.add(objProductType.getType());
				}
				
				// A model built from a non-empty array selects its first element, so the first
				// pass starts from the first type returned.
				DefaultComboBoxModel objModel = new DefaultComboBoxModel(arrProductTypeNames.toArray());
				
				m_objComboType.setModel(objModel);
			}
			
			// update combos according to dependencies
			CWCCProductManager objWCCProductManager = CWCCProductManager.getInstance();
			
			// If the category query returned no types, the combo is empty and no products are
			// loaded. Later levels then get empty combos, and their filters run over empty lists.
			Object objType = m_objComboType.getSelectedItem();
			// The selected item is null only when the combo is empty, which then yields an empty
			// product list for all lower levels.
			strType = objType == null ? null : objType.toString();
			
			ArrayList arrProducts = strType == null ? new ArrayList() : objWCCProductManager.getProductsByType(strType);
			
			Set setProductModels = new HashSet();
			Iterator it = arrProducts.iterator();
			while (it.hasNext()) 
			{
				CWCCProduct objProduct = (CWCCProduct) it.next();
				
				setProductModels.add(objProduct.getTubeType().getType());
			}
			
			// update combo
			Object objSelectedModel = m_objComboTubeType.getSelectedItem();
			Object[] arrModels =  setProductModels.toArray();
			// Sorting by natural order gives the combo a stable order instead of the set's
			// iteration order.
			Arrays.sort(arrModels);
			m_objComboTubeType.setModel(new DefaultComboBoxModel(arrModels));
			// contains uses equals, so a previous choice survives only if an equal value is still
			// offered at this level.
			if (setProductModels.contains(objSelectedModel))
				m_objComboTubeType.setSelectedItem(objSelectedModel);
			
			// get selected tube type
			Object objTubeType = m_objComboTubeType.getSelectedItem();
			String strTubeType = objTubeType == null ? null : objTubeType.toString();
			
			ArrayList arrProducts1 = new ArrayList();
			Set setProductShellDiameters = new HashSet();
			Iterator it1 = arrProducts.iterator();
			while (it1.hasNext()) 
			{
				CWCCProduct objProduct = (CWCCProduct) it1.next();
				
				// With no tube type selected, equals(null) is false for every product, so nothing
				// passes to the diameter level.
				if (!objProduct.getTubeType().getType().equals(strTubeType))
					continue;
				
				arrProducts1.add(objProduct);
				
				// Boxing to Integer lets the set remove duplicate diameters, makes the sort
				// numeric, and matches the Integer cast used when reading the selection back.
				Integer objShellDiameter = new Integer(objProduct.getNominalShellDiameter());
				
				setProductShellDiameters.add(objShellDiameter);
			}
			
			// update combo
			Object objSelectedShellDiameter = m_objComboShellDiam.getSelectedItem();
			Object[] arrShellDiameters =  setProductShellDiameters.toArray();
			Arrays.sort(arrShellDiameters);
			m_objComboShellDiam.setModel(new DefaultComboBoxModel(arrShellDiameters));
			if (setProductShellDiameters.contains(objSelectedShellDiameter))
				m_objComboShellDiam.setSelectedItem(objSelectedShellDiameter);
			
			// get selected shell diameter
			Integer objShellDiam = (Integer) m_objComboShellDiam.getSelectedItem();
			
			ArrayList arrProducts2 = new ArrayList();
			Set setProductLength = new HashSet();
			Iterator it2 = arrProducts1.iterator();
			while (it2.hasNext()) 
			{
				CWCCProduct objProduct = (CWCCProduct) it2.next();
				
				// objShellDiam is null only when the diameter combo is empty, and then
				// arrProducts1 is empty too, so this unboxing is never reached with null; the same
				// holds for the length and volume levels below.
				if (objProduct.getNominalShellDiameter() != objShellDiam.intValue())
					continue;
				
				arrProducts2.add(objProduct);
				
				int nLength = objProduct.getNominalLength();
				setProductLength.add(new Integer(nLength));
			}
			
			// update combo
			Object objSelectedLength = m_objComboLength.getSelectedItem();
			Object[] arrLengths =  setProductLength.toArray();
			Arrays.sort(arrLengths);
			m_objComboLength.setModel(new DefaultComboBoxModel(arrLengths));
			if (setProductLength.contains(objSelectedLength))
				m_objComboLength.setSelectedItem(objSelectedLength);
			
			// get selected length
			Integer objLength = (Integer) m_objComboLength.getSelectedItem();
			
			ArrayList arrProducts3 = new ArrayList();
			Set setProductVolume = new HashSet();
			Iterator it3 = arrProducts2.iterator();
			while (it3.hasNext()) 
			{
				CWCCProduct objProduct = (CWCCProduct) it3.next();
				
				if (objProduct.getNominalLength() != objLength.intValue())
					continue;
				
				arrProducts3.add(objProduct);
				
				// Volumes are boxed as Double so the set removes duplicates and the later Double
				// cast of the selection succeeds.
				double nVolumeTubeside = objProduct.getVolumeTubeside();
				setProductVolume.add(new Double(nVolumeTubeside));
			}
			
			// update combo
			Object objSelectedVolume = m_objComboVolume.getSelectedItem();
			Object[] arrVolumes =  setProductVolume.toArray();
			Arrays.sort(arrVolumes);
			m_objComboVolume.setModel(new DefaultComboBoxModel(arrVolumes));
			if (setProductVolume.contains(objSelectedVolume))
				m_objComboVolume.setSelectedItem(objSelectedVolume);
			
			// all selected -> find products
			m_arrSelectedProducts = new  ArrayList();
			
			Double objVolume = (Double) m_objComboVolume.getSelectedItem();
			Iterator it4 = arrProducts3.iterator();
			while (it4.hasNext()) 
			{
				CWCCProduct objProduct = (CWCCProduct) it4.next();
				
				// The exact comparison works because the selected volume was read from one of
				// these same products; several products may share all five values and are all
				// kept.
				if (objProduct.getVolumeTubeside() != objVolume.doubleValue())
					continue;
				
				m_arrSelectedProducts.add(objProduct);
				// Every product that matches all five selections is written to standard output as
				// it is added.
				System.out.println("Selected product: "+ objProduct.getProductType().getType()+" "+ 
						objProduct.getTubeType().getType()+ " "+ objProduct.getNominalShellDiameter()+ " "+ 
						objProduct.getNominalLength()+" "+ objProduct.getVolumeTubeside());
				
			}
		}
		catch (EFailure f)
		{
			// The failure is only logged, not shown to the user; the finally block still clears
			// m_bUpdating so later combo changes keep updating.
			debug.failure(f);
		}
		finally {
			// restore updating flag
			m_bUpdating = false;
		}
	}
	
	/**
	 * Builds one grid panel holding a title, one row per combo, and the button bar. Each combo row
	 * has four cells: an empty label, the translated caption, the combo and another empty label.
	 */
	private void initLayout() {
		
		// get translation module and translator
		CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule("resource_module");
		// The translator comes from the module registered under "resource_module"; the cast
		// requires that module to be a CTranslationModule.
		ITranslator objTranslator = objTranslModule.getTranslator();
		
		// create panel for product selection
		JPanel objProductSelect = new JPanel();
		objProductSelect.setLayout(new GridBagLayout());
		
		// create components of the panel
		JLabel objTitleLabel =
				new JLabel(objTranslator.translate
						("helpman|application|select_aircooler_view|title"));
		
		// assembly panel
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objTitleLabel, new CGBOptions("w=rem"));
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		
		// product type
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add
		(new JLabel(objTranslator.translate("helpman|application|select_product_view|type")),
		 new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		
		// tube type
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add
		(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_tube_type")),
		 new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboTubeType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		
		// shell diameter
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add
		(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_shell_diam")),
		 new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboShellDiam, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		
		// length
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add
		(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_length")),
		 new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboLength, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		
		// tube side volume
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add
		(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_volume_tube_side")),
		 new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboVolume, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		
		// create panel for buttons
		JPanel objButtonPanel = new JPanel();
		objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		// create buttons
		// ok
		JButton objSelectButton =
				new JButton
				(objTranslator.translate
						("helpman|application|select_product_view|select"));
		objSelectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The boolean result is ignored here because doSelectProduct hides the dialog
				// itself when it succeeds.
				doSelectProduct();
			}
		});
		
		// cancel
		JButton objCancelButton =
				new JButton
				(objTranslator.translate
						("helpman|application|select_product_view|cancel"));
		objCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				doSelectCancel();
			}
		});
		
		// assembly buttons
		objButtonPanel.add(objSelectButton);
		objButtonPanel.add(objCancelButton);
		
		// panel for buttons
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objButtonPanel, new CGBOptions("a=e w=rem"));
		
		// assemblage of the dialog window
		Container objContentPanel = getContentPane();
		// Clearing the content pane first means a repeated initialize replaces the old layout
		// instead of adding a second panel.
		objContentPanel.removeAll();
		objContentPanel.setLayout(new BorderLayout());
		
		// assembly
		objContentPanel.add(objProductSelect, BorderLayout.CENTER);
	}
	
	/**
	 * Leaves an empty result so the caller of getSelectedItems receives no items after a cancel.
	 */
	protected void doSelectCancel() {
		// the selected items are empty
		m_arrSelectedItems = new ArrayList();
		
		// close dialog
		setVisible(false);
	}
	
	/**
	 * Wraps each product from the last cascade in a CLogicalWCCondensor, evaluates it against the
	 * stored query, and appends its results. One success is enough to close. Example: three
	 * matching products where the second throws ENotRequiredData gives one warning box, keeps the
	 * items from the first and third, and hides the dialog. If every product fails, or none match,
	 * the dialog stays open with an empty result.
	 */
	protected boolean doSelectProduct() {
		
		// return value = true, if exists results to close dialog
		boolean bClose = false;
		
		// process items
		m_arrSelectedItems = new ArrayList();
		Iterator it = getSelectedProducts().iterator();
		while (it.hasNext()) {
			
			// get product
			CWCCProduct objProduct = (CWCCProduct) it.next();
			
			//create product logical object
			CLogicalWCCondensor objLogicalProduct =  new CLogicalWCCondensor(objProduct);
			try
			{
				// evaluate logical object
				m_arrSelectedItems.addAll(objLogicalProduct.evaluate(m_objQuery, false));
				// Set after addAll, so a product whose evaluation throws does not count toward
				// closing.
				bClose =true;
			}
			catch (EFailure f)
			{
				debug.failure(f);
				// get translation module and translator
				CTranslationModule objTranslModule =
						(CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				// get error title
				JFrame objRootFrame =
						(JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				String strErrorTitle =
						objTranslator.translate
						("helpman|application|warning");
				
				// The warning is owned by the frame stored under the "root_frame" context property
				// and shows the exception's own message.
				JOptionPane.showMessageDialog
				(objRootFrame, f.getMessage(), strErrorTitle,
						JOptionPane.WARNING_MESSAGE);
			}
			catch (ENotRequiredData f)
			{
				debug.failure(f);
				// get translation module and translator
				CTranslationModule objTranslModule =
						(CTranslationModule) m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				
				// get error title
				JFrame objRootFrame =
						(JFrame) m_objEnvironment.getContext().getProperty("root_frame");
				String strErrorTitle =
						objTranslator.translate
						("helpman|application|warning");
				
				// Same warning as above, for products whose evaluation reports missing required
				// data.
				JOptionPane.showMessageDialog
				(objRootFrame, f.getMessage(), strErrorTitle,
						JOptionPane.WARNING_MESSAGE);
			}
		}
		
		if (bClose) {
			setVisible(false);
		}
		
		return bClose;
	}
	
	/**
	 * Rebuilds the whole dialog on each call and positions it with CSwingUtil from the owner's
	 * bounds. Because the dialog is modal, setVisible returns only after it is hidden, so the list
	 * returned here is final. Closing the window through its frame leaves the empty list created
	 * by initialize.
	 */
	public ArrayList getSelectedItems() {
		// show/initialize this dialog
		initialize();
		
		// position dialog relative to owner window
		setBounds
		(CSwingUtil.getRelativeRectangle
				(getOwner().getBounds(),
						300, 200));
		setVisible(true);
		
		// return selected items
		return m_arrSelectedItems;
	}
	
	/**
	 * Returns the list built by the last completed cascade; it stays null until updateValues has
	 * run through to the end.
	 */
	public ArrayList getSelectedProducts()
	{
		return m_arrSelectedProducts;
	}
}
