/*
 * A module that identifies itself by a string ID.
 */
package com.cytenor.helpman.application.common;

public interface IModule {

    String getModuleID();
}
