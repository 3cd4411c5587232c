/*
 * Prices a volume option linearly from the tube-side volume of the condenser product in the result
 * object. The multiplier and constant come from a stored row found by option code alone. The
 * result object must be a CWCCondensorResultObject. A missing row is printed and reported as
 * ENotSuportedOption.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionVolumeInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.impl.COptionsVolumeInfoManager;

public class COptionVolumeHandler implements IOptionHandler
{







  public double hangleOption( COption objOption, CBaseResultObject objResultObject, CProduct objProduct ) throws EFailure, EDBFailure, ENotSuportedOption
  {
    CWCCondensorResultObject objWCCResult = (CWCCondensorResultObject)objResultObject;
    CWCCProduct objWCCProduct = objWCCResult.getLogicalWCCProduct( ).getWCCDelegate( );
    double nVolume = objWCCProduct.getVolumeTubeside( );
    try
		{
      COptionsVolumeInfoManager objMgr = COptionsVolumeInfoManager.getInstance( );
      // The lookup uses the option code only. Unlike the shell handlers, the size does not select
      // the row but enters the formula.
      COptionVolumeInfo objInfo = (COptionVolumeInfo)objMgr.getObjectByID( objOption.getOprionCode( )  );
      // Example: volume 2.345, multiplier 100 and constant 40 give 274.5, which is stored and
      // returned as 274.0.
      double nPrice = nVolume * objInfo.getPriceMultipler( ) + objInfo.getPriceConstant( );
      // Price is truncated to whole units
      nPrice = (int)nPrice;
      COptionResult objOptionResult = new COptionResult( );
      objOptionResult.setCalculatedPrice( nPrice );
      objOptionResult.setOption( objOption );
      objOptionResult.setOptionInfo( objInfo );
      objResultObject.getOptionsResult( ).put( objOption.getPrimaryKey( ), objOptionResult );
      return nPrice;
		}
    catch (ENotSuchDataObject ex)
		{
      System.out.println( ex.getMessage( )  );
      throw new ENotSuportedOption( );
		}
  }
}
