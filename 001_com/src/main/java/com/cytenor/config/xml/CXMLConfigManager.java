package com.cytenor.config.xml;

import com.cytenor.common.CResourceLoader;
import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Provides the methods for working with configuration data. Works only with parameters set in a xml-file.
 */
public class CXMLConfigManager implements IXMLConfigManager {
    private static Debug debug = Debug.getDebug(CXMLConfigManager.class);
    /**
     * The name of a standart configuration file.
     */
    public static final String CONFIG_FILE_NAME = "/conf/application.conf";
    private static CXMLConfigManager m_objConfigManager = null;
    /**
     * The unique name of a configuration file.
     */
    private String m_strConfigFileName;
    /**
     * A xml-tree for managing a configuration data.
     */
    private Document m_objDocument = null;
    //=============================================================================
    public CXMLConfigManager() {
        this(CONFIG_FILE_NAME);
    }
    //=============================================================================
    public CXMLConfigManager(final String strConfigFileName) {
        m_strConfigFileName = strConfigFileName;
    }
    //=============================================================================
    /**
     * Returns a singleton instance of a manager.
     * @return
     */
    public static CXMLConfigManager getInstance() {
        return (CXMLConfigManager) CSingletonManager.getSingletonInstance(CXMLConfigManager.class);
    }
    //=============================================================================
    private Document getDocument() {
        // Not synchronized; concurrent first calls can each parse the file. A failed load leaves
        // it null, so the next call tries again.
        if (m_objDocument == null) {
            m_objDocument = createDocument();
        }
        return m_objDocument;
    }
    //=============================================================================
    /**
     * Loads an xml-file into a manager.
     * @return an instance of a tree, representing a configuration data.
     */
    private Document createDocument() {
        Document objDocument = null;
        DocumentBuilderFactory objFactory = null;
        DocumentBuilder objBuilder = null;
        try {
            objFactory = DocumentBuilderFactory.newInstance();
            objBuilder = objFactory.newDocumentBuilder();
            // The name is resolved through the resource loader, not the file system, so it can
            // also point inside the classpath.
            final InputStream objIS = CResourceLoader.getInstance().getResourceAsStream(m_strConfigFileName);
            objDocument = objBuilder.parse(objIS);
            objIS.close();

            // Prints every element name to stdout on each load.
            showDocument(objDocument.getDocumentElement(), "");
        } catch (FactoryConfigurationError e) {
            debug.impossible("Cannot get a DocumentBuilderFactory instance.", e);
        } catch (ParserConfigurationException e) {
            debug.impossible("Cannot get a DocumentBuilder instance.", e);
        } catch (SAXException e) {
            debug.failure("Cannot load a configuration data.", e);
        } catch (IOException e) {
            debug.failure("Cannot load a configuration data.", e);
        }
        // Null when loading failed; errors are logged, not thrown.
        return objDocument;
    }
    //=============================================================================
    /**
     * Writes a changed configuration data back to a xml-file.
     * @throws EDBFailure Thrown when fails to write a data into a file.
     */
    public void writeToFile() throws EDBFailure{
        writeToFile(getDocument(), m_strConfigFileName);
    }
    //=============================================================================
    /**
     * Writes a specified xml-tree into a specified file.
     * @param objDocument A xml-tree to be written into a file.
     * @param strFileName An unique name of a file, to which a xml-tree is written.
     * @throws EDBFailure Thrown when fails to write a data into a file.
     */
    synchronized private void writeToFile(final Document objDocument, final String strFileName) throws EDBFailure {
        final DOMSource objDomSource = new DOMSource(objDocument);
        try {
            // Writing works only when the resource resolves to a file URL, since the path is taken
            // from that URL.
            final URL objFileUrl = CResourceLoader.getInstance().getResource(strFileName);
            final String strFileUrl = objFileUrl.toString();
            debug.assertTrue(strFileUrl.startsWith("file:/"), "The specified file is not accsesible for write. File url = " + strFileUrl);
            // The file the URL names, with escapes such as %20 decoded, on any platform.
            final File objFile = new File(objFileUrl.toURI());
            final PrintWriter objPrintWriter = new PrintWriter(new BufferedWriter(new FileWriter(objFile)));
            final StreamResult objStreamResult = new StreamResult(objPrintWriter);
            final javax.xml.transform.TransformerFactory tf = javax.xml.transform.TransformerFactory.newInstance();
            final javax.xml.transform.Transformer transformer = tf.newTransformer();
            // Uses the default transformer; the document's own whitespace nodes give the file its
            // layout.
            transformer.transform(objDomSource, objStreamResult);
            objPrintWriter.close();
        } catch (URISyntaxException e) {
            throw new EDBFailure("Cannot save a configuration data.", e);
        } catch (TransformerConfigurationException e) {
            throw new EDBFailure("Cannot save a configuration data.", e);
        } catch (IOException e) {
            throw new EDBFailure("Cannot load a configuration data.", e);
        } catch (TransformerFactoryConfigurationError e) {
            throw new EDBFailure("Cannot load a configuration data.", e);
        } catch (TransformerException e) {
            throw new EDBFailure("Cannot load a configuration data.", e);
        }

    }
    //=============================================================================
    /**
     * Finds a element with the specified name in a xml-tree.
     * @param strElement Name of a searched element.
     * @return The element which name is equal to a specified name.
     */
    public Node findElement(final String strElement) {
        return findElement(getDocument().getDocumentElement(), strElement);
    }
    //=============================================================================
    /**
     * Finds a element with the specified name in a xml-tree.
     * @param strElement Name of a searched element.
     * @return The element which name is equal to a specified name.
     */
    synchronized public Node findElement(final Node objNode, final String strElement) {
        // Depth-first: descendants are searched before the node itself, so a nested element with
        // the name wins over its ancestor.
        Node objResult = null;
        final NodeList objNodeList = objNode.getChildNodes();
        for (int i = 0; i < objNodeList.getLength(); i++) {
            objResult  = findElement(objNodeList.item(i), strElement);
            if(objResult  != null){
                break;
            }
        }
        if(objResult  == null &&
           objNode.getNodeType() == Node.ELEMENT_NODE &&
           objNode.getNodeName().equals(strElement)){
            // Returns the first child of the matching element, usually its text node, not the
            // element. A match with no children gives null and the search goes on as if unmatched.
            objResult  = objNode.getFirstChild();
        }
        return objResult;
    }
    //=============================================================================
    /**
     * Prints a xml-tree to stdout.
     * @param strPrefix
     * @param objNode
     */
    public void printTree(final String strPrefix, final Node objNode){
        System.out.println(strPrefix + node2String(objNode));
        final String strSubnodesPrefix = strPrefix + "  ";

        final NodeList objNodeList = objNode.getChildNodes();
        for (int i = 0; i < objNodeList.getLength(); i++) {
            final Node objChild  = objNodeList.item(i);
            printTree(strSubnodesPrefix, objChild);
        }
    }
    //=============================================================================
    /**
     * Converts an xml-tree's node to a an easy-to-read string.
     * @param objNode
     * @return
     */
    public String node2String(final Node objNode){
        return "Node Name=" + objNode.getNodeName() + " Type=" + objNode.getNodeType() + " Value=" + objNode.getNodeValue();
    }
    //=============================================================================
    /**
     * Searches for the all elements which name equals to the specified one.
     * @param objNode
     * @param strElement
     * @return
     */
    synchronized public Collection findAllChildrenElements(final Node objNode, final String strElement) {
        // Only direct children are checked, unlike findElement.
        final ArrayList arrElements = new ArrayList();
        final NodeList objNodeList = objNode.getChildNodes();
        final int nSize = objNodeList.getLength();
        for (int i = 0; i < nSize; i++) {
            final Node objChild  = objNodeList.item(i);
            if(objChild.getNodeType() == Node.ELEMENT_NODE &&
                objChild.getNodeName().equals(strElement)){
                arrElements.add(objChild);
            }
        }
        return arrElements;
    }
    //=============================================================================
    /**
     * Searches for the first child nodes of all children elements with the specified name.
     * @param objNode
     * @param strElement
     * @return
     */
    synchronized public Collection findAllChildrenNodes(final Node objNode, final String strElement) {
        final ArrayList arrElements = new ArrayList();
        final NodeList objNodeList = objNode.getChildNodes();
        final int nSize = objNodeList.getLength();
        for (int i = 0; i < nSize; i++) {
            final Node objChild  = objNodeList.item(i);
            if(objChild.getNodeType() == Node.ELEMENT_NODE &&
                objChild.getNodeName().equals(strElement)){
                // Empty matching elements contribute null entries to the result.
                arrElements.add(objChild.getFirstChild());
            }
        }
        return arrElements;
    }
    //=============================================================================
    synchronized public void showDocument(final Node objNode, final String strIndent) {
        final String strPrefix = "-" + strIndent;

        final NodeList objNodeList = objNode.getChildNodes();
        for (int i = 0; i < objNodeList.getLength(); i++) {
            showDocument(objNodeList.item(i), strPrefix);
        }
        if(objNode.getNodeType() == Node.ELEMENT_NODE){
            System.out.println(strPrefix + objNode.getNodeName());
        }
    }
    //=============================================================================
    /* (non-Javadoc)
     * @see com.cytenor.config.IConfigManager#getConfigResourceUrl()
     */
    public String getConfigResourceUrl() {
        return m_strConfigFileName;
    }
}
