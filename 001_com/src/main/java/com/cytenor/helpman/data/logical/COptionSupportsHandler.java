/*
 * Prices a supports option from a stored row keyed by option code and the nominal shell diameter
 * of the condenser product in the result object, then stores the outcome in the result's option
 * map.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionSupportsInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.impl.COptionsSupportsInfoManager;

public class COptionSupportsHandler implements IOptionHandler
{







  public double hangleOption( COption objOption, CBaseResultObject objResultObject, CProduct objProduct ) throws EFailure, EDBFailure, ENotSuportedOption
  {
    // Only condenser result objects carry the product this lookup needs, so any other result type
    // makes this cast fail.
    CWCCondensorResultObject objWCCResult = (CWCCondensorResultObject)objResultObject;
    CWCCProduct objWCCProduct = objWCCResult.getLogicalWCCProduct( ).getWCCDelegate( );
    double nShellDiam = objWCCProduct.getNominalShellDiameter( );
    try
		{
      COptionsSupportsInfoManager objMgr = COptionsSupportsInfoManager.getInstance( );
      COptionSupportsInfo objInfo = objMgr.getOptionInfo( objOption.getOprionCode( ), nShellDiam );
      double nPrice = objInfo.getPrice( );
      COptionResult objOptionResult = new COptionResult( );
      objOptionResult.setCalculatedPrice( nPrice );
      objOptionResult.setOption( objOption );
      objOptionResult.setOptionInfo( objInfo );
      objResultObject.getOptionsResult( ).put( objOption.getPrimaryKey( ), objOptionResult );
      return nPrice;
		}
    catch (ENotSuchDataObject ex)
		{
      // A missing row means the option is not offered for this diameter. It is printed, then
      // reported as ENotSuportedOption instead of a data failure.
      System.out.println( ex.getMessage( )  );
      throw new ENotSuportedOption( );
		}
  }
}
