/*
 * Lets a stored object name the class recorded as its type, instead of its own runtime class.
 */
package com.cytenor.common.sql;

public interface IPersistClassIdentity
{
   /**
    * The name of this class is written to jdoclassx, and contructObject later instantiates that
    * class.
    */
   public Class getPersistClass();
}
