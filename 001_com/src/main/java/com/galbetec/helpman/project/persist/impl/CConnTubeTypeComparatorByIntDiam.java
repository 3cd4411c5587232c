/*
 * Orders connection tube types by ascending internal diameter and hands out one shared instance
 * through a singleton registry.
 */
package com.galbetec.helpman.project.persist.impl;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.cytenor.common.CSingletonManager;

import java.util.Comparator;

public class CConnTubeTypeComparatorByIntDiam implements Comparator
{			
	static Class cachedClass;
	/**
	 * Resolves its own Class once by name, caches it in cachedClass, and asks CSingletonManager
	 * for the instance registered under that class.
	 */
	public static CConnTubeTypeComparatorByIntDiam getInstance()
    {
		Class clazz = cachedClass;           
        if(clazz == null)
        {
            try
            { 
        		clazz = Class.forName("com.galbetec.helpman.project.persist.impl.CConnTubeTypeComparatorByIntDiam");              
            }
            catch(ClassNotFoundException e)
            { 
                throw new NoClassDefFoundError(e.getMessage());
            }              
            cachedClass = clazz;
        }
        return (CConnTubeTypeComparatorByIntDiam)CSingletonManager.getSingletonInstance(clazz);
    }
	
	public int compare(Object objFirst, Object objSecond)
	{
		CHPConTubeType objConn0 = (CHPConTubeType)objFirst;
		CHPConTubeType objConn1 = (CHPConTubeType)objSecond;
		
		// Double.compareTo puts NaN after every number and -0.0 before 0.0; arguments that are not
		// CHPConTubeType fail with ClassCastException at the casts above.
		int nResult = new Double(objConn0.getIntDiam()).compareTo(new Double(objConn1.getIntDiam()));
				
		return nResult; 
	}	
}
