/*
 * Renders the text of a connection option by filling its translated template through
 * StringUtil.format. Both template methods build their parameters in getParams, which reads the
 * connection size from the option info of the result, converts it to the user's measure system and
 * adds the unit's HTML abbreviation. The price variant then adds the calculated price and uses the
 * price template key instead of the full one. Numbers go through the base class's float2string
 * with two fraction digits for the locale.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.helpman.data.persist.COptionsConnectionInfo;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CSize;
import com.cytenor.multilang.ITranslator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Renders a connection option, showing the connection size its price was
 * found for in the user's size unit.
 */
public class COptionConnectionTemplateHandler extends COptionBaseTemplateHandler {

  public COptionConnectionTemplateHandler() {
    super();
  } //COptionConnectionTemplateHandler

  /**
   * The full template key is translated, then its diam and diam_abbr placeholders are filled from
   * getParams.
   */
  public String getTemplate(COptionResult objOptionResult, CBaseResultObject objResultObject, ITranslator objTranslator,
                            CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
    Map mapParams = getParams(objOptionResult, objMeasureSystem, objLocale);
    String strTemplate = getTemplate(objOptionResult.getOption().getFullTemplateKey(), objTranslator);
    return StringUtil.format(strTemplate, mapParams);
  } //getTemplate

  public String getTemplateWithPrice(COptionResult objOptionResult, CBaseResultObject objResultObject, ITranslator objTranslator,
                                     CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
    Map mapParams = getParams(objOptionResult, objMeasureSystem, objLocale);
    // Added after getParams, so the price template can use the price together with the two size
    // keys.
    mapParams.put("option_price", float2string(objOptionResult.getCalculatedPrice(), 2, objLocale));
    String strTemplate = getTemplate(objOptionResult.getOption().getPriceTemplateKey(), objTranslator);
    return StringUtil.format(strTemplate, mapParams);
  } //getTemplateWithPrice

  /**
   * The connection info is the one the connection price handler stored in the
   * option result.
   */
  private Map getParams(COptionResult objOptionResult, CMeasureSystem objMeasureSystem, Locale objLocale) {
    // A result whose option info is of another type fails here with a ClassCastException.
    COptionsConnectionInfo objInfo = (COptionsConnectionInfo)objOptionResult.getOptionInfo();
    Map mapParams = new HashMap();
    mapParams.put("diam_abbr", objMeasureSystem.getUnit(CDimension.SIZE).getHtmlAbbreviation());
    // The stored size is wrapped in CSize and read back in the size unit of the measure system.
    double nConvertedConnSize = (new CSize(objInfo.getConnectionSize())).getValue(objMeasureSystem);
    mapParams.put("diam", float2string(nConvertedConnSize, 2, objLocale));
    return mapParams;
  } //getParams
} //class COptionConnectionTemplateHandler
