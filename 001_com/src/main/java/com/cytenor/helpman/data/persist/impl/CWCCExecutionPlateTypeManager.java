package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CPair;
import com.cytenor.helpman.data.persist.CWCCExecution;
import com.cytenor.helpman.data.persist.CWCCExecutionTubePlate;
import com.cytenor.helpman.data.persist.CWCCTubePlateType;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Manager responsible for CWCCExecutionPlateTypeImpl class.
 */
public class CWCCExecutionPlateTypeManager
	extends CBaseManager 
{
	/**
	 * Defnies the table name.
	 */
	public static final String TABLE_NAME = "wcc_execution_tube_plates";
	
	/**
	 * This manager singleton.
	 */
	private static CWCCExecutionPlateTypeManager m_objInstance = null;
	
	/**
	 * Map where key is an execution and value is a collection of tube plates 
	 * that corresponds to a particular execution.
	 */
	private Map m_mapTubePlates;
	
	/**
	 * Map where key is an execution/tube plate pair and value is a collection of 
	 * endcovers that corresponds to the key pair.
	 */
	private Map m_mapEndCovers;
	
	/**
	 * Ctor.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public CWCCExecutionPlateTypeManager()
		throws EFailure, EDBFailure
	{}
	
	/**
	 * Return instance of this manager.
	 * @return instance.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public static synchronized CWCCExecutionPlateTypeManager getInstance()
		throws EFailure, EDBFailure
	{
		if(m_objInstance == null)
			m_objInstance = new CWCCExecutionPlateTypeManager();
			
		return m_objInstance;		
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
	 */
	protected IPersistentObject createObject() 
	{
		return new CWCCExecutionPlateTypeImpl();
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#getTableName()
	 */
	public String getTableName() 
	{
		return TABLE_NAME;
	}	

	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#initialize()
	 */
	protected void initialize()
		throws EFailure, EDBFailure
	{
		// Rows are loaded first; both indexes below are built from their resolved objects.
		loadPersistentObjects();
		
		// Both maps are rebuilt on every initialize, so earlier contents are discarded.
		m_mapTubePlates = new HashMap();
		m_mapEndCovers = new HashMap();
		
		Iterator objIter = getAllPersitentObjects().values().iterator();
		while(objIter.hasNext())
		{
			CWCCExecutionTubePlate objValue = (CWCCExecutionTubePlate)objIter.next();
			
			// First index: execution maps to the set of tube plates that appear with it in any
			// row.
			Set objPlateSet = (Set)m_mapTubePlates.get(objValue.getExecution());
			if(objPlateSet == null)
			{
				objPlateSet = new HashSet();
				m_mapTubePlates.put(objValue.getExecution(), objPlateSet);
			}
			// Sets collapse rows that repeat the same execution and plate with different end
			// covers.
			objPlateSet.add(objValue.getTubePlate());
			
			// Second index: the pair (execution, tube plate) maps to its end covers; the pair's
			// order must match the lookup below.
			Object objEndCoverKey = new CPair(objValue.getExecution(), objValue.getTubePlate());
			
			Set objEndCoverSet = (Set)m_mapEndCovers.get(objEndCoverKey);
			if(objEndCoverSet == null)
			{
				objEndCoverSet = new HashSet();
				m_mapEndCovers.put(objEndCoverKey, objEndCoverSet);
			}
			// Each row adds exactly one end cover to the set for its pair.
			objEndCoverSet.add(objValue.getEndcover());
		}
	}

	/**
	 * Return collection of tube plates that corresponds to a particular execution.
	 * @param objExecution Execution, for which to return all available tube plates.
	 * @return Collection of tube plates that corresponds to a particular execution. 
	 */
	public Collection getTubePlatesByExecution(CWCCExecution objExecution)
	{
		// Returns null for an execution with no rows, and otherwise the live internal set.
		return (Collection)m_mapTubePlates.get(objExecution);
	}
	
	/**
	 * Return collection all available end-covers for tube plate and execution pair.
	 * @param objExecution Execution, for which to return all available end-covers.
	 * @param objTubePlate Tube plate, for which to return all available end-covers.
	 * @return collection all available end-covers for a pair of 
	 * tube plate and execution pair. 
	 */
	public Collection getEndCoverByExecutionAndTubePlates(CWCCExecution objExecution, 
			                                              CWCCTubePlateType objTubePlate)
	{
		// A new pair is built for each lookup, so a hit depends on CPair equality matching the key
		// built in initialize.
		Object objEndCoverKey = new CPair(objExecution, objTubePlate); 
		// Returns null when the combination never occurs in the table.
		return (Collection)m_mapEndCovers.get(objEndCoverKey);
	}	
}
