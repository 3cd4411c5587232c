/*
 * Keeps the current measurement system, starting with SI, and notifies registered listeners each
 * time a new one is set.
 */
package com.cytenor.measurement;

import java.util.Vector;

public class CMeasurementSystemManager {
	protected CMeasureSystem m_objMeasureSystem;
	protected Vector m_arrListeners;

	public CMeasurementSystemManager() {
		super();
		initialize();
	}

	private void initialize() {
		m_arrListeners = new Vector();
		m_objMeasureSystem = CMeasurementSystemFactory.getMeasureSystem(CMeasurementSystemFactory.SI);
	}
	
	public void addListeners(IMeasurementSystemListener objListener) {
		if (objListener == null) return;
		m_arrListeners.add(objListener);
	}

	public void removeListeners(IMeasurementSystemListener objListener) {
		if (objListener == null) return;
		m_arrListeners.remove(objListener);
	}

	public CMeasureSystem getMeasureSystem() {
		return m_objMeasureSystem;
	}
	
	/**
	 * Listeners are notified even when the same system or a null system is set.
	 */
	public void setMeasureSystem(CMeasureSystem measureSystem) 
	{
		m_objMeasureSystem = measureSystem;
		fireSystemChange();
	}

	private void fireSystemChange()
	{
		int i;
		IMeasurementSystemListener element;
		// The size is read again on each pass, so a listener added during notification is also
		// called. A listener added twice is called twice.
		for (i=0; i<m_arrListeners.size(); i++) {
			element = (IMeasurementSystemListener)m_arrListeners.get(i);
			element.systemChange(m_objMeasureSystem);
		}
	}
}
