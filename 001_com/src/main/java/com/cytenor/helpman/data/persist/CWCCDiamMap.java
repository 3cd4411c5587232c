/*
 * Maps an internal connection diameter to soldier and weld connection diameters. The internal
 * diameter, boxed as a Double, is both the primary key and the toString text.
 */
package com.cytenor.helpman.data.persist;

public class CWCCDiamMap implements IPersistentObject
{
    private double m_nInternalConnectionDiameter;
    private double m_nSoldierConnectionDiameter;
    private double m_nWeldConnectionDiameter;

    public Object getPrimaryKey()
    {
        // A new Double is made on each call, so keys must be compared with equals, not ==; e.g.
        // diameter 25.0 gives the key 25.0.
        return new Double(getInternalConnectionDiameter());
    }


    public String toString()
    {
        // Uses the Double.toString form, e.g. 25.0 prints as 25.0; an unset diameter prints 0.0.
        return getPrimaryKey().toString();
    }




    // --*****-- Getters --*****--

    public double getInternalConnectionDiameter()
    {
        return m_nInternalConnectionDiameter;
    }


    public void setInternalConnectionDiameter(double nInternalConnectionDiameter)
    {
        m_nInternalConnectionDiameter = nInternalConnectionDiameter;
    }


    public double getSoldierConnectionDiameter()
    {
        return m_nSoldierConnectionDiameter;
    }


    public double getWeldConnectionDiameter()
    {
        return m_nWeldConnectionDiameter;
    }



    // --*****-- Setters --*****--

    public void setSoldierConnectionDiameter(double nSoldierConnectionDiameter)
    {
        m_nSoldierConnectionDiameter = nSoldierConnectionDiameter;
    }


    public void setWeldConnectionDiameter(double nWeldConnectionDiameter)
    {
        m_nWeldConnectionDiameter = nWeldConnectionDiameter;
    }

}
