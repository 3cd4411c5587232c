package com.cytenor.config;

/**
 * Callback for objects that must react when a section is reloaded or saved.
 */
public interface ISectionConfigListener {
    /**
     * Handles when the configuration is changed.
     * @param objEvent
     */
    void sectionConfigurationChanged(CSectionConfigEvent objEvent);
}
