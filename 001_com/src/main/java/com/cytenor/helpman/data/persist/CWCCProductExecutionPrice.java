/*
 * Holds one price for a product ID and an execution string. The boxed product ID and the execution
 * together form the CPair primary key, so a product can carry a separate price for each execution.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.helpman.application.common.CPair;

public class CWCCProductExecutionPrice implements IPersistentObject
{
    private int m_nProductId;
    private String m_strExecution;
    /**
     * Plain double, 0.0 until setPrice is called.
     */
    private double m_nPrice;

    public Object getPrimaryKey()
    {
        return new CPair(new Integer(getProductId()), getExecution());
    }


    public double getPrice()
    {
        return m_nPrice;
    }


    public int getProductId()
    {
        return m_nProductId;
    }


    public void setPrice(double p_nPrice)
    {
        m_nPrice = p_nPrice;
    }


    public void setProductId(int productId)
    {
        m_nProductId = productId;
    }


    public String getExecution()
    {
        return m_strExecution;
    }


    public void setExecution(String strExecution)
    {
        m_strExecution = strExecution;
    }




}
