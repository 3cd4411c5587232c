package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;

/**
 * Default object property that can treat arbitrary objects.
 * 
 */
public class CObjectProperty extends CDataProperty {
	
	/**
	 * Fixed at construction and never type-checked, unlike the number property.
	 */
	private IDataValidator m_objValidator;
	private Object m_objValue;
	
	/**
	 * Constructor. Creates default object property and assigns a vlue
	 * validator.
	 * 
	 * @param strPropertyID
	 * 		ID of the property.
	 * @param strConvertorKey
	 * 		String representing value convertor key (ID of convertor).
	 * @param objValidator
	 * 		Validator used to validate property's value whenever asked for it.
	 */
	public CObjectProperty(String strPropertyID, String strConvertorKey, IDataValidator objValidator) {
		super(strPropertyID, strConvertorKey);
		m_objValidator = objValidator;
	}
	
	/**
	 * Retrieves property's data validator.
	 * 
	 * @see com.cytenor.dataobjects.properties.IProperty#getDataValidator()
	 */
	public IDataValidator getDataValidator() {
		return m_objValidator;
	}
	
	/**
	 * Retrieves property's value as object.
	 * 
	 * @see com.cytenor.dataobjects.properties.IProperty#getValue()
	 */
	public Object getValue() {
		return m_objValue;
	}
	
	/**
	 * Sets property's value as plain object.
	 * 
	 * @see com.cytenor.dataobjects.properties.IProperty#setValue(java.lang.Object)
	 */
	public void setValue(Object objValue) {
		// Any object, including null, is stored without validation.
		m_objValue = objValue;
	}
	
	/**
	 * State validation is not implemented; always throws.
	 * 
	 * @see com.cytenor.dataobjects.properties.IProperty#getStateValidator()
	 */
	public IStateValidator getStateValidator() {
		throw new RuntimeException("Not implemented functionality.");
	}

	/**
	 * @see com.cytenor.dataobjects.properties.IProperty#cloneSelf()
	 */
	public CProperty cloneSelf() {
		// The clone shares this property's validator and value object, so a mutable value is seen
		// by both.
		CObjectProperty objClone = new CObjectProperty(getPropertyID(), m_strConvertorKey, getDataValidator());
		objClone.setValue(getValue());
		// At the end return a clone.
		return objClone;
	}
}
