/*
 * Computes property values for the liquid "Pekasol 50" at one temperature and concentration,
 * storing them in fields inherited from CLiquidRefrConst. The constructor stores m_nCo and then
 * runs initialize. initialize evaluates polynomial fits for m_nFreezTemp, m_nRHOw, m_nCPw, m_nVISw
 * and m_nCONw, then derives m_nPRw from three of them. initPRw must stay last because it reads the
 * values set by initCP, initVIS and initCON.
 */
package com.cytenor.helpman.data.persist.impl;


public class CPekasol50RefrConst extends CLiquidRefrConst {

    public static final String LIQUID_UID = "Pekasol 50";

    private double m_nCo;



    public CPekasol50RefrConst(double nLequidTemp, double nCo) {
        super(nLequidTemp);
        // m_nCo must be assigned before initialize, because every fit reads it.
        m_nCo = nCo;
        initialize();
    }

    protected void initialize() {

        // Cubic in m_nCo alone; for example, m_nCo = 0 gives 4.4996.
        m_nFreezTemp = 4.4996 - 52.830*m_nCo + 64.323*m_nCo*m_nCo - 77.767*m_nCo*m_nCo*m_nCo;
        initRHO();
        initCP();
        initVIS();
        initCON();
        initPRw();
    }

    protected void initRHO() {
        // Each coefficient is quadratic in temperature, and the result is quadratic in m_nCo; at
        // temperature 0 and m_nCo 0 this gives 1001.24.
        final double A0 = 1001.24 - 0.0811309 * m_nLequidTemp - 0.00375195 * m_nLequidTemp * m_nLequidTemp;
        final double A1 = 259.101 - 0.452562 * m_nLequidTemp + 0.0031855 * m_nLequidTemp * m_nLequidTemp;
        final double A2 = 39.3507 + 0.0257112 * m_nLequidTemp - 0.000269182 * m_nLequidTemp * m_nLequidTemp;
        m_nRHOw = A0 + A1 * m_nCo + A2 * m_nCo * m_nCo;
    }

    protected void initCP() {

        // Each coefficient is a temperature cubic scaling a fixed constant; at temperature 0 and
        // m_nCo 0 only A0 = 4.2337 remains, giving 4233.7 after the ×1000 below.
        final double A0 = (1 + 0.00029021 * m_nLequidTemp - 0.000011903 * m_nLequidTemp * m_nLequidTemp +
                0.00000016533 * m_nLequidTemp * m_nLequidTemp * m_nLequidTemp) * 4.2337;
        final double A1 = (0.99998 - 0.0012041 * m_nLequidTemp - 0.00010925 * m_nLequidTemp * m_nLequidTemp +
                0.0000016847 * m_nLequidTemp * m_nLequidTemp * m_nLequidTemp) * (-2.5569);
        final double A2 = (1 + 0.00043061 * m_nLequidTemp - 0.00036573 * m_nLequidTemp * m_nLequidTemp +
                0.0000052023 * m_nLequidTemp * m_nLequidTemp * m_nLequidTemp) * 1.4148;
        final double A3 = (1 + 0.0053626 * m_nLequidTemp - 0.00058183 * m_nLequidTemp * m_nLequidTemp +
                0.0000078424 * m_nLequidTemp * m_nLequidTemp * m_nLequidTemp) * (-0.46598);
        m_nCPw = (A0 + A1 * m_nCo + A2 * m_nCo * m_nCo + A3 * m_nCo * m_nCo * m_nCo) * 1000;
    }

    protected void initVIS() {
        // The viscosity fit uses temperature in hundreds; for example, 20 becomes Dt = 0.2.
        double Dt = (m_nLequidTemp / 100);
        final double A0 = 0.803322 - 3.18335 * Dt + 1.35797 * Dt * Dt + 1.24694 * Dt * Dt * Dt;
        final double A1 = -0.393199 - 0.274838 * Dt + 4.63776 * Dt * Dt - 10.7461 * Dt * Dt * Dt;
        final double A2 = 1.9578 + 1.4665 * Dt - 7.16927 * Dt * Dt + 15.4133 * Dt * Dt * Dt;
        final double A3 = -0.39967 - 1.7779 * Dt + 4.7043 * Dt * Dt - 8.2389 * Dt * Dt * Dt;
        // Exponential of a cubic in m_nCo, scaled by 0.001; at Dt 0 and m_nCo 0 the result is
        // exp(0.803322)·0.001 ≈ 0.002233.
        m_nVISw = Math.exp(A0
                + A1 * m_nCo
                + A2 * m_nCo * m_nCo
                + A3 * m_nCo * m_nCo * m_nCo) * 0.001;

    }

    protected void initCON() {
        final double A0 = 587.46 + 1.2479 * m_nLequidTemp;
        // The concentration coefficient is scaled by 100, and the sum is divided by 1000; at
        // temperature 0 and m_nCo 0 this gives 0.58746.
        final double A1 = (-1.5194 - 0.0046189 * m_nLequidTemp) * 100;
        m_nCONw = (A0 + A1 * m_nCo) / 1000.0;


    }

    protected void initPRw() {

        // Product cp·visc/con in the Prandtl-number form; with the values at temperature 0 and
        // m_nCo 0 it is 4233.7·0.002233/0.58746 ≈ 16.1. Because this is double division, an
        // m_nCONw of 0 yields infinity or NaN rather than an exception.
        m_nPRw = m_nCPw * m_nVISw / m_nCONw ;

    }

    @Override
    public String getLiquidName() {
        return LIQUID_UID;
    }
}
