package com.cytenor.helpman.templates;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Renders an option from its translated template alone; the price variant
 * fills the option's calculated price. Base of the handlers that add data of
 * their own option type.
 */
public class COptionBaseTemplateHandler implements IOptionTemplateHandler {

  public COptionBaseTemplateHandler() {
  } //COptionBaseTemplateHandler

  public String getTemplate(COptionResult objOptionResult, CBaseResultObject objResultObject,
                            ITranslator objTranslator, CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
    // Only the full template key is used; the result object, measure system and locale play no
    // part here, and subclasses override to fill parameters.
    return getTemplate(objOptionResult.getOption().getFullTemplateKey(), objTranslator);
  } //getTemplate

  public String getTemplateWithPrice(COptionResult objOptionResult, CBaseResultObject objResultObject,
                                     ITranslator objTranslator, CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
    Map mapParams = new HashMap();
    // The price fills the "option_price" placeholder with at most two fraction digits in the
    // user's locale.
    mapParams.put("option_price", float2string(objOptionResult.getCalculatedPrice(), 2, objLocale));
    String strTemplate = getTemplate(objOptionResult.getOption().getPriceTemplateKey(), objTranslator);
    return StringUtil.format(strTemplate, mapParams);
  } //getTemplateWithPrice

  /**
   * @return the translation of the template key
   */
  protected String getTemplate(String strTemplateKey, ITranslator objTranslator) {
    // Returns whatever the translator gives for the key; no fallback happens here.
    return objTranslator.translate(strTemplateKey);
  } //getTemplate

  /**
   * Formats the value with at most nDigits fraction digits for the locale.
   */
  protected String float2string(double nValue, int nDigits, Locale objLocale) {
    // A new formatter is built on every call, so each call may use another locale.
    return new CFloatToString(objLocale).float2string(nValue, nDigits);
  } //float2string
} //class COptionBaseTemplateHandler
