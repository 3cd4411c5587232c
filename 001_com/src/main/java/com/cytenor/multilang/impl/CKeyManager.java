package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.multilang.ENoSuchKeyObject;
import com.cytenor.multilang.ERecordAlreadyExist;
import com.cytenor.multilang.IKey;
import com.cytenor.multilang.IKeyManager;
import com.cytenor.multilang.IKeyResourceMgr;
import com.cytenor.multilang.IKeyValue;
import com.cytenor.multilang.IKeyValueManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Manager of key objects.
 */
public class CKeyManager implements IKeyManager{

	private static Debug debug = Debug.getDebug(CKeyManager.class);

	/**
	 * Parent id that marks top-level keys.
	 */
	private static final int ROOT_PARENT_ID = 0;

	/**
	 * Three caches over the same keys: by boxed id, by parent id to child list, and by name.
	 * putInMap and removeFromMap keep them in step.
	 */
	private Map m_mapKeys;
	private Map m_mapParentChildren;
	private Map m_mapNames;

	private IContext m_objContext;
	private IKeyResourceMgr m_objKeyResourceMgr;

	/**
	 * Constructor.
	 *
	 * @param objContext
	 * @throws EDBFailure database issue.
	 */
	public CKeyManager(IContext objContext) throws EDBFailure{
		m_objContext = objContext;
		initialize();
	}

	/**
	 * Initialize manager.
	 *
	 * @throws EDBFailure database issue.
	 */
	private void initialize() throws EDBFailure{

		m_objKeyResourceMgr = (IKeyResourceMgr) m_objContext.getProperty("IKeyResourceMgr");
		if(m_objKeyResourceMgr == null) m_objKeyResourceMgr = new CKeyResourceMgr(m_objContext);

		// All maps must exist before loadKeys calls putInMap.
		m_mapParentChildren =  new HashMap();
		m_mapKeys =  new HashMap();
		m_mapNames =  new HashMap();
		loadKeys();
	}

	/**
	 * Gets a collection of all key objects
	 *
	 * @return a Collection of all keys
	 */
	public Collection getAllKeys(){
		// This is a live view of the cache, not a copy; it changes as keys are added or removed.
		Collection arrKeys = m_mapKeys.values();
		return arrKeys;
	}

	/**
	 * Gets a collection of all key objects whose parent id is zero (top-level keys)
	 *
	 * @return a Collection of key objects 
	 */
	public Collection getRootKeys(){
		Collection arrChildren = getKeysByParent(ROOT_PARENT_ID);
		return arrChildren;
	}

	/**
	 * Reloads the table of keys.
	 */
	public void refreshKeys() throws EDBFailure{
		// The name map is not cleared, so names removed from the database stay resolvable until
		// they are overwritten.
		m_mapParentChildren.clear();
		m_mapKeys.clear();
		loadKeys();
	}

	/**
	 * Gets key object by id.
	 *
	 * @param nKeyID key id.
	 * @return key object.
	 */
	public IKey getKeyByID(int nKeyID){

		IKey objKey = (IKey) m_mapKeys.get(new Integer(nKeyID));
		// Returns null for an unknown id; this only reports to debug and does not throw.
		debug.assertValid(objKey, "There isn't a object with id = " + nKeyID);
		return objKey;
	}

	/**
	 * Gets key object by name.
	 *
	 * @param strName key name.
	 * @return key object.
	 */
	public IKey getKeyByName(String strName){

		IKey objKey = (IKey) m_mapNames.get(strName);
		debug.assertValid(objKey, "There isn't a key with name = " + strName);
		return objKey;
	}

	/**
	 * Gets array list of keys for parent id.
	 *
	 * @param nParentID parent id
	 * @return collection of key objects or empty array list.
	 */
	public Collection getKeysByParent(int nParentID){
		// The returned list is the cached one itself, so callers that change it change the tree.
		ArrayList arrChildren = (ArrayList) m_mapParentChildren.get(new Integer	(nParentID));
		debug.assertValid(arrChildren, "There isn't a keys with this parent id = " + nParentID);
		// A parent with no children yields a new empty list, never null.
		if(arrChildren == null) arrChildren = new ArrayList();
		return arrChildren;
	}

	/**
	 * Creates a new key in database based on the key passed into the function.
	 *
	 * @param objKey  key to save
	 * @throws EDBFailure database issue.
	 * @throws ERecordAlreadyExist if such record already exist in database
	 */
	public void createKey(IKey objKey) throws EDBFailure, ERecordAlreadyExist{
		try{
			// loadKey is used as an existence test: returning normally means the name is already
			// taken, and ENoSuchKeyObject means it is free.
			m_objKeyResourceMgr.loadKey(objKey.getKey());

			throw new ERecordAlreadyExist("There is more than 1 record with same name in key table in database." +
																		"Key name = " + objKey.getKey());
		}catch(ENoSuchKeyObject e){
			// The key is cached only after it has been saved.
			m_objKeyResourceMgr.saveKey(objKey);
			putInMap(objKey);
		}
	}

	/**
	 * Delete key from database,
	 * as well as removes it from the tree structure.
	 * Also deletes all values for every lang in the table. 
	 * Child keys are deleted recursively.
	 */
	public void deleteKey(IKey objKey) throws EDBFailure{

		// The children are copied first because each recursive delete removes an entry from the
		// cached child list; iterating the live list would throw ConcurrentModificationException.
		Collection arrChildren = getKeysByParent(objKey.getKeyID());
		ArrayList arrChildrenNew = new ArrayList();
		arrChildrenNew.addAll(arrChildren);
		if(!arrChildrenNew.isEmpty()){
			Iterator iter = arrChildrenNew.iterator();
			while(iter.hasNext()){
				IKey objChild = (IKey) iter.next();
				// The recursion deletes descendants before their parent; a cycle in parent ids
				// would never end.
				deleteKey(objChild);
			}
		}

		// remove key values for every lang
		CDynamicResourceManager objResourceMgr = CDynamicTranslatorManager.getInstance().getDynamicResourceMgr();

		// The key row is deleted before its per-language values; a failure later in the loop
		// leaves the row already gone.
		m_objKeyResourceMgr.deleteKey(objKey);
		IKeyValueManager objKeyValueMgr = objResourceMgr.getKeyValueMgr();
		Collection arrLocales = objResourceMgr.getLangMgr().getAllLanguages();
		Iterator iter = arrLocales.iterator();
		while(iter.hasNext()){
			CLanguage objLanguage = (CLanguage) iter.next();
			// Each language is checked separately, and only existing values are deleted.
			IKeyValue objKeyValue = objKeyValueMgr.getKeyValue(objKey.getKeyID(), objLanguage.getLocaleID());
			if(objKeyValue != null){
				objKeyValueMgr.deleteKeyValue(objKeyValue);
			}
		}

		// The caches are updated last, so an exception earlier leaves the key still cached.
		removeFromMap(objKey);
	}

	/**
	 * Load all keys from database.
	 *
	 * @throws EDBFailure database issue.
	 */
	private void loadKeys() throws EDBFailure{
		Collection arrKeys = m_objKeyResourceMgr.loadAllKeys();
		Iterator iterator = arrKeys.iterator();
		while(iterator.hasNext()){
			IKey element = (IKey) iterator.next();
			putInMap(element);
		}
	}

	/**
	 * Removes a key from the maps
	 */
	private void removeFromMap(IKey objKey){

		if(m_mapParentChildren.containsKey(new Integer(objKey.getParentID()))){
			ArrayList arrChildren = (ArrayList) m_mapParentChildren.get(new Integer(objKey.getParentID()));
			// Removal relies on equals; the parent's list entry becomes empty but stays in the
			// map.
			arrChildren.remove(objKey);
		}

		m_mapKeys.remove(new Integer(objKey.getKeyID()));
		m_mapNames.remove(objKey.getKey());
	}

	/**
	 * Puts a key into the maps
	 *
	 * @param objKey
	 */
	private void putInMap(IKey objKey){

		// The first child of a parent creates that parent's list; later children are appended.
		// Putting the same key twice adds it twice to its parent's list.
		if(m_mapParentChildren.containsKey(new Integer(objKey.getParentID()))){
			ArrayList arrChildren = (ArrayList) m_mapParentChildren.get(new Integer	(objKey.getParentID()));
			arrChildren.add(objKey);
		}else{
			ArrayList arrChildren = new ArrayList();
			arrChildren.add(objKey);
			m_mapParentChildren.put(new Integer(objKey.getParentID()), arrChildren);
		}

		m_mapKeys.put(new Integer(objKey.getKeyID()), objKey);
		m_mapNames.put(objKey.getKey(), objKey);
	}
}
