/*
 * Value key pairing a refrigerant code with a coil material ID. It compares and hashes both
 * fields, so it can key hash collections.
 */
package com.cytenor.helpman.data.persist;

public class CRefrigerantToMaterialID
{
	/**
	 * The empty default is always overwritten, since the only constructor assigns this field.
	 */
	protected String m_strRefrigerant = "";
	protected int m_nCoilMaterial;

	public CRefrigerantToMaterialID(String strRefrigerant, int nCoilMaterial)
	{
		m_strRefrigerant = strRefrigerant;
		m_nCoilMaterial = nCoilMaterial;
	}

	public int hashCode()
	{
		// Hashes the joined text, so "ABC" with 7 hashes as "ABC7". Changing a field after
		// insertion into a hash collection alters this value.
		int nHashCode = (new StringBuffer(String.valueOf(m_strRefrigerant)).append(m_nCoilMaterial).toString()).hashCode();
		return nHashCode;
	}

	/**
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof CRefrigerantToMaterialID))
		{
			return false;
		}
		else
		{
			CRefrigerantToMaterialID objID = (CRefrigerantToMaterialID) obj;
			if(objID.getRefrigerant().equals(m_strRefrigerant) 
			   && objID.getCoilMaterial() == m_nCoilMaterial)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	public String getRefrigerant()
	{
		return m_strRefrigerant;
	}

	public void setRefrigerant(String refrigerant)
	{
		m_strRefrigerant = refrigerant;
	}

	public String toString()
	{
		// Yields, for example, "Refrigerant =ABC-Coil Material ID =7".
		StringBuffer strRet = new StringBuffer("Refrigerant =");
		strRet.append(m_strRefrigerant);
		strRet.append("-");
		strRet.append("Coil Material ID =").append(m_nCoilMaterial);

		return strRet.toString();
	}

	public int getCoilMaterial()
	{
		return m_nCoilMaterial;
	}

	public void setCoilMaterial(int coilMaterial)
	{
		m_nCoilMaterial = coilMaterial;
	}

}
