/*
 * Prints the location of the /conf/helpman.conf classpath resource, minus its URL's first six
 * characters.
 */
package com.cytenor.helpman.application;

public class CInstallTest {

	public static void main(String []args)
	{
		String strUrl = CInstallTest.class.getResource("/conf/helpman.conf").toString();
		System.out.println( strUrl.substring(6) );
			
	}
	
	
}
