package com.cytenor.common;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * An InitialContext factory for generating a simple JNDI context
 */
public class CJNDIFactory implements InitialContextFactory
{

    /**
     * A single static context, so every InitialContext built through this factory shares the same
     * bindings.
     */
    private static Context s_objContext = new CJNDIContext();
    
    public CJNDIFactory()
    {
    }

    /* (non-Javadoc)
     * @see javax.naming.spi.InitialContextFactory#getInitialContext(java.util.Hashtable)
     */
    public Context getInitialContext(Hashtable environment) throws NamingException
    {
        // The environment is ignored.
        return s_objContext;
    }

}
