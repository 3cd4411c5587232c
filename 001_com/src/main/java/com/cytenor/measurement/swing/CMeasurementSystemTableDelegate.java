/*
 * Extends the localized table delegate so the table's texts are rebuilt when the measurement
 * system changes, not only when the locale changes. The delegate subscribes to the manager when
 * the table gains a displayed ancestor and unsubscribes when it loses it, wrapped around the
 * superclass's own ancestor handling. systemChange calls the inherited updateText.
 */
package com.cytenor.measurement.swing;

import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CMeasurementSystemManager;
import com.cytenor.measurement.IMeasurementSystemListener;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.swing.localize.CLocalizedTableDelegate;

import javax.swing.JTable;
import javax.swing.event.AncestorEvent;

/**
 * Localized table delegate that also refreshes its texts when the measurement
 * system changes.
 */
public class CMeasurementSystemTableDelegate extends CLocalizedTableDelegate
        implements IMeasurementSystemListener {

    protected CMeasurementSystemManager m_objMeasurementSystemManager;

    /**
     * Constructor for CMeasurementSystemTableDelegate.
     */
    public CMeasurementSystemTableDelegate(
            CMeasurementSystemManager objMeasurementSystemManager,
            ILocaleManager objLocaleManager, JTable objTable) {
        super(objTable, objLocaleManager);

        // The constructor stores the manager but does not subscribe to it; subscribing waits for
        // ancestorAdded.
        setMeasurementSystemManager(objMeasurementSystemManager);
    }

    /**
     * Returns the objMeasurementSystemManager.
     * 
     * @return CMeasurementSystemManager
     */
    public CMeasurementSystemManager getMeasurementSystemManager() {
        return m_objMeasurementSystemManager;
    }

    /**
     * Sets the objMeasurementSystemManager.
     * 
     * @param measurementSystemManager
     *            The objMeasurementSystemManager to set
     */
    protected void setMeasurementSystemManager(
            CMeasurementSystemManager measurementSystemManager) {

        // This only unsubscribes from the previous manager and never subscribes to the new one.
        if (m_objMeasurementSystemManager != null) {
            m_objMeasurementSystemManager.removeListeners(this);
        }

        m_objMeasurementSystemManager = measurementSystemManager;
    }

    public void systemChange(CMeasureSystem objNewMeasureSystem) {
        // The inherited refresh runs for any system change, whichever dimension's unit changed.
        updateText();
    }

    public void ancestorRemoved(AncestorEvent event) {

        super.ancestorRemoved(event);

        // Unsubscribes after the superclass handling, the reverse of the order in ancestorAdded.
        m_objMeasurementSystemManager.removeListeners(this);
    }

    public void ancestorAdded(AncestorEvent event) {

        // Subscribes before the superclass handling runs, so system changes are heard while the
        // table is shown.
        m_objMeasurementSystemManager.addListeners(this);

        super.ancestorAdded(event);
    }

}
