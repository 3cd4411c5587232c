/*
 * Engine power unit with ID EngineKiloWatsUnit and factor 1.0; its relations entry links
 * MOTOR_POWER to MotorWattUnit.
 */
package com.cytenor.measurement;

/**
 * Defines the engine kilowats units.
 */
public class CEngineKiloWatsUnit extends CEnginePowerUnit
{
    public static final String KEY_ENGINE_KILOWATS_UNIT = "EngineKiloWatsUnit";

    public CEngineKiloWatsUnit()
    {
        super(KEY_ENGINE_KILOWATS_UNIT);
        configure(1.0, "kW");
    }
}
