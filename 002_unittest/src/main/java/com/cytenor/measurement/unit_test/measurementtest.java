/*
 * A console driver for the measurement library. It builds one measure system that binds six
 * dimension keys to units given by name. It then wraps the same raw value in a temperature, power,
 * distance, size, area and volume object, and prints each through that system and through one
 * explicitly built unit. Last, it walks the global dimension registry and prints each unit's
 * abbreviation. The fields carry state between calls, so SystemCreateTest must run before
 * ConvertTest, which reads m_objMeasureSystem.
 */
package com.cytenor.measurement.unit_test;

import com.cytenor.common.Debug;
import com.cytenor.measurement.CArea;
import com.cytenor.measurement.CCubicMeterUnit;
import com.cytenor.measurement.CDegreesCelciusUnit;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CDimentionRegistry;
import com.cytenor.measurement.CDistance;
import com.cytenor.measurement.CFahrenheitUnit;
import com.cytenor.measurement.CKiloWatsUnit;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.CMeasurementUnit;
import com.cytenor.measurement.CMeterUnit;
import com.cytenor.measurement.CMillimeterUnit;
import com.cytenor.measurement.CPower;
import com.cytenor.measurement.CSize;
import com.cytenor.measurement.CSquareMeterUnit;
import com.cytenor.measurement.CTemperature;
import com.cytenor.measurement.CUnitRegistry;
import com.cytenor.measurement.CVolume;

import java.util.Iterator;

public class measurementtest
{
    /**
     * Class-level debug helper; only IterateUnits uses it, calling assertValid on each item it
     * takes from an iterator.
     */
    private static Debug debug = Debug.getDebug(measurementtest.class);

    /**
     * Null until SystemCreateTest assigns it; ConvertTest passes it to every system-based getValue
     * and getAbbreviation call.
     */
    private CMeasureSystem         m_objMeasureSystem;
    /**
     * Assigned in ConvertTest and held as fields; no other shown method reads them.
     */
    private CTemperature           m_objTemperature;
    private CPower                 m_objPower;
    private CDistance              m_objDistance;
    private CSize                  m_objSize;
    private CArea                  m_objArea;
    private CVolume                m_objVolume;


    /**
     * Replaces any earlier system with a fresh instance, then binds six dimension keys to units by
     * string name. Every "converted" line that ConvertTest prints reflects these bindings; for
     * example, the temperature reading uses whatever unit the system resolves for KelvinUnit.
     */
    public void SystemCreateTest()
    {
        System.out.println( "Creating Measurement System" );

        m_objMeasureSystem = new CMeasureSystem();

        System.out.println( "Setting kelvin temperature measurement unit" );
        m_objMeasureSystem.setUnit( CDimension.TEMPERATURE.getKey(), "KelvinUnit" );

        System.out.println( "Setting tons of refregiration power measurement unit" );
        m_objMeasureSystem.setUnit( CDimension.POWER.getKey(), "TonsOfRefrigeration" );

        System.out.println( "Setting foot distance measurement unit" );
        m_objMeasureSystem.setUnit( CDimension.DISTANCE.getKey(), "FootUnit" );

        System.out.println( "Setting inches size measurement unit" );
        m_objMeasureSystem.setUnit( CDimension.SIZE.getKey(), "InchUnit" );

        System.out.println( "Setting square foot area measurement unit" );
        m_objMeasureSystem.setUnit( CDimension.AREA.getKey(), "SquareFootUnit" );

        System.out.println( "Setting Cubic foot volume measurement unit" );
        m_objMeasureSystem.setUnit( CDimension.VOLUME.getKey(), "CubicFootUnit" );

        System.out.println( "Measurement System Created" );
    }

    /**
     * Reads only the singleton dimension registry, not m_objMeasureSystem, so it does not need
     * SystemCreateTest to have run. Each outer element is cast to CUnitRegistry and each inner
     * element to CMeasurementUnit; an element of any other type stops the loop with a
     * ClassCastException.
     */
    public void IterateUnits()
    {
        Iterator                         objDimensionIterator     = CDimentionRegistry.getInstace().getDimensionsIterator( );
        CUnitRegistry                    objUnitReg;
        CMeasurementUnit                 objMeasurementUnit;
        Iterator                         objDimensionUnitsIterator;
        System.out.println( "###############################" );
        while( objDimensionIterator.hasNext( ) )
        {
            objUnitReg  = ( CUnitRegistry ) objDimensionIterator.next( );
            debug.assertValid(objUnitReg);

            System.out.println( "Dimension - " + objUnitReg.getDimentionID( ) );
            objDimensionUnitsIterator = objUnitReg.getUnitsIterator( );
            while( objDimensionUnitsIterator.hasNext( ) )
            {
                objMeasurementUnit = ( CMeasurementUnit ) objDimensionUnitsIterator.next( );
                debug.assertValid(objMeasurementUnit);
                System.out.println( "\tUnit - " + objMeasurementUnit.getAbbreviation( ) );
            }
        }
        // This closing message repeats the one from SystemCreateTest, although this method only
        // lists units.
        System.out.println( "Measurement System Created" );

    }

    public void ConvertTest()
    {
        System.out.println( "###############################" );

        // Each quantity constructor receives t unchanged, so every block starts from 555; ct is
        // overwritten by each conversion before it is printed.
        double        t   = 555;
        double        ct;



        System.out.println( "Creating temperature" );
        m_objTemperature = new CTemperature( t );

        System.out.println( "Temperature created" );

        // Each quantity is queried twice, first with the measure system and then with a unit
        // instance. Each value is printed next to getAbbreviation called with the same kind of
        // argument.
        ct = m_objTemperature.getValue( m_objMeasureSystem );
        System.out.println( "Temperature converted in kelvins = " + ct + " " + m_objTemperature.getAbbreviation( m_objMeasureSystem ));

        // Two separate CFahrenheitUnit instances are built here, one for the value and one for the
        // label; the later blocks do the same with their own unit classes.
        ct = m_objTemperature.getValue( new CFahrenheitUnit( ) );
        System.out.println( "Temperature converted in Fahrenheits = " + ct + " " + m_objTemperature.getAbbreviation( new CFahrenheitUnit( ) ));

        ct = m_objTemperature.getValue( new CDegreesCelciusUnit( ) );
        System.out.println( "Temperature deconverted in Celcius = " + ct + " " + m_objTemperature.getAbbreviation( new CDegreesCelciusUnit( ) ));



        // Power, distance, size, area and volume repeat the temperature pattern with one explicit
        // unit each, all from the same t = 555.
        m_objPower = new CPower( t );

        System.out.println( "Power created" );

        ct = m_objPower.getValue( m_objMeasureSystem );
        System.out.println( "Power converted in TR = " + ct + " " + m_objPower.getAbbreviation( m_objMeasureSystem ));

        ct = m_objPower.getValue( new CKiloWatsUnit() );
        System.out.println( "Power deconverted in KW = " + ct + " " + m_objPower.getAbbreviation( new CKiloWatsUnit() ));


        m_objDistance = new CDistance( t );

        System.out.println( "Distance created" );

        ct = m_objDistance.getValue( m_objMeasureSystem );
        System.out.println( "Distance converted in foots = " + ct + " " + m_objDistance.getAbbreviation( m_objMeasureSystem ));

        ct = m_objDistance.getValue( new CMeterUnit() );
        System.out.println( "Distance deconverted in meters = " + ct + " " + m_objDistance.getAbbreviation( new CMeterUnit() ));


        m_objSize = new CSize( t );

        System.out.println( "Size created" );

        ct = m_objSize.getValue( m_objMeasureSystem );
        System.out.println( "Size converted in inches = " + ct + " " + m_objSize.getAbbreviation( m_objMeasureSystem ));

        ct = m_objSize.getValue( new CMillimeterUnit() );
        System.out.println( "Size deconverted in millimeters = " + ct + " " + m_objSize.getAbbreviation( new CMillimeterUnit() ));




        m_objArea = new CArea( t );

        System.out.println( "Area created" );

        ct = m_objArea.getValue( m_objMeasureSystem );
        System.out.println( "Area converted in foots = " + ct + " " + m_objArea.getAbbreviation( m_objMeasureSystem ));

        ct = m_objArea.getValue( new CSquareMeterUnit() );
        System.out.println( "Area deconverted in meters = " + ct + " " + m_objArea.getAbbreviation( new CSquareMeterUnit() ));


        m_objVolume = new CVolume( t );

        System.out.println( "Volume created" );

        ct = m_objVolume.getValue( m_objMeasureSystem );
        System.out.println( "Volume converted in foots = " + ct + " " + m_objVolume.getAbbreviation( m_objMeasureSystem ));

        ct = m_objVolume.getValue( new CCubicMeterUnit() );
        System.out.println( "Volume deconverted in meters = " + ct + " " + m_objVolume.getAbbreviation( new CCubicMeterUnit() ));



    }

    /**
     * The call order matters for ConvertTest only, which needs the system that SystemCreateTest
     * builds; IterateUnits runs last but could run at any point.
     */
    public static void main(String[] arrStr)
    {
        measurementtest     TestApp;

        TestApp  = new measurementtest();
        TestApp.SystemCreateTest();
        TestApp.ConvertTest();
        TestApp.IterateUnits();

    }
}
