package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;

/**
 * Interface to be implemented by all classes
 * which manage functionality for products as accepting
 * queries for products and producing appropriate results.
 */
public interface ILogicalProductManager
{
	/**
	 * Filters products for the given query.
	 * 
	 * @param query query object for which corresponding implementation of 
	 * ILogicalProduct manager must produce query results.
	 *
	 * @throws EFailure
	 */
	public ArrayList filterProducts(CBaseQuery query) throws EFailure;
	
	/**
	 * This method performs retrieval of products according to thire exterinal subcategory.
	 * @param intCategory int representing the category constant value
	 * @throws EFailure 
	 * @throws EDBFailure
	 */
	public ArrayList getLogicalProductsByCategory(int intCategory) throws EFailure, EDBFailure;
	
	/**
	 * Thos method performs retrieval of products according to their type.
	 * @param strType String representing type value
	 * @throws EDBFailure 
	 * @throws EFailure
	 */
	public ArrayList getLogicalProductsByType(String strType) throws EFailure, EDBFailure;
	
	/**
	 * This method performs retrieval of all logical product objects that 
	 * can be supported but ILogicalProductManager implementation.
	 * @return ArrayList object containing all logical products.
	 */
	public ArrayList	getAllLogicalProducts();
}
