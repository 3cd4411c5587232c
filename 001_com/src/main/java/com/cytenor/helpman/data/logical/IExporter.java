/*
 * Marker interface with no methods; implementing it adds no required behaviour.
 */
package com.cytenor.helpman.data.logical;

public interface IExporter
{
}
