package com.cytenor.tapestry.common;

import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.parse.ComponentTemplate;

// ======================================================================================
public interface IComponentTemplateSource {
  // --------------------------------------------------------------------------------------
  /**
   * Gets the template content to display.
   *
   * @param   objRequestCycle  An IRequestCycle instance.
   *
   * @return  The template content to display.
   */
  public ComponentTemplate getComponentTemplate(IRequestCycle objRequestCycle);
}
