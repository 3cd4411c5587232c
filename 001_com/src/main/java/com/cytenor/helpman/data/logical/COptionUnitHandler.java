/*
 * Prices a unit option as a flat stored price keyed by option code, product type and model. The
 * outcome is recorded in the result object's option map under the option's primary key. Unlike the
 * shell-based handlers, this one treats any missing row as a data failure.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionsUnitInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsUnitInfoManager;

public class COptionUnitHandler implements IOptionHandler
{


  private static Debug
		  debug = Debug.getDebug( COptionUnitHandler.class );





  public double hangleOption( COption objOption, CBaseResultObject objResultObject, CProduct objProduct ) throws EFailure, EDBFailure, ENotSuportedOption
  {
    // Guards against pricing the same option twice for one result object, since the put below
    // would replace the earlier entry.
    debug.assertTrue( objResultObject.getOptionsResult( ).get( objOption.getPrimaryKey( ) ) == null, "These option was handle before."  );
    CManagersFactory objFactory = CManagersFactory.getInstance( );
    IOptionsUnitInfoManager objManager = objFactory.getOptionsUnitInfoManager( );
    String strCode = objOption.getOprionCode( );
    // Type and model are read before the try so the catch block can report them.
    String strType = objProduct.getProductType( ).getType( );
    String strModel = objProduct.getModel( );
    try
		{
      COptionsUnitInfo objInfo = objManager.getOptionInfo( strCode, strType, strModel );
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
      // The lookup keys and the original exception are kept so the failing row can be identified.
      throw new EDBFailure( new StringBuffer( "There isn't a unit option info in database with strCode = " ).append( strCode ).append( " -- strType = " ).append( strType ).append( " -- strModel = " ).append( strModel ).append( "." ).toString( ), ex );
		}
  }
}
