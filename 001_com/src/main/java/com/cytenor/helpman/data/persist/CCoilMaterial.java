/*
 * Persistent coil material identified by an integer material ID. It carries a description, a
 * description key, a tube material code, a design and a user type. It implements Comparable by ID,
 * so sorting a collection of materials orders them by ascending ID.
 */
package com.cytenor.helpman.data.persist;

public class CCoilMaterial implements IPersistentObject, Comparable
{
    protected int m_nMaterialID;
    protected String m_strMaterialDesc;
    protected String m_strDescriptionKey;
	protected String m_strTubeMatCode;
	protected String m_strDesign;
	protected String m_strUserType;

    /**
     * The key boxes the same ID that compareTo uses, so key equality and ordering agree.
     */
    public Object getPrimaryKey()
    {
        return new Integer(m_nMaterialID);
    }

    public int getMaterialID()
    {
        return m_nMaterialID;
    }

    public void setMaterialID(int i)
    {
        m_nMaterialID = i;
    }

    public String getMaterialDesc()
    {
        return m_strMaterialDesc;
    }

    public void setMaterialDesc(String string)
    {
        m_strMaterialDesc = string;
    }

    public String getDescriptionKey()
    {
        return m_strDescriptionKey;
    }

    public void setDescriptionKey(String string)
    {
        m_strDescriptionKey = string;
    }

    /**
     * Returns the difference of the IDs, which is negative when this ID is smaller; e.g. 3 against
     * 7 gives -4. Passing any object that is not a CCoilMaterial throws ClassCastException.
     */
    public int compareTo(Object o)
    {
        CCoilMaterial objMaterial = (CCoilMaterial)o;
        return getMaterialID()-objMaterial.getMaterialID();
    }

	/**
	 * @return Returns the design.
	 */
	public String getDesign() {
		return m_strDesign;
	}
	/**
	 * @param design The design to set.
	 */
	public void setDesign(String design) {
		this.m_strDesign = design;
	}
	/**
	 * @return Returns the userType.
	 */
	public String getUserType() {
		return m_strUserType;
	}
	/**
	 * @param userType The userType to set.
	 */
	public void setUserType(String userType) {
		this.m_strUserType = userType;
	}
	/**
	 * @return Returns the tubeMatCode.
	 */
	public String getTubeMatCode() {
		return m_strTubeMatCode;
	}
	/**
	 * @param tubeMatCode The tubeMatCode to set.
	 */
	public void setTubeMatCode(String tubeMatCode) {
		this.m_strTubeMatCode = tubeMatCode;
	}
}
