package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.ISectionConfigListener;
import com.cytenor.config.ISectionConfigMgr;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;

import org.w3c.dom.Node;

/**
 * Module that keeps the client's contact data in the "clientinfo" section of the XML configuration
 * and exposes it through a menu view only.
 */
public class CClientInfoModule implements IModule, ISectionConfigMgr,
             IComponentEmbedable {

    private static final Debug debug = Debug.getDebug(CClientInfoModule.class);

    /**
     * The module ID.
     */
    public static final String MODULE_ID = "ClientInfo";

    /**
     * Identifies a section in the XML config file under which the data of
     * this module are stored.
     */
    public static final String MODULE_CONFIG_SECTION = "clientinfo";

    /**
     * String which represent the empty string.
     */
    private static final String EMPTY_STRING = "@empty";

    /**
     * The environment of the application.
     */
    private CEnvironment m_objEnvironment;

    /**
     * The config manager of the application.
     */
    private CXMLConfigManager m_objXMLConfigManager;

    /**
     * The node which holds the sections of all modules.
     */
    private Node m_objSectionNode;

    /**
     * An instance of the class CClientInfo which provides all information
     * about the client.
     */
    private CClientInfo m_objClientInfo;

    /**
     * @param objEnvironment an instance of the class CEnvironment
     */
    public CClientInfoModule(CEnvironment objEnvironment) {
        m_objEnvironment = objEnvironment;
        initialize();
    }


    /**
     * Initializes the module. Sets the section node and reads
     * the data from the config file into the member m_objClientInfo.
     */
    private void initialize() {
        m_objXMLConfigManager = m_objEnvironment.getXMLConfigManager();
        // Without a "clientinfo" element findElement returns null, and every field keeps its
        // default.
        m_objSectionNode = m_objXMLConfigManager.findElement(MODULE_CONFIG_SECTION);
        // The parent of the section element is kept, so property keys are looked up relative to
        // the node that holds all module sections.
        if (m_objSectionNode != null) {
            m_objSectionNode = m_objSectionNode.getParentNode();
        }
        m_objClientInfo = new CClientInfo();
        load();
    }


    /**
     * Reads the data from the config file into the member m_objClientInfo.
     */
    private void load() {
        // Each field defaults to "" when its key cannot be read, so CClientInfo never holds null
        // after loading.
        m_objClientInfo.m_strName = getProperty("name", "");
        m_objClientInfo.m_strAddressStreet = getProperty("street", "");
        m_objClientInfo.m_strAddressCity = getProperty("town", "");
        m_objClientInfo.m_strAddressPOBox = getProperty("pobox", "");
        m_objClientInfo.m_strAddressCode = getProperty("code", "");
        m_objClientInfo.m_strAddressCountry = getProperty("country", "");
        m_objClientInfo.m_strPhone = getProperty("phone", "");
        m_objClientInfo.m_strFax = getProperty("fax", "");
        m_objClientInfo.m_strEmail = getProperty("email", "");
    }


    /**
     * Returns the client's data.
     * @return an instance of the class CClientInfo which provides all
     * information about the client
     */
    public CClientInfo getClientInfo() {
        // Returns the live object, not a copy; changes made by callers are written out on the next
        // save.
        return m_objClientInfo;
    }


    /**
     * Writes the new data of the client into the config file.
     * @param objInfo an instance of the class CClientInfo which provides
     * all information about the client
     * @throws EFailure whenever some internal problem occurs
     */
    public void updateClientInfo(CClientInfo objInfo) throws EFailure {
        // The given object replaces the held one before saving, so a failed save still leaves the
        // new values in memory.
        m_objClientInfo = objInfo;
        save();
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#getModuleID
     */
    public String getModuleID() {
        return MODULE_ID;
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#addSectionConfigListener
     */
    public void addSectionConfigListener(ISectionConfigListener objListener) {
        throw new RuntimeException("Functionality not implemented.");
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#getProperty(String, String)
     */
    public String getProperty(String strKey, String strDefaultValue) {
        // A null from getProperty(String) means the lookup failed; the default replaces it, while
        // a stored "@empty" arrives here already as "".
        String strValue = getProperty(strKey);
        if (strValue == null) {
            strValue = strDefaultValue;
        }
        return strValue;
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#getProperty(String)
     */
    public String getProperty(String strKey) {
        try {
            Node objNode = m_objXMLConfigManager.findElement(
                                    m_objSectionNode, strKey);
            // A missing node is reported through the catch below, which logs it and returns null
            // instead of throwing.
            debug.assertValid(objNode, "Incorrect key.");
            String strResult = objNode.getNodeValue();
            //if the string for which we look is empty then return the empty
            //string
            if (EMPTY_STRING.equals(strResult)) {
                strResult = "";
            }
            return strResult;
        }
        catch (Exception e) {
            debug.failure("Node mising. The key is = " + strKey, e);
            return null;
        }
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#reload
     */
    public void reload() throws EFailure, EDBFailure {
        throw new RuntimeException("Functionality not implemented.");
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#removeSectionConfigListener
     */
    public void removeSectionConfigListener(ISectionConfigListener objListener) {
        throw new RuntimeException("Functionality not implemented.");
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#save
     */
    public void save() throws EFailure, EDBFailure {
        // Nine keys are written in turn; each setProperty logs and swallows its own failure, so a
        // bad key does not stop the others or the file write.
        setProperty("name", m_objClientInfo.m_strName);
        setProperty("street", m_objClientInfo.m_strAddressStreet);
        setProperty("town", m_objClientInfo.m_strAddressCity);
        setProperty("pobox", m_objClientInfo.m_strAddressPOBox);
        setProperty("code", m_objClientInfo.m_strAddressCode);
        setProperty("country", m_objClientInfo.m_strAddressCountry);
        setProperty("phone", m_objClientInfo.m_strPhone);
        setProperty("fax", m_objClientInfo.m_strFax);
        setProperty("email", m_objClientInfo.m_strEmail);
        // The file is written only after all nodes are updated, so each save produces a single
        // write.
        m_objXMLConfigManager.writeToFile();
    }


    /**
     * @see com.cytenor.config.ISectionConfigMgr#setProperty(String, String)
     */
    public void setProperty(String strKey, String strValue) {
        try {
            Node objNode = m_objXMLConfigManager.findElement(m_objSectionNode,
                                                             strKey);
            debug.assertValid(objNode, "Incorrect key.");
            // Both null and "" are stored as the placeholder, so reading back after saving yields
            // "" for either.
            if ((strValue != null) && !strValue.equals("")) {
                objNode.setNodeValue(strValue);
            }
            else {
                objNode.setNodeValue(EMPTY_STRING);
            }
        }
        catch (Exception e) {
            debug.failure("Cannot set a property value. Property name = "
                          + strKey, e);
        }
    }


    /**
     * @see com.cytenor.helpman.application.common.IModule#createButtonView
     */
    public IButtonView createButtonView(CEnvironment objEnvironment) {
        // no button views
        return null;
    }


    /**
     * @see com.cytenor.helpman.application.common.IModule#createComponentView
     */
    public IComponentView createComponentView(CEnvironment objEnvironment)
            throws EFailure, EDBFailure {
        return new CClientInfoView(this, objEnvironment);
    }


    /**
     * @see com.cytenor.helpman.application.common.IModule#createMenuView
     */
    public IMenuView createMenuView(CEnvironment objEnvironment) {
        return new CClientInfoMenuView(this, objEnvironment);
    }

}
