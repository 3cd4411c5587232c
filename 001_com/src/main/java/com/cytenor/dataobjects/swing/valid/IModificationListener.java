package com.cytenor.dataobjects.swing.valid;

/**
 * Callback that CSwingValidatorAdaptor invokes with the property name after a field's text has
 * converted successfully.
 */
public interface IModificationListener
{
  /** 
   * This method call when field with specified name was modified.
   * @param strFieldName Name of modified field.
   */
  public void fieldModified(String strFieldName);
}
