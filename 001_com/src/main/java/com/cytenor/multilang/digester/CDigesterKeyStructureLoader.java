/*
 * Turns a keys XML data file or stream into a CDigesterKeyCollection by building a Commons
 * Digester from an XML rules description and parsing the data with it. Every convenience overload
 * works out a rules URL and forwards to one of the two URL-based methods, which do the actual
 * parse. Most overloads use the multilang-digester.xml resource on the classpath as the rules.
 * URL, I/O and parser failures are rethrown wrapped in EFailure. The no-argument variant also
 * prints every parsed key with its values and info to standard output.
 */
package com.cytenor.multilang.digester;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.EFailure;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

///////////////////////////////////////////////////////////////////////////////////////////////////
//
// Load a keys XML data file and digest it in a CDigesterKeyCollection data object
//
public class CDigesterKeyStructureLoader
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Helper method to retrieve initial Digester object using Digester Rules XML description file
	//
	private Digester createDigester(URL objXMLFileURL)
	{
		// A new Digester is built from the rules on each call, so parses do not share parser
		// state.
		Digester objDigester = DigesterLoader.createDigester(objXMLFileURL);
		return objDigester;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Default keyDataFile path is specified here
	//
	public CDigesterKeyCollection processXML() throws EFailure
	{
		URL objRulesConfURL  = getClass().getResource("/com/cytenor/multilang/digester/multilang-digester.xml");
		// This relative path is resolved against the process working directory, not the classpath,
		// unlike the rules resource above.
		File objDataFile = new File("com/cytenor/multilang/digester/keys.xml");
		
		CDigesterKeyCollection objKeys = processXML(objRulesConfURL, objDataFile);
		
		// Testing results.
		{
			// Output pass only: it walks the keys in list order, then each key's locale values,
			// then its type and access categories, and leaves objKeys unchanged.
			Iterator iter = objKeys.getKeys().iterator();
			  
			while(iter.hasNext())
			{
				CDigesterKey objKey = (CDigesterKey)iter.next();
			   
				System.out.println("Key = \"" + objKey.getKey()            + "\"" + 
								   " Access Role = \""  + objKey.getAccessRole() + "\"" +
								   " Description = \""  + objKey.getDescription() + "\"");
	            
				Iterator iterator = objKey.getKeyValues().iterator();
				
				while(iterator.hasNext())
				{
					CDigesterKeyValue objKeyValue = (CDigesterKeyValue)iterator.next(); 
				   
					System.out.println("\tLocale = \"" + objKeyValue.getLocale() + "\"" + 
									   " Value = \""  + objKeyValue.getValue() + "\"");
				}
				
				System.out.println("\tTypeCategory = \""   + objKey.getKeyInfo().getTypeCategory()   + "\"" +
								   " Access Category = \"" + objKey.getKeyInfo().getAccessCategory() + "\"");
			}
		}
		
		return objKeys;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// External call when key values are in specified file.
	//
	public CDigesterKeyCollection processXML(File objDataFile) throws EFailure
	{
		URL objRulesConfURL = getClass().getResource("/com/cytenor/multilang/digester/multilang-digester.xml");
		CDigesterKeyCollection objKeys = processXML(objRulesConfURL, objDataFile);
		return objKeys;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// External call when key values will be obtained from InputStream
	//
	public CDigesterKeyCollection processXML(InputStream objIS) throws EFailure
	{
		URL objRulesConfURL  = getClass().getResource("/com/cytenor/multilang/digester/multilang-digester.xml");
		CDigesterKeyCollection objKeys = processXML(objRulesConfURL, objIS);
		return objKeys;
	}
	

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// External call when Digester Rules configuration file is specified by path 
	//
	public CDigesterKeyCollection processXML(File objKeysConfFile, File objDataFile) throws EFailure
	{
		try
		{
			// File.toURL turns the rules file path into a file URL; a MalformedURLException from
			// it is wrapped in EFailure like the parse errors.
			CDigesterKeyCollection objKeys = processXML (objKeysConfFile.toURL(), objDataFile);
			return objKeys;
		}
		catch(MalformedURLException e) 		
		{
			throw new EFailure(e);
		}
	}


	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Digest XML Key Structure data file retrieving a complete Key Collection
	//
	public CDigesterKeyCollection processXML(URL objRulesConfURL, File objDataFile) throws EFailure
	{
		try
		{
			// setup Digester
			Digester objDigester = createDigester(objRulesConfURL);
			// With validation off, the data file is not checked against any DTD or schema it
			// declares; only the rules decide which objects are built.
			objDigester.setValidating(false);
			
			// get keys structure data objects collection
			Object objResult = objDigester.parse(objDataFile);
			// The parse result is the root object created by the rules, so the rules must make a
			// CDigesterKeyCollection the root; otherwise a ClassCastException escapes without
			// being wrapped.
			CDigesterKeyCollection objKeys = (CDigesterKeyCollection)objResult;
			
			return objKeys;
		}
		catch(MalformedURLException e) 		
		{
			// MalformedURLException is a subclass of IOException and must be caught before it;
			// both end up wrapped in EFailure.
			throw new EFailure(e);
		}		
		catch(IOException e) 		
		{
			throw new EFailure(e);
		}
		catch(SAXException e) 		
		{
			throw new EFailure(e);
		}
	}

	/**
	 * Stream counterpart of the method above, with the same digester setup, the same cast and the
	 * same exception wrapping.
	 */
	public CDigesterKeyCollection processXML(URL objRulesConfURL, InputStream objIS) throws EFailure
	{
		try
		{
			// setup Digester
			Digester objDigester = createDigester(objRulesConfURL);
			objDigester.setValidating(false);
			
			// get keys structure data objects collection
			Object objResult = objDigester.parse(objIS);
			CDigesterKeyCollection objKeys = (CDigesterKeyCollection)objResult;
			
			return objKeys;
		}
		catch(MalformedURLException e) 		
		{
			throw new EFailure(e);
		}		
		catch(IOException e) 		
		{
			throw new EFailure(e);
		}
		catch(SAXException e) 		
		{
			throw new EFailure(e);
		}
	}

	/**
	 * Runs the default load once and prints the stack trace of any failure instead of letting it
	 * propagate.
	 */
	public static void main(String[] arrArgs)
	{
		try
		{
			CDigesterKeyStructureLoader objInstance = new CDigesterKeyStructureLoader();
			objInstance.processXML();
		}
		catch(Exception e)		
		{
			e.printStackTrace();
		}
		
	}	
	
	
	/**
	 * Class object used by getInstance, filled on first use.
	 */
	static Class loaderClass;

	/**
	 * Synchronized on the class, so filling loaderClass and the lookup in CSingletonManager happen
	 * one thread at a time; the instance itself comes from CSingletonManager.
	 */
	public synchronized static CDigesterKeyStructureLoader getInstance()
	{
		return (CDigesterKeyStructureLoader) CSingletonManager.getSingletonInstance(loaderClass==null ? (loaderClass=classForName("com.cytenor.multilang.digester.CDigesterKeyStructureLoader")) : loaderClass);
	}
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so the callers need no
	 * checked-exception handling.
	 */
	static Class classForName(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
// EOF CDigesterKeyStructureLoader.java
}
