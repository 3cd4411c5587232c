package com.cytenor.common;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;

/**
 * Uzimi resurse iz zadatog <code>ServletContext</code>a. To nam omoguceuje transparentno
 * citanje resursa iz JAR fajla i iz foldera. Prosta implementacija.
 */
public class CContextResourceLoader
{
	/**
	 * Stays null until setContext is called, so both resource lookups throw NullPointerException
	 * before that.
	 */
	private ServletContext m_objContext;
	
	/**
	 * One shared instance comes from CSingletonManager, so the context set here is seen by every
	 * caller of getInstance.
	 */
	public static CContextResourceLoader getInstance()
	{
		return (CContextResourceLoader)CSingletonManager.getSingletonInstance(CContextResourceLoader.class);
	}
	
	/**
	 * @return the context
	 */
	public ServletContext getContext()
	{
		return m_objContext;
	}

	/**
	 * @param context the context to set
	 */
	public void setContext(ServletContext context)
	{
		m_objContext = context;
	}
	
	/**
	 * @param strResourcePath
	 * @return The <code>URL</code> for the given resource path.
	 * @throws MalformedURLException
	 */
	public URL getResource(String strResourcePath) throws MalformedURLException
	{
		// The path is passed to the servlet context unchanged, unlike CResourceLoader, which
		// strips a leading slash.
		return m_objContext.getResource(strResourcePath);
	}

	/**
	 * @param strResourcePath
	 * @return An <code>InputStream</code> linked to the resource specified by the given path.
	 */
	public InputStream getResourceAsStream(String strResourcePath)
	{
		return m_objContext.getResourceAsStream(strResourcePath);
	}
}
