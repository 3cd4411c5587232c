package com.cytenor.multilang;

/**
 * This is the interface to implement when someone should get notified when
 * the locale changes.
 */
public interface ILocaleManagerListener
{
    /**
     * The event carries the new locale and the manager that raised the change.
     */
    public void localeChanged( CLocaleChangeEvent objEvent );
}
