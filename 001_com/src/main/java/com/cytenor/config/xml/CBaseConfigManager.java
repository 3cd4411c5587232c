/*
 * Presents one named section of an XML configuration document as string properties. Loading finds
 * the element with the section's name and anchors on it, and each property read or write then
 * searches below that anchor for an element named by the key and uses that element's first child
 * as its value. Saving writes the whole shared document through the XML manager, and both reload
 * and save then notify the registered listeners in the order they were added. Reload, save,
 * getProperty(key) and setProperty synchronize on this instance.
 */
package com.cytenor.config.xml;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.CSectionConfigEvent;
import com.cytenor.config.ISectionConfigListener;
import com.cytenor.config.ISectionConfigMgr;

import java.util.Iterator;
import java.util.Vector;

import org.apache.crimson.tree.ElementNode;
import org.apache.crimson.tree.TextNode;
import org.w3c.dom.Node;

public class CBaseConfigManager implements ISectionConfigMgr {
    private static Debug debug = Debug.getDebug(CBaseConfigManager.class);

    protected IXMLConfigManager m_objXMLConfigManager = null;
    protected Node m_objSynchNode = null;
    protected String m_strSectionName;
    protected Vector m_arrListeners;
    //=============================================================================
    public CBaseConfigManager(final String strSectionName) throws EFailure, EDBFailure {
        // Uses the registry's shared manager for the default configuration file, so every section
        // built this way edits one document.
        m_objXMLConfigManager = CXMLConfigManagerRegistry.getRegistryFactory().getConfigManager();
        m_strSectionName = strSectionName;
        // initialize must come after both fields are set, because loading reads them.
        initialize();
    }
    //=============================================================================
    public CBaseConfigManager(final IXMLConfigManager objXMLConfigManager, final String strSectionName) throws EFailure, EDBFailure {
        m_objXMLConfigManager = objXMLConfigManager;
        m_strSectionName = strSectionName;
        initialize();
    }
    //=============================================================================
    protected void initialize() throws EFailure, EDBFailure {
        // The listener list is created before loading, so a load failure makes the constructor
        // throw after the list exists.
        m_arrListeners = new Vector();
        loadConfigutation();
    }
    //=============================================================================
    protected void loadConfigutation() throws EFailure, EDBFailure {
        // CXMLConfigManager.findElement returns the first child of the matching element, not the
        // element itself, and returns null when no element has that name or the element is empty.
        m_objSynchNode = m_objXMLConfigManager.findElement(m_strSectionName);
        if(m_objSynchNode == null ||
           m_objSynchNode.getParentNode() == null){
            debug.failure("Invalid config file. This section hasn\'t got a parent node. Section name = " + m_strSectionName);
            throw new EDBFailure("Invalid config file. This section hasn\'t got a parent node. Section name = " + m_strSectionName);
        }
        // The parent of that first child is the section element, which serves as the anchor for
        // every later key lookup.
        m_objSynchNode = m_objSynchNode.getParentNode();
    }
    //=============================================================================
    synchronized public void reload() throws EFailure, EDBFailure {
        // Re-resolves the section in the document the XML manager already holds; CXMLConfigManager
        // parses its file once and caches the result, so this call does not reread the file.
        loadConfigutation();
        fireConfigurationChanged();
    }
    //=============================================================================
    synchronized public void save() throws EFailure, EDBFailure {
        // Writes the entire document, including unsaved changes made through other sections that
        // share the same manager.
        m_objXMLConfigManager.writeToFile();
        fireConfigurationChanged();
    }
    //=============================================================================
    synchronized public String getProperty(final String strKey){
        try{
            // The lookup returns the key element's first child, usually a text node, whose node
            // value is the property text; a key element with no children also yields null.
            final Node objNode = m_objXMLConfigManager.findElement(m_objSynchNode, strKey);
            debug.assertValid(objNode, "Incorrect key: " + strKey);
            if(objNode == null){
                return null;
            }
            final String strResult = objNode.getNodeValue();
            return strResult;
        }catch(final Exception e){
            debug.failure("", e);
            return null;
        }
    }
    //=============================================================================
    public String getProperty(final String strKey, final String strDefaultValue){
        String strValue = getProperty(strKey);
        if(strValue == null){
            strValue = strDefaultValue;
        }
        return strValue;
    }
    //=============================================================================
    synchronized public void setProperty(final String strKey, final String strValue){
        try{
            final Node objNode = m_objXMLConfigManager.findElement(m_objSynchNode, strKey);
            if(objNode == null){
                // A key element that has no children also comes back null and takes this branch.
                addNode(m_objSynchNode, "\t", strKey, strValue);
            }else{
                // Changes only the in-memory tree; nothing reaches the file until save is called.
                objNode.setNodeValue(strValue);
            }
        }catch(final Exception e){
            // Failures are logged and not thrown, so callers get no signal that the value was not
            // stored.
            debug.failure("Cannot set a property value. Property name = " + strKey, e);
        }
    }
    //=============================================================================
    private void addNode(final Node objParent, final String strPrefix, final String strKey, final String strValue){
        // Appends a tab, then key-element-value, then a newline and a tab, so an entry added with
        // the tab prefix lines up with its siblings in the written file.
        final Node objTextNode0 = new TextNode( strPrefix);
        final Node objElementNode = new ElementNode(strKey);
        final Node objTextNode1 = new TextNode( strValue);
        objElementNode.appendChild(objTextNode1);
        final Node objTextNode2 = new TextNode( "\n" + strPrefix );

        objParent.appendChild(objTextNode0);
        objParent.appendChild(objElementNode);
        objParent.appendChild(objTextNode2);
    }
    //=============================================================================
    public void addSectionConfigListener(ISectionConfigListener objListener) {
        debug.assertValid(objListener);
        if(objListener == null){
            return;
        }
        // The list is a Vector, so adding the same listener twice makes it notified twice, and
        // removal removes only one occurrence.
        m_arrListeners.add(objListener);
    }
    //=============================================================================
    public void removeSectionConfigListener(ISectionConfigListener objListener) {
        debug.assertValid(objListener);
        if(objListener == null){
            return;
        }
        m_arrListeners.remove(objListener);
    }
    //=============================================================================
    protected void fireConfigurationChanged() {
        // One event object, with this manager as its source, is shared by all listeners.
        final CSectionConfigEvent objEvent = new CSectionConfigEvent(this);
        // Listeners run on the caller's thread, inside the reload or save lock; an exception
        // thrown by a listener stops the remaining notifications and propagates, and a listener
        // that adds or removes a listener during the callback makes the Vector iterator throw.
        final Iterator iter = m_arrListeners.iterator();
        while (iter.hasNext()) {
            final ISectionConfigListener element = (ISectionConfigListener) iter.next();
            element.sectionConfigurationChanged(objEvent);
        }
    }
}
