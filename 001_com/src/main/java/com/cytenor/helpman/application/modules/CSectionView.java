/*
 * A Swing panel for one numbered section of a request: a check box labelled with the section
 * number, a capacity field, a refrigerant combo box and a condensing temperature field. The
 * constructor builds these controls from the environment's "resource_module" and "user_module"
 * modules and from the owning query view's text verifier. getSectionData reads the three inputs
 * and looks up refrigerant constants through CManagersFactory to fill a CRequestSectionData. A
 * user click on the check box, or a refrigerant change, notifies the registered IStateListeners.
 * The check box also switches whether the inputs can be edited.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CRequestSectionData;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CRefrigerant;
import com.cytenor.helpman.data.persist.CRefrigerantConstant;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ILibraryRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConstManager;
import com.cytenor.helpman.data.persist.IRefrigerantConstManager;
import com.cytenor.helpman.valid.CAirCondenserValidatorFactory;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.swing.CMeasurementSystemTextDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

public class CSectionView extends JPanel
{
    private static Debug                 debug = Debug.getDebug(CSectionView.class);

    private JCheckBox                    m_objCheckBox;
    /**
     * getCapacity casts this field's value to Double, so the field needs a value first, such as
     * the one initDefaultValues sets.
     */
    private JFormattedTextField m_objCapacity;
    private JComboBox                    m_objRefrigerants;
    private JFormattedTextField m_objTemperature;

    private CEnvironment                 m_objEnvironment;
    /**
     * Section number: it labels the check box and is copied into every CRequestSectionData this
     * panel builds.
     */
    private int                          m_nNumber;
    /**
     * Supplies the input verifier that both numeric fields share; initComp uses it during
     * construction, so it must be non-null when the constructor runs.
     */
    private CBaseQueryView               m_objBaseQuesryView;

    /**
     * Listeners are called in the order they were added; the Vector keeps duplicates, so a
     * listener added twice is notified twice.
     */
    private Vector                       m_arrListeners;

    public CSectionView(CEnvironment objEnvironment, int nNumber, CBaseQueryView objBaseQuesryView)
    {
        // All three fields are assigned before initialize, because initComp reads the environment,
        // the number and the base view.
        this.m_objEnvironment  = objEnvironment;
        this.m_nNumber         = nNumber;
        this.m_objBaseQuesryView = objBaseQuesryView;
        initialize();
    }

    public int getNumber()
    {
        return m_nNumber;
    }

    /**
     * Fills the number, capacity, refrigerant and temperature first, then the looked-up constants.
     * If a lookup throws EFailure or ENotSuchDataObject, the stack trace is printed and the object
     * comes back with only the fields set before the failure.
     */
    public CRequestSectionData getSectionData()
    {
        CRequestSectionData objSectionData = new CRequestSectionData();
        objSectionData.setNumber(m_nNumber);
        objSectionData.setCapacity(getCapacity());
        objSectionData.setRefrigerant(getRefrigerant());
        objSectionData.setCondensingTemperature(getTemperature());

        try
        {
            CManagersFactory            objFactory = CManagersFactory.getInstance();
            IRefrigerantConstManager    objRefrigerantConstManager = objFactory.getRefrigerantConstManager();
            CRefrigerantConstant        objRefrConst = 
                                        (CRefrigerantConstant)objRefrigerantConstManager
                                        .getObjectByID(getRefrigerant());
            objSectionData.setRefrConst(objRefrConst);

            String                      strRefrigerantDllName = objRefrConst.getDllName();
            // A refrigerant with no DLL name stops the lookup here, before either constant is
            // fetched from the liquid-constant manager.
            if (strRefrigerantDllName == null || "".equals(strRefrigerantDllName))
            {
                throw new EDBFailure("There is no the mapping between the Program refrigerant name and Dll refrigerant name.");
            }

            // RefrConstant
            ILiquidRefrConstManager         objManager = objFactory.getLiquidRefrConstManager();

            // Asks for the constant over a temperature pair: with a condensing temperature of 40.0
            // and a Dt_Sup of 5.0, the call passes 40.0 and 45.0.
            ILibraryRefrConst               objLibraryRefrConst = 
                                            objManager
                                            .getRefrConstant(
                                            strRefrigerantDllName, 
                                            getTemperature(), 
                                            getTemperature()+objRefrConst.getDt_Sup());
            objSectionData.setLibraryRefrConst(objLibraryRefrConst);

            // Liquid Refrigerant Const
            ILiquidRefrConst                objLequidRefrConst = 
                                            objManager.getConstant(strRefrigerantDllName, 100, getTemperature()); 
            objSectionData.setLiquidRefrConst(objLequidRefrConst);
        }
        catch (EFailure e)
        {
            e.printStackTrace();
        }
        catch (ENotSuchDataObject e)
        {
            e.printStackTrace();
        }
        return objSectionData;
    }

    public boolean isSectionEnable()
    {
        boolean bResult = m_objCheckBox.isSelected();
        return bResult;
    }

    /**
     * setSelected does not fire an ActionEvent, so changing the state from code updates
     * editability but does not notify the state listeners.
     */
    public void setSectionState(boolean bState)
    {
        m_objCheckBox.setSelected(bState);
        actoinEnableDisable();
    }

    public double getCapacity()
    {
        Double objCapacity = (Double)m_objCapacity.getValue();
        return objCapacity.doubleValue();
    }

    /**
     * Returns null when the combo box is empty, for example after initComp failed to load any
     * refrigerant.
     */
    public String getRefrigerant()
    {
        return (String)m_objRefrigerants.getSelectedItem();
    }

    public double getTemperature()
    {
        Double objTemp = (Double)m_objTemperature.getValue();
        return objTemp.doubleValue();
    }
    
    /**
     * Sets capacity 15.0 and temperature 40.0 and selects the manager's default refrigerant, then
     * leaves the section unticked and read-only. If the default refrigerant cannot be found, only
     * a failure is logged and the current selection stays. A changed selection fires the item
     * listener and so notifies the state listeners.
     */
    public void initDefaultValues()
    {
        m_objCapacity.setValue(new Double(15.0d));
        m_objTemperature.setValue(new Double(40.0d));
        try
        {
            CManagersFactory objFactory = CManagersFactory.getInstance();
            
            CRefrigerant objDefRef = (CRefrigerant)objFactory.getRefrigerantManager().getDefaultRefrigerant();
            m_objRefrigerants.setSelectedItem(objDefRef.getRefrigerant());
        }
        catch (Exception ex)
        {
            debug.failure("Cannot initialize refrigerants.");
        }
        setSectionState(false);
    }

    private void initialize()
    {
        m_arrListeners = new Vector();
        setLayout(new GridBagLayout());        

        // initComp creates the components, so it must run before they are added to the panel.
        initComp();
        add(m_objCheckBox,     new CGBOptions("f=h w=rem"));
        add(m_objCapacity,     new CGBOptions("f=h w=rem"));
        add(m_objRefrigerants, new CGBOptions("f=h it=5 w=rem"));
        add(m_objTemperature,  new CGBOptions("f=h it=5 w=rem"));
    }

    /**
     * Loads refrigerant names in the iteration order of the manager's persistent-object map. Any
     * exception leaves the list empty, so the combo box starts with no items.
     */
    private void initComp()
    {
        ArrayList arrRefrigerants = new ArrayList();

        try
        {
            CManagersFactory objFactory = CManagersFactory.getInstance();
            Iterator iterator = objFactory.getRefrigerantManager().getAllPersitentObjects().values().iterator();
            while (iterator.hasNext())
            {
                CRefrigerant element = (CRefrigerant)iterator.next();
                arrRefrigerants.add(element.getRefrigerant());
            }
        }
        catch (Exception ex)
        {
            debug.failure("Cannot initialize refrigerants.");
        }

        m_objRefrigerants = new JComboBox(arrRefrigerants.toArray());
        // JComboBox sends an item event for the deselected item and another for the newly selected
        // one, so one user change can notify the listeners twice.
        m_objRefrigerants.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                fireStateChanged();
            }
        });

        // Capacity -------------------------------------
        CTranslationModule objTranslModule = 
                    (CTranslationModule)m_objEnvironment.getModule("resource_module");

        CUserMeasurementPrefModule objMSPref = 
                    (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");

        CDimension objCapacityDim = CDimension.POWER; // input measure unit dimension

        // The capacity validator and the POWER dimension let the adaptor check and convert values
        // in the user's measurement preferences.
        IExtendedDataValidator objCapacityNumberValidator = 
                        CAirCondenserValidatorFactory.getCapacityValidator(); // number validator

        CMeasurementSystemValidAdaptor objCapacitySwingAdaptor
                          = new CMeasurementSystemValidAdaptor(
                          "Capacity",
                          objCapacityNumberValidator,
                          objCapacityDim, 
                          objMSPref, 
                          objTranslModule);           
		m_objCapacity = new JFormattedTextField(objCapacitySwingAdaptor);
        CMeasurementSystemTextDelegate objCapDelegate = new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objCapacity);                 
		// The shared verifier checks the field's text when focus tries to leave it.
		m_objCapacity.setInputVerifier(m_objBaseQuesryView.getTextVerifier());

        // TextAir -------------------------------------
        CDimension objTextAirDim = CDimension.TEMPERATURE; // input measure unit dimension
        // Same construction as the capacity field, but using the condensing-temperature validator
        // and the TEMPERATURE dimension.
        IExtendedDataValidator objTextAirNumberValidator = 
                        CAirCondenserValidatorFactory.getCondensingTempValidator(); // number validator

        CMeasurementSystemValidAdaptor objTextAirSwingAdaptor =
                    new CMeasurementSystemValidAdaptor("SectionTemp",
                                                                                    objTextAirNumberValidator,
                                                                                    objTextAirDim,
                                                                                    objMSPref,
                                                                                    objTranslModule);
		m_objTemperature = new JFormattedTextField(objTextAirSwingAdaptor);
        CMeasurementSystemTextDelegate objTempDelegate = new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTemperature);                 
		m_objTemperature.setInputVerifier(m_objBaseQuesryView.getTextVerifier());

        // Check box ----------------------------------
        m_objCheckBox = new JCheckBox(String.valueOf(m_nNumber));
        // Editability is updated before the listeners are notified, so they see the inputs already
        // enabled or read-only.
        m_objCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                actoinEnableDisable();
                fireStateChanged();
            }
        });
    }

    /**
     * When the box is unticked the text fields become read-only rather than disabled, while the
     * combo box is disabled outright.
     */
    private void actoinEnableDisable()
    {
        if (m_objCheckBox.isSelected())
        {
            m_objRefrigerants.setEnabled(true);
            m_objCapacity.setEditable(true);
            m_objTemperature.setEditable(true);
        } 
        else 
        {
            m_objRefrigerants.setEnabled(false);
            m_objCapacity.setEditable(false);
            m_objTemperature.setEditable(false);
        }
    }

    public void addStateListener(IStateListener objListener)
    {
        m_arrListeners.add(objListener);
    }

    public void removeStateListener(IStateListener objListener)
    {
        m_arrListeners.remove(objListener);
    }

    public void requestFocusForCapacity()
    {
        m_objCapacity.requestFocus();
    }

    /**
     * Passes this panel so that a listener shared by several sections can tell them apart, for
     * example by getNumber.
     */
    private void fireStateChanged()
    {
        Iterator iter = m_arrListeners.iterator();
        while (iter.hasNext())
        {
            IStateListener element = (IStateListener)iter.next();
            element.stateChanged(this);
        }
    }
}
