/*
 * Prices a fan option by looking up a per-fan price by option code and the diameter of the fan
 * already selected on the result object. That price is multiplied by the product's fan count and
 * stored in the result's option map. The selected fan must be set on the result object before this
 * runs.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionsFanInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsFanInfoManager;

public class COptionFanHandler implements IOptionHandler
{


  private static Debug
		  debug = Debug.getDebug( COptionFanHandler.class );

  public double hangleOption( COption objOption, CBaseResultObject objResultObject, CProduct objProduct  )throws EFailure, EDBFailure, ENotSuportedOption
  {
    debug.assertTrue( objResultObject.getOptionsResult( ).get( objOption.getPrimaryKey( ) ) == null, "These option was handle before." );
    CManagersFactory objFactory = CManagersFactory.getInstance( );
    IOptionsFanInfoManager objManager = objFactory.getOptionsFanInfoManager( );
    String strCode = objOption.getOprionCode( );
    double nFanSize = objResultObject.getSelectedFan( ).getDiameter( );
    try
		{
      COptionsFanInfo objInfo = objManager.getOptionInfo( strCode, nFanSize );
      // Example: a stored price of 50 with a fan count of 3 gives 150.
      double nPrice = objInfo.getPrice( ) * objProduct.getFanCount( );
      COptionResult objOptionResult = new COptionResult( );
      objOptionResult.setCalculatedPrice( nPrice );
      objOptionResult.setOption( objOption );
      objOptionResult.setOptionInfo( objInfo );
      objResultObject.getOptionsResult( ).put( objOption.getPrimaryKey( ), objOptionResult );
      return nPrice;
		}
    catch (ENotSuchDataObject ex)
		{
      // A missing row is treated as a data error. The message carries the code and diameter, and
      // the original exception is kept as the cause.
      throw new EDBFailure( new StringBuffer( "There isn't a fan option info in database with strCode = " ).append( strCode ).append( " --- nFanSize = " ).append( nFanSize ).append( "." ).toString( ), ex );
		}
  }

}
