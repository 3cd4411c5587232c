package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CRoomIsolationMaterial;

/**
 * A wraper for the room isolation material data
 * required by the embedables and the model. 
 * Overrides a toString access method allowing 
 * the component to access the localized description
 * of the object through the descriptionKey.  
 * 
 */
public class CRoomIsolationMaterialWraper
{	 
	// The isolation material
	private CRoomIsolationMaterial m_objMaterial;
	
	// The environment
	private CEnvironment m_objEnvironment;
	
	// The translation
	private CTranslationModule m_objTranslModule;
	
	// Creates a new instance of this class.
	public CRoomIsolationMaterialWraper(CRoomIsolationMaterial objMaterial, CEnvironment objEnvironment)
	{
		// Save the parameters
		m_objMaterial = objMaterial;
		// The environment must already hold the resource module, because the constructor looks it
		// up at once.
		m_objEnvironment = objEnvironment;
		
		// Get the translation module
		m_objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
	}
	
	// Return the localized contents of this object (isolation material). 
	public String toString()
	{
		// Create the contents using the description key
		String strText = m_objTranslModule.getTranslator().translate(m_objMaterial.getDescriptionKey());
		// Return the text
		return strText;
	}
	
	// Returns the back-end object.
	public CRoomIsolationMaterial getMaterial()
	{
		// This returns the wrapped object itself, so callers see and change the same material.
		return m_objMaterial;
	}

}
