package com.cytenor.multilang.impl;

import com.cytenor.common.CResourceLoader;
import com.cytenor.common.Debug;
import com.cytenor.multilang.IResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * Resource manager that loads locale-specific properties files.
 */
public class CResourceManager extends CBaseResourceManager implements IResourceManager
{   
    /* ========= Static Constants ========================================= */
    private static Debug debug =      Debug.getDebug(CResourceManager.class);
    
    /**
     * Fallback locale for translators; a bare language code, so internalLoad looks for a file
     * whose locale part is just "en".
     */
    public static final Locale DEFAULT_LOCALE = new Locale( "en" );
    
    /**
     * Location name (URL) of the properties file container.
     */
    protected String m_strResourceURL;
    
    /**
     * Prefix of any properties file name.
     */
    protected String m_strResourceFileName;
    
    /* ========= Constructors ============================================= */    
    
    /**
     * Default constructor
     */
    public CResourceManager() 
    {
        // Empty URL and prefix make internalLoad build names like "/en.properties", a file at the
        // root of the resource loader.
        this("", ""); //$NON-NLS-1$ //$NON-NLS-2$
    } /* CResourceManager() */
    
    /**
     * @param strResourceURL        name of the properties file container 
     *                              (a URL used to access any resources)
     * @param strResourceFileName   prefix of any properties file name.
     */
    public CResourceManager( String strResourceURL, String strResourceFileName ) 
    {
        m_strResourceURL = strResourceURL;
        m_strResourceFileName = strResourceFileName;
    } /* ctor() */
    
    /* ========= IResourceManager Methods ================================= */
    
    /**
     * Returns the Locale that should be used as the default locale for text 
     * translations. This is helpful when a given translator cannot find a key
     * in the context of a user-specified Locale.
     *  
     * @return the default Locale
     * 
     * @see com.cytenor.multilang.IResourceManager#getDefaultLocale()
     */
    public Locale getDefaultLocale() 
    {
        return DEFAULT_LOCALE;
    } /* getDefaultLocale() */
        
    /**
     * Loads the content of the properties file matching the passed in Locale,
     * located under the resource URL and named with the resource file prefix.
     *  
     * @param objLocale Locale identifying the properties file to load.
     * @return the loaded Properties, or null if the file is missing or
     *          cannot be read.
     */
    protected Properties internalLoad( Locale objLocale )
    {
        try {
            Properties objCurrentLocale = new Properties();
            //what is the full file name?
            String strFullFileName = new StringBuffer()
                                        .append(m_strResourceURL)
                                        .append("/") //$NON-NLS-1$
                                        .append(m_strResourceFileName)
                                        .append(objLocale.toString())
                                        .append(".properties") //$NON-NLS-1$
                                        .toString();
            
            // Worked example: URL "/resources", prefix "messages_" and locale en_US give
            // "/resources/messages_en_US.properties".
            debug.trace("Properties resource url = " + strFullFileName); //$NON-NLS-1$
            //let's try to load!
            InputStream objIStream = CResourceLoader.getInstance().getResourceAsStream( strFullFileName );
            // A missing file is reported through the debug assertion but is not fatal; the null
            // check below still returns null.
            debug.assertTrue( null != objIStream, "There is't a properties file for this locale. " + objLocale ); //$NON-NLS-1$
            if ( null == objIStream )
                return null;
                
            debug.trace("There is a properties file for this locale. " + objLocale ); //$NON-NLS-1$   
            // If load throws, the stream is left open and the catch returns null, so callers see
            // the same result as a missing file.
            objCurrentLocale.load( objIStream );
            objIStream.close();
            return objCurrentLocale;
        } catch ( IOException ioe ) {
            // Both a missing file and a read error come back as null, so callers must handle a
            // null Properties.
            debug.trace("Can't load a locale " + objLocale.toString() + "\n", ioe); //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
    } /* internalLoad( Locale ) */
}
