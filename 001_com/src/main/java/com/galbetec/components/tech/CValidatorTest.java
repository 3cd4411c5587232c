/*
 * Checks which strings CEmailValidator accepts as email addresses. Each string goes to a fresh
 * validator with the UK locale, and an EInvalidParameter counts as rejection; the two helpers turn
 * that outcome into a JUnit pass or fail.
 */
package com.galbetec.components.tech;

import com.cytenor.dataobjects.valid.CEmailValidator;
import com.cytenor.dataobjects.valid.EInvalidParameter;

import java.util.Locale;

import junit.framework.TestCase;

/**
 *
 * Checks that the CEmailValidator works properly.
 */
public class CValidatorTest extends TestCase {
    public CValidatorTest(String name) {
        super(name);
    }

    public void emailMustBeValid(String strEmail) {
        try {
            CEmailValidator objValidator = new CEmailValidator();
            objValidator.toObject("email", strEmail, Locale.UK);
        } catch (EInvalidParameter e) {
            fail("Email must be valid: " + strEmail);
        }
    }

    public void emailMustNotBeValid(String strEmail) {
        try {
            CEmailValidator objValidator = new CEmailValidator();
            objValidator.toObject("email", strEmail, Locale.UK);
            // fail throws an assertion error rather than EInvalidParameter, so it escapes the
            // catch below and the test fails; only an EInvalidParameter from the validator counts
            // as the expected rejection.
            fail("Email must NOT be valid: " + strEmail);
        } catch (EInvalidParameter e) {
        }
    }

    public void testEmailValidator() {
        emailMustBeValid("alex@company.example");
        // Surrounding spaces and a display name before an address in angle brackets must be
        // accepted. The cases below must be rejected: a name without brackets, a space in the
        // domain, or unbalanced brackets.
        emailMustBeValid(" alex@company.example ");
        emailMustBeValid("alex.miller@company.example");
        emailMustBeValid("Alex <alex@company.example>");
        emailMustBeValid("\"Alex Miller\" <alex.miller@company.example>");
        emailMustNotBeValid("Alex alex@company.example");
        emailMustNotBeValid("alex@company sample.example");
        emailMustNotBeValid("Alex <alex@company.example");
        emailMustNotBeValid("Alex alex@company.example>");
        emailMustNotBeValid("<alex@company.example");
        emailMustNotBeValid("alex@company.example>");
    }
}
