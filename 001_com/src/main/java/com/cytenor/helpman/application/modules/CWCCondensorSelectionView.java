/*
 * Swing panel that lets the user find products through a query form, collect them into a selection
 * and pass that selection to listeners. The query form comes from the unit selection module and is
 * registered both as an error listener and as a selection listener, so validation errors in its
 * fields turn the Search button off and on. Search replaces the selection with the products that
 * match the query. Add, for query type 8, opens a picking dialog and appends what the user picks,
 * but clears the selection first when the query has changed since the last Add or Search. Every
 * change ends in a notification carrying the same selection list.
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
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CQueryComparator;
import com.cytenor.helpman.data.logical.CWCCLogicalProductManager;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;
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

public class CWCCondensorSelectionView extends JPanel
	implements IComponentView, IErrorListener, ISelectionView {

	private final static Debug debug = Debug.getDebug(CWCCondensorSelectionView.class);
	/**
	 * Shared by every instance; it decides whether Add keeps or clears the current selection.
	 */
	private static CQueryComparator m_objQueryComparator = new CQueryComparator();
	/**
	 * Модуль выбора элементов для данного вида наружных блоков. 
	 */
	private IUnitSelectionModule m_objUnitSelectionModule;

	private CEnvironment m_objEnvironment;
	private ITranslator m_objTranslator;
	private CTranslationModule m_objTranslModule;

	/**
	 * Listeners are called in the order they were added; a listener added twice is called twice.
	 */
	private ArrayList m_arrListeners;

	/**
	 * Add and Reset change this list in place, but Search puts a new list here, so a list obtained
	 * earlier from getSelectedItems stops following the selection after a Search.
	 */
	private ArrayList m_arrSelectedItems;

	private IQueryView m_objQueryView;

	private CSelectedProductsViewNew m_objSelectedProductsView = null;
	private boolean m_bRemovedFronView = true;

	private JButton m_objButtonAdd;

	private JButton m_objButtomSearch;

	private JButton m_objButtomReset;

	/**
	 * Fields that are reporting an error right now. Because it is a set, repeated errors from one
	 * field count once, and a single noError from that field clears it.
	 */
	private Set m_setErrors;
	
	/**
	 * Query from the most recent Add or Search, stored through cloneSelf; null until the first
	 * one.
	 */
	private CBaseQuery m_objLastQuery = null;


	/**
	 * The environment must supply a CTranslationModule under "resource_module"; failures raised
	 * while building the parts are thrown out of the constructor.
	 */
	public CWCCondensorSelectionView(IUnitSelectionModule objUnitSelectionModule, CEnvironment objEnvironment)
		throws EFailure, EDBFailure {
		super();

		m_objUnitSelectionModule = objUnitSelectionModule;
		m_objEnvironment = objEnvironment;

		initialize();
	}

	/**
	 * The message is only traced; the field is recorded so that Search stays off until every
	 * erroring field reports noError.
	 */
	public void errorAcquire(JFormattedTextField objOwner, String strErrorMessage) {
		debug.trace(strErrorMessage);
		m_setErrors.add(objOwner);

		m_objButtomSearch.setEnabled(false);
	}

	public void noError(JFormattedTextField objTarget) {
		// Removing a field that was never recorded leaves the set unchanged.
		m_setErrors.remove(objTarget);

		// Search is enabled again only when no field reports an error
		if (m_setErrors.size() == 0) {
			m_objButtomSearch.setEnabled(true);
		}
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.application.common.IComponentView#getEmbedableObject()
	 */
	public IComponentEmbedable getEmbedableObject() {
		// The module must also implement IComponentEmbedable, or this cast throws
		// ClassCastException.
		return (IComponentEmbedable) m_objUnitSelectionModule;
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.application.common.IComponentView#getComponent()
	 */
	public Component getComponent() {
		return this;
	}

	public void addListener(ISelectionActionListener objListener) {
		if (objListener == null) {
			return;
		}

		m_arrListeners.add(objListener);
	}

	/**
	 * ArrayList.remove drops only the first matching entry, so a listener added twice keeps one
	 * registration.
	 */
	public void removeListener(ISelectionActionListener objListener) {
		if (objListener == null) {
			return;
		}

		m_arrListeners.remove(objListener);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getSelectedItems() {
		return m_arrSelectedItems;
	}

	private void initialize() throws EFailure, EDBFailure {
		// The collections are created before initComponents, because it registers the query view
		// through addListener and that call uses m_arrListeners.
		m_arrListeners = new ArrayList();

		m_arrSelectedItems = new ArrayList();
		
		m_setErrors = new HashSet();

		setLayout(new GridBagLayout());
		
		m_objTranslModule =
			(CTranslationModule) m_objEnvironment.getModule(
				"resource_module");
		m_objTranslator = m_objTranslModule.getTranslator();

		// Needs m_objTranslModule, set just above, to localize the buttons.
		initComponents();

		JPanel objButtonPanel =
			new JPanel(new FlowLayout(FlowLayout.RIGHT));

		objButtonPanel.add(m_objButtonAdd);
		objButtonPanel.add(m_objButtomReset);
		objButtonPanel.add(m_objButtomSearch);

		add(
			m_objQueryView.getComponent(),
			new CGBOptions("il=20 ir=20 f=h a=w wx=1 w=rem"));
		add(objButtonPanel, new CGBOptions("il=20 ir=20 f=h a=w wx=1 w=rem"));

		add(m_objSelectedProductsView.getComponent(), new CGBOptions("f=b wy=1 a=w w=rem"));
	}

	private void initComponents() throws EFailure, EDBFailure {
		m_objQueryView = m_objUnitSelectionModule.getQueryView(m_objEnvironment);
		m_objQueryView.addErrorListener(this);
		// The query view must implement ISelectionActionListener; being registered first, it hears
		// each selection and reset before any later listener.
		addListener((ISelectionActionListener) m_objQueryView);

		m_objSelectedProductsView =
			new CSelectedProductsViewNew(this, m_objEnvironment);

		// The key serves as the button's first text and as the lookup key for the localizing
		// delegate, which is linked to the button and not stored here.
		String strButtonAdd = "helpman|application|unit_selection_view|button_add";
		m_objButtonAdd = new JButton(strButtonAdd);
		new CLocalizedButtonDelegate(
			m_objButtonAdd,
			m_objTranslModule,
			strButtonAdd);
		m_objButtonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionAdd();
			}
		});

		String strButtonSearch = "helpman|application|unit_selection_view|button_search";
		m_objButtomSearch = new JButton(strButtonSearch);
		new CLocalizedButtonDelegate(
			m_objButtomSearch,
			m_objTranslModule,
			strButtonSearch);
		m_objButtomSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionSearch();
			}
		});

		String strButtonReset = "helpman|application|unit_selection_view|button_reset";
		m_objButtomReset = new JButton(strButtonReset);
		new CLocalizedButtonDelegate(
			m_objButtomReset,
			m_objTranslModule,
			strButtonReset);
		m_objButtomReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionReset();
			}
		});
	}

	/**
	 * Adds the products picked for the current query to the selection;
	 * the selection is cleared first if the query differs from the last one.
	 */
	protected void actionAdd() {
		try {
			// Passes false where actionSearch passes true.
			CBaseQuery objQuery = m_objQueryView.getQuery(false);
			
			// For example: on the first Add the last query is null, so nothing is cleared; a later
			// Add with a similar query appends; an Add with a different query starts the selection
			// again from empty.
			if (m_objLastQuery != null &&
				!m_objQueryComparator.isQuerySimilar(m_objLastQuery, objQuery)) {
				m_arrSelectedItems.clear();
			}
			
			// Recorded after the comparison, so the next Add is checked against this query.
			m_objLastQuery = objQuery.cloneSelf();

			// An empty result leaves the selection as it is, yet listeners are still notified.
			ArrayList arrNewItems = selectProducts(objQuery);
			m_arrSelectedItems.addAll(arrNewItems);

			debug.trace(
				new StringBuffer("Selected items count =").append(
					m_arrSelectedItems.size()).toString());

			fireSelectionAcquire(m_arrSelectedItems);

		} catch (EInvalidParameters e) {
			// Builds one line per invalid parameter and shows them in a modal warning over the
			// root frame; the selection is not touched.
			CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule(
					"resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			StringBuffer arrMessages = new StringBuffer();
			Iterator iter = e.getInvalidParameters().iterator();
			while (iter.hasNext()) {
				EInvalidParameter element = (EInvalidParameter) iter.next();
				String strMessage = element.generateMessage(objTranslator);

				arrMessages.append(strMessage);
				arrMessages.append("\n");
			}

			JFrame objRootFrame =
				(JFrame) m_objEnvironment.getContext().getProperty(
					"root_frame");

			String strErrorTitle = objTranslator.translate("helpman|application|warning");

			JOptionPane.showMessageDialog(
				objRootFrame,
				arrMessages.toString(),
				strErrorTitle,
				JOptionPane.WARNING_MESSAGE);

			return;
		}
	}

	private ArrayList selectProducts(CBaseQuery objQuery) {
		
		// Only query type 8 opens the picking dialog, with the enclosing Frame as its owner; every
		// other type yields an empty list, so Add changes nothing for it.
		switch (objQuery.getQueryType()) {
			case 8 :
				Frame objFrame = (Frame) SwingUtilities.getWindowAncestor(this);
				CSelectWCCView objSelectView = new CSelectWCCView(m_objEnvironment, (CWCCondensorQuery) objQuery, objFrame);
		
				return objSelectView.getSelectedItems();
			default :
				return new ArrayList();
		}		
	}

	private void actionSearch() {
		try {
			// The query view is asked with true here, unlike Add.
			CBaseQuery objQuery = m_objQueryView.getQuery(true); 

			CWCCLogicalProductManager objLPManager =
				CWCCLogicalProductManager.createInstance();
			
			// A new list is put in place before filtering; if filterProducts throws, the selection
			// stays this empty list and no listener is notified.
			m_arrSelectedItems = new ArrayList();
			m_arrSelectedItems.addAll(objLPManager.filterProducts(objQuery));
			// Recording the query means a following Add appends to these results only while the
			// query stays similar.
			m_objLastQuery = objQuery.cloneSelf();
			
			debug.trace(
				new StringBuffer("Selected items count =").append(
					m_arrSelectedItems.size()).toString());
			
			fireSelectionAcquire(m_arrSelectedItems);
		} catch (EInvalidParameters e) {
			CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule(
					"resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			StringBuffer arrMessages = new StringBuffer();
			Iterator iter = e.getInvalidParameters().iterator();
			while (iter.hasNext()) {
				EInvalidParameter element = (EInvalidParameter) iter.next();
				String strMessage = element.generateMessage(objTranslator);

				arrMessages.append(strMessage);
				arrMessages.append("\n");
			}

			JFrame objRootFrame =
				(JFrame) m_objEnvironment.getContext().getProperty(
					"root_frame");

			String strErrorTitle = objTranslator.translate("helpman|application|warning");

			JOptionPane.showMessageDialog(
				objRootFrame,
				arrMessages.toString(),
				strErrorTitle,
				JOptionPane.WARNING_MESSAGE);

			return;
		} catch (EDBFailure e) {
			// Database failures get their own message key; any other EFailure falls to the next
			// branch with an internal-error message.
			debug.failure("Cannot execute query.", e);

			JFrame objRootFrame =
				(JFrame) m_objEnvironment.getContext().getProperty(
					"root_frame");

			CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule(
					"resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			String strErrorMessage =
				objTranslator.translate(
					"helpman|applicarion|unit_selection_view|execute_query|db_error");

			String strErrorTitle = objTranslator.translate("helpman|application|warning");

			String strButtonName =
			m_objTranslator.translate("helpman|application|error_message_dialog|button|ok");

			// With DEFAULT_OPTION and this array, the dialog shows a single button carrying the
			// translated label.
			String[] arr = { strButtonName };
			JOptionPane.showOptionDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				arr,
				null);
		} catch (EFailure e) {
			debug.failure("Cannot execute query.", e);

			JFrame objRootFrame =
				(JFrame) m_objEnvironment.getContext().getProperty(
					"root_frame");

			CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule(
					"resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			String strErrorMessage =
				objTranslator.translate(
					"helpman|applicarion|unit_selection_view|execute_query|iternal_error");

			String strErrorTitle = objTranslator.translate("helpman|application|warning");

			String strButtonName =
			m_objTranslator.translate("helpman|application|error_message_dialog|button|ok");

			String[] arr = { strButtonName };
			JOptionPane.showOptionDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				arr,
				null);
		}
		
	}

	/**
	 * The last query is kept, so the next Add is still compared with it.
	 */
	private void actionReset() {
		m_arrSelectedItems.clear();
		fireActionReset();
	}

	/**
	 * Every listener receives the same live list; a listener that adds or removes listeners during
	 * this loop makes the ArrayList iterator throw ConcurrentModificationException.
	 */
	private void fireSelectionAcquire(ArrayList arrSelectedItems) {
		Iterator iterator = m_arrListeners.iterator();

		while (iterator.hasNext()) {
			ISelectionActionListener element =
				(ISelectionActionListener) iterator.next();

			element.selectionAcquire(arrSelectedItems);
		}
	}

	/**
	 * Uses the same listener list and order as fireSelectionAcquire.
	 */
	private void fireActionReset() {
		Iterator iterator = m_arrListeners.iterator();

		while (iterator.hasNext()) {
			ISelectionActionListener element =
				(ISelectionActionListener) iterator.next();

			element.actionReset();
		}
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.application.modules.ISelectionView#getUnitSelectionModule()
	 */
	public IUnitSelectionModule getUnitSelectionModule() {
		return m_objUnitSelectionModule;
	}

	/* (non-Javadoc)
	 * @see com.cytenor.helpman.application.modules.ISelectionView#getColumnModel(com.cytenor.helpman.application.common.CEnvironment)
	 */
	public ISortedColumnModel getColumnModel(CEnvironment objEnvironment) {
		// Columns are defined by the unit selection module, not by this view.
		return getUnitSelectionModule().getColumnModel(objEnvironment);
	}
}
