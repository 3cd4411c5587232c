/*
 * Records whether one option is present for one ID. The ID and the option string together form the
 * CPair primary key, so one ID can carry many option rows.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCImageOptions implements IPersistentObject 
{
    private int m_nId;
    private String m_strOption;
    private boolean m_bPresent;

    public Object getPrimaryKey()
    {
        // The int ID is boxed before it goes into the pair; a record never given an ID uses 0.
        return new CPair(new Integer(getId()), getOption());
    }


    public boolean isPresent()
    {
        return m_bPresent;
    }


    public void setPresent(boolean p_bPresent)
    {
        m_bPresent = p_bPresent;
    }


    public int getId()
    {
        return m_nId;
    }


    public void setId(int p_nId)
    {
        m_nId = p_nId;
    }


    public String getOption()
    {
        return m_strOption;
    }


    public void setOption(String p_strOption)
    {
        m_strOption = p_strOption;
    }


}
