package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.valid.IDataValidator;

/**
 * <p>Title: IDataProperty</p>
 * <p>Description: Interface for properties which holds
 * data value.</p>
 */

public interface IDataProperty extends IProperty
{
	
	/**
	 * <p>Title: getValue</p>
	 * <p>Description: Returns property value.</p>
	 * @return Object = property value.
	 */
	public Object getValue();

	/**
	 * <p>Title: setValue</p>
	 * <p>Description: sets property value.</p>
	 * @param objValue = property value.
	 */
	public void setValue(Object objValue);

	/**
     * <p>Title: getDataValidator</p>
     * <p>Description: Returns an property data validator connected to this property.</p>
     * @returns IDataValidator = property data validator.
     */
    public IDataValidator getDataValidator();
}
