/*
 * Wraps a Comparable value with a translation key and orders wrappers by the value's natural
 * ordering instead of by its string form.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CEnvironment;

/**
 * The class CLocalizedComparableWrapper.
 */
public class CLocalizedComparableWrapper extends CLocalizedObjectWrapper implements Comparable
{

	/**
	 * CLocalizedComparableWrapper constructor comment.
	 */
	public CLocalizedComparableWrapper(CEnvironment objEnv, Comparable objValue, String strTranslationKey)
	{
		super(objEnv, objValue, strTranslationKey);
	}
	public Comparable getComparableValue()
	{
		return (Comparable) getValue();
	}
	/**
	 * Integers 9 and 10 put 9 first here, while the parent's string comparison puts "10" first;
	 * this wrapper compares as greater than anything not of this class, a plain
	 * CLocalizedObjectWrapper included.
	 */
	public int compareTo(Object obj)
	{
		if (!(obj instanceof CLocalizedComparableWrapper))
		{
			return 1;
		}

		CLocalizedComparableWrapper objOther = (CLocalizedComparableWrapper) obj;

		return getComparableValue().compareTo(objOther.getComparableValue());
	}
}
