package com.cytenor.user;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.CTransactionSourceManager;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.common.persistence.EObjectAlreadyExist;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of resources keyed by object UID as Long, filled lazily from the database.
 */
public class CResourceCacheManager implements IResourceCacheManager
{
	/**
	 * Constructor for CResourceCacheManager.
	 */
	public CResourceCacheManager()
	{
		super();
		this.initialize();
	}
	
	/** Access the unique instance of singleton CResourceCacheManager object.
	 */
	public static synchronized CResourceCacheManager getInstance()
	{
		return (CResourceCacheManager) CSingletonManager.getSingletonInstance(CResourceCacheManager.class);
	}
	
	private void initialize()
	{
		m_mapResources = new HashMap();
	}
		
	/**
	 * 		This method look up resource by ResourceUID, return new one if there
	 * is no existing one.
	*/
	public synchronized CResource getResourceByID(CTransactionSourceManager objTransactionSourceMgr, long nResourceUID, String strCategory)
		throws EFailure, EDBFailure, ETransactionClosed
	{
		// Keys are Long values of the UID; add and remove use the same boxing, so lookups match.
		CResource objResource = (CResource) m_mapResources.get(new Long(nResourceUID));
		
		if (objResource == null)
		{
			CJDOResourceManager objResourceMgr = CJDOResourceManager.getInstance();
			ITransaction objTransaction = objResourceMgr.createTransaction(objTransactionSourceMgr);  
			objTransaction.begin();						
			// Load resource storage if it exists.
			try
			{			
				// A resource missing from the database is created with the given UID and category
				// and then persisted.
				objResource = objResourceMgr.findResourceByUID(objTransaction, nResourceUID);
			}
			catch (ENoSuchObject e)
			{
				debug.failure(new StringBuffer("There aren't any resource with ResourceID = ").append(nResourceUID).append(" in database.").toString());
					
				objResource = new CResource(nResourceUID);
				objResource.setResouceCategory(strCategory);
				
				try
				{
					objResourceMgr.makePersistent(objTransaction, objResource);
					objTransaction.commit();
					// Commit then begin again so the transaction is still open for makeTransient
					// below.
					objTransaction.begin();
				}
				catch (EObjectAlreadyExist ex)
				{
					// A duplicate insert is only logged; the unsaved object is still made
					// transient and cached.
					debug.failure("Cannot save new CResource in database.", ex);
				}
			}
			// Detaches the object so the cached copy can be used outside the transaction; the
			// transaction is committed afterwards.
			objResourceMgr.makeTransient(objTransaction, objResource);
			objTransaction.commit();
			// Cache the resource.
			this.addResource(objResource);
		}
		
		return objResource;
	}
	
	/** 
	 * 		This method remove resource from cache.
	 */
	public synchronized void removeResource(CResource objResource)
	{
		m_mapResources.remove(new Long(objResource.getObjectUID()));
	}

	/** 
	 * 		This method add resource into cache.
	 */
		 
	public synchronized void addResource(CResource objResource)
	{
		m_mapResources.put(new Long(objResource.getObjectUID()), objResource);
	}


	/** 
	 * 		This method check whether a resource object has exist in cache.
	 */
	public synchronized boolean existResource(CResource objResource)
	{
		boolean bResult = m_mapResources.containsKey(new Long(objResource.getObjectUID()));
		return bResult;
	}
	
	/** 
	 * 		Reflect the change made to a resource in cache into database.
	 */
	public synchronized void updateResource(CTransactionSourceManager objTransactionSourceMgr, CResource objResource)
		throws EFailure, EDBFailure, ETransactionClosed
	{
		// Drops the cached copy so the next getResourceByID reloads it; the update transaction is
		// begun and committed here.
		this.removeResource(objResource);
		CJDOResourceManager objResourceMgr = CJDOResourceManager.getInstance();
		ITransaction objTransaction = objResourceMgr.createTransaction(objTransactionSourceMgr);
		objTransaction.begin();
		objResourceMgr.update(objTransaction, objResource);
		objTransaction.commit();
	}
	
	/** 
	 * 		This method clear all the cached resource.
	*/
	public synchronized void reset()
	{
		// Replaces the map instead of clearing it, so any map reference held elsewhere keeps the
		// old entries.
		this.initialize();
	}

	private Map m_mapResources; // Cache the Resources: ResourceUID --> CResource
	private static Debug debug = Debug.getDebug(CResourceCacheManager.class);
	private static CResourceCacheManager m_objInstance = null;
}
