package com.cytenor.helpman.application.modules;

import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.CHelpmanMetalTheme;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IContainer;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base implementation of a button view. This implementation shows the standard
 * button with icon and name of module under it.
 */
public class CBaseButtonView extends JPanel implements IButtonView
{
	/**
	 * A module that is embeded to this component.
	 */
	protected IComponentEmbedable m_objComponentEmbedable;
	
	/**
	 * Application enviroment.
	 */
	protected CEnvironment m_objEnvironment;
	
	/**
	 * Resource table name for button view.
	 */
	protected String m_strButtonName;
	
	/**
	 * Icon url
	 */
	protected String m_strIconUrl;
	
	/**
	 * Create new base button view. It is short cut to action method call on the
	 * embedable module.
	 * @param objComponentEmbedable Module that is component embeded.
	 * @param objEnvironment 	Application environment
	 * @param strButtonName label for the button
	 * @param strIconUrl location of the icon
	 */
	public CBaseButtonView(IComponentEmbedable objComponentEmbedable, CEnvironment objEnvironment, String strButtonName,  String strIconUrl)
	{
		// The grid bag layout must be set before initialize adds the button and label with
		// CGBOptions constraints.
		super(new GridBagLayout());
		
		m_objComponentEmbedable = objComponentEmbedable;
		m_objEnvironment = objEnvironment;
		m_strButtonName = strButtonName;		
		m_strIconUrl  = strIconUrl;

		
		// Runs after the fields are set, because building the UI reads the environment, the name
		// and the icon path.
		initialize();
	}	
	
	/**
	 * Builds button view ui.
	 */
	private void initialize()
	{
		// Requires the environment to provide a CTranslationModule as "resource_module".
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		
		// The returned translator is not used.
		objTranslModule.getTranslator();		

		//button basic definition
		JButton objButton = new JButton();
		// Resolved relative to this class through the classpath; a missing resource leaves the
		// button without an icon instead of failing.
		URL objImageLocation =  this.getClass().getResource(m_strIconUrl);
		if (objImageLocation != null) 
		{ 								
			ImageIcon objIcon = new ImageIcon(objImageLocation);
			objButton.setIcon(objIcon);		
		}			
		
		objButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				action();
			}
		});		
		
		// The fixed 40x40 size keeps the button square whatever the icon size.
		Dimension objSize = new Dimension(40, 40);
		objButton.setPreferredSize(objSize);
		objButton.setMinimumSize(objSize);	

		//label
		JLabel objLabel = new JLabel(m_strButtonName);
		// The delegate keeps the label localized for this key; the instance does not need to be
		// stored.
		new CLocalizedLabelDelegate(objLabel, objTranslModule, m_strButtonName);	

		HashMap mapFontAttrib = new HashMap();
		mapFontAttrib.put(TextAttribute.FAMILY, CHelpmanMetalTheme.getDefaultFontName() );
		mapFontAttrib.put(TextAttribute.SIZE, new Float(14));

		// Font.getFont can return null, and in that case the label keeps its default font.
		Font objFont = Font.getFont(mapFontAttrib);
		if( objFont != null)
		{
			objLabel.setFont(objFont);
		}		
		
		//layout
		add(objButton, new CGBOptions("f=b a=w"));
		// The label takes all the extra horizontal space and ends the row, so the button keeps its
		// fixed width.
		add(objLabel, new CGBOptions("f=b il=5 wx=1 a=w w=rem"));				
	}	

	/**
	 * Action that is invoked after clicking on button view. It switches 
	 * visible application part to the component view.
	 */
	protected void action()
	{
		IContainer objContainer = m_objEnvironment.getContainer();
		// The embedded object must also be an IModule, or this cast fails when the button is
		// clicked.
		objContainer.activateModule((IModule)m_objComponentEmbedable);
	}

	/** 
	 * Embeded module service.
	 * @return embedable module.
	 */
	public IComponentEmbedable getEmbedableObject()
	{
		return m_objComponentEmbedable;
	
	}

	/**
	 * @return JComponent service.
	 */	
	public Component getComponent()
	{
		return this;
	}
}
