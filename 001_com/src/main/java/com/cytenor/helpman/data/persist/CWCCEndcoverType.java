/*
 * Describes one end cover type by its cover string, label, translation key and default flag. The
 * cover string is both the primary key and the toString text.
 */
package com.cytenor.helpman.data.persist;

public class CWCCEndcoverType implements IPersistentObject, IDefaultValueObject
{
    private String m_strCover;
    private String m_strLabel;
    private String m_strTranslationKey;
    private boolean m_bDefaultValue;

    @Override
    public boolean isDefaultValue()
    {
        return m_bDefaultValue;
    }


    @Override
    public String getTranslationKey()
    {
        return m_strTranslationKey;
    }


    public void setDefaultValue(boolean bDefaultValue)
    {
        m_bDefaultValue = bDefaultValue;
    }


    public void setTranslationKey(String strTranslationKey)
    {
        m_strTranslationKey = strTranslationKey;
    }

    @Override
    public Object getPrimaryKey()
    {
        // Returns the cover string itself, so the key is null until setCover is called.
        return getCover();
    }


    public  String toString()
    {
        // Throws NullPointerException when no cover has been set, because getPrimaryKey then
        // returns null.
        return getPrimaryKey().toString();
    }

    public String getLabel()
    {
        return m_strLabel;
    }


    public void setLabel(String strLabel)
    {
        m_strLabel = strLabel;
    }


    public String getCover()
    {
        return m_strCover;
    }


    public void setCover(String strCover)
    {
        m_strCover = strCover;
    }

}
