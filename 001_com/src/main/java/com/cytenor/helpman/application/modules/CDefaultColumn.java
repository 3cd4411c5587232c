package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.sortedtable.ISortedColumn;

import java.util.Comparator;

/**
 * Common default for 'ISortedColumn' implementations.
 * The derived classes shall implement 'getColumnValue()'.
 */
public abstract class CDefaultColumn implements ISortedColumn
{
	private CEnvironment m_objEnv;
	private CTranslationModule      m_objTranslationModule;
	private ITranslator             m_objTranslator;
    private CUserMeasurementPrefModule m_objMeasurementModule;
	private String                  m_strNameKey;
    
	/**
	 * Standard constructor.
	 * @param objEnv            application environment.
	 * @param strNameKey        name key for the column.
	 */
	public CDefaultColumn(CEnvironment objEnv, String strNameKey)
	{
		// Both modules are looked up by name and cast. "resource_module" and "user_module" must
		// therefore be registered with these types before any column is built. The translator is
		// fetched once, here; the measure system is asked of the module on each use, as the
		// measurement dialog replaces it.
		m_objEnv = objEnv;
		m_objTranslationModule = (CTranslationModule)m_objEnv.getModule("resource_module");
		m_objTranslator = m_objTranslationModule.getTranslator();
        m_objMeasurementModule = (CUserMeasurementPrefModule)m_objEnv.getModule("user_module");
		m_strNameKey = strNameKey;
	}

	public CTranslationModule getTranslationModule()
	{
		return m_objTranslationModule;
	}
	
	public ITranslator getTranslator()
	{
		return m_objTranslator;
	}
    
    public CMeasureSystem getMeasureSystem()
    {
        return m_objMeasurementModule.getMeasureSystem();
    }
	
	public String getColumnNameKey()
	{
		return m_strNameKey;
	}
	
	/**
	 * The name is translated on every call rather than cached.
	 */
	public String getColumnName()
	{
		return m_objTranslator.translate(m_strNameKey);
	}

    public Class getColumnClass()
    {
        return Object.class;
    }
	
	/**
	 * Ordering follows the column values of the two rows. The values must be Comparable and
	 * comparable with each other. A null value for the first row throws a NullPointerException.
	 */
	public Comparator getColumnComparator()
    {
	    return new Comparator()
        {
            /**
	         * Compare the column values.
	         */
	        public int compare (Object o1, Object o2)
	        {
                    Object objValue1 = getColumnValue(o1);
                    Object objValue2 = getColumnValue(o2);
                return ((Comparable) objValue1).compareTo(objValue2);
	        }
        };
    }
    
    /**
     * Returns the value of this column for the given row object.
     */
    public abstract Object getColumnValue (Object value);
}
