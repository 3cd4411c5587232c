package com.cytenor.tapestry.common;

import net.sf.tapestry.BaseComponent;
import net.sf.tapestry.event.PageDetachListener;
import net.sf.tapestry.event.PageEvent;

/**
 * A simple base component that extends BaseComponent class of Tapestry.
 * It provides initialization methods of 'initialize' and 'pageDetached'.
 */
 
public class CStatefulComponent  extends BaseComponent implements PageDetachListener
{

  /**
   * initialize runs at construction and again after each page detach, so per-request fields return
   * to their start values before the pooled component is reused.
   */
  public CStatefulComponent() {
    initialize();
  }

  public void pageDetached(PageEvent objEvent)
  {
    initialize();
  }

  protected void initialize() {
  }
}
