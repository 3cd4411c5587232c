/*
 * Value key for circuit specifications, made of fin type, system, number of circuits and reference
 * number of tubes, with matching equals, hashCode and a readable toString.
 */
package com.cytenor.helpman.data.persist;

public class CCircuitSpecID
{
    public CCircuitSpecID(String strFinType, String strSystem, int nNumberOfCircuits, int nRefNumberOfTubes)
    {    
        m_strFinType=strFinType;
        m_strSystem=strSystem;
        m_nNumberOfCircuits=nNumberOfCircuits;
        m_nRefNumberOfTubes=nRefNumberOfTubes;
    }

    public int hashCode()
    {
        // Joins the four values into one string and hashes it; e.g. fin type "A", system "B", 2
        // circuits and 16 tubes hash "AB216". String.valueOf and StringBuffer.append turn a null
        // string into the text "null" rather than failing.
        int nHashCode = new StringBuffer(String.valueOf(m_strFinType)).append(
                m_strSystem)
                .append(m_nNumberOfCircuits)
                .append(m_nRefNumberOfTubes).toString().hashCode();
        return nHashCode;

    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof CCircuitSpecID))
            return false;
            
        CCircuitSpecID objID = (CCircuitSpecID) obj;
       
        // equals is called on the argument's fin type and system, so the compared ID needs
        // non-null strings there; the two ints compare by value.
        if ( objID.getFinType().equals(m_strFinType)
          && objID.getSystem().equals(m_strSystem)
          && objID.getNumberOfCircuits()==m_nNumberOfCircuits
          && objID.getRefNumberOfTubes()==m_nRefNumberOfTubes  )             
        {
            return true;
        }
        else
        {
            return false;
        }
            
    }

    public String getFinType()
    {
        return this.m_strFinType;
    }

    public int getRefNumberOfTubes()
    {
        return this.m_nRefNumberOfTubes;
    }

    public int getNumberOfCircuits()
    {
        return this.m_nNumberOfCircuits;
    }

    public String getSystem()
    {
        return this.m_strSystem;
    }

    /**
     * Lists the tube count before the circuit count, the reverse of the constructor's argument
     * order.
     */
    public String toString()
    {
        StringBuffer strBuf = new StringBuffer("Object ID --- Fintype = ");
        strBuf.append(m_strFinType).append("-- System = ").append(m_strSystem).
                append("-- RefNumberOfTubes = ");
        strBuf.append(m_nRefNumberOfTubes).append("-- NumberOfCircuits = ").append(m_nNumberOfCircuits);
        return strBuf.toString();
    }

    /**
     * The fields are private and set only by the constructor, so an ID never changes after
     * creation, and its hash stays stable while it is stored in a hash map or set.
     */
    private String m_strFinType;
    private String m_strSystem;
    private int m_nNumberOfCircuits;
    private int m_nRefNumberOfTubes;
}
