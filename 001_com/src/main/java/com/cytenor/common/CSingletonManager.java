package com.cytenor.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementacija <code>ISingletonManager</code> interfejsa. Primenjuje default instance
 * od <code>ISingletonManager</code> singleton, a jeste singleton !!!!
 */
public class CSingletonManager implements ISingletonManager
{
	private static ISingletonManager s_objSingletonManager;
	
	private static IObjectFactory s_objObjectFactory;
	
	/**
	 * The manager is created lazily by getInstance; the factory defaults to plain newInstance.
	 */
	static
	{
		s_objSingletonManager = null;
		s_objObjectFactory = new CDefaultObjectFactory();
	}
	
    /**
     * Gets the current singleton manager.
     *  
     * @return  Instance of a singleton manager.
     */
	public synchronized static ISingletonManager getInstance()
	{
		if (s_objSingletonManager == null)
		{
			// Goes through setInstance, so the print there fires on first use too.
			setInstance(new CSingletonManager());
		}
		return s_objSingletonManager;
	}
	
    /**
     * Sets default instance of a singleton manager.     
     * @param objSingletonManager New singleton manager.
     */
	public synchronized static void setInstance(ISingletonManager objSingletonManager)
	{
        System.out.println("SETTING the singleton manager: " + objSingletonManager);
		s_objSingletonManager = objSingletonManager;
	}

	/**
	 * @return Returns the objectFactory.
	 */
	public synchronized static IObjectFactory getObjectFactory()
	{
		return s_objObjectFactory;
	}

	/**
	 * Primenjuje novi <code>IObjectFactory</code> interfejs. Ovo omogucuje custom instanciranje objekata.
	 * 
	 * @param objObjectFactory The objectFactory to set.
	 */
	public synchronized static void setObjectFactory(IObjectFactory objObjectFactory)
	{
		s_objObjectFactory = objObjectFactory;
	}
	
    /**
     * A convenience method.
     * 
     * <pre>
     * <code>
     * getSingletonInstance(objClass,getObjectFactory())
     * </code>
     * </pre>
     * 
     * @see #getSingletonInstance(Class, IObjectFactory)
     * 
     * @param objClass
     * @return Singleton instanca objekta poznatog under classname key.
     */
	public synchronized static Object getSingletonInstance(Class objClass)
	{
		return getSingletonInstance(objClass, getObjectFactory());
	}
	
	/**
	 * Vraca singleton instancu trazene <code>Class</code>. Ako zelene <code>Class</code>
	 * instance nema u mapi, kreira je koristeci <code>IObjectFactory</code> pre nego
	 * sto se vrati korisniku...
	 * 
	 * @param objClass
	 * @return Singleton instance either retrieved or created.
	 */
	public synchronized static Object getSingletonInstance(Class objClass,IObjectFactory objObjectFactory)
	{
		ISingletonManager objSingletonManager = getInstance();
		Object objInstance = objSingletonManager.getSingleton(objClass);
		// A creation failure is only printed, so callers get null. A class whose constructor
		// itself calls getSingletonInstance for the same class recurses.
		if (objInstance == null)
		{
			try
			{
				objInstance = objObjectFactory.createInstance(objClass);
				// Stored after construction, so a constructor that throws leaves nothing cached
				// and the next call tries again.
				objSingletonManager.setSingleton(objClass,objInstance);
			}
			catch (EFailure e)
			{
				e.printStackTrace();
			}
		}
		return objInstance;
	}
	
	/**
	 * Instance map not synchronized itself; it relies on callers holding the static lock.
	 */
	private Map m_objMap;
	
    /**
     * Constructor.
     */
	public CSingletonManager()
	{
		m_objMap = new HashMap();
	}
	
	/* (non-Javadoc)
	 * @see com.cytenor.common.ISingletonManager#getSingleton(java.lang.Object)
	 */
	public Object getSingleton(Object objKey)
	{
		return m_objMap.get(objKey);
	}
	
	/* (non-Javadoc)
	 * @see com.cytenor.common.ISingletonManager#setSingleton(java.lang.Object, java.lang.Object)
	 */
	public void setSingleton(Object objKey, Object objSingleton)
	{
        System.out.println("Setting a singleton for key: " + objKey);
		m_objMap.put(objKey,objSingleton);
	}
	
    /**
     * Default object factory -- uzima <code>newInstance()</code> metode objekta.
     */
	private static class CDefaultObjectFactory implements IObjectFactory
	{
        /**
         * Instantiates object of given class with <code>newInstance</code> method.
         *  
         * @see com.cytenor.common.IObjectFactory#createInstance(java.lang.Class)
         */
		public Object createInstance(Class objClass) throws EFailure
		{
			try
			{
				// Needs a public no-argument constructor; exceptions thrown by the constructor
				// itself propagate unchecked.
				return objClass.newInstance();
			}
			catch (InstantiationException e)
			{
				throw new EFailure("Cannot create instance of class: " + objClass, e);
			}
			catch (IllegalAccessException e)
			{
				throw new EFailure("Cannot create instance of class: " + objClass, e);
			}
		}
	}
}
