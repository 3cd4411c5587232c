/*
 * Declares cloneSelf, which returns a copy typed as Object that callers cast.
 */
package com.cytenor.helpman.data.logical;

public interface ICloneable
{
	public Object cloneSelf();
}
