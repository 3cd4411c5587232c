/*
 * Shows the items chosen in the parent unit-selection view as a table, or a red localized
 * "empty_selection" label when there are none. The panel registers itself as a listener on the
 * parent view during construction. Each selectionAcquire call rebuilds the table model from the
 * parent's getSelectedItems and puts either the table's scroll pane or the label in the
 * BorderLayout CENTER slot. It then revalidates and repaints the panel.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IBaseView;
import com.cytenor.helpman.application.common.ISelectionActionListener;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class CSelectedProductsView extends JPanel
                                   implements IBaseView,
                                              ISelectionActionListener
                                              {

	/**
	 * Source of the table rows: initializeTable builds every table model from this view's
	 * getSelectedItems, and this panel is registered with it as a listener.
	 */
	private CUnitSelectionView m_objParentView;
	private CEnvironment m_objEnvironment;
	private ITranslator m_objTranslator;
	private CTableModel m_objTableModel;
	private JTable m_objTable;
	private JLabel m_objLabel;
	private JScrollPane m_objTableScroll;

	public CSelectedProductsView(CUnitSelectionView objParentView, CEnvironment objEnvironment) {

	  m_objParentView = objParentView;
	  m_objEnvironment = objEnvironment;
	  initialize();

	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * Wraps this panel in a new scroll pane on each call, so repeated calls give distinct wrappers
	 * around the same panel.
	 */
	public Component getComponent() {
		return new JScrollPane(this);
	}

	/**
	 * acquire the list of selected items
	 * @param arrItems the list of selected items
	 */
	public void selectionAcquire(ArrayList arrItems) {
		// The model is rebuilt from the parent view's current getSelectedItems; when that yields
		// zero rows the label is shown instead of the table.
		initializeTable();

		if(m_objTableModel.getRowCount() == 0 ) {
			actionReset();
		}else{
			remove(m_objLabel);
			add(m_objTableScroll, BorderLayout.CENTER);
			repaintView();
		}
	}

	/**
	 * reset method
	 */
	public void actionReset() {
		// Container.remove ignores a component that is not a child, so this works whether or not
		// the table is currently shown.
		remove(m_objTableScroll);
		add(m_objLabel, BorderLayout.CENTER);
		repaintView();
	}

	private void initialize() {

		m_objParentView.addListener(this);

		CTranslationModule objTranslModule =
			(CTranslationModule) m_objEnvironment.getModule("resource_module");
		m_objTranslator = objTranslModule.getTranslator();
	  setLayout(new BorderLayout());

	  String strLabel = "empty_selection";

	  m_objLabel = new JLabel(m_objTranslator.translate(strLabel));
	  m_objLabel.setForeground(Color.RED);
	  new CLocalizedLabelDelegate(m_objLabel,
				  									objTranslModule,
				  									strLabel);

	  // create the table and its scroll pane
	  m_objTable = new JTable();
	  // The scroll pane must exist before initializeTable runs, which only sets a new model on the
	  // table it wraps.
	  m_objTableScroll = new JScrollPane(m_objTable);

	  this.initializeTable();

	  if(m_objTableModel.getRowCount() == 0 ) {
		actionReset();
	  }else{
		remove(m_objLabel);
		add(m_objTableScroll, BorderLayout.CENTER);
		repaintView();
	  }


	}

	private void initializeTable() {

	  // create table structure.
	  // it must be same in Table model!!!
	  String arrHeaders[] = {
		"product_type",
		"product_capacity",
		"product_capacty_factor",
		"product_air_velocity",
		"product_surface",
		"product_number_fans",
		"product_throw_distance",
		"product_price"
	  };

	  // create table model
	  m_objTableModel =
		new CTableModel(m_objParentView.getSelectedItems(), null, m_objEnvironment);

	  // set table model
	  m_objTable.setModel(m_objTableModel);

	}

	private void repaintView(){
	  m_objTable.invalidate();
	  // Invalidates the table and revalidates this panel so the swapped CENTER component is laid
	  // out again before repainting.
	  revalidate();
	  repaint();
	}
}
