/*
 * Keeps one discount factor per product type, backed by this module's section of the XML
 * configuration. On construction it reads one value for every persisted product type, plus the
 * fixed key "spares", into a CDiscounts object. Views get a clone through getDiscounts and hand
 * edited values back through updateDiscounts. updateDiscounts writes each key to the configuration
 * and saves it. The module also acts as the embeddable that creates the discounts component view
 * and menu view.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.xml.CBaseConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.IProductTypeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CDiscountsModule extends CBaseConfigManager implements IModule, IComponentEmbedable {

    private static final Debug debug = Debug.getDebug(CDiscountsModule.class);

	public static final String MODULE_ID = "Discounts";

	// Config file section of this module
	public static final String MODULE_CONFIG_SECTION = "discounts";

    // ***** PROPERTIES *****

	private CEnvironment m_objEnvironment;
	/**
	 * Holds the current discount factors keyed by product type name; updateDiscounts replaces the
	 * whole object.
	 */
	private CDiscounts m_objDiscounts;

	// ***** CONSTRUCTORS *****

    public CDiscountsModule(CEnvironment objEnv) throws EDBFailure, EFailure {
    
        super(objEnv.getXMLConfigManager(), MODULE_CONFIG_SECTION);
        
        m_objEnvironment = objEnv;
		m_objDiscounts = new CDiscounts();
        // Relies on the configuration section set up by the super call above, so it has to come
        // after it.
        loadValues();
    }

    // ***** CONTRACT ***** IModule
	public String getModuleID() {
		return MODULE_ID;
	}
    
    // ***** INTERFACE ***** IComponentEmbedable
	public IComponentView createComponentView(CEnvironment objEnvironment)
		throws EFailure, EDBFailure {
		return new CDiscountsView(this, objEnvironment);
	}
	public IButtonView createButtonView(CEnvironment objEnvironment) {
		// This module offers no button view, so callers get null.
		return null;
	}
	public IMenuView createMenuView(CEnvironment objEnvironment)  {
		return new CDiscountsMenuView(this, objEnvironment);
	}

	private void loadValues() throws EDBFailure, EFailure {

		List arrKeys = new ArrayList();
		CManagersFactory objMgrFactory = CManagersFactory.getInstance();
		IProductTypeManager objTypeMgr = objMgrFactory.getProductTypeManager();
		Map mapTypes = objTypeMgr.getAllPersitentObjects();
		for(Iterator it = mapTypes.values().iterator(); it.hasNext();) {
			CProductType objType = (CProductType) it.next();
			String strType = objType.getType();
			arrKeys.add(strType);
		}
		// "spares" is not a persisted product type but gets its own discount entry, matching the
		// extra field in CDiscountsView.
		arrKeys.add("spares");
		for(Iterator it = arrKeys.iterator(); it.hasNext();) {
			String strType = (String) it.next();
			Double objDiscount = getDiscountValue(strType);
			m_objDiscounts.setDiscount(strType, objDiscount);
		}
	}

    private Double getDiscountValue(String strProductType) {

		// Configuration keys use underscores for spaces, so type "top cooler" is read from key
		// "top_cooler". setDiscountValue applies the same mapping, so reads and writes use the
		// same key.
		strProductType = strProductType.replace(' ', '_');

        // Check if it's readable from the local configuration
        String strValue = getProperty(strProductType, "1.0");
        
        Double objValue;
        try {
            // Convert to double 
            objValue = new Double(strValue);
        } catch (NumberFormatException ex) { 
            // Return the 1 value in case of error
            objValue = new Double(1.0);
        }
        return objValue;
    }

	private void setDiscountValue(String strProductType, Double objDiscount) {

		strProductType = strProductType.replace(' ', '_');
		setProperty(strProductType, objDiscount.toString());
	}

	public CDiscounts getDiscounts() {

		// Callers get a clone, so edits in a view do not touch the module's copy until
		// updateDiscounts is called.
		return m_objDiscounts.cloneDiscounts();
	}

	public void updateDiscounts(CDiscounts discounts) throws EDBFailure, EFailure {

		// Clones the argument so that later changes by the caller do not alter the stored
		// discounts.
		m_objDiscounts = discounts.cloneDiscounts();
		for(Iterator it = m_objDiscounts.getDiscountKeys().iterator(); it.hasNext();) {
			String strKey = (String) it.next();
			Double objValue = m_objDiscounts.getDiscount(strKey);
			// Writes each key, including "spares", into the configuration section before the
			// single save call below.
			setDiscountValue(strKey, objValue);
		}
		// Save the configuration
		save();
	}
    				    
}
