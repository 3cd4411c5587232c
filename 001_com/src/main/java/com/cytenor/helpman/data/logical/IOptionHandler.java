package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;

/**
 * This is the interface for the optionshandler logical classes.
 */
public interface IOptionHandler
{
	
/**
 * This interface function should be implemented by all logical classes
 * which should handle options taht specific logical product
 * supports. 
 * The interface method accepts the option object and the product object,
 * the option values and prices must be claculated for, according to 
 * specific implementation doing. 
 *
 * @param objOption		Option, for which the datas  must be calculated.
 * @param objRes		Result object, containing all results for product.
 * @param objProduct	Product object
 * @return double 		Price value for the validated option.
 * @throws EFailure 
 * @throws EDBFailure 
 * @throws ENotSuportedOption 
 */
	double hangleOption(COption objOption, CBaseResultObject objRes, 
							CProduct objProduct) throws EFailure, EDBFailure, ENotSuportedOption;
}
