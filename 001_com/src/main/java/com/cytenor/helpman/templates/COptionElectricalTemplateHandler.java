/*
 * Renders the template for an electrical option. The helper reads the option's electrical data for
 * the product's type and model from the persistence layer. The main method converts coil, drip
 * tray and total power into the user's measurement system and fills them, with the element counts,
 * into the option's full template. A missing database row becomes ENotSuportedOption, which
 * COptionDetails logs before skipping the option.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.COptionsElectricalInfo;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IOptionsElectricalInfoManager;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CPower;
import com.cytenor.multilang.ITranslator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class COptionElectricalTemplateHandler extends COptionBaseTemplateHandler implements IOptionTemplateHandler {

  /**
   * Power values are formatted with two decimals in the given locale. The unit abbreviation comes
   * from the same measurement system, so numbers and unit agree.
   */
  public String getTemplate(COptionResult objOptionResult, CBaseResultObject objResultObject, ITranslator objTranslator, 
                            CMeasureSystem objMeasureSystem, Locale objLocale) throws EFailure, EDBFailure, ENotSuportedOption {
    COptionsElectricalInfo objInfo = getOptionsElectricalInfo(objOptionResult, objResultObject);
    CFloatToString objConvertor = new CFloatToString(objLocale);
  
    Map mapParams = new HashMap();
    mapParams.put("power_abbr", objMeasureSystem.getUnit(CDimension.POWER).getHtmlAbbreviation());

    double nCoilPower = objInfo.getCoilPower();
    double nConvertedPower = (new CPower(nCoilPower)).getValue(objMeasureSystem); 
    String strCoilPower = objConvertor.float2string(nConvertedPower, 2); 
    mapParams.put("coil_power_value",  strCoilPower);
    
    double nDriptrayPower = objInfo.getDriptrayPower();
    double nConvertedDriptrayPower = (new CPower(nDriptrayPower)).getValue(objMeasureSystem); 
    String strDriptrayPower = objConvertor.float2string(nConvertedDriptrayPower, 2); 
    mapParams.put("driptray_power_value",  strDriptrayPower);

    // The total is summed from the stored values before any conversion. For example, 1.5 and 0.5
    // give 2.0, which is then converted and formatted like the two parts.
    double nTotalPower = nCoilPower + nDriptrayPower;
    double nTotalDriptrayPower = (new CPower(nTotalPower)).getValue(objMeasureSystem); 
    String strTotalPower = objConvertor.float2string(nTotalDriptrayPower, 2); 
    mapParams.put("total_power_value", strTotalPower);
    
    mapParams.put("coil_elements_value",  String.valueOf(objInfo.getCoilElements()));
    mapParams.put("driptray_elements_value",  String.valueOf(objInfo.getDriptrayElements()));
    // Element counts go through String.valueOf, so they get no locale formatting; the total is
    // their plain sum.
    mapParams.put("total_elements_value",  String.valueOf(objInfo.getCoilElements()+objInfo.getDriptrayElements()));
    
    // The template text is fetched by the inherited two-argument getTemplate, using the option's
    // full template key and the translator.
    String strTemplate = getTemplate(objOptionResult.getOption().getFullTemplateKey(), objTranslator);
    return StringUtil.format(strTemplate, mapParams);
  }


  private COptionsElectricalInfo getOptionsElectricalInfo(COptionResult objOptionResult, CBaseResultObject objResultObject) 
                                                  throws EFailure, EDBFailure, ENotSuportedOption {
    try {
      CManagersFactory objFactory = CManagersFactory.getInstance();
      IOptionsElectricalInfoManager objManager = objFactory.getOptionsElectricalInfoManager();                                        
      String strCode = objOptionResult.getOption().getOprionCode();
      // Type and model come from the data object behind the result's logical product. Together
      // with the option code they select the info row.
      String strType = objResultObject.getLogicalProduct().getDataObject().getProductType().getType();
      String strModel= objResultObject.getLogicalProduct().getDataObject().getModel();
    
      COptionsElectricalInfo objInfo = objManager.getOptionInfo(strCode, strType, strModel);
      return objInfo;
    } //try
    catch (ENotSuchDataObject e) {
      throw new ENotSuportedOption("There isn't a option ifno in database.", e);
    } //catch
  } //getOptionsElectricalInfo
} //class
