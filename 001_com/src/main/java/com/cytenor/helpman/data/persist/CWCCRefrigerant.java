package com.cytenor.helpman.data.persist;

/**
 * Refrigerant property values stored as fixed numbers, not computed from temperature as in
 * CWCCRefrigerantR22.
 */
public class CWCCRefrigerant implements IWCCRefrigerant
{
    /**
     * The descriptor carries design limits and the name used as a persistence key. Its name is
     * kept separately from this object's name, and nothing here keeps the two in step.
     */
    private CWCCRefrigerantDescriptor m_objDescriptor;
    private String m_strName;
    private double m_nEnvLiq;
    private double m_nEnvSup;
    private double m_nRoLiq;
    private double m_nRoVap;


    // --**-- Getters --**--

    /**
     * The liquid enthalpy of the refrigerant.
     * @return Liquid enthalpy.
     */
    public double getEnvLiq()
    {
        return m_nEnvLiq;
    }


    /**
     * The super heating enthalpy of the refrigerant.
     * @return Super heating enthalpy.
     */
    public double getEnvSup()
    {
        return m_nEnvSup;
    }


    /**
     * The density of liquid refrigerant.
     * @return Density of liquid refrigerant.
     */
    public double getRoLiq()
    {
        return m_nRoLiq;
    }


    /**
     * The density of vapor refrigerant.
     * @return Density of vapor refrigerant.
     */
    public double getRoVap()
    {
        return m_nRoVap;
    }


    // --**-- Setters --**--

    public void setEnvLiq(double nEnvLiq)
    {
        m_nEnvLiq = nEnvLiq;
    }


    public void setEnvSup(double nEnvSup)
    {
        m_nEnvSup = nEnvSup;
    }


    public void setRoLiq(double nRoLiq)
    {
        m_nRoLiq = nRoLiq;
    }


    public void setRoVap(double nRoVap)
    {
        m_nRoVap = nRoVap;
    }



    // --**-- Getters --**--

    public String getName()
    {
        return m_strName;
    }



    // --**-- Setters --**--

    public void setName(String refrigerantName)
    {
        m_strName = refrigerantName;
    }


    public CWCCRefrigerantDescriptor getDescriptor()
    {
        return m_objDescriptor;
    }


    public void setDescriptor(CWCCRefrigerantDescriptor objDescriptor)
    {
        m_objDescriptor = objDescriptor;
    }
}
