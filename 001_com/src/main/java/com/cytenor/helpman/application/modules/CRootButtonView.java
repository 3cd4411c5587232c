package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.CHelpmanMetalTheme;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IContainer;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.util.HashMap;

import javax.swing.JButton;

/**
 * Basic implementation of the IButtonView. 
 */
public class CRootButtonView extends JButton implements IButtonView
{
	// The embedable component for this view
	protected IComponentEmbedable m_objComponentEmbedable;	
	// The application's environment
	protected CEnvironment m_objEnvironment;
	
	// The name of the button view.
	protected String m_strButtonName;
	
	// Creates an instance of a button view.
	public CRootButtonView(IComponentEmbedable objComponentEmbedable, CEnvironment objEnvironment, String strButtonName)
	{
		// The given name is only the first text; the localized delegate below replaces it with the
		// translation.
		super(strButtonName);
		
		// Save the component embedable 
		m_objComponentEmbedable = objComponentEmbedable;
		m_objEnvironment = objEnvironment;
		m_strButtonName = strButtonName;
		
		// Initialize view
		initialize();
	}
	
	// Initializes the view
	private void initialize()
	{
		// Get the translation module
		CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
		// The returned translator is not used here; the delegate takes the module itself.
		objTranslModule.getTranslator();

		// Add the event listener. When the click button events occurs, then the
		// action() method is called.
		addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// action may be overridden, so subclasses change the click behaviour without
					// adding listeners.
					action();
				}
			});

		// Set the desired size to some value so that the user can clearly see the button.
		// Both the preferred and minimum size of the button are set.
		Dimension objIconSize = new Dimension(50,50);
		// Both preferred and minimum size are fixed to 50 by 50 so layouts cannot shrink the
		// button below that.
		setPreferredSize(objIconSize);
		setMinimumSize(objIconSize);
			
		// Create localized button delegate, which keeps the
		// button text in line with the translation module.
		new CLocalizedButtonDelegate(this, objTranslModule, m_strButtonName);
		
		// Set the fonts to be used for the components
		String strDefaultFont = CHelpmanMetalTheme.getDefaultFontName();
		HashMap mapFontAttrib = new HashMap();
		mapFontAttrib.put(TextAttribute.FAMILY, strDefaultFont);
		mapFontAttrib.put(TextAttribute.SIZE, new Float(14));
		// Font.getFont may return null, in which case the look-and-feel font stays.
		Font objFont = Font.getFont(mapFontAttrib);
		if (objFont != null)
			setFont(objFont);
	}
	
	// Action to be executed when the button in pressed.
	protected void action()
	{
		// Get the container
		IContainer objContainer = m_objEnvironment.getContainer();
		
		// Activate the module
		objContainer.activateModule((IModule)m_objComponentEmbedable);
	}
	
	// Returns the component which is behind the view, which is the root component 
	// of the view.
	public IComponentEmbedable getEmbedableObject()
	{ return m_objComponentEmbedable; }
	
	// Returns the component this view is attached to, which is the button itself.
	public Component getComponent()
	{ return this; }
}
