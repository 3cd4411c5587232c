/*
 * Serializable contract for a property: an identifier plus its convertor, state validator and
 * metadata, which IProperties and IMultiProperty build on.
 */
package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.convertor.IPropertyConvertor;
import com.cytenor.dataobjects.valid.IStateValidator;

import java.io.Serializable;

/**
 * Interface to property.
 */
public interface IProperty extends Serializable
{
  
  public String getPropertyID();
  public IPropertyConvertor getPropertyConvertor();
  public IStateValidator getStateValidator();
  public IMetaData getMetaData();
}
