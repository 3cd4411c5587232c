/*
 * Holds the rendering choices passed to template classes: whether to include a drawing and prices,
 * a scale factor, and a reference string. Defaults are scale 1.0 with drawing and prices on, and
 * the reference left null.
 */
package com.cytenor.helpman.templates;

public class CTemplateOptions implements Cloneable
{
  public CTemplateOptions()
  {
    setScale(1.0);
    setPrice(true);
    setDrawing(true);
  }

  public boolean isDrawing()
  {
    return m_bDrawing;
  }
  public boolean isPrice()
  {
    return m_bPrice;
  }
  public double getScale()
  {
    return m_nScale;
  }

  public void setDrawing( boolean drawing )
  {
    this.m_bDrawing = drawing;
  }
  public void setPrice( boolean price )
  {
    this.m_bPrice = price;
  }
  public void setScale( double scale )
  {
    this.m_nScale = scale;
  }

  public String getReference()
  {
    return m_strReference;
  }
  public void setReference( String reference )
  {
    m_strReference = reference;
  }


  /**
   * Copies field by field through Object.clone. Since the class implements Cloneable, the catch is
   * not reached, and because the fields are primitives and a String, the copy is independent of
   * the original.
   */
  public CTemplateOptions cloneOptions()
  {
    try
    {
      return (CTemplateOptions) clone();
    }
    catch( CloneNotSupportedException e )
    {
      return null;
    }
  }
  
  private boolean m_bDrawing;
  private boolean m_bPrice;
  private double  m_nScale;
  private String m_strReference;
}
