/*
 * A mutable holder that pairs a product type string with a boolean action flag; the constructor
 * sets both, and setters can replace either later.
 */
package com.cytenor.helpman.application.modules;


public class CActionEvent {
   String m_strProductType;
   boolean m_bActionType;


  public CActionEvent(String strProductType, boolean bActionType)
  {
  m_strProductType = strProductType;
  m_bActionType = bActionType;
  }


  public boolean isActionType() { return  m_bActionType; }
  public String getProductType() { return m_strProductType; }



  public void setActionType(boolean bActionType){
     m_bActionType = bActionType;
  }

  public void setProductType(String strProductType){
     m_strProductType = strProductType;
  }
}
