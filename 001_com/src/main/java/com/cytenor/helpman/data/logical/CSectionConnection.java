package com.cytenor.helpman.data.logical;

/** 
 *  This class holds data for section incoming/outgoing connections.
 */
public class CSectionConnection {

    /**
     * Either end may be null until its setter has been called.
     */
    private String m_strConnectionIn;
    private String m_strConnectionOut;

	/** 
	 * Method that returns the value of the field 
	 * m_strConnectionIn
	 * @return String
	 */
    public String getConnectionIn() {
        return m_strConnectionIn;
    }

	/** 
	 * Method that sets value to the field 
	 * m_strConnectionIn.
	 * @param String connectionIn
	 */
    public void setConnectionIn(String connectionIn) {
        this.m_strConnectionIn = connectionIn;
    }

	/** 
	 * Method that returns the value of the field 
	 * m_strConnectionOut
	 * @return String
	 */
    public String getConnectionOut() {
        return m_strConnectionOut;
    }

	/** 
	 * Method that sets value to the field 
	 * m_strConnectionOut.
	 * @param String connectionOut
	 */
    public void setConnectionOut(String connectionOut) {
        this.m_strConnectionOut = connectionOut;
    }
}
