package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.multilang.ENoSuchKeyObject;
import com.cytenor.multilang.IKeyInfo;
import com.cytenor.multilang.IKeyInfoManager;
import com.cytenor.multilang.IKeyInfoResourceMgr;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Manager of key info objects.
 */
public class CKeyInfoManager implements IKeyInfoManager{

	/**
	 * Shared by all instances; used to report lookups that find nothing.
	 */
	private static Debug debug = Debug.getDebug(CKeyInfoManager.class);

	/**
	 * Cache of every key info, keyed by boxed key id; filled once at construction and kept in step
	 * by save and delete.
	 */
	private Map m_mapKeyInfos;

	private IContext m_objContext;
	private IKeyInfoResourceMgr m_objKeyInfoResourceMgr;

	/**
	 * Constructor.
	 *
	 * @param objContext
	 * @throws EDBFailure database issue.
	 */
	public CKeyInfoManager(IContext objContext) throws EDBFailure{
		m_objContext = objContext;
		initialize();
	}

	/**
	 * Initialize manager.
	 *
	 * @throws EDBFailure database issue.
	 */
	private void initialize() throws EDBFailure{
		// A resource manager placed in the context under this name takes precedence; otherwise one
		// is built from the same context.
		m_objKeyInfoResourceMgr = (IKeyInfoResourceMgr) m_objContext.getProperty("KeyInfoResourceMgr");
		if(m_objKeyInfoResourceMgr == null) m_objKeyInfoResourceMgr = new CKeyInfoResourceMgr(m_objContext);

		// The map must exist before loading, since loadKeyInfos writes into it.
		m_mapKeyInfos = new HashMap();
		loadKeyInfos();
	}

	/**
	 * Load all key infos.
	 *
	 * @throws EDBFailure database issue.
	 */
	private void loadKeyInfos() throws EDBFailure{
		Collection arrKeyInfos = m_objKeyInfoResourceMgr.loadKeyInfos();
		Iterator iterator = arrKeyInfos.iterator();
		while(iterator.hasNext()){
			// The cast assumes the resource manager returns CKeyInfo instances; any other IKeyInfo
			// type fails here with ClassCastException.
			CKeyInfo element = (CKeyInfo) iterator.next();
			// A later record with the same key id replaces the earlier one in the cache.
			m_mapKeyInfos.put	( new Integer(element.getKeyID()), element);
		}
	}

	/**
	 * Save key info object
	 *
	 * @param objKeyInfo object to save.
	 * @throws EDBFailure
	 */
	public void saveKeyInfo(IKeyInfo objKeyInfo) throws EDBFailure{

		// Whether the id already has a row decides between update and insert; this costs one extra
		// query per save.
		IKeyInfo objKeyInfoFromDB = m_objKeyInfoResourceMgr.loadKeyInfo(objKeyInfo.getKeyID());
		if(objKeyInfoFromDB != null){
			m_objKeyInfoResourceMgr.updateKeyInfo(objKeyInfo);
		}else{
			m_objKeyInfoResourceMgr.insertKeyInfo(objKeyInfo);
		}

		// The cache is updated only after the database write succeeds, so an EDBFailure leaves it
		// unchanged.
		m_mapKeyInfos.put(new Integer(objKeyInfo.getKeyID()), objKeyInfo);
	}

	/**
	 * Delete key info object.
	 *
	 * @param objKeyInfo object to delete
	 * @throws EDBFailure
	 */
	public void deleteKeyInfo(IKeyInfo objKeyInfo) throws EDBFailure{

		m_objKeyInfoResourceMgr.deleteKeyInfo(objKeyInfo);

		// Removed from the cache only after the database delete succeeds.
		m_mapKeyInfos.remove(new Integer(objKeyInfo.getKeyID()));
	}

	/**
	 * Get key info object by id.
	 *
	 * @param nKeyID key id
	 * @return key info object.
	 * @throws EDBFailure database issue
	 * @throws ENoSuchKeyObject if there is no object with such id.
	 */
	public IKeyInfo getKeyInfo(int nKeyID) throws EDBFailure, ENoSuchKeyObject{

		IKeyInfo objKeyInfo = (IKeyInfo) m_mapKeyInfos.get(new Integer(nKeyID));
		// Lookup failure is reported to debug first, then signalled to the caller as an exception.
		debug.assertValid(objKeyInfo, "There isn't a object with id = " + nKeyID);
		if(objKeyInfo == null) throw new ENoSuchKeyObject("There is no Key Info for id = " + nKeyID);

		return objKeyInfo;
	}
}
