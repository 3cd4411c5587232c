/*
 * Stores inflow and outflow connection diameters under an integer ID; the ID, boxed as an Integer,
 * is the primary key.
 */
package com.cytenor.helpman.data.persist;

public class CWCCFixedConn implements IPersistentObject
{
    private int m_nId;
    private double m_nInflowConnDiam;
    private double m_nOutflowConnDiam;

    @Override
    public Object getPrimaryKey()
    {
        // new Integer always allocates, so keys must be compared with equals; an unset ID gives
        // the key 0.
        return new Integer(getId());
    }


    public int getId()
    {
        return m_nId;
    }


    public void setId(int p_nId)
    {
        m_nId = p_nId;
    }


    public double getInflowConnDiam()
    {
        return m_nInflowConnDiam;
    }


    public void setInflowConnDiam(double p_nInflowConnDiam)
    {
        m_nInflowConnDiam = p_nInflowConnDiam;
    }


    public double getOutflowConnDiam()
    {
        return m_nOutflowConnDiam;
    }


    public void setOutflowConnDiam(double p_nOutflowConnDiam)
    {
        m_nOutflowConnDiam = p_nOutflowConnDiam;
    }


}
