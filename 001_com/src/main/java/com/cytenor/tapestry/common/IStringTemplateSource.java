package com.cytenor.tapestry.common;

import net.sf.tapestry.IRequestCycle;

/**
 * Same role as IComponentTemplateSource, but the template is supplied as raw text instead of a
 * parsed ComponentTemplate.
 */
public interface IStringTemplateSource {
  // --------------------------------------------------------------------------------------
  /**
   * Gets the template content to display.
   *
   * @param   objRequestCycle  An IRequestCycle instance.
   *
   * @return  The template content to display.
   */
  public String getComponentTemplate(IRequestCycle objRequestCycle);
}
