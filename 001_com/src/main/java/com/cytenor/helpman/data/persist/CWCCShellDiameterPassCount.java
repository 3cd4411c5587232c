/*
 * Holds connection and cover dimensions for one shell diameter and pass count. Those two form the
 * primary key as a CPair of a boxed Double and an Integer, and toString prints that pair.
 * WaterConnNomDiam and ConnCovers are Strings, while the other dimensions are doubles, even though
 * their fields share the n prefix.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCShellDiameterPassCount implements IPersistentObject
{
    private double m_nShellDiameter;
    private int m_nPassCount;
    /**
     * A String, not a number, despite the n prefix; it is stored exactly as the caller passes it.
     */
    private String m_nWaterConnNomDiam;
    private double m_nWaterConnIntDiam;
    private double m_nCoverConnHeight;
    private double m_nCoverReturnHeight;
    /**
     * These doubles are stored as given and are 0.0 until set; nothing here ties them to the shell
     * diameter or to the pass count.
     */
    private double m_nCoverDiameter;
    private double m_nConnDist;
    /**
     * Also a String; this class never parses it.
     */
    private String m_nConnCovers;

    public Object getPrimaryKey()
    {
        // E.g. shell diameter 400.0 with pass count 2 gives a pair of Double 400.0 and Integer 2;
        // unset values give 0.0 and 0.
        return new CPair(new Double(getShellDiameter()), new Integer(getPassCount()));
    }

    public String toString()
    {
        return getPrimaryKey().toString();
    }


    public double getShellDiameter()
    {
        return m_nShellDiameter;
    }


    public void setShellDiameter(double nShellDiameter)
    {
        m_nShellDiameter = nShellDiameter;
    }


    public int getPassCount()
    {
        return m_nPassCount;
    }


    public void setPassCount(int nPassCount)
    {
        m_nPassCount = nPassCount;
    }


    // --*****-- Getters --*****--


    public double getCoverConnHeight()
    {
        return m_nCoverConnHeight;
    }


    public double getCoverReturnHeight()
    {
        return m_nCoverReturnHeight;
    }


    public double getWaterConnIntDiam()
    {
        return m_nWaterConnIntDiam;
    }


    public String getWaterConnNomDiam()
    {
        return m_nWaterConnNomDiam;
    }



    // --*****-- Setters --*****--

    public void setCoverConnHeight(double nCoverConnHeight)
    {
        m_nCoverConnHeight = nCoverConnHeight;
    }


    public void setCoverReturnHeight(double nCoverReturnHeight)
    {
        m_nCoverReturnHeight = nCoverReturnHeight;
    }


    public void setWaterConnIntDiam(double nWaterConnIntDiam)
    {
        m_nWaterConnIntDiam = nWaterConnIntDiam;
    }


    public void setWaterConnNomDiam(String nWaterConnNomDiam)
    {
        m_nWaterConnNomDiam = nWaterConnNomDiam;
    }


    public double getCoverDiameter()
    {
        return m_nCoverDiameter;
    }


    public void setCoverDiameter(double nCoverDiameter)
    {
        m_nCoverDiameter = nCoverDiameter;
    }


    public String getConnCovers()
    {
        return m_nConnCovers;
    }


    public void setConnCovers(String nConnCovers)
    {
        m_nConnCovers = nConnCovers;
    }


    public double getConnDist()
    {
        return m_nConnDist;
    }


    public void setConnDist(double nConnDist)
    {
        m_nConnDist = nConnDist;
    }
}
