/*
 * Panel that stacks a query input view, a row of Add/Reset/Search buttons and a selected-products
 * table, and keeps a running list of selected units. The constructor runs initialize, which
 * fetches the translator from the environment's "resource_module" before it builds any component.
 * Add sends the current query through a selection dialog chosen by query type and appends the
 * picked units, first dropping old picks when the query no longer resembles the previous one.
 * Search replaces the list with every product the product manager's filter returns. Add, Search
 * and Reset each notify the registered ISelectionActionListener objects, and the query view is one
 * of them. Input fields report errors through errorAcquire and noError, which keep Search disabled
 * while any field is in error.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IErrorListener;
import com.cytenor.helpman.application.common.IQueryView;
import com.cytenor.helpman.application.common.ISelectionActionListener;
import com.cytenor.helpman.application.common.IUnitSelectionModule;
import com.cytenor.helpman.data.logical.CAirCondenserQuery;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CDryCoolerQuery;
import com.cytenor.helpman.data.logical.CLPManagerFactory;
import com.cytenor.helpman.data.logical.CQueryComparator;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;
import com.cytenor.helpman.data.logical.ILogicalProductManager;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Class for unit selection views
 */
public class CUnitSelectionView extends JPanel implements IComponentView, IErrorListener,
		ISelectionView {
	/**
	 * Logger shared by all instances; it traces the item count after each Add or Search and logs
	 * failed queries.
	 */
	private static Debug debug = Debug.getDebug(CUnitSelectionView.class);

	/**
	 * The comparator used for comparing queries
	 */
	private static CQueryComparator m_objQueryComparator = new CQueryComparator();
	
	/**
	 * Module that uses the component 
	 */
	private IUnitSelectionModule m_objUnitSelectionModule;

	/**
	 * Global environment.
	 */
	private CEnvironment m_objEnvironment;

	/**
	 * Translator taken from the resource module in initialize; actionSearch uses it for the OK
	 * button label of its error dialogs.
	 */
	private ITranslator m_objTranslator;

	/**
	 * Translation Module object 
	 */
	private CTranslationModule m_objTranslModule;

	/**
	 * Raw list of ISelectionActionListener objects, notified in the order they were added; null is
	 * never stored, but nothing checks for duplicates, so a listener added twice is notified
	 * twice.
	 */
	private ArrayList m_arrListeners;

	/**
	 * List of selected items
	 */
	private ArrayList m_arrSelectedItems;

	/**
	 * Query View component
	 */
	private IQueryView m_objQueryView;

	/**
	 * JPanel view for selected units table
	 */
	private CSelectedProductsViewNew m_objSelectedProductsView = null;
	
	private boolean m_bRemovedFronView = true;

	/**
	 * Button for adding a unit to the list
	 */
	private JButton m_objButtonAdd;

	/**
	 * Button for showing all units that are valid for the criteria
	 */
	private JButton m_objButtomSearch;

	/**
	 * Button for reseting the selected items and other
	 */
	private JButton m_objButtomReset;

	/**
	 * Set of input fields that currently report an error.
	 */
	private Set m_setErrors;

	/**
	 * The previous executed query
	 */
	private CBaseQuery m_objLastQuery = null;
	
	/**
	 * Construct a view using edget as the module to which it belongs 
	 * @param objEdget the unit selection module that uses the embedable component
	 * @param objEnv the environment.
	 * @throws EFailure if there is a problem with building the component 
	 */
	public CUnitSelectionView(IUnitSelectionModule objEdget, CEnvironment objEnv) throws EFailure, EDBFailure {
		// Both fields must be set before initialize runs, because it reads the module to get the
		// query view and reads the environment for the translation module.
		m_objUnitSelectionModule = objEdget;
		m_objEnvironment = objEnv;
		initialize();
	}

	/**
	 * Fields are tracked by identity in a set, so one field reporting twice still counts once;
	 * only Search is disabled, Add stays enabled, and the message is only traced, not shown.
	 */
	public void errorAcquire(JFormattedTextField objOwner, String strErrorMessage) {
		debug.trace(strErrorMessage);
		m_setErrors.add(objOwner);
		m_objButtomSearch.setEnabled(false);
	}

	/**
	 * Search comes back only when the set is empty: with two fields in error, clearing one leaves
	 * Search disabled until the second clears too.
	 */
	public void noError(JFormattedTextField objTarget) {
		m_setErrors.remove(objTarget);
		if (m_setErrors.size() == 0) {
			m_objButtomSearch.setEnabled(true);
		}
	}

	/**
	 * The cast requires the unit selection module to also implement IComponentEmbedable, or a
	 * ClassCastException is thrown.
	 */
	public IComponentEmbedable getEmbedableObject() {
		return (IComponentEmbedable) m_objUnitSelectionModule;
	}

	public Component getComponent() {
		return this;
	}

	/**
	 * Null listeners are ignored silently, here and in removeListener.
	 */
	public void addListener(ISelectionActionListener objListener) {
		if (objListener == null) {
			return;
		}
		m_arrListeners.add(objListener);
	}

	public void removeListener(ISelectionActionListener objListener) {
		if (objListener == null) {
			return;
		}
		m_arrListeners.remove(objListener);
	}

	/**
	 * Returns the live internal list, not a copy; Add and Reset change it in place, but Search
	 * swaps in a new list, so a reference taken earlier stops following later searches.
	 */
	public ArrayList getSelectedItems() {
		return m_arrSelectedItems;
	}

	/**
	 * Initiate this view, and make the layout
	 */
	private void initialize() throws EFailure, EDBFailure 	{
		
		debug.trace("init unit selection view");
		// The collections must exist before initComponents, because that method registers the
		// query view through addListener and the error set is used as soon as fields report
		// errors.
		m_arrListeners = new ArrayList();
		m_arrSelectedItems = new ArrayList();
		m_setErrors = new HashSet();
		setLayout(new GridBagLayout());
		// The translation module must be fetched before initComponents, which passes it to each
		// button's localization delegate.
		m_objTranslModule =
			(CTranslationModule) m_objEnvironment.getModule("resource_module");
		m_objTranslator = m_objTranslModule.getTranslator();

		//create view components
		initComponents();

		// Buttons sit right-aligned in the order Add, Reset, Search.
		JPanel objButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		objButtonPanel.add(m_objButtonAdd);
		objButtonPanel.add(m_objButtomReset);
		objButtonPanel.add(m_objButtomSearch);
		// The order of these three adds fixes the vertical order of the panel: query view, button
		// row, then selected-products table.
		add(m_objQueryView.getComponent(), new CGBOptions("il=20 ir=20 f=h a=w wx=1 w=rem"));
		add(objButtonPanel, new CGBOptions("il=20 ir=20 f=h a=w wx=1 w=rem"));		
		add(
			m_objSelectedProductsView.getComponent(),
			new CGBOptions("f=b wy=1 a=w w=rem"));
	}

	/**
	 * Initiate the components
	 */
	private void initComponents() throws EFailure, EDBFailure {

		//create query view
		m_objQueryView = m_objUnitSelectionModule.getQueryView(m_objEnvironment);
		// This view becomes the query view's error listener, so field validation drives
		// errorAcquire and noError; the cast on the next line requires the query view to also
		// implement ISelectionActionListener.
		m_objQueryView.addErrorListener(this);
		addListener((ISelectionActionListener) m_objQueryView);

		//create selected products view
		m_objSelectedProductsView = new CSelectedProductsViewNew(this, m_objEnvironment);

		//create buttons
		String strButtonAdd = "helpman|application|unit_selection_view|button_add";
		// The translation key is the button's initial text and is also handed to the delegate with
		// the translation module; the delegate object itself is not kept.
		m_objButtonAdd = new JButton(strButtonAdd);
		new CLocalizedButtonDelegate(m_objButtonAdd, m_objTranslModule, strButtonAdd);
		// Each button's listener only forwards to its action method: Add here, Search and Reset
		// below.
		m_objButtonAdd.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent e) {
				 actionAdd();
			 }
		});

		String strButtonSearch = "helpman|application|unit_selection_view|button_search";
		m_objButtomSearch = new JButton(strButtonSearch);
		new CLocalizedButtonDelegate(m_objButtomSearch, m_objTranslModule, strButtonSearch);
		m_objButtomSearch.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent e) {
				 actionSearch();
			 }
		});

		String strButtonReset = "helpman|application|unit_selection_view|button_reset";
		m_objButtomReset = new JButton(strButtonReset);
		new CLocalizedButtonDelegate(m_objButtomReset, m_objTranslModule, strButtonReset);
		m_objButtomReset.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent e) {
				 actionReset();
			 }
		});		
	}

	
	//--------------------------------------------------

	/**
	 * Invoked when adding units to the selection is performed
	 */
	protected void actionAdd() {
		try {
			// Add reads the query with argument false, while actionSearch passes true.
			CBaseQuery objQuery = m_objQueryView.getQuery(false);
			// With no previous query, earlier selections are always kept; otherwise they are
			// cleared only when the comparator finds the new query not similar, so repeated Adds
			// with similar criteria build up one list.
			if(m_objLastQuery!=null){
				if(!m_objQueryComparator.isQuerySimilar(m_objLastQuery, objQuery)){
					//different query clear the selection
					m_arrSelectedItems.clear();
				}
			}
			
			//save the last executed query
			m_objLastQuery = (CBaseQuery) objQuery.cloneSelf();
			//execute query
			ArrayList arrNewItems = selectProducts(objQuery);

			// No duplicate check: with 3 items kept and 2 returned by the dialog the list holds 5,
			// and a unit picked twice appears twice; if the query was not similar it holds just
			// the 2 new ones.
			m_arrSelectedItems.addAll(arrNewItems);
			
			debug.trace(new StringBuffer("Selected items count =").append(
				m_arrSelectedItems.size()).toString());
			// Listeners receive the internal list object itself, not a copy.
			fireSelectionAcquire(m_arrSelectedItems);
		} catch (EInvalidParameters e) {
			// Each invalid parameter adds one translated line, so two bad fields give a two-line
			// message in a single warning dialog.
			CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule(
					"resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			StringBuffer arrMessages = new StringBuffer();
			EInvalidParameter element;
			for (Iterator iter = e.getInvalidParameters().iterator(); iter.hasNext();) {
				element = (EInvalidParameter) iter.next();
				String strMessage = element.generateMessage(objTranslator);
				arrMessages.append(strMessage);
				arrMessages.append("\n");
			}
			// The dialog is parented to the context property "root_frame", which the cast requires
			// to be a JFrame.
			JFrame objRootFrame =
				(JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			JOptionPane.showMessageDialog(
				objRootFrame,
				arrMessages.toString(),
				strErrorTitle,
				JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Using the query type, shows the corresponding selection view to the user and returns the items selected there
	 */
	private ArrayList selectProducts(CBaseQuery objQuery) {

		//find out the type of the selected query
		switch (objQuery.getQueryType()) {
			// Type codes 0, 1, 4 and 5 open the air cooler, air condenser, WG cooler and dry
			// cooler dialogs; each cast requires the query to be the matching subclass.
			case 0 :
				{
					// The nearest window ancestor becomes the dialog owner and must be a Frame for
					// the cast; the picked items are read straight after the dialog is
					// constructed.
					Frame objFrame = (Frame) SwingUtilities.getWindowAncestor(this);
					CSelectAirCoolerView objSelectView =
						new CSelectAirCoolerView(
							m_objEnvironment,
							(CAirCoolerQuery) objQuery,
							objFrame);
					return objSelectView.getSelectedItems();
				}
			case 1 :
				{
					Frame objFrame = (Frame) SwingUtilities.getWindowAncestor(this);
					CSelectAirCondensorView objSelectView =
						new CSelectAirCondensorView(
							m_objEnvironment,
							(CAirCondenserQuery) objQuery,
							objFrame);
					return objSelectView.getSelectedItems();
				}
			case 4 :
				{
					Frame objFrame = (Frame) SwingUtilities.getWindowAncestor(this);
					CSelectWGCoolerView objSelectView =
						new CSelectWGCoolerView(
							m_objEnvironment,
							(CWGCoolerQuery) objQuery,
							objFrame);
					return objSelectView.getSelectedItems();
				}
			case 5 :
				{
					Frame objFrame = (Frame) SwingUtilities.getWindowAncestor(this);
					CSelectDryCoolerView objSelectView =
						new CSelectDryCoolerView(
							m_objEnvironment,
							(CDryCoolerQuery) objQuery,
							objFrame);
					return objSelectView.getSelectedItems();
				}				
			// Any other type code yields an empty list, so Add adds nothing but still notifies
			// listeners, after possibly clearing the old selection.
			default :
				return new ArrayList();
		}
	}

	/**
	 * Invoked when a search for all matching units is performed
	 */
	private void actionSearch() {

		// Unlike Add, Search shows no picking dialog and discards earlier selections, replacing
		// the list object with the filter result.
		try {
			CBaseQuery objQuery = m_objQueryView.getQuery(true);
			// A new factory instance is created for each search and asked for the product manager
			// belonging to this environment.
			CLPManagerFactory objLPFactory = CLPManagerFactory.createInstance();
			ILogicalProductManager objLPManager =
				objLPFactory.getProductManager(m_objEnvironment);
			//execute query 
			m_arrSelectedItems = objLPManager.filterProducts(objQuery);
			 
			//save the last executed query
			m_objLastQuery = (CBaseQuery) objQuery.cloneSelf();

			debug.trace(new StringBuffer("Selected items count =").append(
				m_arrSelectedItems.size()).toString());
			fireSelectionAcquire(m_arrSelectedItems);
		} catch (EInvalidParameters e) {
			// Invalid input is reported the same way as in actionAdd: one translated line per
			// invalid parameter in a warning dialog.
			CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule(
					"resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			StringBuffer arrMessages = new StringBuffer();
			EInvalidParameter element;
			for (Iterator iter = e.getInvalidParameters().iterator(); iter.hasNext();) {
				element = (EInvalidParameter) iter.next();
				String strMessage = element.generateMessage(objTranslator);
				arrMessages.append(strMessage);
				arrMessages.append("\n");
			}
			JFrame objRootFrame =
				(JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			JOptionPane.showMessageDialog(
				objRootFrame,
				arrMessages.toString(),
				strErrorTitle,
				JOptionPane.WARNING_MESSAGE);
		} catch (EDBFailure e) {
			// Database failures are logged and shown with their own message key and a single
			// translated OK button; the EFailure branch below differs only in its message key.
			debug.failure("Cannot execute query.",e);
			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|unit_selection_view|execute_query|db_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			// The OK label comes from the translator stored at initialization, while the message
			// and title use the one fetched just above.
			String strButtonName = m_objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arr = {strButtonName};
			JOptionPane.showOptionDialog(objRootFrame,strErrorMessage,strErrorTitle,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,arr,null);
		}catch (EFailure e) {
			debug.failure("Cannot execute query.",e);
			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();
			String strErrorMessage = objTranslator.translate("helpman|applicarion|unit_selection_view|execute_query|iternal_error");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName = m_objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arr = {strButtonName};
			JOptionPane.showOptionDialog(objRootFrame,strErrorMessage,strErrorTitle,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,null,arr,null);
		}
	}


	/** 
	 * Reset the view and notify listeners
	 */
	private void actionReset() {
		// Clears the shared list in place, so any holder of getSelectedItems sees it empty;
		// m_objLastQuery is kept, so the next Add still compares against it.
		m_arrSelectedItems.clear();
		fireActionReset();		
	}
	
	/**
	 * Notify listeners about the new selection
	 */
	private void fireSelectionAcquire(ArrayList arrSelectedItems) {
		// Listeners are called in registration order with the list passed in, which callers supply
		// as the internal selection list.
		Iterator iterator = m_arrListeners.iterator();
		while (iterator.hasNext()) {
			ISelectionActionListener element =
				(ISelectionActionListener) iterator.next();
			element.selectionAcquire(arrSelectedItems);
		}
	}
	
	/**
	 * Tells each listener, in registration order, that the selection was reset.
	 */
	private void fireActionReset(){
		Iterator iterator = m_arrListeners.iterator();
		while (iterator.hasNext()) {
			ISelectionActionListener element =
				(ISelectionActionListener) iterator.next();
			element.actionReset();
		}		
	}
	
	public IUnitSelectionModule getUnitSelectionModule() {
		return m_objUnitSelectionModule;
	}
	
	/**
	 * The column model comes from the unit selection module, with the environment the caller
	 * passes.
	 */
	public ISortedColumnModel getColumnModel(CEnvironment objEnvironment) {
		return getUnitSelectionModule().getColumnModel(objEnvironment);
	}
}
