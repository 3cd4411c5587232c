package com.cytenor.dataobjects.properties;

import java.io.Serializable;
import java.util.Collection;

/**
 * Extends Serializable so metadata objects can be written to object streams. The values they hold
 * are IMetaDataValue, which is also Serializable.
 */
public interface IMetaData extends Serializable
{
	/**
	 * <p>Title: getMetaDataValue</p>
	 * <p>Description: Returns meta data object value identified
	 * by strKey parameter.</p>
	 * @param strKey = key identifier for meta data object value.
	 * @return IMetaDataValue = meta data value object.
	 */
	public IMetaDataValue getMetaDataValue(String strKey);

	/**
	 * <p>Title: setMetaDataValue</p>
	 * <p>Description: Sets meta data object value identified
	 * by strKey parameter.</p>
	 * @param strKey = key identifier for meta data object value.
	 * @param objMetaDataValue = meta data value object.
	 */
	public void setMetaDataValue(String strKey, IMetaDataValue objMetaDataValue);

	/**
	 * <p>Title: getAllValueKeys</p>
	 * <p>Description: Returns a collection with all value keys in meta data.</p>
	 * @return Collection - value keys.
	 */
	public Collection getAllValueKeys();
}
