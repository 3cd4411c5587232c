package com.cytenor.helpman.data.persist;

import java.io.Serializable;

/** IPersistentObject
* Typddeklaration fuer persistent zu haltende Objekte
*/

public interface IPersistentObject extends Serializable, Cloneable {

	/**
	 * Liefert den Primary Key im Kontext des Objektes
	 * @return Primay Key im Kontext des Objektes
	 */
	public Object getPrimaryKey();
}
