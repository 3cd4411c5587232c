/*
 * Writes calculated cooler results as indented, tag-delimited plain-text dumps. Each of four
 * result types has three overloads: a screen method, a file method and a printData(result,
 * OutputStream) that does the formatting. The screen and file methods only choose a stream and
 * delegate to printData. printData wraps the given stream in a PrintWriter, reads values through
 * getters on the result, its query and its nested constant and calculation objects, then flushes
 * without closing, so the caller keeps ownership of the stream. The file methods open, write and
 * close a log file, and print any IOException's stack trace instead of passing it on.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.data.persist.CProduct;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Iterator;

/**
 * The class has only static methods and no fields, so no state is shared between calls. The
 * compile-time type of the result argument decides which overload group runs.
 */
public class CPrinter {

	/**
	 * Sends the air cooler dump to standard output. printData flushes but never closes its stream,
	 * so System.out stays usable afterwards.
	 */
	public static void printDataToScreen(CAirCoolerResultObject objResultObject) {
		printData(objResultObject, System.out);
	}

	/**
	 * Opens the absolute path /logs/AirCooler.log without the append flag, so each call truncates
	 * the file and keeps only the latest dump. If the directory does not exist, a
	 * FileNotFoundException is raised, printed and swallowed, and the caller gets no return value
	 * or exception to show it.
	 */
	public static void printDataToFile(CAirCoolerResultObject objResultObject) {
		try {
			FileOutputStream objOS = new FileOutputStream("/logs/AirCooler.log");
			printData(objResultObject, objOS);
			// Closing happens here rather than in printData, because printData only flushes. The
			// PrintWriter wrapper it created is simply dropped.
			objOS.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a model line, then a BASE RESULT DATA block with nested circuit-spec, distributor and
	 * additional-information sections. getCircuitSpec() is called separately for each circuit
	 * line, so a result without a circuit spec throws NullPointerException partway through. The
	 * lines written before that point are still sitting in the writer's buffer and have not been
	 * flushed.
	 */
	public static void printData(CAirCoolerResultObject objResultObject, OutputStream objOS) {
		// The writer is created without autoflush, so text reaches objOS only at the final flush.
		// PrintWriter never throws IOException from println; it sets an internal error flag
		// instead, and this method does not check it.
		PrintWriter objWriter =  new PrintWriter(objOS);
		
		objWriter.println("Product type = " + objResultObject.getModel());
		objWriter.println("<BASE RESULT DATA>");
		// Tab runs inside the literals line the values up in columns. The run length varies from
		// label to label, so renaming a label may mean adjusting its tabs to keep the alignment.
		objWriter.println("		CapacityFactor 			= " + objResultObject.getCapacityFactor());
		objWriter.println("		CorrectedCapacity 		= " + objResultObject.getCorrectedCapacity());
		objWriter.println("		RealCapacity 			= " + objResultObject.getRealCapacity());
		objWriter.println("		FullPrice				= " + objResultObject.getFullPrice());
		objWriter.println("		CircuitsNumber			= " + objResultObject.getCircuitsNumber());
		objWriter.println("		ReferanceNumberOfTubes 	= " + objResultObject.getReferanceNumberOfTubes());
		objWriter.println("		Distr_diam				= " + objResultObject.getDistr_diam());
		// The labels AirT and Ta2 show getTempOn and getTempOff, so search by getter name rather
		// than by label when tracing these values.
		objWriter.println("		AirT					= " + objResultObject.getTempOn());
		objWriter.println("		Ta2						= " + objResultObject.getTempOff());
		objWriter.println("		DTA						= " + objResultObject.getDTA());
		objWriter.println("		OverHeating				= " + objResultObject.getOverHeating());
		objWriter.println("		F1						= " + objResultObject.getF1());
		objWriter.println("		F3						= " + objResultObject.getF3());

		objWriter.println("");
		objWriter.println("	<CCircuitSpec>");
		objWriter.println("		CircuitCode				= " + objResultObject.getCircuitSpec().getCircuitCode());
		objWriter.println("		ConnSizeIn				= " + objResultObject.getCircuitSpec().getConnSizeIn());
		objWriter.println("		ConnSizeOut				= " + objResultObject.getCircuitSpec().getConnSizeOut());
		objWriter.println("		FinType					= " + objResultObject.getCircuitSpec().getFinType());
		objWriter.println("		RefrSystem				= " + objResultObject.getCircuitSpec().getRefrSystem());
		objWriter.println("	Constants:");
		objWriter.println("		NumberOfCircuits		= " + objResultObject.getCircuitSpec().getNumberOfCircuits());
		objWriter.println("		ReferenceNoOfTubes		= " + objResultObject.getCircuitSpec().getReferenceNoOfTubes());
		// These three constants and the real circuit capacity come from the result object itself,
		// not from getCircuitSpec(), even though they are printed inside the CCircuitSpec section.
		objWriter.println("		Cap_c1					= " + objResultObject.getCap_c1());
		objWriter.println("		Cor_dt					= " + objResultObject.getCor_dt());
		objWriter.println("		Cor_len					= " + objResultObject.getCor_len());
		objWriter.println("		Real Circ Capacity		= " + objResultObject.getRealCircuitCapacity());
		objWriter.println("	</CCircuitSpec>");
	
		objWriter.println("");
		objWriter.println("	<Distributor size>");
		objWriter.println("		Cap_distr5				= " + objResultObject.getCap_distr5());
		// Distr_diam is printed twice: once in the base block and again here, next to the
		// distributor capacity.
		objWriter.println("		Distr_diam				= " + objResultObject.getDistr_diam());
		objWriter.println("	</Distributor size>");

		objWriter.println("");
		objWriter.println("	<Additional information>");
		objWriter.println("		ExtraPrice				= " + objResultObject.getCircuitSpec().getExtraPrice());
		objWriter.println("	</Additional information>");

		objWriter.println("</BASE RESULT DATA>");

		// Flushing pushes the buffered text into objOS. The stream itself is left open.
		objWriter.flush();

		
	}
	
	//////////////////////////////////////////////////////
	//  Print methods for CWGCoolerResultObject
	//////////////////////////////////////////////////////
	public static void printDataToScreen(CWGCoolerResultObject objResultObject) {
		// Delegates to the WG cooler formatter with standard output as the stream.
		printData(objResultObject, System.out);
	}

	public static void printDataToFile(CWGCoolerResultObject objResultObject) {
		try {
			// Unlike the other file methods, this path is relative to the working directory and
			// opened in append mode. Successive dumps therefore pile up in one file, each starting
			// with the hash separator line.
			FileOutputStream objOS = new FileOutputStream("./logs/WGCooler.log", true);
			
			printData(objResultObject, objOS);
			objOS.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a separator, then the query inputs, base results and product geometry. After that
	 * come sections for air properties computed by CUtil, liquid constants, fin-type constants,
	 * fin-spec constants, program constants and the stored calculation values.
	 */
	public static void printData(CWGCoolerResultObject objResultObject, OutputStream objOS) {
		PrintWriter objWriter =  new PrintWriter(objOS);
		// The product is reached through the logical product's data object and is used only for
		// the geometric-data lines.
		CProduct objProduct = objResultObject.getLogicalProduct().getDataObject();
		
		// The separator marks where each dump begins, which is needed to tell entries apart when
		// the file method appends.
		objWriter.println("############################################################################################################");
		
		

		// The cast assumes this result's base query is a CWGCoolerQuery. Any other query type
		// throws ClassCastException, and the separator line written before it is never flushed.
		CWGCoolerQuery objQeury = (CWGCoolerQuery)objResultObject.getBaseQuery();
		objWriter.println("<BASE RESULT DATA>");
		
		// Al1 is read once here so it can be passed as the argument to getAl and getAt below. It
		// is also printed on its own in the CFinSpecConst section.
		double nAl1 = objResultObject.getFinSpecConst().getAl1();

		objWriter.println("		Air temp 			= " + objQeury.getAirTemperature());
		objWriter.println("		Liquid temp in 		= " + objQeury.getLiquidTempIn());
		objWriter.println("		Liquid temp out 	= " + objQeury.getLiquidTempOut());
		objWriter.println("		Temp type			= " + objQeury.getTempType());
		objWriter.println("");

		objWriter.println("		CapacityFactor 			= " + objResultObject.getCapacityFactor());
		objWriter.println("		CorrectedCapacity 		= " + objResultObject.getCorrectedCapacity());
		objWriter.println("		RealCapacity 			= " + objResultObject.getRealCapacity());
		objWriter.println("		FullPrice				= " + objResultObject.getFullPrice());
		objWriter.println("		CIRC_POSS	 			= " + objResultObject.getCalcValues().getCIRC_POSS());
		objWriter.println("");

		objWriter.println("		TUBE_tot 				= " + objProduct.getGeometricData().getTube_tot());
		objWriter.println("		Ai 						= " + objProduct.getGeometricData().getAi());
		objWriter.println("		Al 						= " + objProduct.getGeometricData().getAl(nAl1));
		objWriter.println("		Ap						= " + objProduct.getGeometricData().getAp());
		objWriter.println("		At						= " + objProduct.getGeometricData().getAt(nAl1));
		objWriter.println("		Annet					= " + objProduct.getGeometricData().getAnett());

		objWriter.println("");
		objWriter.println("	<CUtilConst>");
		// These values are recomputed by static CUtil functions rather than read from the result.
		// RHOa takes the query's air temperature, CONa, VISa and Pra take the stored Ta1, and CPa
		// takes no input. The stored RHOa printed under CWGCalcValues comes from getCalcValues
		// instead.
		objWriter.println("		RHOa			= " + CUtil.RHOa(objResultObject.getBaseQuery().getAirTemperature()));
		objWriter.println("		CPa				= " + CUtil.CPa());
		objWriter.println("		CONa			= " + CUtil.CONa(objResultObject.getCalcValues().getTa1()));
		objWriter.println("		VISa			= " + CUtil.VISa(objResultObject.getCalcValues().getTa1()));
		objWriter.println("		PRa				= " + CUtil.Pra(objResultObject.getCalcValues().getTa1()));
		objWriter.println("	</CUtilConst>");

		objWriter.println("");
		objWriter.println("	<CLequidRefrConst>");
		objWriter.println("		FreezTemp 		= " + objResultObject.getLequidRefrConst().getFreezTemp());
		objWriter.println("		RHOw			= " + objResultObject.getLequidRefrConst().getRHOw());
		objWriter.println("		CPw				= " + objResultObject.getLequidRefrConst().getCPw());
		objWriter.println("		CONw			= " + objResultObject.getLequidRefrConst().getCONw());
		objWriter.println("		VISw			= " + objResultObject.getLequidRefrConst().getVISw());
		objWriter.println("		PRw				= " + objResultObject.getLequidRefrConst().getPRw());
		objWriter.println("	</CLequidRefrConst>");
		
		objWriter.println("");
		objWriter.println("	<CFinTypeConst>");
		objWriter.println("		RHf1			= " + objResultObject.getFinTypeConst().getRHf1());
		objWriter.println("		RHf2			= " + objResultObject.getFinTypeConst().getRHf2());
		objWriter.println("		RHf3			= " + objResultObject.getFinTypeConst().getRHf3());
		objWriter.println("		CH				= " + objResultObject.getFinTypeConst().getCH());
		objWriter.println("		CL				= " + objResultObject.getFinTypeConst().getCL());
		objWriter.println("	</CFinTypeConst>");

		objWriter.println("");
		objWriter.println("	<CFinSpecConst>");
		objWriter.println("		FinType		= " + objResultObject.getFinSpecConst().getFinType());
		objWriter.println("		FinSpacing	= " + objResultObject.getFinSpecConst().getFinSpacing());
		objWriter.println("		Fau_a		= " + objResultObject.getFinSpecConst().getFau_a());
		objWriter.println("		Fau_b		= " + objResultObject.getFinSpecConst().getFau_b());
		objWriter.println("		Fau_c		= " + objResultObject.getFinSpecConst().getFau_c());
		objWriter.println("		Dhyd		= " + objResultObject.getFinSpecConst().getDhyd());
		objWriter.println("		Al1			= " + objResultObject.getFinSpecConst().getAl1());
		objWriter.println("	</CFinSpecConst>");

		objWriter.println("");
		objWriter.println("	<CProgConst>");
		// Program constants are printed exactly as held by the result's getProgConst object, with
		// no derivation.
		objWriter.println("		DP_TOL		= " + objResultObject.getProgConst().getDP_TOL());
		objWriter.println("		QVQT_max	= " + objResultObject.getProgConst().getQVQT_max());
		objWriter.println("		QVQT_min	= " + objResultObject.getProgConst().getQVQT_min());
		objWriter.println("		VEL_wmax	= " + objResultObject.getProgConst().getVEL_wmax());
		objWriter.println("		VEL_wmin	= " + objResultObject.getProgConst().getVEL_wmin());
		objWriter.println("	</CProgConst>");

		objWriter.println("");
		objWriter.println("	<CWGCalcValues>");
		// Every value in this section is a stored getter result from getCalcValues(); nothing here
		// is recalculated.
		objWriter.println("		LiquidTempDiff	= " + objResultObject.getCalcValues().getLiquidTempDiff());
		objWriter.println("		LiquidFlow		= " + objResultObject.getCalcValues().getLiquidFlow());
		objWriter.println("		QVQT			= " + objResultObject.getCalcValues().getQVQT());
		objWriter.println("		VELO_circ1		= " + objResultObject.getCalcValues().getVELO_circ1());
		objWriter.println("		NC_min			= " + objResultObject.getCalcValues().getNC_min());
		objWriter.println("		NC_max			= " + objResultObject.getCalcValues().getNC_max());
		objWriter.println("		GFLUX			= " + objResultObject.getCalcValues().getGFLUX());
		objWriter.println("		REa				= " + objResultObject.getCalcValues().getREa());
		objWriter.println("		ALFAU			= " + objResultObject.getCalcValues().getALFAU());
		objWriter.println("		CP				= " + objResultObject.getCalcValues().getCP());
		objWriter.println("		Fau				= " + objResultObject.getCalcValues().getFau());
		objWriter.println("		REND			= " + objResultObject.getCalcValues().getREND());
		objWriter.println("		VEL_nc			= " + objResultObject.getCalcValues().getVEL_nc());
		objWriter.println("		REw				= " + objResultObject.getCalcValues().getREw());
		objWriter.println("		CIRC_L			= " + objResultObject.getCalcValues().getCIRC_L());
		// The three pressure-drop lines show separately stored values, one per getter, side by
		// side.
		objWriter.println("		DPVDI1984			= " + objResultObject.getCalcValues().getDPVDI1984());
		objWriter.println("		DPVDI1988			= " + objResultObject.getCalcValues().getDPVDI1988());
		objWriter.println("		DPLGM2006			= " + objResultObject.getCalcValues().getDPLGM2006());
		objWriter.println("		NUw				= " + objResultObject.getCalcValues().getNUw());
		objWriter.println("		ALFAI			= " + objResultObject.getCalcValues().getALFAI());
		objWriter.println("		FAC_e			= " + objResultObject.getCalcValues().getFAC_e());
		objWriter.println("		HTCI			= " + objResultObject.getCalcValues().getHTCI());
		objWriter.println("		HTC				= " + objResultObject.getCalcValues().getHTC());
		objWriter.println("		DTLN			= " + objResultObject.getCalcValues().getDTLN());
		objWriter.println("		Ratio			= " + objResultObject.getCalcValues().getRatio());
		objWriter.println("		RHOa			= " + objResultObject.getCalcValues().getRHOa());
		objWriter.println("		Ta1				= " + objResultObject.getCalcValues().getTa1());
		objWriter.println("		Ta2				= " + objResultObject.getCalcValues().getTa2());
		objWriter.println("		DTA				= " + objResultObject.getCalcValues().getDTA());
		objWriter.println("		DT1				= " + objResultObject.getCalcValues().getDT1());
		objWriter.println("		DT2				= " + objResultObject.getCalcValues().getDT2());


		objWriter.println("	</CWGCalcValues>");

		objWriter.println("</BASE RESULT DATA>");
		
		objWriter.flush();
	}

	/**
	 * Delegates the CAirCondResultObject dump to standard output.
	 */
	public static void printDataToScreen(CAirCondResultObject objResultObject) {
		printData(objResultObject, System.out);
	}

	public static void printDataToFile(CAirCondResultObject objResultObject) {
		try {
			// This uses the same absolute path and truncating mode as the air cooler and dry
			// cooler file methods. Whichever of the three runs last overwrites what the others
			// wrote.
			FileOutputStream objOS = new FileOutputStream("/logs/AirCooler.log");
			printData(objResultObject, objOS);
			objOS.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes a product header, the base results, one derived product figure and two constants,
	 * then one tagged block per section with its connection sizes.
	 */
	public static void printData(CAirCondResultObject objResultObject, OutputStream objOS) {
		PrintWriter objWriter =  new PrintWriter(objOS);
		CProduct objProduct = objResultObject.getLogicalProduct().getDataObject();
		
		// The header joins product type, model and capacity as TYPE-MODEL##CAPACITY, with a dash
		// between the first two and two hash signs before the capacity.
		objWriter.println("Product type = " + objProduct.getProductType().getType() + "-" + objProduct.getModel() + "##" + objProduct.getCapacity());
		objWriter.println("<BASE RESULT DATA>");
		objWriter.println("		CapacityFactor 			= " + objResultObject.getCapacityFactor());
		objWriter.println("		CorrectedCapacity 		= " + objResultObject.getCorrectedCapacity());
		objWriter.println("		RealCapacity 			= " + objResultObject.getRealCapacity());
		objWriter.println("		FullPrice				= " + objResultObject.getFullPrice());
		objWriter.println("");
		objWriter.println("<PRODUCT SPECIFIC DATA>");
		// BlockTubeRows is not stored anywhere; it is the horizontal tube count times the vertical
		// tube count. For example, 4 horizontal and 6 vertical tubes print 24.
		objWriter.println("		BlockTubeRows 			= " + (objProduct.getHorizTubeCount() * objProduct.getVertTubeCount()));
		objWriter.println("</PRODUCT SPECIFIC DATA>");

		objWriter.println("");
		objWriter.println("<CONSTANTS>");
		objWriter.println("		TotalTubeRows			= " + objResultObject.getTotalTubeRows());
		objWriter.println("		TubeRowCapacity			= " + objResultObject.getTubeRowCapacity());
		objWriter.println("</CONSTANTS>");

		objWriter.println("");
		objWriter.println("<SECTIONS>");
		// i is a 1-based counter used only for the section tags, separate from
		// element.getNumber(). Tag numbers follow iteration order even when the stored section
		// numbers do not.
		int i = 0;
		// Each element is cast to CResultSectionData, and any other element type throws
		// ClassCastException. An empty section list prints just the opening and closing SECTIONS
		// tags.
		for (Iterator iter = objResultObject.getSectionsData().iterator(); iter.hasNext();) {
			CResultSectionData element = (CResultSectionData) iter.next();
			i++;
			objWriter.println("		<SECTIONS No:" + i + ">");
			objWriter.println("			Number				= " + element.getNumber());
			objWriter.println("		 	CorrectedCapacity	= " + element.getCorrectedCapacity());
			objWriter.println("		 	SectionTubeRow		= " + element.getSectionTubeRow());
			// Two parallel buffers collect the connection-in and connection-out sizes, one entry
			// per connection. The separator is added only when another connection follows, so
			// there is never a trailing comma. For example, connections (a,b) and (c,d) give "a,
			// c" and "b, d"; no connections give empty values.
			StringBuffer arrConnIn = new StringBuffer();
			StringBuffer arrConnOut = new StringBuffer();
			for (Iterator iterator = element.getConnections().iterator(); iterator.hasNext();) {
				CSectionConnection objSectionConnection = (CSectionConnection) iterator.next();
				arrConnIn.append(objSectionConnection.getConnectionIn());
				arrConnOut.append(objSectionConnection.getConnectionOut());
				if (iterator.hasNext()) {
					arrConnIn.append(", ");
					arrConnOut.append(", ");
				}
			}
			objWriter.println("			ConnectionInSize	= " + arrConnIn.toString());
			objWriter.println("		 	ConnectionOutSize	= " + arrConnOut.toString());
			// Also prints the connection collection's own string form after the two joined lists.
			objWriter.println("		 	arrConnections		= " + element.getConnections());
			objWriter.println("		</SECTIONS No:" + i + ">");
		}
		objWriter.println("</SECTIONS>");

		objWriter.println("</BASE RESULT DATA>");
		
		objWriter.flush();
	}

	/**
	 * Delegates the dry cooler dump to standard output.
	 */
	public static void printDataToScreen(CDryCoolerResultObject objResultObject) {
		printData(objResultObject, System.out);
	}

	public static void printDataToFile(CDryCoolerResultObject objResultObject) {
		try {
			// Truncates the same absolute file that the air cooler and CAirCondResultObject file
			// methods use.
			FileOutputStream objOS = new FileOutputStream("/logs/AirCooler.log");
			printData(objResultObject, objOS);
			objOS.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the WG layout but leaves out the separator, temperature type, product geometry,
	 * CUtil values and fin-spec constants.
	 */
	public static void printData(CDryCoolerResultObject objResultObject, OutputStream objOS) {
		PrintWriter objWriter =  new PrintWriter(objOS);
		

		// The cast requires the base query to be a CDryCoolerQuery; otherwise ClassCastException
		// is thrown before anything is written.
		CDryCoolerQuery objQeury = (CDryCoolerQuery)objResultObject.getBaseQuery();
		objWriter.println("<BASE RESULT DATA>");

		objWriter.println("		Air temp 			= " + objQeury.getAirTemperature());
		objWriter.println("		Liquid temp in 		= " + objQeury.getLiquidTempIn());
		objWriter.println("		Liquid temp out 	= " + objQeury.getLiquidTempOut());
		objWriter.println("");
		objWriter.println("		CapacityFactor 			= " + objResultObject.getCapacityFactor());
		objWriter.println("		CorrectedCapacity 		= " + objResultObject.getCorrectedCapacity());
		objWriter.println("		RealCapacity 			= " + objResultObject.getRealCapacity());
		objWriter.println("		FullPrice				= " + objResultObject.getFullPrice());
		objWriter.println("");
		objWriter.println("	<CLequidRefrConst>");
		objWriter.println("		FreezTemp 		= " + objResultObject.getLequidRefrConst().getFreezTemp());
		objWriter.println("		RHOw			= " + objResultObject.getLequidRefrConst().getRHOw());
		objWriter.println("		CPw				= " + objResultObject.getLequidRefrConst().getCPw());
		objWriter.println("		CONw			= " + objResultObject.getLequidRefrConst().getCONw());
		objWriter.println("		VISw			= " + objResultObject.getLequidRefrConst().getVISw());
		objWriter.println("		PRw				= " + objResultObject.getLequidRefrConst().getPRw());
		objWriter.println("	</CLequidRefrConst>");
		
		objWriter.println("");
		objWriter.println("	<CFinTypeConst>");
		objWriter.println("		RHf1			= " + objResultObject.getFinTypeConst().getRHf1());
		objWriter.println("		RHf2			= " + objResultObject.getFinTypeConst().getRHf2());
		objWriter.println("		RHf3			= " + objResultObject.getFinTypeConst().getRHf3());
		objWriter.println("		CH				= " + objResultObject.getFinTypeConst().getCH());
		objWriter.println("		CL				= " + objResultObject.getFinTypeConst().getCL());
		objWriter.println("	</CFinTypeConst>");

		objWriter.println("");
		objWriter.println("	<CProgConst>");
		objWriter.println("		DP_TOL		= " + objResultObject.getProgConst().getDP_TOL());
		objWriter.println("		QVQT_max	= " + objResultObject.getProgConst().getQVQT_max());
		objWriter.println("		QVQT_min	= " + objResultObject.getProgConst().getQVQT_min());
		objWriter.println("		VEL_wmax	= " + objResultObject.getProgConst().getVEL_wmax());
		objWriter.println("		VEL_wmin	= " + objResultObject.getProgConst().getVEL_wmin());
		objWriter.println("	</CProgConst>");

		objWriter.println("");
		// This section carries the CWGCalcValues tag even in dry cooler dumps. Without the
		// separator line, product geometry and temperature-type line, it can be told apart from a
		// WG dump only by what is missing.
		objWriter.println("	<CWGCalcValues>");
		objWriter.println("		LiquidTempDiff	= " + objResultObject.getCalcValues().getLiquidTempDiff());
		objWriter.println("		LiquidFlow		= " + objResultObject.getCalcValues().getLiquidFlow());
		objWriter.println("		QVQT			= " + objResultObject.getCalcValues().getQVQT());
		objWriter.println("		VELO_circ1		= " + objResultObject.getCalcValues().getVELO_circ1());
		objWriter.println("		NC_min			= " + objResultObject.getCalcValues().getNC_min());
		objWriter.println("		NC_max			= " + objResultObject.getCalcValues().getNC_max());
		objWriter.println("		GFLUX			= " + objResultObject.getCalcValues().getGFLUX());
		objWriter.println("		REa				= " + objResultObject.getCalcValues().getREa());
		objWriter.println("		ALFAU			= " + objResultObject.getCalcValues().getALFAU());
		objWriter.println("		CP				= " + objResultObject.getCalcValues().getCP());
		objWriter.println("		Fau				= " + objResultObject.getCalcValues().getFau());
		objWriter.println("		REND			= " + objResultObject.getCalcValues().getREND());
		objWriter.println("		VEL_nc			= " + objResultObject.getCalcValues().getVEL_nc());
		objWriter.println("		REw				= " + objResultObject.getCalcValues().getREw());
		objWriter.println("		CIRC_L			= " + objResultObject.getCalcValues().getCIRC_L());
		objWriter.println("		DPVDI1984			= " + objResultObject.getCalcValues().getDPVDI1984());
		objWriter.println("		DPVDI1988			= " + objResultObject.getCalcValues().getDPVDI1988());
		objWriter.println("		DPLGM2006			= " + objResultObject.getCalcValues().getDPLGM2006());
		objWriter.println("		NUw				= " + objResultObject.getCalcValues().getNUw());
		objWriter.println("		ALFAI			= " + objResultObject.getCalcValues().getALFAI());
		objWriter.println("		FAC_e			= " + objResultObject.getCalcValues().getFAC_e());
		objWriter.println("		HTCI			= " + objResultObject.getCalcValues().getHTCI());
		objWriter.println("		HTC				= " + objResultObject.getCalcValues().getHTC());
		objWriter.println("		DTLN			= " + objResultObject.getCalcValues().getDTLN());
		objWriter.println("		Ratio			= " + objResultObject.getCalcValues().getRatio());
		objWriter.println("		RHOa			= " + objResultObject.getCalcValues().getRHOa());
		objWriter.println("		Ta1				= " + objResultObject.getCalcValues().getTa1());
		objWriter.println("		Ta2				= " + objResultObject.getCalcValues().getTa2());
		objWriter.println("		DTA				= " + objResultObject.getCalcValues().getDTA());
		objWriter.println("		DT1				= " + objResultObject.getCalcValues().getDT1());
		objWriter.println("		DT2				= " + objResultObject.getCalcValues().getDT2());


		objWriter.println("	</CWGCalcValues>");

		objWriter.println("</BASE RESULT DATA>");
		
		// Flushes the buffered text into objOS and leaves the stream open for the caller, matching
		// the other formatters.
		objWriter.flush();
		
	}
	
}
