package com.cytenor.helpman.data.persist;

/**
 * Verwalter fÅr alle WerterÅbersetzungsobjekte die zwischen unterschiedlichen Materialien konvertieren
 *
 */
public interface ICoilMaterialManager extends IPersistentObjectManager {

}
