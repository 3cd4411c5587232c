/*
 * Holds six numeric restriction limits as one property, stored under the restriction-properties
 * key. The constructor fills every limit from the public constants. cloneSelf builds a fresh
 * instance and copies each limit and the property convertor onto it. The getters and setters store
 * and return the values unchanged.
 */
package com.cytenor.helpman.userdetails;

import com.cytenor.dataobjects.properties.CProperty;
import com.cytenor.dataobjects.valid.IStateValidator;

public class CDesktopSelectionRestDetails extends CProperty
{
	public static final double MIN_CAP_COR_FACTOR = 0.93;
	public static final double MAX_CAP_COR_FACTOR = 1.2;
	public static final double SOUND_LEVEL_DIFF = 3;
	public static final double MAX_HEIGHT = 100.0;
	public static final double MIN_LENGTH = 100.0;
	public static final double MAX_PRESSURE_LOSS = 50.0;

	private double m_nMinCapCorFactor;
	private double m_nMaxCapCorFactor;
	private double m_nSoundLevelDiff;
	/**
	 * Starts at 100.0, which initialize takes from MIN_LENGTH.
	 */
	private double m_nMaxLength;
	private double m_nMaxHeight;
	private double m_nMaxPresureDrop;

	public CDesktopSelectionRestDetails()
	{
		// Both superclass constructor arguments receive the restriction-properties key.
		super(CDesktopUserDetailsConstants.KEY_RESTRICTION_PROPERTIES, CDesktopUserDetailsConstants.KEY_RESTRICTION_PROPERTIES);
		initialize();
	}

	private void initialize()
	{
		m_nMinCapCorFactor = MIN_CAP_COR_FACTOR;
		m_nMaxCapCorFactor = MAX_CAP_COR_FACTOR;
		m_nSoundLevelDiff = SOUND_LEVEL_DIFF;
		m_nMaxLength = MIN_LENGTH;
		m_nMaxHeight = MAX_HEIGHT;
		m_nMaxPresureDrop = MAX_PRESSURE_LOSS;
	}

	/**
	 * This property supplies no state validator, so callers receive null.
	 */
	public IStateValidator getStateValidator()
	{
		return null;
	}

	public CProperty cloneSelf()
	{
		// The clone starts from the constructor defaults, and each setter below then overwrites
		// one default. A limit that is not copied here keeps its default in the clone.
		CDesktopSelectionRestDetails objClone = new CDesktopSelectionRestDetails();
		objClone.setMinCapCorFactor(getMinCapCorFactor());
		objClone.setMaxCapCorFactor(getMaxCapCorFactor());
		objClone.setSoundLevelDiff(getSoundLevelDiff());
		objClone.setPropertyConvertor(getPropertyConvertor());
		objClone.setMaxHeight(getMaxHeight());
		objClone.setMaxLength(getMaxLength());
		objClone.setMaxPresureDrop(getMaxPresureDrop());
		return objClone;
	}

	public static CDesktopSelectionRestDetails getDefaultRestrictions()
	{
		return null;
	}

	public double getMinCapCorFactor()
	{
		return m_nMinCapCorFactor;
	}

	/**
	 * There is no range check: any double is stored, including values outside the MIN/MAX
	 * constants.
	 */
	public void setMinCapCorFactor(double minCapCorFactor)
	{
		m_nMinCapCorFactor = minCapCorFactor;
	}

	public double getMaxCapCorFactor()
	{
		return m_nMaxCapCorFactor;
	}

	public void setMaxCapCorFactor(double maxCapCorFactor)
	{
		this.m_nMaxCapCorFactor = maxCapCorFactor;
	}

	public double getSoundLevelDiff()
	{
		return m_nSoundLevelDiff;
	}

	public void setSoundLevelDiff(double soundLevelDiff)
	{
		this.m_nSoundLevelDiff = soundLevelDiff;
	}

	public double getMaxHeight()
	{
		return m_nMaxHeight;
	}

	public double getMaxLength()
	{
		return m_nMaxLength;
	}

	public void setMaxHeight(double m_nMaxHeight)
	{
		this.m_nMaxHeight = m_nMaxHeight;
	}

	public void setMaxLength(double m_nMaxLength)
	{
		this.m_nMaxLength = m_nMaxLength;
	}

	public double getMaxPresureDrop()
	{
		return m_nMaxPresureDrop;
	}

	public void setMaxPresureDrop(double maxPresureDrop)
	{
		this.m_nMaxPresureDrop = maxPresureDrop;
	}

}
