package com.cytenor.swing.localize;

import com.cytenor.multilang.ILocaleManager;
import com.cytenor.swing.common.IRefreshListener;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Delegate class for JTable element localization. We assume that table text will be refreshed by updating whole table, not by re-translating static strings.
 * In other words, we will just trigger table model update.
 * 
 */
public class CLocalizedTableDelegate extends CLocalizedDelegate {
	/**
	 * Locale changes ask the table model to reload instead of translating a key; the empty key
	 * only satisfies the base class.
	 */
	private JTable m_objTable;

	public CLocalizedTableDelegate(JTable objTable, ILocaleManager objLocaleManager) {
		super(objLocaleManager, "");
		setTable(objTable);
	}

	protected void updateText() {
		if (m_objTable == null) {
			return;
		}

		TableModel objModel = m_objTable.getModel();

		// Check if this model is notification listener
		if (objModel instanceof IRefreshListener) {
			IRefreshListener objListener = (IRefreshListener)objModel;
			objListener.notifyRefresh();

			// The header keeps the names its columns were built with; give it the current ones.
			TableColumnModel objColumns = m_objTable.getColumnModel();
			for (int i = 0; i < objColumns.getColumnCount(); i++) {
				TableColumn objColumn = objColumns.getColumn(i);
				objColumn.setHeaderValue(objModel.getColumnName(objColumn.getModelIndex()));
			}
			m_objTable.getTableHeader().repaint();
		}
	}

	/* GET / SET */

	public JTable getTable() {
		return m_objTable;
	}
	public void setTable(JTable table) {
		// Remove old listener
		if (m_objTable != null) {
			m_objTable.removeAncestorListener(this);
		}

		m_objTable = table;

		// Subscribe for messages
		if (m_objTable != null) {
			m_objTable.addAncestorListener(this);
			updateText();
		}
	}
}
