/*
 * Supplies the look-and-feel menu and the list of theme archives that the menu offers. Only
 * createMenuView yields a view. getThemes reads the "root_path" property from the environment
 * context, appends THEME_DIR and returns the files in that directory whose names end in "zip".
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class CLFModule implements IModule, IComponentEmbedable
{
	public static final String MODULE_ID = "LookAndFeel_Module"; //$NON-NLS-1$
	public static final String THEME_DIR = "/lib/themes";
	private static Debug debug = Debug.getDebug(CLFModule.class);

	private CEnvironment m_objEnvironment;

	public CLFModule(CEnvironment objEnvironment)
	{
		m_objEnvironment = objEnvironment;
	}

	public String getModuleID()
	{
		return MODULE_ID;
	}

	/** (non-Javadoc)
	 * @see com.cytenor.helpman.application.common.IComponentEmbedable#createComponentView(CEnvironment)
	 */
	public IComponentView createComponentView(CEnvironment objEnvironment)
	{
		// Both this method and createButtonView log a warning and return null, so a caller must
		// cope with a missing view.
		debug.warning("Not implemented functionallity");
		return null;
	}

	/** (non-Javadoc)
	 * @see com.cytenor.helpman.application.common.IComponentEmbedable#createButtonView(CEnvironment)
	 */
	public IButtonView createButtonView(CEnvironment objEnvironment)
	{
		debug.warning("Not implemented functionallity");
		return null;
	}

	/** (non-Javadoc)
	 * @see com.cytenor.helpman.application.common.IComponentEmbedable#createMenuView(CEnvironment)
	 */
	public IMenuView createMenuView(CEnvironment objEnvironment)
	{
		return new CLFModuleMenuView(this, objEnvironment);
	}

	public ArrayList getThemes()
	{
		String strRootPath = (String) m_objEnvironment.getContext().getProperty("root_path");
		if (strRootPath == null || "".equals(strRootPath))
		{
			// fall back to the build directory when no root path is set
			strRootPath = "d:/build/applications/helpman-project/src";
		}

		ArrayList arrResults = new ArrayList();
		// THEME_DIR is appended as it stands, so a root path of "/opt/app" gives the directory
		// "/opt/app/lib/themes".
		File objDir = new File(strRootPath + THEME_DIR);
		File[] arrFiles = objDir.listFiles(new CThemeFilter("zip"));
		// listFiles returns null when the directory does not exist or cannot be read, which gives
		// an empty list instead of an exception; the order of the returned files is not
		// guaranteed.
		if (arrFiles == null)
		{
			return arrResults;
		}
		for (int i = 0; i < arrFiles.length; i++)
		{
			File objThemeFile = arrFiles[i];
			arrResults.add(objThemeFile);
		}

		return arrResults;
	}
	/**
	 * The class CThemeFilter.
	 */
	private class CThemeFilter implements FilenameFilter
	{
		private String m_strFileExt;

		public CThemeFilter(String strFileExt)
		{
			m_strFileExt = strFileExt;
		}

		public boolean accept(File dir, String name)
		{
			// The match is a plain, case-sensitive suffix test with no dot required, so "blue.zip"
			// and "gzip" pass while "blue.ZIP" does not.
			return name.endsWith(m_strFileExt);
		}

	}
}
