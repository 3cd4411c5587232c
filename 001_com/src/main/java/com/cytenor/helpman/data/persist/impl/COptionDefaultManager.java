/*
 * Singleton that holds option_default rows as COptionDefaultImpl objects and resolves them into
 * full COption objects. Loading goes through the inherited loadPersistentObjects(), with
 * createObject() supplying the row type. getAllDefaultOptionsByCategory() then matches the stored
 * codes against COptionManager in memory.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionDefault;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class COptionDefaultManager extends CBaseManager {

	public static final String TABLE_NAME = "option_default";

	private static Debug debug = Debug.getDebug(CExtraPriceManager.class);

	private static COptionDefaultManager m_objInstance = null;

	private COptionDefaultManager() throws EFailure, EDBFailure {
		super();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected IPersistentObject createObject() {
		return new COptionDefaultImpl();
	}
	
	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

	/**
	 * Builds a new list on each call. Rows of other categories are skipped, and a code that
	 * COptionManager does not know is logged and left out, so the list can be shorter than the
	 * number of matching rows. The first call may also trigger COptionManager's full load.
	 */
	public List getAllDefaultOptionsByCategory(int nCategory) throws EFailure, EDBFailure {
		
		List arrOptions = new ArrayList();
		Map mapAll = getAllPersitentObjects();
		
		COptionManager objOptionMgr = COptionManager.getInstance();

		Iterator it = mapAll.values().iterator();
		while(it.hasNext()) {
			COptionDefault objDefaultOption = (COptionDefault)it.next();
			if(objDefaultOption.getCategory() != nCategory) {
				continue;
			}

			try {
				COption objOption = (COption)objOptionMgr.getObjectByID(objDefaultOption.getOptionCode());
				arrOptions.add(objOption);
			}
			catch(ENotSuchDataObject e) {
				debug.failure(new StringBuffer("Cannot find option with code: ").append(
					objDefaultOption.getOptionCode()).toString(), e);
			}
		}
	
		return arrOptions;
	}
	
	public static synchronized COptionDefaultManager getInstance() throws EFailure, EDBFailure {
		if (m_objInstance == null) {
			m_objInstance = new COptionDefaultManager();
		}
		return m_objInstance;
	}


}
