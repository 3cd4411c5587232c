/*
 * Computes property values for the ethylene45 liquid from one liquid temperature. Density,
 * conductivity and specific heat use piecewise or linear fits. Viscosity comes from an exponential
 * fit scaled by the density just computed. The Prandtl number is derived last, and the freezing
 * temperature is fixed at -30.
 */
package com.cytenor.helpman.data.persist.impl;

/*
 Properties of the ethylene45 liquid for different temperatures
 */
public class CEthylene45RefrConst extends CLiquidRefrConst {
  public static final String ETHYLENE45_LIQUID = "ethylene45";

  private static final double STC_TEMP = 20.0;

  private static final double SDEN_LOW_TEMP = -10.0;

  private static final double SDEN_HIHT_TEMP = 50.0;

  public CEthylene45RefrConst(double nLequidTemp) {
    super(nLequidTemp);
  }

  protected void initialize() {
    m_nFreezTemp = -30.0;

    // Three density bands: below -10, from -10 to just under 50, and 50 or more; for example, 0
    // falls in the middle band and gives 1086.3.
    if (m_nLequidTemp < SDEN_LOW_TEMP) {
      m_nRHOw = 1090.0 - 0.135 * m_nLequidTemp;
    } else if (m_nLequidTemp < SDEN_HIHT_TEMP) {
      m_nRHOw = 1086.3 - 0.5 * m_nLequidTemp;
    } else {
      m_nRHOw = 1097.05 - 0.715 * m_nLequidTemp;
    }

    m_nCPw = (3.37 + 0.003 * m_nLequidTemp) * 1000;


    // Exponential of a cubic in temperature; at 0 it is exp(2.112409), about 8.27.
    double nSub = Math.exp(2.112409 - 0.04606042 * m_nLequidTemp +
                           0.0003310581 * m_nLequidTemp * m_nLequidTemp -
                           1.111471e-6 * m_nLequidTemp*m_nLequidTemp*m_nLequidTemp);

    // Uses m_nRHOw, so the density branches above must run first.
    m_nVISw = nSub * 1e-6 * m_nRHOw;

    // Conductivity switches formula at 20; at 0 it is 0.432, at 20 it is 0.4185 - 0.0005 = 0.418.
    if(m_nLequidTemp < STC_TEMP){
      m_nCONw = -0.00275 * m_nLequidTemp + 0.432;

    } else {
      m_nCONw = -0.000025 * m_nLequidTemp + 0.4185;

    }

    m_nPRw = (m_nCPw * m_nVISw) / (m_nCONw);
  }

  public String getLiquidName() {
    return ETHYLENE45_LIQUID;
  }
}
