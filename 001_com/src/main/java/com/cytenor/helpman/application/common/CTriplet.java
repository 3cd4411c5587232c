package com.cytenor.helpman.application.common;

/**
 * Contains a triplet of objects.
 */
public class CTriplet
{

	/**
	 * All three elements must be non-null, because equals, hashCode and toString call methods on
	 * them.
	 */
	private Object m_objFirst;
	private Object m_objSecond;
	private Object m_objThird;
	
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
	 * @returns the third.
	 */
	public Object getThird()
	{
		return m_objThird;
	}

	/**
	 * General constructor.
	 * 
	 * @param objFirst first object of the triplet.
	 * @param objSecond second object in the triplet.
	 * @param objThird third object in the triplet.
	 */
	public CTriplet(Object objFirst, Object objSecond, Object objThird)
	{
		super();
		m_objFirst = objFirst;
		m_objSecond = objSecond;
		m_objThird = objThird;
	}
	
	public boolean equals(Object obj)
	{
        if ( obj == this ){
            return true;
        }
        
        if ( !(obj instanceof CTriplet) ) {
            return false;
        }
        
        CTriplet objOther = (CTriplet)obj;
        // All three elements must be equal in the same positions.
        if ( 
        	getFirst().equals(objOther.getFirst())	
        	&& getSecond().equals(objOther.getSecond()) 
        	&& getThird().equals(objOther.getThird()) 
        ) {
            return true;
        }
        
        return false;
	}

	public int hashCode() 
	{
		// Example: element hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026. The order of the elements
		// changes the hash.
		int nHash = getFirst().hashCode();
		nHash = nHash * 31 + getSecond().hashCode();
		nHash = nHash * 31 + getThird().hashCode();
		return nHash;
	}
	
	public String toString()
	{
		return new StringBuffer("[")
				.append( getFirst().toString() )
				.append(", ")
				.append( getSecond().toString() )
				.append(", ")
				.append( getThird().toString() )
				.append("]")
				.toString();
	}

}
