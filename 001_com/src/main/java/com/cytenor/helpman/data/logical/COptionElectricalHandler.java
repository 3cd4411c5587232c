/*
 * Prices an electrical option from one stored price row, keyed by option code, product type and
 * model, and records the outcome in the result object's option map. hangleOption calls
 * getOptionInfo, which turns a missing row into null. hangleOption then turns that null into an
 * EDBFailure, so its callers get an exception. Other callers of getOptionInfo can test for null
 * instead.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionsElectricalInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsElectricalInfoManager;

public class COptionElectricalHandler implements IOptionHandler
{


  private static Debug
		  debug = Debug.getDebug( COptionElectricalHandler.class );




  public double hangleOption( COption objOption, CBaseResultObject objResultObject, CProduct objProduct ) throws EFailure, EDBFailure, ENotSuportedOption
  {


    // Each option may be priced only once per result object, because the map is keyed by the
    // option's primary key and the put further down would replace an earlier entry.
    debug.assertTrue(  objResultObject.getOptionsResult( ).get( objOption.getPrimaryKey( ) ) == null , "These option was handle before." );

    COptionsElectricalInfo objInfo = getOptionInfo( objOption, objProduct );

    if ( objInfo == null )
      throw new EDBFailure( new StringBuffer( "There isn't a electtrical option info in database with " ).append( objOption.getOprionCode( ) ).append( " --- strType = " ).append(  objProduct.getType( ) ).append(  " --- strModel = " ).append( objProduct.getModel( ) ).append( "." ).toString( ) );

    double nPrice = objInfo.getPrice( );
    COptionResult objOptionResult = new COptionResult( );
    objOptionResult.setCalculatedPrice( nPrice );
    objOptionResult.setOption( objOption );
    objOptionResult.setOptionInfo( objInfo );
    objResultObject.getOptionsResult( ).put( objOption.getPrimaryKey( ), objOptionResult );
    return nPrice;
  }

  public COptionsElectricalInfo getOptionInfo( COption objOption, CProduct objProduct ) throws EDBFailure, EFailure
  {
    CManagersFactory objFactory = CManagersFactory.getInstance( );
    IOptionsElectricalInfoManager objManager = objFactory.getOptionsElectricalInfoManager( );
    String strCode = objOption.getOprionCode( );
    String strType = objProduct.getProductType( ).getType(  );
    String strModel = objProduct.getModel( );
    try
		{
      COptionsElectricalInfo objInfo = objManager.getOptionInfo( strCode, strType, strModel );
      return objInfo;
		}
    catch (ENotSuchDataObject ex)
		{
      // Absence is reported as null rather than thrown, which leaves the choice of error to the
      // caller.
      return null;
		}
  }
}
