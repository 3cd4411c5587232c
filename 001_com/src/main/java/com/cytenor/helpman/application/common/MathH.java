/*
 * Computes hyperbolic cosine, sine and tangent from Math.exp, with tanh as sinh divided by cosh;
 * for example cosh(0) is (1+1)/2 = 1 and tanh(0) is 0.
 */
package com.cytenor.helpman.application.common;

 public class MathH {

    public static double cosh(double nValue) {
        return ((Math.exp(nValue)+Math.exp(-nValue))/2);
    }

    public static double sinh(double nValue) {
        return ((Math.exp(nValue)-Math.exp(-nValue))/2);
    }

    public static double tanh (double nValue){
        return sinh(nValue)/ cosh(nValue);
    }
 }
