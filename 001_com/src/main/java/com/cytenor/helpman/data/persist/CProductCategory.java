/*
 * Persistent product category identified by its integer category number, with a category type ID,
 * a description and a description key.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CProductCategory implements IPersistentObject {

  private static Debug debug = Debug.getDebug(CProductCategory.class);

  protected int m_nCategory;
  /**
   * Kept as a plain ID alongside m_objProductCategoryType; no code here links the two.
   */
  protected int m_nCategoryType;

  protected String m_strDescription;
  protected String m_strDescriptionKey;

  protected CProductCategoryType m_objProductCategoryType;

  /**
   * Boxes the category number as the key, and toString gives the same number as text, so category
   * 7 yields key 7 and string "7".
   */
  public Object getPrimaryKey() {
    return new Integer(m_nCategory);
  }

  public int getCategory() {
    return m_nCategory;
  }

  public int getCategoryType() {
    return m_nCategoryType;
  }

  public CProductCategoryType getProductCategoryType() {
    return m_objProductCategoryType;
  }

  public String getDescription() {
    return m_strDescription;
  }

  public String getDescriptionKey() {
    return m_strDescriptionKey;
  }

  public void setCategory(int nCategory) {
    m_nCategory = nCategory;
  }

  public void setCategoryType(int nCategoryType) {
    m_nCategoryType = nCategoryType;
  }

  public void setDescription(String strDescription) {
    m_strDescription = strDescription;
  }

  public void setDescriptionKey(String strDescriptionKey) {
    m_strDescriptionKey = strDescriptionKey;
  }

  public String toString() {
    return "" + m_nCategory;
  }
}
