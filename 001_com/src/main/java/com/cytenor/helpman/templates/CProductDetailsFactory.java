/*
 * Picks the product details implementation that matches the runtime class of a result object,
 * passing the environment and the cast result to its constructor. One shared factory instance is
 * handed out by getInstance.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CAirCondResultObject;
import com.cytenor.helpman.data.logical.CAirCoolerResultObject;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CDryCoolerResultObject;
import com.cytenor.helpman.data.logical.CWCCondensorResultObject;
import com.cytenor.helpman.data.logical.CWGCoolerResultObject;

public class CProductDetailsFactory {

  private static CProductDetailsFactory m_objInstance = null;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized CProductDetailsFactory getInstance()	{
    if(m_objInstance == null) {
      m_objInstance = new CProductDetailsFactory();
    } //if

    return m_objInstance;
  } //getInstance

  /**
   * Protected rather than private, so subclasses can still be created.
   */
  protected CProductDetailsFactory() {/*nothing*/}

  /**
   * The instanceof tests run in order and the first match wins, which matters if one result class
   * extends another. A null result matches no test and ends in EFailure whose message contains
   * "null".
   */
  public IProductDetails createProductDetails(CEnvironment objEnvironment, CBaseResultObject objResult) throws EFailure {
    if (objResult instanceof CAirCoolerResultObject) {
      CAirCoolerResultObject objACoolResultObj = (CAirCoolerResultObject)objResult;
      return new CAirCoolersProductDetails(objEnvironment, objACoolResultObj);    
    } //if
    
    else if (objResult instanceof CAirCondResultObject) {
      CAirCondResultObject objACondResultObj = (CAirCondResultObject)objResult;
      return new CAirCooledCondensersProductDetails(objEnvironment, objACondResultObj);    
    } //if

    else if (objResult instanceof CDryCoolerResultObject) {
      CDryCoolerResultObject objACondResultObj = (CDryCoolerResultObject)objResult;
      return new CDryCoolersProductDetails(objEnvironment, objACondResultObj);    
    } //if
    
    else if (objResult instanceof CWGCoolerResultObject) {
      CWGCoolerResultObject objACondResultObj = (CWGCoolerResultObject)objResult;
      return new CWGCoolersProductDetails(objEnvironment, objACondResultObj);    
    } //if

    else if (objResult instanceof CWCCondensorResultObject) {
      return new CWCCondensorsProductDetails(objEnvironment, (CWCCondensorResultObject)objResult);    
    } //if
    
    else throw new EFailure("Unknown ResultObject type. Type = " + objResult);
  } //createProductDetails
} //class CProductDetailsFactory
