/*
 * Preloads persistence managers on a background thread by calling a fixed series of getters on the
 * managers factory and discarding the results, and creates the logical product manager instance
 * from the stored environment. Callers construct the thread and then call init, which stores the
 * environment and starts the thread. The thread's run calls preloadManagers, and any EFailure from
 * that sequence is logged rather than passed to the caller.
 */
package com.cytenor.helpman.application;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CLogicalProductManager;
import com.cytenor.helpman.data.persist.CManagersFactory;

public class CAppPreloader extends Thread {
	private static final Debug debug = Debug.getDebug(com.cytenor.helpman.application.CAppPreloader.class);
	/**
	 * Set only by init; preloadManagers passes it to CLogicalProductManager.createInstance, so it
	 * is null if run or preloadManagers is called without init.
	 */
	private CEnvironment m_objEnvironment;
	
	public CAppPreloader() {
		
	}

	public void init(CEnvironment objEnvironment) {
		m_objEnvironment = objEnvironment;
		
		// The environment is assigned before start, so the new thread sees it when it runs.
		start();
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		preloadManagers();
	}

	
	public void preloadManagers() {
		try {
			// The getter calls run in a fixed order; an EFailure from any of them skips every call
			// after it.
			CManagersFactory objFactory = CManagersFactory.getInstance();
			
			//product package managers
			objFactory.getRefrigerantToMaterialManager();
			objFactory.getRefrigerantManager();
			objFactory.getRefrigerantSystemManager();
			CLogicalProductManager.createInstance(m_objEnvironment);

			//selection details managers
			objFactory.getCapCorConstantManager();			
			objFactory.getRefrigerantConstManager();
			objFactory.getLiquidRefrConstManager();
			objFactory.getOptionManager();
			
		}
		catch(EFailure objEx) {
			// The failure is only logged, so the thread ends quietly and the caller of init never
			// learns of it.
			debug.failure("Unexpected error while loading data", objEx);
		}
	}
}
