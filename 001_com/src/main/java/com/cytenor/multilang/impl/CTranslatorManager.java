package com.cytenor.multilang.impl;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.multilang.ITranslatorManager;

import java.util.Locale;

/**
 * Translator manager backed by a CResourceManager.
 */
public class CTranslatorManager extends CBaseTranslatorManager implements ITranslatorManager 
{
    /**
     * Location name (URL) of the properties file.
     */
    public static final String RESOURCE_DIRECTORY = "/resources";
    
    /**
     * Prefix of any properties file name.
     */
    public static final String RESOURCE_FILE_NAME = "messages_";

    
    /**
     * Logger for this class, used by main to trace the translator or report a failure.
     */
    private static Debug debug = Debug.getDebug(CTranslatorManager.class);
    
    /**
     * Never assigned; getInstance takes its instance from CSingletonManager.
     */
    private static ITranslatorManager m_objTranslatorManager = null;
    
    
    public static synchronized ITranslatorManager getInstance() 
    {
        // The cast requires the registered singleton to be a CTranslatorManager; another
        // ITranslatorManager type throws ClassCastException.
        return (CTranslatorManager) CSingletonManager.getSingletonInstance( CTranslatorManager.class );
    } /* getInstance() */


    /* ========= Constructors ============================================= */
    /**
     * Constructor, customized to set here the default values required to activate a 
     * CResourceManager driven TranslatorManager. 
     */
    public CTranslatorManager()
    {
        // Combined with CResourceManager, this looks up names such as
        // "/resources/messages_en.properties".
        super( new CResourceManager( CTranslatorManager.RESOURCE_DIRECTORY,
                                     CTranslatorManager.RESOURCE_FILE_NAME ) );
    } /* ctor() */

    /**
     * Constructor, customized to set here the default values required to activate a 
     * CResourceManager driven TranslatorManager. 
     */
    public CTranslatorManager(  String strResourceDir, 
                                String strResourceFileName )
    {
        // Same construction as the default constructor, but with the caller's directory and file
        // name prefix.
        super( new CResourceManager( strResourceDir,
                                     strResourceFileName ) );
    } /* ctor() */

    /**
     * Manual check: gets the translator for en_US and traces it, logging any exception.
     */
    public static void main( String[] args )
    {
        
        try {
            ITranslatorManager objTranslMgr = CTranslatorManager.getInstance();
            debug.trace( "Translator = " + objTranslMgr.getTranslator( new Locale( "en", "US") ) );    
        } catch ( Exception ex ) {
            debug.failure( ex );
        }
    }

	
}
