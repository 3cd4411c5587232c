package com.cytenor.dataobjects.properties;

/**
 * Interface modifiable properties for CyteNor framework.
 */
public interface IModifiableProperties extends IProperties
{
  /**
   * Set property value.
   * @param objProperty Property value.
   */
  public void setPropertyObject(CProperty objProperty);
}
