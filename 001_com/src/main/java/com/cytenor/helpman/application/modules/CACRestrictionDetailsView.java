/*
 * A dialog view for selection restriction details that keeps the module and the environment it was
 * created with. The constructor stores both before initialize runs, because initialize reads the
 * environment. The stored module is returned as the view's embeddable object, and the view is
 * shown inside a scroll pane.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;

import java.awt.Component;

import javax.swing.JScrollPane;

public class CACRestrictionDetailsView  extends CBaseDialogView implements IComponentView{

     public static final String TAB_NAME = "air_cooler_selection_rest_details_view";


     private CSelectionRestDetailsModul  m_objSelectionRestDetailsModul;

     private CEnvironment m_objEnvironment;     

     public CACRestrictionDetailsView(CSelectionRestDetailsModul objSelectionRestDetailsModul, 
                                   CEnvironment objEnvironment) {
        m_objSelectionRestDetailsModul = objSelectionRestDetailsModul;
        m_objEnvironment = objEnvironment;
        initialize();
     }

     public String getTabName() {
        return TAB_NAME;
     }

     /**
      * Each call wraps this panel in a new JScrollPane; because a Swing component has only one
      * parent, an earlier pane loses the panel.
      */
     public Component getComponent(){
        return new JScrollPane(this);
     }

      public IComponentEmbedable getEmbedableObject(){
         return m_objSelectionRestDetailsModul;
      }


     

     private void initialize(){
        // The environment must return a CTranslationModule for "resource_module", or this cast
        // throws ClassCastException.
        CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");

     }

}
