package com.cytenor.helpman.data.logical;

import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CProduct;

import java.util.ArrayList;

/**
 * The ILogicalProduct interface serves as a basis for all elaboration
 * of processing all kind of products. 
 * There for each product an exact implementation of this interface 
 * is needed. Every implementation of this interface is a place where 
 * software engineer must develop and place own software logic. For 
 * each product there can be on implementation of this interface, 
 * this means that for each persistent CProduct object will be created
 * one ILogicalProduct.
 * 
 */
public interface ILogicalProduct
{
	/**
	 * @param dataObject The dataObject to set.
	 */
	public void setDataObject(CProduct dataObject);
	/**
	 * @return Returns the dataObject.
	 */
	public CProduct getDataObject();
	
	/**
	 * Performs evaluation of the input query for the CProduct object this
	 * logical product represents. Evaluation process is based on CProduct 
	 * object data and query object data.
	 * 
	 * @param query			query object containing query data.
	 * 
	 * @param bAllowMistakes
	 * 
	 * @return ArrayList - results of the query for this logical product. 
	 * 						  Can contain (because of mistakes searching ability) 
	 * 						  more or less than one result.
	 * @throws EFailure 
	 * @throws ENotRequiredData 
	 */
	public ArrayList evaluate(CBaseQuery query,
								boolean bAllowMistakes) throws EFailure, ENotRequiredData;
}
