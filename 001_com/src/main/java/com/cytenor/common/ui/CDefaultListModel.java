/*
 * Extends Swing's DefaultListModel so it also satisfies IListModel, letting views work against
 * that interface. Every overridden method forwards to the superclass, so changes still fire the
 * usual list data events to attached lists. addAll appends a collection one element at a time.
 */
package com.cytenor.common.ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;

public class CDefaultListModel extends DefaultListModel 
implements IListModel
{

    /**
     * constructor
     *
     */
    public CDefaultListModel()
    {
        
    }
    
    
    /**
     * constructor
     * @param colElements
     */
    public CDefaultListModel(Collection colElements)
    {
        // Each element passes through addElement, so one interval-added event fires per element; a
        // null collection throws NullPointerException.
        addAll(colElements);
    }
    
    
    public void add(int nPosition, Object objElement)
    {
        super.add(nPosition, objElement);
    }

    
    
    public void addElement(Object objElement)
    {
        super.addElement(objElement);
    }


    /**
     * Appends in the collection's iteration order; an empty collection leaves the model unchanged.
     */
    public void addAll(Collection colElements)
    {
        Iterator iterValues = colElements.iterator();
        while(iterValues.hasNext() == true)
        {   
            addElement(iterValues.next());
        }
    }


    public int size()
    {
        return super.size();
    }
    
    
    public void clear()
    {
    	super.clear();	
    }
    
    
    public Object get(int nIndex)
    {
        return super.get(nIndex);
    }
    
    
    public int indexOf(Object objElement)
    {
        return super.indexOf(objElement);
    }
    
    
    public Object remove(int nIndex)
    {
        return super.remove(nIndex);
    }
    
    
    public Object set(int nIndex, Object objElement)
    {
        return super.set(nIndex, objElement);
    }
        
}
