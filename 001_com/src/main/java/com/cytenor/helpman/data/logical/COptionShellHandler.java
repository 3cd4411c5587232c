/*
 * Prices a shell option from a stored row keyed by option code and the nominal shell diameter of
 * the condenser product held by the result object. The result object must be a
 * CWCCondensorResultObject, and the cast fails for any other kind. A missing row is printed and
 * reported as ENotSuportedOption rather than as a data failure, which keeps an unavailable option
 * apart from a failed lookup. A repeated call replaces the earlier map entry for the same option.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionShellInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.impl.COptionsShellInfoManager;

public class COptionShellHandler implements IOptionHandler
{







  public double hangleOption( COption objOption, CBaseResultObject objResultObject, CProduct objProduct ) throws EFailure, EDBFailure, ENotSuportedOption
  {
    CWCCondensorResultObject objWCCResult = (CWCCondensorResultObject)objResultObject;
    CWCCProduct objWCCProduct = objWCCResult.getLogicalWCCProduct( ).getWCCDelegate( );
    double nShellDiam = objWCCProduct.getNominalShellDiameter( );
    try
		{
      COptionsShellInfoManager objMgr = COptionsShellInfoManager.getInstance( );
      COptionShellInfo objInfo = objMgr.getOptionInfo( objOption.getOprionCode( ) ,nShellDiam );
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
      System.out.println( ex.getMessage( )  );
      throw new ENotSuportedOption( );
		}
  }
}
