/*
 * Computes property values for the ethylene30 liquid from one liquid temperature, using empirical
 * fits: density, specific heat, dynamic viscosity, thermal conductivity and the Prandtl number
 * derived from them. The freezing temperature is fixed at -16.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;

/*
 Properties of the ethylene30 liquid for different temperatures
 */
public class CEthylene30RefrConst extends CLiquidRefrConst {
  private static Debug debug = Debug.getDebug(CEthylene30RefrConst.class);

  public static final String ETHYLENE30_LIQUID = "ethylene30";

  private static final double SDEN_TEMP = 50.0;

  private static final double SDV_TEMP = 70.0;

  public CEthylene30RefrConst(double nLequidTemp) {
    super(nLequidTemp);
  }

  protected void initialize() {
    m_nFreezTemp = -16.0;

    // Density switches formula above 50; for example 60 gives 1069 - 37.2 = 1031.8, while 50
    // itself uses the lower formula, giving 1039.3.
    if (m_nLequidTemp > SDEN_TEMP) {
      m_nRHOw = 1069.0 - 0.62 * m_nLequidTemp;

    } else {
      m_nRHOw = 1059.3 - 0.4 * m_nLequidTemp;
    }

    m_nCPw = (3.68 + 0.002 * m_nLequidTemp) * 1000;

    // Above 70 a linear fit is used; at or below 70, an exponential of a quadratic in temperature.
    if (m_nLequidTemp > SDV_TEMP) {
      m_nVISw = 1.484 - 0.0092 * m_nLequidTemp;
    } else {
      m_nVISw = Math.exp(1.604 - 0.03945 * m_nLequidTemp +
                         0.0002128569 * m_nLequidTemp * m_nLequidTemp);
    }

    // The fits give millipascal-seconds, so dividing by 1000 gives pascal-seconds before the
    // Prandtl number uses the value.
    m_nVISw = m_nVISw / 1000.0;

    m_nCONw = 0.000225 * m_nLequidTemp + 0.476;

    // Prandtl number cp·μ/k; it must come last because it uses the three values set above.
    m_nPRw = (m_nCPw * m_nVISw) / (m_nCONw);
  }

  public String getLiquidName() {
    return ETHYLENE30_LIQUID;
  }
}
