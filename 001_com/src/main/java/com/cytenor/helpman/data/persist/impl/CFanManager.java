/*
 * Keeps one shared manager for fan records and writes batches of fans to the "fans" table through
 * JDBC. getInstance creates the manager lazily, and initialize loads the stored rows through the
 * inherited loadPersistentObjects. addCustomFanToTheList only registers a fan in the inherited
 * in-memory m_mapProducts collection and never touches the database. Three batch methods each open
 * a connection, prepare one UPDATE or INSERT, bind each fan's values and run it once per fan, then
 * close the connection. emptyFans24Appr writes the same columns as updateFanUserType24Appr but
 * sets them all to zero.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.EObjectAlreadyExist;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This manager maintains all custom fans.
 */
public class CFanManager extends CBaseManager {

	// Class implements Singleton design pattern
  private static CFanManager m_objInstance = null;
  /**
   * Table that every statement here targets, through getTableName. It is already lower case, so
   * the toLowerCase calls in the SQL builders leave it as "fans".
   */
  public static final String TABLE_NAME ="fans";
  
  /**
   * Logger for this class. Here it only reports connection-close failures, as warnings that do not
   * interrupt the caller.
   */
  private static Debug debug = Debug.getDebug(CFanManager.class);

  /**
   * Private constructor
   * @throws EFailure Base exception class
   *         EDBFailure Exception in working with database. It contains
   *                details about database exception.
   */
  private CFanManager() throws EFailure, EDBFailure {
    // The constructor is private, so getInstance is the only way to get a manager. Whatever the
    // base constructor throws reaches getInstance's caller.
    super();
  }
  /**
   * Method return the name of the table.
   *
   * @return String with the name of the table.
   */
  public String getTableName(){
    // The batch methods below build their SQL from this value rather than from TABLE_NAME
    // directly.
    return TABLE_NAME;
  }
  /**
   * This method creates an instance of IPersistentObject implementation.
   *
   * @return data persistence interface
   */
  protected IPersistentObject createObject(){
    // Returns a new CFanImpl on every call. As a protected override, it lets CBaseManager create
    // fan objects without naming the implementation class.
    return new CFanImpl();
  }
  /**
   * Loads data from the database.
   *
   * @throws EFailure Base exception class
   *         EDBFailure Exception in working with database. It contains
   *                details about database exception.
   */
  protected void initialize() throws EFailure, EDBFailure {
    // Prints wall-clock milliseconds before and after the load, so the two printed numbers show
    // how long loading fans took. For example, 1000 and 1450 mean 450 ms.
    System.out.println("start fans : "+System.currentTimeMillis());
    loadPersistentObjects();
    System.out.println("end fans : "+System.currentTimeMillis());
    return;
  }
  /**
   * Method implements Singleton pattern
   * @return CFanManager instance
   * @throws EFailure applicable exception
   */
  public synchronized static CFanManager getInstance()
      throws EFailure, EDBFailure {
    // The instance is created on the first call only, and the synchronized static method keeps two
    // threads from both creating one. If the constructor throws, m_objInstance stays null and the
    // next call tries again.
    if (m_objInstance == null) {
      m_objInstance = new CFanManager();
    }
    return m_objInstance;
  }

  /**
   * This method adds a custom fan to the fan list.
   * @param objCustomFan custom fan to add
   * @exception EObjectAlreadyExist object with the same name already exist.
   */
  public void addCustomFanToTheList(CFan objCustomFan) throws EObjectAlreadyExist {
    // First check if there is already fan with the same name.
    Object objPK = objCustomFan.getPrimaryKey();
    // The duplicate test uses the fan's primary key, not a name field. A duplicate throws before
    // the put, so the fan already in the collection is kept unchanged.
    if (m_mapProducts.containsKey(objPK))
    throw new EObjectAlreadyExist("There is the fan with the same name.");

    // Add fan to the list of fans.
    m_mapProducts.put(objPK, objCustomFan);
  }

  /**
   * Updates a batch of fans in the data base
   * @param arrUsers batch list of fans to update
   * @throws EFailure Base exception class
   *         EDBFailure Exception in working with database. It contains
   *                   details about database exception.
   */  
  public void updateFanUserType(ArrayList arrUsers) throws EFailure, EDBFailure {
		// The connection is obtained outside the try block, so if getConnection throws, the
		// finally block never runs and there is nothing to close.
		CDataBase objDataBase = CDataBase.getInstance();
	  Connection objConnection = objDataBase.getConnection();
	
	  try {
	    // Create a prepared statement for inserting/updating product
	    StringBuffer objBuffer = new StringBuffer();
	    // Builds one UPDATE that sets 45 columns and then filters on fancode, giving 46
	    // placeholders in all. Each placeholder's position must match the index used by the setter
	    // calls in the loop below.
	    objBuffer.append("update ");
	    objBuffer.append(this.getTableName().toLowerCase());
	    objBuffer.append(" set ");
	    objBuffer.append("blade_airdirection = ?, ");
	    objBuffer.append("blade_type = ?, ");
	    objBuffer.append("blade_material = ?, ");
	    objBuffer.append("blade_make = ?, ");
	    objBuffer.append("blade_price = ?, ");
	    objBuffer.append("blade_duse = ?, ");
	    objBuffer.append("motor_type = ?, ");
	    objBuffer.append("motor_make = ?, ");
	    objBuffer.append("motor_insulation = ?, ");
	    objBuffer.append("motor_price = ?, ");
	    objBuffer.append("guard_price = ?, ");
	    objBuffer.append("guard_mount_price = ?, ");
	    objBuffer.append("temp_max = ?, ");
	    objBuffer.append("temp_min = ?, ");
	    objBuffer.append("price_total = ?, ");
	    objBuffer.append("remark = ?, ");
	    
	    objBuffer.append("calc_flow_a0 = ?, ");
	    objBuffer.append("calc_flow_a1 = ?, ");
	    objBuffer.append("calc_flow_a2 = ?, ");
	    objBuffer.append("calc_flow_a3 = ?, ");
	    
	    objBuffer.append("calc_power_a0 = ?, ");
	    objBuffer.append("calc_power_a1 = ?, ");
	    objBuffer.append("calc_power_a2 = ?, ");
	    objBuffer.append("calc_power_a3 = ?, ");
	
	    objBuffer.append("calc_current_a0 = ?, ");
	    objBuffer.append("calc_current_a1 = ?, ");
	    objBuffer.append("calc_current_a2 = ?, ");
	    objBuffer.append("calc_current_a3 = ?, ");

	    objBuffer.append("calc_sound_a0 = ?, ");
	    objBuffer.append("calc_sound_a1 = ?, ");
	    objBuffer.append("calc_sound_a2 = ?, ");
	    objBuffer.append("calc_sound_a3 = ?, ");
	
	    objBuffer.append("calc_rpm_a0 = ?, ");
	    objBuffer.append("calc_rpm_a1 = ?, ");
	    objBuffer.append("calc_rpm_a2 = ?, ");
	    objBuffer.append("calc_rpm_a3 = ?, ");
	    
	    objBuffer.append("flow_max = ?, ");
	    objBuffer.append("dp_air_max = ?, ");
	    
	    objBuffer.append("usertype = ?, ");
	    objBuffer.append("dp_air_max_a = ?, ");

	    objBuffer.append("calc_flow_b0 = ?, ");
	    objBuffer.append("calc_flow_b1 = ?, ");
	    objBuffer.append("calc_flow_b2 = ?, ");
	    objBuffer.append("calc_flow_b3 = ?, ");
	    // The last SET column has no trailing comma, because the WHERE clause follows directly.
	    objBuffer.append("dp_air_max_b = ? ");

	    
	    // This is placeholder 46, bound to the fan code at the end of each iteration.
	    objBuffer.append(" where fancode = ?;");
	    String strQuery = objBuffer.toString();
	         
	    System.out.println("Query : "+strQuery);
	
	    // The statement is prepared once and reused for every fan. This works because each pass
	    // sets all 46 parameters again, so no value carries over from the previous fan.
	    PreparedStatement objStatement =
	    objConnection.prepareStatement(strQuery);
							      	    
	    Iterator iter = arrUsers.iterator();
	    // An empty list runs no update, but the statement is still prepared and the connection
	    // still closed. A null list throws NullPointerException, and an element that is not a CFan
	    // throws ClassCastException. The finally block still closes the connection in both cases.
	    while ( iter.hasNext() ) {
	    	CFan objFan = (CFan)iter.next();
    	  
    	  System.out.println("Updating.... : "+objFan.getFanCode());
	      // Indices 1 and 6 are bound with setInt and the text columns with setString. Every other
	      // column here is bound as a double, so if a getter's type changes, the matching setter
	      // call must change with it.
	      objStatement.setInt(    1, objFan.getBlade_airdirection());
	      objStatement.setString (2, objFan.getBlade_type());
	      objStatement.setString (3, objFan.getBlade_material());
	      objStatement.setString (4, objFan.getBlade_make());
	      objStatement.setDouble (5, objFan.getBlade_price());
	      objStatement.setInt(6, objFan.getBlade_duse());      
	      objStatement.setString (7, objFan.getMotor_type());
	      objStatement.setString (8, objFan.getMotor_make());
	      objStatement.setString (9, objFan.getMotor_Insulation());
	      objStatement.setDouble (10, objFan.getMotor_price());
	      objStatement.setDouble (11, objFan.getGuard_price());
	      objStatement.setDouble (12, objFan.getGuard_mount_price());
	      objStatement.setDouble (13, objFan.getTemp_max());
	      objStatement.setDouble (14, objFan.getTemp_min());
	      objStatement.setDouble (15, objFan.getPrice_total());
	      objStatement.setString (16, objFan.getRemark());
	
	      objStatement.setDouble (17, objFan.getCalc_flow_a0());
	      objStatement.setDouble (18, objFan.getCalc_flow_a1());
	      objStatement.setDouble (19, objFan.getCalc_flow_a2());
	      objStatement.setDouble (20, objFan.getCalc_flow_a3());
	
	      objStatement.setDouble (21, objFan.getCalc_power_a0());
	      objStatement.setDouble (22, objFan.getCalc_power_a1());
	      objStatement.setDouble (23, objFan.getCalc_power_a2());
	      objStatement.setDouble (24, objFan.getCalc_power_a3());
	
	      objStatement.setDouble (25, objFan.getCalc_current_a0());
	      objStatement.setDouble (26, objFan.getCalc_current_a1());
	      objStatement.setDouble (27, objFan.getCalc_current_a2());
	      objStatement.setDouble (28, objFan.getCalc_current_a3());
	
	      objStatement.setDouble (29, objFan.getCalc_sound_a0());
	      objStatement.setDouble (30, objFan.getCalc_sound_a1());
	      objStatement.setDouble (31, objFan.getCalc_sound_a2());
	      objStatement.setDouble (32, objFan.getCalc_sound_a3());
	
	      objStatement.setDouble (33, objFan.getCalc_RPM_a0());
	      objStatement.setDouble (34, objFan.getCalc_RPM_a1());
	      objStatement.setDouble (35, objFan.getCalc_RPM_a2());
	      objStatement.setDouble (36, objFan.getCalc_RPM_a3());	      

	      objStatement.setDouble (37, objFan.getFlow_max());
	      objStatement.setDouble (38, objFan.getDP_air_max());
	
	      // usertype is the only text value in the 37 to 45 range, bound at index 39 between
	      // dp_air_max and dp_air_max_a.
	      objStatement.setString (39, objFan.getUserType());
	      objStatement.setDouble (40, objFan.getDp_air_max_a());
	      
	      objStatement.setDouble (41, objFan.getCalc_flow_b0());
	      objStatement.setDouble (42, objFan.getCalc_flow_b1());
	      objStatement.setDouble (43, objFan.getCalc_flow_b2());
	      objStatement.setDouble (44, objFan.getCalc_flow_b3());
	      objStatement.setDouble (45, objFan.getDp_air_max_b());	      
	      
	      // The fan code fills the WHERE placeholder, so a fan whose code has no row updates
	      // nothing. The count returned by executeUpdate is ignored, so such a fan produces no
	      // error.
	      objStatement.setString (46, objFan.getFanCode());
	      objStatement.executeUpdate();
	    }
	
	  }
	  catch(SQLException exc) {
	    // Only SQLException is wrapped, as EDBFailure with the table name and the original
	    // exception attached. The first failing fan ends the loop, and no commit or rollback is
	    // issued here, so what happens to rows already updated depends on the connection's commit
	    // mode.
	    throw new EDBFailure("Cannot save information for capacity core data " +
	      "in table = "+this.getTableName().toLowerCase()+".\n" +
	      "Nested exception is:", exc);
	  }
	  finally {
	    try {
	      // Closing in finally releases the connection on both success and failure. A failed close
	      // is only logged, so it cannot replace an EDBFailure already being thrown.
	      objConnection.close();
	    }
	    catch(SQLException exc) {
	      CFanManager.debug.warning("Cannot close a connection", exc);
	    }
	  }
  }
  
  /**
   * Updates only the curve and limit columns of each listed fan, matched by fancode, and leaves
   * the price, material, remark and user-type columns untouched. Exceptions and connection
   * handling follow updateFanUserType.
   */
  public void updateFanUserType24Appr(ArrayList arrUsers) throws EFailure, EDBFailure {
		CDataBase objDataBase = CDataBase.getInstance();
	  Connection objConnection = objDataBase.getConnection();
	
	  try {
	    // Create a prepared statement for inserting/updating product
	    StringBuffer objBuffer = new StringBuffer();
	    objBuffer.append("update ");
	    objBuffer.append(this.getTableName().toLowerCase());
	    objBuffer.append(" set ");
	    
	    // The column order here differs from updateFanUserType. dp_air_max_a follows the a-flow
	    // group, and the b-flow group with dp_air_max_b comes next, so parameter indices from the
	    // other method cannot be copied across.
	    objBuffer.append("calc_flow_a0 = ?, ");
	    objBuffer.append("calc_flow_a1 = ?, ");
	    objBuffer.append("calc_flow_a2 = ?, ");
	    objBuffer.append("calc_flow_a3 = ?, ");
	    objBuffer.append("dp_air_max_a = ?, ");

	    objBuffer.append("calc_flow_b0 = ?, ");
	    objBuffer.append("calc_flow_b1 = ?, ");
	    objBuffer.append("calc_flow_b2 = ?, ");
	    objBuffer.append("calc_flow_b3 = ?, ");
	    objBuffer.append("dp_air_max_b = ?, ");
	    
	    objBuffer.append("calc_power_a0 = ?, ");
	    objBuffer.append("calc_power_a1 = ?, ");
	    objBuffer.append("calc_power_a2 = ?, ");
	    objBuffer.append("calc_power_a3 = ?, ");
	
	    objBuffer.append("calc_current_a0 = ?, ");
	    objBuffer.append("calc_current_a1 = ?, ");
	    objBuffer.append("calc_current_a2 = ?, ");
	    objBuffer.append("calc_current_a3 = ?, ");

	    objBuffer.append("calc_sound_a0 = ?, ");
	    objBuffer.append("calc_sound_a1 = ?, ");
	    objBuffer.append("calc_sound_a2 = ?, ");
	    objBuffer.append("calc_sound_a3 = ?, ");
	
	    objBuffer.append("calc_rpm_a0 = ?, ");
	    objBuffer.append("calc_rpm_a1 = ?, ");
	    objBuffer.append("calc_rpm_a2 = ?, ");
	    objBuffer.append("calc_rpm_a3 = ?, ");
	    
	    // flow_max closes the SET list with no comma. dp_air_max is not written here, which gives
	    // 27 SET placeholders plus the fancode, 28 in all.
	    objBuffer.append("flow_max = ? ");
	    
	    objBuffer.append(" where fancode = ?;");
	    String strQuery = objBuffer.toString();
	         
	    System.out.println("Query : "+strQuery);
	
	    PreparedStatement objStatement =
	    objConnection.prepareStatement(strQuery);
							      	    
	    Iterator iter = arrUsers.iterator();
	    while ( iter.hasNext() ) {
	    	CFan objFan = (CFan)iter.next();
    	  
    	  System.out.println("Updating.... : "+objFan.getFanCode());
    	  
	      // Indices 1 to 5 are the a-flow values and dp_air_max_a, and 6 to 10 are the b-flow
	      // values and dp_air_max_b, in the same order as the SQL above.
	      objStatement.setDouble (1, objFan.getCalc_flow_a0());
	      objStatement.setDouble (2, objFan.getCalc_flow_a1());
	      objStatement.setDouble (3, objFan.getCalc_flow_a2());
	      objStatement.setDouble (4, objFan.getCalc_flow_a3());
	      objStatement.setDouble (5, objFan.getDp_air_max_a());

	      objStatement.setDouble (6, objFan.getCalc_flow_b0());
	      objStatement.setDouble (7, objFan.getCalc_flow_b1());
	      objStatement.setDouble (8, objFan.getCalc_flow_b2());
	      objStatement.setDouble (9, objFan.getCalc_flow_b3());
	      objStatement.setDouble (10, objFan.getDp_air_max_b());	      
	
	      objStatement.setDouble (11, objFan.getCalc_power_a0());
	      objStatement.setDouble (12, objFan.getCalc_power_a1());
	      objStatement.setDouble (13, objFan.getCalc_power_a2());
	      objStatement.setDouble (14, objFan.getCalc_power_a3());
	
	      objStatement.setDouble (15, objFan.getCalc_current_a0());
	      objStatement.setDouble (16, objFan.getCalc_current_a1());
	      objStatement.setDouble (17, objFan.getCalc_current_a2());
	      objStatement.setDouble (18, objFan.getCalc_current_a3());
	
	      objStatement.setDouble (19, objFan.getCalc_sound_a0());
	      objStatement.setDouble (20, objFan.getCalc_sound_a1());
	      objStatement.setDouble (21, objFan.getCalc_sound_a2());
	      objStatement.setDouble (22, objFan.getCalc_sound_a3());
	
	      objStatement.setDouble (23, objFan.getCalc_RPM_a0());
	      objStatement.setDouble (24, objFan.getCalc_RPM_a1());
	      objStatement.setDouble (25, objFan.getCalc_RPM_a2());
	      objStatement.setDouble (26, objFan.getCalc_RPM_a3());	      

	      objStatement.setDouble (27, objFan.getFlow_max());

	      // Index 28 is the WHERE placeholder, one past the 27 SET values.
	      objStatement.setString (28, objFan.getFanCode());
	      // What this prints depends on the JDBC driver's toString for prepared statements. It
	      // runs before executeUpdate, so it shows the statement even when the update then fails.
	      System.out.println(objStatement.toString());
	      objStatement.executeUpdate();
	    }
	
	  }
	  catch(SQLException exc) {
	    throw new EDBFailure("Cannot save information for capacity core data " +
	      "in table = "+this.getTableName().toLowerCase()+".\n" +
	      "Nested exception is:", exc);
	  }
	  finally {
	    try {
	      objConnection.close();
	    }
	    catch(SQLException exc) {
	      CFanManager.debug.warning("Cannot close a connection", exc);
	    }
	  }
  }
  
  /**
   * Uses the same 28-placeholder UPDATE as updateFanUserType24Appr, but writes zero to all 27
   * curve and limit columns of each listed fan. Each fan object is read only for its code.
   */
  public void emptyFans24Appr(ArrayList arrUsers) throws EFailure, EDBFailure {
		CDataBase objDataBase = CDataBase.getInstance();
	  Connection objConnection = objDataBase.getConnection();
	
	  try {
	    // Create a prepared statement for inserting/updating product
	    StringBuffer objBuffer = new StringBuffer();
	    objBuffer.append("update ");
	    objBuffer.append(this.getTableName().toLowerCase());
	    objBuffer.append(" set ");
	    
	    objBuffer.append("calc_flow_a0 = ?, ");
	    objBuffer.append("calc_flow_a1 = ?, ");
	    objBuffer.append("calc_flow_a2 = ?, ");
	    objBuffer.append("calc_flow_a3 = ?, ");
	    objBuffer.append("dp_air_max_a = ?, ");

	    objBuffer.append("calc_flow_b0 = ?, ");
	    objBuffer.append("calc_flow_b1 = ?, ");
	    objBuffer.append("calc_flow_b2 = ?, ");
	    objBuffer.append("calc_flow_b3 = ?, ");
	    objBuffer.append("dp_air_max_b = ?, ");
	    
	    objBuffer.append("calc_power_a0 = ?, ");
	    objBuffer.append("calc_power_a1 = ?, ");
	    objBuffer.append("calc_power_a2 = ?, ");
	    objBuffer.append("calc_power_a3 = ?, ");
	
	    objBuffer.append("calc_current_a0 = ?, ");
	    objBuffer.append("calc_current_a1 = ?, ");
	    objBuffer.append("calc_current_a2 = ?, ");
	    objBuffer.append("calc_current_a3 = ?, ");

	    objBuffer.append("calc_sound_a0 = ?, ");
	    objBuffer.append("calc_sound_a1 = ?, ");
	    objBuffer.append("calc_sound_a2 = ?, ");
	    objBuffer.append("calc_sound_a3 = ?, ");
	
	    objBuffer.append("calc_rpm_a0 = ?, ");
	    objBuffer.append("calc_rpm_a1 = ?, ");
	    objBuffer.append("calc_rpm_a2 = ?, ");
	    objBuffer.append("calc_rpm_a3 = ?, ");
	    
	    objBuffer.append("flow_max = ? ");
	    
	    objBuffer.append(" where fancode = ?;");
	    String strQuery = objBuffer.toString();
	         
	    System.out.println("Query : "+strQuery);
	
	    PreparedStatement objStatement =
	    objConnection.prepareStatement(strQuery);
							      	    
	    Iterator iter = arrUsers.iterator();
	    while ( iter.hasNext() ) {
	    	CFan objFan = (CFan)iter.next();
    	  
    	  System.out.println("Updating.... : "+objFan.getFanCode());
    	  
	      // Every SET parameter, from 1 to 27, is bound to 0.0 on each iteration, whatever values
	      // the fan object holds.
	      objStatement.setDouble (1, 0.0);
	      objStatement.setDouble (2, 0.0);
	      objStatement.setDouble (3, 0.0);
	      objStatement.setDouble (4, 0.0);
	      objStatement.setDouble (5, 0.0);

	      objStatement.setDouble (6, 0.0);
	      objStatement.setDouble (7, 0.0);
	      objStatement.setDouble (8, 0.0);
	      objStatement.setDouble (9, 0.0);
	      objStatement.setDouble (10, 0.0);	      
	
	      objStatement.setDouble (11, 0.0);
	      objStatement.setDouble (12, 0.0);
	      objStatement.setDouble (13, 0.0);
	      objStatement.setDouble (14, 0.0);
	
	      objStatement.setDouble (15, 0.0);
	      objStatement.setDouble (16, 0.0);
	      objStatement.setDouble (17, 0.0);
	      objStatement.setDouble (18, 0.0);
	
	      objStatement.setDouble (19, 0.0);
	      objStatement.setDouble (20, 0.0);
	      objStatement.setDouble (21, 0.0);
	      objStatement.setDouble (22, 0.0);
	
	      objStatement.setDouble (23, 0.0);
	      objStatement.setDouble (24, 0.0);
	      objStatement.setDouble (25, 0.0);
	      objStatement.setDouble (26, 0.0);	      

	      objStatement.setDouble (27, 0.0);

	      // The fan code is the only value taken from the fan, and it selects the row to clear.
	      objStatement.setString (28, objFan.getFanCode());
	      System.out.println(objStatement.toString());
	      objStatement.executeUpdate();
	    }
	
	  }
	  catch(SQLException exc) {
	    throw new EDBFailure("Cannot save information for capacity core data " +
	      "in table = "+this.getTableName().toLowerCase()+".\n" +
	      "Nested exception is:", exc);
	  }
	  finally {
	    try {
	      objConnection.close();
	    }
	    catch(SQLException exc) {
	      CFanManager.debug.warning("Cannot close a connection", exc);
	    }
	  }
  }
  
  /**
   * Runs one insert per fan in the list, using the same 45 values as updateFanUserType plus the
   * fancode, and uses execute rather than executeUpdate.
   */
  public void insertFanUserType(ArrayList arrUsers) throws EFailure, EDBFailure {
		// Connection handling, exception wrapping and the empty, null and wrong-type list cases
		// match updateFanUserType.
		CDataBase objDataBase = CDataBase.getInstance();
	  Connection objConnection = objDataBase.getConnection();
	
	  try {
	    // Create a prepared statement for inserting/updating product
	    StringBuffer objBuffer = new StringBuffer();
	    // The column list names the same 45 columns as updateFanUserType in the same order,
	    // followed by fancode, so position 46 is the code here too.
	    objBuffer.append("insert into ");
	    objBuffer.append(this.getTableName().toLowerCase());
	    objBuffer.append(" ( ");
	    objBuffer.append("blade_airdirection, ");
	    objBuffer.append("blade_type, ");
	    objBuffer.append("blade_material, ");
	    objBuffer.append("blade_make, ");
	    objBuffer.append("blade_price, ");
	    objBuffer.append("blade_duse, ");
	    objBuffer.append("motor_type, ");
	    objBuffer.append("motor_make, ");
	    objBuffer.append("motor_insulation, ");
	    objBuffer.append("motor_price, ");
	    objBuffer.append("guard_price, ");
	    objBuffer.append("guard_mount_price, ");
	    objBuffer.append("temp_max, ");
	    objBuffer.append("temp_min, ");
	    objBuffer.append("price_total, ");
	    objBuffer.append("remark, ");
	    
	    objBuffer.append("calc_flow_a0, ");
	    objBuffer.append("calc_flow_a1, ");
	    objBuffer.append("calc_flow_a2, ");
	    objBuffer.append("calc_flow_a3, ");
	    
	    objBuffer.append("calc_power_a0, ");
	    objBuffer.append("calc_power_a1, ");
	    objBuffer.append("calc_power_a2, ");
	    objBuffer.append("calc_power_a3, ");
	
	    objBuffer.append("calc_current_a0, ");
	    objBuffer.append("calc_current_a1, ");
	    objBuffer.append("calc_current_a2, ");
	    objBuffer.append("calc_current_a3, ");

	    objBuffer.append("calc_sound_a0, ");
	    objBuffer.append("calc_sound_a1, ");
	    objBuffer.append("calc_sound_a2, ");
	    objBuffer.append("calc_sound_a3, ");
	
	    objBuffer.append("calc_rpm_a0, ");
	    objBuffer.append("calc_rpm_a1, ");
	    objBuffer.append("calc_rpm_a2, ");
	    objBuffer.append("calc_rpm_a3, ");
	    
	    objBuffer.append("flow_max, ");
	    objBuffer.append("dp_air_max, ");
	    
	    objBuffer.append("usertype, ");
	    objBuffer.append("dp_air_max_a, ");

	    objBuffer.append("calc_flow_b0, ");
	    objBuffer.append("calc_flow_b1, ");
	    objBuffer.append("calc_flow_b2, ");
	    objBuffer.append("calc_flow_b3, ");
	    objBuffer.append("dp_air_max_b, ");
	    // fancode is last and has no comma, because the closing parenthesis and VALUES follow.
	    objBuffer.append("fancode");

	    
	    objBuffer.append(") values (");
	    // The placeholders are written in rows of ten: 10 + 10 + 10 + 10 + 6 = 46, one for each
	    // listed column. Adding a column requires adding a placeholder here as well as a setter
	    // call.
	    objBuffer.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ");
	    objBuffer.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ");
	    objBuffer.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ");
	    objBuffer.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ");
	    objBuffer.append("?, ?, ?, ?, ?, ?);");
	    String strQuery = objBuffer.toString();
	         
	    System.out.println("Query : "+strQuery);
	
	    PreparedStatement objStatement =
	    objConnection.prepareStatement(strQuery);
							      	    
	    Iterator iter = arrUsers.iterator();
	    while ( iter.hasNext() ) {
	    	CFan objFan = (CFan)iter.next();
    	  
    	  System.out.println("inserting.... : "+objFan.getFanCode());
	      // The 45 values are bound in the same order and with the same types as
	      // updateFanUserType, and the fancode follows them at index 46.
	      objStatement.setInt(    1, objFan.getBlade_airdirection());
	      objStatement.setString (2, objFan.getBlade_type());
	      objStatement.setString (3, objFan.getBlade_material());
	      objStatement.setString (4, objFan.getBlade_make());
	      objStatement.setDouble (5, objFan.getBlade_price());
	      objStatement.setInt(6, objFan.getBlade_duse());      
	      objStatement.setString (7, objFan.getMotor_type());
	      objStatement.setString (8, objFan.getMotor_make());
	      objStatement.setString (9, objFan.getMotor_Insulation());
	      objStatement.setDouble (10, objFan.getMotor_price());
	      objStatement.setDouble (11, objFan.getGuard_price());
	      objStatement.setDouble (12, objFan.getGuard_mount_price());
	      objStatement.setDouble (13, objFan.getTemp_max());
	      objStatement.setDouble (14, objFan.getTemp_min());
	      objStatement.setDouble (15, objFan.getPrice_total());
	      objStatement.setString (16, objFan.getRemark());
	
	      objStatement.setDouble (17, objFan.getCalc_flow_a0());
	      objStatement.setDouble (18, objFan.getCalc_flow_a1());
	      objStatement.setDouble (19, objFan.getCalc_flow_a2());
	      objStatement.setDouble (20, objFan.getCalc_flow_a3());
	
	      objStatement.setDouble (21, objFan.getCalc_power_a0());
	      objStatement.setDouble (22, objFan.getCalc_power_a1());
	      objStatement.setDouble (23, objFan.getCalc_power_a2());
	      objStatement.setDouble (24, objFan.getCalc_power_a3());
	
	      objStatement.setDouble (25, objFan.getCalc_current_a0());
	      objStatement.setDouble (26, objFan.getCalc_current_a1());
	      objStatement.setDouble (27, objFan.getCalc_current_a2());
	      objStatement.setDouble (28, objFan.getCalc_current_a3());
	
	      objStatement.setDouble (29, objFan.getCalc_sound_a0());
	      objStatement.setDouble (30, objFan.getCalc_sound_a1());
	      objStatement.setDouble (31, objFan.getCalc_sound_a2());
	      objStatement.setDouble (32, objFan.getCalc_sound_a3());
	
	      objStatement.setDouble (33, objFan.getCalc_RPM_a0());
	      objStatement.setDouble (34, objFan.getCalc_RPM_a1());
	      objStatement.setDouble (35, objFan.getCalc_RPM_a2());
	      objStatement.setDouble (36, objFan.getCalc_RPM_a3());	      

	      objStatement.setDouble (37, objFan.getFlow_max());
	      objStatement.setDouble (38, objFan.getDP_air_max());
	
	      objStatement.setString (39, objFan.getUserType());
	      objStatement.setDouble (40, objFan.getDp_air_max_a());
	      
	      objStatement.setDouble (41, objFan.getCalc_flow_b0());
	      objStatement.setDouble (42, objFan.getCalc_flow_b1());
	      objStatement.setDouble (43, objFan.getCalc_flow_b2());
	      objStatement.setDouble (44, objFan.getCalc_flow_b3());
	      objStatement.setDouble (45, objFan.getDp_air_max_b());
	      
	      objStatement.setString (46, objFan.getFanCode());
	      // For an INSERT, execute returns false and the result is not read. A row the database
	      // rejects raises SQLException, which stops the loop at that fan.
	      objStatement.execute();
	    }
	
	  }
	  catch(SQLException exc) {
	    // The message is the same as in the update methods, so the table name and the attached
	    // SQLException are what identify the failing statement.
	    throw new EDBFailure("Cannot save information for capacity core data " +
	      "in table = "+this.getTableName().toLowerCase()+".\n" +
	      "Nested exception is:", exc);
	  }
	  finally {
	    try {
	      // The connection is released the same way as in the update methods, and close failures
	      // are only logged.
	      objConnection.close();
	    }
	    catch(SQLException exc) {
	      CFanManager.debug.warning("Cannot close a connection", exc);
	    }
	  }
  }  

}
