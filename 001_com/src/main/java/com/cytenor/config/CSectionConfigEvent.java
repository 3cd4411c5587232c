/*
 * Event passed to section configuration listeners; its source is the object that raised it.
 */
package com.cytenor.config;

import java.util.EventObject;

public class CSectionConfigEvent extends EventObject {
    public CSectionConfigEvent(Object objSource) {
        super(objSource);
    }
}
