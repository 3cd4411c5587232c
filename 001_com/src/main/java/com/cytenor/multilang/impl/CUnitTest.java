/*
 * Exercises the key, key-value and language managers against the database by building each one
 * with a fresh context and calling a single create or query method on it. Every test method calls
 * createContext first, so each manager gets its own CContext holding the CDataBase instance. Query
 * methods trace only the size of the returned collection, and insert methods fill the entity with
 * fixed test values before passing it to the manager. Only insertLanguage is run from main.
 */
package com.cytenor.multilang.impl;

import com.cytenor.common.CContext;
import com.cytenor.common.CDataBase;
import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.IContext;

import java.util.Collection;

public class CUnitTest 
{
    private static Debug debug = Debug.getDebug( CUnitTest.class );
    
    public CUnitTest() 
    {
        super();
    } /* ctor() */
    
    /**
     * Builds a new CContext on every call and stores the CDataBase instance under the property
     * name "DataBase"; any EFailure raised here propagates to the calling test before its manager
     * is built.
     */
    private IContext createContext() throws EFailure
    {
        CContext objContext = new CContext();
        //obtaining the database
        CDataBase objDataBase = CDataBase.getInstance();
        
        objContext.setProperty( "DataBase", objDataBase );
        
        return objContext;
    } /* createContext() */
    
    public void getAllKeys() throws Exception  
    {
        CKeyManager objManager = new CKeyManager( this.createContext() );
        Collection arrAllKeys = objManager.getAllKeys();
        
        debug.trace( "getAllKeys.size() = " + arrAllKeys.size() );
    } /* getAllKeys() */
    
    public void getRootKeys() throws Exception
    {
        CKeyManager objManager = new CKeyManager( this.createContext() );
        Collection arrRootKeys = objManager.getRootKeys();
        
        debug.trace( "arrRootKeys.size() = " + arrRootKeys.size() );
    } /* getRootKeys() */
    
    /**
     * nParentID is passed unchanged to getKeysByParent, and only the count of returned keys is
     * traced.
     */
    public void getKeysByParent( int nParentID ) throws Exception
    {
        CKeyManager objManager = new CKeyManager( this.createContext() );
        Collection arrChildrenKeys = objManager.getKeysByParent( nParentID );
        
        debug.trace( "arrChildrenKeys.size() = " + arrChildrenKeys.size() );
    } /* getKeysByParent( int ) */
    
    /**
     * Both keys use parent ID 0 and are created in order through one manager; the trace reads each
     * key ID after createKey, so it shows whatever IDs the keys hold once created.
     */
    public void insertRootKeys() throws Exception
    {
        CKey objKey1 = new CKey();
        objKey1.setKey( "core.unit.test.first" );
        objKey1.setAccessRole( "private" );
        objKey1.setDescription( "only for test. Root key" );
        objKey1.setParentID( 0 );

        CKey objKey2 = new CKey();
        objKey2.setKey( "core.unit.test.second" );
        objKey2.setAccessRole( "private" );
        objKey2.setDescription( "only for test. Root key" );
        objKey2.setParentID( 0 );
        
        CKeyManager objManager = new CKeyManager( this.createContext() );
        objManager.createKey( objKey1 );
        objManager.createKey( objKey2 );
        
        debug.trace( "KeyID1 = " + objKey1.getKeyID() + " --- KeyID2 = " + objKey2.getKeyID() );
    } /* insertRootKeys */
    
    public void insertKey() throws Exception
    {
        CKey objKey1 = new CKey();
        objKey1.setKey( "core.unit.test.six" );
        objKey1.setAccessRole( "private" );
        objKey1.setDescription( "only for test. Root key" );
        objKey1.setParentID( 2 );
        
        CKeyManager objManager = new CKeyManager( this.createContext() );
        objManager.createKey( objKey1 );
    }
    
    public void insertKeyValue() throws Exception
    {
        CKeyValue objKeyValue = new CKeyValue();
        objKeyValue.setKeyID( 1 );
        objKeyValue.setLocaleID( 1 );
        objKeyValue.setValue( "only for test. Root key" );
        
        CKeyValueManager objManager = new CKeyValueManager( this.createContext() );
        objManager.createKeyValue( objKeyValue );
    } /* insertKeyValue() */
    
    public void insertLanguage() throws Exception
    {
        CLanguage objLanguage = new CLanguage();
        objLanguage.setLanguage( "en" );
        objLanguage.setCountry( "UK" );
        objLanguage.setVariant( "" );
        objLanguage.setDescription( "default" );
        objLanguage.setDescriptionKey( "coew::multilang::default_locale" );
        
        CLanguageManager objManager = new CLanguageManager( this.createContext() );
        objManager.createLanguage( objLanguage);
    }
    
    /**
     * Runs only insertLanguage, so the other test methods are not called here; any exception is
     * handed to debug.failure instead of ending main with a stack trace.
     */
    public static void main( String[] args )
    {
        CUnitTest objInst = new CUnitTest();
        try {
            objInst.insertLanguage();
        } catch( Exception e ) {
            debug.failure( e );
        }
    } /* main( String[] ) */
	
}
