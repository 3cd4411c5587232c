package com.cytenor.tapestry.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.tapestry.form.IPropertySelectionModel;

/**
* This model represents a list of options to be found in a select 
* component and which gets options from the specified Map.
*/
public class CMapPropertySelectionModel implements IPropertySelectionModel {

  private List m_arrKeys;
  private Map m_mapValues;


  /**
   * Labels follow the map's key iteration order, which HashMap does not fix.
   */
  public CMapPropertySelectionModel(Map mapValues) {
    this(new ArrayList(mapValues.keySet()), mapValues);
  }

  public CMapPropertySelectionModel(List arrKeys, Map mapValues) {
    m_arrKeys = arrKeys;
    m_mapValues = mapValues;
  }

  /**
   * The key serves as both the label and the submitted value, so keys must be strings.
   */
  public String getLabel(int nIdx) {
    return (String)m_arrKeys.get(nIdx);
  }

  public Object getOption(int nIdx) {
    return m_mapValues.get(m_arrKeys.get(nIdx));
  }

  public int getOptionCount() {
    return m_arrKeys.size();
  }

  public String getValue(int nIdx) {
    return (String)m_arrKeys.get(nIdx);
  }

  /**
   * Maps a submitted key back to its option; an unknown key yields null.
   */
  public Object translateValue(String strKey) {
    return m_mapValues.get(strKey);
  }
}
