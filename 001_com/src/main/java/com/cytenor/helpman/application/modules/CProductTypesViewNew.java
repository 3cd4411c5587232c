package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel displays all product types to the user 
 * allowing to the user to select one or more of 
 * the product model types. 
 */
public class CProductTypesViewNew extends JPanel
{
	private static Debug debug = Debug.getDebug(CProductTypesViewNew.class);
	
	// The environment
	private CEnvironment m_objEnvironment;
	// The list of listeners interested in
	// events raised by this component 
	private ArrayList m_arrListeners;
	// The collection of product types.
	private Collection m_arrProductTypes;	
	// The check boxes of the product types.
	private ArrayList m_arrProductTypesChecks;	
	// If true all product type check-boxes will be selected (checked).
	private boolean m_bSelectAll;
		
	// The translation module
	private ITranslator m_objTranslator;
	private CTranslationModule m_objTranslModule;
	
	private int m_nCategory;
	
	private int m_nMaterialID = -1;
	
	// Creates a new instance of the view.
	public CProductTypesViewNew(CEnvironment objEnvironment)
		throws EFailure, EDBFailure
	{
		// Delegates with select-all off, so only a single product type starts checked.
		this(objEnvironment, false);
	}
		
	// Creates a new instance of the view.
	public CProductTypesViewNew(CEnvironment objEnvironment, boolean bSelectAll)
		throws EFailure, EDBFailure
	{
		// The panel uses a grid-bag layout because every row added later carries grid-bag
		// constraints.
		super(new GridBagLayout());
		
		m_objEnvironment = objEnvironment;
		m_bSelectAll = bSelectAll;
				
		// Initialize the view
		initialize();
	}
	
	// Initializes the view
	private void initialize()
		throws EFailure, EDBFailure
	{
		// Create an array with the listeners
		m_arrListeners = new ArrayList();
		
		// Get the translation module
		m_objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		// The translator is taken once here; the translation module is kept too, because the
		// empty-list label in initView needs it.
		m_objTranslator = m_objTranslModule.getTranslator();
	}
	
	// Fills the list with the product types
	public void setProductTypes(Collection arrProductTypes)
	{
		// Save the reference
		m_arrProductTypes = arrProductTypes;
		
		// Create list of CheckBoxes for the product types
		m_arrProductTypesChecks = new ArrayList();
		Iterator iterator;
		// A null collection fails here, before any field except the saved reference has changed.
		iterator = arrProductTypes.iterator();
	
		while (iterator.hasNext() == true)
		{
			// Get the product type
			CProductType element = (CProductType)iterator.next();
			
			// Create the check box
			JCheckBox objCheckBox = new JCheckBox(element.getType());	
			// Each check box reports its own clicks, so listeners learn of single changes and not
			// only of resets.
			objCheckBox.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					JCheckBox objCheckBox = (JCheckBox) e.getSource();
					// The source is the clicked check box itself, so its text names the product
					// type that changed.
					actionChanged(objCheckBox);
				}
			});
			
			// Add to the collection
			m_arrProductTypesChecks.add(objCheckBox);
		}
		
		// Check if we should check all types
		if ((m_bSelectAll == true) || (m_arrProductTypesChecks.size() == 1))
		{
			// With exactly one product type it is checked even without select-all, since there is
			// nothing else to choose.
			iterator = m_arrProductTypesChecks.iterator();
			while (iterator.hasNext() == true)
			{
				// Get a check box
				JCheckBox objCheckBox = (JCheckBox)iterator.next();
				objCheckBox.setSelected(true);
			}			
		}
		
		// Initialize the view to the default preferences
		initView();	
		
		// Fire the reset event to all listeners
		fireStateReset();
	}

	// This method is executed whenever the state of a list changes
	private void actionChanged(JCheckBox objCheckBox)
	{				
		// Get the change
		boolean bSelected = objCheckBox.isSelected();
		// The check box text is the product type string, so listeners get the same value that
		// getSelectedProductTypes returns.
		String strProductType = objCheckBox.getText();
	
		// Fire the state changed event
		fireStateChanged(new CActionEvent(strProductType, bSelected));
	}
	
	// Fires an event to all listeners for a product/type change
	private void fireStateChanged(CActionEvent objEvent)
	{
		// Go through the listeners
		Iterator iter = m_arrListeners.iterator();
		while (iter.hasNext() == true)
		{
			// Get the listener
			IProductViewListener element = (IProductViewListener)iter.next();
			
			// Fire the event
			element.actionProductType(objEvent);
		}
	}
	
	// Fires an event to all listeners for a product/type reset
	private void fireStateReset()
	{
		// Go through the listeners
		Iterator iter = m_arrListeners.iterator();
		while (iter.hasNext() == true)
		{
			// Get the listener
			IProductViewListener element = (IProductViewListener)iter.next();
			
			// Fire the event
			element.actionReset();
		}
	}
	
	// Initializes the controls in the panel
	private void initView()
	{
		// Remove all components from us
		removeAll();
		
		// Iterate the array with the check boxes
		for (int i = 0; i < m_arrProductTypesChecks.size(); i++)
		{									
			// Add the next row control
			JCheckBox objModel = (JCheckBox)m_arrProductTypesChecks.get(i);
			add(objModel, new CGBOptions("f=h a=w"));
		}
		
		// An empty list shows a red localized notice and no check boxes.
		if (m_arrProductTypesChecks.size() == 0)
		{
			// Create a label
			String strLabel = "helpman|application|base_query_view|no_product_models";
			JLabel objLabel = new JLabel(strLabel);
			objLabel.setForeground(Color.RED);
			// The delegate keeps the label text in line with the translation module; the key is
			// only the first text.
			new CLocalizedLabelDelegate(objLabel, m_objTranslModule, strLabel);			
			add(objLabel, new CGBOptions("f=h a=w"));
		}
		
		// Dummy label
		add(new JLabel(""), new CGBOptions("f=h wy=1 wx=1 w=rem"));
		
		// Repaint the view
		repaintView();
	}
	
	// Repaints the view
	private void repaintView()
	{
		// Layout and repaint ourselves
		doLayout();
		// The panel is rebuilt after it may be shown, so it must be laid out again and repainted.
		validate();
		repaint();
	}
	
	// Returns the selected product types
	public Set getSelectedProductTypes()
	{
		// Create set with the selected product types
		Set setProductTypes = new HashSet();
		
		// Go through the product type check-boxes
		Iterator iter = m_arrProductTypesChecks.iterator();
		// setProductTypes must run first; before it the check box list is null.
		while (iter.hasNext() == true)
		{
			// Check if this check-box is selected
			JCheckBox element = (JCheckBox)iter.next();
			// The set drops duplicates, so two types with the same text count once.
			if (element.isSelected() == true)
				setProductTypes.add(element.getText());			
		}
		
		// Return the product types
		return setProductTypes;
	}
	
	// Returns all models
	public ArrayList getModels()
	{
		// This is the live list, not a copy, so changes to it alter what the panel holds.
		return m_arrProductTypesChecks;
	}
	
	// Return the collection of product types
	public Collection getProductTypes()
	{
		return m_arrProductTypes;
	}
	
	// Adds a listener to the listeners list	 
	public void addListener(IProductViewListener objListener)
	{
		// Check if this is a valid pointer
		debug.assertValid(objListener);
		// A null listener is ignored after the debug check, so the event loops never meet null.
		if (objListener == null)
			return;
			
		// Add to the array
		m_arrListeners.add(objListener);
	}
	
	// Removes a listener from the listeners list	 
	public void removeListener(IProductViewListener objListener)
	{
		// Check if this is a valid pointer
		debug.assertValid(objListener);
		// Removal goes by equals and drops only the first match if a listener was added twice.
		if (objListener == null)
			return;
			
		// Remove from the array
		m_arrListeners.remove(objListener);
	}
	
}
