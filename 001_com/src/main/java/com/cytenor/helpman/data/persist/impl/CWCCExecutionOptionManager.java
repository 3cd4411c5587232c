package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CWCCExecutionOption;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Manager responsible for CWCCExecutionOptionImpl class.
 */
public class CWCCExecutionOptionManager
	extends CBaseManager 
{
	/**
	 * Defnies the table name.
	 */
	public static final String TABLE_NAME = "wcc_option_execution";
	
	/**
	 * This manager singleton.
	 */
	private static CWCCExecutionOptionManager m_objInstance = null;
	
	/**
	 * Map where key is an option and value is a set of corresponding executions.
	 */
	private Map m_mapExecutions;
	
	/**
	 * Ctor.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public CWCCExecutionOptionManager()
		throws EFailure, EDBFailure
	{}
	
	/**
	 * Return instance of this manager.
	 * @return instance.
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public static synchronized CWCCExecutionOptionManager getInstance()
		throws EFailure, EDBFailure
	{
		if(m_objInstance == null)
			m_objInstance = new CWCCExecutionOptionManager();
			
		return m_objInstance;		
	}
	
	/**
	 * @see com.cytenor.helpman.data.persist.impl.CBaseManager#createObject()
	 */
	protected IPersistentObject createObject() 
	{
		return new CWCCExecutionOptionImpl();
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
		// Rows are loaded first; their resolved option and execution objects then feed the index
		// below.
		loadPersistentObjects();
		
		// The index is rebuilt from scratch on each initialize, grouping executions under their
		// option object.
		m_mapExecutions = new HashMap();
		Iterator objIter = getAllPersitentObjects().values().iterator();
		while(objIter.hasNext())
		{
			CWCCExecutionOption objValue = (CWCCExecutionOption)objIter.next();
			
			// Options come from the shared manager, so rows naming the same option code map to one
			// key.
			Set objExecutionSet = (Set)m_mapExecutions.get(objValue.getOption());
			if(objExecutionSet == null)
			{
				objExecutionSet = new HashSet();
				m_mapExecutions.put(objValue.getOption(), objExecutionSet);
			}
			// A HashSet drops duplicate option/execution rows.
			objExecutionSet.add(objValue.getExecution());
		}		
	}
	
	/**
	 * Return collection of executions that corresponds to a particular option.
	 * @param objOption Option, for which to return linked executions.
	 * @return Collection of executions that corresponds to a particular option. 
	 */
	public Collection getExecutionsByOption(COption objOption)
	{
		// Returns null for an option with no rows, and otherwise the live internal set, so changes
		// by callers alter the index.
		return (Collection)m_mapExecutions.get(objOption);
	}	
}
