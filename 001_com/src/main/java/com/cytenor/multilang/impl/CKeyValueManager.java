package com.cytenor.multilang.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.IContext;
import com.cytenor.multilang.ERecordAlreadyExist;
import com.cytenor.multilang.IKeyValue;
import com.cytenor.multilang.IKeyValueListener;
import com.cytenor.multilang.IKeyValueManager;
import com.cytenor.multilang.IKeyValueResourceMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * This is implemetation of  the IKeyValueManager interface
 *
 */
public class CKeyValueManager implements IKeyValueManager {
	private static Debug debug = Debug.getDebug(CKeyValueManager.class);

	private IContext m_objContext;
	private IKeyValueResourceMgr m_objKeyValueResourceMgr;

	/**
	 * Per-locale cache: locale id maps to a map of key id to IKeyValue. Loaded lazily on first
	 * read and updated by create, save and delete.
	 */
	private Map m_mapKeyValuesByLocale;

	private ArrayList m_arrListeners = new ArrayList();

	/**
	 * A constructor.
	 */
	public CKeyValueManager(IContext objContext) throws EDBFailure {
		m_objContext = objContext;
		initialize();
	}

	/**
	 * crates, initializes
	 */
	private void initialize() throws EDBFailure {
		m_objKeyValueResourceMgr = (IKeyValueResourceMgr) m_objContext.getProperty("KeyValueResourceMgr");

		if (m_objKeyValueResourceMgr == null) {
			m_objKeyValueResourceMgr = new CKeyValueResourceMgr(m_objContext);
		}
		m_mapKeyValuesByLocale = new HashMap();
	}

	/**
	 * A method getting key-values  by existed locale.
	 * @param nLocaleID - a locale id
	 * @return Collection
	 */
	public Collection getKeyValues(int nLocaleID) throws EDBFailure {

		// Cached maps are returned as live views, so later writes for this locale show up in
		// collections already handed out.
		Map mapKeyValues = (Map) m_mapKeyValuesByLocale.get(new Integer(nLocaleID));

		if (mapKeyValues == null) {
			// Only the first request for a locale hits the database; rows added by other processes
			// afterwards are not seen until a new manager is built.
			mapKeyValues = loadKeyValues(nLocaleID);
			m_mapKeyValuesByLocale.put(new Integer(nLocaleID), mapKeyValues);
		}
		return mapKeyValues.values();

	}
	/**
	 * A method getting key-values  by existed locale.
	 * @param objLocale - a locale
	 * @return Collection
	 */
	public Collection getKeyValues(Locale objLocale) throws EDBFailure {
		debug.warning("NOT IMPLEMENTED FUNCTIONALITY!!!");
		return null;
	} 	
	/**
	 * A method getting key-value with a key ID and locale ID.
	 * @param nKeyID - a key
	 * @param nLocaleID - a locale id
	 * @return IKeyValue
	 */
	public IKeyValue getKeyValue(int nKeyID, int nLocaleID) throws EDBFailure {

		Map mapKeyValues = (Map) m_mapKeyValuesByLocale.get(new Integer(nLocaleID));

		if (mapKeyValues == null) {
			mapKeyValues = loadKeyValues(nLocaleID);
			m_mapKeyValuesByLocale.put(new Integer(nLocaleID), mapKeyValues);
		}
		IKeyValue objKeyValue = (IKeyValue) mapKeyValues.get(new Integer(nKeyID));
		// Returns null when the locale has no value for this key; no exception is raised.
		return objKeyValue;

	}

	/**
	 * A method creating key-values  by a key and a locale.
	 * @param objKeyValue -a key-value 
	 */
	public void createKeyValue(IKeyValue objKeyValue) throws EDBFailure, ERecordAlreadyExist {
		// Existence is checked against the database, not the cache, so stale cache entries cannot
		// mask a stored row.
		IKeyValue objKeyValueFromDB = m_objKeyValueResourceMgr.loadKeyValue(objKeyValue.getKeyID(), objKeyValue.getLocaleID());
		if (objKeyValueFromDB != null) {
			throw new ERecordAlreadyExist(
				"There is more than 1 record with primary keys in keyvalue table in database."
					+ "Key_ID = "
					+ objKeyValue.getKeyID()
					+ " --- Locale_ID = "
					+ objKeyValue.getLocaleID());

		}
		m_objKeyValueResourceMgr.insertKeyValue(objKeyValue);

		Map mapKeyValues = (Map) m_mapKeyValuesByLocale.get(new Integer(objKeyValue.getLocaleID()));
		if (mapKeyValues == null) {
			// When the locale was never loaded, its stored values are read first so the cached map
			// holds the full table as well as this entry.
			mapKeyValues = loadKeyValues(objKeyValue.getLocaleID());
			m_mapKeyValuesByLocale.put(new Integer(objKeyValue.getLocaleID()), mapKeyValues);
		}
		mapKeyValues.put(new Integer(objKeyValue.getKeyID()), objKeyValue);
		fireKeyValueChanged(objKeyValue);
	}

	/**
	 * A method deleting key-value.
	 * @param  objKeyValue - a key-value
	  */
	public void deleteKeyValue(IKeyValue objKeyValue) throws EDBFailure {
		m_objKeyValueResourceMgr.deleteKeyValue(objKeyValue);
		Map mapKeyValues = (Map) m_mapKeyValuesByLocale.get(new Integer(objKeyValue.getLocaleID()));
		// Listeners are notified after the database delete but before the cache entry is removed,
		// so they may still find the value through getKeyValue.
		fireKeyValueDeleted(objKeyValue);
		// the locale may not have been cached yet
		if (mapKeyValues != null) {
			mapKeyValues.remove(new Integer(objKeyValue.getKeyID()));
		}
	}

	/**
	 * A method saving key-value.
	 * @param  objKeyValue - a key-value
	  */
	public void saveKeyValue(IKeyValue objKeyValue) throws EDBFailure {
		IKeyValue objKeyValueFromDB = m_objKeyValueResourceMgr.loadKeyValue(objKeyValue.getKeyID(), objKeyValue.getLocaleID());
		// Update or insert is chosen by a database lookup, making save act as an upsert keyed by
		// key id and locale id.
		if (objKeyValueFromDB != null) {
			m_objKeyValueResourceMgr.updateKeyValue(objKeyValue);
		} else {
			m_objKeyValueResourceMgr.insertKeyValue(objKeyValue);
		}

		Map mapKeyValues = (Map) m_mapKeyValuesByLocale.get(new Integer(objKeyValue.getLocaleID()));
		if (mapKeyValues == null) {
			// As in createKeyValue, the stored values are read first when the locale was not yet loaded.
			mapKeyValues = loadKeyValues(objKeyValue.getLocaleID());
			m_mapKeyValuesByLocale.put(new Integer(objKeyValue.getLocaleID()), mapKeyValues);
		}
		mapKeyValues.put(new Integer(objKeyValue.getKeyID()), objKeyValue);
		
		fireKeyValueChanged(objKeyValue);
	}

	/**
	* a method gets key-values by a locale and put them in map
	* @return map
	*/
	private Map loadKeyValues(int nLocaleID) throws EDBFailure {
		Map mapKeyValues = new HashMap();
		Collection arrKeyValues = m_objKeyValueResourceMgr.loadKeyValues(nLocaleID);

		CKeyValue objKeyValue;
		Iterator iterator = arrKeyValues.iterator();
		while (iterator.hasNext()) {
			// The resource manager is expected to return CKeyValue instances; any other IKeyValue
			// type fails this cast with ClassCastException.
			objKeyValue = (CKeyValue) iterator.next();
			mapKeyValues.put(new Integer(objKeyValue.getKeyID()), objKeyValue);
		}
		return mapKeyValues;
	}

	/**
	 * a method adds a listener
	 * @param objListener is listener is adding		
	 */
	public void addKeyValueListener(IKeyValueListener objListener) {
		// Duplicates are allowed, so a listener added twice is notified twice; remove drops only
		// one occurrence.
		m_arrListeners.add(objListener);
	}

	/**
	 * a method removes a listener
	 * @param objListener is listener is removed
	 */
	public void removeKeyValueListener(IKeyValueListener objListener) {
		m_arrListeners.remove(objListener);
	}

	/**
	 * a method send an event(KeyValue was changed) to all listeners
	 * @param objKeyValue is IKeyValue
	 */
	protected void fireKeyValueChanged(IKeyValue objKeyValue) {
		IKeyValueListener objListener;
		// A listener that adds or removes listeners during notification makes this iterator throw
		// ConcurrentModificationException.
		for (Iterator it = m_arrListeners.iterator(); it.hasNext();) {
			objListener = (IKeyValueListener) it.next();
			objListener.valueChanged(objKeyValue);
		}

	}
	/**
	 * a method send an event(KeyValue was deleted) to all listeners
	 * @param objKeyValue is IKeyValue
	 */
	protected void fireKeyValueDeleted(IKeyValue objKeyValue) {
		IKeyValueListener objListener;
		for (Iterator it = m_arrListeners.iterator(); it.hasNext();) {
			objListener = (IKeyValueListener) it.next();
			objListener.valueDeleted(objKeyValue);
		}

	}

}
