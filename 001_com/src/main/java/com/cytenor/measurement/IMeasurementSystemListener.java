/*
 * Callback the manager invokes with the new system each time one is set.
 */
package com.cytenor.measurement;

public interface IMeasurementSystemListener {
	public void systemChange(CMeasureSystem system);
}
