/*
 * Renders fan options. The selected fan's diameter is converted into the user's measurement
 * system, formatted with two decimals for the locale, and put with the size unit abbreviation into
 * the option's template. getTemplate uses the full template key; getTemplateWithPrice uses the
 * price template key and adds the calculated option price. A private helper looks up connection
 * info by option code and a dry cooler's connection size, turning a missing row into
 * ENotSuportedOption.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CDryCoolerResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COptionsConnectionInfo;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsConnectionInfoManager;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CSize;
import com.cytenor.multilang.ITranslator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class COptionFanTemplateHandler extends COptionBaseTemplateHandler {

  static private Debug debug = Debug.getDebug(COptionFanTemplateHandler.class);
  
  public String getTemplate(COptionResult objOptionResult, CBaseResultObject objResultObject, ITranslator objTranslator, 
                            CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
    Map mapParams = new HashMap();
    mapParams.put("diam_abbr", objMeasureSystem.getUnit(CDimension.SIZE).getHtmlAbbreviation());
    
    CFloatToString objConvertor = new CFloatToString(objLocale);
    // The diameter is read as an int from the result's selected fan and passed to CSize for
    // conversion.
    int nConnSizer = objResultObject.getSelectedFan().getDiameter();
    double nConvertedConnSize = (new CSize(nConnSizer)).getValue(objMeasureSystem); 
    String strConnSize = objConvertor.float2string(nConvertedConnSize, 2); 
    mapParams.put("diam", strConnSize);
 
    String strTemplate = getTemplate(objOptionResult.getOption().getFullTemplateKey(), objTranslator);
    return StringUtil.format(strTemplate, mapParams);
  }
  
  public String getTemplateWithPrice(COptionResult objOptionResult, CBaseResultObject objResultObject, ITranslator objTranslator, 
                                     CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
    Map mapParams = new HashMap();
    mapParams.put("diam_abbr", objMeasureSystem.getUnit(CDimension.SIZE).getHtmlAbbreviation());
    // The price is formatted by the inherited float2string with two decimals and the same locale
    // as the diameter.
    mapParams.put("option_price", float2string(objOptionResult.getCalculatedPrice(), 2, objLocale));

    CFloatToString objConvertor = new CFloatToString(objLocale);
    int nConnSizer = objResultObject.getSelectedFan().getDiameter();
    double nConvertedConnSize = (new CSize(nConnSizer)).getValue(objMeasureSystem); 
    String strConnSize = objConvertor.float2string(nConvertedConnSize, 2); 
    mapParams.put("diam", strConnSize);

    // The price template key selects a different template text. The map carries the same diameter
    // entries plus option_price.
    String strTemplate = getTemplate(objOptionResult.getOption().getPriceTemplateKey(), objTranslator);
    return StringUtil.format(strTemplate, mapParams);
  } //getTemplateWithPrice
  
 
  /**
   * Unlike the electrical lookup, this needs a CDryCoolerResultObject, because the key is the
   * result's connection size rather than the product type and model.
   */
  private COptionsConnectionInfo getOptionsConnectionInfo(COptionResult objOptionResult, CDryCoolerResultObject objResultObject) 
                                                          throws EFailure, EDBFailure, ENotSuportedOption{
    try {
      CManagersFactory objFactory = CManagersFactory.getInstance();
      IOptionsConnectionInfoManager objManager = objFactory.getOptionsConnectionInfoManager();                                        
      String strCode = objOptionResult.getOption().getOprionCode();
      double nConnectionSize = objResultObject.getConnectionsSize();
    
      COptionsConnectionInfo objInfo = objManager.getOptionInfo(strCode, nConnectionSize);
      return objInfo;
    } //try
    catch (ENotSuchDataObject e) {
      throw new ENotSuportedOption("There isn't a option ifno in database.", e);
    } //catch
  } //getOptionsConnectionInfo
} //class COptionFanTemplateHandler
