/*
 * Adds index-based editing methods to Swing's ListModel so views such as CListEditView can insert,
 * remove, move and replace elements without depending on a concrete model class.
 */
package com.cytenor.common.ui;

import java.util.Collection;

import javax.swing.ListModel;

public interface IListModel
extends ListModel
{

    public void add(int nPosition, Object objElement);
    
    
    public void addElement (Object objElement);

    
    public void addAll(Collection colElements);
    
    
    public int size();
    
    
    public void clear();
    
    
    public Object get(int nIndex);
      
   
    public int indexOf(Object objElement);
    
    
    public Object remove(int nIndex);
    
    
    public Object set(int nIndex, Object objElement);
    
}
