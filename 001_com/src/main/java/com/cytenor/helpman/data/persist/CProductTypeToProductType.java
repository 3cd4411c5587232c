/*
 * Read-only Hibernate-mapped record linking one product type, its primary key, to the set of
 * related product type strings held in rows of the same table. The related set starts empty and is
 * replaced by whatever setRelatedProductTypes receives, which is how Hibernate fills it.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

import java.util.HashSet;
import java.util.Set;

/**
 * @hibernate.class table="PRODUCT_TYPE_TO_PRODUCT_TYPE"
 * local-read="com.cytenor.helpman.data.persist.CProductTypeToProductType"
 * distributed-read="com.cytenor.helpman.data.persist.CProductTypeToProductType"
 * @hibernate.cache usage="read-only"
 */
public class CProductTypeToProductType implements IPersistentObject
{
	private static Debug debug = Debug.getDebug(CProductTypeToProductType.class);

	protected String m_strProductType;
	/**
	 * Starts as an empty set, so the getter returns a non-null set until a setter passes null.
	 */
	protected Set m_setRelatedProductTypes = new HashSet();

	/**
	 * @see com.cytenor.helpman.data.persist.IPersistentObject#getPrimaryKey()
	 */
	public Object getPrimaryKey()
	{
		return m_strProductType;
	}

	public String toString()
	{
		// Produces the type, two dashes, then the set's own text, for example "HTD--[A, B]".
		String strResult = (new StringBuffer(String.valueOf(m_strProductType)).append("--").append(m_setRelatedProductTypes)).toString();

		return strResult;
	}

	/**
	 * @hibernate.set lazy="true" table="PRODUCT_TYPE_TO_PRODUCT_TYPE"
	 * cascade="none"
	 * @hibernate.collection-key column="PRODUCT_TYPE"
	 * @hibernate.collection-element type="java.lang.String" column="RELATED_PRODUCT_TYPE"
	 * @return Set
	 */
	public Set getRelatedProductTypes()
	{
		return m_setRelatedProductTypes;
	}

	/**
	 * @hibernate.id column="PRODUCT_TYPE" type="java.lang.String"
	 */
	public String getProductType()
	{
		return m_strProductType;
	}

	public void setRelatedProductTypes(Set relatedProductTypes)
	{
		m_setRelatedProductTypes = relatedProductTypes;
	}

	public void setProductType(String productType)
	{
		m_strProductType = productType;
	}

}
