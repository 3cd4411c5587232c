/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.cytenor.helpman.application;

public class CAppCommandsRegistry {

}
