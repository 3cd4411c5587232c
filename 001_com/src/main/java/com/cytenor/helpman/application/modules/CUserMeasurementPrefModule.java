/*
 * Keeps the user's chosen unit for each measurement dimension in the "measurement" section of the
 * shared XML config, and applies those units to the measurement system inherited as
 * m_objMeasureSystem. On construction it takes the XML config manager from the environment, wraps
 * the section in a CBaseConfigManager, and copies each stored unit into the measurement system.
 * save() runs the other way: it copies every dimension's current unit into the section under the
 * dimension key, then writes the whole config file. As a module it offers a tab component view and
 * a menu view, but no button view.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.ISectionConfigListener;
import com.cytenor.config.ISectionConfigMgr;
import com.cytenor.config.xml.CBaseConfigManager;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CContext;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasurementSystemManager;

import java.util.Iterator;

public class CUserMeasurementPrefModule extends CMeasurementSystemManager
    implements IModule, IComponentEmbedable, ISectionConfigMgr {
    /**
     * Identifier returned by getModuleID.
     */
    public final static String MODULE_ID = "user_module";
    /**
     * Section holding one entry per dimension key, whose value is that dimension's unit key.
     */
    public final static String MODULE_CONFIG_SECTION = "measurement";
    
    
    private final static Debug debug = Debug.getDebug(CUserMeasurementPrefModule.class);
    
    
    private CXMLConfigManager m_objXMLConfigManager;
    private CBaseConfigManager m_objBaseConfigManager; 
    
    private CEnvironment m_objEnvironment;



    /**
     * Config access is built at once, so the environment must already hold its XML config manager.
     */
    public CUserMeasurementPrefModule(final CEnvironment objEnvironment) {
        super();
        m_objEnvironment = objEnvironment;
        
        initialize();
    }

    private void initialize() {
        try {
            m_objXMLConfigManager = m_objEnvironment.getXMLConfigManager();
            
            m_objBaseConfigManager = new CBaseConfigManager(
                m_objXMLConfigManager
                , MODULE_CONFIG_SECTION);
            
            loadDefaults();           
        } catch (EFailure e) {
            // A failure while opening the section is only printed, and the constructor still
            // returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Applies the units stored in the config to every dimension,
     * keeping the current unit where none is stored.
     */
    private void loadDefaults() {
        // For example, if the section stores "FahrenheitUnit" for the temperature key, that unit
        // replaces the current one; if no entry exists, getProperty hands back the current unit
        // and setUnit leaves it as it was.
        Iterator iter = m_objMeasureSystem.getAllDimensionsKeys().iterator();
        while (iter.hasNext()) {
            String strDimensionKey = (String) iter.next();
            String strUnitKey = m_objMeasureSystem.getUnit(strDimensionKey);
            String strUserDefUnit = getProperty(strDimensionKey, strUnitKey);
            m_objMeasureSystem.setUnit(strDimensionKey, strUserDefUnit);
        }
    }
    
    public String getModuleID() {
        return MODULE_ID;
    }    
    
    public IComponentView createComponentView(CEnvironment objEnvironment) {
        // The view gets this module so it can read and change its measurement system.
        return new CMeasurementSystemTabView(this, objEnvironment);
    }
    
    public IButtonView createButtonView(CEnvironment objEnvironment) {
        return null;
    }
    
    public IMenuView createMenuView(CEnvironment objEnvironment) {
        return new CUserMPModuleMenuView(this, objEnvironment);
    }
    
    /**
     * Units are copied into the in-memory section first, so the file written next holds the
     * current units and not the ones loaded at start.
     */
    public void save() throws EDBFailure {
        setValues();
        
        m_objXMLConfigManager.writeToFile();
    }
    
    public String getProperty(final String strKey) {
        return m_objBaseConfigManager.getProperty(strKey);
    }

    /**
     * Only null selects the default, so an empty stored value is returned unchanged.
     */
    public String getProperty(final String strKey, String strDefaultValue) {
        String strValue = getProperty(strKey);
        if (strValue == null) {
            strValue = strDefaultValue;
        }
        
        return strValue;
    }
    
    public void setProperty(final String strKey, String strValue) {
        m_objBaseConfigManager.setProperty(strKey, strValue);
    }
    
    /**
     * Changes only the in-memory section; nothing reaches disk until save writes the file.
     */
    private void setValues() {
        Iterator iter = m_objMeasureSystem.getAllDimensionsKeys().iterator();
        while (iter.hasNext()) {
            String strDimensionKey = (String) iter.next();
            String strUnitKey = m_objMeasureSystem.getUnit(strDimensionKey);
            setProperty(strDimensionKey, strUnitKey);
        }
    }

    public void reload() throws EFailure, EDBFailure {
        throw new RuntimeException("Not implemented functionality.");
    }

    public void addSectionConfigListener(ISectionConfigListener objListener) {
        throw new RuntimeException("Not implemented functionality.");
    }

    public void removeSectionConfigListener(ISectionConfigListener objListener) {
        throw new RuntimeException("Not implemented functionality.");
    }
    
    /**
     * Builds an environment by hand, sets the temperature dimension to "FahrenheitUnit" and saves,
     * so the config file then stores that unit for temperature.
     */
    public static void main(String[] args) {
        CEnvironment m_objEnvironment = new CEnvironment();
        
        CXMLConfigManager objXMLConfigManager = new CXMLConfigManager(
            "D:/build/helpman/conf/helpman.conf");
        m_objEnvironment.setXMLConfigManager(objXMLConfigManager);
        
        CContext objContext = new CContext();
        objContext.setProperty("root_path", "D:/build/helpman");
        m_objEnvironment.setContext(objContext);
        
        try {
            CUserMeasurementPrefModule objModule = new CUserMeasurementPrefModule(
                m_objEnvironment);
            CDimension objTemp = CDimension.TEMPERATURE;
            String strTempKey = objTemp.getKey();
            
            objModule.getMeasureSystem().setUnit(
                strTempKey, "FahrenheitUnit");
            
            objModule.save();
        } catch (EDBFailure e) {
            debug.failure("", e);
        }
    }
}
