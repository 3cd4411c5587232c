/*
 * Singleton holding option_must rows, each pairing an option code with a product type. Rows load
 * through the inherited loadPersistentObjects(), with createObject() making COptionMustImpl
 * objects. getAllMustOptionsByProductType() resolves the pairs for one product type into COption
 * objects through COptionManager.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionMust;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class COptionMustManager extends CBaseManager {

	public static final String TABLE_NAME = "option_must";

	private static Debug debug = Debug.getDebug(CExtraPriceManager.class);

	private static COptionMustManager m_objInstance = null;

	private COptionMustManager() throws EFailure, EDBFailure {
		super();
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	protected IPersistentObject createObject() {
		return new COptionMustImpl();
	}
	
	protected void initialize() throws EFailure, EDBFailure {
		loadPersistentObjects();
	}

	/**
	 * Builds a fresh list per call. Rows for other product types are skipped, a null argument
	 * matches none because equals(null) is false, and a code unknown to COptionManager is logged
	 * and dropped.
	 */
	public List getAllMustOptionsByProductType(String strProductType) throws EFailure, EDBFailure {
		
		List arrOptions = new ArrayList();
		Map mapAll = getAllPersitentObjects();
		
		// Fetching COptionManager here may start its own full load on first use.
		COptionManager objOptionMgr = COptionManager.getInstance();

		Iterator it = mapAll.values().iterator();
		while(it.hasNext()) {
			COptionMust objDefaultOption = (COptionMust)it.next();
			if(!objDefaultOption.getProductType().equals(strProductType)) {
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
	
	public static synchronized COptionMustManager getInstance() throws EFailure, EDBFailure {
		if (m_objInstance == null) {
			m_objInstance = new COptionMustManager();
		}
		return m_objInstance;
	}


}
