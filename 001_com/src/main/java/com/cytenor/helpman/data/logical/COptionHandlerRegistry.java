/*
 * Maps option-type strings to the handler that prices that kind of option, so a caller gets a
 * handler from an option's type and calls hangleOption on it. The map is static and is filled once
 * when the class loads. Every caller of getInstance therefore shares the same eight built-in
 * entries, plus whatever registerHandler or a fallback lookup adds later.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;

import java.util.HashMap;
import java.util.Map;

public class COptionHandlerRegistry
{

  private static Debug
		  debug = Debug.getDebug( COptionHandlerRegistry.class );



  private static COptionHandlerRegistry
		  m_objInstance = null;

  /**
   * Keys are the strings returned by COption.getOptionType. The map is raw, so values are cast to
   * IOptionHandler on the way out.
   */
  private static Map
		  m_mapHandlers = new HashMap( );

  static
  {
    COptionElectricalHandler objOptionElectricalHandler = new COptionElectricalHandler( );
    m_mapHandlers.put( "Electrical", objOptionElectricalHandler );

    COptionUnitHandler objUnitHandler = new COptionUnitHandler( );
    m_mapHandlers.put( "Unit", objUnitHandler );

    COptionConnectionHandler objConnHandler = new COptionConnectionHandler( );
    m_mapHandlers.put( "Connection", objConnHandler );

    COptionFanHandler objFanHandler = new COptionFanHandler( );
    m_mapHandlers.put( "Fan", objFanHandler );

    COptionConnDiamLenHandler objConnDiamLenHandler = new COptionConnDiamLenHandler( );
    m_mapHandlers.put( "ConnDiamLen", objConnDiamLenHandler );

    COptionShellHandler objShellHandler = new COptionShellHandler( );
    m_mapHandlers.put( "Shell", objShellHandler );

    COptionSupportsHandler objSupportsHandler = new COptionSupportsHandler( );
    m_mapHandlers.put( "Supports", objSupportsHandler );

    COptionVolumeHandler objVolumeHandler = new COptionVolumeHandler( );
    m_mapHandlers.put( "Volume", objVolumeHandler );
  }


  private COptionHandlerRegistry( )
  {
  }

  public IOptionHandler getHandlerByType( String strOptionType )
  {
    IOptionHandler objHandler = (IOptionHandler)m_mapHandlers.get( strOptionType );
    debug.assertValid( objHandler, new StringBuffer( "There isn't a handler by this ID in registry. Id = " ).append( strOptionType ).toString( ) );
    // Unknown option types fall back to a zero-price handler
    if ( objHandler == null )
		{
      // The new handler is cached under the unknown type, so later lookups for it reuse this
      // instance. Being an inner class, it is bound to this registry.
      objHandler = new CBaseHandler( );
      m_mapHandlers.put( strOptionType, objHandler );
		}
    return objHandler;
  }

  public IOptionHandler getHandler( COption objOption )
  {
    return getHandlerByType( objOption.getOptionType( ) );
  }

  public void registerHandler( Object objOptionID, IOptionHandler objHandler )
  {
    // Overwrites any handler already stored under the same key, including the built-in ones.
    // Lookups always pass a String, so only keys equal to that string are ever found.
    m_mapHandlers.put( objOptionID, objHandler );
  }

  public static COptionHandlerRegistry getInstance( )
  {
    if ( m_objInstance == null )
      m_objInstance = new COptionHandlerRegistry( );
    return m_objInstance;
  }

  /**
   * Records a zero price and no option info, so a caller reading getOptionInfo on its result gets
   * null.
   */
  public class CBaseHandler implements IOptionHandler
  {

    public double hangleOption( COption objOption, CBaseResultObject objResultObject, CProduct objProduct ) throws EFailure, EDBFailure, ENotSuportedOption
    {
      debug.assertTrue( objResultObject.getOptionsResult( ).get( objOption.getPrimaryKey( ) ) == null, "These option was handle before." );
      double nPrice = 0;
      COptionResult objOptionResult = new COptionResult( );
      objOptionResult.setCalculatedPrice( nPrice );
      objOptionResult.setOption( objOption );
      objResultObject.getOptionsResult( ).put( objOption.getPrimaryKey( ), objOptionResult );
      return nPrice;
    }
  }
}
