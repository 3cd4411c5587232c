package com.cytenor.measurement;

/**
 * Defines the measurement dimensions. A dimension is a class of
 * measurements as distance, temperature, power etc. There is a
 * base unit/measument for all dimensions.
 *
 */
public class CDimension
{
    // the temperature dimension
    public static final CDimension TEMPERATURE = new CDimension("Temperature");
    // the temperature difference dimension
    public static final CDimension TEMPDIFF = new CDimension("TempDiff");

    // the power dimension
    public static final CDimension POWER = new CDimension("Power");

    /**
     * Distance dimension; the foot relation system is keyed by a unit of it.
     */
    public static final CDimension DISTANCE = new CDimension("Distance");
    // the size dimension
    public static final CDimension SIZE = new CDimension("Size");
    // the area dimension
    public static final CDimension AREA = new CDimension("Area");
    // the volume dimension
    public static final CDimension VOLUME = new CDimension("Volume");
    // the small volume dimension
    public static final CDimension SMALL_VOLUME = new CDimension("SmallVolume");

    /**
     * Liquid flow dimension, mapped in both the meter and the foot relation systems.
     */
    public static final CDimension LIQUID_FLOW = new CDimension("LiquidFlow");

    public static final CDimension AIR_FLOW = new CDimension("AirFlow");

    public static final CDimension WEIGHT = new CDimension("Weight");

    /**
     * Engine power is a separate dimension from power, so its units are listed apart.
     */
    public static final CDimension ENGINE_POWER = new CDimension("EnginePower");

    public static final CDimension MOTOR_POWER = new CDimension("MotorPower");
    
    /**
     * The key text differs from the constant name, and lookups use the text.
     */
    public static final CDimension FOULING = new CDimension("FoulingResistance");

    public static final CDimension VELOCITY = new CDimension("Velocity");
    
    // the key of this dimention
    private String m_strDimensionKey;

    /**
	 * Constructs a dimension with the given key.
	 *
	 * @param strKey the dimension key
	 */
    protected CDimension(String strKey)
    {
        // Units and the registry are grouped by this key, so two dimensions must not share it.
        m_strDimensionKey = strKey;
    }


    /**
	 * Returns the key of the dimention.
	 *
	 * @return String
	 */
    public String getKey()
    {
        return m_strDimensionKey;
    }
}
