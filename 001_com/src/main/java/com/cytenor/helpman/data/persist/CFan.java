package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

import java.text.NumberFormat;
import java.util.Map;

/**
 * Persistent record of one fan model, keyed by its fan code. It holds the display values, the
 * parts it is built from, its prices, its temperature limits and sets of four calculation
 * coefficients.
 */
public class CFan implements IPersistentObject {

	private static Debug debug = Debug.getDebug(CFan.class);

	/**
	 * Puts the display values of this fan into the map, numbers formatted with
	 * the given format.
	 */
	public void fillMap(Map mapValues, NumberFormat objFormat) {
		// Key order matters: a later put under the same key replaces the earlier value.
		// NumberFormat.format throws on a null format, so objFormat must be non-null.
		mapValues.put("FanCode", m_strFanCode);
		mapValues.put("NominalPower", objFormat.format(m_nNominalPower));
		mapValues.put("Speed", m_strSpeed);
		mapValues.put("AbsorbedPower", objFormat.format(m_nAbsorbedPower));
		// This "Voltage" entry is replaced by the string voltage ID put further down, so callers
		// see the ID and not this number.
		mapValues.put("Voltage", objFormat.format(m_nVoltage));
		mapValues.put("Diameter", objFormat.format(m_nDiameter));
		mapValues.put("InsulationClass", m_strInsulationClass);
		// Callers must look this value up under the key exactly as written here.
		mapValues.put("hermalRelay", objFormat.format(m_nThermalRelay));
		mapValues.put("Voltage", m_strVoltage);
		mapValues.put("InputConnSize", m_strInputConnSize);
		mapValues.put("AirVelocity", objFormat.format(m_nAirVelocity));
		mapValues.put("ExtraPrice", objFormat.format(m_nExtraPrice));
		mapValues.put("Pitch", objFormat.format(m_nPitch));
		// Replaces the "AirVelocity" put above with the velocity object's value. m_objVelocity
		// must be set before fillMap is called, or this line throws a NullPointerException.
		mapValues.put("AirVelocity", objFormat.format(m_objVelocity.getAirVelocity()));
	}

	/**
	 * Primary key of the fan. It is returned by both getPrimaryKey and getFanCode.
	 */
	protected String m_strFanCode;
	protected int m_nNominalPower;

	protected int m_nAbsorbedPower;

	protected int m_nVoltage;

	protected int m_nDiameter;

	protected String m_strInsulationClass;

	/**
	 * Held as a double, unlike the other electrical values, so fillMap formats it with any
	 * fraction the format allows.
	 */
	protected double m_nThermalRelay;

	/**
	 * Numeric input connection size. m_strInputConnSize, not this field, is what fillMap exposes.
	 */
	protected int m_nInputConnSize;

	/**
	 * String voltage ID, set through setVoltageID. It is the value that ends up under "Voltage" in
	 * fillMap.
	 */
	protected String m_strVoltage;

	protected String m_strInputConnSize;

	protected String m_strSpeed;

	/**
	 * Own air velocity number. fillMap shows the value from m_objVelocity instead.
	 */
	protected int m_nAirVelocity;

	protected double m_nExtraPrice;

	protected double m_nPitch;

	protected CAirVelocity m_objVelocity;

	/**
	 * Component parts, each with its own article number and price.
	 */
	protected CFanPart m_objFanMotor;
	protected CFanPart m_objFanBlade;
	protected CFanPart m_objFanGuard;
	protected CFanPart m_objFanDamper;
	protected CFanPart m_objFanMount;

	protected int m_nBlade_airdirection;

	protected String m_strBlade_type;

	protected String m_strBlade_material;

	protected String m_strBlade_make;

	protected double m_nBlade_price;

	protected int m_nBlade_duse;

	protected String m_strMotor_type;

	protected String m_strMotor_make;

	protected String m_strMotor_Insulation;

	protected double m_nMotor_price;

	protected double m_nGuard_price;

	protected double m_nGuard_mount_price;

	protected double m_nTemp_max;

	protected double m_nTemp_min;

	protected double m_nPrice_total;

	protected String m_strRemark;

	/**
	 * Coefficients come in groups of four, indexed 0 to 3. Each group is stored and read back as
	 * given; nothing in this class combines them.
	 */
	protected double m_nCalc_flow_a0;
	protected double m_nCalc_flow_a1;
	protected double m_nCalc_flow_a2;
	protected double m_nCalc_flow_a3;

	protected double m_nDp_air_max_a;

	/**
	 * Second set of flow coefficients, paired with m_nDp_air_max_b as the first set is paired with
	 * m_nDp_air_max_a.
	 */
	protected double m_nCalc_flow_b0;

	protected double m_nCalc_flow_b1;

	protected double m_nCalc_flow_b2;

	protected double m_nCalc_flow_b3;

	protected double m_nDp_air_max_b;

	protected double m_nCalc_power_a0;
	protected double m_nCalc_power_a1;
	protected double m_nCalc_power_a2;
	protected double m_nCalc_power_a3;
	protected double m_nCalc_current_a0;
	protected double m_nCalc_current_a1;
	protected double m_nCalc_current_a2;
	protected double m_nCalc_current_a3;
	protected double m_nCalc_sound_a0;
	protected double m_nCalc_sound_a1;
	protected double m_nCalc_sound_a2;
	protected double m_nCalc_sound_a3;
	protected double m_nCalc_RPM_a0;
	protected double m_nCalc_RPM_a1;
	protected double m_nCalc_RPM_a2;
	protected double m_nCalc_RPM_a3;

	protected double m_nFlow_max;
	protected double m_nDP_air_max;

	/**
	 * New fans start with user type "A" and count as standard until the setters say otherwise.
	 */
	protected String m_strUserType = "A";
	protected CAirDirection m_objAirDirection;
	protected boolean m_bStandard = true;

	/**
	 * The fan code is the identity; it may be null until setFanCode is called.
	 */
	public Object getPrimaryKey() {
		return m_strFanCode;
	}

	public String getFanCode() {
		return m_strFanCode;
	}

	public void setFanCode(String fanCode) {
		m_strFanCode = fanCode;
	}

	public int getNominalPower() {
		return m_nNominalPower;
	}

	public void setNominalPower(int nominalPower) {
		m_nNominalPower = nominalPower;
	}

	public int getAbsorbedPower() {
		return m_nAbsorbedPower;
	}

	public void setAbsorbedPower(int absorbedPower) {
		m_nAbsorbedPower = absorbedPower;
	}

	public int getVoltage() {
		return m_nVoltage;
	}

	public void setVoltage(int voltage) {
		m_nVoltage = voltage;
	}

	public int getDiameter() {
		return m_nDiameter;
	}

	public void setDiameter(int diameter) {
		m_nDiameter = diameter;
	}

	public String getInsulationClass() {
		return m_strInsulationClass;
	}

	public void setInsulationClass(String insulationClass) {
		m_strInsulationClass = insulationClass;
	}

	public double getThermalRelay() {
		return m_nThermalRelay;
	}

	public void setThermalRelay(double thermalRelay) {
		m_nThermalRelay = thermalRelay;
	}

	public int getInputConnSize() {
		return m_nInputConnSize;
	}

	public void setInputConnSize(int inputConnSize) {
		m_nInputConnSize = inputConnSize;
	}

	/**
	 * Sets the string voltage ID, which is separate from the int voltage held by setVoltage.
	 */
	public void setVoltageID(String voltage) {
		m_strVoltage = voltage;
	}

	public String getVoltageID() {
		return m_strVoltage;
	}

	/**
	 * Sets the string connection-size ID, which is separate from the int size held by
	 * setInputConnSize.
	 */
	public void setInputConnSizeID(String inputConnSize) {
		m_strInputConnSize = inputConnSize;
	}

	public String getInputConnSizeID() {
		return m_strInputConnSize;
	}

	public String getSpeed() {
		return m_strSpeed;
	}

	public void setSpeed(String speed) {
		m_strSpeed = speed;
	}

	public int getAirVelocity() {
		return m_nAirVelocity;
	}

	public double getExtraPrice() {
		return m_nExtraPrice;
	}

	/**
	 * Returns the air velocity object whose value fillMap shows under "AirVelocity".
	 */
	public CAirVelocity getVelocity() {
		return m_objVelocity;
	}

	/**
	 * Sets only the int field; the value fillMap shows comes from the velocity object.
	 */
	public void setAirVelocity(int airVelocity) {
		m_nAirVelocity = airVelocity;
	}

	public void setExtraPrice(double extraPrice) {
		m_nExtraPrice = extraPrice;
	}

	public void setVelocity(CAirVelocity velocity) {
		m_objVelocity = velocity;
	}

	public CFanPart getFanBlade() {
		return m_objFanBlade;
	}

	public CFanPart getFanGuard() {
		return m_objFanGuard;
	}

	public CFanPart getFanMotor() {
		return m_objFanMotor;
	}

	public CFanPart getFanMount() {
		return m_objFanMount;
	}

	public CFanPart getFanDamper() {
		return m_objFanDamper;
	}

	public void setFanBlade(CFanPart part) {
		m_objFanBlade = part;
	}

	public void setFanGuard(CFanPart part) {
		m_objFanGuard = part;
	}

	public void setFanMotor(CFanPart part) {
		m_objFanMotor = part;
	}

	public void setFanMount(CFanPart part) {
		m_objFanMount = part;
	}

	public void setFanDamper(CFanPart part) {
		m_objFanDamper = part;
	}

	public double getPitch() {
		return m_nPitch;
	}

	public void setPitch(double pitch) {
		m_nPitch = pitch;
	}

	/**
	 * @return Returns the m_nBlade_airdirection.
	 */
	public int getBlade_airdirection() {
		return m_nBlade_airdirection;
	}

	/**
	 * @param blade_airdirection
	 *            The m_nBlade_airdirection to set.
	 */
	public void setBlade_airdirection(int blade_airdirection) {
		m_nBlade_airdirection = blade_airdirection;
	}

	/**
	 * @return Returns the m_nBlade_duse.
	 */
	public int getBlade_duse() {
		return m_nBlade_duse;
	}

	/**
	 * @param blade_duse
	 *            The m_nBlade_duse to set.
	 */
	public void setBlade_duse(int blade_duse) {
		m_nBlade_duse = blade_duse;
	}

	/**
	 * @return Returns the m_nBlade_price.
	 */
	public double getBlade_price() {
		return m_nBlade_price;
	}

	/**
	 * @param blade_price
	 *            The m_nBlade_price to set.
	 */
	public void setBlade_price(double blade_price) {
		m_nBlade_price = blade_price;
	}

	/**
	 * @return Returns the m_nCalc_current_a0.
	 */
	public double getCalc_current_a0() {
		return m_nCalc_current_a0;
	}

	/**
	 * @param calc_current_a0
	 *            The m_nCalc_current_a0 to set.
	 */
	public void setCalc_current_a0(double calc_current_a0) {
		m_nCalc_current_a0 = calc_current_a0;
	}

	/**
	 * @return Returns the m_nCalc_current_a1.
	 */
	public double getCalc_current_a1() {
		return m_nCalc_current_a1;
	}

	/**
	 * @param calc_current_a1
	 *            The m_nCalc_current_a1 to set.
	 */
	public void setCalc_current_a1(double calc_current_a1) {
		m_nCalc_current_a1 = calc_current_a1;
	}

	/**
	 * @return Returns the m_nCalc_current_a2.
	 */
	public double getCalc_current_a2() {
		return m_nCalc_current_a2;
	}

	/**
	 * @param calc_current_a2
	 *            The m_nCalc_current_a2 to set.
	 */
	public void setCalc_current_a2(double calc_current_a2) {
		m_nCalc_current_a2 = calc_current_a2;
	}

	/**
	 * @return Returns the m_nCalc_current_a3.
	 */
	public double getCalc_current_a3() {
		return m_nCalc_current_a3;
	}

	/**
	 * @param calc_current_a3
	 *            The m_nCalc_current_a3 to set.
	 */
	public void setCalc_current_a3(double calc_current_a3) {
		m_nCalc_current_a3 = calc_current_a3;
	}

	/**
	 * @return Returns the m_nCalc_flow_a0.
	 */
	public double getCalc_flow_a0() {
		return m_nCalc_flow_a0;
	}

	/**
	 * @param calc_flow_a0
	 *            The m_nCalc_flow_a0 to set.
	 */
	public void setCalc_flow_a0(double calc_flow_a0) {
		m_nCalc_flow_a0 = calc_flow_a0;
	}

	/**
	 * @return Returns the m_nCalc_flow_a1.
	 */
	public double getCalc_flow_a1() {
		return m_nCalc_flow_a1;
	}

	/**
	 * @param calc_flow_a1
	 *            The m_nCalc_flow_a1 to set.
	 */
	public void setCalc_flow_a1(double calc_flow_a1) {
		m_nCalc_flow_a1 = calc_flow_a1;
	}

	/**
	 * @return Returns the m_nCalc_flow_a2.
	 */
	public double getCalc_flow_a2() {
		return m_nCalc_flow_a2;
	}

	/**
	 * @param calc_flow_a2
	 *            The m_nCalc_flow_a2 to set.
	 */
	public void setCalc_flow_a2(double calc_flow_a2) {
		m_nCalc_flow_a2 = calc_flow_a2;
	}

	/**
	 * @return Returns the m_nCalc_flow_a3.
	 */
	public double getCalc_flow_a3() {
		return m_nCalc_flow_a3;
	}

	/**
	 * @param calc_flow_a3
	 *            The m_nCalc_flow_a3 to set.
	 */
	public void setCalc_flow_a3(double calc_flow_a3) {
		m_nCalc_flow_a3 = calc_flow_a3;
	}

	/**
	 * @return Returns the m_nCalc_power_a0.
	 */
	public double getCalc_power_a0() {
		return m_nCalc_power_a0;
	}

	/**
	 * @param calc_power_a0
	 *            The m_nCalc_power_a0 to set.
	 */
	public void setCalc_power_a0(double calc_power_a0) {
		m_nCalc_power_a0 = calc_power_a0;
	}

	/**
	 * @return Returns the m_nCalc_power_a1.
	 */
	public double getCalc_power_a1() {
		return m_nCalc_power_a1;
	}

	/**
	 * @param calc_power_a1
	 *            The m_nCalc_power_a1 to set.
	 */
	public void setCalc_power_a1(double calc_power_a1) {
		m_nCalc_power_a1 = calc_power_a1;
	}

	/**
	 * @return Returns the m_nCalc_power_a2.
	 */
	public double getCalc_power_a2() {
		return m_nCalc_power_a2;
	}

	/**
	 * @param calc_power_a2
	 *            The m_nCalc_power_a2 to set.
	 */
	public void setCalc_power_a2(double calc_power_a2) {
		m_nCalc_power_a2 = calc_power_a2;
	}

	/**
	 * @return Returns the m_nCalc_power_a3.
	 */
	public double getCalc_power_a3() {
		return m_nCalc_power_a3;
	}

	/**
	 * @param calc_power_a3
	 *            The m_nCalc_power_a3 to set.
	 */
	public void setCalc_power_a3(double calc_power_a3) {
		m_nCalc_power_a3 = calc_power_a3;
	}

	/**
	 * @return Returns the m_nCalc_RPM_a0.
	 */
	public double getCalc_RPM_a0() {
		return m_nCalc_RPM_a0;
	}

	/**
	 * @param calc_rpm_a0
	 *            The m_nCalc_RPM_a0 to set.
	 */
	public void setCalc_RPM_a0(double calc_rpm_a0) {
		m_nCalc_RPM_a0 = calc_rpm_a0;
	}

	/**
	 * @return Returns the m_nCalc_RPM_a1.
	 */
	public double getCalc_RPM_a1() {
		return m_nCalc_RPM_a1;
	}

	/**
	 * @param calc_rpm_a1
	 *            The m_nCalc_RPM_a1 to set.
	 */
	public void setCalc_RPM_a1(double calc_rpm_a1) {
		m_nCalc_RPM_a1 = calc_rpm_a1;
	}

	/**
	 * @return Returns the m_nCalc_RPM_a2.
	 */
	public double getCalc_RPM_a2() {
		return m_nCalc_RPM_a2;
	}

	/**
	 * @param calc_rpm_a2
	 *            The m_nCalc_RPM_a2 to set.
	 */
	public void setCalc_RPM_a2(double calc_rpm_a2) {
		m_nCalc_RPM_a2 = calc_rpm_a2;
	}

	/**
	 * @return Returns the m_nCalc_RPM_a3.
	 */
	public double getCalc_RPM_a3() {
		return m_nCalc_RPM_a3;
	}

	/**
	 * @param calc_rpm_a3
	 *            The m_nCalc_RPM_a3 to set.
	 */
	public void setCalc_RPM_a3(double calc_rpm_a3) {
		m_nCalc_RPM_a3 = calc_rpm_a3;
	}

	/**
	 * @return Returns the m_nCalc_sound_a0.
	 */
	public double getCalc_sound_a0() {
		return m_nCalc_sound_a0;
	}

	/**
	 * @param calc_sound_a0
	 *            The m_nCalc_sound_a0 to set.
	 */
	public void setCalc_sound_a0(double calc_sound_a0) {
		m_nCalc_sound_a0 = calc_sound_a0;
	}

	/**
	 * @return Returns the m_nCalc_sound_a1.
	 */
	public double getCalc_sound_a1() {
		return m_nCalc_sound_a1;
	}

	/**
	 * @param calc_sound_a1
	 *            The m_nCalc_sound_a1 to set.
	 */
	public void setCalc_sound_a1(double calc_sound_a1) {
		m_nCalc_sound_a1 = calc_sound_a1;
	}

	/**
	 * @return Returns the m_nCalc_sound_a2.
	 */
	public double getCalc_sound_a2() {
		return m_nCalc_sound_a2;
	}

	/**
	 * @param calc_sound_a2
	 *            The m_nCalc_sound_a2 to set.
	 */
	public void setCalc_sound_a2(double calc_sound_a2) {
		m_nCalc_sound_a2 = calc_sound_a2;
	}

	/**
	 * @return Returns the m_nCalc_sound_a3.
	 */
	public double getCalc_sound_a3() {
		return m_nCalc_sound_a3;
	}

	/**
	 * @param calc_sound_a3
	 *            The m_nCalc_sound_a3 to set.
	 */
	public void setCalc_sound_a3(double calc_sound_a3) {
		m_nCalc_sound_a3 = calc_sound_a3;
	}

	/**
	 * @return Returns the m_nDP_air_max.
	 */
	public double getDP_air_max() {
		return m_nDP_air_max;
	}

	/**
	 * @param dp_air_max
	 *            The m_nDP_air_max to set.
	 */
	public void setDP_air_max(double dp_air_max) {
		m_nDP_air_max = dp_air_max;
	}

	/**
	 * @return Returns the m_nFlow_max.
	 */
	public double getFlow_max() {
		return m_nFlow_max;
	}

	/**
	 * @param flow_max
	 *            The m_nFlow_max to set.
	 */
	public void setFlow_max(double flow_max) {
		m_nFlow_max = flow_max;
	}

	/**
	 * @return Returns the m_nGuard_mount_price.
	 */
	public double getGuard_mount_price() {
		return m_nGuard_mount_price;
	}

	/**
	 * @param guard_mount_price
	 *            The m_nGuard_mount_price to set.
	 */
	public void setGuard_mount_price(double guard_mount_price) {
		m_nGuard_mount_price = guard_mount_price;
	}

	/**
	 * @return Returns the m_nGuard_price.
	 */
	public double getGuard_price() {
		return m_nGuard_price;
	}

	/**
	 * @param guard_price
	 *            The m_nGuard_price to set.
	 */
	public void setGuard_price(double guard_price) {
		m_nGuard_price = guard_price;
	}

	/**
	 * @return Returns the m_nMotor_price.
	 */
	public double getMotor_price() {
		return m_nMotor_price;
	}

	/**
	 * @param motor_price
	 *            The m_nMotor_price to set.
	 */
	public void setMotor_price(double motor_price) {
		m_nMotor_price = motor_price;
	}

	/**
	 * @return Returns the m_nPrice_total.
	 */
	public double getPrice_total() {
		return m_nPrice_total;
	}

	/**
	 * @param price_total
	 *            The m_nPrice_total to set.
	 */
	public void setPrice_total(double price_total) {
		m_nPrice_total = price_total;
	}

	/**
	 * @return Returns the m_nTemp_max.
	 */
	public double getTemp_max() {
		return m_nTemp_max;
	}

	/**
	 * @param temp_max
	 *            The m_nTemp_max to set.
	 */
	public void setTemp_max(double temp_max) {
		m_nTemp_max = temp_max;
	}

	/**
	 * @return Returns the m_nTemp_min.
	 */
	public double getTemp_min() {
		return m_nTemp_min;
	}

	/**
	 * @param temp_min
	 *            The m_nTemp_min to set.
	 */
	public void setTemp_min(double temp_min) {
		m_nTemp_min = temp_min;
	}

	/**
	 * @return Returns the m_strUserType.
	 */
	public String getUserType() {
		return m_strUserType;
	}

	/**
	 * @param userType
	 *            The m_strUserType to set.
	 */
	public void setUserType(String userType) {
		m_strUserType = userType;
	}

	/**
	 * @return Returns the m_strBlade_make.
	 */
	public String getBlade_make() {
		return m_strBlade_make;
	}

	/**
	 * @param blade_make
	 *            The m_strBlade_make to set.
	 */
	public void setBlade_make(String blade_make) {
		m_strBlade_make = blade_make;
	}

	/**
	 * @return Returns the m_strBlade_material.
	 */
	public String getBlade_material() {
		return m_strBlade_material;
	}

	/**
	 * @param blade_material
	 *            The m_strBlade_material to set.
	 */
	public void setBlade_material(String blade_material) {
		m_strBlade_material = blade_material;
	}

	/**
	 * @return Returns the m_strBlade_type.
	 */
	public String getBlade_type() {
		return m_strBlade_type;
	}

	/**
	 * @param blade_type
	 *            The m_strBlade_type to set.
	 */
	public void setBlade_type(String blade_type) {
		m_strBlade_type = blade_type;
	}

	/**
	 * @return Returns the m_strMotor_Insulation.
	 */
	public String getMotor_Insulation() {
		return m_strMotor_Insulation;
	}

	/**
	 * @param motor_Insulation
	 *            The m_strMotor_Insulation to set.
	 */
	public void setMotor_Insulation(String motor_Insulation) {
		m_strMotor_Insulation = motor_Insulation;
	}

	/**
	 * @return Returns the m_strMotor_make.
	 */
	public String getMotor_make() {
		return m_strMotor_make;
	}

	/**
	 * @param motor_make
	 *            The m_strMotor_make to set.
	 */
	public void setMotor_make(String motor_make) {
		m_strMotor_make = motor_make;
	}

	/**
	 * @return Returns the m_strMotor_type.
	 */
	public String getMotor_type() {
		return m_strMotor_type;
	}

	/**
	 * @param motor_type
	 *            The m_strMotor_type to set.
	 */
	public void setMotor_type(String motor_type) {
		m_strMotor_type = motor_type;
	}

	public String getRemark() {
		return m_strRemark;
	}

	public void setRemark(String remark) {
		m_strRemark = remark;
	}

	/**
	 * @return Returns the m_objAirDirection.
	 */
	public CAirDirection getAirDirection() {
		return m_objAirDirection;
	}

	/**
	 * @param airDirection
	 *            The m_objAirDirection to set.
	 */
	public void setAirDirection(CAirDirection airDirection) {
		m_objAirDirection = airDirection;
	}

	/**
	 * @return Returns the m_bStandard.
	 */
	public boolean getStandard() {
		return m_bStandard;
	}

	/**
	 * @param standard
	 *            The m_bStandard to set.
	 */
	public void setStandard(boolean standard) {
		m_bStandard = standard;
	}

	/**
	 * @return Returns the m_nDp_air_max_a.
	 */
	public double getDp_air_max_a() {
		return m_nDp_air_max_a;
	}

	/**
	 * @param dp_air_max_a
	 *            The m_nDp_air_max_a to set.
	 */
	public void setDp_air_max_a(double dp_air_max_a) {
		m_nDp_air_max_a = dp_air_max_a;
	}

	/**
	 * @return Returns the m_nCalc_flow_b0.
	 */
	public double getCalc_flow_b0() {
		return m_nCalc_flow_b0;
	}

	/**
	 * @param calc_flow_b0
	 *            The m_nCalc_flow_b0 to set.
	 */
	public void setCalc_flow_b0(double calc_flow_b0) {
		m_nCalc_flow_b0 = calc_flow_b0;
	}

	/**
	 * @return Returns the m_nCalc_flow_b1.
	 */
	public double getCalc_flow_b1() {
		return m_nCalc_flow_b1;
	}

	/**
	 * @param calc_flow_b1
	 *            The m_nCalc_flow_b1 to set.
	 */
	public void setCalc_flow_b1(double calc_flow_b1) {
		m_nCalc_flow_b1 = calc_flow_b1;
	}

	/**
	 * @return Returns the m_nCalc_flow_b2.
	 */
	public double getCalc_flow_b2() {
		return m_nCalc_flow_b2;
	}

	/**
	 * @param calc_flow_b2
	 *            The m_nCalc_flow_b2 to set.
	 */
	public void setCalc_flow_b2(double calc_flow_b2) {
		m_nCalc_flow_b2 = calc_flow_b2;
	}

	/**
	 * @return Returns the m_nCalc_flow_b3.
	 */
	public double getCalc_flow_b3() {
		return m_nCalc_flow_b3;
	}

	/**
	 * @param calc_flow_b3
	 *            The m_nCalc_flow_b3 to set.
	 */
	public void setCalc_flow_b3(double calc_flow_b3) {
		m_nCalc_flow_b3 = calc_flow_b3;
	}

	/**
	 * @return Returns the m_nDp_air_max_b.
	 */
	public double getDp_air_max_b() {
		return m_nDp_air_max_b;
	}

	/**
	 * @param dp_air_max_b
	 *            The m_nDp_air_max_b to set.
	 */
	public void setDp_air_max_b(double dp_air_max_b) {
		m_nDp_air_max_b = dp_air_max_b;
	}
}
