package com.cytenor.multilang.impl;

import com.cytenor.multilang.ITranslator;

import java.util.Locale;

import junit.framework.TestCase;

/**
 * A language, a key and its value stored through the managers of the database translator are what
 * its translator returns, and a changed value reaches the translator already made.
 */
public class CDynamicTranslatorManagerTest extends TestCase
{
	public void testStoredValueIsTranslated() throws Exception
	{
		Locale objLocale = new Locale("en", "UK");
		CDynamicResourceManager objResources = CDynamicTranslatorManager.getInstance().getDynamicResourceMgr();
		CLanguage objLanguage = new CLanguage(objLocale, "English", "language|en");
		objResources.getLangMgr().createLanguage(objLanguage);
		CKey objKey = new CKey();
		objKey.setKey("test|greeting");
		objResources.getKeyMgr().createKey(objKey);
		CKeyValue objValue = new CKeyValue();
		objValue.setKeyID(objKey.getKeyID());
		objValue.setLocaleID(objLanguage.getLocaleID());
		objValue.setValue("Hello");
		objResources.getKeyValueMgr().createKeyValue(objValue);

		ITranslator objTranslator = CDynamicTranslatorManager.getInstance().getTranslator(objLocale);
		assertEquals("Hello", objTranslator.translate("test|greeting"));
		objValue.setValue("Good day");
		objResources.getKeyValueMgr().saveKeyValue(objValue);
		assertEquals("Good day", objTranslator.translate("test|greeting"));
	}
}
