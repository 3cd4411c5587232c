/*
 * Builds a translation module on a copy of helpman.conf, sets English and opens the Language
 * submenu. It then switches to German and checks that the submenu text follows and that the saved
 * file holds the new locale. The resource loader is swapped for one that sees only the temporary
 * copy and the classes folder, and lax.root.install.dir points at that folder. Both are put back
 * in finally.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.CResourceLoader;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Locale;

import junit.framework.TestCase;

/**
 * Choosing a language in the Language submenu: the menu texts change and the choice is saved in
 * helpman.conf (a copy in a temporary folder, found first on the resource loader).
 */
public class CTranslationModuleTest extends TestCase
{
	public void testSwitchingTheLocaleChangesTheMenuAndIsSaved() throws Exception
	{
		CResourceLoader objLoader = CResourceLoader.getInstance();
		ClassLoader objOldLoader = objLoader.getClassLoader();
		File objDir = Files.createTempDirectory("conf-copy").toFile();
		File objConf = new File(objDir, "conf/helpman.conf");
		objConf.getParentFile().mkdirs();
		InputStream objIn = objOldLoader.getResourceAsStream("conf/helpman.conf");
		Files.copy(objIn, objConf.toPath());
		objIn.close();
		// Two levels up from resources/messages_en.properties is the folder that holds resources,
		// used as the second search root.
		URL objClasses = new File(objOldLoader.getResource("resources/messages_en.properties").toURI()).getParentFile().getParentFile().toURI().toURL();
		// A null parent keeps the original class path out, and the temporary folder comes first,
		// so its conf/helpman.conf shadows the one in the classes folder.
		objLoader.setClassLoader(new URLClassLoader(new URL[] {objDir.toURI().toURL(), objClasses}, null));
		// setProperty returns the previous value, or null when there was none, and that decides
		// below whether to clear or restore it.
		String strOldRoot = System.setProperty("lax.root.install.dir", new File(objClasses.toURI()).getPath());
		try
		{
			CEnvironment objEnv = new CEnvironment();
			objEnv.setXMLConfigManager(new CXMLConfigManager("/conf/helpman.conf"));
			CTranslationModule objModule = new CTranslationModule(objEnv);
			objEnv.addModule(objModule);
			// The locale is set before the menu view is built, so the first texts checked are
			// English.
			objModule.setLocale(Locale.ENGLISH);
			CTranslationModuleMenuView objMenu = new CTranslationModuleMenuView(objModule, objEnv);
			assertEquals("Language", objMenu.getText());
			assertEquals(2, objMenu.getItemCount());

			objModule.setLocale(new Locale("de"));
			assertEquals("Sprache", objMenu.getText());
			assertTrue(new String(Files.readAllBytes(objConf.toPath()), "ISO-8859-1").contains("<user_locale>de</user_locale>"));
		}
		finally
		{
			objLoader.setClassLoader(objOldLoader);
			if (strOldRoot == null)
				System.clearProperty("lax.root.install.dir");
			else
				System.setProperty("lax.root.install.dir", strOldRoot);
			objConf.delete();
			objConf.getParentFile().delete();
			objDir.delete();
		}
	}
}
