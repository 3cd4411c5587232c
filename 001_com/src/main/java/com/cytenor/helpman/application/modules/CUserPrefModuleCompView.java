/*
 * Swing panel that serves as the component view of a CUserMeasurementPrefModule, reporting that
 * module as its embeddable object and itself as the component.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class CUserPrefModuleCompView extends JPanel 
    implements IComponentView {
    private CUserMeasurementPrefModule m_objUserPrefModule;
    private CEnvironment m_objEnvironment;
    
    private JTabbedPane m_objTabbedPane;
    

    /**
     * Both arguments are kept for the view's lifetime.
     */
    public CUserPrefModuleCompView(CUserMeasurementPrefModule objUserPrefModule, CEnvironment objEnvironment) {
        super();
        m_objUserPrefModule = objUserPrefModule;
        m_objEnvironment = objEnvironment;
        
        initialize();
    }

    private void initialize() {
        setLayout(new BorderLayout());                
        m_objTabbedPane = new JTabbedPane();
    }

    /**
     * Returns the module given to the constructor, linking the view back to its owner.
     */
    public IComponentEmbedable getEmbedableObject() {
        return m_objUserPrefModule;
    }

    public Component getComponent() {
        return this;
    }    

}
