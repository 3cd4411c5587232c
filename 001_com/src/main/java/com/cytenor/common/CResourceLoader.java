package com.cytenor.common;

import java.io.InputStream;
import java.net.URL;

/**
 * Sluzi za uzimanje raznih resursa kao sto su <code>InputStream<code> i <code>URL</code> preko
 * <code>ClassLoader</code>a. Koristi <code>CSingletonManager</code> za dobavljanje pojedinacnih 
 * instanci odredisnih posto je singleton.
 */
public class CResourceLoader
{
	private ClassLoader m_objClassLoader;
	
	/**
	 * Vraca instancu resource loadera. Vidi komentara u opisu klase <code>CResourceLoader</code>.
     * 
	 * @return Instanca <code>CResourceLoader</code>.
	 */
	public static CResourceLoader getInstance()
	{
		return (CResourceLoader)CSingletonManager.getSingletonInstance(CResourceLoader.class);
	}
	
	/**
	 * Konstruktor.
	 */
	public CResourceLoader()
	{
		initClassLoader();
	}
	
    /**
     * Initializes the <code>ClassLoader</code> field.
     * This method should only be invoked one time (and from the constructor).
     */	
	protected void initClassLoader()
	{
	    // Prefers the thread context loader so resources resolve within the web application; it
	    // falls back to this class's loader when none is set.
	    ClassLoader objCL = Thread.currentThread().getContextClassLoader();
	    if (objCL == null)
	    {
	        objCL = getClass().getClassLoader();
	    }
	    // Set through the synchronized setter, so a later setClassLoader replaces the loader for
	    // every caller.
	    setClassLoader(objCL);
	}
	
    /**
     * @return current classloader for a component.
     */    
	public synchronized ClassLoader getClassLoader()
    {
        return m_objClassLoader;
    }

    /**
     * @param classLoader new classloader for a component.
     */
    public synchronized void setClassLoader(ClassLoader classLoader)
    {
        m_objClassLoader = classLoader;
    }
	
    /**
     * Same as
     * <br>
     *  <code>
     *   Class.forName(className, true, this.getClassLoader())
     *  </code>
     * 
     * @param strClassName Class to load.
     */
    public Class loadClass(String strClassName) throws ClassNotFoundException
    {
        return Class.forName(strClassName,true,getClassLoader());
    }
    
	/**
	 *
	 * Uzimi <code>URL</code> resursa korisenjem path-a koji je izvesno i standaradan i da ce svastiti prave stvari.
	 * 
	 * @param strResourcePath
	 * @return URL resursa.
	 */
	public URL getResource(String strResourcePath)
	{
        strResourcePath = resolvePath(strResourcePath);
        // ClassLoader paths are relative, which is why resolvePath removes the leading slash
        // first.
        return getClassLoader().getResource(strResourcePath);
	}
		
    /**
     * Create an <code>InputStream</code> for reading raw byte data.
     *  
     * @param strResourcePath
     * @return InputStream created from data specified by resource path.
     */
	public InputStream getResourceAsStream(String strResourcePath)
	{
        strResourcePath = resolvePath(strResourcePath);
        return getClassLoader().getResourceAsStream(strResourcePath);
	}

    /**
     * Resolves resource path. For simplicity it strips off any leading <code>/</code>.
     * If path does not start with <code>/</code> it will print warning message.
     * 
     * @param strResourcePath
     * @return Resolved resource path.
     */
    protected String resolvePath(String strResourcePath)
    {
        // Only one leading slash is removed, e.g. "/conf/a" becomes "conf/a" but "//x" becomes
        // "/x". A null path throws NullPointerException.
        if(strResourcePath.startsWith("/"))
        {
            strResourcePath = strResourcePath.substring(1);
        }
        else
        {
            System.err.println(
                "WARNING: The resource path '" + strResourcePath
                                     + "' does not start with /" );
        }
        return strResourcePath;
    }
}
