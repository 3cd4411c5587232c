/*
 * Shows a Swing tab where the user picks one unit for each of six dimensions (temperature, power,
 * distance, size, weight, engine power) and can load a predefined measurement system into those
 * choices. The constructor stores the preference module and environment, then initialize calls
 * initComp to build the combos and buttons, preselects the module's current system through
 * setSelection, and lays out titled panels. Apply looks up the chosen system by ID and copies its
 * units into the six combos through setSelection. OK builds a new CMeasureSystem from the six
 * selections, passes it through CDimensionRelations, stores and saves it via the module, and fires
 * the OK event; a database failure shows a translated warning instead.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CDimensionRelations;
import com.cytenor.measurement.CDimentionRegistry;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CMeasurementSystemFactory;
import com.cytenor.measurement.CMeasurementUnit;
import com.cytenor.measurement.CUnitRegistry;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CMeasurementSystemTabView extends CBaseDialogView implements IComponentView
{
	/**
	 * Key returned by getTabName to identify this tab.
	 */
	public final static String TAB_NAME = "measurement_system_tab_view";
	
	private static Debug debug = Debug.getDebug(CMeasurementSystemTabView.class);
	/**
	 * Sentinel item appended last to the systems combo; actionApply and systemChanged recognise
	 * "no system chosen" by its CSubCoolingWraper type rather than by identity.
	 */
	private CSubCoolingWraper m_objEmptySystem;
	/**
	 * Supplies the system shown at start, receives the system built on OK, and is returned as the
	 * embeddable object.
	 */
	private CUserMeasurementPrefModule m_objUserMeasurementPrefModule;
	/**
	 * Source of the "resource_module" translation module and of the "root_frame" context property
	 * used as parent of the error dialog.
	 */
	private CEnvironment m_objEnvironment;
	
	//COMPONENT
	private JComboBox 	m_objTempComboBox				= null;
	/**
	 * Each of the six unit combos holds the CMeasurementUnit objects registered for one dimension;
	 * setSelection writes their selections and actionOk reads them back.
	 */
	private JComboBox 	m_objPowerComboBox			= null;
	private JComboBox 	m_objDistanceComboBox		= null;
	private JComboBox 	m_objDimensionsComboBox		= null;
	private JComboBox 	m_objWeightComboBox			= null;
	private JComboBox 	m_objEnginePowerComboBox	= null;
	/**
	 * Holds the items returned by CMeasurementSystemFactory.getMeasureSystems followed by the
	 * sentinel.
	 */
	private JComboBox 	m_objSystemsComboBox		= null;

	/**
	 * Enabled only while a real system, not the sentinel, is selected; systemChanged keeps it in
	 * step.
	 */
	private JButton		m_objMSApplyButton			= null;

	private JButton		m_objOkButton			= null;
	private JButton		m_objCancelButton		= null;
	//END COMPONENT
	
	public CMeasurementSystemTabView(CUserMeasurementPrefModule objUserMeasurementPrefModule, CEnvironment objEnvironment)
	{
		// Both fields must be assigned before initialize runs, because initialize and initComp
		// read the environment and the module.
		super();
	
		m_objUserMeasurementPrefModule = objUserMeasurementPrefModule;
		this.m_objEnvironment = objEnvironment;

		initialize();
		
	}
	
	
	public String getTabName() {
		return TAB_NAME;
		
	}

	public Component getComponent() {
		return this;
	}

	public IComponentEmbedable getEmbedableObject() {
		return m_objUserMeasurementPrefModule;
	}
	
	
	/**
	 * Loads the selected predefined system into the six unit combos so the user can still adjust
	 * them before pressing OK.
	 */
	private void actionApply()
	{
		Object objSustemID = m_objSystemsComboBox.getSelectedItem();
		// The sentinel stands for no system, so there is nothing to load; any other item is cast
		// to String and used as the system ID passed to the factory.
		if(objSustemID instanceof CSubCoolingWraper)
			return;
		String strSustemID = (String)objSustemID;
		CMeasureSystem objMeasureSystem = CMeasurementSystemFactory.getMeasureSystem(strSustemID);
		setSelection(objMeasureSystem);
	}
		
	
	/**
	 * Builds the whole view; the order matters because setSelection and the panel code below use
	 * combo and button fields that stay null until initComp has run.
	 */
	private void initialize()
	{
		// Translation module handed to every CLocalizedBorderDelegate below, together with the
		// same key that serves as the initial border title.
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.
			getModule("resource_module");
		setLayout(new BorderLayout());
		

		//initialize components 			
		JPanel objCenterPanel = new JPanel(new GridBagLayout());

		JPanel objBottonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		initComp();		
			
		//tu iba selektnem
		CMeasureSystem objMeasureSystem = m_objUserMeasurementPrefModule.getMeasureSystem();
		// Preselects the units of the system the preference module currently holds.
		setSelection(objMeasureSystem);
		
		// One line border instance is shared by all seven titled panels.
		Border objLineBorder = BorderFactory.createLineBorder(Color.black);
		
		JPanel objTemp = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		String strTempTitle = "measurement_system_temperature";
		// The raw key is the initial title text; the delegate on the next lines gets the same key
		// and the translation module.
		TitledBorder title = BorderFactory.createTitledBorder(objLineBorder,strTempTitle);
		
		objTemp.setBorder(title);
		new CLocalizedBorderDelegate(title,objTemp, objTranslModule, strTempTitle);
		objTemp.add(m_objTempComboBox);
			
		JPanel objPower = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String strPowerTitle = "measurement_system_power";
		TitledBorder titlePower = BorderFactory.createTitledBorder(objLineBorder,strPowerTitle);
		objPower.setBorder(titlePower);
		new CLocalizedBorderDelegate(titlePower,objPower, objTranslModule, strPowerTitle);
		
		objPower.add(m_objPowerComboBox);

		JPanel objDistance = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String strDistanceTitle = "measurement_system_distance";
		TitledBorder titleDistance = BorderFactory.createTitledBorder(objLineBorder,strDistanceTitle);
		objDistance.setBorder(titleDistance);
		new CLocalizedBorderDelegate(titleDistance,objDistance, objTranslModule, strDistanceTitle);
		
		objDistance.add(m_objDistanceComboBox);
		
		
		
		JPanel objDimensions = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String strDimensionsTitle = "measurement_system_dimensions";
		TitledBorder titleDimensions = BorderFactory.createTitledBorder(objLineBorder,strDimensionsTitle);
		objDimensions.setBorder(titleDimensions);
		new CLocalizedBorderDelegate(titleDimensions,objDimensions, objTranslModule, strDimensionsTitle);
		objDimensions.add(m_objDimensionsComboBox);
		
		
		JPanel objWeight = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String strWeightTitle = "measurement_system_weight";
		TitledBorder titleWeight = BorderFactory.createTitledBorder(objLineBorder,strWeightTitle);
		objWeight.setBorder(titleWeight);
		new CLocalizedBorderDelegate(titleWeight,objWeight, objTranslModule, strWeightTitle);
		objWeight.add(m_objWeightComboBox);

		JPanel objEnginePower = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String strEnginePowerTitle = "measurement_system_enginepower";
		TitledBorder titleEnginePower = BorderFactory.createTitledBorder(objLineBorder,strEnginePowerTitle);
		objEnginePower.setBorder(titleEnginePower);
		new CLocalizedBorderDelegate(titleEnginePower,objEnginePower, objTranslModule, strEnginePowerTitle);
		objEnginePower.add(m_objEnginePowerComboBox);
		
		JPanel objSystems = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String strSystemsTitle = "measurement_system_systems";
		TitledBorder titleSystems = BorderFactory.createTitledBorder(objLineBorder,strSystemsTitle);
		objSystems.setBorder(titleSystems);
		new CLocalizedBorderDelegate(titleSystems,objSystems, objTranslModule, "measurement_system_systems");

		objSystems.add(m_objSystemsComboBox);
		objSystems.add(m_objMSApplyButton);
		

		// Panels are added in pairs whose second member carries w=rem; the systems panel also
		// carries w=rem plus extra top and bottom insets.
		objCenterPanel.add(objTemp, new CGBOptions("f=h il=10 ir=10 wx=1"));
		objCenterPanel.add(objPower, new CGBOptions("f=h il=10 wx=1 w=rem"));
		
		objCenterPanel.add(objDimensions, new CGBOptions("f=h il=10 wx=1 ir=10"));
		objCenterPanel.add(objDistance, new CGBOptions("f=h il=10 wx=1 w=rem"));

		objCenterPanel.add(objWeight, new CGBOptions("f=h il=10 wx=1 ir=10"));
		objCenterPanel.add(objEnginePower, new CGBOptions("f=h il=10 wx=1 w=rem"));

		objCenterPanel.add(objSystems, new CGBOptions("f=h il=10 it=10 ib=20 wx=1 w=rem"));
		
		
		// OK and Cancel sit right-aligned in the bottom panel.
		objBottonPanel.add(m_objOkButton);
		objBottonPanel.add(m_objCancelButton);

		//add the panels to this view
		add(objCenterPanel, BorderLayout.CENTER);
		add(objBottonPanel, BorderLayout.SOUTH);		
	}
	
	/**
	 * Fills each unit combo by draining the dimension registry's iterator for that dimension key
	 * into a Vector, so the combo shows the units in the order the iterator yields them. An empty
	 * iterator gives an empty combo with no selection. It also creates the three buttons with
	 * localized text and action listeners, and builds the systems combo ending with the sentinel.
	 */
	private void initComp()
	{
		// Created first because the systems combo at the end of this method needs it.
		m_objEmptySystem = new CSubCoolingWraper("empty", "helpman|application|measurement_system|empty_system", m_objEnvironment);
		
		CDimension objTemp = CDimension.TEMPERATURE;
		Iterator iterTemp = CDimentionRegistry.getInstace().getDimensionUnitsIterator(objTemp.getKey());
		// A Vector is collected because JComboBox takes a Vector in its constructor.
		Vector vecTempID = new Vector();
		while(iterTemp.hasNext())
		{
			CMeasurementUnit objUnit = (CMeasurementUnit)iterTemp.next();
			vecTempID.add(objUnit);
		}
		
		m_objTempComboBox = new JComboBox(vecTempID);
		// The renderer shows each unit's HTML abbreviation instead of its toString text.
		m_objTempComboBox.setRenderer(new CComboRenderer(this));
		
		CDimension objPower = CDimension.POWER;
		Iterator iterPower = CDimentionRegistry.getInstace().getDimensionUnitsIterator(objPower.getKey());
		Vector vecPowerID = new Vector();
		while(iterPower.hasNext())
		{
			CMeasurementUnit objUnit = (CMeasurementUnit)iterPower.next();
			vecPowerID.add(objUnit);
		}
		
		m_objPowerComboBox = new JComboBox(vecPowerID);
		m_objPowerComboBox.setRenderer(new CComboRenderer(this));
		
		CDimension objDistance = CDimension.DISTANCE;
		Iterator iterDistance = CDimentionRegistry.getInstace().getDimensionUnitsIterator(objDistance.getKey());
		Vector vecDistanceID = new Vector();
		while(iterDistance.hasNext())
		{
			CMeasurementUnit objUnit = (CMeasurementUnit)iterDistance.next();
			vecDistanceID.add(objUnit);
		}
		
		m_objDistanceComboBox = new JComboBox(vecDistanceID);
		m_objDistanceComboBox.setRenderer(new CComboRenderer(this));
		
		CDimension objDimensions = CDimension.SIZE;
		Iterator iterDimensions = CDimentionRegistry.getInstace().getDimensionUnitsIterator(objDimensions.getKey());
		Vector vecDimensionsID = new Vector();
		while(iterDimensions.hasNext())
		{
			CMeasurementUnit objUnit = (CMeasurementUnit)iterDimensions.next();
			vecDimensionsID.add(objUnit);
		}
		
		m_objDimensionsComboBox = new JComboBox(vecDimensionsID);
		m_objDimensionsComboBox.setRenderer(new CComboRenderer(this));
		
		CDimension objWeight = CDimension.WEIGHT;
		Iterator iterWeight = CDimentionRegistry.getInstace().getDimensionUnitsIterator(objWeight.getKey());
		Vector vecWeightID = new Vector();
		while(iterWeight.hasNext())
		{
			CMeasurementUnit objUnit = (CMeasurementUnit)iterWeight.next();
			vecWeightID.add(objUnit);
		}
		
		m_objWeightComboBox = new JComboBox(vecWeightID);
		m_objWeightComboBox.setRenderer(new CComboRenderer(this));
		
		CDimension objEnginePower = CDimension.ENGINE_POWER;
		Iterator iterEnginePower = CDimentionRegistry.getInstace().getDimensionUnitsIterator(objEnginePower.getKey());
		Vector vecEnginePowerID = new Vector();
		while(iterEnginePower.hasNext())
		{
			CMeasurementUnit objUnit = (CMeasurementUnit)iterEnginePower.next();
			vecEnginePowerID.add(objUnit);
		}
		
		m_objEnginePowerComboBox = new JComboBox(vecEnginePowerID);
		m_objEnginePowerComboBox.setRenderer(new CComboRenderer(this));		
		
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.
		getModule("resource_module");
		
		// Button text starts as the key; the delegate is given the same key with the translation
		// module.
		m_objMSApplyButton = new JButton("measurement_system_button_apply");
		new CLocalizedButtonDelegate(m_objMSApplyButton, objTranslModule,"measurement_system_button_apply" );
		m_objMSApplyButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionApply();
			}
		});
		
		m_objOkButton = new JButton("measurement_system_button_ok");
		new CLocalizedButtonDelegate(m_objOkButton, objTranslModule,"measurement_system_button_ok" );
		m_objOkButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionOk();
			}
		});
		
		m_objCancelButton = new JButton(	"measurement_system_button_cancel");
		new CLocalizedButtonDelegate(m_objCancelButton, objTranslModule,"measurement_system_button_cancel" );
		m_objCancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				actionCancel();
			}
		});
		
		ArrayList listMeasurementSystem = CMeasurementSystemFactory.getMeasureSystems();
		
		// The sentinel goes last, after all factory systems.
		listMeasurementSystem.add(m_objEmptySystem);
		
		m_objSystemsComboBox = new JComboBox(new Vector(listMeasurementSystem));
		// JComboBox fires item events for both the deselected and the newly selected item;
		// systemChanged re-reads the current selection, so getting called twice per change does no
		// harm.
		m_objSystemsComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				systemChanged();
			}
		});
		// A JComboBox built from a non-empty Vector already selects its first item, so this change
		// fires the listener and disables Apply. If the factory list is empty, the sentinel is
		// already selected, no event fires, and Apply stays enabled.
		m_objSystemsComboBox.setSelectedItem(m_objEmptySystem);

	}
	
	/**
	 * Both branches return at once; the only effect is the enabled state of Apply.
	 */
	private void systemChanged()
	{
		Object objSustemID = m_objSystemsComboBox.getSelectedItem();
		if(objSustemID instanceof CSubCoolingWraper)
		{
			m_objMSApplyButton.setEnabled(false);
			return;
		}
		else
		{
			m_objMSApplyButton.setEnabled(true);
			return;
		}	
	}

	
	/**
	 * Each unit is stored under its own dimension's key, taken from the unit rather than from the
	 * combo. So the result holds exactly the six units currently selected.
	 */
	private void actionOk()
	{
		CMeasureSystem objMeasureSystem = new CMeasureSystem();
		
		CMeasurementUnit objTempUnit = (CMeasurementUnit)m_objTempComboBox.getSelectedItem();
		objMeasureSystem.setUnit(objTempUnit.getDimension().getKey(), objTempUnit.getUnitID());
		
		CMeasurementUnit objPowerUnit = (CMeasurementUnit)m_objPowerComboBox.getSelectedItem();
		objMeasureSystem.setUnit(objPowerUnit.getDimension().getKey(), objPowerUnit.getUnitID());
		
		CMeasurementUnit objDistanceUnit = (CMeasurementUnit)m_objDistanceComboBox.getSelectedItem();
		objMeasureSystem.setUnit(objDistanceUnit.getDimension().getKey(), objDistanceUnit.getUnitID());
		
		CMeasurementUnit objDimensionUnit = (CMeasurementUnit)m_objDimensionsComboBox.getSelectedItem();
		objMeasureSystem.setUnit(objDimensionUnit.getDimension().getKey(), objDimensionUnit.getUnitID());
		
		CMeasurementUnit objWeightUnit = (CMeasurementUnit)m_objWeightComboBox.getSelectedItem();
		objMeasureSystem.setUnit(objWeightUnit.getDimension().getKey(), objWeightUnit.getUnitID());
		
		CMeasurementUnit objEnginePowerUnit = (CMeasurementUnit)m_objEnginePowerComboBox.getSelectedItem();
		objMeasureSystem.setUnit(objEnginePowerUnit.getDimension().getKey(), objEnginePowerUnit.getUnitID());
		
		// applyRelations may return a different object, so its result replaces the one built above
		// before it is stored.
		objMeasureSystem = CDimensionRelations.getInstance().applyRelations(objMeasureSystem);
		
		try {
			// setMeasureSystem has already run when save throws EDBFailure, so the module holds
			// the new system even though saving failed.
			m_objUserMeasurementPrefModule.setMeasureSystem(objMeasureSystem);

			m_objUserMeasurementPrefModule.save();

			// Reached only when save succeeded; on failure the view stays open and no OK event is
			// fired.
			firePressedOk();

		} catch (EDBFailure e)
		{
			debug.failure(e);
			// The root frame taken from the environment context becomes the parent of the warning
			// dialog.
			JFrame objRootFrame = (JFrame)m_objEnvironment.getContext().getProperty("root_frame");
			
			CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment
			.getModule("resource_module");
			
			ITranslator objTranslator = objTranslModule.getTranslator();

			String strErrorMessage = objTranslator
					.translate("helpman|application|save_measurement_system|db_error");
			String strErrorTitle = objTranslator
					.translate("helpman|application|warning");
			String strButtonName = objTranslator
					.translate("helpman|application|error_message_dialog|button|ok");
			
			// A single custom option labelled with the translated OK text replaces the default
			// buttons; showOptionDialog blocks until the user dismisses it.
			Object[] arr = new Object[1];
			arr[0] = strButtonName;
			
			JOptionPane.showOptionDialog(
					objRootFrame, 
					strErrorMessage,
					strErrorTitle,
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.WARNING_MESSAGE, 
					null, arr, null);
			
			

		} 
	}
	
	private void actionCancel()
	{
		// Nothing is saved; the dialog framework is only told that Cancel was pressed.
		firePressedCancel();
	}
	
	/**
	 * For each dimension, reads the unit ID stored in the system, resolves it through that
	 * dimension's unit registry to a CMeasurementUnit, and selects it. The combos were filled from
	 * the same registry, so a match depends on the registry returning an equal object. A
	 * non-editable JComboBox ignores setSelectedItem for an object that is not among its items and
	 * keeps its current selection.
	 */
	private void setSelection(CMeasureSystem objMeasureSystem)
	{
		CDimension objTemp = CDimension.TEMPERATURE;
		
		String strTempID = objMeasureSystem.getUnit(objTemp.getKey());
		
		CUnitRegistry objReg = CDimentionRegistry.getInstace().getUnitRegistry(objTemp.getKey());

		CMeasurementUnit objUnit = objReg.getMeasurementUnit(strTempID);
		
		m_objTempComboBox.setSelectedItem(objUnit);
		
		CDimension objPower = CDimension.POWER;
		
		String strPowerID = objMeasureSystem.getUnit(objPower.getKey());
		
		CUnitRegistry objRegPower = CDimentionRegistry.getInstace().getUnitRegistry(objPower.getKey());
		
		CMeasurementUnit objPowerUnit = objRegPower.getMeasurementUnit(strPowerID);
		
		m_objPowerComboBox.setSelectedItem(objPowerUnit);
		
		CDimension objDistance = CDimension.DISTANCE;
		
		String strDistanceID = objMeasureSystem.getUnit(objDistance.getKey());
		
		CUnitRegistry objRegDistance = CDimentionRegistry.getInstace().getUnitRegistry(objDistance.getKey());
		
		CMeasurementUnit objDistanceUnit = objRegDistance.getMeasurementUnit(strDistanceID);
		
		m_objDistanceComboBox.setSelectedItem(objDistanceUnit);
		
		CDimension objDimensions = CDimension.SIZE;
		
		String strDimensionsID = objMeasureSystem.getUnit(objDimensions.getKey());
		
		CUnitRegistry objRegDimensions = CDimentionRegistry.getInstace().getUnitRegistry(objDimensions.getKey());
		
		CMeasurementUnit objDimensionsUnit = objRegDimensions.getMeasurementUnit(strDimensionsID);
		
		m_objDimensionsComboBox.setSelectedItem(objDimensionsUnit);

		CDimension objWeight = CDimension.WEIGHT;
		
		String strWeightID = objMeasureSystem.getUnit(objWeight.getKey());
		
		CUnitRegistry objRegWeight = CDimentionRegistry.getInstace().getUnitRegistry(objWeight.getKey());
		
		CMeasurementUnit objWeightUnit = objRegWeight.getMeasurementUnit(strWeightID);
		
		m_objWeightComboBox.setSelectedItem(objWeightUnit);
		
		
		CDimension objEnginePower = CDimension.ENGINE_POWER;
		
		String strEnginePowerID = objMeasureSystem.getUnit(objEnginePower.getKey());
		
		CUnitRegistry objRegEnginePower = CDimentionRegistry.getInstace().getUnitRegistry(objEnginePower.getKey());
		
		CMeasurementUnit objEnginePowerUnit = objRegEnginePower.getMeasurementUnit(strEnginePowerID);
		
		m_objEnginePowerComboBox.setSelectedItem(objEnginePowerUnit);
		
		
		// Selects the system's name in the systems combo; if the name is not one of its items, the
		// current selection (for example the sentinel) stays.
		m_objSystemsComboBox.setSelectedItem(objMeasureSystem.getSystemName());
		
		// Trace output of the system ID and four of the unit IDs.
		debug.trace(new StringBuffer("SYSTEM = ").append(objMeasureSystem.getStrSystemID()).
		append(" --- TEMPERATURE = ").append(strTempID).append("--- POWER = ").
		append(strPowerID).append("--- DISTANCE = ").append(strDistanceID).append("--- SIZE = ").append(strDimensionsID).toString());
	}
	
	
	/**
	 * Renders a CMeasurementUnit cell by copying orientation, colours, enabled state and font from
	 * the list, as DefaultListCellRenderer does, then shows the unit's HTML abbreviation. The
	 * value is cast without a check, so every item of a combo using it must be a CMeasurementUnit.
	 */
	public static class CComboRenderer extends DefaultListCellRenderer
	{
		final CMeasurementSystemTabView outer;

		public CComboRenderer(CMeasurementSystemTabView view)
		{
			super();
			outer = view;
		}
		
		public Component getListCellRendererComponent(JList list,
				Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			CMeasurementUnit objUnit = (CMeasurementUnit)value;
			setComponentOrientation(list.getComponentOrientation());
			// Selection colours come from the list itself, so the popup matches the current look
			// and feel.
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {

				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			setText(objUnit.getHtmlAbbreviation());
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			// noFocusBorder is the protected border inherited from DefaultListCellRenderer; the
			// focused cell gets the look-and-feel highlight border.
			setBorder((cellHasFocus) ? UIManager
					.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
			
			// The same renderer instance is returned for every cell and reconfigured on each call.
			return this;
		}


	}
}
