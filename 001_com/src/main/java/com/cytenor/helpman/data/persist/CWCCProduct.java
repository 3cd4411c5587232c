/*
 * Holds one product's data: its product type and tube type objects, nominal shell diameter and
 * nominal length, pass count, tube-side and shell-side volumes, pumpdown capacity, empty weight,
 * and the DistConn and DistSupp values. The integer ID is the primary key, and unparse returns its
 * text, e.g. ID 42 gives 42.
 */
package com.cytenor.helpman.data.persist;

public class CWCCProduct implements IPersistentObject
{
    /**
     * Source of the primary key; it defaults to 0, which every product that was never given an ID
     * shares.
     */
    private int m_nId;
    /**
     * Held by reference and null until set; the tube type field below behaves the same way.
     */
    private CProductType m_objProductType;
    private CWCCTubeType m_objTubeType;
    /**
     * The nominal sizes are whole numbers here, whereas CWCCShellDiameter keeps its shell diameter
     * as a double.
     */
    private int m_nNominalShellDiameter;
    private int m_nNominalLength;
    /**
     * Plain int with no range check.
     */
    private int m_nPassCount;
    /**
     * These doubles are stored as given with no unit or range check, and each is 0.0 until its
     * setter runs.
     */
    private double m_nVolumeTubeside;
    private double m_nVolumeShellside;
    private double m_nPumpdownCapacity;
    private double m_nEmptyWeight;
    /**
     * DistConn and DistSupp are kept exactly as given; nothing in this class derives or checks
     * them.
     */
    private double m_nDistConn;
    private double m_nDistSupp;

    public Object getPrimaryKey()
    {
        // A new Integer is made on each call; unparse depends on this key, so changing the key
        // changes the unparse output too.
        return new Integer(getId());
    }


    /**
     * Returns a character representation of the instance, built from
     * its primary key.
     *
     * @return Character representation of the instance.
     */
    public String unparse()
    {
        return getPrimaryKey().toString();
    }


    // --*****-- Getters --*****--

    public int getNominalLength()
    {
        return m_nNominalLength;
    }


    public int getNominalShellDiameter()
    {
        return m_nNominalShellDiameter;
    }


    public int getPassCount()
    {
        return m_nPassCount;
    }


    public CWCCTubeType getTubeType()
    {
        return m_objTubeType;
    }


    public CProductType getProductType()
    {
        return m_objProductType;
    }



    // --*****-- Setters --*****--

    public void setNominalLength(int nominalLength)
    {
        m_nNominalLength = nominalLength;
    }


    public void setNominalShellDiameter(int nominalShellDiameter)
    {
        m_nNominalShellDiameter = nominalShellDiameter;
    }


    public void setPassCount(int passCount)
    {
        m_nPassCount = passCount;
    }


    public void setTubeType(CWCCTubeType tubeType)
    {
        m_objTubeType = tubeType;
    }


    public void setProductType(CProductType productType)
    {
        m_objProductType = productType;
    }


    public double getPumpdownCapacity()
    {
        return m_nPumpdownCapacity;
    }


    public double getVolumeShellside()
    {
        return m_nVolumeShellside;
    }


    public double getVolumeTubeside()
    {
        return m_nVolumeTubeside;
    }


    public void setPumpdownCapacity(double nPumpdownCapacity)
    {
        m_nPumpdownCapacity = nPumpdownCapacity;
    }


    public void setVolumeShellside(double nVolumeShellside)
    {
        m_nVolumeShellside = nVolumeShellside;
    }


    public void setVolumeTubeside(double nVolumeTubeside)
    {
        m_nVolumeTubeside = nVolumeTubeside;
    }


    /**
     * The empty weight of a product.
     * @return The empty weight.
     */
    public double getEmptyWeight()
    {
        return m_nEmptyWeight;
    }


    /**
     * The empty weight of a product.
     * @param emptyWeight The empty weight.
     */
    public void setEmptyWeight(double emptyWeight)
    {
        m_nEmptyWeight = emptyWeight;
    }


    public double getDistConn()
    {
        return m_nDistConn;
    }


    public void setDistConn(double p_nDistConn)
    {
        m_nDistConn = p_nDistConn;
    }


    public double getDistSupp()
    {
        return m_nDistSupp;
    }


    public void setDistSupp(double p_nDistSupp)
    {
        m_nDistSupp = p_nDistSupp;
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
