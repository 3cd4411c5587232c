/*
 * Contract for reading and writing the string properties of one configuration section, reloading
 * and saving them, which may fail with EFailure or EDBFailure, and registering listeners that the
 * implementation shown notifies after reload and save.
 */
package com.cytenor.config;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

public interface ISectionConfigMgr {
    public void reload() throws EFailure, EDBFailure;
    /**
     * Saves the changed parameters.
     * @throws EFailure
     * @throws EDBFailure
     */
    public void save() throws EFailure, EDBFailure;

    public String getProperty(String strKey);
    /**
     * Returns strDefaultValue when the key yields no value.
     */
    public String getProperty(String strKey, String strDefaultValue);
    public void setProperty(String strKey, String strValue);

    public void addSectionConfigListener(ISectionConfigListener objListener);
    public void removeSectionConfigListener(ISectionConfigListener objListener);
}
