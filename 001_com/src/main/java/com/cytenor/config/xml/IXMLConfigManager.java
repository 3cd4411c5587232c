package com.cytenor.config.xml;

import com.cytenor.common.EDBFailure;
import com.cytenor.config.IConfigManager;

import java.util.Collection;

import org.w3c.dom.Node;

/**
 * The public interface of the xml configuration manager.
 */
public interface IXMLConfigManager extends IConfigManager {

    /**
     * Writes the changed xml tree to a configuration file
     */
    void writeToFile() throws EDBFailure;
    /**
     * Searches for an element with a specified name.
     * Search begins from the root element.
     * @param strElement
     * @return
     */
    Node findElement(final String strElement);
    /**
     * Searces for an element with a specified name.
     * Search begins from a currect position of a tree.
     * @param objNode
     * @param strElement
     * @return
     */
    Node findElement(final Node objNode, final String strElement);
    /**
     * Prints to stdout the content of an xml tree.
     * @param strPrefix
     * @param objNode
     */
    void printTree(final String strPrefix, final Node objNode);
    /**
     * Returns a string representation of a node.
     * @param objNode
     * @return
     */
    String node2String(final Node objNode);

    /**
     * Find all children elements with a specified name
     */
    Collection findAllChildrenElements(final Node objNode, final String strElement);

    /**
     * Searches for the first child nodes of all children elements with a specified name
     */
    Collection findAllChildrenNodes(final Node objNode, final String strElement);

    /**
     * Prints to stdout a xml tree.
     */
    void showDocument(final Node objNode, final String strIndent);

}
