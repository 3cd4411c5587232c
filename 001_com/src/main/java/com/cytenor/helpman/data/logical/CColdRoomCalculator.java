package com.cytenor.helpman.data.logical;

import com.cytenor.common.EFailure;

/**
 * Computes the cooling load of a cold room from a query and returns every intermediate term for
 * display.
 */
public class CColdRoomCalculator
{
	/**
	 * The query must carry an isolation material and a stored product, or a NullPointerException
	 * is thrown.
	 */
	public CColdRoomResulObject calculate(CColdRoomQuery p_objColdRoomQuery) throws EFailure
	{
		CColdRoomResulObject objColdRoomResulObject = new CColdRoomResulObject();
		
		objColdRoomResulObject.setColdRoomQuery(p_objColdRoomQuery);
		
		double nAA,nBB,nCC,nDD,nEE,nFF,nGG,nHH,nII,nJJ,nKK;
		
		double nA = p_objColdRoomQuery.getA(); //Inner temperate temperature
		double nW = p_objColdRoomQuery.getW(); //Temperature of incoming product
		double nV = p_objColdRoomQuery.getV(); //Incoming weight of product
		double nX = p_objColdRoomQuery.getX();
		
//	    Volume of inner room (F * G * H)
		nAA = p_objColdRoomQuery.getF() * p_objColdRoomQuery.getG() * p_objColdRoomQuery.getH();

		// This difference is multiplied by the wall, ceiling and floor area in DD.
		nBB = p_objColdRoomQuery.getB() - nA; 
		
		//Heat transfer coefficient of the isolation
		nCC = 1/ (p_objColdRoomQuery.getRoomIsolationMaterial().getA() + p_objColdRoomQuery.getI()/p_objColdRoomQuery.getRoomIsolationMaterial().getB() ); 
		
		//Heat from walls, celling and floor (DD)		
		nDD = (p_objColdRoomQuery.getF() * p_objColdRoomQuery.getG() + 2 * (p_objColdRoomQuery.getF() + p_objColdRoomQuery.getG()) * p_objColdRoomQuery.getH()) * nCC * nBB + 
			(1 / ((8.5 + p_objColdRoomQuery.getJ())/21) * p_objColdRoomQuery.getF() * p_objColdRoomQuery.getG() * (7 - nA));	
		
//		Heat from breathing fresh air (EE)
		nEE = p_objColdRoomQuery.getC() * (nAA * 1.25 * (85/ (Math.sqrt( 1 + nAA))) * (2 * p_objColdRoomQuery.getB() - nA)/86.4);
		
//		Heat in/out (FF)
		nFF = (p_objColdRoomQuery.getK() * p_objColdRoomQuery.getL() + p_objColdRoomQuery.getM() * p_objColdRoomQuery.getF() * p_objColdRoomQuery.getG() * p_objColdRoomQuery.getN()
				+ p_objColdRoomQuery.getO() * p_objColdRoomQuery.getP() * 300.0 + p_objColdRoomQuery.getQ() * p_objColdRoomQuery.getR())/24;
		
//		Heat from product (GG)
		
		if (nA > p_objColdRoomQuery.getStoredProduct().getFreezingPoint() && nW > p_objColdRoomQuery.getStoredProduct().getFreezingPoint()) //Cooling 
		{
			// Here both values lie above the freezing point, so only the SwK term applies. A zero
			// X divides by zero and gives Infinity or NaN rather than an exception, because the
			// arithmetic is in doubles.
			nGG = 1000 * nV * p_objColdRoomQuery.getStoredProduct().getSwK() * (nW - nA)/(nX * 3600);
		}
			else if (nA < p_objColdRoomQuery.getStoredProduct().getFreezingPoint() && nW < p_objColdRoomQuery.getStoredProduct().getFreezingPoint())
			{
				//Frosting 
				nGG = 1000 * nV * p_objColdRoomQuery.getStoredProduct().getSwV() * (nW - nA)/(nX * 3600);
			}
				else 
				{
					//Cooling + Frosting 
					nGG = 1000 * nV *(p_objColdRoomQuery.getStoredProduct().getSwK()*(nW - p_objColdRoomQuery.getStoredProduct().getFreezingPoint()) +
						p_objColdRoomQuery.getStoredProduct().getCongelationHeat() + p_objColdRoomQuery.getStoredProduct().getSwV() *
						(p_objColdRoomQuery.getStoredProduct().getFreezingPoint() - nA))/(nX * 3600);  
				}
				
//		Heat from Respiration (HH)
		if ( nA < p_objColdRoomQuery.getStoredProduct().getFreezingPoint() )
		{
				//Product start to freeze
				nHH = 0;
		}
		else
			nHH = (p_objColdRoomQuery.getU() * p_objColdRoomQuery.getStoredProduct().getRespirationheat())/1000;
				
//		Total heat (II)
		nII = nDD + nEE + nFF + nGG + nHH;
		
//		Total evaporatig capacity
		
		nJJ = (nII * 24)/(0.001 + p_objColdRoomQuery.getD())/1000;
		
//		Total evaporatig capacity per unit of inner room volume
		nKK = nJJ * 1000 / nAA;
		
//		Store all calculated values in result object:
		objColdRoomResulObject.setAA(nAA);
		// Every term is stored, even the intermediate ones, so the result shows how the total was
		// reached.
		objColdRoomResulObject.setBB(nBB);
		objColdRoomResulObject.setCC(nCC);
		objColdRoomResulObject.setDD(nDD);
		objColdRoomResulObject.setEE(nEE);
		objColdRoomResulObject.setFF(nFF);
		objColdRoomResulObject.setGG(nGG);
		objColdRoomResulObject.setHH(nHH);
		objColdRoomResulObject.setII(nII);
		objColdRoomResulObject.setJJ(nJJ);
		objColdRoomResulObject.setKK(nKK);
		
		return objColdRoomResulObject;
	}
	
}
