/*
 * Keeps a JLabel showing the HTML abbreviation of the unit that the manager's current measure
 * system assigns to one dimension. The constructor registers the delegate as the label's ancestor
 * listener and sets the first text. It receives system changes from the manager only while the
 * label is in a displayed hierarchy: ancestorAdded subscribes and refreshes, and ancestorRemoved
 * unsubscribes. Each systemChange callback reads the unit again and rewrites the text.
 */
package com.cytenor.measurement.swing;

import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CMeasurementSystemManager;
import com.cytenor.measurement.CMeasurementUnit;
import com.cytenor.measurement.IMeasurementSystemListener;
import com.cytenor.multilang.ILocaleManager;

import javax.swing.JLabel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Shows the abbreviation of the unit currently selected for a dimension in a
 * label and keeps it up to date while the label is displayed.
 */
public class CMeasurementSystemLabelDelegate implements
        IMeasurementSystemListener, AncestorListener {

    protected CMeasurementSystemManager m_objMeasurementSystemManager;

    protected CDimension m_objDimension;

    protected JLabel m_objLabel;

    /**
     * Constructor for CMeasurementSystemLabelDelegate.
     */
    public CMeasurementSystemLabelDelegate(
            CMeasurementSystemManager objMeasurementSystemManager,
            CDimension objDimension, ILocaleManager objLocaleManager,
            JLabel objLabel) {
        super();

        // Label and dimension are assigned before updateText runs, because it reads both.
        m_objLabel = objLabel;
        m_objDimension = objDimension;

        setMeasurementSystemManager(objMeasurementSystemManager);

        // The constructor does not subscribe to the manager; that waits until the label gains a
        // displayed ancestor.
        m_objLabel.addAncestorListener(this);

        updateText();
    }


    /**
     * Sets the label text to the HTML abbreviation of the current unit.
     */
    protected void updateText() {
        // The unit is looked up on every call, so the text follows whichever system the manager
        // holds now.
        CMeasureSystem objSystem = m_objMeasurementSystemManager
                .getMeasureSystem();

        CMeasurementUnit objUnit = objSystem.getUnit(m_objDimension);
        String strAbriviature = objUnit.getHtmlAbbreviation();

        if (m_objLabel == null) {
            return;
        }

        // The html tags make Swing render the abbreviation as HTML, so an abbreviation "m" becomes
        // "<html>m</html>".
        m_objLabel.setText(new StringBuffer("<html>").append(strAbriviature)
                .append("</html>").toString());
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

        // This only detaches from the previous manager; subscribing to the new one happens later
        // in ancestorAdded.
        if (m_objMeasurementSystemManager != null) {
            m_objMeasurementSystemManager.removeListeners(this);
        }

        m_objMeasurementSystemManager = measurementSystemManager;
    }

    public void systemChange(CMeasureSystem objNewMeasureSystem) {
        updateText();
    }

    public void ancestorAdded(AncestorEvent event) {
        m_objMeasurementSystemManager.addListeners(this);

        // Refreshes because the system may have changed while the label was hidden and
        // unsubscribed.
        updateText();
    }

    public void ancestorMoved(AncestorEvent event) {
    }

    public void ancestorRemoved(AncestorEvent event) {
        // Stops change notifications while the label is not shown; ancestorAdded subscribes again.
        m_objMeasurementSystemManager.removeListeners(this);
    }

}
