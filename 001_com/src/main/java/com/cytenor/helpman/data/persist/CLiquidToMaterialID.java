/*
 * Value key for a liquid and material ID pair: two keys are equal exactly when both the liquid
 * text and the material number match, and the hash is built from the same two fields so the key
 * can be used in hash-based collections.
 */
package com.cytenor.helpman.data.persist;

public class CLiquidToMaterialID   
{
    protected String m_strLiquid = ""; 
    protected int m_nMaterial;
    
    public CLiquidToMaterialID(String strRefrigerant, int nCoilMaterial)
    {
        m_strLiquid = strRefrigerant;
        m_nMaterial = nCoilMaterial;
    }
    
    public int hashCode()
    {
        // Hashes the liquid text followed by the number, e.g. "Water" and 3 hash as "Water3"; a
        // null liquid becomes "null" here.
        int nHashCode = new StringBuffer(String.valueOf(m_strLiquid)).
            append(m_nMaterial).toString().hashCode();
        return nHashCode;
    }
    
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CLiquidToMaterialID))
        {
            return false;
        }
        CLiquidToMaterialID objID = (CLiquidToMaterialID)obj;
        if ((objID.getLiquid().equals(m_strLiquid))
            && (objID.getMaterial() == m_nMaterial))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

	/**
	 * @return Returns the m_strLiquid.
	 */
	public String getLiquid() 
	{
		return m_strLiquid;
	}
	/**
	 * @param Liquid The m_strLiquid to set.
	 */
	public void setLiquid(String Liquid) 
	{
		// Changing a field after the key is stored in a hash collection changes its hash, so the
		// entry can no longer be found.
		m_strLiquid = Liquid;
	}
	/*
	 * Debugging method
	 */
	public String toString()
	{
		return new StringBuffer("Liquid =").append(m_strLiquid).append("-")
			.append("Material ID =").append(m_nMaterial).toString();
	}
	/**
	 * @return Returns the m_nMaterial.
	 */
	public int getMaterial() 
	{
		return m_nMaterial;
	}
	/**
	 * @param nMaterial The m_nMaterial to set.
	 */
	public void setMaterial(int nMaterial) 
	{
		m_nMaterial = nMaterial;
	}
}
