/*
 * Prices a water-cooled condenser option by looking up a record keyed by option code, the outlet
 * connection's internal diameter and the product's nominal shell length. It stores the result in
 * the options map of the result object and returns the price.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CTriplet;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionConnDiamLenInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.impl.COptionsConnDiamLenInfoManager;

public class COptionConnDiamLenHandler implements IOptionHandler {

	public double hangleOption(COption objOption, CBaseResultObject objResultObject, CProduct objProduct)
	throws EFailure, EDBFailure, ENotSuportedOption {
		// The cast requires a CWCCondensorResultObject whose outlet connection and logical product
		// are already set. checkCalculatedValues sets both before it calls any option handler.
		CWCCondensorResultObject objWCCResultObject = (CWCCondensorResultObject)objResultObject;
		double nSize = objWCCResultObject.getOutletConn().getInternalConnectionDiameter();
		double nShellLength = objWCCResultObject.getLogicalWCCProduct().getWCCDelegate().getNominalLength();
		
		COptionsConnDiamLenInfoManager objMgr = COptionsConnDiamLenInfoManager.getInstance();
		Object objKey = new CTriplet(objOption.getOprionCode(), new Double(nSize), new Double(nShellLength));
		
		try {
			COptionConnDiamLenInfo objInfo = (COptionConnDiamLenInfo)objMgr.getObjectByID(objKey);
			// A null lookup and ENotSuchDataObject both end as ENotSuportedOption.
			// checkCalculatedValues catches that exception and skips the option, so it adds
			// nothing to the full price.
			if ( objInfo == null ) {
				throw new ENotSuportedOption();
			}
			double nPrice = objInfo.getPrice();
			// Initialize option result object
			COptionResult objOptionResult = new COptionResult();
			objOptionResult.setCalculatedPrice(nPrice);
			objOptionResult.setOption(objOption);
			objOptionResult.setOptionInfo(objInfo);
			// The entry is keyed by the option's primary key, so handling the same option again
			// for this result replaces the earlier entry.
			objResultObject.getOptionsResult().put(objOption.getPrimaryKey(), objOptionResult);
			return nPrice;
		} catch ( ENotSuchDataObject e ) {
			// This option is not existing for this configuration
			System.out.println(new StringBuffer("Missing: ").append(nSize).append(" ").append(nShellLength).toString());
			throw new ENotSuportedOption();
		}
	}

}
