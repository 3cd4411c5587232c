package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;

import java.util.ArrayList;

/**
 * In diesem Interface wird die Konstanten fÅr Optionen nach Index zurÅckgegeben
 */
public interface IOptionsInfoManager {

	/**
	 * Diese Methode geben die Parameterdaten die dem bergebenen Index/PrimÑrSchlÅssel
	 * entsprechen wieder.
	 * 
	 * 
	 * @param strOptionsIndex Der Index nach welchem die Parameterdaten erfasst werden
	 * @return IOptionInfo Das Objekt, welches die verlangten Daten bereit
	 * stellt
	 * @throws EDBFailure falls die Quelldatenwerte nicht dem Vertrag entsprechen.
	 */
	public IOptionInfo getOptionInfos(String strOptionsIndex) throws EDBFailure;

	/**
	 * Returns every option info of a product type; unlike the index lookup it does not throw
	 * ENotSuchDataObject.
	 */
	public ArrayList getAllOptionInfos(String strProductType) throws EDBFailure;

}
