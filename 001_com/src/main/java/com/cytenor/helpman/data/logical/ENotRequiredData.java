package com.cytenor.helpman.data.logical;

/**
 * A checked exception; ILogicalProduct.evaluate declares it next to EFailure.
 */
public class ENotRequiredData extends Exception
{
	/**
	 * Constructs new not required data exception.
	 */
	public ENotRequiredData()
	{
		super();
	}
	
	/**
	 * Constructs new not required data exception.
	 * @param strMessage exception message
	 */
	public ENotRequiredData(String strMessage)
	{
		super(strMessage);
	}
}
