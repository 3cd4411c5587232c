package com.cytenor.tapestry.common;

import com.cytenor.common.Debug;
import com.cytenor.multilang.ITranslator;

import java.util.Map;

import ognl.ObjectPropertyAccessor;
import ognl.OgnlException;

// ==============================================================================

/**
 * <p>Title: CTranslatorPropertyAccessor</p>
 * <p>Description: The translator property accessor, it will translate the s tring by
 * translator</p>
 */
public class CTranslatorPropertyAccessor extends ObjectPropertyAccessor {
  private static Debug debug = Debug.getDebug( CTranslatorPropertyAccessor.class );

  // --------------------------------------------------------------------------
  /**
   * Constructor of CTranslatorPropertyAccessor.
   */
  public CTranslatorPropertyAccessor() {
    super();
  }

  // --------------------------------------------------------------------------
  /**
   * Gets a property of the given target.
   *
   * @param   context       An Ognl context.
   * @param   target        The instance of target.
   * @param   oName         The name of property.
   * @return  The property's value.
   * @throws  OgnlException if cannot get the property's value.
   */
  public Object getProperty(Map context, Object target, Object oName) throws OgnlException {

    // This accessor only makes sense when registered for ITranslator targets; any other target
    // fails the assertion before the cast.
    debug.assertTrue(target instanceof ITranslator, "Current object isn't implements ITranslator.");

    ITranslator objTranslator = (ITranslator) target;
    // The property name is used as the text to translate, so an expression like translator.someKey
    // yields the translation of "someKey"; a non-String name throws ClassCastException.
    return objTranslator.translate((String) oName);
  }

  // --------------------------------------------------------------------------
  /**
   * Checks if a target contains the property.
   *
   * @param   context       An Ognl context.
   * @param   target        The instance of target.
   * @param   oName         The name of property.
   * @return  True if the target contains the property.
   * @throws  OgnlException if cannot check the property in the target.
   */
  public boolean hasGetProperty(Map context, Object target, Object oName) throws OgnlException {
    // Every name counts as readable, because any string may be passed to the translator.
    return true;
  }

  // --------------------------------------------------------------------------
  /**
   * Checks if a target contains the property.
   *
   * @param   context       An Ognl context.
   * @param   target        The instance of target.
   * @param   oName         The name of property.
   * @return  The result of check.
   * @throws  OgnlException if cannot check the property in the target.
   */
  public boolean hasSetProperty(Map context, Object target, Object oName) throws OgnlException {
    // Reports no property as writable, matching setProperty, which refuses every write.
    return false;
  }

  // --------------------------------------------------------------------------
  /**
   * Sets a property of the given target.
   *
   * @param   context       An Ognl context.
   * @param   target        The instance of target.
   * @param   oName         The name of property.
   * @param   value         The given value.
   * @throws  OgnlException if cannot set the property's value.
   */
  public void setProperty(Map context, Object target, Object oName, Object value) throws OgnlException {
    // Writes are always rejected through the debug failure; the target is never changed.
    debug.failure("Permssion restriction. Cannot excecute write opeartion.");
  }
}
