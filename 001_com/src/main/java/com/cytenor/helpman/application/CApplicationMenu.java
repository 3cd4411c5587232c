/*
 * Builds the application menu bar from modules looked up by id in the environment. A Modules menu
 * and an Options menu are created with translation keys as their text and wired to the translation
 * module through CLocalizedMenuItemDelegate. Each looked-up module is cast to IComponentEmbedable
 * and asked for a menu view, and that view's component is added to one of the two menus. The help
 * module's component goes straight onto the bar. The order of the add calls fixes the order in
 * which entries appear, and any module that does not implement IComponentEmbedable makes the cast
 * throw ClassCastException during construction.
 */
package com.cytenor.helpman.application;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.swing.localize.CLocalizedMenuItemDelegate;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Application menu.
 */

public class CApplicationMenu extends JMenuBar {
	
	/**
	 * Must be assigned before initialize runs, because initialize reads every module from it.
	 */
	private CEnvironment m_objEnvironment;

	public CApplicationMenu(CEnvironment objEnvironment) {
		m_objEnvironment = objEnvironment;
		initialize();
	}
	
	private void initialize() {
		// The same resource_module object is cast to CTranslationModule here and to
		// IComponentEmbedable further down, so it has to implement both.
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		
		//Add -Modules- menu
		String strModulesKey = "helpman|application_menu|modules";
		// The key is used as the menu's first text and is also handed to the delegate along with
		// the translation module; the delegate object is not kept in a field.
		JMenu menu = new JMenu(strModulesKey);
		new CLocalizedMenuItemDelegate(menu, objTranslModule, strModulesKey);
		
		//permit the root module to fill menu with its tasks
		IComponentEmbedable objRMEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("root_module");
		// The root module's entry is added first, so the Modules menu lists root, air cooler, air
		// condenser, WG cooler, dry cooler, spare parts and cold room in that order.
		IMenuView objRMMenuView = objRMEmbedable.createMenuView(m_objEnvironment);
		menu.add(objRMMenuView.getComponent());

		//Add air cooler module data to menu
		IComponentEmbedable objACEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("Air_Cooler_Selection_Module");
		IMenuView objACMenuView = objACEmbedable.createMenuView(m_objEnvironment);
		menu.add(objACMenuView.getComponent());

		//Add air condensor module data to menu
		IComponentEmbedable objACondEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("Air_Condenser_Selection_Module");
		IMenuView objACondMenuView = objACondEmbedable.createMenuView(m_objEnvironment);
		menu.add(objACondMenuView.getComponent());

		//add WGC module data to menu
		IComponentEmbedable objWGCEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("WG_Cooler_Selection_Module");
		IMenuView objWGCMenuView = objWGCEmbedable.createMenuView(m_objEnvironment);
		menu.add(objWGCMenuView.getComponent());
		
		//Add Dry cooler module data to menu
		IComponentEmbedable objDryCEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("Dry_Cooler_Selection_Module");
		IMenuView objDryCMenuView = objDryCEmbedable.createMenuView(m_objEnvironment);
		menu.add(objDryCMenuView.getComponent());

		//spare parts
		IComponentEmbedable objSparePartsEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("Spare_Parts_Selection_Module");
		IMenuView objSparePartsMenuView = objSparePartsEmbedable.createMenuView(m_objEnvironment);
		menu.add(objSparePartsMenuView.getComponent());
		
		//Add Cold room gead to menu
		IComponentEmbedable objColdRoomEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("Cold_Room_Module");
		IMenuView objColdRoomMenuView = objColdRoomEmbedable.createMenuView(m_objEnvironment);
		menu.add(objColdRoomMenuView.getComponent());

		
		//Add -Options- menu
		String strOptionsKey = "helpman|application_menu|options";
		// The Options menu is built the same way as the Modules menu, with its own translation
		// key.
		JMenu menuOptions = new JMenu(strOptionsKey);
		new CLocalizedMenuItemDelegate(menuOptions, objTranslModule, strOptionsKey);
		
		//add selection restrictions details menu
		IComponentEmbedable objSRDEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("user_selection_details_module");
		IMenuView objSRDMenuView = objSRDEmbedable.createMenuView(m_objEnvironment);
		menuOptions.add(objSRDMenuView.getComponent());

		//add user even details menu
		IComponentEmbedable objUMSEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("user_module");
		IMenuView objUMSMenuView = objUMSEmbedable.createMenuView(m_objEnvironment);
		menuOptions.add(objUMSMenuView.getComponent());
		
		//add translator details menu
		IComponentEmbedable objTEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("resource_module");
		// This reuses the resource_module looked up for translation, this time for its menu view.
		IMenuView objTMenuView = objTEmbedable.createMenuView(m_objEnvironment);
		menuOptions.add(objTMenuView.getComponent());		

		//add client info mdetails menu
		IComponentEmbedable objCLIEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("ClientInfo");
		IMenuView objCLIMenuView = objCLIEmbedable.createMenuView(m_objEnvironment);
		menuOptions.add(objCLIMenuView.getComponent());		
		
		//add discount menu
		IComponentEmbedable objDiscountsEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("Discounts");
		IMenuView objDiscountsMenuView = objDiscountsEmbedable.createMenuView(m_objEnvironment);
		menuOptions.add(objDiscountsMenuView.getComponent());		
		
		//add help options
		IComponentEmbedable objLFEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("help_module");
		// The help menu view is created here but is not placed inside either menu; its component
		// is added to the bar on its own below.
		IMenuView objLFMenuView = objLFEmbedable.createMenuView(m_objEnvironment);

		
		// The bar shows Modules, then Options, then the help component, in the order of these add
		// calls.
		add(menu);
		add(menuOptions);
		add(objLFMenuView.getComponent());
	}
}
