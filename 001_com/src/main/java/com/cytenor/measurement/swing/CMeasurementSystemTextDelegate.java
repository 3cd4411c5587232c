/*
 * Extends the localized text field delegate so the field's text is rebuilt when the measurement
 * system changes, as well as when the locale changes. It listens to the manager only while the
 * field has a displayed ancestor: ancestorAdded subscribes before the superclass handling, and
 * ancestorRemoved unsubscribes after it. systemChange calls the inherited updateText.
 */
package com.cytenor.measurement.swing;

import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CMeasurementSystemManager;
import com.cytenor.measurement.IMeasurementSystemListener;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.swing.localize.CLocalizedTextFieldDelegate;

import javax.swing.JFormattedTextField;
import javax.swing.event.AncestorEvent;

/**
 * Localized text field delegate that also refreshes its text when the
 * measurement system changes.
 */
public class CMeasurementSystemTextDelegate extends CLocalizedTextFieldDelegate
        implements IMeasurementSystemListener {

    protected CMeasurementSystemManager m_objMeasurementSystemManager;

    /**
     * Constructor for CMeasurementSystemTextDelegate.
     */
    public CMeasurementSystemTextDelegate(
            CMeasurementSystemManager objMeasurementSystemManager,
            ILocaleManager objLocaleManager, JFormattedTextField objTextField) {
        super(objLocaleManager, objTextField);

        // Storing the manager does not subscribe to it; that happens in ancestorAdded.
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

        // Only the previous manager is detached here; the new one gets the listener in
        // ancestorAdded.
        if (m_objMeasurementSystemManager != null) {
            m_objMeasurementSystemManager.removeListeners(this);
        }

        m_objMeasurementSystemManager = measurementSystemManager;
    }

    public void systemChange(CMeasureSystem objNewMeasureSystem) {
        // The inherited refresh re-renders the field, so a formatter that reads the current unit
        // shows the value in the new unit.
        updateText();
    }

    public void ancestorRemoved(AncestorEvent event) {
        super.ancestorRemoved(event);

        // Stops system notifications while the field is not shown, after the superclass handling.
        m_objMeasurementSystemManager.removeListeners(this);
    }

    public void ancestorAdded(AncestorEvent event) {

        // Subscribes first, then lets the superclass do its own handling.
        m_objMeasurementSystemManager.addListeners(this);

        super.ancestorAdded(event);
    }
}
