/*
 * Fills a fan object from stored data, either from one row of a JDBC ResultSet or from a map of
 * string values. load reads the general columns and resolves the air velocity through the
 * air-velocity manager. It then resolves up to five fan parts by article through the
 * CFanPartManager singleton and passes the same row to loadHPData, which reads the blade, motor,
 * price and curve-coefficient columns and the air direction. The column-name constants double as
 * keys for the Map overload, which overwrites only fields whose values are present and non-empty.
 * Failures in the general columns raise EDBFailure, while failures inside loadHPData are only
 * logged.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CAirDirection;
import com.cytenor.helpman.data.persist.CAirVelocity;
import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.CFanPart;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * Adds loading logic to CFan; every field written here is inherited state, so each load method
 * changes this object in place rather than building a new one.
 */
public class CFanImpl extends CFan implements IPersistentObjectImpl {

        private static Debug debug = 
                Debug.getDebug(CFanImpl.class);

        /**
         * Column labels read from the ResultSet; FANCODE and the fields from Blade_airdirection
         * onward are also the keys looked up in the Map overload of loadHPData, so renaming one
         * changes both the SQL column and the expected map key.
         */
        protected static final String
            FANCODE = "fancode",
            SPEED = "speed",
            NOMINALPOWER = "nominalpower",
            ABSORBEDPOWER = "absorbedpower",
            VOLTAGE = "voltage",
            DIAMETER = "diameter",
            INSULATIONCLASS = "insulationclass",
            THERMALRELAY = "thermalrelay",
            INPUTCONNSIZE = "inputconnsize",
            EXTRAPRICE = "extraprice",
            AIRVELOCITY = "airvelocity",
            PITCH = "pitch",
            ARTMOTOR = "artmotor",
            ARTBLADE = "artblade",
            ARTGUARD = "artguard",
            ARTDAMPER = "artdamper",
            ARTMOUNT = "artmount",
            Blade_airdirection = "blade_airdirection",
            Blade_type = "blade_type",
            Blade_material = "blade_material",
            Blade_make = "blade_make",
            Blade_price = "blade_price",
            Blade_duse = "blade_duse",
            Motor_type = "motor_type",
            Motor_make = "motor_make",
            Motor_Insulation = "motor_insulation",
            Motor_price = "motor_price",
            Guard_price = "guard_price",
            Guard_mount_price = "guard_mount_price",
            Temp_max = "temp_max",
            Temp_min = "temp_min",
            Price_total = "price_total" ,
            Remark = "remark" ,
            Calc_flow_a0 = "calc_flow_a0",
            Calc_flow_a1 = "calc_flow_a1",
            Calc_flow_a2 = "calc_flow_a2",
            Calc_flow_a3 = "calc_flow_a3",
            dp_air_max_a = "dp_air_max_a",
            Calc_flow_b0 = "calc_flow_b0",
            Calc_flow_b1 = "calc_flow_b1",
            Calc_flow_b2 = "calc_flow_b2",
            Calc_flow_b3 = "calc_flow_b3",
            dp_air_max_b = "dp_air_max_b",
            Calc_power_a0 = "calc_power_a0",
            Calc_power_a1 = "calc_power_a1",
            Calc_power_a2 = "calc_power_a2",
            Calc_power_a3 = "calc_power_a3",
            Calc_current_a0 = "calc_current_a0",
            Calc_current_a1 = "calc_current_a1",
            Calc_current_a2 = "calc_current_a2",
            Calc_current_a3 = "calc_current_a3",
            Calc_sound_a0 = "calc_sound_a0",
            Calc_sound_a1 = "calc_sound_a1",
            Calc_sound_a2 = "calc_sound_a2",
            Calc_sound_a3 = "calc_sound_a3",
            Calc_RPM_a0 = "calc_rpm_a0",
            Calc_RPM_a1 = "calc_rpm_a1",
            Calc_RPM_a2 = "calc_rpm_a2",
            Calc_RPM_a3 = "calc_rpm_a3",
            Flow_max = "flow_max",
            DP_air_max = "dp_air_max",
            UserType = "usertype";
            
        
        /**
         * Reads one row into this fan. The general fields come first, so the air velocity id is
         * known before it is looked up. Per JDBC, SQL NULL arrives as 0 in an int or double column
         * and as null in a string column. An SQLException or a missing air velocity object is
         * logged and rethrown as EDBFailure. loadHPData catches its own errors, so a row whose HP
         * columns fail still loads without an exception.
         */
        public void load(ResultSet objResultSet) 
                throws EFailure, EDBFailure {
                try {
                        m_strFanCode = objResultSet.getString(FANCODE);
                        m_nNominalPower = objResultSet.
                                            getInt(NOMINALPOWER);
                        m_strSpeed = objResultSet.getString(SPEED);
                        m_nAbsorbedPower = objResultSet.
                                            getInt(ABSORBEDPOWER);
                        m_strVoltage = objResultSet.getString(VOLTAGE);
                        m_nDiameter =  objResultSet.
                                            getInt(DIAMETER);
                        m_strInsulationClass = objResultSet.
                            getString(INSULATIONCLASS);
                        m_nThermalRelay = objResultSet.
                                            getDouble(THERMALRELAY);
                        m_strInputConnSize = objResultSet.
                            getString(INPUTCONNSIZE);
                        m_nExtraPrice = objResultSet.
                                            getDouble(EXTRAPRICE);
                        m_nAirVelocity = objResultSet.getInt(AIRVELOCITY);
                        
                        // The air velocity is found by the id just read, and an id of 0 from a
                        // NULL column is looked up like any other. If the manager has no such
                        // object, ENotSuchDataObject ends the load with EDBFailure before pitch,
                        // parts or HP data are read.
                        IPersistentObjectManager objAirVelocityMgr =
                            CManagersFactory.getInstance().
                                getAirVelocityManager();
                        m_objVelocity = (CAirVelocity)
                            objAirVelocityMgr.
                                getObjectByID(new Integer(m_nAirVelocity));
                                    
                        setPitch(objResultSet.getDouble(PITCH));
                        // --- load fan parts ----
                        setFanMotor(loadFanPart(objResultSet.getString(ARTMOTOR)));
                        // Each part column holds an article code. An empty or NULL code, or one
                        // the part manager does not know, leaves that part null instead of failing
                        // the load.
                        setFanBlade(loadFanPart(objResultSet.getString(ARTBLADE)));
                        setFanGuard(loadFanPart(objResultSet.getString(ARTGUARD)));
                        setFanDamper(loadFanPart(objResultSet.getString(ARTDAMPER)));
                        setFanMount(loadFanPart(objResultSet.getString(ARTMOUNT)));
			// --- load hp data ----
			loadHPData(objResultSet);
                } catch (SQLException e)  {
                        // Fields assigned before the failing column keep their new values, so the
                        // object is left partly loaded when the exception propagates.
                        debug.failure("Data base error. " +
                                "Cannot load a CFan data from " +
                                "result set.", e);
                        throw new EDBFailure("Data base error. " +
                                "Cannot load a CFan data from " +
                                "result set.", e);
                } catch (ENotSuchDataObject e) {
                        debug.failure("Data base error. " +
                                "Cannot load AirVelocity " +
                                "data from manager.", e);
                        throw new EDBFailure("Data base error. " +
                                "Cannot load AirVelocity " +
                                "data from manager.", e);
                }

        } // load
        
        /**
         * Resolves a part by article code through the CFanPartManager singleton. Null or empty
         * input returns null without touching the manager, and an unknown article is logged and
         * also yields null, so callers must accept null parts. EFailure or EDBFailure from
         * obtaining the manager itself is not caught and propagates to load.
         */
        public CFanPart loadFanPart(String strArticle) 
                throws EDBFailure, EFailure {
                if ((strArticle == null) || strArticle.equals("")) {
                        return null;
                }
                try {
                    CFanPartManager objPartManager = 
                        CFanPartManager.getInstance();
                    CFanPart objPart = (CFanPart)
                        objPartManager.getObjectByID(strArticle);
                    return objPart;
                } 
                catch (ENotSuchDataObject e) {
                    debug.failure("MISSING FAN PART: " + strArticle);
                    return null;
                }
        } // loadFanPart
	
	// --- load hp data
	protected void loadHPData(ResultSet mapData)  {
       		// Reads the HP columns in order and resolves the air direction last. Every failure is
       		// logged and swallowed. A failure partway through leaves the earlier fields updated
       		// and the later ones, including m_objAirDirection, at their previous values, and the
       		// caller gets no signal.
       		try {
			m_nBlade_airdirection = mapData.getInt(Blade_airdirection);
			m_strBlade_type = mapData.getString(Blade_type);
			m_strBlade_material = mapData.getString(Blade_material);
			m_strBlade_make = mapData.getString(Blade_make);
			m_nBlade_price = mapData.getDouble(Blade_price);
			m_nBlade_duse = mapData.getInt(Blade_duse);
			m_strMotor_type = mapData.getString(Motor_type);
			m_strMotor_make = mapData.getString(Motor_make);
			m_strMotor_Insulation = mapData.getString(Motor_Insulation);
			m_nMotor_price = mapData.getDouble(Motor_price);
			m_nGuard_price = mapData.getDouble(Guard_price);
			m_nGuard_mount_price = mapData.getDouble(Guard_mount_price);
			m_nTemp_max = mapData.getDouble(Temp_max);
			m_nTemp_min = mapData.getDouble(Temp_min);
			m_nPrice_total = mapData.getDouble(Price_total);
			m_strRemark = mapData.getString(Remark);
			m_nCalc_flow_a0 = mapData.getDouble(Calc_flow_a0);
			m_nCalc_flow_a1 = mapData.getDouble(Calc_flow_a1);
			m_nCalc_flow_a2 = mapData.getDouble(Calc_flow_a2);
			m_nCalc_flow_a3 = mapData.getDouble(Calc_flow_a3);
			m_nDp_air_max_a = mapData.getDouble(dp_air_max_a);
			m_nCalc_flow_b0 = mapData.getDouble(Calc_flow_b0);		
			m_nCalc_flow_b1 = mapData.getDouble(Calc_flow_b1);		
			m_nCalc_flow_b2 = mapData.getDouble(Calc_flow_b2);		
			m_nCalc_flow_b3 = mapData.getDouble(Calc_flow_b3);		
			m_nDp_air_max_b = mapData.getDouble(dp_air_max_b);		
			m_nCalc_power_a0 = mapData.getDouble(Calc_power_a0);		
			m_nCalc_power_a1 = mapData.getDouble(Calc_power_a1);		
			m_nCalc_power_a2 = mapData.getDouble(Calc_power_a2);		
			m_nCalc_power_a3 = mapData.getDouble(Calc_power_a3);		
			m_nCalc_current_a0 = mapData.getDouble(Calc_current_a0);		
			m_nCalc_current_a1 = mapData.getDouble(Calc_current_a1);		
			m_nCalc_current_a2 = mapData.getDouble(Calc_current_a2);		
			m_nCalc_current_a3 = mapData.getDouble(Calc_current_a3);		
			m_nCalc_sound_a0 = mapData.getDouble(Calc_sound_a0);		
			m_nCalc_sound_a1 = mapData.getDouble(Calc_sound_a1);		
			m_nCalc_sound_a2 = mapData.getDouble(Calc_sound_a2);		
			m_nCalc_sound_a3 = mapData.getDouble(Calc_sound_a3);		
			m_nCalc_RPM_a0 = mapData.getDouble(Calc_RPM_a0);		
			m_nCalc_RPM_a1 = mapData.getDouble(Calc_RPM_a1);		
			m_nCalc_RPM_a2 = mapData.getDouble(Calc_RPM_a2);		
			m_nCalc_RPM_a3 = mapData.getDouble(Calc_RPM_a3);		
			m_nFlow_max = mapData.getDouble(Flow_max);		
			m_nDP_air_max = mapData.getDouble(DP_air_max);		
			m_strUserType = mapData.getString(UserType);	
			
			// --- m_objAirDirection
			CAirDirectionManager objAirDirectionManager =
                			CAirDirectionManager.getInstance();
			
			// Runs only after every column above was read. The blade air direction id selects the
			// CAirDirection, and a NULL column gives id 0.
			m_objAirDirection = (CAirDirection)
                    		objAirDirectionManager.getObjectByID(
                        	new Integer(m_nBlade_airdirection));
		} catch (SQLException e) {
			debug.failure("Cannot load the HP fan data from the database." , e );
		} catch (EDBFailure e) {
			// This catch and the two below it cover failures from getting the air direction
			// manager and from its lookup; all three log the same message.
			debug.failure("Cannot load the HP fan data (AirDirection) from the database.",e);
		} catch (EFailure e) {
			debug.failure("Cannot load the HP fan data (AirDirection) from the database.",e);
		} catch (ENotSuchDataObject e) {
			debug.failure("Cannot load the HP fan data (AirDirection) from the database.",e);
		}
	} // loadHPData

	// --- Добавленные реквизиты на вентилятора
	public void loadHPData(Map mapData) {
		// Applies a map of strings, keyed by the column-name constants, onto this fan. The fan
		// code is always assigned, and becomes null if the key is absent. Every other field is
		// written only when its value is non-null and non-empty; otherwise the old value stays. A
		// non-String entry throws ClassCastException, and unparsable numeric text throws
		// NumberFormatException, leaving earlier fields set. No air direction object is looked up
		// here. Example: {fancode=F1, blade_price=12.5, temp_max=""} sets code F1 and price 12.5
		// and keeps temp max.
		m_strFanCode = (String)mapData.get(FANCODE);
		if(	(
			((String)mapData.get(Blade_airdirection) != null) &&
			!"".equals((String)mapData.get(Blade_airdirection))
		)) {
			String strValue = (String)mapData.get(Blade_airdirection);
			// Integer fields are parsed as a double and then truncated toward zero, so "3" and
			// "3.0" both give 3 and "-2.7" gives -2.
			m_nBlade_airdirection = new Double(strValue).intValue();
		}
		if(	(
			((String)mapData.get(Blade_type) != null) &&
			!"".equals((String)mapData.get(Blade_type))
		)) {
			m_strBlade_type = (String)mapData.get(Blade_type);
		}
		if(	(
			((String)mapData.get(Blade_material) != null) &&
			!"".equals((String)mapData.get(Blade_material))
		)) {
			m_strBlade_material = (String)mapData.get(Blade_material);
		}
		if(	(
			((String)mapData.get(Blade_make) != null) &&
			!"".equals((String)mapData.get(Blade_make))
		)) {
			m_strBlade_make = (String)mapData.get(Blade_make);
		}
		if(	(
			((String)mapData.get(Blade_price) != null) &&
			!"".equals((String)mapData.get(Blade_price))
		)) {
			// Double.valueOf accepts the usual Java floating-point forms such as "12.5" or "1e3"
			// and ignores surrounding whitespace. A comma decimal separator such as "12,5" throws
			// NumberFormatException.
			m_nBlade_price = Double.valueOf((String)mapData.get(Blade_price));
		}
		if(	(
			((String)mapData.get(Blade_duse) != null) &&
			!"".equals((String)mapData.get(Blade_duse))
		)) {
			// Uses the same double-then-truncate parsing as the air direction id, so "4.9" gives
			// 4.
			m_nBlade_duse = new Double((String)mapData.get(Blade_duse)).intValue();
		}
		if(	(
			((String)mapData.get(Motor_type) != null) &&
			!"".equals((String)mapData.get(Motor_type))
		)) {
			m_strMotor_type = (String)mapData.get(Motor_type);
		}
		if(	(
			((String)mapData.get(Motor_make) != null) &&
			!"".equals((String)mapData.get(Motor_make))
		)) {
			m_strMotor_make = (String)mapData.get(Motor_make);
		}
		if(	(
			((String)mapData.get(Motor_Insulation) != null) &&
			!"".equals((String)mapData.get(Motor_Insulation))
		)) {
			m_strMotor_Insulation = (String)mapData.get(Motor_Insulation);
		}

		// The price fields follow the same rule: an empty string keeps the current price rather
		// than setting it to zero.
		if(	(
			((String)mapData.get(Motor_price) != null) &&
			!"".equals((String)mapData.get(Motor_price))
		)) m_nMotor_price = Double.valueOf((String)mapData.get(Motor_price));

		if(	(
			((String)mapData.get(Guard_price) != null) &&
			!"".equals((String)mapData.get(Guard_price))
		)) m_nGuard_price = Double.valueOf((String)mapData.get(Guard_price));

		if(	(
			((String)mapData.get(Guard_mount_price) != null) &&
			!"".equals((String)mapData.get(Guard_mount_price))
		)) m_nGuard_mount_price = Double.valueOf((String)mapData.get(Guard_mount_price));

		if(	(
			((String)mapData.get(Temp_max) != null) &&
			!"".equals((String)mapData.get(Temp_max))
		)) m_nTemp_max = Double.valueOf((String)mapData.get(Temp_max));

		if(	(
			((String)mapData.get(Temp_min) != null) &&
			!"".equals((String)mapData.get(Temp_min))
		)) m_nTemp_min = Double.valueOf((String)mapData.get(Temp_min));

		if(	(
			((String)mapData.get(Price_total) != null) &&
			!"".equals((String)mapData.get(Price_total))
		)) m_nPrice_total = Double.valueOf((String)mapData.get(Price_total));
	
		if(	(
			((String)mapData.get(Remark) != null) &&
			!"".equals((String)mapData.get(Remark))
		)) {
			m_strRemark = (String)mapData.get(Remark);
		}
		// The a and b flow coefficient groups each end with their own maximum pressure value,
		// dp_air_max_a and dp_air_max_b. These are read separately from the overall dp_air_max
		// further down.
		if(	(
			((String)mapData.get(Calc_flow_a0) != null) &&
			!"".equals((String)mapData.get(Calc_flow_a0))
		)) m_nCalc_flow_a0 = Double.valueOf((String)mapData.get(Calc_flow_a0));

		if(	(
			((String)mapData.get(Calc_flow_a1) != null) &&
			!"".equals((String)mapData.get(Calc_flow_a1))
		)) m_nCalc_flow_a1 = Double.valueOf((String)mapData.get(Calc_flow_a1));

		if(	(
			((String)mapData.get(Calc_flow_a2) != null) &&
			!"".equals((String)mapData.get(Calc_flow_a2))
		)) m_nCalc_flow_a2 = Double.valueOf((String)mapData.get(Calc_flow_a2));

		if(	(
			((String)mapData.get(Calc_flow_a3) != null) &&
			!"".equals((String)mapData.get(Calc_flow_a3))
		)) m_nCalc_flow_a3 = Double.valueOf((String)mapData.get(Calc_flow_a3));
	
		if(	(
			((String)mapData.get(dp_air_max_a) != null) &&
			!"".equals((String)mapData.get(dp_air_max_a))
		)) m_nDp_air_max_a = Double.valueOf((String)mapData.get(dp_air_max_a));
	
		// Coefficients are set one at a time, so a map holding only calc_flow_b1, for instance,
		// updates just that coefficient and keeps the other three of its group.
		if(	(
			((String)mapData.get(Calc_flow_b0) != null) &&
			!"".equals((String)mapData.get(Calc_flow_b0))
		)) {
			// parseDouble here and valueOf elsewhere give the same number for the same text; they
			// differ only in returning a primitive or a boxed value.
			String strValue = (String)mapData.get(Calc_flow_b0);
			m_nCalc_flow_b0 = Double.parseDouble(strValue);
		}
	
		if(	(
			((String)mapData.get(Calc_flow_b1) != null) &&
			!"".equals((String)mapData.get(Calc_flow_b1))
		)) m_nCalc_flow_b1 = Double.valueOf((String)mapData.get(Calc_flow_b1));
	
		if(	(
			((String)mapData.get(Calc_flow_b2) != null) &&
			!"".equals((String)mapData.get(Calc_flow_b2))
		)) m_nCalc_flow_b2 = Double.valueOf((String)mapData.get(Calc_flow_b2));
	
		if(	(
			((String)mapData.get(Calc_flow_b3) != null) &&
			!"".equals((String)mapData.get(Calc_flow_b3))
		)) m_nCalc_flow_b3 = Double.valueOf((String)mapData.get(Calc_flow_b3));
	
		if(	(
			((String)mapData.get(dp_air_max_b) != null) &&
			!"".equals((String)mapData.get(dp_air_max_b))
		)) {
			String strValue = (String)mapData.get(dp_air_max_b);
			m_nDp_air_max_b = Double.parseDouble(strValue);
		}
	
		if(	(
			((String)mapData.get(Calc_power_a0) != null) &&
			!"".equals((String)mapData.get(Calc_power_a0))
		)) {
			String strValue = (String)mapData.get(Calc_power_a0);
			m_nCalc_power_a0 = Double.parseDouble(strValue);
		}
	
		if(	(
			((String)mapData.get(Calc_power_a1) != null) &&
			!"".equals((String)mapData.get(Calc_power_a1))
		)) m_nCalc_power_a1 = Double.valueOf((String)mapData.get(Calc_power_a1));
	
		if(	(
			((String)mapData.get(Calc_power_a2) != null) &&
			!"".equals((String)mapData.get(Calc_power_a2))
		)) m_nCalc_power_a2 = Double.valueOf((String)mapData.get(Calc_power_a2));
	
		if(	(
			((String)mapData.get(Calc_power_a3) != null) &&
			!"".equals((String)mapData.get(Calc_power_a3))
		)) m_nCalc_power_a3 = Double.valueOf((String)mapData.get(Calc_power_a3));
	
		if(	(
			((String)mapData.get(Calc_current_a0) != null) &&
			!"".equals((String)mapData.get(Calc_current_a0))
		)) m_nCalc_current_a0 = Double.valueOf((String)mapData.get(Calc_current_a0));
	
		if(	(
			((String)mapData.get(Calc_current_a1) != null) &&
			!"".equals((String)mapData.get(Calc_current_a1))
		)) m_nCalc_current_a1 = Double.valueOf((String)mapData.get(Calc_current_a1));
	
		if(	(
			((String)mapData.get(Calc_current_a2) != null) &&
			!"".equals((String)mapData.get(Calc_current_a2))
		)) m_nCalc_current_a2 = Double.valueOf((String)mapData.get(Calc_current_a2));
	
		if(	(
			((String)mapData.get(Calc_current_a3) != null) &&
			!"".equals((String)mapData.get(Calc_current_a3))
		)) m_nCalc_current_a3 = Double.valueOf((String)mapData.get(Calc_current_a3));

		if(	(
			((String)mapData.get(Calc_sound_a0) != null) &&
			!"".equals((String)mapData.get(Calc_sound_a0))
		)) m_nCalc_sound_a0 = Double.valueOf((String)mapData.get(Calc_sound_a0));
	
		if(	(
			((String)mapData.get(Calc_sound_a1) != null) &&
			!"".equals((String)mapData.get(Calc_sound_a1))
		)) m_nCalc_sound_a1 = Double.valueOf((String)mapData.get(Calc_sound_a1));
	
		if(	(
			((String)mapData.get(Calc_sound_a2) != null) &&
			!"".equals((String)mapData.get(Calc_sound_a2))
		)) m_nCalc_sound_a2 = Double.valueOf((String)mapData.get(Calc_sound_a2));
	
		if(	(
			((String)mapData.get(Calc_sound_a3) != null) &&
			!"".equals((String)mapData.get(Calc_sound_a3))
		)) m_nCalc_sound_a3 = Double.valueOf((String)mapData.get(Calc_sound_a3));
	
		if(	(
			((String)mapData.get(Calc_RPM_a0) != null) &&
			!"".equals((String)mapData.get(Calc_RPM_a0))
		)) m_nCalc_RPM_a0 = Double.valueOf((String)mapData.get(Calc_RPM_a0));
	
		if(	(
			((String)mapData.get(Calc_RPM_a1) != null) &&
			!"".equals((String)mapData.get(Calc_RPM_a1))
		)) m_nCalc_RPM_a1 = Double.valueOf((String)mapData.get(Calc_RPM_a1));
	
		if(	(
			((String)mapData.get(Calc_RPM_a2) != null) &&
			!"".equals((String)mapData.get(Calc_RPM_a2))
		)) m_nCalc_RPM_a2 = Double.valueOf((String)mapData.get(Calc_RPM_a2));
	
		if(	(
			((String)mapData.get(Calc_RPM_a3) != null) &&
			!"".equals((String)mapData.get(Calc_RPM_a3))
		)) m_nCalc_RPM_a3 = Double.valueOf((String)mapData.get(Calc_RPM_a3));

		if(	(
			((String)mapData.get(Flow_max) != null) &&
			!"".equals((String)mapData.get(Flow_max))
		)) m_nFlow_max = Double.valueOf((String)mapData.get(Flow_max));

		if(	(
			((String)mapData.get(DP_air_max) != null) &&
			!"".equals((String)mapData.get(DP_air_max))
		)) m_nDP_air_max = Double.valueOf((String)mapData.get(DP_air_max));

		// The user type is the last field, so a parse failure in any numeric field above stops the
		// method before it is reached.
		if(	(
			((String)mapData.get(UserType) != null) &&
			!"".equals((String)mapData.get(UserType))
		)) m_strUserType = (String)mapData.get(UserType);
	} // loadHPData
} // class CFanImpl
