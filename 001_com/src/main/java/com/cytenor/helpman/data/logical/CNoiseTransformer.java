/*
 * Both methods shift a level by a base-10 log distance term. Before that, they add half of the
 * product's vertical tube count times its fin type's horizontal tube distance to the given
 * distance.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CProduct;

public class CNoiseTransformer {

	public static double powerToPressure(double nPower, double nDistance, CProduct objProduct) {
		/// Calculate the corrected distance ///
		double nCorr = objProduct.getVertTubeCount() * objProduct.getProductType().getFinType().getHorizTubeDist() / 2.0;
		nDistance += nCorr;
		return nPower + 10 * Math.log(0.0796 / (nDistance * nDistance)) / Math.log(10);
	}

	public static double pressureDistanceCorrection(double nPressure, double nNominalDistance, double nDistance, CProduct objProduct) {
		/// Calculate the corrected distance ///
		double nCorr = objProduct.getVertTubeCount() * objProduct.getProductType().getFinType().getHorizTubeDist() / 2.0;
		nDistance += nCorr;
		// Math.log(x) / Math.log(10) is log10(x). For example, a nominal distance of 1 and a
		// corrected distance of 10 subtract 20 from the pressure.
		return nPressure + 20 * Math.log(nNominalDistance / nDistance) / Math.log(10);
	}

}
