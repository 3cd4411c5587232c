/*
 * Holds the outcome of pricing one option: the computed price, the option itself and the stored
 * info row it was priced from. Handlers fill it and put it in the result object's option map under
 * the option's primary key.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.IOptionInfo;

public class COptionResult
{
	protected double
			m_nCalculatedPrice;

	protected IOptionInfo
			m_objOptionInfo;

	protected COption
			m_objOption;


	public COptionResult( )
	{
	}

	public double getCalculatedPrice( )
	{
		return m_nCalculatedPrice;
	}
	public void setCalculatedPrice( double nCalculatedPrice )
	{
		m_nCalculatedPrice = nCalculatedPrice;
	}
	public COption getOption( )
	{
		return m_objOption;
	}
	public void setOption( COption objOption)
	{
		m_objOption = objOption;
	}
	public IOptionInfo getOptionInfo()
	{
		return m_objOptionInfo;
	}
	public void setOptionInfo( IOptionInfo objOptionInfo )
	{
		m_objOptionInfo = objOptionInfo;
	}
}
