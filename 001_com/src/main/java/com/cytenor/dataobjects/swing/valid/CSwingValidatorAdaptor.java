package com.cytenor.dataobjects.swing.valid;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ITranslator;

import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.DefaultFormatter;

/**
 * Swing formatter that converts between field text and value objects by delegating to an
 * IDataValidator, using the locale manager's current locale.
 */
public class CSwingValidatorAdaptor extends DefaultFormatter
{
  /** Debugging information. */
  private static Debug debug = Debug.getDebug(CSwingValidatorAdaptor.class);

  /** Locale manager. */
  private ILocaleManager m_objLocaleManager;

  /** Validator object. */
  private IDataValidator m_objValidator;

  /** PropertyName (use to generate error messages). */
  private String m_strPropertyName;

  /** Modification listener (optional). */
  private IModificationListener m_objModificationListener;

  public CSwingValidatorAdaptor(String strPropertyName,
                                IDataValidator objValidator, 
                                ILocaleManager objLocaleManager)
  {
    // No modification listener, so stringToValue only converts and notifies nobody.
    this(strPropertyName, objValidator, objLocaleManager, null);                                
  }

  /**
   * The listener may be null; the validator and locale manager are used on every conversion and
   * must be set.
   */
  public CSwingValidatorAdaptor(String strPropertyName,
                                IDataValidator objValidator, 
                                ILocaleManager objLocaleManager,
                                IModificationListener objListener)
  {
    m_objValidator = objValidator;
    m_objLocaleManager = objLocaleManager;
    m_strPropertyName = strPropertyName;
    m_objModificationListener = objListener;
  }  

  /**
   * Format string as value object.
   * @param strValue String to format.
   * @return Parsed object.
   */
  public Object stringToValue(String strValue) throws ParseException
  {
    Object objResult;
    try
    {
      // The listener is told only after a successful conversion, so text that fails to convert
      // never reports the field as modified.
      objResult = m_objValidator.toObject(m_strPropertyName, strValue, getLocale());
      if (m_objModificationListener != null)
      {
        m_objModificationListener.fieldModified(m_strPropertyName);
      }
    }
    catch(EInvalidParameter ipe)
    {
      // The validation error is translated into the current language and rethrown as
      // ParseException at offset 0, which is the exception a Swing formatter reports.
      ITranslator objTraslator = m_objLocaleManager.getTranslator();
      String strMessage = ipe.generateMessage(objTraslator);
      throw new ParseException(strMessage, 0);
    }
    return objResult;
  }

  /**
   * Format value object as string.
   * @param objValue Object to format.
   * @return Formatted string.
   */
  public String valueToString(Object objValue) throws ParseException
  {
    String strValue = m_objValidator.toString(objValue, getLocale());
    return strValue;
  }

  /**
   * Get current locale.
   * @return Locale object.
   */
  public Locale getLocale()
  {
    // Read on each call, so a locale change in the manager applies to the next conversion without
    // rebuilding the formatter.
    return m_objLocaleManager.getLocale();
  }

  /**
   * Get validator object.
   * @return Validator object.
   */
  public IDataValidator getPropertyValidator()
  {
    return m_objValidator;
  }

  /**
   * Set validator.
   * @param objValidator Validator object.
   */
  public void setPropertyValidator(IDataValidator objValidator)
  {
    m_objValidator = objValidator;
  }

  /**
   * Get property name.
   * @return Property name.
   */
  public String getPropertyName()
  {
    return m_strPropertyName;
  }
}
