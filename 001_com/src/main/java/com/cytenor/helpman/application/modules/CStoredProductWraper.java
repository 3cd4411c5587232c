/*
 * Wraps a stored product for display and shows it as the translation of its description key.
 * equals and hashCode come from the wrapped product, while compareTo orders by the translated
 * text. As a result, two different products whose texts match compare as 0. The translation module
 * is looked up once, in the constructor.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.persist.CStoredProduct;

public class CStoredProductWraper implements Comparable
{
	private CStoredProduct m_objMaterial;
	private CEnvironment m_objEnvironment;
	
	private CTranslationModule m_objTranslModule;
	
	public CStoredProductWraper(CStoredProduct objMaterial, CEnvironment objEnvironment)
	{
		m_objMaterial = objMaterial;
		m_objEnvironment = objEnvironment;
		
		m_objTranslModule = 
			(CTranslationModule)m_objEnvironment.getModule("resource_module");
	}
	
	public String toString()
	{
		String strText = m_objTranslModule.getTranslator().translate(m_objMaterial.getDescriptionKey());
		return strText;
	}
	
	public CStoredProduct getStoredProduct()
	{
		return m_objMaterial;
	}
	
	public boolean equals(Object arg0)
	{
	    if ( !(arg0 instanceof CStoredProductWraper) )
	    {
	        return false;
	    }
	    CStoredProductWraper objTarget = (CStoredProductWraper)arg0;

	    return getStoredProduct().equals(objTarget.getStoredProduct());
	}

    public int hashCode()
    {
        return getStoredProduct().hashCode();
    }

    /**
     * Compares toString results, so any non-null object can be passed and its own text is used.
     * The order follows the translator's output, which depends on the current translation.
     */
    public int compareTo(Object o)
    {
        return this.toString().compareTo(o.toString());
    }
}
