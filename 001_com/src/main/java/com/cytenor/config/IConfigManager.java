package com.cytenor.config;

/**
 * Common base for configuration managers that can report where their data comes from.
 */
public interface IConfigManager {
    /**
     * Returns the location of the configuration resource.
     */
    String getConfigResourceUrl();
}
