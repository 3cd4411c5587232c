/*
 * Option record identified and ordered by its option code. It carries description text, an option
 * type, two template keys and three sets of codes: the product types it applies to, the options it
 * excludes and the options it requires.
 */
package com.cytenor.helpman.data.persist;

import java.util.HashSet;
import java.util.Set;

public class COption implements IPersistentObject, Comparable
{
  protected String m_strOprionCode; 
  protected String m_strDescription;
  protected String m_strDescriptionKey;
  /**
   * These are raw HashSets, so adding a code already present leaves the set unchanged.
   */
  protected Set m_setProductTypes = new HashSet();
  protected Set m_setExcludeOptions = new HashSet();
  protected Set m_setRequiredOptions = new HashSet();
  protected String m_strOptionType;

  protected String m_strFullTemplateKey;
  protected String m_strPriceTemplateKey;

  public Object getPrimaryKey()
  {
    return m_strOprionCode;
  }

  public void addProductType(String strProductType)
  {
    // Adds to whatever set is currently held; after setSetProductTypes(null) this throws
    // NullPointerException.
    m_setProductTypes.add(strProductType);
  }
  
  public void addExcludeOption(String strExcludeOption)
  {
    m_setExcludeOptions.add(strExcludeOption);
  }
  
  public String getOprionCode()
  {
    return m_strOprionCode;
  }
  public void setOprionCode(String oprionCode)
  {
    m_strOprionCode = oprionCode;
  }

  public Set getSetProductTypes()
  {
    // Returns the held set itself, so changes a caller makes to it change this option.
    return m_setProductTypes;
  }
  public void setSetProductTypes(Set setProductTypes)
  {
    // Replaces the set reference outright; later addProductType calls go into the new set, not the
    // old one.
    m_setProductTypes = setProductTypes;
  }

  public Set getSetExcludeOptions()
  {
    return m_setExcludeOptions;
  }
  public void setSetExcludeOptions(Set setExcludeOptions)
  {
    m_setExcludeOptions = setExcludeOptions;
  }

  public String getDescription()
  {
    return m_strDescription;
  }

  public String getDescriptionKey()
  {
    return m_strDescriptionKey;
  }
  
  public void setDescription(String strDescription)
  {
    m_strDescription = strDescription;
  }

  public void setDescriptionKey(String strDescriptionKey)
  {
    m_strDescriptionKey = strDescriptionKey;
  }

  public int compareTo(Object o)
  {
      // Orders options lexicographically by code through String.compareTo, matching the primary
      // key. Passing anything but a COption throws ClassCastException, and a null code throws
      // NullPointerException.
      COption objSpecific = (COption)o;
      return getOprionCode().compareTo(objSpecific.getOprionCode());
  }

    public String getOptionType()
    {
        return m_strOptionType;
    }
    public void setOptionType(String optionType)
    {
        m_strOptionType = optionType;
    }

    public String getFullTemplateKey()
    {
        return m_strFullTemplateKey;
    }

    public String getPriceTemplateKey()
    {
        return m_strPriceTemplateKey;
    }

    public void setFullTemplateKey(String fullTemplateKey)
    {
        m_strFullTemplateKey = fullTemplateKey;
    }

    public void setPriceTemplateKey(String priceTemplateKey)
    {
        m_strPriceTemplateKey = priceTemplateKey;
    }

	public Set getSetRequiredOptions() {
		// Required options have no add method, so they change only through this set or its setter.
		return m_setRequiredOptions;
	}
	public void setSetRequiredOptions(Set set) {
		m_setRequiredOptions = set;
	}
}
