/*
 * Copies the shipped helpman.conf into a temporary folder as conf/saved_tolerances.conf and puts
 * that folder on the CResourceLoader's class loader. Three tolerance values are saved through one
 * CSelectionRestDetailsModul, and a second module on a fresh environment reads them back, so the
 * values must have come through the file. The old class loader is restored and the copy removed in
 * finally.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.CResourceLoader;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The tolerances dialog's OK path: the module saves into the conf file, and a new manager on the
 * same file reads the values back. Works on a temporary copy of the shipped conf.
 */
public class CSelectionRestDetailsModulTest extends TestCase
{
	private static final String CONF = "/conf/saved_tolerances.conf";

	public void testSavedTolerancesAreReadBackFromTheFile() throws Exception
	{
		File objDir = Files.createTempDirectory("conf").toFile();
		new File(objDir, "conf").mkdir();
		InputStream objIS = getClass().getResourceAsStream("/conf/helpman.conf");
		Files.copy(objIS, new File(objDir, CONF).toPath());
		objIS.close();

		CResourceLoader objLoader = CResourceLoader.getInstance();
		ClassLoader objOld = objLoader.getClassLoader();
		// The old loader is the parent and is asked first, so the copy is found only while the old
		// loader has no resource of that name.
		objLoader.setClassLoader(new URLClassLoader(new URL[] {objDir.toURI().toURL()}, objOld));
		try {
			CSelectionRestDetailsModul objModul = new CSelectionRestDetailsModul(environment());
			objModul.getSelectionRestDetails().setMinCapCorFactor(0.8);
			objModul.getSelectionRestDetails().setMaxCapCorFactor(1.5);
			objModul.getSelectionRestDetails().setSoundLevelDiff(6);
			objModul.save();

			// A new module and config manager, so nothing of the first module's state is read.
			CDesktopSelectionRestDetails objDetails = new CSelectionRestDetailsModul(environment()).getSelectionRestDetails();
			assertEquals(0.8, objDetails.getMinCapCorFactor(), 1e-9);
			assertEquals(1.5, objDetails.getMaxCapCorFactor(), 1e-9);
			assertEquals(6.0, objDetails.getSoundLevelDiff(), 1e-9);
		}
		finally {
			objLoader.setClassLoader(objOld);
			// The file goes first and then the folders, since File.delete does not remove a folder
			// that still has entries.
			new File(objDir, CONF).delete();
			new File(objDir, "conf").delete();
			objDir.delete();
		}
	}

	private CEnvironment environment()
	{
		CEnvironment objEnvironment = new CEnvironment();
		objEnvironment.setXMLConfigManager(new CXMLConfigManager(CONF));
		return objEnvironment;
	}
}
