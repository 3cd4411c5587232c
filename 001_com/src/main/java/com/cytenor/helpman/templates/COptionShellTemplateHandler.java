/*
 * Renders shell options by placing the shell type from the option result's attached info into
 * either the full template or, together with the calculated price, the price template.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.helpman.data.persist.COptionShellInfo;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class COptionShellTemplateHandler extends COptionBaseTemplateHandler{

  public COptionShellTemplateHandler() {
    super();
  } //COptionShellTemplateHandler

  /**
   * The option info is cast to COptionShellInfo, so any other attached info class fails here with
   * ClassCastException.
   */
  public String getTemplate(COptionResult objOptionResult, CBaseResultObject objResultObject, 
                            ITranslator objTranslator, CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
     Map mapParams = new HashMap();
     COptionShellInfo objInfo = (COptionShellInfo)objOptionResult.getOptionInfo();
     mapParams.put("option_type", objInfo.getType());
     String strTemplate = getTemplate(objOptionResult.getOption().getFullTemplateKey(), objTranslator);
     return StringUtil.format(strTemplate, mapParams);
  } //getTemplate
  
  public String getTemplateWithPrice(COptionResult objOptionResult, CBaseResultObject objResultObject, 
                                     ITranslator objTranslator, CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
     Map mapParams = new HashMap();
     COptionShellInfo objInfo = (COptionShellInfo)objOptionResult.getOptionInfo();
     mapParams.put("option_type", objInfo.getType());
     // The price is formatted by the inherited float2string with two decimals in the caller's
     // locale.
     mapParams.put("option_price", float2string(objOptionResult.getCalculatedPrice(), 2, objLocale));
     String strTemplate = getTemplate(objOptionResult.getOption().getPriceTemplateKey(), objTranslator);
     return StringUtil.format(strTemplate, mapParams);    
  } //getTemplateWithPrice
} //class COptionShellTemplateHandler
