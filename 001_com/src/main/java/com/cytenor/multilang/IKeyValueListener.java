package com.cytenor.multilang;

/**
 * A value listener can be registered to the value manager in order to get some event whenever
 * a value has been changed or deleted.
 */
public interface IKeyValueListener
{
    /**
     * Called after a value has been saved.
     */
    public void valueChanged( IKeyValue objValue );
    public void valueDeleted( IKeyValue objValue );
}
