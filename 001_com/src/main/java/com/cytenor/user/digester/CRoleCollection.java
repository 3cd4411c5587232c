package com.cytenor.user.digester;

import com.cytenor.user.CRoleContainer;

/**
 * This is a special implementation of a roles container that maintains also
 * a version ID. It is used for configuration files that as TOP tag maintain a role collection.  
 * <roles>
 *  <versionID>1.0</versionID>
 *  ....
 *  roleCollection content
  * </roles>
 */
public class CRoleCollection extends CRoleContainer {

	public static void main(String[] args) {

	}

	/**
	 * @return Returns the nVersionID.
	 */
	public double getVersionID() {
		return m_nVersionID;
	}
	/**
	 * @param nVersionID The nVersionID to set.
	 */
	public void setVersionID(double nVersionID) {
		// Each set prints to standard output.
		System.out.println("################Role Collection Version= " + nVersionID);
		m_nVersionID = nVersionID;
	}
	public void setVersionID(String strVersionID) {
		System.out.println("################Role Collection Version= " + strVersionID);
		// "1.0" gives 1.0. Text that is not a number throws NumberFormatException, and null throws
		// NullPointerException.
		m_nVersionID = Double.parseDouble(strVersionID);
	}
	/**
	 * The version of the roles collection definition.
	 */
	private double m_nVersionID;
}
