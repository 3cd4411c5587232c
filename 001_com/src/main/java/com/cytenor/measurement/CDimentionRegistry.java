/*
 * Builds a table from dimension key to a CUnitRegistry that holds every unit of that dimension.
 * The constructor loads each class named in m_strUnitClasses by reflection, asks the new unit for
 * its dimension, and files it under that dimension's key, creating the per-dimension registry the
 * first time the key appears. Callers reach the table through the synchronized getInstace, so the
 * first caller builds it and later callers share it. Lookups by dimension key return one registry
 * or its units iterator, and a further method iterates over all the registries.
 */
package com.cytenor.measurement;

import com.cytenor.common.Debug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CDimentionRegistry
{
    // define the debugger
    private static Debug debug = Debug.getDebug (CDimentionRegistry.class);

    /**
     * Maps a dimension key string, such as FoulingResistance, to the CUnitRegistry for that
     * dimension; it is filled only during construction.
     */
    private Map m_mapUnitRegistry;

    /**
     * Shared instance, set on the first getInstace call.
     */
    private static CDimentionRegistry m_objDimentionRegistry = null;

    /** 
	 * Retruns the units registry.
	 *	
	 * @return CDimentionRegistry
	 */
    public synchronized static CDimentionRegistry getInstace()
    {
        // The method is synchronized, so concurrent first callers cannot build two registries.
        if(m_objDimentionRegistry == null)
            m_objDimentionRegistry = new CDimentionRegistry();
        return m_objDimentionRegistry;
    }
    

    /**
     * Instance field initializers run before the constructor body, so this array is already filled
     * when init reads it. Each name must resolve to a CMeasurementUnit subclass with an accessible
     * no-argument constructor; a name that fails to load or construct is logged and skipped.
     */
    private String m_strUnitClasses[] = {"com.cytenor.measurement.CDegreesCelciusUnit", 
                                        "com.cytenor.measurement.CKelvinUnit", 
                                        "com.cytenor.measurement.CFahrenheitUnit",
                                        "com.cytenor.measurement.CTempDiffCelciusUnit",
                                        "com.cytenor.measurement.CTempDiffKelvinUnit",
                                        "com.cytenor.measurement.CTempDiffFahrenheitUnit",
                                        "com.cytenor.measurement.CKiloWatsUnit",
                                        "com.cytenor.measurement.CKiloCaloriesUnit",
                                        "com.cytenor.measurement.CBritishTermalUnit",
                                        "com.cytenor.measurement.CTonsOfRefrigeration",
                                        "com.cytenor.measurement.CMeterUnit",
                                        "com.cytenor.measurement.CFootUnit",
                                        "com.cytenor.measurement.CMillimeterUnit",
                                        "com.cytenor.measurement.CInchUnit",
                                        "com.cytenor.measurement.CSquareMeterUnit",
                                        "com.cytenor.measurement.CSquareFootUnit",
                                        "com.cytenor.measurement.CCubicMeterUnit",
                                        "com.cytenor.measurement.CCubicFootUnit",
                                        "com.cytenor.measurement.CCubicDeciMeterUnit",
                                        "com.cytenor.measurement.CCubicFootSmallUnit",
                                        "com.cytenor.measurement.CKilogramUnit",
                                        "com.cytenor.measurement.CPoundUnit",
                                        "com.cytenor.measurement.CEngineKiloWatsUnit",
                                        "com.cytenor.measurement.CEngineHorseUnit",
                                        "com.cytenor.measurement.CMotorWattUnit",
                                        "com.cytenor.measurement.CMotorHorseUnit",
                                        "com.cytenor.measurement.CLiquidFlowCubicMeterUnit",
                                        "com.cytenor.measurement.CLiquidFlowGalloneUnit",
                                        "com.cytenor.measurement.CAirFlowCubicMeterUnit",
                                        "com.cytenor.measurement.CAirFlowCubicFootUnit",
                                        "com.cytenor.measurement.CFoulingMeterKelvinWattUnit",
                                        "com.cytenor.measurement.CFoulingFootFahrenheitBTUUnit",
                                        "com.cytenor.measurement.CVelocityMeterSecondUnit",
                                        "com.cytenor.measurement.CVelocityFootSecondUnit",
							};

    /** 
	 * Constructs the registry and registers all known units.
	 */
    protected CDimentionRegistry()
    {
        // The map must exist before init, because init writes every unit into it.
        m_mapUnitRegistry = new HashMap();
        init();
    }

    /** 
	 * Initialize the units registry.
	 */
    private void init()
    {
        // Processes the class names in array order, one unit instance per name.
        for(int i = 0; i < m_strUnitClasses.length; i++)
        {
            try
            {
                // instantiate the unit
                Class objUnitClass = Class.forName(m_strUnitClasses[i]);
                // newInstance calls the no-argument constructor, which sets the unit's ID and
                // dimension. A class that is not a unit fails the cast with ClassCastException,
                // which the catch below handles.
                CMeasurementUnit objUnit = (CMeasurementUnit)objUnitClass.newInstance();
                // get the dimension 
                CDimension objDimension = objUnit.getDimension();
                // get the units set registered for this dimension
                CUnitRegistry objUnitRegistry = (CUnitRegistry)m_mapUnitRegistry.get(objDimension.getKey());
                // The first unit seen for a dimension creates that dimension's registry. For
                // example, CFoulingMeterKelvinWattUnit creates the FoulingResistance registry, and
                // CFoulingFootFahrenheitBTUUnit is then added to the same one.
                if(objUnitRegistry == null)
                {
                    objUnitRegistry = new CUnitRegistry(objDimension.getKey());
                    m_mapUnitRegistry.put(objDimension.getKey(), objUnitRegistry);
                }
                // add this unit to the registry
                objUnitRegistry.addMeasurementUnit(objUnit.getUnitID(), objUnit);
            }
            catch(Exception ex)
            {
                // Catching Exception keeps one bad entry from stopping the loop, so the remaining
                // classes are still registered.
                debug.failure("Cannot instantiate unit", ex);
            }
        }
    }

    /** 
	 * Returns the units registry for the specified dimension.
	 *	
	 * @param String the unit dimension key
	 * @return CUnitRegistry
	 */
    public CUnitRegistry getUnitRegistry(String strKey)
    {
        // Returns null for a dimension key with no registered units.
        return (CUnitRegistry)m_mapUnitRegistry.get(strKey);
    }

    /**
	 * Returns an iterator over the units of the specified dimension.
	 *
	 * @param String dimension key
	 * @return Iterator
	 */

	public Iterator getDimensionUnitsIterator(String strDimensionID)
	{
		// An unknown dimension ID gives null here; assertValid is asked to check it before the
		// dereference on the next line.
		CUnitRegistry objUnitRegistry = (CUnitRegistry)m_mapUnitRegistry.get(strDimensionID);
		debug.assertValid(objUnitRegistry);
		return objUnitRegistry.getUnitsIterator();
	}
    
	/**
	 * Returns the dimensions.
	 *
	 * @return Iterator
	 */
	public Iterator getDimensionsIterator()
	{
		// Iterates the per-dimension registry objects, not their keys, in the HashMap's
		// unspecified order.
		return m_mapUnitRegistry.values().iterator();
	}

}
