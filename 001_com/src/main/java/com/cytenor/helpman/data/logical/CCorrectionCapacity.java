/*
 * Computes a capacity correction factor from a temperature difference and a temperature. It uses
 * seven constants fetched through CManagersFactory's capacity-correction manager, keyed by fin
 * type, refrigerant and system. A single instance is shared through createInstance.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCapacityCorectionConstant;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICCConstManager;

public class CCorrectionCapacity {

	private static CCorrectionCapacity m_objInstance = null;

	private CCorrectionCapacity() {
	}

	/**
	 * Lazily creates the instance on the first call and returns that same object on every later
	 * call.
	 */
	public static CCorrectionCapacity createInstance() {
		if (m_objInstance == null)
			m_objInstance = new CCorrectionCapacity();

		return m_objInstance;
	}

	public double getFactor(
        double nDt,
        double nT,
        String strFinType,
        String strRefrigerant,
        String strSystem
        )
		throws EFailure {

        CManagersFactory objFactory = CManagersFactory.getInstance();
        ICCConstManager objCCConstManager = objFactory.getCapCorConstantManager();
        try {
            CCapacityCorectionConstant objConst = objCCConstManager.getConstant(strFinType, strRefrigerant, strSystem);
            double nC1 = objConst.getC1();
            double nC2 = objConst.getC2();
            double nC3 = objConst.getC3();
            double nC4 = objConst.getC4();
            double nC5 = objConst.getC5();
            double nC6 = objConst.getC6();
            double nC7 = objConst.getC7();

            // The factor is Dt/C7 times a cubic in T (C1 + C2·T + C3·T² + C4·T³) plus Dt·(C5 +
            // C6·T). For example, with C1=1, C7=2, all other constants 0 and Dt=10, the result is
            // 10/2·1 = 5. If C7 is 0, double division yields infinity or NaN rather than an
            // exception.
            double nResult = nDt/nC7 * ((nC1 + nT * (nC2 + nT * (nC3 + nT * nC4))) + nDt * (nC5 + nC6 * nT));
            return nResult;
        }
        catch (ENotSuchDataObject e) {
                // throw DB failure
                throw new EDBFailure("Cannot get a constants for correction", e);
        }
    }

}
