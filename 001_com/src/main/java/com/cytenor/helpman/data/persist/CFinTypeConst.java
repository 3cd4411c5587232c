/*
 * Mutable record of per-fin-type constants (conduct, three RHf factors, CH and CL), filled through
 * setters and identified only by its fin type string.
 */
package com.cytenor.helpman.data.persist;

public class CFinTypeConst implements IFinSpecConst
{
  protected String m_strFinType;
  protected double m_nConduct;
  protected double m_nRHf1;
  protected double m_nRHf2;
  protected double m_nRHf3;
  protected double m_nCH;
  protected double m_nCL;

  /**
   * The fin type string alone is the key, so two records with the same fin type but different
   * conduct values share one key; a record whose fin type was never set returns null.
   */
  public Object getPrimaryKey()
  {
    return m_strFinType;
  }

  public String getFinType()
  {
    return m_strFinType;
  }
  public void setFinType(String finType)
  {
    m_strFinType = finType;
  }

  public double getConduct()
  {
    return m_nConduct;
  }
  public void setConduct(double conduct)
  {
    m_nConduct = conduct;
  }
  public double getRHf1()
  {
    return m_nRHf1;
  }
  public void setRHf1(double rHf1)
  {
    m_nRHf1 = rHf1;
  }

  public double getRHf2()
  {
    return m_nRHf2;
  }
  public void setRHf2(double rHf2)
  {
    m_nRHf2 = rHf2;
  }

  public double getRHf3()
  {
    return m_nRHf3;
  }
  public void setRHf3(double rHf3)
  {
    m_nRHf3 = rHf3;
  }

  public double getCH()
  {
    return m_nCH;
  }
  public void setCH(double cH)
  {
    m_nCH = cH;
  }

  public double getCL()
  {
    return m_nCL;
  }
  public void setCL(double cL)
  {
    m_nCL = cL;
  }
}
