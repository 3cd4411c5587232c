package com.cytenor.helpman.application.modules;

import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.valid.EInvalidParameters;
import com.cytenor.helpman.application.common.IBaseView;
import com.cytenor.helpman.application.common.IDialogListener;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Представление для отображения ошибок, полученных в настройках некоторого оборудования
 */
public class CErrorsView extends JPanel implements IBaseView {
	/**
	 * Kept for the view but never read by the methods shown here.
	 */
	private EInvalidParameters m_objInvalidParameters;
	private IDialogListener m_objListener;

	/**
	 * @param objInvalidParameters - Объект содержащий в себе все ошибки
	 * @param objListener - Слушатель диалога
	 */
	public CErrorsView(EInvalidParameters objInvalidParameters, IDialogListener objListener) {
		// The constructor stores both arguments before initialize builds the panel, so initialize
		// can read them if it ever needs to.
		m_objInvalidParameters = objInvalidParameters;
		m_objListener = objListener;
		initialize();
	}

	/**
	 * Возвращает компоненто, содержащий в себе все компоненты представления.
	 * 
	 * @return - Компонент view.
	 */
	public Component getComponent() {
		// Wraps the panel in a new scroll pane on every call, so callers should add the returned
		// component once.
		return new JScrollPane(this);
	}


	/**
	 * Производит создание и расположение компонентов в данном представлении
	 */
	private void initialize() {
		setLayout(new GridBagLayout());
		// The label spans the remaining width (w=rem) and fills horizontally (f=h).
		add(new JLabel("Errorsssssssss"), new CGBOptions("f=h w=rem"));
	}
}
