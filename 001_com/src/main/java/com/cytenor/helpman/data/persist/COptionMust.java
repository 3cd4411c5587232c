/*
 * Links an option code to a product type.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class COptionMust implements IPersistentObject
{
  private static Debug debug =
    Debug.getDebug(COptionMust.class);

  protected String m_strOptionCode;    
  protected String m_strProductType;
  
  public Object getPrimaryKey()
  {
    // The key joins code and product type with a space, e.g. "X1" and "T" give "X1 T"; either
    // field left null appears as "null".
    return new StringBuffer(""+m_strOptionCode).append(" ").append(m_strProductType).toString();
  }

  public String getProductType()
  {
    return m_strProductType;
  }

  public String getOptionCode()
  {
    return m_strOptionCode;
  }

  public void setProductType(String strType)
  {
    m_strProductType = strType;
  }
  
  public void setOprionCode(String oprionCode)
  {
    m_strOptionCode = oprionCode;
  }
}
