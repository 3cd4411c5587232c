/*
 * Maps a unit ID to a measure system listing the units of other dimensions that go with it, so
 * choosing one unit can pull in matching ones. A static block fills one shared map with seven
 * systems, keyed by the IDs of the meter, foot, engine kilowatt, engine horse, celsius, fahrenheit
 * and kelvin units. getMeasurementSystemByUnit looks up a single unit, falling back to an empty
 * system. applyRelations copies a whole system and merges in the related system for each unit it
 * has chosen. The singleton holds no state of its own; every lookup reads the static map.
 */
package com.cytenor.measurement;

import com.cytenor.common.Debug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CDimensionRelations
{
    /**
     * Logger used to report units that have no relations entry.
     */
    private static Debug debug = Debug.getDebug(CDimensionRelations.class);

    // represents the dependencies between different
    // measure systems
    private static Map m_mapReleations = new HashMap();

    /**
     * Created lazily on the first getInstance call and returned unchanged after that.
     */
    private static CDimensionRelations m_objInstance = null;

    // singleton, use getInstance()
    private CDimensionRelations()
    {
    }


    /**
	 * Returns the units relations instance.
	 *
	 * @return CDimensionRelations
	 */
    public static CDimensionRelations getInstance()
    {
        if(m_objInstance == null)
            m_objInstance = new CDimensionRelations();
        return m_objInstance;
    }

    /**
     * Static initializers run in textual order, so m_mapReleations is already a HashMap when this
     * block fills it at class load, before any instance method can read it.
     */
    static
    {
        // Meter system links seven dimensions to metric units; it is keyed by the literal
        // "MeterUnit". IDs written as plain strings, such as SquareMeterUnit, are not checked
        // against any unit class.
        CMeasureSystem objMeterSystem = new CMeasureSystem();
        objMeterSystem.setSystemName("meter_relations");
        objMeterSystem.setUnit(CDimension.VOLUME.getKey(), CCubicMeterUnit.KEY_CUBIC_METER_UNIT);
        objMeterSystem.setUnit(CDimension.AREA.getKey(), "SquareMeterUnit");
        objMeterSystem.setUnit(CDimension.LIQUID_FLOW.getKey(), CLiquidFlowCubicMeterUnit.KEY_LIQUID_FLOW_CUBIC_METER_UNIT);
        objMeterSystem.setUnit(CDimension.AIR_FLOW.getKey(), CAirFlowCubicMeterUnit.KEY_UNIT);
        objMeterSystem.setUnit(CDimension.SMALL_VOLUME.getKey(), CCubicDeciMeterUnit.KEY_CUBIC_DECI_METER_UNIT);
        objMeterSystem.setUnit(CDimension.FOULING.getKey(), CFoulingMeterKelvinWattUnit.KEY_FOULING_METER_KELVIN_WATT_UNIT);
        objMeterSystem.setUnit(CDimension.VELOCITY.getKey(), "MeterSecondVelocityUnit");
        m_mapReleations.put("MeterUnit", objMeterSystem);

        // Foot system covers the same seven dimensions as the meter system, using imperial units,
        // and is keyed by CFootUnit's ID.
        CMeasureSystem objFootSystem = new CMeasureSystem();
        objFootSystem.setSystemName("foot_relations");
        objFootSystem.setUnit(CDimension.VOLUME.getKey(), CCubicFootUnit.KEY_CUBIC_FOOT_UNIT);
        objFootSystem.setUnit(CDimension.AREA.getKey(), "SquareFootUnit");
        objFootSystem.setUnit(CDimension.LIQUID_FLOW.getKey(), CLiquidFlowGalloneUnit.KEY_UNIT);
        objFootSystem.setUnit(CDimension.AIR_FLOW.getKey(), CAirFlowCubicFootUnit.KEY_UNIT);
        objFootSystem.setUnit(CDimension.SMALL_VOLUME.getKey(), CCubicFootSmallUnit.KEY_CUBIC_FOOT_UNIT);
        objFootSystem.setUnit(CDimension.FOULING.getKey(), CFoulingFootFahrenheitBTUUnit.KEY_FOULING_FOOT_FAHRENHEIT_BTU_UNIT);
        objFootSystem.setUnit(CDimension.VELOCITY.getKey(), "FootSecondVelocityUnit");
        m_mapReleations.put(CFootUnit.KEY_FOOT_UNIT, objFootSystem);

        // The two engine power units each link MOTOR_POWER to a motor unit of the same kind: watt
        // here and horse power below.
        CMeasureSystem objWattSystem = new CMeasureSystem();
        objWattSystem.setSystemName("watt_relations");
        objWattSystem.setUnit(CDimension.MOTOR_POWER.getKey(), "MotorWattUnit");
        m_mapReleations.put(CEngineKiloWatsUnit.KEY_ENGINE_KILOWATS_UNIT, objWattSystem);

        CMeasureSystem objHPSystem = new CMeasureSystem();
        objHPSystem.setSystemName("hp_relations");
        objHPSystem.setUnit(CDimension.MOTOR_POWER.getKey(), "MotorHorseUnit");
        m_mapReleations.put(CEngineHorseUnit.KEY_ENGINE_HORSE_UNIT, objHPSystem);

        // The three temperature units each link TEMPDIFF to the matching temperature difference
        // unit ID.
        CMeasureSystem objCelsiusSystem = new CMeasureSystem();
        objCelsiusSystem.setSystemName("celsius_relations");
        objCelsiusSystem.setUnit(CDimension.TEMPDIFF.getKey(), "TempDiffDegreesUnit");
        m_mapReleations.put(CDegreesCelciusUnit.KEY_DEGREES_UNIT, objCelsiusSystem);


        CMeasureSystem objFahrenheitSystem = new CMeasureSystem();
        objFahrenheitSystem.setSystemName("fahrenheit_relations");
        objFahrenheitSystem.setUnit(CDimension.TEMPDIFF.getKey(), "TempDiffFahrenheitUnit");
        m_mapReleations.put(CFahrenheitUnit.KEY_FAHRENHEIT_UNIT, objFahrenheitSystem);

        CMeasureSystem objKelvinSystem = new CMeasureSystem();
        objKelvinSystem.setSystemName("kelvin_relations");
        objKelvinSystem.setUnit(CDimension.TEMPDIFF.getKey(), "TempDiffKelvinUnit");
        m_mapReleations.put(CKelvinUnit.KEY_KELVIN_UNIT, objKelvinSystem);
    }

    /**
	 * Returns the measurement system a unit is related to, or an
	 * empty system if there is none.
	 *
	 * @param objUnit the unit
	 * @return CMeasureSystem
	 */
    public CMeasureSystem getMeasurementSystemByUnit(CMeasurementUnit objUnit)
    {
        // Lookup goes by unit ID only, so any unit objects with equal IDs share one system; a null
        // objUnit throws NullPointerException here.
        CMeasureSystem objSystem = (CMeasureSystem)m_mapReleations.get(objUnit.getUnitID());
        // On a miss, the failure is logged and a new empty system is returned, so callers never
        // get null. On a hit, the returned object is the map entry itself, so changing it changes
        // later lookups.
        if(objSystem == null)
        {
            debug.failure("There aren't any mapings between this unit and other units.");
            objSystem = new CMeasureSystem();
        }
        return objSystem;
    }

    /**
     * Returns a copy of objSystem with the related system of each chosen unit merged in; objSystem
     * itself is not modified. For example, a system whose distance unit is FootUnit gains the foot
     * relations entries. Only one level is applied: the loop walks objSystem's keys, not
     * objResult's, so units brought in by a merge are not looked up again.
     */
    public CMeasureSystem applyRelations(CMeasureSystem objSystem)
    {
        CMeasureSystem objResult = objSystem.cloneSelf();
        Iterator it = objSystem.getAllDimensionsKeys().iterator();
        while(it.hasNext())
        {
            String strDimKey = (String)it.next();
            String strUnitKey = objSystem.getUnit(strDimKey);
            // Units with no entry in the map, such as most units outside the seven keys, add
            // nothing.
            CMeasureSystem objDependentSystem = (CMeasureSystem)m_mapReleations.get(strUnitKey);
            if(objDependentSystem != null)
            {
                objResult.merge(objDependentSystem);
            }
        }
        return objResult;
    }
}
