/*
 * Drops result objects whose net price is more than twice the lowest net price in the list. The
 * rest are kept in their original order in a new list.
 */
package com.cytenor.helpman.data.logical;

import java.util.ArrayList;
import java.util.Iterator;

public class CPriceFilter
{
  private static final double LIMIT_RATIO = 2.0;

	public ArrayList filter( ArrayList arrList )
	{
		double nMinPrice = findMinumumPrice( arrList );
		// Example: net prices 100, 150 and 250 give a limit of 200, so the first two are kept. A
		// price equal to the limit is also kept.
		return filterExpensive( arrList, nMinPrice * LIMIT_RATIO );
	}

	protected double findMinumumPrice( ArrayList arrList )
	{
		// This starting value caps the minimum at 1000000. On an empty list it is returned
		// unchanged, and the filtered list is empty.
		double nMinPrice  = 1000000;
		Iterator it = arrList.iterator( );
		while ( it.hasNext( ) )
		{
			CBaseResultObject
				objResultObject = (CBaseResultObject)it.next( );
			double nNetPrice = objResultObject.getNetPrice( );
			if ( nMinPrice > nNetPrice )
				nMinPrice = nNetPrice;
		}
		return nMinPrice;
	}

	protected ArrayList filterExpensive( ArrayList arrList, double nLimit )
	{
		ArrayList
				arrFilteredList = new ArrayList( );
		Iterator it = arrList.iterator( );
		while ( it.hasNext( ) )
		{
			CBaseResultObject
				objResultObject = (CBaseResultObject)it.next( );
			double nNetPrice = objResultObject.getNetPrice( );
			if ( nNetPrice <= nLimit )
				arrFilteredList.add( objResultObject );
		}

		return arrFilteredList;
	}
}
