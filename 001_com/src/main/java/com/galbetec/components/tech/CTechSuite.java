/*
 * Builds the JUnit suite for the tech components from test classes loaded by name, caching each
 * loaded Class in a static field so later calls to suite() reuse it.
 */
package com.galbetec.components.tech;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 *
 * The suite of test cases of the tech components.
 */
public class CTechSuite extends TestSuite {
    public static Test suite() {
        TestSuite suite = new TestSuite("Tech Test Suite");
        suite.addTestSuite((validatorTestClass == null) ? (validatorTestClass = loadClass("com.galbetec.components.tech.CValidatorTest")) : validatorTestClass);

        return suite;
    }

    static Class validatorTestClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, not a checked exception, so callers need no throws
            // clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
