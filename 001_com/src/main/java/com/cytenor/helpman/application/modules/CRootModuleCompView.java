package com.cytenor.helpman.application.modules;

import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CHelpmanMetalTheme;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.swing.localize.CLinkLabelDelegate;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.net.URL;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 *    The module component view for the root module. This
 *  contains the main buttons picture as well as a tool bar
 *  for the application.
 *  
 */
public class CRootModuleCompView extends JPanel implements IComponentView
{
	// The tool bar 
	private JToolBar m_objToolBar;
	// The root module
	private CRootModule m_objRootModule;
	// The application's environment
	private CEnvironment m_objEnvironment;
	
	// Constructor of the CRootModuleCompView
	public CRootModuleCompView(CRootModule objRootModule, CEnvironment objEnvironment)
	{
		// Save the root module
		m_objRootModule = objRootModule;
		// Save the application's environment
		m_objEnvironment = objEnvironment;
		
		// Initialize the view
		initialize();
	}
	
	// Initializes the component view. 
	private void initialize()
	{
		// The root view depends on the resource module being registered before it is built.
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		
		// Set the layout type for us
		setLayout(new GridBagLayout());
	
		// Create a tool bar for the view
		m_objToolBar = new JToolBar("RootModuleCompToolBar");
		// Setting the tool bar non-floatable keeps the logo bar fixed at the top of the panel.
		m_objToolBar.setFloatable(false);
		
		// Create the logo
		URL objImageLocation = getClass().getResource("/images/HlpmLogo.gif");	
    	JLabel objImageLabel = new JLabel("");
    	if (objImageLocation != null)
    	{
    		ImageIcon objIcon = new ImageIcon(objImageLocation);
    		objImageLabel.setIcon(objIcon);
    	}
    	// Add the logo
		m_objToolBar.add(objImageLabel);
		
    	// Paint the tool bar border and disable the tool bar
		m_objToolBar.setBorderPainted(true);
		m_objToolBar.setEnabled(false);
	
    	///////////////////////////////////////////////////
    	// Creation of center buttons
  
		// Get the selection modules whose button views are shown
		IComponentEmbedable objEmbedable = (IComponentEmbedable)m_objEnvironment.getModule("Air_Cooler_Selection_Module");
		// Each lookup must return a component-embedable module; a missing one makes the button
		// creation below throw.
		IComponentEmbedable objEmbedable2 = (IComponentEmbedable)m_objEnvironment.getModule("Air_Condenser_Selection_Module");
		IComponentEmbedable objEmbedable3 = (IComponentEmbedable)m_objEnvironment.getModule("WG_Cooler_Selection_Module");
		IComponentEmbedable objEmbedable4 = (IComponentEmbedable)m_objEnvironment.getModule("Dry_Cooler_Selection_Module");
		IComponentEmbedable objEmbedable5 = (IComponentEmbedable)m_objEnvironment.getModule("Cold_Room_Module");
		IComponentEmbedable objEmbedable6 = (IComponentEmbedable)m_objEnvironment.getModule("Spare_Parts_Selection_Module");
		
		// Create a panel to hold the buttons
		JPanel objCenterPanel = new JPanel(new GridBagLayout());
		
		// Create a bordered panel
		Border objLineBorder = BorderFactory.createLineBorder(Color.black);
		String strTitle = "root_module_selection_modules_title";
		TitledBorder title = BorderFactory.createTitledBorder(objLineBorder, strTitle);
		new CLocalizedBorderDelegate(title, objCenterPanel, objTranslModule, strTitle);		
		objCenterPanel.setBorder(title);
		
		// Get the components which will be displayed
		Component objButtonComp = objEmbedable.createButtonView(m_objEnvironment).getComponent();
		// Every call makes a new button view, so these buttons belong only to this panel.
		Component objButtonComp1 = objEmbedable2.createButtonView(m_objEnvironment).getComponent();
		Component objButtonComp2 = objEmbedable3.createButtonView(m_objEnvironment).getComponent();
		Component objButtonComp3 = objEmbedable4.createButtonView(m_objEnvironment).getComponent();
		Component objButtonComp5 = objEmbedable5.createButtonView(m_objEnvironment).getComponent();
		Component objButtonComp6 = objEmbedable6.createButtonView(m_objEnvironment).getComponent();
		
		objCenterPanel.add(objButtonComp, 
				new CGBOptions("f=h il=20 ir=5 a=w wx=1 w=rem"));
		objCenterPanel.add(objButtonComp1, 
				new CGBOptions("f=h il=20 ir=5 a=w wx=1 w=rem"));
		objCenterPanel.add(objButtonComp2, 
				new CGBOptions("f=h il=20 ir=5 a=w wx=1 w=rem"));
		objCenterPanel.add(objButtonComp3, 
				new CGBOptions("f=h il=20 ir=5 a=w wx=1 w=rem"));
		// The spare-parts button is added before the cold-room button, so that is its order on
		// screen.
		objCenterPanel.add(objButtonComp6, 
			new CGBOptions("f=h il=20 ir=5 a=w wx=1 w=rem"));
		objCenterPanel.add(objButtonComp5, 
			new CGBOptions("f=h il=20 ir=5 a=w wx=1 w=rem"));
		
		// The filler takes the spare space, keeping the buttons at the top of the panel.
		objCenterPanel.add(new JLabel(""), 
				new CGBOptions("f=h wx=1 wy=1 a=w w=rem"));
		
		// Set the fonts to be used for the components
		String strDefaultFont = CHelpmanMetalTheme.getDefaultFontName();
		HashMap mapFontAttrib = new HashMap();
		mapFontAttrib.put(TextAttribute.FAMILY, strDefaultFont);
		mapFontAttrib.put(TextAttribute.SIZE, new Float(14));
		// If no font matches the attributes this is null, and the links keep their default font.
		Font objFont = Font.getFont(mapFontAttrib);
		
		///////////////////////////////////////////////////
    	// Creation of links panel
    	
		JPanel objLinksPanel = new JPanel(new GridBagLayout());
		// Create a bordered panel
		String strLinksBorderLabel = "root_module_links_title";
		TitledBorder Links = BorderFactory.createTitledBorder(objLineBorder, strLinksBorderLabel);
		// The delegate for the links title is handed the center panel, not the links panel.
		new CLocalizedBorderDelegate(Links, objCenterPanel, objTranslModule, strLinksBorderLabel);		
		objLinksPanel.setBorder(Links);
		
		// The context
		m_objEnvironment.getContext();
		
		/////////////////////
		// Website
		/////////////////////
		// The url for this link
		String strWebSiteUrl = "root_module|links|website_url";
		String strWebSite = "root_module|links|website"; 
		JLabel objWebSiteLabel = new JLabel(strWebSite);
		objWebSiteLabel.setFont(objFont);
		// The label shows the first key and links to the address found under the second key.
		new CLinkLabelDelegate(objWebSiteLabel, objTranslModule, strWebSite, strWebSiteUrl);
			
		/////////////////////
		// E-Mail
		/////////////////////
		
		// The url for this link 
		String strEMail = "root_module|links|email"; 
		String strEMailUrl = "root_module|links|email_url";
		JLabel objEMailLabel = new JLabel(strEMail);
		objEMailLabel.setFont(objFont);
		new CLinkLabelDelegate(objEMailLabel, objTranslModule, strEMail, strEMailUrl);
		
		/////////////////////
		// Prospects
		/////////////////////
		
		// The url for this link 
		String strProspects = "root_module|links|prospects"; 
		String strProspectsUrl = "root_module|links|prospects_url";
		JLabel objProspectsLabel = new JLabel(strProspects);
		objProspectsLabel.setFont(objFont);
		new CLinkLabelDelegate(objProspectsLabel, objTranslModule, strProspects, strProspectsUrl);
		
		/////////////////////
		// Links
		/////////////////////
		
		// The url for this link 
		String strLinks = "root_module|links|links"; 
		String strLinksUrl = "root_module|links|links_url";
		JLabel objLinksLabel = new JLabel(strLinks);
		objLinksLabel.setFont(objFont);
		new CLinkLabelDelegate(objLinksLabel, objTranslModule, strLinks, strLinksUrl);
		
		/////////////////////
		// CAD drawings
		/////////////////////

		String strCAD = "root_module|links|cad"; 
		String strCADUrl = "root_module|links|cad_url";
		JLabel objCADLabel = new JLabel(strCAD);
		objCADLabel.setFont(objFont);
		new CLinkLabelDelegate(objCADLabel, objTranslModule, strCAD, strCADUrl);

		/////////////////////
		// Updates
		/////////////////////

		String strUpdate = "root_module|links|update";  
		String strUpdateUrl = "root_module|links|update_url";
		JLabel objUpdateLabel = new JLabel(strUpdate);
		objUpdateLabel.setFont(objFont);
		new CLinkLabelDelegate(objUpdateLabel, objTranslModule, strUpdate, strUpdateUrl);
				
		// Add the link labels to the links panel
		objLinksPanel.add(objWebSiteLabel, 
				new CGBOptions("f=h il=20 ib=5 ir=20 wx=1 w=rem"));
		objLinksPanel.add(objEMailLabel, 
				new CGBOptions("f=h il=20 it=5 ib=5 ir=20 wx=1 w=rem"));
		objLinksPanel.add(objProspectsLabel, 
				new CGBOptions("f=h il=20 it=5 ib=5 ir=20 wx=1 w=rem"));
		objLinksPanel.add(objLinksLabel, 
				new CGBOptions("f=h il=20 it=5 ib=5 ir=20 wx=1 w=rem"));
		objLinksPanel.add(objCADLabel, 
				new CGBOptions("f=h il=20 it=5 ib=5 ir=20 wx=1 w=rem"));
		objLinksPanel.add(objUpdateLabel, 
				new CGBOptions("f=h il=20 it=5 ib=5 ir=20 wx=1 w=rem"));

		objCenterPanel.add(new JLabel(""), 
				new CGBOptions("f=h wy=1 w=rem"));
    	
		// Create the end
 		JPanel objButtonPanel = new JPanel();
 		objButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JButton objCloseButton = new JButton("Close");
		new CLocalizedButtonDelegate(objCloseButton, objTranslModule, "root_module|action|close");
		objCloseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				System.out.println("Bye bye world");				
				// Closing ends the whole virtual machine at once, not only this view.
				System.exit(0);
			}
		});		
		objButtonPanel.add(objCloseButton);		
    	
		// The small logo of helpman 
		URL objHelpmanLogo = getClass().getResource("/images/HelpmanLogoMedium.gif");
		JLabel objHelpmanLogoLabel = new JLabel();
		objHelpmanLogoLabel.setAlignmentY(0.50f);
    	if (objHelpmanLogo != null)
    	{
    		objHelpmanLogoLabel.setIcon(new ImageIcon(objHelpmanLogo));
    	}
    	
		// The logo of eurovent
		URL objEuroventLogo = getClass().getResource("/images/eurovent.gif");
		JLabel objEuroventLogoLabel = new JLabel();
		objEuroventLogoLabel.setAlignmentY(0.50f);
    	if (objEuroventLogo != null)
    	{
    		objEuroventLogoLabel.setIcon(new ImageIcon(objEuroventLogo)); 
    	}
    	
		// Create the logo panel 	
		JLabel objEuroventLogoPadding = new JLabel("");
		// This label is used as a spacing component
		objEuroventLogoPadding.setSize(80,1);
    	JPanel objLogoPanel = new JPanel();
    	objLogoPanel.setLayout(new GridBagLayout());
    	objLogoPanel.add(objEuroventLogoPadding, 
    			new CGBOptions("il=40"));
    	// The two weighted empty labels share the extra width, keeping the middle logo centred
    	// between the edge logos.
    	objLogoPanel.add(new JLabel(), 
    			new CGBOptions("wx=1"));
    	objLogoPanel.add(objHelpmanLogoLabel, 
    			new CGBOptions("il=20 ir=20 a=c"));
    	objLogoPanel.add(new JLabel(), 
    			new CGBOptions("wx=1"));
    	objLogoPanel.add(objEuroventLogoLabel, 
    			new CGBOptions("ir=40"));
			
    	// Adds the components in the layout
    	add(m_objToolBar,
				new CGBOptions("il=30 it=20 ib=20 f=h wx=1 a=w w=rem"));
    	add(objCenterPanel, 
    			new CGBOptions("il=30 f=b a=w"));
    	add(objLinksPanel,
    			new CGBOptions("il=30 ir=30 f=b w=rem"));
    	add(objButtonPanel,
    			new CGBOptions("il=30 ir=30 f=b w=rem"));
    	// Only the logo panel has vertical weight, so it takes all spare height at the bottom.
    	add(objLogoPanel,
    			new CGBOptions("il=30 f=b wy=1 w=rem"));
		
	}

	// Returns the component which is behind the view, which is the root component 
	// of the view.
	public IComponentEmbedable getEmbedableObject()
	{ return m_objRootModule; }
	
	// Returns the component this view is attached to, which is the panel itself.
	public Component getComponent()
	{ return this; }
	
}
