/*
 * Builds a panel that lets the user enter a spare-parts selection query and shows the result next
 * to the query form. initialize lays out a toolbar holding the root module's button, a logo label,
 * and a results panel that at first holds only the query form and a filler label. handleQuery runs
 * each query through CSparePartsSelectionCalculator, wraps the result in
 * CSparePartsSelectionDetails and shows it in a CProductDetailsView beside the form. The same
 * query view instance moves between the starting layout and the result layout. The environment
 * supplies every module that this view looks up by name.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.data.logical.CSparePartsSelectionCalculator;
import com.cytenor.helpman.data.logical.CSparePartsSelectionQuery;
import com.cytenor.helpman.data.logical.CSparePartsSelectionResultObject;
import com.cytenor.helpman.templates.CSparePartsSelectionDetails;
import com.cytenor.multilang.ITranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Serves both as the component its module shows, since getComponent returns the panel itself, and
 * as the listener of its own query form.
 */
public class CSparePartsSelectionView extends JPanel implements IComponentView, ISparePartsSelectionQueryListener 
{
    private CSparePartsSelectionModule m_objModule;
    private CEnvironment m_objEnvironment;
    
    private JToolBar m_objToolBar;
    private CSparePartsSelectionQueryView m_objQueryView;
    private JPanel m_objResultsView;    
    
    public CSparePartsSelectionView(CSparePartsSelectionModule objModule, CEnvironment objEnvironment)
    {
        m_objModule = objModule;
        m_objEnvironment = objEnvironment;
        
        initialize();
    }
    
    public IComponentEmbedable getEmbedableObject()
    {
        return m_objModule;
    }
    
    public Component getComponent()
    {
        return this;
    }
    
    private void initialize()
    {
        m_objToolBar = new JToolBar();
        // A non-floatable toolbar cannot be dragged out of the panel.
        m_objToolBar.setFloatable(false);
        
        // The cast throws ClassCastException if the module registered as root_module does not
        // implement IComponentEmbedable. The button view it creates is what the toolbar shows.
        IComponentEmbedable objRMEmbedable = 
            (IComponentEmbedable)m_objEnvironment.getModule("root_module");
        IButtonView objRMButtonView = objRMEmbedable.createButtonView(m_objEnvironment);
        m_objToolBar.add(objRMButtonView.getComponent());        

        // Query view.
        m_objQueryView = new CSparePartsSelectionQueryView(getEnvironment());
        // Registers this view with the query form so the form can hand queries back to it.
        // handleQuery then rebuilds the results area.
        m_objQueryView.setListener(this);

        m_objResultsView = new JPanel();
        m_objResultsView.setLayout(new BorderLayout());
        
        // getResource returns null when the image is not on the classpath. The label is then added
        // without an icon instead of failing.
        URL objHelpmanLogo = getClass().getResource("/images/HelpmanLogoSmall.gif");
        
        JLabel objHelpmanLogoLabel = new JLabel();
        objHelpmanLogoLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
        if (objHelpmanLogo != null)
        {
            objHelpmanLogoLabel.setIcon(new ImageIcon(objHelpmanLogo));
        }

        // results view
        m_objResultsView = new JPanel();
        m_objResultsView.setLayout(new GridBagLayout());
        
        // This is the starting layout: the query form with an empty label after it as filler. The
        // catch branch of handleQuery uses these same two option strings to restore it.
        m_objResultsView.add(
            m_objQueryView,
            new CGBOptions("it=10 wx=0 ipadx=20 a=n w=rem"));
        
        m_objResultsView.add(
            new JLabel(),
            new CGBOptions("f=h wx=1 wy=1 w=rem"));
            
        // The outer panel stacks three children in this order: the toolbar, the logo label and the
        // results panel.
        setLayout(new GridBagLayout());        
        add(m_objToolBar, new CGBOptions("f=h it=10 ib=10 wx=1"));

        add(objHelpmanLogoLabel, new CGBOptions("ir=20 f=v a=e w=rem"));
        add(m_objResultsView, new CGBOptions("f=b it=10 wx=1 wy=1 a=nw w=rem"));
    }
    
    public CEnvironment getEnvironment()
    {
        return m_objEnvironment;
    }
    
    /**
     * Rebuilds the results area for each query; on EFailure it shows the query form again and
     * warns that the query failed.
     */
    public void handleQuery(CSparePartsSelectionQuery objQuery)
    {
        // Clearing first means both the success and the failure branch start from an empty results
        // panel. It also detaches the query form so that form can be added again.
        m_objResultsView.removeAll();

        try 
        {
			CSparePartsSelectionCalculator objCalculator = new CSparePartsSelectionCalculator(m_objEnvironment);
		    // An EFailure thrown here or in the next two constructors skips every add below, so no
		    // partial result is shown before the catch refills the panel.
		    CSparePartsSelectionResultObject objResultObject = objCalculator.calculate(objQuery);
		    CSparePartsSelectionDetails objDetails = new CSparePartsSelectionDetails(getEnvironment(), objResultObject);
		    
		    CProductDetailsView objView = new CProductDetailsView(getEnvironment(), objDetails);
		    
		    // In the result layout the query form and the detail view are added with option
		    // strings that differ from the starting layout.
		    m_objResultsView.add(
		        m_objQueryView,
		        new CGBOptions("f=b it=0 wx=0 ipadx=20 a=nw"));
		    m_objResultsView.add(
		        objView.getComponent(),
		        new CGBOptions("f=b it=10 wx=1 wy=1 h=2 w=rem"));
		    // The children were replaced after the panel was shown, so the results panel is
		    // invalidated and repainted, and the outer panel is laid out and validated again
		    // before the new content appears.
		    m_objResultsView.invalidate();
		    m_objResultsView.repaint();
		    doLayout();
		    validate();
        }
        catch (EFailure e)
        {
            e.printStackTrace();
            // The query form is put back as initialize() placed it, so another query can be entered.
            m_objResultsView.add(
                m_objQueryView,
                new CGBOptions("it=10 wx=0 ipadx=20 a=n w=rem"));
            m_objResultsView.add(
                new JLabel(),
                new CGBOptions("f=h wx=1 wy=1 w=rem"));
            validate();
            m_objResultsView.repaint();
            // The translator is fetched only when a failure occurs. The cast assumes
            // resource_module is a CTranslationModule.
            ITranslator objTranslator = 
                ((CTranslationModule)m_objEnvironment.getModule("resource_module")).getTranslator();
            // The dialog is modal and parented to this panel. Its message and title are
            // translation keys resolved at display time.
            JOptionPane.showMessageDialog(
                this,
                objTranslator.translate("helpman|applicarion|unit_selection_view|execute_query|iternal_error"),
                objTranslator.translate("helpman|application|warning"),
                JOptionPane.WARNING_MESSAGE);
        }
    }
}
