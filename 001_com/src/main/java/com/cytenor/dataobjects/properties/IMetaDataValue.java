package com.cytenor.dataobjects.properties;

import java.io.Serializable;

/**
 * Extends Serializable, so metadata holding these values can be serialized as a whole.
 */
public interface IMetaDataValue extends Serializable
{
	/**
	 * <p>Title: valueToString</p>
	 * <p>Description: Convert value to string.</p>
	 * @return - value in string format.
	 */
	public abstract String valueToString();

	/**
	 * <p>Title: valueToObject</p>
	 * <p>Description: Returns value object which is created
	 * by IMetaDataValue object or nested object.</p>
	 * @return value object.
	 */
	public Object valueToObject();
}
