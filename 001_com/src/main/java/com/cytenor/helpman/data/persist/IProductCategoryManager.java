/*
 * Manager for product categories that adds nothing to the base lookups.
 */
package com.cytenor.helpman.data.persist;

public interface IProductCategoryManager extends IPersistentObjectManager{

}
