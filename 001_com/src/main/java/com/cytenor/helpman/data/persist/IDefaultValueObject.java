package com.cytenor.helpman.data.persist;

/**
 * Interface fÅr Defaultwerte.
 *
 */
public interface IDefaultValueObject {

	/**
	 * Ermittelt ob das Objekt den Defaultwert enth‰lt
	 * @return <b>true</b> falls dieser Eintrag der Defaulteintrag ist
	 */
	boolean isDefaultValue();

	/**
	 * Gibt den ‹bersetzungsSchlÅssel zurÅck
	 * @return der SchlÅssel fÅr die MessageBundles
	 */
	String getTranslationKey();

}
