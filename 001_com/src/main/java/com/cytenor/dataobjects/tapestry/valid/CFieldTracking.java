package com.cytenor.dataobjects.tapestry.valid;

import net.sf.tapestry.IRender;
import net.sf.tapestry.form.IFormComponent;
import net.sf.tapestry.valid.IFieldTracking;
import net.sf.tapestry.valid.ValidationConstraint;

/**
 * One error recorded by {@link SimpleDelegate}: the field it belongs to (none for an error of the
 * whole form), the rejected input, the message renderer and the constraint broken.
 */
public class CFieldTracking implements IFieldTracking
{
  /**
   * Field name and component are fixed at construction; both stay null for an error of the whole
   * form.
   */
  private String m_strFieldName;
  private IFormComponent m_objComponent;
  /**
   * The input, renderer and constraint are filled in by setters after construction and stay null
   * until set.
   */
  private String m_strInvalidInput;
  private IRender m_objRenderer;
  private ValidationConstraint m_objConstraint;

  /**
   * An error of the whole form, with no field.
   */
  public CFieldTracking()
  {
  }

  /**
   * An error of one field.
   * @param strFieldName Name the error is recorded under.
   * @param objComponent The field.
   */
  public CFieldTracking(String strFieldName, IFormComponent objComponent)
  {
    m_strFieldName = strFieldName;
    m_objComponent = objComponent;
  }

  public String getFieldName()
  {
    return m_strFieldName;
  }

  public IFormComponent getFormComponent()
  {
    return m_objComponent;
  }

  public String getInvalidInput()
  {
    return m_strInvalidInput;
  }

  /**
   * The rejected text as it came in; null when none was recorded.
   */
  public void setInvalidInput(String strInput)
  {
    m_strInvalidInput = strInput;
  }

  public IRender getRenderer()
  {
    return m_objRenderer;
  }

  public void setRenderer(IRender objRenderer)
  {
    m_objRenderer = objRenderer;
  }

  public ValidationConstraint getConstraint()
  {
    return m_objConstraint;
  }

  public void setConstraint(ValidationConstraint objConstraint)
  {
    m_objConstraint = objConstraint;
  }
}
