package com.cytenor.dataobjects.properties;

import java.util.Collection;

/**
 * Interface to classes, which can contain properties.
 */
public interface IProperties extends IProperty
{
  /** 
   * Get all keys for properties which contained in this property collection.
   * @return Property keys, which contained in this property collection.
   */
  public Collection getPropertyKeys();

  /**
   * Get property object.
   * @param strPropertyKey Property key.
   * @return Property object, with specified property key.
   */
  public IProperty getPropertyObject(String strPropertyKey);
}
