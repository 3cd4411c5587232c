/*
 * OGNL accessor for CProperties targets. Reads first look the name up among the stored property
 * objects and fall back to ordinary bean access when none comes back. Writes store the value
 * through setPropertyObject. Both has-checks answer true, so every name is reported as readable
 * and writable.
 */
package com.cytenor.dataobjects.tapestry.helpers;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.properties.CDataProperty;
import com.cytenor.dataobjects.properties.CProperties;
import com.cytenor.dataobjects.properties.CProperty;

import java.util.Map;

import ognl.ObjectPropertyAccessor;
import ognl.OgnlException;

public class CPropertiesAccessor extends ObjectPropertyAccessor
{
  /** Debugging information. */
  private static Debug debug = Debug.getDebug(CPropertiesAccessor.class);

  public Object getProperty(Map context, Object target, Object name) throws OgnlException
  {
    debug.assertTrue(target instanceof CProperties, "Current object isn't CProperties.");
    debug.trace("Property name = " + name);
    CProperties objProperties = ((CProperties)target);
    Object objResult = objProperties.getPropertyObject((String)name);

    // A null result means no property object under that name, so super resolves the name as a
    // plain Java property of the CProperties object itself.
    if (objResult == null)
    {
      objResult = super.getProperty(context, target, name);
    }
    return objResult;
  }

  public boolean hasGetProperty( Map context, Object target, Object name )
  throws OgnlException
  {
    return true;
  }

  public boolean hasSetProperty( Map context, Object target, Object name )
  throws OgnlException
  {
    return true;
  }

  public void setProperty( Map context, Object target, Object name, Object value )
  throws OgnlException
  {
    // Both assertions go through the class's Debug instance, and the casts that follow assume they
    // hold.
    debug.assertTrue(target instanceof CProperties, "Current instance isn't CProperties.");
    debug.assertTrue(value instanceof CProperty, "Current value isn't CProperty.");
    CProperties objProperties = (CProperties)target;
    objProperties.setPropertyObject((CDataProperty)value);
  }
}
