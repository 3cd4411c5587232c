/*
 * Shows a modal dialog where the user narrows the product catalog through five cascading combo
 * boxes: type, tube type, shell diameter, length and tubeside volume. It then evaluates every
 * product that matches all five choices against the supplied query. getSelectedItems builds the
 * components, lays them out, fills the combos and shows the dialog, blocking until select or
 * cancel hides it. Every combo action calls updateValues, which rebuilds each combo from the
 * products left by the combos before it. doSelectProduct turns the final product list into result
 * items, and getSelectedItems returns those to the caller.
 */
package com.cytenor.helpman.application.modules.vce;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.data.logical.CLogicalWCCondensor;
import com.cytenor.helpman.data.logical.CVCEQuery;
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

public class CSelectVCEView extends JDialog {
	private static final Debug debug = Debug.getDebug(CSelectVCEView.class);
	
	private CEnvironment m_objEnvironment;
	private CVCEQuery m_objQuery;
	/**
	 * Result list handed back by getSelectedItems; it is replaced with a new list, not cleared, so
	 * a list returned earlier is not changed by a later run.
	 */
	private ArrayList m_arrSelectedItems;
	private JComboBox m_objComboType;
	private JComboBox m_objComboTubeType;
	private JComboBox m_objComboShellDiam;
	private JComboBox m_objComboLength;
	private JComboBox m_objComboVolume;
	/**
	 * Reentrancy guard: setModel and setSelectedItem inside updateValues fire action events that
	 * would call updateValues again mid-rebuild.
	 */
	private boolean m_bUpdating;
  /**
   * Products matching all five current combo selections; null until the first updateValues, then
   * rebuilt at the end of each one.
   */
  private ArrayList m_arrSelectedProducts;

	/**
	 * Only stores the arguments; no components exist until getSelectedItems calls initialize.
	 */
	public CSelectVCEView(CEnvironment objEnvironment, CVCEQuery objQuery, Frame objOwner) {
		// Modal owner dialog, so setVisible(true) in getSelectedItems blocks until the dialog is
		// hidden.
		super(objOwner, true);
		
		m_bUpdating = false;
		m_arrSelectedProducts = null;
		m_objEnvironment = objEnvironment;
		m_objQuery = objQuery;
	}

	/**
	 * Order matters: the combos must exist before initLayout adds them, and updateValues needs
	 * both the combos and the listener wiring.
	 */
	private void initialize() {
		m_arrSelectedItems = new ArrayList();

		initComponents();
		initLayout();
		updateValues();
	}

	private void initComponents() {
		// One listener shared by all five combos, so any change recomputes the whole cascade from
		// the type combo down.
		ActionListener objListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) { updateValues(); }
		};
		
		m_objComboType = new JComboBox();
		m_objComboTubeType = new JComboBox();
		m_objComboShellDiam = new JComboBox();
		m_objComboLength = new JComboBox();
		m_objComboVolume = new JComboBox();
		
		m_objComboType.addActionListener(objListener);
		m_objComboTubeType.addActionListener(objListener);
		m_objComboShellDiam.addActionListener(objListener);
		m_objComboLength.addActionListener(objListener);
		m_objComboVolume.addActionListener(objListener);
	}

	/**
	 * Each stage collects the distinct values of one attribute from the products that survived the
	 * earlier stages, sorts them and installs a new model. It keeps the previous selection if that
	 * value is still offered. Otherwise the new DefaultComboBoxModel leaves its first entry
	 * selected.
	 */
	protected void updateValues() {
		if (m_bUpdating) return;

		m_bUpdating = true;
		try {
			CManagersFactory objFactory = CManagersFactory.getInstance();

			//типы компоновки
			int nItemCount = m_objComboType.getItemCount();
			// The type list is loaded only on the first call, while the combo is empty, from
			// category 16; later calls keep its model and selection.
			if (nItemCount == 0) {
				IProductTypeManager objManager = objFactory.getProductTypeManager();
				ArrayList arrProductTypes = objManager.getProductTypesByCategory(16, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());
				ArrayList arrProductTypeNames = new ArrayList();
				for (Iterator it = arrProductTypes.iterator(); it.hasNext();) {
					CProductType objProductType = (CProductType)it.next();
					arrProductTypeNames.add(objProductType.getType());
				}
				DefaultComboBoxModel objModel = new DefaultComboBoxModel(arrProductTypeNames.toArray());
				m_objComboType.setModel(objModel);
			}
			
			CWCCProductManager objWCCProductManager = CWCCProductManager.getInstance();
			
			// The selected type name is the key for fetching every product of that type, and all
			// later stages filter this list.
			String strType = m_objComboType.getSelectedItem().toString();
			ArrayList arrProductsByType = objWCCProductManager.getProductsByType(strType);
			
			//модели труб в пачке
			{
				// The HashSet drops duplicates: products with tube types A, B, A offer only A and
				// B.
				Set setProductModels = new HashSet();
				for (Iterator it = arrProductsByType.iterator(); it.hasNext();) {
					CWCCProduct objProduct = (CWCCProduct)it.next();
					setProductModels.add(objProduct.getTubeType().getType());
				}
				
				// Read the old selection before setModel replaces the model and loses it.
				Object objSelectedModel = m_objComboTubeType.getSelectedItem();
				
				Object[] arrModels = setProductModels.toArray();
				Arrays.sort(arrModels);
				m_objComboTubeType.setModel(new DefaultComboBoxModel(arrModels));
				
				// For example, if the previous choice was B and the new values are A and C, B is
				// not restored and A, the first sorted entry, stays selected.
				if (setProductModels.contains(objSelectedModel)) {
					m_objComboTubeType.setSelectedItem(objSelectedModel);
				}
			}
			
			// String.valueOf turns an empty combo's null into text rather than throwing, and the
			// equals test below then matches no real tube type.
			String strTubeType = String.valueOf(m_objComboTubeType.getSelectedItem());
			
			//номинальный диаметр оболочки
			ArrayList arrProductsByTubeType = new ArrayList();
			{
				Set setProductShellDiameters = new HashSet();
				for (Iterator it = arrProductsByType.iterator(); it.hasNext();) {
					CWCCProduct objProduct = (CWCCProduct)it.next();

					if (!objProduct.getTubeType().getType().equals(strTubeType)) continue;

					arrProductsByTubeType.add(objProduct);

					// Boxed as Integer so the set and the combo compare diameters by value, which
					// lets contains find the previous selection.
					Integer objShellDiameter = new Integer(objProduct.getNominalShellDiameter());
					setProductShellDiameters.add(objShellDiameter);
				}
				
				Object objSelectedShellDiameter = m_objComboShellDiam.getSelectedItem();
				
				Object[] arrShellDiameters = setProductShellDiameters.toArray();
				Arrays.sort(arrShellDiameters);
				m_objComboShellDiam.setModel(new DefaultComboBoxModel(arrShellDiameters));
				
				if (setProductShellDiameters.contains(objSelectedShellDiameter)) {
					m_objComboShellDiam.setSelectedItem(objSelectedShellDiameter);
				}
			}

			// This is null when no product matched the tube type; the filter below then runs over an
			// empty list.
			Integer objShellDiam = (Integer)m_objComboShellDiam.getSelectedItem();
			
			//длина секции
			ArrayList arrProductsByShellDiam = new ArrayList();
			{
				Set setProductLength = new HashSet();
				for (Iterator it = arrProductsByTubeType.iterator(); it.hasNext();) {
					CWCCProduct objProduct = (CWCCProduct)it.next();

					// Compares against the shell diameter just chosen, narrowing the tube-type
					// survivors further.
					if (objProduct.getNominalShellDiameter() != objShellDiam.intValue()) continue;

					arrProductsByShellDiam.add(objProduct);

					int nLength = objProduct.getNominalLength();
					setProductLength.add(new Integer(nLength));
				}
				
				Object objSelectedLength = m_objComboLength.getSelectedItem();
				
				Object[] arrLengths = setProductLength.toArray();
				Arrays.sort(arrLengths);
				m_objComboLength.setModel(new DefaultComboBoxModel(arrLengths));
				
				if (setProductLength.contains(objSelectedLength)) {
					m_objComboLength.setSelectedItem(objSelectedLength);
				}
			}

			Integer objLength = (Integer)m_objComboLength.getSelectedItem();
			
			//расход трубной стороны
      ArrayList arrProductsByLength = new ArrayList();
			{
				Set setProductVolume = new HashSet();
				for (Iterator it = arrProductsByShellDiam.iterator(); it.hasNext();) {
					CWCCProduct objProduct = (CWCCProduct)it.next();

					// Length filter; only survivors of the diameter stage are scanned, so all
					// earlier choices still apply.
					if (objProduct.getNominalLength() != objLength.intValue()) continue;

          arrProductsByLength.add(objProduct);
                                    
					double nVolumeTubeside = objProduct.getVolumeTubeside();
					// Boxed as Double so the volume set and the selection restore compare by value
					// through Double.equals.
					setProductVolume.add(new Double(nVolumeTubeside));
				}
				
				Object objSelectedVolume = m_objComboVolume.getSelectedItem();
				
				Object[] arrVolumes = setProductVolume.toArray();
				Arrays.sort(arrVolumes);
				m_objComboVolume.setModel(new DefaultComboBoxModel(arrVolumes));
				
				if (setProductVolume.contains(objSelectedVolume)) {
					m_objComboVolume.setSelectedItem(objSelectedVolume);
				}
			}

      // Список выбранных изделий
      m_arrSelectedProducts = new ArrayList();
      Double objVolume = (Double)m_objComboVolume.getSelectedItem();
      for (Iterator it = arrProductsByLength.iterator(); it.hasNext();) {
        CWCCProduct objProduct = (CWCCProduct)it.next();
        if (objProduct.getVolumeTubeside() != objVolume.doubleValue()) continue;
        m_arrSelectedProducts.add(objProduct);

        // Each matched product is echoed to standard output as type, tube type, diameter, length
        // and volume.
        System.out.println("Selected product: " + objProduct.getProductType().getType() + " "
                           + objProduct.getTubeType().getType() + " "
                           + objProduct.getNominalShellDiameter() + " "
                           + objProduct.getNominalLength() + " "
                           + objProduct.getVolumeTubeside());
      }     
		} catch (EFailure e) {
			// Persistence failures are only logged; the combos keep whatever state the cascade had
			// reached.
			debug.failure(e);
		} finally {
			// Reset in finally so later user changes still trigger a rebuild even after an
			// exception.
			m_bUpdating = false;
		}
	}

	private void initLayout() {
		// Every visible string is translated through the translator of the "resource_module"
		// module.
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		ITranslator objTranslator = objTranslModule.getTranslator();

		JPanel objProductSelect = new JPanel();
		objProductSelect.setLayout(new GridBagLayout());
		
		JLabel objTitleLabel = new JLabel(objTranslator.translate("helpman|application|select_aircooler_view|title"));

		// Blank labels act as spacer rows and side cells around each label and combo pair, laid
		// out from the CGBOptions strings.
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objTitleLabel, new CGBOptions("w=rem"));
		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|type")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_tube_type")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboTubeType, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_shell_diam")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboShellDiam, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_length")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboLength, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));

		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1"));
		objProductSelect.add(new JLabel(objTranslator.translate("helpman|application|select_product_view|wcc_volume_tube_side")), new CGBOptions("a=e ir=10"));
		objProductSelect.add(m_objComboVolume, new CGBOptions("a=w f=h"));
		objProductSelect.add(new JLabel(""), new CGBOptions("wx=1 w=rem"));
		
		JPanel objButtonPanel = new JPanel();
		objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		JButton objSelectButton = new JButton(objTranslator.translate("helpman|application|select_product_view|select"));
		objSelectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doSelectProduct(); }
		});

		JButton objCancelButton = new JButton(objTranslator.translate("helpman|application|select_product_view|cancel"));
		objCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doSelectCancel(); }
		});

		objButtonPanel.add(objSelectButton);
		objButtonPanel.add(objCancelButton);

		objProductSelect.add(new JLabel(" "), new CGBOptions("wy=1 w=rem"));
		objProductSelect.add(objButtonPanel, new CGBOptions("a=e w=rem"));

		// removeAll matters because getSelectedItems calls initialize each time; without it a
		// second panel would be added beside the first.
		Container objContentPanel = getContentPane();
		objContentPanel.removeAll();
		objContentPanel.setLayout(new BorderLayout());
		objContentPanel.add(objProductSelect, BorderLayout.CENTER);
	}

	//-----------------------------------------------------------------------------

	protected void doSelectCancel() {
		// A fresh empty list makes getSelectedItems return nothing after cancel instead of results
		// from an earlier run.
		m_arrSelectedItems = new ArrayList();
		setVisible(false);
	}

	/**
	 * Returns true and hides the dialog when at least one product evaluates without an exception.
	 * Each failing product gets its own warning box, and if every product fails the dialog stays
	 * open.
	 */
	protected boolean doSelectProduct() {
		boolean bClose = false;
		
		m_arrSelectedItems = new ArrayList();

		for (Iterator it = getSelectedProducts().iterator(); it.hasNext();) {
			CWCCProduct objProduct = (CWCCProduct)it.next();

			CLogicalWCCondensor objLogicalProduct = new CLogicalWCCondensor(objProduct);
			try {
				// The results of every product that evaluates cleanly are added to one combined
				// list.
				m_arrSelectedItems.addAll(objLogicalProduct.evaluate(m_objQuery, false));
				bClose = true;
			} catch (EFailure e) {
				debug.failure(e);

				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				// The warning box is parented to the frame stored under "root_frame" in the
				// environment context.
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				String strErrorTitle =  objTranslator.translate("helpman|application|warning");
				JOptionPane.showMessageDialog(objRootFrame, e.getMessage(), strErrorTitle, JOptionPane.WARNING_MESSAGE);
			} catch (ENotRequiredData e) {
				debug.failure(e);

				CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
				ITranslator objTranslator = objTranslModule.getTranslator();
				JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
				String strErrorTitle =  objTranslator.translate("helpman|application|warning");
				JOptionPane.showMessageDialog(objRootFrame, e.getMessage(), strErrorTitle, JOptionPane.WARNING_MESSAGE);
			}
		}
		
		// Hiding the modal dialog lets the blocked setVisible(true) call in getSelectedItems
		// return.
		if (bClose) {
			setVisible(false);
		}
		
    return bClose;
  }
	
	//-----------------------------------------------------------------------------

	public ArrayList getSelectedItems() {
		// Rebuilds the components and models on every call, so each run starts from freshly loaded
		// data.
		initialize();
		
		// Position and size come from the owner's bounds through CSwingUtil.getRelativeRectangle
		// with 300 and 200.
		setBounds(CSwingUtil.getRelativeRectangle(getOwner().getBounds(), 300, 200));
		// Blocks until select or cancel hides the dialog; closing it from the title bar hides it
		// too (the JDialog default), leaving the empty list set by initialize.
		setVisible(true);
		
		return m_arrSelectedItems;
	}

  //-----------------------------------------------------------------------------

  public ArrayList getSelectedProducts() {
    // Returns the live list built by the last updateValues, not a copy.
    return m_arrSelectedProducts;
  }
}
