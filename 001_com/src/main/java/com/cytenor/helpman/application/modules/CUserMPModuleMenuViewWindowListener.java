/*
 * Routes the closing of the measurement dialog's window to the menu view's cancel handling,
 * passing null as the event.
 */
package com.cytenor.helpman.application.modules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CUserMPModuleMenuViewWindowListener 
				extends WindowAdapter{
					
	final CUserMPModuleMenuView menuView;
	CUserMPModuleMenuViewWindowListener(CUserMPModuleMenuView objView){
		menuView = objView;
	}			
	public void windowClosing(WindowEvent e) {		
		menuView.pressedCancel(null);	
	}
}
