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

/**
 * Module for the cold room calculation, offering a button view, a menu view and a component view.
 */
public class CColdRoomModule implements IModule, IComponentEmbedable{

    /**
     * Module ID
     */
    public static final String MODULE_ID = "Cold_Room_Module";

//----------------------------------------------------------------------
    private static Debug debug = Debug.getDebug(CColdRoomModule.class);

//----------------------------------------------------------------------
    /**
     * Returns the button view of the cold room module.
     * @return the button view
     */
    public IButtonView createButtonView(CEnvironment objEnvironment) {
        // Loaded as an absolute resource path, so the image must lie at the root of the class
        // path.
        String strImageUrl = "/images/Coldroom.gif";
        return new CBaseButtonView(this, objEnvironment,
                         "helpman|application|cold_room_calc|button_view|label",
                         strImageUrl);
    }

//----------------------------------------------------------------------
    /**
     * Returns the component view of the cold room module.
     * @return the created instance
     */
    public IComponentView createComponentView(CEnvironment objEnvironment)
                                              throws EFailure, EDBFailure {
        // A new view is created on each call; no view instance is kept by this module.
        return new CColdRoomView(this, objEnvironment);
    }

//----------------------------------------------------------------------
    /**
     * Returns the menu view of the cold room module.
     * @return the created instance
     */
    public IMenuView createMenuView(CEnvironment objEnvironment) {
        // Uses the plain base menu view; only the label key differs from other modules.
        CBaseMenuView objMenuView =  new CBaseMenuView(this, objEnvironment,
                                 "helpman|application|cold_room_calc|menu_view|label");


        return objMenuView;

    }

//----------------------------------------------------------------------

    /**
     * Returns the module ID
     */
    public String getModuleID() {
        return MODULE_ID;
    }
}
