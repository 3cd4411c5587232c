/*
 * Registers a help module under a fixed ID that supplies only a menu view; requests for its
 * component view throw EFailure, and requests for its button view throw a RuntimeException.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;

public class CHelpModule implements IModule, IComponentEmbedable {

	public final static String MODULE_ID = "help_module";

	public String getModuleID() {
		return MODULE_ID;
	}

	public IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
		throw new EFailure("Not implemented functionality");
	}

	public IButtonView createButtonView(CEnvironment objEnvironment) {
		throw new java.lang.RuntimeException("Not implemented functionality");
	}

	public IMenuView createMenuView(CEnvironment objEnvironment) {
		// Each call builds a new menu view bound to the given environment.
		return new CHelpModuleMenuView(objEnvironment);

	}
}
