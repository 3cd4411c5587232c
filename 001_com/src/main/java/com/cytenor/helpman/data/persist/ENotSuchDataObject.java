package com.cytenor.helpman.data.persist;

/**
 * Definiert einen Fehler, der auftritt wenn ein angefordertes Datenobjekt
 * nicht vorhanden ist.
 */
public class ENotSuchDataObject extends Exception
{
  /**
   * Erzeugt ein neues Objekt.
   */
  public ENotSuchDataObject()
  {
    // Thrown when a requested data object does not exist.
    super();
  }

  /**
   * Erzeugt ein Objekt, das eine Nachricht enth√§lt.
   *
   * @param strMessage die Nachricht, die dieser Fehler enthalten soll
   */
  public ENotSuchDataObject(String strMessage)
  {
    super(strMessage);
  }
}
