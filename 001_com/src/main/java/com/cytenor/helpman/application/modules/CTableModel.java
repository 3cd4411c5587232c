/*
 * Backs a sorted Swing table with a list of row objects, each read as a CBaseResultObject through
 * the column model's ISortedColumn entries. The list passed in is kept and changed in place. The
 * constructor sorts it by the default column, setSorting reorders it with a column's comparator,
 * and the delete methods remove rows and send at most one DELETE event to the registered
 * listeners. init subscribes a locale listener to the resource module, and destroy removes it
 * again.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.multilang.CLocaleChangeEvent;
import com.cytenor.multilang.ILocaleManagerListener;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.common.IRefreshListener;
import com.cytenor.swing.sortedtable.ISortedColumn;
import com.cytenor.swing.sortedtable.ISortedColumnModel;
import com.cytenor.swing.sortedtable.ISortedTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**This class manages the table model for panels that are being created
 * dynamically as an image of the data structure. It adds, removes
 * and lists elements from the collection, supports sorting by
 * columns (ascending and descending), notifies the table in 
 * case of a data change.
 * Every panel needs to be unique in some way (a unique Integer an int all
 * column content, it needs to override equals and hashCode
 * methods, List.contains and List.indexOf methods return the right
 * position in the table.
 */
public class CTableModel implements ISortedTableModel, IRefreshListener 
{
    private static Debug debug =  Debug.getDebug(CTableModel.class);
    
    protected ArrayList m_arrViews;        // List of collection of the class that have been loaded
    /**
     * Listeners are called in registration order. The transient modifier keeps the Vector out of
     * serialization.
     */
    protected transient Vector m_vModelListeners = new Vector();
    protected ITranslator m_objTranslator;
    protected CEnvironment m_objEnvironment;

	private CFloatToString m_objConvertorToString; 
	private CUserMeasurementPrefModule m_objMeasureSystemModule;	
	private ISortedColumnModel m_objColumnModel;
	private ILocaleManagerListener m_objListener = null;
	/**
	 * Stays -1 until a sort with a non-null comparator has been applied. m_bSortingOrder true
	 * means descending.
	 */
	private int m_nSortingColumn = -1;
	private boolean m_bSortingOrder = false;
	
    public CTableModel(
        ArrayList arrViews, 
        ISortedColumnModel objColumnModel,
        CEnvironment objEnvironment)
    {
        super();
        m_arrViews = arrViews;
        m_objColumnModel = objColumnModel;
        
        m_objEnvironment = objEnvironment;
        
        init();
        
        // Sorts the caller's list ascending by the default column. No listener is registered yet,
        // so the event fired here reaches no one.
        setSorting(m_objColumnModel.getDefaultSortingColumn(), false);
    }
    
    protected void init()
    {
    	CTranslationModule objTranslModule = 
    		(CTranslationModule)m_objEnvironment.getModule("resource_module");
        m_objTranslator = objTranslModule.getTranslator();
        
        // Rebuilds the number converter for the new locale on each locale change. The listener
        // stays registered until destroy is called.
        m_objListener = new ILocaleManagerListener() 
        {
            public void localeChanged(CLocaleChangeEvent objEvent)
            {
            	m_objConvertorToString = new CFloatToString(objEvent.getLocale());	
            }
        };
        objTranslModule.addLocaleManagerListener(m_objListener);
           	
        m_objConvertorToString = new CFloatToString(objTranslModule.getLocale());
        
	    m_objMeasureSystemModule = 
	        (CUserMeasurementPrefModule)m_objEnvironment.getModule("user_module");
    }

    /**
     * Must be called when the model is discarded. Otherwise the translation module keeps a
     * reference to this model through the listener.
     */
    protected void destroy()
    {
    	CTranslationModule objTranslModule = 
    		(CTranslationModule)m_objEnvironment.getModule("resource_module");
        m_objTranslator = objTranslModule.getTranslator();
        
        objTranslModule.removeLocaleManagerListener(m_objListener);
    }    
    
    /**
     * Neither addElement nor removeElement fires an event, so callers must notify the table
     * themselves, for example through notifyRefresh.
     */
    public void addElement(Object objEntity)
    {
        m_arrViews.add(objEntity);
    }

    public void removeElement(Object objEntity)
    {
        m_arrViews.remove(objEntity);
    }
    
    public void addTableModelListener(TableModelListener objListener)
    {
        debug.trace(objListener+"");
        m_vModelListeners.addElement(objListener);
    }

    public void removeTableModelListener(TableModelListener objListener)
    {
        debug.trace(objListener+"");
        m_vModelListeners.removeElement(objListener);
    }
    
    public void fireTableModelChanged(TableModelEvent objEvent)
    {
        for (int i=0; i<m_vModelListeners.size(); i++) {
            TableModelListener objListener = (TableModelListener)m_vModelListeners.elementAt(i);
            objListener.tableChanged(objEvent);
        }
    } 

    public Class getColumnClass(int columnIndex) 
    {
        return Object.class;
    }    

    public int getColumnCount()
    {
        if (m_objColumnModel == null)
        {
            return 0;
        }
        return m_objColumnModel.getSortedColumns().length;
    }

    public String getColumnName(int columnIndex)
    {
        ISortedColumn[] arrColumns = m_objColumnModel.getSortedColumns(); 
        
        ISortedColumn objColumn = arrColumns[columnIndex];
        // Wrapping the name in html tags makes the Swing header render it as HTML.
        return "<html>"+objColumn.getColumnName()+"</html>";
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
        return false;
    }

    public int getRowCount()
    {
        return m_arrViews.size();
    }

    /**
     * Returns the whole row object, or null past the end. A negative index still throws.
     */
    public Object getValueAt(int rowIndex)    
    {
        if (rowIndex >= m_arrViews.size())
        {
            return null;
        }
        
        return m_arrViews.get(rowIndex);
    }    

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        ISortedColumn[] arrColumns = m_objColumnModel.getSortedColumns();
        
        if (rowIndex >= m_arrViews.size())
        {
            return null;
        }        
        
        if (columnIndex >= arrColumns.length)
        {
            return null;
        }
        
        ISortedColumn objColumn = arrColumns[columnIndex];
        // The cast requires every row to be a CBaseResultObject. Any other row type throws
        // ClassCastException here.
        CBaseResultObject objBaseResultObjec = (CBaseResultObject) m_arrViews.get(rowIndex);

        return objColumn.getColumnValue(objBaseResultObjec);        
    }    

    /**
     * Only traces the value and changes nothing, because isCellEditable returns false for every
     * cell.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
    {
        debug.trace(aValue.toString());
    }

    /**Deletes the list of elements from the list of records loaded in
     * memory. The table is notified of the changes.
     * @param arrDeletedItems - list of user objects that are to be deleted
     */
    public void delete(ArrayList arrDeletedItems)
    {
        // Row positions are taken before removal, and the event spans the lowest to the highest of
        // them. For example, items at rows 2 and 5 give one DELETE event for rows 2 to 5. An empty
        // list leaves nMax below nMin, so nothing is removed and no event fires.
        int nMax = Integer.MIN_VALUE;
        int nMin = Integer.MAX_VALUE;
        
        for (int i = 0; i < arrDeletedItems.size(); i++)
        {
            int nRow = m_arrViews.indexOf(arrDeletedItems.get(i));
            nMax = Math.max(nMax, nRow);
            nMin = Math.min(nMin, nRow);
        }
        
        if (nMax >= nMin)
        {
            // removeAll drops every element equal to any listed item, duplicates included.
            m_arrViews.removeAll(arrDeletedItems);
            TableModelEvent objEven = 
                new TableModelEvent(
                    this,
                    nMin,
                    nMax,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.DELETE);
            
            fireTableModelChanged(objEven);
        }
    }

    /**Deletes elements from the list of records loaded. The table is notified of the changes.
     * @param objItem - user objects that has to be deleted
     */    
    public void delete(Object objItem)
    {
        // The index must be read before removal. remove drops only the first equal element, and
        // the event fires only if one was found.
        int nRow = m_arrViews.indexOf(objItem);
        boolean bResult = m_arrViews.remove(objItem);
        
        if (bResult)
        {
            TableModelEvent objEven = 
                new TableModelEvent(
                    this,
                    nRow,
                    nRow,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.DELETE);
            
            fireTableModelChanged(objEven);            
        }
    }
    
    public void deleteRows(int[] arrRows)
    {
        int nMax = Integer.MIN_VALUE;
        int nMin = Integer.MAX_VALUE;
        
        // remove from the highest index down so earlier removals don't shift later rows
        int[] arrSortedRows = (int[]) arrRows.clone();
        // Sorting a clone leaves the caller's array in its order. Duplicate indices each remove a
        // row: [3, 3] removes row 3 and then the row that had moved into position 3. An index
        // outside the list throws IndexOutOfBoundsException, and an empty array fires no event.
        Arrays.sort(arrSortedRows);
        for (int i = arrSortedRows.length - 1; i >= 0; i--)
        {
            int nRow = arrSortedRows[i];

            m_arrViews.remove(nRow);
            nMax = Math.max(nMax, nRow);
            nMin = Math.min(nMin, nRow);
        }

        if (nMax >= nMin)
        {
            TableModelEvent objEven = 
                new TableModelEvent(
                    this,
                    nMin,
                    nMax,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.DELETE);
            
            fireTableModelChanged(objEven);            
        }
    }    

	public int getSortingColumn()
	{
		return m_nSortingColumn;
	}

	public boolean getSortingOrder()
	{
		return m_bSortingOrder;
	}
	
	/**
	 * @param nColumn - index of the column that has to be sorted.
	 * @param bOrder - true if descendent order otherwise false (ascendent order).
	 */
	public void setSorting(int nColumn, boolean bOrder)
	{
	    // A column index past the end returns without sorting or firing. With a null comparator
	    // the list keeps its order and the stored sort state is unchanged, but listeners still get
	    // a full refresh event.
	    ISortedColumn[] arrColumns = m_objColumnModel.getSortedColumns();
	    
	    if (nColumn >= arrColumns.length)
	    {
	        return;
	    }
	    
	    ISortedColumn objColumn = arrColumns[nColumn];
	    Comparator objCmp = objColumn.getColumnComparator();
	    if (objCmp != null)
	    {
	        if (bOrder)
	        {
			    // descendent
                final Comparator objFCmp = objCmp;
                
	            // Descending order negates the column comparator's result, so equal rows keep
	            // their relative order as in an ascending sort.
	            objCmp = new Comparator()
	            {
	                public int compare(Object o1, Object o2)
	                {
	                    return - objFCmp.compare(o1, o2);
	                }
	            };
	        }
	        
	        // Collections.sort reorders the shared list in place, which changes the row indices
	        // the table sees. The event below makes it redraw every row.
	        Collections.sort(m_arrViews, objCmp);
	        
		    m_nSortingColumn = nColumn;
			m_bSortingOrder = bOrder;	    
	    }

        fireTableModelChanged(
        	new TableModelEvent(this));
	}

	public void toggleSortingColumn(int nColumn)
	{
		// A new column starts ascending and the current column flips. For example, with column 2
		// sorted ascending, toggle(2) gives descending and toggle(3) gives column 3 ascending.
		if (getSortingColumn() != nColumn)
		{
			setSorting(nColumn, false);
		}
		else
		{
			setSorting(nColumn, !getSortingOrder());
		}
	}

	/**
	 * Lets outside code force a full redraw, for example after addElement or removeElement.
	 */
	public void notifyRefresh() 
	{
		TableModelEvent objEvent =
			new TableModelEvent(this);
		
		fireTableModelChanged(objEvent);
	}	
}
