package com.cytenor.multilang.impl;

import com.cytenor.common.CContext;
import com.cytenor.common.CDataBase;
import com.cytenor.multilang.ITranslator;

import java.util.Locale;

import junit.framework.TestCase;

/**
 * A language, a key and its value stored through the managers of the database translator are what
 * its translator returns, and a changed value reaches the translator already made. Deleting a value
 * of one language keeps those of the others, and a value added to a language keeps its stored ones.
 */
public class CDynamicTranslatorManagerTest extends TestCase
{
	/**
	 * Works on the shared singleton, so what it creates stays in place for the other tests.
	 */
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
		// Read after createKey, which assigns the ID. The locale ID is likewise read after
		// createLanguage.
		objValue.setKeyID(objKey.getKeyID());
		objValue.setLocaleID(objLanguage.getLocaleID());
		objValue.setValue("Hello");
		objResources.getKeyValueMgr().createKeyValue(objValue);

		// The translator is fetched before the change, so the second check shows a saved value
		// reaching a translator already made.
		ITranslator objTranslator = CDynamicTranslatorManager.getInstance().getTranslator(objLocale);
		assertEquals("Hello", objTranslator.translate("test|greeting"));
		objValue.setValue("Good day");
		objResources.getKeyValueMgr().saveKeyValue(objValue);
		assertEquals("Good day", objTranslator.translate("test|greeting"));
	}

	/** A key value manager of its own, which has read no values yet. */
	private CKeyValueManager createKeyValueManager() throws Exception
	{
		CContext objContext = new CContext();
		objContext.setProperty("DataBase", CDataBase.getInstance());
		return new CKeyValueManager(objContext);
	}

	private CLanguage createLanguage(String strLanguage) throws Exception
	{
		CLanguage objLanguage = new CLanguage(new Locale(strLanguage), strLanguage, "language|" + strLanguage);
		CDynamicTranslatorManager.getInstance().getDynamicResourceMgr().getLangMgr().createLanguage(objLanguage);
		return objLanguage;
	}

	private CKeyValue createValue(CKeyValueManager objManager, int nKeyID, CLanguage objLanguage) throws Exception
	{
		CKeyValue objValue = new CKeyValue();
		objValue.setKeyID(nKeyID);
		objValue.setLocaleID(objLanguage.getLocaleID());
		objValue.setValue(objLanguage.getLanguage());
		objManager.createKeyValue(objValue);
		return objValue;
	}

	public void testDeletingOneLanguagesValueKeepsTheOthers() throws Exception
	{
		CLanguage objFrench = createLanguage("fr");
		CLanguage objItalian = createLanguage("it");
		CKeyValueManager objManager = createKeyValueManager();
		// Fixed key IDs 7, 8 and 9; no key is created for them.
		CKeyValue objFrenchValue = createValue(objManager, 7, objFrench);
		createValue(objManager, 7, objItalian);
		objManager.deleteKeyValue(objFrenchValue);
		// Read by a new manager, so the answer comes from the store and not from objManager's
		// memory.
		assertNotNull(createKeyValueManager().getKeyValue(7, objItalian.getLocaleID()));
	}

	public void testValueOfAnUnreadLanguageJoinsTheStoredOnes() throws Exception
	{
		CLanguage objSpanish = createLanguage("es");
		// Stored by one manager. The next manager has read nothing when it adds key 9, and must
		// then hold both Spanish values.
		createValue(createKeyValueManager(), 8, objSpanish);
		CKeyValueManager objManager = createKeyValueManager();
		createValue(objManager, 9, objSpanish);
		// Two holds only while no other test stores Spanish values.
		assertEquals(2, objManager.getKeyValues(objSpanish.getLocaleID()).size());
	}
}
