/*
 * Persistent record of an air velocity: its integer value, boxed as the primary key, with a
 * description and a description key carried as plain strings.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

public class CAirVelocity implements IPersistentObject
{

    private static Debug debug = Debug.getDebug(CAirVelocity.class);
    protected int m_nAirVelocity;
    protected String m_strDescription;
    protected String m_strDescriptionKey;

    public Object getPrimaryKey()
    {
        // Boxing the value gives keys that compare by number, so records with equal velocity
        // produce the same key.
        return new Integer(m_nAirVelocity);
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public int getAirVelocity()
    {
        return m_nAirVelocity;
    }

    public void setAirVelocity(int nAirVelocity)
    {
        m_nAirVelocity = nAirVelocity;
    }

    public void setDescription(String string)
    {
        m_strDescription = string;
    }

    public String getDescriptionKey()
    {
        return m_strDescriptionKey;
    }

    public void setDescriptionKey(String string)
    {
        m_strDescriptionKey = string;
    }
}
