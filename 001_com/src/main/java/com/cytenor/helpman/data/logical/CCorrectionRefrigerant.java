/*
 * Computes a refrigerant correction factor as a straight line in the temperature difference. The
 * slope and offset come from the refrigerant's constant record, which is fetched by ID through
 * CManagersFactory. The single instance is shared through createInstance.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IRefrigerantConstManager;
import com.cytenor.helpman.data.persist.IRefrigerantConstant;

public class CCorrectionRefrigerant {
	private static Debug debug = Debug.getDebug(CCorrectionRefrigerant.class);

	private static CCorrectionRefrigerant m_objInstance = null;

	private CCorrectionRefrigerant() {
	}

	public static CCorrectionRefrigerant createInstance() {
		if (m_objInstance == null) 
		{
			m_objInstance = new CCorrectionRefrigerant();
		}
		return m_objInstance;
	}

	/**
	 * Returns C·Dt + B, using the record's correction constants C and B. For example, C=0.5, B=1
	 * and Dt=8 give 5.
	 */
	public double getFactor(String strRefrigerant, double nDt, double nT )	
		throws EFailure {

		CManagersFactory objFactory = CManagersFactory.getInstance();
		IRefrigerantConstManager objRefrigerantConstManager = objFactory.getRefrigerantConstManager();

		try {
			IRefrigerantConstant objRef = (IRefrigerantConstant)objRefrigerantConstManager.getObjectByID(strRefrigerant);
			double nA, nB;
			nA = objRef.getCorrectionConstC();
			nB = objRef.getCorrectionConstB();
			double nResult = nA*nDt+nB;
			return nResult;
		}
		catch (ENotSuchDataObject e)
		{
			// Unlike CCorrectionCapacity, a missing record is logged first and rethrown as a plain
			// EFailure, not EDBFailure.
			debug.failure("Cannot get a constants for correction", e);
			throw new EFailure("Cannot get a constants for correction", e);
		}
	}
}
