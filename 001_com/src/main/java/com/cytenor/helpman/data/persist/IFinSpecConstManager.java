package com.cytenor.helpman.data.persist;

import com.cytenor.common.EFailure;

/** Dieser Manager liefert die Rippenspezifikation basiernd auf den übergebenen Parametern
 *
 */
public interface IFinSpecConstManager extends IPersistentObjectManager {

	/** liefert die Kenndaten für einen Fintyp zuzüglich der Rippendicke
	 *
	 * @param strFintype	: der Rippentyp
	 * @param dbFinthick	:	die Rippendicke
	 * @return
	 * @throws EFailure 
	 */
	CFinSpecConst getFinSpecConst(String strFintype, double dbFinthick) throws EFailure,ENotSuchDataObject;

}
