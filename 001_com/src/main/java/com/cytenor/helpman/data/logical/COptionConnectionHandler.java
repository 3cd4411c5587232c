/*
 * Prices a connection option for dry cooler or water-cooled condenser results. It derives a
 * numeric connection size from the result and looks up option info by option code and size through
 * the managers factory. It then multiplies the price by the block count, stores a COptionResult
 * under the option's primary key and returns the price.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionsConnectionInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsConnectionInfoManager;

public class COptionConnectionHandler implements IOptionHandler {
	private static Debug debug = Debug.getDebug(COptionConnectionHandler.class);

	public double hangleOption(COption objOption, CBaseResultObject objResultObject, CProduct objProduct)
	throws EFailure, EDBFailure, ENotSuportedOption {
		// These assertions state the preconditions: the option has no entry yet in the result's
		// options map, and the result is one of the two supported kinds.
		debug.assertTrue(objResultObject.getOptionsResult().get(objOption.getPrimaryKey()) == null,
						"These option was handle before.");
		debug.assertTrue(objResultObject instanceof CDryCoolerResultObject ||
						objResultObject instanceof CWCCondensorResultObject);
		
		double nConnectionSize = 0;
		// The block count stays 1 for condensers. Only the dry cooler branch reads it from
		// objProduct, so that branch needs a non-null product, while checkCalculatedValues passes
		// null on the condenser path.
		int nBlockCount = 1;
		
		if ( objResultObject instanceof CDryCoolerResultObject ) {
			CDryCoolerResultObject objDryResult = (CDryCoolerResultObject)objResultObject;
			nConnectionSize = objDryResult.getConnectionsSize();
			nBlockCount = objProduct.getBlockCount();
		} else {
			CWCCondensorResultObject objWCCResult = (CWCCondensorResultObject)objResultObject;
			String strConnectionSize = objWCCResult.getShellPassRecord().getWaterConnNomDiam();
			// The nominal water connection string must be "NW" followed by a number. For example,
			// "NW100" gives size 100.0, while a missing prefix or an unparsable rest makes the
			// option unsupported.
			if ( !strConnectionSize.startsWith("NW") ) {
				throw new ENotSuportedOption();
			} else {
				try {
					nConnectionSize = Double.parseDouble(strConnectionSize.substring(2));
				} catch ( NumberFormatException e ) {
					System.out.println( new StringBuffer("Cannot parse ").append(strConnectionSize).toString() );
					throw new ENotSuportedOption();
				}
			}
		}

		CManagersFactory objFactory = CManagersFactory.getInstance();
		IOptionsConnectionInfoManager objManager = objFactory.getOptionsConnectionInfoManager();

		String strCode = objOption.getOprionCode();
		
		try {
			COptionsConnectionInfo objInfo = objManager.getOptionInfo(strCode, nConnectionSize);
			double nPrice = objInfo.getPrice();
			// Multiply price for block count
			nPrice *= nBlockCount;
			// Initialize option result object
			COptionResult objOptionResult = new COptionResult();
			objOptionResult.setCalculatedPrice(nPrice);
			objOptionResult.setOption(objOption);
			objOptionResult.setOptionInfo(objInfo);
			objResultObject.getOptionsResult().put(objOption.getPrimaryKey(), objOptionResult);
			return nPrice;
		} catch ( ENotSuchDataObject e ) {
			// This option is not existing for this configuration
			throw new EDBFailure(new StringBuffer("There isn't a connection option info in database strCode = ").append(strCode).append(" --- nConnectionSize = ").append(nConnectionSize).append(".").toString(), e);
		}
	}

}
