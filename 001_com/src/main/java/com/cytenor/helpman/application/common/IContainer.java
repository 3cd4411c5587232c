/*
 * Lets callers add or remove container listeners and ask the container to activate a module.
 */
package com.cytenor.helpman.application.common;

public interface IContainer {

    void addContainerListener(IContainerListener objContainerListener);

    void removeContainerListener(IContainerListener objContainerListener);

    void activateModule(IModule objModule);
}
