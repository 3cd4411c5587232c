package com.galbetec.helpman.project.persist;

/**
 * String values for the object type field of the persistent records.
 */
public class CHPDataConstants
{
	/**
	 * Standard object type. The data object have been taken from the data base.
	 */
	public static final String Standard = "standard";
	
	/**
	 * Special object type. The data object have been created manually.
	 */
	public static final String Special = "special";
}
