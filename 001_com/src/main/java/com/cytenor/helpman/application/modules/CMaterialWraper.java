/*
 * Gives a coil material a display string by translating its description key through the
 * translation module under "resource_module", which is looked up once at construction.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CCoilMaterial;

/**
 * The class CMaterialWraper.
 */
public class CMaterialWraper {

	private CCoilMaterial m_objMaterial;
	private CEnvironment m_objEnvironment;
	private CTranslationModule m_objTranslModule;
	/**
	 * CMaterialWraper constructor comment.
	 */
	public CMaterialWraper(CCoilMaterial objMaterial, CEnvironment objEnvironment)
	{
		m_objMaterial = objMaterial;		
		m_objEnvironment = objEnvironment;
		m_objTranslModule =	(CTranslationModule)m_objEnvironment.getModule("resource_module");
	}
	
		public String toString()
	{
		// The key is read from the material on every call, so a new description key or language
		// shows the next time the text is requested.
		String strText = m_objTranslModule.getTranslator().translate(m_objMaterial.getDescriptionKey());
		return strText;
	}
	public CCoilMaterial getMaterial()
	{
		return m_objMaterial;
		}
}
