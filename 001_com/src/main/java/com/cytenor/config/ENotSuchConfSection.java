/*
 * Checked exception about a configuration section, offering the four standard Exception
 * constructor forms: empty, message, message with cause, and cause.
 */
package com.cytenor.config;

public class ENotSuchConfSection extends Exception {

    public ENotSuchConfSection() {
    }

    public ENotSuchConfSection(String strMessage) {
        super(strMessage);
    }

    public ENotSuchConfSection(String strMessage, Throwable cause) {
        super(strMessage, cause);
    }

    public ENotSuchConfSection(Throwable cause) {
        super(cause);
    }
}
