/*
 * Module registered under MODULE_ID that supplies the spare parts selection screens. Each factory
 * call builds a new view with this module as its owner and passes the environment through. The
 * component view may throw EFailure or EDBFailure while it is built. The button and menu views are
 * the shared base views, set up with this module's translation keys and, for the button, an image
 * path.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;

public class CSparePartsSelectionModule implements IModule,
                                                   IComponentEmbedable {

    public static final String MODULE_ID = "Spare_Parts_Selection_Module";

    private static Debug debug =
        Debug.getDebug(CSparePartsSelectionModule.class);

    /**
     * See IModule interface.
     */
    public String getModuleID() {

        return MODULE_ID;
    }

    /**
     * See IComponentEmbedable interface.
     */
    public IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure, EDBFailure {

        return new CSparePartsSelectionView(this, objEnvironment);
    }

    /**
     * See IModule interface.
     */
    public IButtonView createButtonView(CEnvironment objEnvironment) {
    
    	// The path starts with "/", so it names a resource from the root of the resource path and
    	// not a file on disk.
    	String strImageUrl = "/images/Spare.gif";
        return new CBaseButtonView(this, objEnvironment,
                                   "helpman|application|spare_parts_module|button",strImageUrl);
    }
    
    /**
     * See IModule interface.
     */
    public IMenuView createMenuView(CEnvironment objEnvironment) {
    
        return new CBaseMenuView(this, objEnvironment,
                                 "helpman|application|spare_parts_module|menu");
    }

}
