package com.cytenor.dataobjects.tapestry.valid;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.valid.EInvalidParameter;
import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.multilang.ITranslator;
import com.cytenor.tapestry.common.CApplicationEngine;

import java.util.Locale;

import net.sf.tapestry.IPage;
import net.sf.tapestry.valid.BaseValidator;
import net.sf.tapestry.valid.IField;
import net.sf.tapestry.valid.ValidatorException;

/**
 * {@link net.sf.tapestry.valid.IValidator} implementation,
 * delegated to {@link IDataValidator} object.
 */
 public class CValidatorAdaptor extends BaseValidator
{
  /** Debugging information. */
  private static Debug debug = Debug.getDebug(CValidatorAdaptor.class);

  /**
   * Does the conversion and validation; replaceable through setPropertyValidator.
   */
  private IDataValidator m_objValidator;

  /**
   * Supplies the locale and, through its engine, the translator for error messages.
   */
  private IPage m_objPage;

  public CValidatorAdaptor(IPage objPage, IDataValidator objValidator)
  {
    super();
    m_objPage = objPage;
    m_objValidator = objValidator;    
  }

  /**
   * Get, if this field is required.
   * @return <code>true</code> - field is required.
   */
  public boolean isRequired()
  {
    return m_objValidator.isRequired();
  }

  /**
   * Translate property to string.
   * @param objField Field instance, for which this translator process property value.
   * @param objValue Value to translate.
   * @return Translated value.
   */
  public String toString(IField objField, Object objValue)
  {
    return m_objValidator.toString(objValue, getLocale());
  }

  /**
   * Converts an input string to an object.
   * @param objField Field instance, which adapted.
   * @param strInput String for parse.
   * @return Resulting object.
   * @throws ValidatorException If value not valid.
   */
  public Object toObject(IField objField, String strInput) throws ValidatorException
  {
    try
    {
      // The field's display name is passed so error messages can name the field as the user sees
      // it.
      Object objResult = m_objValidator.toObject(objField.getDisplayName(), strInput, getLocale());
      return objResult;
    }
    catch(EInvalidParameter ipe)
    {
      // Assumes the page's engine is a CApplicationEngine; any other engine fails at this cast.
      CApplicationEngine objEngine = (CApplicationEngine)getPage().getEngine();
      ITranslator objTranslator = objEngine.getTranslator();
      String strMessage = ipe.generateMessage(objTranslator);
      // No constraint is given, and the rejected text is kept so the form can show it again.
      throw new ValidatorException(strMessage, null, strInput);
    }  
  }

  /**
   * Get current locale.
   * @return Locale object.
   */
  public Locale getLocale()
  {
    // The locale is read from the page on each call rather than stored.
    return getPage().getLocale();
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
   * Get page.
   * @return Current page.
   */
  public IPage getPage()
  {
    return m_objPage;
  }

}
