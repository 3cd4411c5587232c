/*
 * Singleton manager for image options. After loading all rows, it groups them into lists keyed by
 * the first part of each record's pair key, and getImageOptionsById looks these lists up by
 * integer id.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CPair;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CWCCImageOptionManager extends CBaseManager {
	
	public static final String TABLE_NAME = "wcc_image_options";
	
	private static CWCCImageOptionManager m_objInstance = null;
	
	/**
	 * Maps the first key component to a list of option records. It is null until initialize runs.
	 */
	private Map m_mapIds;
	
	public static synchronized CWCCImageOptionManager getInstance () throws EFailure, EDBFailure {
		if (m_objInstance == null)
			m_objInstance = new CWCCImageOptionManager ();
		return m_objInstance;
	}
	
	public CWCCImageOptionManager () throws EFailure, EDBFailure {
		super ();
	}
	
	protected IPersistentObject createObject () {
		return new CWCCImageOptionImpl ();
	}
	
	public String getTableName () {
		return TABLE_NAME;
	}
	
	protected void initialize () throws EFailure, EDBFailure {
		loadPersistentObjects ();
		
		m_mapIds = new HashMap ();
		Map mapValues = getAllPersitentObjects ();
		Iterator it = mapValues.keySet ().iterator ();
		while (it.hasNext ()) {
			// Every loaded record must be keyed by a CPair for this cast to succeed.
			CPair objKey = (CPair) it.next ();
			Collection arrImageOptions = (Collection) m_mapIds.get (objKey.getFirst ());
			if (arrImageOptions == null) {
				arrImageOptions = new ArrayList ();
				m_mapIds.put (objKey.getFirst (), arrImageOptions);
			}
			
			arrImageOptions.add (mapValues.get (objKey));
		}
		
	}
	
	/**
	 * Returns null when no option rows have this id. The Integer wrapper matches a group only if
	 * the first pair component is an equal Integer.
	 */
	public Collection getImageOptionsById (int nId) {
		return (Collection) m_mapIds.get (new Integer (nId));
	}
	
}
