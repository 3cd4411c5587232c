package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.valid.IDataValidator;

import java.util.Collection;

/**
 * Interface to validator registry (use to convert string into data objects).
 */
public interface IValidatorRegistry
{
  /**
   * Get all keys for all validator object in this registry.
   */
  public Collection getAllPropertyKeys();

  /**
   * Get validator object, which value associated with key.
   * @return Validator object, value of which associated with key.
   */
  public IDataValidator getValidator(String strKey);
}
