package com.cytenor.common.ui;

import com.cytenor.common.Debug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * class CListEditView
 * 
 */
public class CListEditView extends JPanel 
{
	/**
	 * Domain specific debug handler
	 * 
	 */
	private static Debug debug = Debug.getDebug(CListEditView.m_clsListEditView == null ? (CListEditView.m_clsListEditView = loadClass("com.cytenor.common.ui.CListEditView")) : CListEditView.m_clsListEditView);
	
	/**
	 * Option bits; combine with |, for example ADD_BUTTON | DEL_BUTTON = 0x03 shows only Add and
	 * Del.
	 */
	public final static int ADD_BUTTON = 0x01;
	
	
	public final static int DEL_BUTTON = 0x02;
	
	
	public final static int EDIT_BUTTON = 0x04;
	
	
	public final static int UPDOWN_PANEL = 0x08;
	private int m_nOptions;
	private JList m_objList = null; 
	private IListModel m_objListModel = null;
	private JButton m_objAddBtn = null;
	private JButton m_objEdtBtn = null;
	private JButton m_objDelBtn = null;
	private JButton m_objUpBtn = null;
	private JButton m_objDnBtn = null;
	
	
	/**
	 * constructor
	 *
	 */
	public CListEditView() 
	{
		this((ADD_BUTTON | DEL_BUTTON | EDIT_BUTTON | UPDOWN_PANEL));
	}
	
	
	/**
	 * constructor
	 * 
	 * @param objModel
	 */
	public CListEditView(IListModel objModel) 
	{
		this(objModel, (ADD_BUTTON | DEL_BUTTON | EDIT_BUTTON | UPDOWN_PANEL));
	}
	
	
	/**
	 * constructor
	 *
	 * @param nOptions
	 */
	public CListEditView(int nOptions) 
	{
		this(new CDefaultListModel(), nOptions);
	}
	
	
	/**
	 * constructor
	 * 
	 * @param objModel
	 * @param nOptions
	 */
	public CListEditView(IListModel objModel, int nOptions)
	{
		super(new GridBagLayout());
		
		m_objListModel = objModel;
		m_nOptions = nOptions;
		
		// create visual view components
		init();
	}
	
	
	/**
	 * All buttons are created even when their option bit is off, so the listener methods and
	 * updateButtonState never see null.
	 */
	private void init() 
	{
		// Create list component
		m_objList = new JList(m_objListModel);
	
		// Create add button
		m_objAddBtn = new JButton("Add");
	
		// Create delete button
		m_objDelBtn = new JButton("Del");
		
		// Create edit button
		m_objEdtBtn = new JButton("Edit");
		
		
		// Create up button
		m_objUpBtn = new JButton("Up");
		
		
		// Create down button
		m_objDnBtn = new JButton("Dn");
		
		
		// Initialize listeners
		initDefaultButtonListeners();
		
		
        // Create panel
        add(new JScrollPane(m_objList), new CGBOptions("x=1 y=1 wx=1 wy=1 f=b"));
        
		/*
		 * addButton
		 * editButton
		 * deleteButton
		 * 
		 * upButton (optional)
		 * downButton (optional) 
		 */
		// Create up / down panel etc.
		if ((m_nOptions & UPDOWN_PANEL) > 0)
		{
			// Stacks Up above Dn with 5 pixels between them, placed right of the list.
			JPanel objUpDownPanel = new JPanel(new GridLayout(2, 1, 0, 5));
			objUpDownPanel.add(m_objUpBtn);
			objUpDownPanel.add(m_objDnBtn);
			
			add(objUpDownPanel, new CGBOptions("x=2 y=1 a=c il=5"));
		}
		
		int nBtn = 0;
		JPanel objActionPanel = new JPanel(new GridLayout(1, 3, 5, 0));
		if ((m_nOptions & ADD_BUTTON) > 0)
		{
			objActionPanel.add(m_objAddBtn);
			nBtn++;
		}
		
		if ((m_nOptions & EDIT_BUTTON) > 0)
		{
			objActionPanel.add(m_objEdtBtn);
			nBtn++;
		}
		
		if ((m_nOptions & DEL_BUTTON) > 0)
		{
			objActionPanel.add(m_objDelBtn);
			nBtn++;
		}
		
		// Resizes the grid to the buttons actually shown, for example two buttons give a 1x2 grid;
		// if none are shown, nBtn is 0.
		objActionPanel.setLayout(new GridLayout(1, nBtn, 5, 0));
		add(objActionPanel, new CGBOptions("x=1 y=2 a=c it=5"));
		
		
		// Sets the initial enabled state, which has no selection, before any selection event
		// arrives.
		updateButtonState();
	}
	
	
	/**
	 * Enablement rules: Del needs any selection, Edit needs exactly one contiguous row, and
	 * Up/Down need one row with a neighbour in that direction, for example 3 rows with row 2
	 * selected gives Up on and Down off.
	 */
	private void updateButtonState() 
	{
		ListSelectionModel objSel = m_objList.getSelectionModel();
		
		// add button is always enabled
		m_objAddBtn.setEnabled(true);
		
		// delete button
		boolean bEmpty = objSel.isSelectionEmpty();
		m_objDelBtn.setEnabled(!bEmpty);
		
		// edit button is enabled, when there is only one row selected
		int nMin = objSel.getMinSelectionIndex();
		int nMax = objSel.getMaxSelectionIndex();
		// The minimum equal to the maximum means exactly one row is selected.
		boolean bSingle = !bEmpty && (nMin == nMax);
		m_objEdtBtn.setEnabled(bSingle);
		
		// get data size
		int nCnt = m_objList.getModel().getSize();

		// up / down is enabled, when single selection and there is up / down at least
		m_objUpBtn.setEnabled(bSingle && nMin > 0);
		m_objDnBtn.setEnabled(bSingle && nMax < (nCnt - 1));
	}
	
	/**
	 * Add and Edit get no default action here; callers attach listeners through addAddListener and
	 * addEditListener.
	 */
	private void initDefaultButtonListeners() 
	{
        m_objList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                selectionChanged();
            }
        });
        m_objDelBtn.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e)
            {
                actionDelete();
            }
        });
        
        m_objUpBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                actionUp();
            }
        });
        m_objDnBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                actionDown();
            }
        });
	}
	
	
	private void selectionChanged()
	{
		updateButtonState();
	}
	
	
	/**
	 * This method deletes selected value
	 *
	 */
	private void actionDelete() 
	{
		// Get array of selected rows.
		int [] arrSelection = m_objList.getSelectedIndices();
		if (arrSelection.length <= 0)
			// nothing is selected
			return;
		
		// Ask for confirmation before deleting the selected rows
		String strMessage = "Do you want to delete these rows?";
		int nResult = JOptionPane.showConfirmDialog(this, strMessage, "Warning", JOptionPane.YES_NO_OPTION);
		// Any answer but Yes, including closing the dialog, cancels the deletion.
		if (nResult != JOptionPane.YES_OPTION)
			return;
		
		// Delete all rows which is selected. ( delete backword )
		for (int i = arrSelection.length -1; i >= 0; i--)
			m_objListModel.remove(arrSelection[i]);
	}
	
	
	/**
	 * This method performs Up action
	 *
	 */
	private void actionUp()
	{
		// Get array of selected rows.
		int [] arrSelection = m_objList.getSelectedIndices();
		if (arrSelection.length == 0 )
			// nothing is selected
			return;

		// max number of selected rows => 1
		// => other user interfaces are disabled!
		{
			// The assertion only reports; execution continues with the first selected row.
			debug.assertTrue(arrSelection.length == 1, "Incorrect state. Multiple selection rows. The selexted rows are more than 1.");
		}

		// Remove current line
		Object objSelected = m_objListModel.remove (arrSelection [0]);
		
		// new row
		int nNewRow = arrSelection [0] - 1;
		
		// Insert line to previous position
		m_objListModel.add(nNewRow, objSelected);

		// select new row
		m_objList.setSelectedIndex(nNewRow);
	}

	
	/**
	 * This method performs Down action
	 *
	 */
	private void actionDown ()
	{
		// Get array of selected rows.
		int [] arrSelection = m_objList.getSelectedIndices ();
		if (arrSelection.length == 0 )
			return;

		// max number of selected rows => 1
		// => other user interfaces are disabled!
		{
			debug.assertTrue(arrSelection.length == 1, "Incorrect state. Multiple selection rows. The selexted rows are more than 1.");
		}
		
		// Remove current row
		Object objSelected = m_objListModel.remove (arrSelection [0]);

		// After removal the list is one shorter, so index+1 is still at most its size; Down is
		// enabled only when a next row exists.
		int nNewRow = arrSelection [0]+1;
		
		// Insert line to next position
		m_objListModel.add (nNewRow, objSelected);
		
		// select
		m_objList.setSelectedIndex(nNewRow);
	}
	
	
	/**
	 * This method sets list model 
	 * 
	 * @param objModel
	 */
	public void setModel(IListModel objModel)
	{
		// Replaces the model on both the JList and the field so edit actions and display stay on
		// the same data.
		m_objList.setModel(objModel);
		m_objListModel = objModel;
	}
	
	
	/**
	 * This method adds the listener
	 * 
	 * @param objListener
	 */
	public void addAddListener(ActionListener objListener)
	{
		m_objAddBtn.addActionListener(objListener);
	}
	
	
	/**
	 * This method removes the listener
	 * 
	 * @param objListener
	 */
	public void removeAddListener(ActionListener objListener)
	{
		m_objAddBtn.removeActionListener(objListener);
	}
	
	
	/**
	 * This method adds the listener
	 * 
	 * @param objListener
	 */
	public void addEditListener(ActionListener objListener)
	{
		m_objEdtBtn.addActionListener(objListener);
	}
	
	
	/**
	 * This method removes the listener
	 * 
	 * @param objListener
	 */
	public void removeEditListener(ActionListener objListener)
	{
		m_objEdtBtn.removeActionListener(objListener);
	}
	
	
	/**
	 * This method add the listener
	 *  
	 * @param objListener
	 */
	public void addDeleteListener(ActionListener objListener)
	{
		m_objDelBtn.addActionListener(objListener);
	}
	
	
	/**
	 * This method removes the listener
	 * @param objListener
	 */
	public void removeDeleteListener(ActionListener objListener)
	{
		m_objDelBtn.removeActionListener(objListener);
	}
	
	
	/**
	 * Gives callers direct access to the JList, for example to read the selection inside their
	 * Edit listener.
	 */
	public JList getListComponent()
	{
		return m_objList;
	}
	
	
	/**
	 * main
	 *  
	 * @param args
	 */
	public static void main (String args[])
	{
		CDefaultListModel objListModel = new CDefaultListModel();
		objListModel.addElement(new String("cabage"));
		objListModel.addElement(new String("orange"));
		objListModel.addElement(new String("kiwi"));
		
		CListEditView objView = new CListEditView(objListModel);
		
		JFrame objFrame = new JFrame();
		Container objContentPane = objFrame.getContentPane();
		objContentPane.setLayout(new BorderLayout());
		objContentPane.add(objView, BorderLayout.CENTER);
		
        objFrame.pack();
        objFrame.setVisible(true);
	}
	
	
	static Class m_clsListEditView; 
	static Class loadClass (String strName)
	{
		try
		{
			return Class.forName(strName);
		}
		catch (ClassNotFoundException eNotFound)
		{
			throw new NoClassDefFoundError(eNotFound.getMessage());
		}
	}
}
