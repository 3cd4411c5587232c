/*
 * Composite key of a product type string and a category number; equals requires both to match, and
 * hashCode hashes their concatenation, so ("A", 12) hashes like "A12", consistent with equals.
 */
package com.cytenor.helpman.data.persist;

public class CProductTypeCategoryID {
  protected String m_strProductType;
  protected int m_nCategory;

  public CProductTypeCategoryID(String strProductType, int nCategory) {
    m_strProductType = strProductType;
    m_nCategory = nCategory;
  }

  public boolean equals(Object obj) {
    boolean bEqual = false;

    if (obj instanceof CProductTypeCategoryID) {
      CProductTypeCategoryID objTarget = (CProductTypeCategoryID) obj;

      bEqual = m_nCategory == objTarget.m_nCategory &&
               m_strProductType.equals(objTarget.m_strProductType);
    }

    return bEqual;
  }

  public int hashCode() {
    return ("" + m_strProductType + m_nCategory).hashCode();
  }

}
