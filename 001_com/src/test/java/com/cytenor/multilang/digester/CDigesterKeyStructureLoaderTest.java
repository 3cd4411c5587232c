/*
 * Parses a two-key XML document from memory through the loader. It checks that the collection
 * holds both keys, sorts them by key, and gives each its description, access role, values in
 * document order, and type and access info.
 */
package com.cytenor.multilang.digester;

import java.io.ByteArrayInputStream;

import junit.framework.TestCase;

/**
 * A key structure read through the loader's rules file: keys with their values and key info.
 */
public class CDigesterKeyStructureLoaderTest extends TestCase
{
	public void testKeysAreReadWithValuesAndInfo() throws Exception
	{
		String strXML = "<keys><key key='menu|file' description='File menu'>"
			+ "<value locale='en_UK'>File</value><value locale='de'>Datei</value>"
			+ "<info typeCategory='label' accessCategory='public'/></key>"
			+ "<key key='menu|edit' accessRole='admin'><value locale='en_UK'>Edit</value></key></keys>";
		CDigesterKeyCollection objKeys = new CDigesterKeyStructureLoader().processXML(new ByteArrayInputStream(strXML.getBytes("UTF-8")));

		assertEquals(2, objKeys.getKeys().size());
		// "menu|edit" sorts before "menu|file", so it is index 0 although it comes second in the
		// document.
		CDigesterKey objEdit = (CDigesterKey) objKeys.getSortedKeys().get(0);
		assertEquals("menu|edit", objEdit.getKey());
		assertEquals("admin", objEdit.getAccessRole());
		CDigesterKey objFile = (CDigesterKey) objKeys.getSortedKeys().get(1);
		// The file key has no accessRole attribute, yet reads "public", the accessCategory of its
		// info element.
		assertEquals("public", objFile.getAccessRole());
		assertEquals("File menu", objFile.getDescription());
		// Index 1 is the "de" value, second in document order; it carries its key's name although
		// the value element names none.
		CDigesterKeyValue objValue = (CDigesterKeyValue) objFile.getKeyValues().get(1);
		assertEquals("menu|file", objValue.getKey());
		assertEquals("de", objValue.getLocale());
		assertEquals("Datei", objValue.getValue());
		assertEquals("menu|file", objFile.getKeyInfo().getKey());
		assertEquals("label", objFile.getKeyInfo().getTypeCategory());
		assertEquals("public", objFile.getKeyInfo().getAccessCategory());
	}
}
