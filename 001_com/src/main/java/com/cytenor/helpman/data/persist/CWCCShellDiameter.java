/*
 * Stores a shell diameter, its ShellDiameterMM value and an internal connection diameter. The
 * shell diameter, boxed as a Double, is both the primary key and the toString text.
 */
package com.cytenor.helpman.data.persist;

public class CWCCShellDiameter implements IPersistentObject
{
    private double m_nShellDiameter;
    /**
     * Kept apart from m_nShellDiameter; neither setter updates the other, so both values must be
     * set.
     */
    private double m_nShellDiameterMM;
    private double m_nInternalConnectionDiameter;


    public Object getPrimaryKey()
    {
        // A new Double is made on each call; e.g. diameter 12.5 gives the key 12.5 and the
        // toString text 12.5.
        return new Double(getShellDiameter());
    }


    public String toString()
    {
        return getPrimaryKey().toString();
    }


    // --*****-- Getters --*****--

    public double getInternalConnectionDiameter()
    {
        return m_nInternalConnectionDiameter;
    }


    public double getShellDiameter()
    {
        return m_nShellDiameter;
    }



    // --*****-- Setters --*****--

    public void setInternalConnectionDiameter(double nInternalConnectionDiameter)
    {
        m_nInternalConnectionDiameter = nInternalConnectionDiameter;
    }


    public void setShellDiameter(double nShellDiameter)
    {
        m_nShellDiameter = nShellDiameter;
    }


    public double getShellDiameterMM()
    {
        return m_nShellDiameterMM;
    }


    public void setShellDiameterMM(double nShellDiameterMM)
    {
        m_nShellDiameterMM = nShellDiameterMM;
    }
}
