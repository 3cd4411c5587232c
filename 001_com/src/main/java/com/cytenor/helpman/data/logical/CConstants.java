/*
 * Shared constants for the logical data layer: boxed voltage, load and floor-isolation codes,
 * thickness and noise labels, numeric product and application codes, and option type names. It
 * also builds one-element product sets and a table of translation keys for air-flow directions,
 * all filled by static initializers when the class loads. createIntWrapper reads that table to
 * pair an air-direction number with its key for a CIntWraper.
 */
package com.cytenor.helpman.data.logical;

import com.cytenor.helpman.application.common.CIntWraper;
import com.cytenor.helpman.application.modules.CTranslationModule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CConstants {
	/**
	 * Each of these boxed constants is a distinct new Integer instance, so compare them with
	 * equals; == against another boxed 230 built elsewhere is false.
	 */
	public final static Integer DEFAULT_VOLTAGE = new Integer(-1);
	public final static Integer VOLTAGE_230V = new Integer(230);
	public final static Integer VOLTAGE_400V = new Integer(400);

	public final static Integer LIGHT = new Integer(1);
	public final static Integer NORMAL = new Integer(2);
	public final static Integer HEAVY = new Integer(3);

	public final static Integer FLOOR_ISOLATION_NO = new Integer(0);
	public final static Integer FLOOR_ISOLATION_YES = new Integer(1);

	public final static String NO_THICKNESS = "No thickness";
	public final static String LIGHT_THICKNESS = "Light thickness";
	public final static String CUSTOM_THICKNESS = "Custom thickness";

	public final static String DT1 = "DT1";
	public final static String DTM = "DTM";

	public final static String SOUND_PRESURE = "Presure";
	public final static String SOUND_POWER = "Power";

	/**
	 * These codes are not consecutive (0, 1, 4, 5, 8, 16). CDryCoolerQuery passes
	 * DRY_COOLER_PRODUCT to its base constructor, and CDryCoolerResultCloner uses it as the ID of
	 * a product category.
	 */
	public final static int AIR_COOLER_PRODUCT = 0;
	public final static int AIR_CONDENSER_PRODUCT = 1;
	public final static int WATER_GLICOL_COOLER_PRODUCT = 4;
	public final static int DRY_COOLER_PRODUCT = 5;
	public final static int WATER_COOLED_CONDENSER_PRODUCT = 8;
	public final static int VCE_PRODUCT = 16;

	/**
	 * CDryCoolerQuery uses these values for its application field and defaults to CONDENSER.
	 */
	public final static int COOLER = 0;
	public final static int CONDENSER = 1;

	public final static double HEIGHT_LEVEL_CONST = 0.000068;

	public final static double TEMPERATURE_CONST_A = 1.09;
	public final static double TEMPERATURE_CONST_B = 0.0036;

	public final static String ANY_SYSTEM = "any_system";

    public final static String OPTION_TYPE_ELECTRICAL = "Electrical";
    public final static String OPTION_TYPE_UNIT = "Unit";
    public final static String OPTION_TYPE_CONNECTION = "Connection";
    public final static String OPTION_TYPE_FAN = "Fan";
    public final static String OPTION_TYPE_CONNDIAMLEN = "ConnDiamLen";
    public final static String OPTION_TYPE_SHELL = "Shell";
    public final static String OPTION_TYPE_SUPPORTS = "Supports";
    public final static String OPTION_TYPE_VOLUME = "Volume";

	/**
	 * Raw sets, each filled below with a single boxed product code. contains(new Integer(code))
	 * works because Integer equality compares values.
	 */
	public final static Set AIR_COOLERS = new HashSet();
	public final static Set AIR_CONDENSERS = new HashSet();
	public final static Set WG_COOLERS = new HashSet();
	public final static Set DRY_COOLERS = new HashSet();

	static {
		AIR_COOLERS.add(new Integer(AIR_COOLER_PRODUCT));
		AIR_CONDENSERS.add(new Integer(AIR_CONDENSER_PRODUCT));
		WG_COOLERS.add(new Integer(WATER_GLICOL_COOLER_PRODUCT));
		DRY_COOLERS.add(new Integer(DRY_COOLER_PRODUCT));
	}

	/**
	 * The map is public and not final, so other code can replace or add entries. Keys are boxed
	 * ints 0 to 4.
	 */
	public static Map s_mapAirFlowKeys = new HashMap();
	static {
		s_mapAirFlowKeys.put(new Integer(0), "helpman-project|modules|main|air_flow|horizontal");
		s_mapAirFlowKeys.put(new Integer(1), "helpman-project|modules|main|air_flow|vertical");
		s_mapAirFlowKeys.put(new Integer(2), "helpman-project|modules|main|air_flow|blow");
		s_mapAirFlowKeys.put(new Integer(3), "helpman-project|modules|main|air_flow|draw");
		s_mapAirFlowKeys.put(new Integer(4), "helpman-project|modules|main|air_flow|doubleblow");
	}

	/**
	 * Looks up the key for the direction and wraps both. For example, 3 gives the
	 * "...|air_flow|draw" key. A direction outside 0 to 4 finds no entry, so strKey is null when
	 * it is passed to the CIntWraper constructor.
	 */
	public static CIntWraper createIntWrapper(CTranslationModule objTranslModule, int nAirDirection) {
		String strKey = (String) s_mapAirFlowKeys.get(new Integer(nAirDirection));
		return new CIntWraper(nAirDirection, strKey, objTranslModule);
	}
}
