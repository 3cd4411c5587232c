package com.cytenor.dataobjects.properties;

/**
 * Factory, which provides instance of registry.
 */
public interface IRegistryFactory
{
  /**
   * Return validator registry instance.
   * @return Instance, which implemented IValidatorRegistry interface.
   */
  public IValidatorRegistry getValidatorRegistry();
}
