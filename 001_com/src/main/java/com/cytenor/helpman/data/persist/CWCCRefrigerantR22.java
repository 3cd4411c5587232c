/*
 * Computes R22 values from a temperature using closed-form expressions: liquid, vapour and
 * superheat enthalpy, CpSub, and liquid and vapour density. It has no fields and implements no
 * interface, so each result depends only on its argument.
 */
package com.cytenor.helpman.data.persist;

public class CWCCRefrigerantR22
{
    public String getName()
    {
        return "R22";
    }


    public boolean isDefaultValue()
    {
        return true;
    }


    public double getEnvLiq(double Tcond)
    {
        // A cubic in Tcond divided by 1000; e.g. Tcond 0 gives 200.0 and Tcond 10 gives about
        // 211.88.
        return ((double)200000.0 + (double)1170.36 * Tcond +
                ((double)1.68674 * Tcond * Tcond) +
                ((double)5.27030E-3 * Tcond * Tcond * Tcond) ) / (double)1000.0;
    }


    public double getEnvVap(double Tcond)
    {
        // Adds 273.15 to turn degrees Celsius into kelvin before the fifth-degree polynomial is
        // evaluated.
        Tcond = Tcond + (double)273.15;

        double val1 = (double)1028.31654289 -
                (double)14.5843285917 * Tcond +
                (double)0.11999751669 * Tcond * Tcond -
                (double)4.76104238222E-4 * Tcond * Tcond * Tcond +
                (double)9.46010239737E-7 * Tcond * Tcond * Tcond * Tcond -
                (double)7.60227809817E-10 * Tcond * Tcond * Tcond * Tcond * Tcond;

        return val1;
    }


    public double getEnvSup(double Tcond)
    {
        // Builds on getCpSub; e.g. Tcond 0 gives 0.7257 × 45 = 32.6565.
        return getCpSub(Tcond) * 45.0;
    }


    public double getCpSub(double Tcond)
    {
        return 0.7257 + 0.000955 * Tcond + 0.0000585*Tcond*Tcond;
    }


    public double getRoLiq(double Tcond)
    {
        Tcond = Tcond + (double)273.15;

        double Tkrit = 369.15;

        // Above Tcond 96 (369.15 K) the difference is negative, and Math.pow with a fractional
        // exponent yields NaN, so the result is NaN; at exactly 96 it returns 524.76.
        double val1 = 524.76 + 128.25 * Math.pow(Tkrit - Tcond, 1/3.0);
        double val2 = Tkrit - Tcond;

        return val1 + 5.96169 * Math.pow(val2, 2.0/3.0) + 0.5022687 * (Tkrit - Tcond);
    }



    public double getRoVap(double Tcond)
    {
        Tcond = Tcond + (double)273.15;

        double val1 = 20.03024 - 0.0998*Tcond + 0.00013343 * Tcond * Tcond;

        return 1 / (Math.exp(val1) * 1000);
    }


    public String toString()
    {
        return getName();
    }
}
