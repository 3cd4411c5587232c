/*
 * Builds a one-line product specification code by filling a product type's text template with
 * values from a selection result, then collapsing double spaces. generate fills a key/value map
 * from the result's product, fan, circuit and option data and passes it with the template to
 * StringUtil.format. When the result is a water-cooled condenser result, generate hands off to
 * generateWCC, which fills a different set of keys from the condenser product and its query.
 * Lookup failures in generate are logged and give an empty string, while generateWCC lets its
 * exceptions propagate.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CAirCoolerResultObject;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CLogicalWCCondensor;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;
import com.cytenor.helpman.data.logical.CWCCondensorResultObject;
import com.cytenor.helpman.data.logical.CWGCoolerResultObject;
import com.cytenor.helpman.data.persist.CCircuitSpec;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.data.persist.CProductType;
import com.cytenor.helpman.data.persist.CWCCProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Generates the product specification details string.
 */
public class CProductSpecificationDetails
{
    private CEnvironment  m_objEnvironment;
    /**
     * Selection result whose runtime type decides both the generation path and which of the
     * optional keys get values.
     */
    private CBaseResultObject m_objResultObject;

    public CProductSpecificationDetails( CEnvironment objEnvironment, CBaseResultObject objResultObject )
    {
        m_objEnvironment = objEnvironment;
        m_objResultObject = objResultObject;
    }

    public CProductSpecificationDetails( CBaseResultObject objResultObject)
    {
      m_objResultObject = objResultObject;
    }
    
    /**
     * Returns the filled-in specification, or an empty string when the product type cannot be
     * found or a lookup fails. bShowOptions controls only whether option codes are appended; the
     * options are collected and sorted either way.
     */
    public String generate( boolean bShowOptions )
    {
        if( m_objResultObject instanceof CWCCondensorResultObject )
            return generateWCC( bShowOptions );

        try
        {
            // The template comes from the product type record, looked up by the product's type
            // string through the shared product type manager; a missing record raises
            // ENotSuchDataObject, which is caught below.
            CProduct objProduct       = m_objResultObject.getLogicalProduct().getDataObject();
            String   strProductType   = objProduct.getType();
            CProductType objProductType = (CProductType) CManagersFactory.getInstance().getProductTypeManager().getObjectByID(strProductType);
            String   strTemplate      = objProductType.getTemplate();
            
            // fill map
            Map objMap                = new HashMap();
            // The pattern has no decimals, so values round to a whole number, e.g. a fin spacing
            // of 4.6 formats as "5".
            NumberFormat objFormat    = new DecimalFormat( "####0");
            
            objMap.put( "type"            , strProductType );
            objMap.put( "model"           , objProduct.getModel() );
            String strExt = objProduct.getModelExt();
            // A missing model extension becomes an empty string, so the template never receives
            // null for that key.
            objMap.put( "modelext"        , (strExt != null) ? strExt : "" );
            objMap.put( "directioncode"   , objProduct.getAirDirection().getCode() );
            objMap.put( "finspacing"      , objFormat.format(objProduct.getFinSpacing()) );
            objMap.put( "current"         , String.valueOf(m_objResultObject.getFanVoltage()) );
            objMap.put( "pressuredrop"    , objFormat.format(objProduct.getPressureDrop()));
            // Only the first character of the fan velocity description is used.
            objMap.put( "fanspeed"        , m_objResultObject.getSelectedFan().getVelocity().getDescription().substring(0,1) );
            
            // A circuit spec exists only for air cooler and WG cooler results; any other result
            // type leaves it null, so circuitcode becomes empty.
            CCircuitSpec objSpec = null;
            if( m_objResultObject instanceof CAirCoolerResultObject )
                objSpec = ((CAirCoolerResultObject) m_objResultObject).getCircuitSpec();

            if( m_objResultObject instanceof CWGCoolerResultObject )
                objSpec = ((CWGCoolerResultObject) m_objResultObject).getCircuitSpec();

            String strDiam = "";            
            // The distributor diameter is shown with a leading slash only when it is positive,
            // e.g. 25 gives "/25", while 0 gives an empty value.
            if( m_objResultObject instanceof CAirCoolerResultObject )
            {
                int nDiam = ((CAirCoolerResultObject) m_objResultObject).getDistr_diam(); 
                strDiam = (nDiam > 0 )? "/" + nDiam : "";
            }
            objMap.put( "distr_diam", strDiam);


            objMap.put( "circuitcode"     , (objSpec != null) ? objSpec.getCircuitCode() : "" );
            
            String strOptions = "";
            // Sorting by option code gives the same suffix order whatever order the results map
            // returns its values in.
            ArrayList arrOptionResults = new ArrayList(m_objResultObject.getOptionsResult().values());
            Collections.sort(arrOptionResults, new Comparator()
            {
               public int compare( Object arg1, Object arg2 )
               {
                  COptionResult objOption1 = (COptionResult)arg1;
                  COptionResult objOption2 = (COptionResult)arg2;

                  String strOptionCode1 = objOption1.getOption().getOprionCode();
                  String strOptionCode2 = objOption2.getOption().getOprionCode();

                  return strOptionCode1.compareTo( strOptionCode2 );
               }
            });


            if( bShowOptions )
            {
                for( Iterator it = arrOptionResults.iterator(); it.hasNext(); )
                {
                    COptionResult objOptionResult = (COptionResult) it.next();
                    String strOptionCode          = objOptionResult.getOption().getOprionCode();
                    
                    // The first code opens with " - " and later codes are joined by slashes, e.g.
                    // codes B, A, C give " - A/B/C"; with no options the value stays empty.
                    if( strOptions.equals("") )
                        strOptions = " - " + strOptionCode;
                    else
                        strOptions += "/" + strOptionCode;
                }
            }
            objMap.put( "options", strOptions );

            for( Iterator it = objMap.keySet().iterator(); it.hasNext();  )
            {
              String strKey   = (String) it.next();
              String strValue = (String) objMap.get(strKey);
            }
            
            // collapse runs of spaces into single spaces
            String strSpec = StringUtil.format( strTemplate, objMap );
            while( true )
            {
                // Each pass removes one space from the first double space found, so a run of four
                // spaces needs three passes to become one; this tidies gaps such as those around
                // keys filled with empty strings.
                int nIdx = strSpec.indexOf("  ");
                if( nIdx >= 0 )
                    strSpec = strSpec.substring( 0, nIdx ) + strSpec.substring( nIdx + 1 );
                else
                    break;
            }

            return strSpec;
        }
        catch( ENotSuchDataObject e )
        {
            // Both lookup failures are logged through the class debug channel and fall through to
            // the empty result.
            debug.failure( e );
        }
        catch( EFailure e ) 
        {
            debug.failure( e );
        }
        return "";
    }
    
    /**
     * Called from generate for condenser results; the cast assumes the result is a
     * CWCCondensorResultObject. Keys come from the condenser product (type, tube type, shell
     * diameter, length, passes) and from the labels of the query's execution, tube plate and end
     * covers. Exceptions are not caught here.
     */
    public String  generateWCC( boolean bShowOptions )
    {
        CWCCondensorResultObject objResultObject  = (CWCCondensorResultObject) m_objResultObject;
        CWCCondensorQuery        objQuery         = (CWCCondensorQuery) objResultObject.getBaseQuery();
        CLogicalWCCondensor      objLogicalProduct= objResultObject.getLogicalWCCProduct();
        CWCCProduct              objProduct       = objLogicalProduct.getWCCDelegate();
        CProductType             objProductType   = objProduct.getProductType();
        String                   strTemplate      = objProductType.getTemplate();

        // fill map
        Map   objMap           = new HashMap();
        NumberFormat objFormat = new DecimalFormat( "####0");

        
        objMap.put( "type"        , objProductType.getType() );
        objMap.put( "tubetype"    , objProduct.getTubeType().getType() );
        // Numeric fields are stored as Integer objects rather than text, which leaves their
        // rendering to StringUtil.format.
        objMap.put( "nomdiam"     , new Integer( objProduct.getNominalShellDiameter() ) );
        objMap.put( "length"      , new Integer( objProduct.getNominalLength() ) );
        objMap.put( "passes"      , new Integer( objProduct.getPassCount() ) );
        objMap.put( "tubes"       , objQuery.getExecution().getLabel() );
        objMap.put( "plates"      , objQuery.getTubePlateType().getLabel() );
        objMap.put( "endcovers"   , objQuery.getEndCovers().getLabel() );
        
        String strSpec = StringUtil.format( strTemplate, objMap );
        
        // Same double-space collapse as in generate.
        while( true )
        {
            int nIdx = strSpec.indexOf("  ");
            if( nIdx >= 0 )
                strSpec = strSpec.substring( 0, nIdx ) + strSpec.substring( nIdx + 1 );
            else
                break;
        }
        return strSpec;
    }
    
    /**
     * The logger is created from thisClass(), which runs before the thisClass field's own
     * initializer because static initializers run in textual order. The method fills the field on
     * its first call, and the later initializer gets that same value back.
     */
    private static Debug debug = Debug.getDebug(thisClass());
    static Class thisClass = thisClass();
    /**
     * Resolves the class object by name once and caches it in the static field; a missing class is
     * rethrown as NoClassDefFoundError.
     */
    static Class thisClass() 
    {
      if (thisClass == null) 
      {
           try
           {
                thisClass = Class.forName("com.cytenor.helpman.templates.CProductSpecificationDetails");
           }
           catch (ClassNotFoundException e)
           {
               throw new NoClassDefFoundError(e.getMessage());
           }
       }
       return thisClass;
    }
}
