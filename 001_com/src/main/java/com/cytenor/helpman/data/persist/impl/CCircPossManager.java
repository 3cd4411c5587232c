/*
 * Loads the circ_poss table into memory and serves it by vertical tube count. Rows that share a
 * tube count are merged into one CCircPossImpl, whose posibility list grows with each row, and
 * getCircPoss then fetches that object through the base manager with an Integer key. getInstance
 * creates the single manager lazily under a class lock, and initialize delegates to the
 * loadPersistentObjects override below.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CCircPoss;
import com.cytenor.helpman.data.persist.CDataBase;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ICircPossManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

public class CCircPossManager extends CBaseManager
                   implements ICircPossManager {
  /**
   * Shared single instance, created on the first getInstance call.
   */
  private static CCircPossManager m_objInstance = null;
  private static Debug debug = Debug.getDebug(CCircPossManager.class);
  public final static String TABLE_NAME = "circ_poss";
  protected static final String VERT_TUBE_COUNT = "verttubecount";
  protected static final String POSIBILITY = "posibility";


  private CCircPossManager() throws EFailure, EDBFailure{
  }

  public String getTableName() {
    return TABLE_NAME;
  }

  protected IPersistentObject createObject() {
    return new CCircPossImpl();
  }

  protected void initialize() throws EFailure, EDBFailure {
    loadPersistentObjects();
  }

  /**
   * Overrides loadPersistentObjects method exists in CBaseManager class.
   * This method is needed in order to create objects from two field of 'circ_poss'
   * table. The first field contains information about number of vertical tubes but
   * second - posibility of this tube.
   */
  protected void loadPersistentObjects() throws EFailure, EDBFailure {
    debug.trace("CCircPossManager.loadPersistentObjects(). Table = " + getTableName());
    CDataBase objDataBase = CDataBase.getInstance();
    Connection objConnection =  objDataBase.getConnection();

    try {
      Statement objStatement = objConnection.createStatement();
      // The query reads every column of every row, but only verttubecount and posibility are used.
      ResultSet objRs = objStatement.executeQuery("select * from " + getTableName());

      CCircPossImpl objCircPoss = null;

      while (objRs.next()) {
        int nVertTubeCount = objRs.getInt(VERT_TUBE_COUNT);
        // Grouping works only if getPrimaryKey returns a key equal to new Integer(nVertTubeCount),
        // because both this lookup and getCircPoss search with that key. For example, rows (2,5),
        // (3,7) and (2,9) give tube count 2 the list [5, 9] and count 3 the list [7].
        Object objConst = m_mapProducts.get(new Integer(nVertTubeCount));
        if (objConst == null){
          objCircPoss = (CCircPossImpl)createObject();
          objCircPoss.setVertTubeCount(nVertTubeCount);
          objCircPoss.load(objRs);
          m_mapProducts.put(objCircPoss.getPrimaryKey(), objCircPoss);
        }else{
          objCircPoss = (CCircPossImpl)objConst;
          objCircPoss.load(objRs);
        }
      }
    } catch (SQLException e) {
      debug.failure("Cannot load information for product type." +
                    "\nNested exception is:", e);
      throw new EDBFailure("Cannot load information for product type." +
                           "\nNested exception is:", e);
    }finally{
      // Closing runs on success and on failure, and a close error is logged as a warning rather
      // than thrown.
      try {
        objConnection.close();
      } catch (SQLException e) {
        debug.warning("Cannot close a connection", e);
      }
    }
    Iterator iter = m_mapProducts.values().iterator();
    while(iter.hasNext()){
      CCircPossImpl objCCircPossImpl = ( CCircPossImpl )iter.next();
    }
  }


  public static synchronized CCircPossManager getInstance() throws EFailure, EDBFailure{
    if(m_objInstance == null){
      m_objInstance = new CCircPossManager();
    }
    return m_objInstance;
  }

  public CCircPoss getCircPoss(int nVertTubeCount) throws EFailure, ENotSuchDataObject{
    return (CCircPoss)getObjectByID(new Integer(nVertTubeCount));
  }
}
