package com.cytenor.helpman.data.persist.impl;

/*
 Properties of water for different temperatures
 */
public class CWaterRefrConst extends CLiquidRefrConst {

  public static final String WATER_LIQUID = "water";

  public CWaterRefrConst(double nLequidTemp) {
    super(nLequidTemp);
  }

  /**
   * Density after Tilton and Taylor, viscosity after Vogel, heat capacity and
   * conductivity as polynomials of the liquid temperature; at 20 density is
   * about 998.2, viscosity 0.001 and conductivity 0.603.
   */
  protected void initialize() {
    double nT = m_nLequidTemp;

    // The liquid temperature is in °C: the viscosity term adds 273.15 to reach kelvin.
    m_nFreezTemp = 0.0;

    m_nRHOw = 1000.0 * (1.0 - (nT + 288.9414) / (508929.2 * (nT + 68.12963))
                              * (nT - 3.9863) * (nT - 3.9863));

    m_nCPw = (4.2174 - 0.0037 * nT + 0.0000759 * nT * nT) * 1000;

    m_nVISw = 0.02939 * Math.exp(507.88 / (nT + 273.15 - 149.3));

    // Scales the viscosity from mPa s to Pa s, as for the other liquids.
    m_nVISw = m_nVISw / 1000.0;

    m_nCONw = 0.5706 + 0.001756 * nT - 0.00000646 * nT * nT;

    // Prandtl number; at 20, cp is about 4174, so 4174 * 0.001 / 0.603 gives about 6.9.
    m_nPRw = (m_nCPw * m_nVISw) / (m_nCONw);
  }

  public String getLiquidName() {
    return WATER_LIQUID;
  }
}
