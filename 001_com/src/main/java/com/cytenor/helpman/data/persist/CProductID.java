/*
 * Composite product key of type, model, extension, air direction, fin spacing and pressure drop
 * that converts to and from an underscore-separated string. toString writes the six parts in that
 * order and the String constructor reads them back, so both must keep the same order and
 * separator.
 */
package com.cytenor.helpman.data.persist;

import java.util.StringTokenizer;

public class CProductID {

  protected String m_strType = null;
  protected String m_strModel = null;
  protected String m_strModelExt = null;
  protected int m_nAirDirection;
  protected double m_nFinSpacing;
  protected double m_nPressureDrop;

  /**
   * Default key of empty strings and -1 numbers; its string "__NaN_-1_-1.0_-1.0" holds only four
   * tokens once StringTokenizer skips the empty ones, so parsing it throws NoSuchElementException.
   */
  public CProductID() {
    this("", "", "", -1, -1, -1);
  }

  public CProductID(String strType, String strModel, String strModelExt, int nAirDirection,
                    double nFinSpacing, double nPressureDrop) {

    m_strType = strType;
    m_strModel = strModel;
    m_strModelExt = strModelExt;
    m_nAirDirection = nAirDirection;
    m_nFinSpacing = nFinSpacing;
    m_nPressureDrop = nPressureDrop;
  }


  /**
   * Expects six "_"-separated parts; type and model must be non-empty and free of "_", since
   * StringTokenizer merges adjacent separators and the parts would shift. "NaN" maps back to an
   * empty extension; the air direction is parsed as a double and truncated, so "1" and "1.0" both
   * give 1.
   */
  public CProductID(String strString) {
    StringTokenizer objTokens = new StringTokenizer(strString, "_");
    m_strType = objTokens.nextToken();
    m_strModel = objTokens.nextToken();
    m_strModelExt = objTokens.nextToken();
    if ("NaN".equals(m_strModelExt)) {
      m_strModelExt = "";
    }
    m_nAirDirection = (Double.valueOf(objTokens.nextToken())).intValue();
    m_nFinSpacing = Double.parseDouble(objTokens.nextToken());
    m_nPressureDrop = Double.parseDouble(objTokens.nextToken());
  }

  public String toString() {
    // An empty or null extension is written as "NaN" so the string always keeps six non-empty
    // parts.
    String strExt = m_strModelExt != null && !"".equals(m_strModelExt) ? m_strModelExt : "NaN";
    return "" + m_strType + "_" + m_strModel + "_" + strExt + "_" + m_nAirDirection + "_" + m_nFinSpacing + "_" + m_nPressureDrop;
  }

  public int hashCode() {
    // The extension is left out of the hash, since equals lets a null extension match any
    // extension.
    return ("" + m_strType + m_strModel + m_nAirDirection + m_nFinSpacing + m_nPressureDrop).hashCode();
  }

  public boolean equals(Object obj) {
    boolean bResult = false;

    if (obj instanceof CProductID) {
      CProductID objID = (CProductID) obj;
      bResult = objID.getType().equals(m_strType) &&
                objID.getModel().equals(m_strModel) &&
                objID.getAirDirection() == m_nAirDirection &&
                objID.getFinSpacing() == m_nFinSpacing &&
                objID.getPressureDrop() == m_nPressureDrop;

      // Extensions are compared only when both are non-null, so a null on either side matches any
      // extension; the doubles compare with ==.
      if ((objID.getModelExt() != null) && (m_strModelExt != null)) {
        bResult = bResult && objID.getModelExt().equals(m_strModelExt);
      }
    }

    return bResult;
  }

  public String getType() {
    return m_strType;
  }

  public void setType(String strType) {
    m_strType = strType;
  }

  public String getModel() {
    return m_strModel;
  }

  public void setModel(String strModel) {
    m_strModel = strModel;
  }

  public int getAirDirection() {
    return m_nAirDirection;
  }

  public void setAirDirection(int nAirDirection) {
    m_nAirDirection = nAirDirection;
  }

  public String getModelExt() {
    return m_strModelExt;
  }

  public double getFinSpacing() {
    return m_nFinSpacing;
  }

  public void setFinSpacing(double nFinSpacing) {
    m_nFinSpacing = nFinSpacing;
  }

  public double getPressureDrop() {
    return m_nPressureDrop;
  }

  public void setPressureDrop(double nPressureDrop) {
    m_nPressureDrop = nPressureDrop;
  }

  /**
   * Round-trip demo: prints a key, parses its string form and prints the parsed key.
   */
  public static void main(String[] args) {
    CProductID objId = new CProductID("THOR-B", "123 345", "", 1, 2.25, 80);
    System.out.println(objId);
    String strId = objId.toString();
    CProductID objIdNew = new CProductID(strId);
    System.out.println(objIdNew);
  }
}
