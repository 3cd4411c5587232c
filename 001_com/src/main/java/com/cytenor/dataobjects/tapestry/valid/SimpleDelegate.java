/*
 * Collects validation errors for a form and styles the fields that failed. Each record call finds
 * or creates a CFieldTracking. Errors recorded while no component is current go only into the
 * ordered trackings list. Errors for a component are also keyed by name in trackingMap, so
 * repeated errors for one name update a single entry. Both collections are created lazily on the
 * first record, and the per-component queries read currentComponent, which setFormComponent must
 * set beforehand.
 */
package com.cytenor.dataobjects.tapestry.valid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.tapestry.IMarkupWriter;
import net.sf.tapestry.IRender;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.RequestCycleException;
import net.sf.tapestry.form.IFormComponent;
import net.sf.tapestry.util.pool.IPoolable;
import net.sf.tapestry.valid.IFieldTracking;
import net.sf.tapestry.valid.IValidationDelegate;
import net.sf.tapestry.valid.RenderString;
import net.sf.tapestry.valid.ValidationConstraint;
import net.sf.tapestry.valid.ValidatorException;

/**
 *  Implementation of {@link IValidationDelegate} that associates errors with particular fields
 *  and keeps enough information around to render errors.
 */
public class SimpleDelegate implements IValidationDelegate, IPoolable
{
  // An accumulator for field messages.
  private List trackings;
  // Map of FieldTrackings, keyed on field name
  private Map trackingMap;
  // The current form component.
  private IFormComponent currentComponent;

  // Colors used to highlight fields in error
  private String m_strTextColor = null;
  private String m_strBgColor = null;

  /**
   * Default colors.
   */
  public SimpleDelegate()
  {
    this("#000000", "#FFFFFF");
  }

  /**
   * Highlight colors given by the caller.
   * @param strTextColor - text color.
   * @param strBgColor - background color.
   */
  public SimpleDelegate(String strTextColor, String strBgColor)
  {
      m_strTextColor = strTextColor;
      m_strBgColor = strBgColor;
  }

  /**
   * Drops both collections rather than emptying them; record recreates them on demand, but the
   * colors are only set in the constructor.
   */
  public void clear()
  {
    currentComponent = null;
    trackings = null;
    trackingMap = null;
    m_strTextColor = null;
    m_strBgColor = null;
  }

  /**
   * Empties the collections in place and keeps the colors, so a pooled instance is reused with the
   * same highlighting.
   */
  public void resetForPool()
  {
    currentComponent = null;

    if (trackings != null)
    {
      trackings.clear();
    }

    if (trackingMap != null)
    {
        trackingMap.clear();
    }
  }

  /**
   * Matches on the component's name, so two components sharing a name share one error state.
   */
  private boolean inError(IFormComponent component)
  {
    String fieldName;
    if (trackingMap == null)
    {
      return false;
    }
    fieldName = component.getName();
    return trackingMap.containsKey(fieldName);
  }

  public void writeLabelPrefix(IFormComponent component,
                               IMarkupWriter writer,
                               IRequestCycle cycle)
  throws RequestCycleException
  {
    if (inError(component))
    {
      // Do nothing
    }
  }

  public void writeLabelSuffix(IFormComponent component, IMarkupWriter writer,
                               IRequestCycle cycle) throws RequestCycleException
  {
    if (inError(component))
    {
      // Do nothing
    }
  }

  /**
   * Returns null while nothing has been recorded. Once trackingMap exists, currentComponent must
   * be set, because its name is read here.
   */
  protected IFieldTracking getComponentTracking()
  {
    if (trackingMap == null) return null;

    return (IFieldTracking) trackingMap.get(currentComponent.getName());
  }

  public void setFormComponent(IFormComponent component)
  {
    currentComponent = component;
  }

  public boolean isInError()
  {
    return getComponentTracking() != null;
  }

  /**
   * Callers should check isInError first, since with no tracking for the current component there
   * is nothing to read the input from.
   */
  public String getInvalidInput()
  {
    return getComponentTracking().getInvalidInput();  
  }

  /**
   * Returns an immutable List of FieldTracking objects that have been recorded
   * since the last reset().
   */
  public List getFieldTracking()
  {
    // Returns null rather than an empty list until the first record call.
    if (trackings == null) return null;

    return Collections.unmodifiableList(trackings);
  }

  /**
   * Removes only the current component's tracking from both structures; other fields' errors and
   * unassociated errors remain.
   */
  public void reset()
  {
    IFieldTracking tracking = getComponentTracking();

    if (tracking != null)
    {
      trackings.remove(tracking);
      trackingMap.remove(tracking.getFieldName());
    }
  }

  public void record(ValidatorException ex)
  {
    record(ex.getMessage(), ex.getConstraint(), ex.getInvalidInput());
  }

  public void record(String message, ValidationConstraint constraint, String invalidInput)
  {
    record(new RenderString(message), constraint, invalidInput);
  }

  /**
   * With no current component a new unkeyed tracking is appended on every call. Otherwise an
   * existing tracking for the component's name is reused and overwritten. For example, two errors
   * for field "age" leave one tracking holding the second message, still at its first position in
   * trackings.
   */
  public void record(IRender errorRenderer, ValidationConstraint constraint, String invalidInput)
  {
    IFieldTracking tracking = null;
    if (trackings == null)
    {
      trackings = new ArrayList();
    }

    if (trackingMap == null)
    {
      trackingMap = new HashMap();
    }

    if (currentComponent == null)
    {
      tracking = new CFieldTracking();
      trackings.add(tracking);
    }
    else
    {
      tracking = getComponentTracking();
      if (tracking == null)
      {
        String fieldName = currentComponent.getName();
        tracking = new CFieldTracking(fieldName, currentComponent);
        trackings.add(tracking);
        trackingMap.put(fieldName, tracking);
      }
    }

  
    tracking.setInvalidInput(invalidInput);
    tracking.setRenderer(errorRenderer);
    tracking.setConstraint(constraint);
  }

  public void writePrefix(IMarkupWriter writer, IRequestCycle cycle)
  throws RequestCycleException
  {
  }

  /**
   * The colors are inlined as a style attribute only when the current component has a tracking.
   * With the default colors this writes style="COLOR: #000000;BACKGROUND-COLOR: #FFFFFF;".
   */
  public void writeAttributes(IMarkupWriter writer, IRequestCycle cycle)
  throws RequestCycleException
  {
    if (isInError())
    {
      writer.attribute("style", "COLOR: " + m_strTextColor + ";" +
                                "BACKGROUND-COLOR: " + m_strBgColor + ";");
    }
  }

  public void writeSuffix(IMarkupWriter writer, IRequestCycle cycle)
  throws RequestCycleException
  {
    if (isInError())
    {
      // Do nothing
    }
  }

  /**
   * Also true when the only errors are unassociated ones.
   */
  public boolean getHasErrors()
  {
    return this.trackings != null && this.trackings.size() > 0;
  }

  /**
   * Returns the renderer of the earliest tracking still in the list, which may belong to any field
   * or to none.
   */
  public IRender getFirstError()
  {
    IFieldTracking tracking;

    if (this.trackings == null) return null;
    if (this.trackings.size() == 0) return null;

    tracking = (IFieldTracking) this.trackings.get(0);

    return tracking.getRenderer();
  }

  /**
   * Same test as the private inError, open to subclasses.
   */
  protected boolean isInError(IFormComponent component)
  {
    if (this.trackingMap == null) return false;
    return this.trackingMap.containsKey(component.getName());
  }

  /**
   * Returns null rather than an empty list when nothing is recorded. Otherwise it keeps the
   * trackings that have a field name, in recording order.
   */
  public List getAssociatedTrackings()
  {
    int count = trackings == null ? 0 : trackings.size();

    if (count == 0) return null;

    List result = new ArrayList(count);

    for (int i = 0; i < count; i++)
    {
      IFieldTracking tracking = (IFieldTracking) this.trackings.get(i);

      if (tracking.getFieldName() != null) result.add(tracking);
    }

    return result;
  }

  /**
   * Complement of getAssociatedTrackings: it keeps the trackings whose field name is null, and it
   * can return an empty list when all of them are named.
   */
  public List getUnassociatedTrackings()
  {
    int count = trackings == null ? 0 : trackings.size();

    if (count == 0) return null;

    List result = new ArrayList(count);
    
    for (int i = 0; i < count; i++)
    {
      IFieldTracking tracking = (IFieldTracking) this.trackings.get(i);

      if (tracking.getFieldName() == null) result.add(tracking);
    }

    return result;
  }

  public void record(ValidatorException ex, String invalidInputName)
  {
    record(ex.getMessage(), ex.getInvalidInput(), invalidInputName);
  }

  public void record(String message, String invalidInput, String invalidInputName)
  {
    record(new RenderString(message), invalidInput, invalidInputName);
  }

  /**
   * Keyed on invalidInputName instead of the component's name, so one component can hold several
   * trackings, one per name. The constraint is cleared. getComponentTracking and inError look up
   * the component's own name, so these entries count as its error only when the two names match.
   */
  public void record(IRender errorRenderer, String invalidInput, String invalidInputName)
  {
    IFieldTracking tracking = null;
    if (trackings == null)
    {
      trackings = new ArrayList();
    }

    if (trackingMap == null)
    {
      trackingMap = new HashMap();
    }

    if (currentComponent == null)
    {
      tracking = new CFieldTracking();
      trackings.add(tracking);
    }
    else
    {
      tracking = (IFieldTracking)trackingMap.get(invalidInputName);
      if (tracking == null)
      {
        tracking = new CFieldTracking(invalidInputName, currentComponent);
        trackings.add(tracking);
        trackingMap.put(invalidInputName, tracking);
      }
    }

    tracking.setInvalidInput(invalidInput);
    tracking.setRenderer(errorRenderer);
    tracking.setConstraint(null);

  }

}
