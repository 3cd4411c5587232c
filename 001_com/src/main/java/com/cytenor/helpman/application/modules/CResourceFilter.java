package com.cytenor.helpman.application.modules;

import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;

/**
 * Filename filter for the resources files
 */
public class CResourceFilter implements FilenameFilter
{
	// Override
	public boolean accept(File objDirectory, String strFileName)
	{
		// Create a tokenizer
		StringTokenizer objTokens = new StringTokenizer(strFileName, ".");
		// The last dot-separated token is the extension; a name with no dot yields the whole name.
		String strFileType = "";

		// Run through all tokens to locate the file type
		while (objTokens.hasMoreTokens() == true)
			strFileType = objTokens.nextToken();
				
		// The comparison is case sensitive, so ".PROPERTIES" files are rejected.
		if ("properties".equals(strFileType) == true)
			return true;
		else	
			return false;
	}

}
