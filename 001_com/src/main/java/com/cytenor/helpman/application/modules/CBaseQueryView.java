/*
 * Abstract Swing panel that subclasses extend into query forms. It relays validation errors from
 * its own text-field verifier to the error listeners registered on it. It opens a modal options
 * dialog and keeps the options confirmed with OK for the next time the dialog opens. It resets the
 * form through the subclass's initDefaultValues. The nested CProductTypesView shows one check box
 * per product type loaded for the material selected in the outer view's execution combo box,
 * reloads when that selection changes, and notifies IProductViewListeners on toggles and reloads.
 * Database and internal failures are logged and shown as translated warning dialogs instead of
 * being rethrown.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CDialogEvent;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CFormattedTextFieldVerifier;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.common.IDialogListener;
import com.cytenor.helpman.application.common.IErrorListener;
import com.cytenor.helpman.application.common.IQueryView;
import com.cytenor.helpman.application.common.ISelectionActionListener;
import com.cytenor.helpman.data.logical.CConstants;
import com.cytenor.helpman.data.persist.CCoilMaterial;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * Subclasses must create m_objExecution before building a CProductTypesView, and set
 * m_objProductTypesView before getProductTypes or actionShowOptions is called.
 */
public abstract class CBaseQueryView extends JPanel implements IQueryView, ISelectionActionListener, IDialogListener, IErrorListener {

	private static Debug debug = Debug.getDebug(CBaseQueryView.class);
	/**
	 * Holds the IErrorListener instances that errorAcquire and noError forward to, in the order
	 * they were added; a listener added twice is notified twice.
	 */
	protected Vector m_arrListeners;
	protected CEnvironment m_objEnvironment;
	protected CMeasureSystem m_objMeasureSystem;
	protected JToolBar m_objToolBar;
	protected CProductTypesView m_objProductTypesView;
	protected JComboBox m_objExecution;
	protected JComboBox m_objFanVoltage;
	/**
	 * Stays null until the first OK in the options dialog or the first successful actionReset, so
	 * the first COptionsView receives null; Cancel leaves it unchanged.
	 */
	protected ArrayList m_arrSelectedOptions;
	/**
	 * Together with m_objDialog, set only while the options dialog is open; pressedOk and
	 * pressedCancel clear both.
	 */
	protected COptionsView m_objOptionsView;
	protected JDialog m_objDialog;
	protected JButton m_objButtomOptions;
	
	protected CFormattedTextFieldVerifier m_objTextVerifier;
	
	protected CAirDirectionIntWraper[] m_arrFanVoltages;

	public CBaseQueryView(CEnvironment objEnvironment) {
		super();
		
		m_objEnvironment = objEnvironment;
		
		m_arrListeners = new Vector();
		
		m_objTextVerifier = new CFormattedTextFieldVerifier();
		// Registering this panel on its own verifier is what lets the verifier's errors reach the
		// listeners added through addErrorListener.
		m_objTextVerifier.addErrorListener(this);
		
		// Three fan voltage choices in a fixed order (default, 230 V, 400 V), each paired with the
		// translation key for its label.
		m_arrFanVoltages = new CAirDirectionIntWraper[] {
			new CAirDirectionIntWraper(CConstants.DEFAULT_VOLTAGE, "helpman|application|base_query|fan_voltage|default", m_objEnvironment),
			new CAirDirectionIntWraper(CConstants.VOLTAGE_230V, "helpman|application|base_query|fan_voltage|voltage_230", m_objEnvironment),
			new CAirDirectionIntWraper(CConstants.VOLTAGE_400V, "helpman|application|base_query|fan_voltage|voltage_400", m_objEnvironment)
		};
	}
	
	public abstract int getUnitCategory();

	/**
	 * A null listener is ignored and never stored, so the loops in errorAcquire and noError do not
	 * meet null entries through this path.
	 */
	public void addErrorListener(IErrorListener objListener) {
		if (objListener == null) {
			return;
		}	
		
		m_arrListeners.add(objListener);
	}

	public void removeErrorListener(IErrorListener objListener) {
		if (objListener == null) {
			return;
		}	
			
		m_arrListeners.remove(objListener);
	}

	/**
	 * Logs the message, then passes the same owner field and message unchanged to each registered
	 * listener.
	 */
	public void errorAcquire(JFormattedTextField objOwner, String strErrorMessage) {
		debug.trace(strErrorMessage);
		
		Iterator iter = m_arrListeners.iterator();
		while (iter.hasNext()) {
			IErrorListener element = (IErrorListener) iter.next();
			element.errorAcquire(objOwner, strErrorMessage);
		}
	}

	public void noError(JFormattedTextField objTarget) {
		Iterator iter = m_arrListeners.iterator();
		while (iter.hasNext()) {
			IErrorListener element = (IErrorListener) iter.next();
			element.noError(objTarget);
		}
	}

	/**
	 * Called when OK is pressed in the options view; both pressedOk and pressedCancel need
	 * m_objOptionsView and m_objDialog set by actionShowOptions, or they throw
	 * NullPointerException.
	 */
	public void pressedOk(CDialogEvent objEvent) {
		m_arrSelectedOptions = m_objOptionsView.getSelectedOptions();
		// The listener is removed before the reference is dropped, so the discarded view keeps no
		// link back to this panel.
		m_objOptionsView.removeListener(this);
		m_objOptionsView = null;
		
		desposeDialog();
	}

	/**
	 * Discards the dialog without touching m_arrSelectedOptions; it is also reached with a null
	 * event from the window close handler.
	 */
	public void pressedCancel(CDialogEvent objEvent) {
		m_objOptionsView.removeListener(this);
		m_objOptionsView = null;
		
		desposeDialog();
	}
	
	/**
	 * Hides, disposes and forgets the dialog, so the next actionShowOptions builds a fresh one.
	 */
	private void desposeDialog() {
		m_objDialog.setVisible(false);
		m_objDialog.dispose();
		m_objDialog = null;
	}

	/**
	 * Returns every product type loaded for the current material, not only the checked ones.
	 */
	protected Collection getProductTypes() {
		return m_objProductTypesView.getProductTypes();
	}
	
protected void actionShowOptions() {
	try {
		debug.trace("actionShowOptions()");
		
		Collection colProductTypes = getProductTypes();
		
		// Each opening gets a new view seeded with the options kept so far and the currently
		// loaded product types.
		m_objOptionsView = new COptionsView(m_objEnvironment, m_arrSelectedOptions, colProductTypes);
		m_objOptionsView.addListener(this);
		
		JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
		
		m_objDialog = new JDialog(objRootFrame);
		// Because the dialog is modal, setVisible(true) below blocks until pressedOk or
		// pressedCancel hides it.
		m_objDialog.setModal(true);

		// Closing the window from its frame counts as Cancel, so the same listener cleanup runs.
		m_objDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				pressedCancel(null);
			}
		});
		
		Container objContPane = m_objDialog.getContentPane();
		objContPane.setLayout(new BorderLayout());
		objContPane.add(new JScrollPane(m_objOptionsView.getComponent()), BorderLayout.CENTER);
		m_objDialog.setBounds(com.cytenor.helpman.application.common.CSwingUtil.getRelativeRectangle(objRootFrame.getBounds(), 450, 500));
		m_objDialog.setVisible(true);
		
	} catch (EDBFailure e) {
		// Failures are logged and shown as a translated warning with a single OK button; nothing
		// is rethrown to the caller.
		debug.failure("Cannot show options view.", e);
		
		JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		ITranslator objTranslator = objTranslModule.getTranslator();
		String strErrorMessage = objTranslator.translate("helpman|applicarion|unit_selection_view|show_options|db_error");
		String strErrorTitle = objTranslator.translate("helpman|application|warning");
		String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
		String [] arr = {strButtonName};
		JOptionPane.showOptionDialog(
			objRootFrame,
			strErrorMessage,
			strErrorTitle,
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.WARNING_MESSAGE,
			null,
			arr,
			null
		);

	} catch (EFailure e) {
		debug.failure("Cannot show options view.", e);
		
		JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		ITranslator objTranslator = objTranslModule.getTranslator();
		String strErrorMessage = objTranslator.translate("helpman|applicarion|unit_selection_view|show_options|iternal_error");
		String strErrorTitle = objTranslator.translate("helpman|application|warning");
		String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
		String [] arr = {strButtonName};
		JOptionPane.showOptionDialog(
			objRootFrame,
			strErrorMessage,
			strErrorTitle,
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.WARNING_MESSAGE,
			null,
			arr,
			null
		);
	}

}

	protected abstract void initDefaultValues() throws EFailure, EDBFailure;
	
	protected abstract String getSelectedRefrigerant();
	
	/**
	 * The subclass restores its defaults first; the kept options are cleared only if that
	 * succeeds, so after a failure the old options survive and a warning is shown.
	 */
	public void actionReset() {
		try {
			initDefaultValues();
			
			m_arrSelectedOptions = new ArrayList();
		} catch (EDBFailure e) {
			debug.failure("Database error. Cannot change refrigerant types", e);
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|aircooler_query|reset_form|database_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String [] arr = {strButtonName};
			JOptionPane.showOptionDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				arr,
				null
			);

		} catch (com.cytenor.common.EFailure e) {
			debug.failure("Iternal error. Cannot change refrigerant types", e);
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|aircooler_query|reset_form|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String [] arr = {strButtonName};
			JOptionPane.showOptionDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				arr,
				null
			);

		}
	}
	
/**
 * Static nested class, so it reaches the outer view's protected fields through m_objBaseQueryView
 * rather than through an implicit outer instance.
 */
public static class CProductTypesView extends JPanel {
	private ArrayList m_arrListeners;
	private ArrayList m_arrProductTypesChecks;
	/**
	 * Category passed to the product type manager; only category 0 gets the refrigerant filtering.
	 */
	private int m_nCategory;
	private boolean m_bSelectAll;
	private ITranslator m_objTranslator;
	private CTranslationModule m_objTranslModule;
	private Collection m_arrProductTypes;
	/**
	 * Id of the material whose types are shown; reset sets -1, so the next changeMaterial sees a
	 * different id and reloads, unless the selected material's id is itself -1.
	 */
	private int m_nMaterialID;
	
	final CBaseQueryView m_objBaseQueryView;
	
	public CProductTypesView(CBaseQueryView view, int nCategory) throws EFailure, EDBFailure {
		this(view, nCategory, false);
	}

	/**
	 * Requires the outer view's m_objExecution to exist and to hold a selected CMaterialWraper,
	 * because initialize reads it; a failed product type load makes the constructor throw.
	 */
	public CProductTypesView(CBaseQueryView view, int nCategory, boolean bSelectAll) throws EFailure, EDBFailure {
		super(new GridBagLayout());
		
		m_objBaseQueryView = view;
		m_nMaterialID = -1;
		m_nCategory = nCategory;
		m_bSelectAll = bSelectAll;

		initialize();
	}

	public void reset() {
		m_nMaterialID = -1;
		changeMaterial();
	}
	
	private void initialize() throws EFailure, EDBFailure {
		m_arrListeners = new ArrayList();
		
		// Every action event on the execution combo calls changeMaterial, which ignores events
		// that leave the material id unchanged.
		m_objBaseQueryView.m_objExecution.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeMaterial();
			}
		});
		
		m_objTranslModule = (CTranslationModule)m_objBaseQueryView.m_objEnvironment.getModule("resource_module");
		m_objTranslator = m_objTranslModule.getTranslator();
		
		CMaterialWraper objWraper = (CMaterialWraper) m_objBaseQueryView.m_objExecution.getSelectedItem();
		CCoilMaterial objCoilMaterial = objWraper.getMaterial();
		m_nMaterialID = objCoilMaterial.getMaterialID();
		
		// m_arrListeners is still empty at this point, so the reset event fired while loading
		// during construction reaches no one.
		initProductTypes(m_nMaterialID);
		initView();
	}
	
	/**
	 * Loads the types for the category, material id and application name; a non-zero category, or
	 * any refrigerant other than R744 compared ignoring case, returns the list unfiltered.
	 * Example: category 0 with R744 and types "Thor 10", "Odin 5", "Tyr 2" yields "Thor 10" and
	 * "Tyr 2".
	 */
	protected ArrayList getAvailableProductTypesAfterMaterialChange(int nMaterialID) throws EDBFailure, EFailure {
		CManagersFactory objFactory = CManagersFactory.getInstance();
		IProductTypeManager objProductTypeManager = objFactory.getProductTypeManager();
		ArrayList arrProductTypes = objProductTypeManager.getProductTypes(m_nCategory, nMaterialID, CSystemConfigManager.getInstance(m_objBaseQueryView.m_objEnvironment).getApplicationName());
		
		ArrayList arrFiltered = new ArrayList();
		
		if (m_nCategory != 0) {
			arrFiltered = arrProductTypes;
			return arrFiltered;
		}
		
		String strRefrigerant = m_objBaseQueryView.getSelectedRefrigerant();
		if (!"R744".equalsIgnoreCase(strRefrigerant)) {
			arrFiltered = arrProductTypes;
			return arrFiltered;
		}
			
		// With R744 only "thor" and "tyr" product types are offered
		Iterator iter = arrProductTypes.iterator();
		while (iter.hasNext()) {
			CProductType objProductType = (CProductType) iter.next();
			// Lower-casing makes the match case-insensitive, and indexOf matches the words
			// anywhere inside the type name.
			String strType = objProductType.getType().toLowerCase();
			if (strType.indexOf("thor") != -1 || strType.indexOf("tyr") != -1) {
				arrFiltered.add(objProductType);
			}
		}
		
		return arrFiltered;
	}
	
	/**
	 * Replaces the check box list but does not remove old components from the panel; the callers
	 * that reload run removeAll and initView afterwards.
	 */
	private void initProductTypes(int nMaterialID) throws EFailure, EDBFailure {
		m_arrProductTypesChecks = new ArrayList();
		
		m_arrProductTypes = getAvailableProductTypesAfterMaterialChange(nMaterialID);
		
		for (Iterator iterator = m_arrProductTypes.iterator(); iterator.hasNext();) {
			CProductType element = (CProductType) iterator.next();
			JCheckBox objCheckBox = new JCheckBox(element.getType());
			objCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JCheckBox objCheckBox = (JCheckBox)e.getSource();
					actionChanged(objCheckBox);
				}
			});
			
			m_arrProductTypesChecks.add(objCheckBox);
		}
		
		// A single available type is always preselected, as are all types when the view was built
		// with bSelectAll.
		if (m_bSelectAll || m_arrProductTypesChecks.size() == 1) {
			for (Iterator it = m_arrProductTypesChecks.iterator(); it.hasNext();) {
				JCheckBox objCheckBox = (JCheckBox) it.next();
				objCheckBox.setSelected(true);
			}
		}
		
		// Listeners hear a reset after each reload, so they can drop state tied to the previous
		// check boxes.
		fireStateReseted();
	}
	
	/**
	 * Reports the box's label and its new checked state to the listeners.
	 */
	final void actionChanged(JCheckBox objCheckBox) {
		boolean bSelected = objCheckBox.isSelected();
		String strProductType = objCheckBox.getText();
		
		fireStateChanged(new CActionEvent(strProductType, bSelected));
	}
	
	private void fireStateChanged(CActionEvent objEvent) {
		Iterator iter = m_arrListeners.iterator();
		while (iter.hasNext()) {
			IProductViewListener element = (IProductViewListener) iter.next();
			element.actionProductType(objEvent);
		}
	}

	private void fireStateReseted() {
		Iterator iter = m_arrListeners.iterator();
		while (iter.hasNext()) {
			IProductViewListener element = (IProductViewListener) iter.next();
			element.actionReset();
		}
	}

	private void initView() {
		Rectangle objRect = CSwingUtil.getFullScreenRectangle();
		
		// Boxes per group depend on screen width: 10 up to 1000 px, 15 above 1000, 20 above 1200.
		int nPerRow = 10;
		if (objRect.getWidth() > 1000) {
			nPerRow = 15;
		}

		if (objRect.getWidth() > 1200) {
			nPerRow = 20;
		}
		
		int nTotal = m_arrProductTypesChecks.size();
		// nBreak is the number of groups and nCount the boxes per group, both rounded up. Example:
		// 25 boxes with 10 per row give nBreak = 34 / 10 = 3 and nCount = 27 / 3 = 9.
		int nBreak = (nTotal + nPerRow - 1) / nPerRow;
		// With no boxes nBreak is 0; the clamp keeps the division defined. nCount then becomes 0,
		// but the loop below does not run, so the modulo by zero is never evaluated.
		if (nBreak < 1) {
			nBreak = 1;
		}
		int nCount = (nTotal + nBreak - 1) / nBreak;
		
		for (int i = 0; i < m_arrProductTypesChecks.size(); i++) {
			JCheckBox objModel = (JCheckBox) m_arrProductTypesChecks.get(i);
			
			String strOptions = "f=h a=w";
			// Every nCount-th box gets the extra "w=rem" option; with nCount 9 that is boxes 9 and
			// 18 of 25.
			if ( ((i+1) % nCount) == 0) {
				strOptions += " w=rem";
			}
			
			add(objModel, new CGBOptions(strOptions));
		}
		
		// With no product types, a red localized label is shown in place of the boxes.
		if (m_arrProductTypesChecks.size() == 0) {
			String strLabel = "helpman|application|base_query_view|no_product_models";
			JLabel objLabel = new JLabel(strLabel);
			objLabel.setForeground(Color.RED);
			new CLocalizedLabelDelegate(objLabel, m_objTranslModule, strLabel);
			add(objLabel, new CGBOptions("f=h a=w"));
		}
		
		add(new JLabel(""), new CGBOptions("f=h wy=1 wx=1 w=rem"));
	}
	
	/**
	 * Needed after removeAll and the new adds, so the rebuilt components are laid out and painted.
	 */
	private void repaintView() {
		doLayout();
		validate();
		repaint();
	}
	
	/**
	 * Unlike changeMaterial, this rebuilds without comparing ids and uses the stored
	 * m_nMaterialID. It does nothing when no material is selected. Database errors show a warning
	 * with an OK button; internal errors show a plain error dialog.
	 */
	public void updateMaterial() {
		try {
			CMaterialWraper objWraper = (CMaterialWraper) m_objBaseQueryView.m_objExecution.getSelectedItem();
			if (objWraper == null) {
				return;
			}
			
			CCoilMaterial objCoilMaterial = objWraper.getMaterial();
			objCoilMaterial.getMaterialID();
			
			initProductTypes(m_nMaterialID);
			removeAll();
			initView();
			repaintView();
		} catch (EDBFailure e) {
			debug.failure("Database error. Cannot change model types", e);
			JFrame objRootFrame = (JFrame)m_objBaseQueryView.m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objBaseQueryView.m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|base_query|change_models|database_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String [] arr = {strButtonName};
			JOptionPane.showOptionDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				arr,
				null
			);
		} catch (EFailure e) {
			debug.failure("Iternal error. Cannot change model types", e);
			JFrame objRootFrame = (JFrame)m_objBaseQueryView.m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objBaseQueryView.m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|base_query|change_models|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			JOptionPane.showMessageDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.ERROR_MESSAGE
			);
		}
	}
	
	/**
	 * Does nothing when no material is selected or its id equals m_nMaterialID; otherwise it
	 * reloads the types and rebuilds the panel.
	 */
	public void changeMaterial() {
		try {
			CMaterialWraper objWraper = (CMaterialWraper) m_objBaseQueryView.m_objExecution.getSelectedItem();
			if (objWraper == null) {
				return;
			}
			
			CCoilMaterial objCoilMaterial = objWraper.getMaterial();
			int nMaterialID = objCoilMaterial.getMaterialID();
			
			if (nMaterialID == m_nMaterialID) {
				return;
			}
			
			// The id is stored before loading, so if the load throws, a later call with the same
			// selection returns early without retrying.
			m_nMaterialID = nMaterialID;
			initProductTypes(m_nMaterialID);
			removeAll();
			initView();
			repaintView();
		} catch (EDBFailure e) {
			debug.failure("Database error. Cannot change model types", e);
			JFrame objRootFrame = (JFrame)m_objBaseQueryView.m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objBaseQueryView.m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|base_query|change_models|database_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String [] arr = {strButtonName};
			JOptionPane.showOptionDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				arr,
				null
			);
		} catch (EFailure e) {
			debug.failure("Iternal error. Cannot change model types", e);
			JFrame objRootFrame = (JFrame)m_objBaseQueryView.m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule)m_objBaseQueryView.m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|base_query|change_models|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			JOptionPane.showMessageDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.ERROR_MESSAGE
			);
		}
	}
	
	/**
	 * Collects the labels of the checked boxes; types with the same label collapse into one entry,
	 * and nothing checked gives an empty set.
	 */
	public Set getSelectedProductTypes() {
		Set setProductTypes = new HashSet();
		
		for (Iterator iter = m_arrProductTypesChecks.iterator(); iter.hasNext();) {
			JCheckBox element = (JCheckBox) iter.next();
			if (element.isSelected()) {
				setProductTypes.add(element.getText());
			}
		}
		
		return setProductTypes;
	}
	
	/**
	 * Returns the internal list itself, which is replaced on every reload, so callers hold a
	 * reference only to the current set of boxes.
	 */
	public ArrayList getModels() {
		return m_arrProductTypesChecks;
	}
	
	/**
	 * Null is rejected after the debug check, so no null entry reaches fireStateChanged or
	 * fireStateReseted.
	 */
	public void addListener(IProductViewListener objListener) {
		debug.assertValid(objListener);
		if (objListener == null) {
			return;
		}

		m_arrListeners.add(objListener);
	}

	public void removeListener(IProductViewListener objListener) {
		debug.assertValid(objListener);
		if (objListener == null) {
			return;
		}

		m_arrListeners.remove(objListener);
	}
	
	public Collection getProductTypes() {
		return m_arrProductTypes;
	}
}
	
	/**
	 * Exposes the verifier built in the constructor, which already reports its errors to this
	 * view.
	 */
	protected CFormattedTextFieldVerifier getTextVerifier() {
		return m_objTextVerifier;
	}
}
