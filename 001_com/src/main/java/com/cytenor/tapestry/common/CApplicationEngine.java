/*
 * Extends Tapestry's simple engine with translation and per-request transaction sources.
 * Translators come from the shared translator manager for the engine's locale and feed the
 * component strings source and OGNL access. Transaction source managers are created lazily, one
 * per request cycle, in a map; each is closed when its cycle is cleaned up, and any left over are
 * closed when the engine itself is cleaned up. New visits record the content type under the
 * encoding key and make the engine stateful.
 */
package com.cytenor.tapestry.common;

import com.cytenor.common.persistence.CTransactionSourceManager;
import com.cytenor.multilang.ITranslator;
import com.cytenor.multilang.ITranslatorManager;
import com.cytenor.multilang.impl.CTranslatorManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import net.sf.tapestry.IComponentStringsSource;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.ITemplateSource;
import net.sf.tapestry.engine.SimpleEngine;

import ognl.OgnlRuntime;

/**
* Customize Tapestry engine to provide internationalization support.
*/
public class CApplicationEngine extends SimpleEngine {
  
  /**
   * Transient, so it is not serialized with the engine and is null after deserialization or
   * cleanup; getRequestCycleToTransactionSrcMgr recreates it on demand.
   */
  private transient Map m_mapRequestCycleToTransactionSrcMgr = null;

  public CApplicationEngine() {
    initialize();
  }

  /**
   * Called from the default (no-arguments) constructor.
   */
  protected void initialize() {
    // Needed to use the translator in ONGL expressions
    System.out.println("CApplicationEngine.initialize()");
    // Makes OGNL read properties of any ITranslator through the custom accessor instead of plain
    // bean properties.
    OgnlRuntime.setPropertyAccessor(ITranslator.class, new CTranslatorPropertyAccessor());
  }

  protected Object createVisit(IRequestCycle cycle) {
    IVisit objVisit = createVisitObject(cycle);
    // Later code can read the response content type and charset from the visit under this key.
    objVisit.setObject(CCommonConstants.ENCODING_KEY, getContentTypeString());

    //Create a session to store state within.
    cycle.getRequestContext().createSession();

    // A session is created first, then the engine is marked stateful, so the visit outlives the
    // request.
    setStateful();

    return objVisit;
  }

  /**
   * Creates a visit object.
   */
  protected IVisit createVisitObject(IRequestCycle cycle) {
    return new CDefaultVisit(this);
  }

  protected String getContentTypeString() {
    return "text/html; charset=UTF-8";
  }

  public IComponentStringsSource createComponentStringsSource() {
    return new CApplicationStringsSource(this);
  }

  protected void cleanupEngine() {

    // The map is null when no transaction source was ever requested, so the size falls back to 0.
    int nSize = (m_mapRequestCycleToTransactionSrcMgr != null) ? m_mapRequestCycleToTransactionSrcMgr.size() : 0;
    System.out.println("CApplicationEngine.cleanupEngine() " +
                       "TransactionSources : " + nSize);
    if (m_mapRequestCycleToTransactionSrcMgr != null) {
      Iterator iter = m_mapRequestCycleToTransactionSrcMgr.values().iterator();
      while (iter.hasNext()) {
        CTransactionSourceManager objSource = (CTransactionSourceManager)iter.next();
        // Closes every manager still cached; the map is then cleared and dropped, and the next
        // lookup builds a new one.
        objSource.close();
      }
      m_mapRequestCycleToTransactionSrcMgr.clear();
    }
    m_mapRequestCycleToTransactionSrcMgr = null;
    super.cleanupEngine();
  }

  protected void cleanupAfterRequest(IRequestCycle objRequestCycle) {
    System.out.println("CApplicationEngine.cleanupAfterRequest() " +
                       "cycle: " + objRequestCycle);
 
    // Two sources are closed here: one stored as a cycle attribute and one cached in the map for
    // this cycle.
    CTransactionSourceManager objSource = (CTransactionSourceManager)objRequestCycle.getAttribute("com.galbetec.tapestry.common.CTransactionSourceManager");
    if (objSource != null) {
      objSource.close();
    }

    Map mapCache = getRequestCycleToTransactionSrcMgr();
    // Removing the entry before closing keeps a later lookup for the same cycle from getting a
    // closed manager.
    CTransactionSourceManager objSource2 = (CTransactionSourceManager)mapCache.remove(objRequestCycle);
    if (objSource2 != null) {
      objSource2.close();
    }
    // Superclass cleanup runs only after both sources are closed.
    super.cleanupAfterRequest(objRequestCycle);
  }

  /*
   * Create an application template source.
   */
  protected ITemplateSource createTemplateSource() {
    return new CApplicationTemplateSource(getResourceResolver());
  }

  public Map getRequestCycleToTransactionSrcMgr() {
    if (m_mapRequestCycleToTransactionSrcMgr == null) {
      m_mapRequestCycleToTransactionSrcMgr = new HashMap();
    }

    return m_mapRequestCycleToTransactionSrcMgr;
  }

  public CTransactionSourceManager getTransactionSource(IRequestCycle objCycle) {
    Map mapCache = getRequestCycleToTransactionSrcMgr();

    CTransactionSourceManager objSource = (CTransactionSourceManager)mapCache.get(objCycle);
    // The first call for a cycle creates and caches a manager; later calls with the same cycle
    // return it until cleanupAfterRequest removes it.
    if (objSource == null) {
      objSource = new CTransactionSourceManager();
      mapCache.put(objCycle, objSource);
    }

    return objSource;
  }

  protected ITranslatorManager getTranslatorManager() {
    return CTranslatorManager.getInstance();
  }
  
  /**
   * Returns the translator which is currently active in the cycle.
   * This method is typically called when components need to translate strings
   * in their prepare code.
   */
  public ITranslator getTranslator() {
    // Uses the engine's current locale, so the result follows locale changes.
    Locale objLocale = getLocale();
    return getTranslatorManager().getTranslator(objLocale);
  }

  /**
   * Returns the translator for the specific locale.
   */
  public ITranslator getTranslator(Locale objLocale) {
    return getTranslatorManager().getTranslator(objLocale);
  }

}
