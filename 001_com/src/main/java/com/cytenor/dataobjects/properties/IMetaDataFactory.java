package com.cytenor.dataobjects.properties;

/**
 * <p>Title: IMetaDataFactory</p>
 * <p>Description: This interface will be implemented by class
 * which creates MetaData object for specific property.</p>
 */

public interface IMetaDataFactory
{
	/**
	 * <p>Title: getMetaData</p>
	 * <p>Description: Returns MetaData object for specific property.</p>
	 * @param strPropertyID = property ID.
	 * @return IMetaData - meta data object for specific property.
	 */
	public IMetaData getMetaData(String strPropertyID);
}
