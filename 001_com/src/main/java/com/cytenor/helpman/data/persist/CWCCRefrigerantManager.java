/*
 * getInstance creates the stored instance on its first call and returns that same object on every
 * later call.
 */
package com.cytenor.helpman.data.persist;

/**
 * Singleton manager of refrigerants.
 */
public class CWCCRefrigerantManager
{
    private static CWCCRefrigerantManager m_objInstance = null;



    public static CWCCRefrigerantManager getInstance()
    {
        if (m_objInstance == null)
            m_objInstance = new CWCCRefrigerantManager();

        return m_objInstance;
    }


}
