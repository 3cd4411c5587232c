/*
 * Record linking a liquid name to a material ID, identified by the pair rather than by either
 * field alone.
 */
package com.cytenor.helpman.data.persist;

public class CLiquidToMaterial implements IPersistentObject
{
    protected int    m_nMaterialID;   
    protected String m_strLiquid;
    
    public Object getPrimaryKey()
    {
        // A new key object is built on each call from the current field values.
        return new CLiquidToMaterialID(m_strLiquid, m_nMaterialID);
    }
    
    public int getMaterialID()
    {
    	return m_nMaterialID;
    }
    public void setMaterialID(int materialID)
    {
    	m_nMaterialID = materialID;
    }
    public String getLiquid()
    {
    	return m_strLiquid;
    }
    public void setLiquid(String liquid)
    {
    	m_strLiquid = liquid;
    }
}
