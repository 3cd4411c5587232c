/*
 * Builds the form where the user edits a discount factor for each cooler and condensor product
 * type of the current application, plus one for spares. initialize collects the type names of two
 * category groups from the product type manager. It creates one validated number field per unique
 * name in m_mapFields, fills the fields from the module and lays them out as two column panels, a
 * spares panel and OK and Cancel buttons. OK reads every field, rounds each value to three
 * decimals and stores the result through the module. Only then does it fire the OK event to the
 * listening dialog; on failure the form stays open and a translated warning appears.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor;
import com.cytenor.dataobjects.valid.CNumberValidator;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CFormattedTextFieldVerifier;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.Component;
import java.awt.FlowLayout;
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

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CDiscountsView extends CBaseDialogView implements IComponentView {

    private static final Debug debug = Debug.getDebug(CDiscountsView.class);

    private CEnvironment m_objEnvironment;

	private CDiscountsModule m_objDiscountsModule;
	private CTranslationModule m_objTranslModule;
	/**
	 * Working copy taken from the module by loadValues; actionOk writes into it before passing it
	 * back.
	 */
	private CDiscounts m_objDiscounts;
	/**
	 * Maps each product type name, and "spares", to its text field. Loading, layout and OK
	 * handling all share it.
	 */
	private Map m_mapFields = new HashMap();
	/**
	 * Sorted cooler type names, which set the display order in the cooler panel.
	 */
	private String[] m_arrCoolerIDs;
	private String[] m_arrCondensorIDs;

    // button
    private JButton  m_objOkButton = new JButton();
    private JButton  m_objCancelButton = new JButton();

	// Product categories shown as coolers
	private static final int[] m_arrCoolerCategories = {0, 4};

	// Product categories shown as condensors
	private static final int[] m_arrCondensorCategories = {1, 5};

	private static final int[] m_arrWCCondensorCategories = {8};

    // ***** CONSTRUCTORS *****

    public CDiscountsView(CDiscountsModule objDiscountsModule, CEnvironment objEnv)
		throws EDBFailure, EFailure {
        m_objDiscountsModule = objDiscountsModule;

        m_objEnvironment = objEnv;
        initialize();
    }

	private synchronized void initialize()
		throws EDBFailure, EFailure {

		// Must be set before createFields and the layout methods, which pass it to the validators
		// and the localizing delegates.
		this.m_objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
    
		// Prepare list of ids to use
		CManagersFactory objManagersFactory = CManagersFactory.getInstance();
		IProductTypeManager objTypeMgr = objManagersFactory.getProductTypeManager();

		Set setCoolerIDs = getProductTypeSet(objTypeMgr, m_arrCoolerCategories);
		m_arrCoolerIDs = (String[]) setCoolerIDs.toArray(new String[setCoolerIDs.size()]);
		// Sorted because the set has no order, so the panel lists the types alphabetically.
		Arrays.sort(m_arrCoolerIDs);

		Set setCondensorIDs = getProductTypeSet(objTypeMgr, m_arrCondensorCategories);
		m_arrCondensorIDs = (String[]) setCondensorIDs.toArray(new String[setCondensorIDs.size()]);
		Arrays.sort(m_arrCondensorIDs);

		Set setAllIDs = new HashSet();
		setAllIDs.addAll(setCoolerIDs);
		setAllIDs.addAll(setCondensorIDs);
		// The union merges names found in both groups, so each name has exactly one field in
		// m_mapFields.
		createFields(setAllIDs, m_mapFields);
		// The order matters: fields must exist before loadValues fills them and before initLayout
		// places them.
		loadValues();
		initLayout();
	}

	protected Set getProductTypeSet(IProductTypeManager objTypeMgr, int[] arrCategories)
		throws EDBFailure, EFailure {

		Set setIDs = new HashSet();
		for(int i=0; i<arrCategories.length; i++) {

			// product types of the category for the current application
			ArrayList arrTemp = objTypeMgr.getProductTypesByCategory(arrCategories[i], CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());

			Iterator it = arrTemp.iterator();
			while (it.hasNext()) {

				CProductType objProductType = (CProductType) it.next();
				setIDs.add(objProductType.getType());
			}
		}

		return setIDs;
	}

	protected void createFields(Set setIDs, Map mapFields) {
    
    	// Verifier for the JFormattedTextField
		CFormattedTextFieldVerifier objVerifier = new CFormattedTextFieldVerifier();

		// All fields share one validator that accepts doubles from 0 to 1 with at least two
		// fraction digits. Each field gets its own adaptor that carries its ID.
		CNumberValidator objValidator = new CNumberValidator(Double.class);
		objValidator.setMinimum(new Double(0));
		objValidator.setMaximum(new Double(1));
		objValidator.setMinFractionDigits(2);

		// create the text fiels for all ids in the parameter 'setIDs'
		for(Iterator it = setIDs.iterator(); it.hasNext();) {

			String strID = (String) it.next();

			// Wrapper for the NumberValidator -> fits the interface for Swing
			// which uses different types of value objects
			CSwingValidatorAdaptor objSwingValidator = new CSwingValidatorAdaptor(strID, objValidator, m_objTranslModule);

			JFormattedTextField objField = new JFormattedTextField(objSwingValidator);
			objField.setInputVerifier(objVerifier);
			// Starts at 1 until loadValues sets the stored discount.
			objField.setValue(new Double(1));

			mapFields.put(strID, objField);
		}

		// Then add also a text field for the spares

		CSwingValidatorAdaptor objSwingValidator = new CSwingValidatorAdaptor("spares", objValidator, m_objTranslModule);

		JFormattedTextField objField = new JFormattedTextField(objSwingValidator);
		objField.setInputVerifier(objVerifier);
		objField.setValue(new Double(1));

		// The spares field is added after the loop, so it exists even when no product types were
		// found.
		mapFields.put("spares", objField);
    }

	protected void loadValues() {

		// Takes a fresh clone each time, so unsaved edits from an earlier opening are discarded.
		this.m_objDiscounts = m_objDiscountsModule.getDiscounts();
		for(Iterator it = m_mapFields.keySet().iterator(); it.hasNext();) {
			String strID = (String) it.next();

			Double objValue = m_objDiscounts.getDiscount(strID);

			JFormattedTextField objField = (JFormattedTextField) m_mapFields.get(strID);

			System.out.println(strID + " = " + objValue);
			// Replaces the starting value set in createFields with the module's value for this ID.
			objField.setValue(objValue);
		}
	}

    protected void initLayout() {

        setLayout(new GridBagLayout());

	    JLabel objInfoLabel = new JLabel();
	    new CLocalizedLabelDelegate(objInfoLabel, this.m_objTranslModule, "helpman|application|discounts_view|info");
	    add(objInfoLabel, new CGBOptions("il=10 ir=10 it=10 ib=10 w=rem"));

		// The cooler and condensor panels both come from layoutPanel and differ only in their
		// sorted ID arrays and heading key.
		JPanel objCoolerPanel = layoutPanel(m_arrCoolerIDs, "helpman|application|discounts_view|coolers");
		JPanel objCondensorPanel = layoutPanel(m_arrCondensorIDs, "helpman|application|discounts_view|condensors");
		JPanel objSparesPanel = layoutSpares();
		JPanel objButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		// OK button
		new CLocalizedButtonDelegate(this.m_objOkButton, m_objTranslModule, "helpman|application|client_info_view|button_ok");

		this.m_objOkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionOk();
			}
		});

		objButtonPanel.add(this.m_objOkButton);

		// Cancel button
		new CLocalizedButtonDelegate(this.m_objCancelButton, m_objTranslModule, "helpman|application|client_info_view|button_cancel");

		this.m_objCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionCancel();
			}
		});

		objButtonPanel.add(this.m_objCancelButton);

		add(objCoolerPanel, new CGBOptions("f=b wx=1 il=10 ir=10 a=n h=5"));
		add(objCondensorPanel, new CGBOptions("f=b wx=1 il=10 ir=10 a=n w=rem"));
		add(objSparesPanel, new CGBOptions("f=b wx=1 il=10 ir=10 a=n it=20 w=rem"));

	    add(new JLabel(), new CGBOptions("wy=1 w=rem"));

		add(objButtonPanel, new CGBOptions("f=h w=rem it=10 ir=10"));
	}

	protected JPanel layoutPanel(String[] arrIDs, String strLabelKey) {

		JPanel objPanel = new JPanel();
		objPanel.setLayout(new GridBagLayout());

	    JLabel objLabel = new JLabel();
		new CLocalizedLabelDelegate(objLabel, this.m_objTranslModule, strLabelKey);
	    objPanel.add(objLabel, new CGBOptions("w=rem"));

		// Organize the fields in columns
		// Maximum of 15 rows in one column
		int nBreak = (arrIDs.length+14)/15;

		// Number of rows
		int nCount = nBreak == 0 ? 0 : (arrIDs.length + nBreak - 1)/nBreak;

		for(int i=0; i<nCount; i++ ) {

			objPanel.add(new JLabel(), new CGBOptions("wx=1"));

			for(int j=0; j<nBreak; j++) {
				// IDs run down each column. With 11 rows, column 0 holds indices 0 to 10, column 1
				// holds 11 to 21 and column 2 holds 22 to 31, so the last cell of column 2 stays
				// empty.
				int nPos = (j*nCount) + i;
				// Skips cells past the end of the array, which can only occur in the last column.
				if (nPos < arrIDs.length) {
					String strID = arrIDs[nPos];
					JLabel objIDLabel = new JLabel(strID);

					objPanel.add(objIDLabel, new CGBOptions("a=w ir=5"));

					JFormattedTextField objField = (JFormattedTextField) m_mapFields.get(strID);

					String strFormat = "f=b it=5 padx=20";
					// Adds the ir=10 option to every field except those in the last column.
					if(j+1 < nBreak) {
						strFormat += " ir=10";
					}
					objPanel.add(objField, new CGBOptions(strFormat));
				}
			}
			objPanel.add(new JLabel(), new CGBOptions("wx=1 w=rem"));
		}
		objPanel.add(new JLabel(), new CGBOptions("wy=1 w=rem"));

		return objPanel;
	}

	protected JPanel layoutSpares() {

		JPanel objPanel = new JPanel();
		objPanel.setLayout(new GridBagLayout());

	    JLabel objLabel = new JLabel();
		new CLocalizedLabelDelegate(objLabel, this.m_objTranslModule, "helpman|application|discounts_view|spares");
	    objPanel.add(objLabel, new CGBOptions("w=rem"));

		objPanel.add(new JLabel(), new CGBOptions("wx=1"));

		JLabel objIDLabel = new JLabel();
		new CLocalizedLabelDelegate(objIDLabel, this.m_objTranslModule, "helpman|application|discounts_view|spares|label");
		objPanel.add(objIDLabel, new CGBOptions("a=w ir=5"));

		// Reuses the field created for "spares" in createFields instead of building a new one.
		JFormattedTextField objField = (JFormattedTextField) m_mapFields.get("spares");

		objPanel.add(objField, new CGBOptions("f=b it=5 padx=20"));

	    objPanel.add(new JLabel(), new CGBOptions("wx=1 w=rem"));

		return objPanel;
	}

    // **** ACTIONS ****

	private void actionOk() {

    	try {
			// Read the new values and store them to configuration
			for(Iterator it = m_mapFields.keySet().iterator(); it.hasNext();) {
				String strID = (String) it.next();
		
				JFormattedTextField objField = (JFormattedTextField) m_mapFields.get(strID);

				// Convert to number
				Double objValue = (Double) objField.getValue();

				// round to 3 decimal digits
				Double objValueConv = new Double(Math.rint(1000*objValue.doubleValue())/1000);

				m_objDiscounts.setDiscount(strID, objValueConv);
			}


			// Update the discounts object in the module
			m_objDiscountsModule.updateDiscounts(m_objDiscounts);

			// Close the dialog
			this.firePressedOk();

		} catch (EFailure e) {

			// The warning box is owned by the root frame from the environment context, the same
			// property the menu view uses for its dialog.
			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");

			// Initialize the error message text
			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			String strErrorMessage = objTranslator.translate("helpman|application|client_info_view|db_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arrButtons = {strButtonName};

			// Pop up a dialog with the message
			JOptionPane.showOptionDialog(objRootFrame, strErrorMessage, strErrorTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, arrButtons, null);
		}
	}

	private void actionCancel() {

		// Cancel stores nothing: the edits are dropped, and the next loadValues reloads the
		// module's values.
		this.firePressedCancel();
	}

	// **** INTERFACE **** IComponentView
	public IComponentEmbedable getEmbedableObject() {
		// Returns the module this view was built for, the same object it reads discounts from and
		// stores them through.
		return m_objDiscountsModule;
	}

    public Component getComponent() {
		// Reloads the fields from the module each time the component is requested, so the view
		// always starts from the stored values.
		loadValues();
        return this;
    }
    
    // **** MAIN ****
    public static void main(String[] arrArgs) {
		try {
			System.exit(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
