package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;

/**
 * In diesem Interface werden die Konstanten fÅr Luefteroptionen nach Luefter und Druck angeordnet
 */
public interface IOptionsFanInfoManager extends IPersistentObjectManager {

    /**
     * Liefert die Option welche dem Luefteroption und der Druck entsprechen.
     *
     * @param strFanType Der Luefteroption der Anlage.
     * @param nPressure      Der Luefterdruck der Anlage
     * @return COptionsFanInfo Das Object, welches die heranzuziehende Daten bereit stellt.
     * @throws EDBFailure         falls die Quelldatenwerte nicht dem Vertrag entsprechen.
     * @throws ENotSuchDataObject falls keine Option mit den Werten existiert.
     */
    public COptionsFanInfo getOptionInfo(String strFanType, double nPressure) throws EDBFailure, ENotSuchDataObject;
	
	/**
	 * Liefert die  Option welche dem Luefteroption entspricht; der Luefterdruck wird dabei bei Unwichtig gesetzt.
	 * @param strFanType Der Luefteroption der Anlage.
	 * @return COptionsFanInfo Das Object, welches die heranzuziehende Daten bereit stellt.
	 * @throws EDBFailure Falls die Quelldatenwerte nicht dem Vertrag entsprechen.
	 * @throws ENotSuchDataObject falls keine Option mit den Werten existiert.
	 */
	public COptionsFanInfo getDefaultOptionInfo(String strFanType) throws EDBFailure, ENotSuchDataObject;
}
