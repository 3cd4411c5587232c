/*
 * Keeps one in-memory copy of the circ_htc table, grouped so that each vertical tube count maps to
 * one CCircHtcImpl holding every posibility listed for that count. getInstance lazily builds the
 * single shared manager, initialize runs the load below, and getCircHtc finds a group by its tube
 * count through the base manager's getObjectByID. The grouping relies on each object being stored
 * under a key equal to an Integer of its tube count, because both the load loop and getCircHtc
 * search with that key.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircHtc;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICircHtcManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CCircHtcManager extends CBaseManager
                      implements ICircHtcManager {
  private static CCircHtcManager m_objInstance = null;
  private static Debug debug = Debug.getDebug(CCircHtcManager.class);

  public final static String TABLE_NAME = "circ_htc";
  protected static final String VERT_TUBE_COUNT = "verttubecount";
  protected static final String POSIBILITY = "posibility";

  private CCircHtcManager() throws EFailure, EDBFailure{
  }

  public String getTableName() {
    return TABLE_NAME;
  }

  protected IPersistentObject createObject() {
    return new CCircHtcImpl();
  }

  protected void initialize() throws EFailure, EDBFailure {
    loadPersistentObjects();
  }

  /**
   * Overrides loadPersistentObjects method exists in CBaseManager class.
   * This method is needed in order to create objects from two field of 'circ_htc'
   * table. The first field contains information about number of vertical tubes but
   * second - posibility of this tube.
   *
   */
  protected void loadPersistentObjects() throws EFailure, EDBFailure {
    debug.trace("CCircHtcManager.loadPersistentObjects(). Table = " + getTableName());
    CDataBase objDataBase = CDataBase.getInstance();
    Connection objConnection =  objDataBase.getConnection();

    try {
      Statement objStatement = objConnection.createStatement();
      // No ORDER BY is given, so the posibilities within a group come in whatever order the
      // database returns the rows.
      ResultSet objRs = objStatement.executeQuery("select * from " + getTableName());

      CCircHtcImpl objCircPoss = null;

      while (objRs.next()) {
        int nVertTubeCount = objRs.getInt(VERT_TUBE_COUNT);
        // The first row for a count creates and stores a new object, and later rows with the same
        // count reuse it. For example, rows (4,1), (4,2) and (6,3) give count 4 the posibilities
        // [1, 2] and count 6 the posibilities [3].
        Object objConst = m_mapProducts.get(new Integer(nVertTubeCount));
        if (objConst == null){
          objCircPoss = (CCircHtcImpl)createObject();
          // The tube count is set before the object is stored because getPrimaryKey is read right
          // after, and load never reads verttubecount itself.
          objCircPoss.setVertTubeCount(nVertTubeCount);
          objCircPoss.load(objRs);
          m_mapProducts.put(objCircPoss.getPrimaryKey(), objCircPoss);
        }else{
          objCircPoss = (CCircHtcImpl)objConst;
          objCircPoss.load(objRs);
        }
      }
    } catch (SQLException e) {
      debug.failure("Cannot load information for product type." +
                    "\nNested exception is:", e);
      throw new EDBFailure("Cannot load information for product type." +
                           "\nNested exception is:", e);
    }finally{
      // The connection is closed whether or not reading fails, and a close error is only logged,
      // so it does not replace the exception already being thrown.
      try {
        objConnection.close();
      } catch (SQLException e) {
        debug.warning("Cannot close a connection", e);
      }
    }

  }

  public static synchronized CCircHtcManager getInstance() throws EFailure, EDBFailure{
    if(m_objInstance == null){
      m_objInstance = new CCircHtcManager();
    }
    return m_objInstance;
  }

  public CCircHtc getCircHtc(int nVertTubeCount) throws EFailure, ENotSuchDataObject{
    return (CCircHtc)getObjectByID(new Integer(nVertTubeCount));
  }

}
