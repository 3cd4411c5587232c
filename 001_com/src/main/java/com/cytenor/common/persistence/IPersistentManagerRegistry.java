package com.cytenor.common.persistence;

/**
 * Used to keep the mapping betwen persistent class and <tt>IPersistentManager</tt> instance.
 */
public interface IPersistentManagerRegistry {
    /**
     * Returns the manager mapped to the given persistent class.
     */
    public IPersistentManager getPersistentManager(Class persistentClass);
}
