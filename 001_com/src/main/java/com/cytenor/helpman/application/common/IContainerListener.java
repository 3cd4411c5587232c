/*
 * A marker interface with no methods, used as the listener type for containers.
 */
package com.cytenor.helpman.application.common;

public interface IContainerListener {
}
