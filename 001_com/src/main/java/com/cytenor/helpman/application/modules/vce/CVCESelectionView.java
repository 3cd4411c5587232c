/*
 * Builds a Swing panel that stacks the owner module's query controls, a row of add, reset and
 * search buttons, and a selected-products view, and turns button presses into notifications to
 * ISelectionActionListener subscribers. The owner module supplies the query view. That view is
 * also an error source, whose field errors enable or disable the search button, and it is the
 * first subscriber. Add appends results to one selection list, clearing it first when the new
 * query is not similar to the last query kept. Search replaces the list, and reset empties it in
 * place. An invalid query shows a translated warning dialog and sends no notification.
 */
package com.cytenor.helpman.application.modules.vce;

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
import com.cytenor.helpman.application.modules.CSelectedProductsViewNew;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.application.modules.ISelectionView;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CQueryComparator;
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

// Implements ISelectionView
// products selection view
public class CVCESelectionView extends JPanel implements IComponentView,
    IErrorListener, ISelectionView
{
  /**
   * Shared by every instance of this view; only the trace calls in error handling and the add and
   * search actions use it.
   */
  private static Debug
    debug = Debug.getDebug(CVCESelectionView.class);
  
  /**
   * Static, so one comparator serves all instances; actionAdd uses it to decide whether a new
   * query continues the previous selection.
   */
  private static CQueryComparator
    m_objQueryComparator = new CQueryComparator();
  
  // owner module
  private IUnitSelectionModule
    m_objUnitSelectionModule;
  
  // module data
  private CEnvironment
    m_objEnvironment;
  /**
   * Set once in initialize from the translation module; the action handlers look up their own
   * translator instead.
   */
  private ITranslator
    m_objTranslator;
  /**
   * Must be set before initComponents runs, because each CLocalizedButtonDelegate receives it for
   * its button.
   */
  private CTranslationModule
    m_objTranslModule;
  
  // subscribers
  private ArrayList
    m_arrListeners; // ISelectionActionListener
  
  // local data 
  private ArrayList
    m_arrSelectedItems; // selected items
  
  // inner components
  private IQueryView
    m_objQueryView;
  /**
   * Built in initComponents with this view as its first argument, and added last in initialize as
   * the bottom row of the layout.
   */
  private CSelectedProductsViewNew
    m_objSelectedProductsView = null;
  private boolean
    m_bRemovedFronView = true;
  private JButton
    m_objButtonAdd, m_objButtomSearch, m_objButtomReset;
  
  /**
   * Because this is a HashSet, a field that reports errors several times is held once, and one
   * noError call clears it.
   */
  private Set
    m_setErrors; // text fields currently reporting errors
  
  /**
   * Stays null until the first add or search, so the first add never clears the list; afterwards
   * it holds a clone from cloneSelf, not the query view's object.
   */
  private CBaseQuery
    m_objLastQuery = null;
  
  // public constructor
  public CVCESelectionView(IUnitSelectionModule objUnitSelectionModule,
                                CEnvironment objEnvironment) throws
                                EFailure, EDBFailure
  {
    // Both fields are assigned before initialize runs, because initComponents reads the owner
    // module and initialize reads the environment.
    m_objUnitSelectionModule = objUnitSelectionModule;
    m_objEnvironment = objEnvironment;
    
    initialize();
  }
  
  // interface IErrorListener. Next we control validness
  // test. When no errors - enable search button
  // @parameter objOwner - source of the event
  // @parameter strErrorMessage - message description
  public void errorAcquire(JFormattedTextField objOwner,
                                String strErrorMessage)
  {
    debug.trace(strErrorMessage);
    // The search button stays disabled until every field added here has been removed again by
    // noError.
    m_setErrors.add(objOwner);
    
    // disable search
    m_objButtomSearch.setEnabled(false);
  }
  
  // interface IErrorListener
  public void noError(JFormattedTextField objTarget)
  {
    m_setErrors.remove(objTarget);
    // Search is re-enabled only when the last erroring field clears; with two bad fields, fixing
    // one leaves the button disabled.
    if (m_setErrors.size() == 0)
      m_objButtomSearch.setEnabled(true);
  }
  
  // first interface method
  public IComponentEmbedable getEmbedableObject()
  {
    // A plain cast, so the owner module must also implement IComponentEmbedable, or this throws
    // ClassCastException.
    return (IComponentEmbedable)m_objUnitSelectionModule;
  }
        
  // second interface method
  public Component getComponent()
  {
    return this;
  }
  
  // -- addListener
  // add ISelectionActionListener
  public void addListener(ISelectionActionListener objListener)
  {
    if (objListener == null)
      return;
    // Duplicates are not checked, so a listener added twice is notified twice per event.
    m_arrListeners.add(objListener);
  }

  // -- removeListener
  // remove ISelectionActionListener
  public void removeListener(ISelectionActionListener objListener)
  {
    if (objListener == null)
      return;
    // ArrayList.remove(Object) drops only the first match, so a listener added twice needs two
    // removals.
    m_arrListeners.remove(objListener);
  }

  // -- getSelectedItems
  // returns list of selected products
  public ArrayList getSelectedItems()
  {
    // Returns the live list, not a copy; reset clears it in place, but a later search swaps in a
    // new list that an earlier caller's reference won't see.
    return m_arrSelectedItems;
  }
  
  // -- initialize
  // initialize operation for the query collection
  private void initialize() throws EFailure, EDBFailure
  {
    // These collections must exist before initComponents, since it calls addListener and registers
    // this view as an error listener.
    m_arrListeners = new ArrayList();
    m_arrSelectedItems = new ArrayList();
    m_setErrors = new HashSet();
    
    setLayout(new GridBagLayout());
    m_objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
    // obtain translator from the translation module
    m_objTranslator = m_objTranslModule.getTranslator();
    
    // The buttons and inner views created here are placed into the layout below, so this call has
    // to come first.
    initComponents();
    
    JPanel objButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    objButtonPanel.add(m_objButtonAdd);
    objButtonPanel.add(m_objButtomReset);
    objButtonPanel.add(m_objButtomSearch);
    
    // plug in product controls
    add(m_objQueryView.getComponent(),
        new CGBOptions("il=20 ir=20 f=h a=w wx=1 w=rem"));
    // add action buttons
    add(objButtonPanel, new CGBOptions("il=20 ir=20 f=h a=w wx=1 w=rem"));
    // add table with selected products
    add(m_objSelectedProductsView.getComponent(), new CGBOptions("f=b wy=1 a=w w=rem"));
  }
  
  // -- initComponents
  // initialize inner controls
  private void initComponents() throws EFailure, EDBFailure
  {    
    // The query view also becomes the first subscriber, so it is notified before any listener
    // added later through addListener.
    m_objQueryView = m_objUnitSelectionModule.getQueryView(m_objEnvironment);
    // subscribe for errors
    m_objQueryView.addErrorListener(this);
    
    // subscribe for dialog buttons
    addListener((ISelectionActionListener)m_objQueryView);
    
    // build selected products
    m_objSelectedProductsView = new CSelectedProductsViewNew(this, m_objEnvironment);
    
    // add button
    String strButtonAdd = "helpman|application|unit_selection_view|button_add";
    m_objButtonAdd = new JButton(strButtonAdd);
    new CLocalizedButtonDelegate(m_objButtonAdd, m_objTranslModule, strButtonAdd);
    m_objButtonAdd.addActionListener(new ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                         actionAdd();
                                       }
                                     });
    
    // "search"
    String strButtonSearch = "helpman|application|unit_selection_view|button_search";
    m_objButtomSearch = new JButton(strButtonSearch);
    new CLocalizedButtonDelegate(m_objButtomSearch, m_objTranslModule, strButtonSearch);
    m_objButtomSearch.addActionListener(new ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                         actionSearch();
                                       }
                                     });
              
    // "reset"
    String strButtonReset = "helpman|application|unit_selection_view|button_reset";
    m_objButtomReset = new JButton(strButtonReset);
    new CLocalizedButtonDelegate(m_objButtomReset, m_objTranslModule, strButtonReset);
    m_objButtomReset.addActionListener(new ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                         actionReset();
                                       }
                                     });
  }
  
  // -- actionAdd
  // action for "add" button
  protected void actionAdd()
  {
    try
    {
      // Add requests the query with false, while search passes true; either call throws
      // EInvalidParameters when the input is invalid.
      CBaseQuery objQuery = m_objQueryView.getQuery(false);
      
      // Selections accumulate across similar queries. For example, add with A, then add with a
      // similar B, keeps A's items and appends B's. A later add with a dissimilar C empties the
      // list first.
      if (m_objLastQuery != null &&
          (!m_objQueryComparator.isQuerySimilar(m_objLastQuery, objQuery)))
        m_arrSelectedItems.clear();
      
      // The clone is stored before products are selected, so the next add compares against this
      // query even if selection adds nothing.
      m_objLastQuery = objQuery.cloneSelf();
      
      ArrayList arrNewItems = selectProducts(objQuery);
      m_arrSelectedItems.addAll(arrNewItems);
      debug.trace("Selected items count =" + m_arrSelectedItems.size());
      // Listeners receive the view's own list instance, so a later reset clears what they hold.
      fireSelectionAcquire(m_arrSelectedItems);
    } catch (EInvalidParameters e)
    {
      // create module & translator to translate message
      CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
      ITranslator objTranslator = objTranslModule.getTranslator();
      // Collects one translated line per invalid parameter, each ending in a newline, for a single
      // dialog.
      StringBuffer arrMessages = new StringBuffer();
      // generate error messages
      for (Iterator iter = e.getInvalidParameters().iterator();
           iter.hasNext();)
      {
        EInvalidParameter element = (EInvalidParameter) iter.next();
        String strMessage = element.generateMessage(objTranslator);
        arrMessages.append(strMessage);
        arrMessages.append("\n");
      }
      // The dialog owner is read from the context's root_frame property and cast to JFrame.
      JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().
        getProperty("root_frame");
      String strErrorTitle = objTranslator.translate("helpman|application|warning");
      JOptionPane.showMessageDialog(objRootFrame,
                                     arrMessages.toString(),
                                    strErrorTitle,
                                    JOptionPane.WARNING_MESSAGE);
    }
  }
  
  // -- selectProducts
  // Select products for the given query. Currently always
  // returns an empty list.
  // @returns selected products
  private ArrayList selectProducts(CBaseQuery objQuery)
  {
    // Each branch returns a new list, so actionAdd's addAll never shares the returned list with
    // the view.
    switch (objQuery.getQueryType())
    {
    case 16:
      Frame objFrame = (Frame)SwingUtilities.getWindowAncestor(this);
      return new ArrayList();
    default:
      return new ArrayList();
    }
  }
  
  // -- actionSearch
  // If the query is valid - we fire search response with
  // empty products-set
  private void actionSearch()
  {
    try
    {
      CBaseQuery objQuery = m_objQueryView.getQuery(true);
      
      // A new list replaces the old one instead of clearing it, so lists handed to listeners
      // earlier keep their contents.
      m_arrSelectedItems = new ArrayList();
      // Search also updates the last query, so the next add checks similarity against the searched
      // query.
      m_objLastQuery = objQuery.cloneSelf();
      
      debug.trace("Selected items count =" + m_arrSelectedItems.size());
      fireSelectionAcquire(m_arrSelectedItems);
    } catch (EInvalidParameters e)
    {
      // create module & translator to translate message
      CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
      ITranslator objTranslator = objTranslModule.getTranslator();
      StringBuffer arrMessages = new StringBuffer();
      // generate error messages
      for (Iterator iter = e.getInvalidParameters().iterator();
           iter.hasNext();)
      {
        EInvalidParameter element = (EInvalidParameter) iter.next();
        String strMessage = element.generateMessage(objTranslator);
        arrMessages.append(strMessage);
        arrMessages.append("\n");
      }
      JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().
        getProperty("root_frame");
      String strErrorTitle = objTranslator.translate("helpman|application|warning");
      JOptionPane.showMessageDialog(objRootFrame,
                                     arrMessages.toString(),
                                    strErrorTitle,
                                    JOptionPane.WARNING_MESSAGE);
    }
  }
  
  // -- actionReset
  // send "reset" action
  private void actionReset()
  {
    // Cleared in place, and the last query is kept, so the next add still compares against it.
    m_arrSelectedItems.clear();
    fireActionReset();
  }

  // -- fireSelectionAcquire
  // send "selection acquired" message
  private void fireSelectionAcquire(ArrayList arrSelectedItems)
  {
    // Listeners are called in the order they were added; a listener that adds or removes listeners
    // during the callback makes the ArrayList iterator throw ConcurrentModificationException.
    for (Iterator iterator = m_arrListeners.iterator(); iterator.hasNext();)
    {
      ISelectionActionListener element = (ISelectionActionListener) iterator.next();
      element.selectionAcquire(arrSelectedItems);
    }
  }
  
  // -- fireActionReset
  // send "reset" message
  private void fireActionReset()
  {
    for (Iterator iterator = m_arrListeners.iterator(); iterator.hasNext();)
    {
      ISelectionActionListener element = (ISelectionActionListener) iterator.next();
      element.actionReset();
    }
  }
  
  // -- getUnitSelectionModule
  // return owner selection module
  public IUnitSelectionModule getUnitSelectionModule()
  {
    return m_objUnitSelectionModule;
  }
  
  // The method returns column set-model for selected
  // products to be shown in the table
  public ISortedColumnModel getColumnModel(CEnvironment objEnvironment)
  { 
    // Delegates to the owner module with the environment passed in, not the one stored at
    // construction.
    return getUnitSelectionModule().getColumnModel(objEnvironment);
  }
}
