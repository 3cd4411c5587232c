package com.cytenor.swing.localize;

/**
* Keys under which localization objects are stored in a context.
*/
public interface ILocalizedContextKeys {

  /**
   * Context key for the locale manager.
   */
  public static final String LOCALE_MANAGER = "LocaleManager";
  
}
