/*
 * Links an option code to a numeric category.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class COptionDefault implements IPersistentObject
{
  private static Debug debug =
    Debug.getDebug(COptionDefault.class);

  protected String m_strOptionCode;    
  protected int m_nCategory;
  
  public Object getPrimaryKey()
  {
    // The key joins code and category with a space, e.g. "X1" and 2 give "X1 2"; an unset code
    // yields "null" before the space.
    return new StringBuffer(""+m_strOptionCode).append(" ").append(m_nCategory).toString();
  }

  public int getCategory()
  {
    return m_nCategory;
  }

  public String getOptionCode()
  {
    return m_strOptionCode;
  }

  public void setCategory(int Category)
  {
    m_nCategory = Category;
  }
  
  public void setOprionCode(String oprionCode)
  {
    m_strOptionCode = oprionCode;
  }
}
