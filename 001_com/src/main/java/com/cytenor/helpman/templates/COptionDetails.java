/*
 * Builds the HTML options block for a result object. Each entry of the result's options map goes
 * to the handler that COptionTemplateHandlerRegistry picks by option type. The rendered fragments
 * are split between a left and a right pane, and the panes plus a translated label are merged into
 * the OptionsTemplate.html classpath resource by StringUtil.format. The translator, locale and
 * measurement system come from the environment modules stored under "resource_module" and
 * "user_module".
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.application.modules.CUserMeasurementPrefModule;
import com.cytenor.helpman.data.logical.CAirCoolerResultObject;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class COptionDetails {

  static private Debug debug = Debug.getDebug(COptionDetails.class);

  /**
   * Returns an empty string when there are no options or when reading the template throws
   * IOException. A handler that throws ENotSuportedOption is logged and its option is left out;
   * other exceptions from a handler are not caught here.
   */
  static public String generateOptionsString(CEnvironment objEnvironment, CBaseResultObject objResultObject) throws EFailure {
    //init context object: all information
    
    CTranslationModule objTranslModule = (CTranslationModule)objEnvironment.getModule("resource_module");
    CUserMeasurementPrefModule objMSPref = (CUserMeasurementPrefModule)objEnvironment.getModule("user_module");

    ITranslator objTranslator = objTranslModule.getTranslator();
    Locale      objLocale      = objTranslModule.getLocale();

    CMeasureSystem objMeasureSystem = objMSPref.getMeasureSystem();
    
    String strLeftPane      = "";
    String strRightPane     = "";
    // nCount numbers only the non-electrical fragments, so odd and even positions alternate
    // between the two right sub-panes.
    int    nCount           = 0;
    String strRightLeftPane = "";
    String strRightRightPane= "";
    
    Map mapOptions = objResultObject.getOptionsResult();
    if (mapOptions.isEmpty())
      return "";
    
    COptionTemplateHandlerRegistry objRegistry = COptionTemplateHandlerRegistry.getInstance();
    for (Iterator it=mapOptions.values().iterator(); it.hasNext();) {
      COptionResult objOption = (COptionResult)it.next();
      IOptionTemplateHandler objHandler = objRegistry.getHandler(objOption.getOption());
      try {
        String strResult = objHandler.getTemplate(objOption, objResultObject, objTranslator, objMeasureSystem, objLocale);
        // Electrical fragments go to the left pane. Every other fragment goes to the right pane
        // and also to one sub-pane chosen by its position.
        if (objOption.getOption().getOptionType().equals("Electrical")) {
          strLeftPane += strResult;
        } //if
        else {
          strRightPane += strResult;
          nCount++;
          if (nCount % 2 == 1)
            strRightLeftPane += strResult;
          else
            strRightRightPane += strResult;
        } //else (if)
      }//try
      catch (ENotSuportedOption me) {
        debug.failure(me);
      } //catch
    } //for(it=)
    
    // With an empty left pane, the non-electrical fragments are laid out as two columns instead.
    // For fragments A, B and C in iteration order, A and C (counts 1 and 3) go left and B (count
    // 2) goes right. An electrical fragment that renders as an empty string also leads here.
    if (strLeftPane.equals("")) {
      strLeftPane = strRightLeftPane;
      strRightPane= strRightRightPane;
		} //if (strLeftPane)
    
    Map mapParams = new HashMap();
    mapParams.put("Toptions_label", objTranslator.translate("Toptions_label"));
    mapParams.put("Tleft_span", strLeftPane);
    mapParams.put("Tright_span", strRightPane);
    
    String strResult = "";
    
    try {
      InputStream IStream = COptionDetails.class.getResourceAsStream("/templates/OptionsTemplate.html");
      
      // The buffer is sized from available(), and reads repeat until the end of the stream,
      // so the whole template text is used.
      int bytes = IStream.available();
      // At least one char is kept because available() may return 0. A zero-length read returns 0
      // rather than -1, so the loop would never end.
      char[] cbuf = new char[Math.max(bytes, 1)];

      InputStreamReader ISReader = new InputStreamReader(IStream);
      StringBuffer sbRead = new StringBuffer();
      int read;
      while ((read = ISReader.read(cbuf, 0, cbuf.length)) != -1)
        sbRead.append(cbuf, 0, read);
      String strRead = sbRead.toString();
      strResult = StringUtil.format(strRead, mapParams);    
    }
    catch (IOException ie) {
      debug.warning(ie);
    }
    
    return strResult;
  }


  static public String generateOptionsStringWithPrice(CEnvironment objEnvironment, CAirCoolerResultObject objResulObject) {
    return "";
     
  } //generateOptionsStringWithPrice
} //class COptionDetails
