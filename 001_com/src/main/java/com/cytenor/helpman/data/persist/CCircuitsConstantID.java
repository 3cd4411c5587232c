/*
 * Value key of fin type, refrigerant and system strings; two keys are equal only when all three
 * strings match, and the hash comes from their concatenation.
 */
package com.cytenor.helpman.data.persist;

public class CCircuitsConstantID
{
    public CCircuitsConstantID(String strFintype, String strRefrigerant, String strSystem)
    {
        m_strFintype = strFintype;
        m_strRefrigerant = strRefrigerant;
        m_strSystem = strSystem;
    }

    public int hashCode()
    {
        // Concatenates the three strings and hashes the result; e.g. "F", "R" and "S" hash "FRS",
        // so any equal triple gives the same hash.
        int nHashCode = new StringBuffer(String.valueOf(m_strFintype)).append(m_strRefrigerant).append(m_strSystem).toString().hashCode();
        return nHashCode;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof CCircuitsConstantID))
        {
            return false;
        }
        CCircuitsConstantID objID = (CCircuitsConstantID) obj;

        // equals is called on the argument's strings, so the compared key must have non-null
        // values for all three.
        if (objID.getFintype().equals(m_strFintype)
                && objID.getRefrigerant().equals(m_strRefrigerant)
                && objID.getSystem().equals(m_strSystem))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String getFintype()
    {
        return m_strFintype;
    }

    public String getRefrigerant()
    {
        return m_strRefrigerant;
    }

    public String getSystem()
    {
        return m_strSystem;
    }

    public String toString()
    {
        StringBuffer strBuf = new StringBuffer("Object ID --- Fintype = ");
        strBuf.append(m_strFintype).append("-").append("Refrigerant = ").append(m_strRefrigerant).append("-").append("System = ").append(m_strSystem);
        return strBuf.toString();
    }
    /**
     * These empty defaults are overwritten by the only constructor before any method can read
     * them.
     */
    protected String m_strFintype = "";
    protected String m_strRefrigerant = "";
    protected String m_strSystem = "";
}
