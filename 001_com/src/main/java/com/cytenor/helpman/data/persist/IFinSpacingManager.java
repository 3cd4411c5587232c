package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.util.ArrayList;

/**
 * Dieses Interface wird von Klassen benutzt, welche Zugriff auf alle 
 * Objekte f√ºr die Lamellenabst‰nde verwalten
 */
public interface IFinSpacingManager {

	/**
	 * Diese Methode gibt die Lamellenabstände der übergebenen Kategorie
	 * wieder.
	 * 
	 * 
	 * @param nCategory Die Kategorie nach welcher die Lamellenabstände erfasst werden
	 * @return Liste der Lamellenabstände der Kategorie
	 * @throws EFailure falls die Quelldatenwerte nicht dem Vertrag entsprechen.
	 */
	public ArrayList getFinSpacingByCategory(int nCategory) throws EFailure, EDBFailure;
}
