package com.cytenor.helpman.application.common;

/**
 * Contains a pair of objects.
 */
public class CPair
{

	/**
	 * Both elements must be non-null, because equals, hashCode and toString call methods on them.
	 */
	private Object m_objFirst;
	private Object m_objSecond;
	
	/**
	 * @return Returns the first.
	 */
	public Object getFirst()
	{
		return m_objFirst;
	}

	/**
	 * @returns the second.
	 */
	public Object getSecond()
	{
		return m_objSecond;
	}

	/**
	 * General constructor.
	 * 
	 * @param objFirst first object of the pair.
	 * @param objSecond second object in the pair.
	 */
	public CPair(Object objFirst, Object objSecond)
	{
		super();
		m_objFirst = objFirst;
		m_objSecond = objSecond;
	}
	
	public boolean equals(Object obj)
	{
        if ( obj == this ){
            return true;
        }
        if ( !(obj instanceof CPair) ) {
            return false;
        }
        
        CPair objOther = (CPair)obj;
        if ( getFirst().equals(objOther.getFirst())	&& getSecond().equals(objOther.getSecond()) ) {
            return true;
        }
        
        return false;
	}

	public int hashCode() 
	{
		// Example: element hashes 2 and 5 give 2*31+5 = 67. The order of the elements changes the
		// hash.
		return getFirst().hashCode() * 31 + getSecond().hashCode();
	}
	
	public String toString()
	{
		return new StringBuffer("[")
				.append( getFirst().toString() )
				.append(", ")
				.append( getSecond().toString() )
				.append("]")
				.toString();
	}

}
