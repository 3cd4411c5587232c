/*
 * Builds a titled, localized panel of check boxes, one per distinct option offered by a set of
 * product types, with OK and Cancel buttons, and keeps the boxes consistent with each option's
 * exclude and require rules. Options are loaded and sorted first and the boxes are built. One pass
 * then applies the rules to the still unselected boxes, and the caller's preselected options are
 * ticked last, which runs the same rule logic through each box's item listener. The shared state
 * is the map from a blocked option to the options currently blocking it; a box is re-enabled only
 * when that set becomes empty. getSelectedOptions reads the boxes' current ticks.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.IOptionManager;
import com.cytenor.helpman.data.persist.IProductTypeManager;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class COptionsView extends CBaseDialogView
{

    private static Debug             debug       = Debug.getDebug(COptionsView.class);
    // slave option -> set of master options currently disabling it
    private Map                      m_mapExcluded;
    /**
     * Product types whose options are offered; either looked up by category or supplied by the
     * caller.
     */
    private Collection          m_arrProductTypes;
    /**
     * Options the caller wants preselected; besides the initial ticking, a box freed by a
     * satisfied requirement is cleared unless its option is in this list.
     */
    private ArrayList                      m_arrSelectedOptions;
    /**
     * Check boxes in sorted option order; each carries a CCheckModel, which the rule code casts to
     * when it needs the option.
     */
    private ArrayList                      m_arrOptionsCheck;
    private CEnvironment                   m_objEnvironment;

    private CTranslationModule  m_objTranslModule;

    private JButton                m_objButtonOk;
    private JButton                m_objButtonCancel;

    /**
     * Looks up the product types for the category and the configured application name, then builds
     * the view.
     */
    public COptionsView(CEnvironment objEnvironment, ArrayList arrOptions, int nCategory) throws EFailure, EDBFailure
    {
        m_objEnvironment = objEnvironment;
        m_arrSelectedOptions = arrOptions;
        CManagersFactory objFactory = CManagersFactory.getInstance();
        IProductTypeManager objProductTypeManager = objFactory.getProductTypeManager();
        m_arrProductTypes = objProductTypeManager.getProductTypesByCategory(nCategory, CSystemConfigManager.getInstance(m_objEnvironment).getApplicationName());

        initialize();
    }


    /**
     * Builds the view from product types the caller already has; the collection is referenced, not
     * copied, and is iterated in loadOptions.
     */
    public COptionsView(CEnvironment objEnvironment, ArrayList arrOptions, Collection arrProductTypes) throws EFailure, EDBFailure
    {
        m_objEnvironment = objEnvironment;
        m_arrSelectedOptions = arrOptions;
        m_arrProductTypes = arrProductTypes;

        initialize();
    }

    /**
     * Each call wraps the panel in a fresh scroll pane.
     */
    public Component getComponent()
    {
        return new JScrollPane(this);
    }


    private void initialize() throws EFailure, EDBFailure
    {
        
        m_mapExcluded = new HashMap();

        setLayout(new BorderLayout());
        
        // The translation module must be fetched before initComponents and the check boxes are
        // built, since every localizing delegate receives it.
        m_objTranslModule = (CTranslationModule) m_objEnvironment.getModule("resource_module");

        Border objLineBorder = BorderFactory.createLineBorder(Color.black);
        String strTitle = "helpman|application|options|title";
        TitledBorder title = BorderFactory.createTitledBorder(objLineBorder, strTitle);
        this.setBorder(title);
        // The title starts as the resource key, the same key handed to the delegate along with the
        // translation module.
        new CLocalizedBorderDelegate(title, this, m_objTranslModule, strTitle);
        

        ArrayList arrOptions = loadOptions();

        // Creates the OK and Cancel buttons; it has to run before the button panel below adds
        // them, or null would be passed to the panel.
        initComponents();        
        
        JPanel objButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));        
        objButtonPanel.add(m_objButtonOk);
        objButtonPanel.add(m_objButtonCancel);

        JPanel objOptions = new JPanel(new GridBagLayout());
        m_arrOptionsCheck = new ArrayList();
        
        Iterator iter = arrOptions.iterator();
        
        while (iter.hasNext())
    	{
	        COption element = (COption) iter.next();
	        String strLabel = element.getDescriptionKey();
	        JCheckBox objCheckBox = new JCheckBox(strLabel);
            // The custom model ties each box to its option so the rule code can recover the option
            // from the box.
            CCheckModel objModel = new CCheckModel(this, element); 
	        objCheckBox.setModel(objModel);
            new CLocalizedButtonDelegate(objCheckBox, m_objTranslModule, strLabel);        
	        
            // Every change of the box, whether by the user or by setSelected from the rule code,
            // runs the rules for its option, so one change can cascade through dependent boxes.
            objCheckBox.addItemListener(new ItemListener()
            {

                public void itemStateChanged(ItemEvent e)
                {
                    updateCheckBoxes(e);                    
                }               
            });
            
            m_arrOptionsCheck.add(objCheckBox);
            objOptions.add(objCheckBox, new CGBOptions("f=h il=5 w=rem"));
    		
    	}

        {   			
            // With nothing ticked yet, this pass applies the unselected-state rules for each
            // option, so every option that requires another ends up disabled and recorded as
            // blocked until that one is ticked.
            iter = m_arrOptionsCheck.iterator();
            
            while (iter.hasNext())
        	{
    	        JCheckBox objCheckBox = (JCheckBox)iter.next();
    	        updateCheckBoxes(objCheckBox);                    
            }
        }
  		
        iter = m_arrOptionsCheck.iterator();
        while (iter.hasNext())
    	{
	        JCheckBox objCheckBox = (JCheckBox)iter.next();
	        CCheckModel objModel = (CCheckModel)objCheckBox.getModel();
	        COption objOption = objModel.getOption();
	        
	        // Ticking fires the item listener, so each preselected option enables the boxes that
	        // require it and clears and disables the boxes it excludes, in list order. Example: if
	        // B requires A and both are preselected, B may be ticked while still disabled, and
	        // ticking A then re-enables B and, since B is preselected, leaves it ticked.
	        if (m_arrSelectedOptions.contains(objOption))
		        objCheckBox.setSelected(true);
    		
    	}
        
        add(objOptions, BorderLayout.CENTER);
		add(objButtonPanel, BorderLayout.SOUTH);
    }

    
        private void initComponents()
    	{
    		String strButtonOk = "helpman|application|options_view|button_ok";
        	m_objButtonOk = new JButton(strButtonOk);
            new CLocalizedButtonDelegate(m_objButtonOk, m_objTranslModule, strButtonOk);
            m_objButtonOk.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    firePressedOk();
                }
            });
                   
            
            String strButtonCancel = "helpman|application|options_view|button_cancel";
        	m_objButtonCancel = new JButton(strButtonCancel);
            new CLocalizedButtonDelegate(m_objButtonCancel, m_objTranslModule, strButtonCancel);
            m_objButtonCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    firePressedCancel();
                }
            });        	
    	}
    
    
    
    /**
     * Collects the options of every product type into a set, so an option shared by several types
     * appears once as judged by COption's equals and hashCode, then sorts them by natural order,
     * which requires COption to be Comparable. No product types yields an empty list and no check
     * boxes.
     */
    private ArrayList loadOptions() throws EFailure, EDBFailure
    {
        CManagersFactory objFactory = CManagersFactory.getInstance();
        IOptionManager objManager = objFactory.getOptionManager();

        Set setOptions = new HashSet();
        Iterator it = m_arrProductTypes.iterator();
        while (it.hasNext())
        {
            CProductType objProductType = (CProductType)it.next();
            setOptions.addAll(objManager.getOptionsByProductType(objProductType.getType()));
    	}
        ArrayList arrOptions = new ArrayList(setOptions);
                            
        Collections.sort(arrOptions);
        
        return arrOptions;
    }

    
    private void updateCheckBoxes(ActionEvent e)
    {
        JCheckBox objCheckBox = (JCheckBox) e.getSource();
        updateCheckBoxes(objCheckBox);
    }

    private void updateCheckBoxes(ChangeEvent e)
    {
        JCheckBox objCheckBox = (JCheckBox) e.getSource();
        updateCheckBoxes(objCheckBox);
    }

    /**
     * Called by each box's item listener; the event source is the box whose state changed.
     */
    private void updateCheckBoxes(ItemEvent e)
    {
        JCheckBox objCheckBox = (JCheckBox) e.getSource();
        updateCheckBoxes(objCheckBox);
    }
    
    /**
     * Applies the changed option's rules to every other box. Exclusion is read from the changed
     * option's own exclude set, requirement from each other option's required set. Each blocked
     * box records the changed option as a blocker in m_mapExcluded and is enabled again only when
     * no blocker remains.
     */
    private void updateCheckBoxes(JCheckBox objCheckBox)
    {
        CCheckModel objModel = (CCheckModel)objCheckBox.getModel();
        COption objOption = objModel.getOption();
 
     	Iterator iter = m_arrOptionsCheck.iterator();
        while (iter.hasNext())
    	{
	        JCheckBox element = (JCheckBox) iter.next();
	        CCheckModel objCurrentModel = (CCheckModel)element.getModel();
	        COption objCurrenOption = objCurrentModel.getOption();
	        
	        // A box is never compared with itself, so an option listed as excluding or requiring
	        // itself has no effect.
	        if (element.equals(objCheckBox))
            	continue;
	        
            if (objOption.getSetExcludeOptions().contains(objCurrenOption))
            {
            	// Ticking an excluding option clears the excluded box before disabling it; the
            	// clearing fires that box's listener, which recursively updates the boxes
            	// depending on it. Example: A excludes B and C requires B; ticking A clears B,
            	// which in turn clears and disables C.
            	if (objCheckBox.isSelected())
            	{
            		if (element.isSelected())
	            		element.setSelected(false);
	
            		registerOption(objOption, objCurrenOption);
            		
                	element.setEnabled(false);
            	}
            	else
            	{
            		// Unticking the excluding option lifts only its own block; a box still blocked
            		// by another option stays disabled, while a freed box is re-enabled unticked.
            		unregisterOption(objOption, objCurrenOption);

            		if (!isOtherRegistered(objCurrenOption))
            		{
	                	element.setEnabled(true);
	                	element.setSelected(false);
            		}
            	}    		
            }
            
            if (objCurrenOption.getSetRequiredOptions().contains(objOption))
            {
            	// A ticked required option lifts its block on each dependent; a freed dependent is
            	// cleared unless its option is in the caller's preselected list.
            	if (objCheckBox.isSelected())
            	{
            		unregisterOption(objOption, objCurrenOption);
            		if (!isOtherRegistered(objCurrenOption))
            		{
	                	element.setEnabled(true);
	                	if (!m_arrSelectedOptions.contains(objCurrenOption))
	                		element.setSelected(false);
            		}
            	}
            	else
            	{
            		// Unticking a required option clears and disables each dependent, again
            		// cascading through the dependent's own listener.
            		if (element.isSelected())
	            		element.setSelected(false);
	
            		registerOption(objOption, objCurrenOption);
                	element.setEnabled(false);
            	}    		
            	
            }
        }
        
    }

    
    /**
     * Records the master as one reason the slave is disabled, creating the slave's set on first
     * use; recording the same pair twice leaves one entry.
     */
    private void registerOption(COption objMasterOption, COption objSlaveOption)
    {
        Set setRegistered;
        
        Object objRegistered = m_mapExcluded.get(objSlaveOption);
        if (objRegistered == null)
        {
        	setRegistered = new HashSet();
            m_mapExcluded.put(objSlaveOption, setRegistered);
    	}
    	else
    	{
    		setRegistered = (Set)objRegistered;
        }
        
        setRegistered.add(objMasterOption);
    }
    
    /**
     * Removes one reason; if the slave has no entry, debug.impossible is called and an empty set
     * is stored so the removal still runs.
     */
    private void unregisterOption(COption objMasterOption, COption objSlaveOption)
    {
        Set setRegistered;
        Object objRegistered = m_mapExcluded.get(objSlaveOption);
        if (objRegistered == null)
        {
            debug.impossible("Object cannot br null. Error in algorithm");
        	setRegistered = new HashSet();
            m_mapExcluded.put(objSlaveOption, setRegistered);
    	}
    	else
    	{
    		setRegistered = (Set)objRegistered;
        }
        
        setRegistered.remove(objMasterOption);
    }

    
    /**
     * Answers whether any master still blocks the slave; a slave with no entry gets an empty set
     * stored and counts as unblocked.
     */
    private boolean isOtherRegistered(COption objSlaveOption)
    {
        Set setRegistered;
        Object objRegistered = m_mapExcluded.get(objSlaveOption);
        if (objRegistered == null)
        {
            debug.impossible("Object cannot br null. Error in algorithm");
        	setRegistered = new HashSet();
            m_mapExcluded.put(objSlaveOption, setRegistered);
    	}
    	else
    	{
    		setRegistered = (Set)objRegistered;
        }
        
        return !setRegistered.isEmpty();
    }
    
    
    
    /**
     * Builds a new list from the boxes' current ticks in display order, independent of the list
     * passed to the constructor.
     */
    public ArrayList getSelectedOptions()
    {
        ArrayList arrSelectedOptions = new ArrayList(); 
            
     	Iterator iter = m_arrOptionsCheck.iterator();
         while (iter.hasNext())
     	{
 	        JCheckBox element = (JCheckBox) iter.next();
 	        if (element.isSelected())
 	        {
     	        CCheckModel objModel = (CCheckModel)element.getModel();
 		        arrSelectedOptions.add(objModel.getOption());
 	        }
         }

         return arrSelectedOptions;
    }

    
    /**
     * Button model that carries the option shown by its check box.
     */
    public static class CCheckModel extends DefaultButtonModel
    {
        private COption                     m_objOption;
        final COptionsView             m_objView;

        
        public CCheckModel(COptionsView view, COption objOption)
        {
            m_objView = view;
            m_objOption = objOption;
        }
        
        
        public COption getOption()
        {
            return m_objOption;
        }
        
        
        /**
         * Reads the SELECTED bit straight from stateMask.
         */
        public boolean isSelected()
        {
            if ((stateMask & SELECTED) != 0)
                return true;
            else
                return false;
            
        }
        
        /**
         * A button group, when present, may override the requested value; an unchanged value
         * returns early, so repeated calls fire nothing, which stops the rule code's recursive
         * setSelected calls once a box already has the wanted state. A real change fires the
         * change event and then the item event that drives updateCheckBoxes.
         */
        public void setSelected(boolean b)
        {
            ButtonGroup group = getGroup();
            if (group != null)
            {
                group.setSelected(this, b);
                b = group.isSelected(this);
            }

            if (isSelected() == b)
            {
                return;
            }

            if (b == true)
            {
                    stateMask |= SELECTED;
            }
            else
            {
                    stateMask &= ~SELECTED;
            }

            fireStateChanged();
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        }

        /**
         * Ignores presses on a disabled box and repeats of the current pressed state. Releasing
         * while armed toggles the selection before the PRESSED bit clears, then fires the action
         * event with the modifiers of the AWT event being dispatched, or zero if it is neither an
         * input nor an action event.
         */
        public void setPressed(boolean b)
        {
            if ((isPressed() == b) || !isEnabled())
            {
            	return;
            	
            }
            if (b == false && isArmed())
            {
                setSelected(!isSelected());
            }
            if (b)
                stateMask |= PRESSED;
            else
                stateMask &= ~PRESSED;

            fireStateChanged();

            if (!isPressed() && isArmed())
            {
                int modifiers = 0;
                AWTEvent currentEvent = EventQueue.getCurrentEvent();
                if (currentEvent instanceof InputEvent)
                {
                    modifiers = ((InputEvent)currentEvent).getModifiers();
                }
                else if (currentEvent instanceof ActionEvent)
                {
                    modifiers = ((ActionEvent)currentEvent).getModifiers();
                }
                fireActionPerformed(new ActionEvent(
                    this, 
                    ActionEvent.ACTION_PERFORMED, 
                    getActionCommand(),
                    EventQueue.getMostRecentEventTime(), 
                    modifiers));
            }
        }

    	
        
    }    



}
