/*
 * Persistent product type keyed by its type string, holding a description, a fin type ID and
 * reference, a default voltage, a sound distance, operating temperature and temperature difference
 * limits, a template string and a set of categories. CProduct.fillMap reads most of these values,
 * including those of the fin type.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

import java.util.HashSet;
import java.util.Set;

public class CProductType implements IPersistentObject {

  private static Debug debug = Debug.getDebug(CProductType.class);

  protected String m_strType;
  protected String m_strDescription;

  /**
   * Stored as an ID beside m_objFinType; CProduct.fillMap reads the fin type object, not this ID.
   */
  protected String m_strFinTypeID;

  protected int m_nDefaultVoltage;

  protected int m_nSoundDistance;

  protected double m_nMinOpTemp;
  protected double m_nMaxOpTemp;
  protected double m_nMinTempDiff;
  protected double m_nMaxTempDiff;



  protected String m_strTemplate;

  /**
   * getCategories returns this set itself, so callers add and remove entries directly; it starts
   * empty and is a raw set, so element types are not checked.
   */
  protected Set m_setCategories = new HashSet();

  protected CFinType m_objFinType;

  public Object getPrimaryKey() {
    return m_strType;
  }

  /**
   * Joins type, category set and description with "--"; the set prints through HashSet.toString,
   * so the category order is not fixed.
   */
  public String toString() {
    String strResult = "" + m_strType +"--"+ m_setCategories+"--"+m_strDescription;

    return strResult;
  }

  public String getType() {
    return m_strType;
  }

  public void setType(String strType) {
    m_strType = strType;
  }

  public String getDescription() {
    return m_strDescription;
  }

  public void setDescription(String strDescription) {
    m_strDescription = strDescription;
  }

  public int getSoundDistance() {
    return m_nSoundDistance;
  }

  public void setSoundDistance(int nSoundDistance) {
    m_nSoundDistance = nSoundDistance;
  }

  public double getMinOpTemp() {
    return m_nMinOpTemp;
  }
  public void setMinOpTemp(double nMinOpTemp) {
    m_nMinOpTemp = nMinOpTemp;
  }

  public double getMaxOpTemp() {
    return m_nMaxOpTemp;
  }
  public void setMaxOpTemp(double nMaxOpTemp) {
    m_nMaxOpTemp = nMaxOpTemp;
  }

  public double getMinTempDiff() {
    return m_nMinTempDiff;
  }
  public void setMinTempDiff(double nMinTempDiff) {
    m_nMinTempDiff = nMinTempDiff;
  }

  public double getMaxTempDiff() {
    return m_nMaxTempDiff;
  }
  public void setMaxTempDiff(double nMaxTempDiff) {
    m_nMaxTempDiff = nMaxTempDiff;
  }

  public CFinType getFinType() {
    return m_objFinType;
  }

  public int getDefaultVoltage() {
    return m_nDefaultVoltage;
  }

  public void setDefaultVoltage(int nDefaultVoltage) {
    m_nDefaultVoltage = nDefaultVoltage;
  }

  public Set getCategories() {
    return m_setCategories;
  }
  public String getTemplate() {
    return m_strTemplate;
  }
  public void setTemplate(String strTemplate) {
    m_strTemplate = strTemplate;
  }
}
