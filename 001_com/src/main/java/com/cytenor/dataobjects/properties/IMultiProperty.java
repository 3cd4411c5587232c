package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.valid.IDataValidator;

import java.util.Collection;

/**
 * Interface to property that contain additional values.
 */
public interface IMultiProperty extends IProperty
{
  /**
   * Get validator for the specified data key.
   * @param strKey Data key.
   * @return Validator object associated with the key.
   */
  public IDataValidator getValidator(String strKey);

  /**
   * Get all data keys from this property.
   * @return All data keys.
   */
  public Collection getDataKeys();

}
