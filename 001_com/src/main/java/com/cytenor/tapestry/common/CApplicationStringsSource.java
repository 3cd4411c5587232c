package com.cytenor.tapestry.common;

import com.cytenor.multilang.ITranslator;
import com.cytenor.multilang.ITranslatorManager;

import java.util.Locale;

import net.sf.tapestry.IComponent;
import net.sf.tapestry.IComponentStrings;
import net.sf.tapestry.IComponentStringsSource;

/**
* Supplies component strings from the translator for the engine's locale.
*/
public class CApplicationStringsSource implements IComponentStringsSource, IComponentStrings {

  /**
   * Keeps no strings of its own; every lookup asks the translator for the engine's current locale.
   */
  private CApplicationEngine m_objEngine = null;

  public CApplicationStringsSource(CApplicationEngine objEngine) {
    m_objEngine = objEngine;
  }

  public CApplicationEngine getEngine() {
    return m_objEngine;
  }

  public ITranslatorManager getTranslatorMgr() {
    return getEngine().getTranslatorManager();
  }

  /**
   * Returns this object as the strings for every component.
   **/
  public IComponentStrings getStrings(IComponent objComponent) {
    // The same instance serves all components, so keys are not scoped per component.
    return this;
  }

  /**
   * Reset all strings. Return them to their state when the physical resource
   * first loaded.
   *
   **/
  public void reset()
  {
    // NO INTERNAL STATE - NO WORK TO DO
  }

  /**
   * Returns the translation of the key, or the default if the translator
   * returns the key itself.
   **/
  public String getString(String strKey, String strDefault)
  {
    Locale objLocale = getEngine().getLocale();
    ITranslator objTranslator = getTranslatorMgr().getTranslator(objLocale);
    String strValue = objTranslator.translate(strKey);

    // Reference comparison: the translator is taken to signal a missing key by returning the very
    // key object, so an equal but distinct string counts as a translation.
    if (strValue == strKey) {
      return strDefault;
    } else {
      return strValue;
    }
  }

  /**
   * Returns the translation of the key, or the key itself if there is none.
   **/
  public String getString(String strKey)
  {
    return getString(strKey, strKey);
  }
}
