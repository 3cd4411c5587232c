package com.cytenor.helpman.data.persist;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

public interface IStoredProductManager extends IPersistentObjectManager {
   /**
    * Methode liefert ein Objekt mit einem Tragwerk-Standardwert.
    * @return CStoredProduct object
    */
   CStoredProduct getDefaultProduct() throws EFailure, EDBFailure, ENotSuchDataObject;
}
