/*
 * Engine power unit with ID EngineHorsUnit and factor 1.341022; its relations entry links
 * MOTOR_POWER to MotorHorseUnit.
 */
package com.cytenor.measurement;

/**
 * Defines the engine horse units.
 */
public class CEngineHorseUnit extends CEnginePowerUnit
{
    public static final String KEY_ENGINE_HORSE_UNIT = "EngineHorsUnit";

    public CEngineHorseUnit()
    {
        super(KEY_ENGINE_HORSE_UNIT);
        configure(1.341022, "hp");
    }
}
