/*
 * Describes one image record: an integer ID that is its primary key, a product type string, a pass
 * count, sets of present and missing options, and the image string. The sets are raw Sets, stored
 * and returned as the same references, so changes made through a getter's result alter this
 * object.
 */
package com.cytenor.helpman.data.persist;

import java.util.Set;

public class CWCCImage implements IPersistentObject
{
    private int m_nId;
    private String m_strProductType;
    private int m_nPassCount;
    /**
     * Raw Set whose element type this class does not fix; it is null until setPresentOptions is
     * called, as is the missing-options set.
     */
    private Set m_setPresentOptions;
    private Set m_setMissingOptions;
    private String m_strImage;

    public Object getPrimaryKey()
    {
        // Boxes the int ID on each call; records that never get an ID all share the key 0.
        return new Integer(getId());
    }


    public int getPassCount()
    {
        return m_nPassCount;
    }


    public void setPassCount(int nPassCount)
    {
        m_nPassCount = nPassCount;
    }


    public Set getMissingOptions()
    {
        return m_setMissingOptions;
    }


    public void setMissingOptions(Set setMissingOptions)
    {
        m_setMissingOptions = setMissingOptions;
    }


    public Set getPresentOptions()
    {
        return m_setPresentOptions;
    }


    public void setPresentOptions(Set setPresentOptions)
    {
        m_setPresentOptions = setPresentOptions;
    }


    public String getImage()
    {
        return m_strImage;
    }


    public void setImage(String strImage)
    {
        m_strImage = strImage;
    }


    public String getProductType()
    {
        return m_strProductType;
    }


    public void setProductType(String strProductType)
    {
        m_strProductType = strProductType;
    }


    public int getId()
    {
        return m_nId;
    }


    public void setId(int p_nId)
    {
        m_nId = p_nId;
    }


}
