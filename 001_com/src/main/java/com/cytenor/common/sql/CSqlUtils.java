package com.cytenor.common.sql;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.CUIDSource;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.persistence.ENoSuchObject;
import com.cytenor.common.persistence.ITransaction;
import com.cytenor.common.sql.adaptors.CValueAdaptorRegistry;
import com.cytenor.common.sql.adaptors.IValueAdaptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class provides the missing powerfull functionalities for SQL. It 
 * provides the missing code needed to create reflectively any typed object from an SQL query.
 */

public class CSqlUtils
{
   // the insert query: INSERT INTO <table> (<fields>) VALUES (<values>)
   private static final String INSERT_QUERY = "INSERT INTO {0} ({1}) VALUES ({2})";
   
   // the update query: UPDATE xxx set x=..., y=... WHERE (u = xxx)
   private static final String UPDATE_QUERY = "UPDATE {0} SET {1} WHERE ({2})";
   
   // the jdoclassidentity fieldname
   private static final String JDOCLASS = "jdoclassx";
   
   // the jdo main table objectidentity fieldname
   private static final String JDOIDX = "jdoidx";
   
   // the jdo main table lock fieldname
   private static final String JDOLOCKX = "jdolockx";

   // and the one-to-many jdo mapping tables objectidentity fieldname
   private static final String JDOKEYX = "jdokeyx";
   
   
   /**
    * Column name for the key column of the rows written by createLogMappings; each element of the
    * given set becomes one row under this column.
    */
   private static final String LOG_Q_KEYX = "m_setupdatequestionsx";
   
   // the debug object
   private static Debug debug = Debug.getDebug(CSqlUtils.class);
   
   // our insert query for the java classes one-to-many mapping tables
   private static final String MAPPING_INSERT = "INSERT INTO {0} "; 
   
   
   // this map contains the getter method entries per class
   private Map m_mapMethodCollections = new HashMap();

   /**
    * this map contains the setter method entries per class
    */
   private Map m_mapSetMethodCollections = new HashMap();
   
   // date format object
   
   public static final SimpleDateFormat m_objDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

   
   /**
    * @return the singleton instance
    */
   public static CSqlUtils getInstance()
   {
      // One shared instance per class, so the getter and setter method maps below are kept for
      // every caller of getInstance.
      return (CSqlUtils)CSingletonManager.getSingletonInstance(CSqlUtils.class);
   }

   /**
    * @return a new negative UID
    * @throws EDBFailure
    */
   private long generateUID() throws EDBFailure
   {
      // the UID from the UID source, negated
    long nUID = -CUIDSource.getInstance().generateUID();
      
    // The value from CUIDSource is negated, so a positive source value such as 42 becomes -42.
    return nUID;
   }

   /**
    * @param arrValueList
    * @return the comma separated field names
    */
   private String generateFieldListString(Collection arrValueList)
   {
      // Names are joined in the list's iteration order; generateFieldValueString and
      // prepareFieldValues must see the same order so each column lines up with its placeholder
      // and value.
      StringBuffer buf = new StringBuffer();
      
      // create the field name listing
      Iterator it = arrValueList.iterator();
      while(it.hasNext())
      {
         CDBValueEntry objDBEntry = (CDBValueEntry)it.next();
         if(buf.length() > 0)
            buf.append(", ");
         
         buf.append(objDBEntry.getDBFieldName());
      }
      
      return buf.toString();
   }

   /**
    * 
    * @param arrValueList
    * @return the comma separated placeholders
    */
   private String generateFieldValueString(Collection arrValueList)
   {
      StringBuffer buf = new StringBuffer();
      
      // create the placeholder listing
      Iterator it = arrValueList.iterator();
      // Only the number of entries matters here; the entries are read but their content is not
      // used.
      while(it.hasNext())
      {
         CDBValueEntry objDBEntry = (CDBValueEntry)it.next();
         if(buf.length() > 0)
            buf.append(", ");
         
         // One placeholder per entry, so three entries give "?, ?, ?". An empty collection gives
         // an empty string.
         buf.append("?");
      }
      
      return buf.toString();
   }
   
   /**
    * Creates the field-value listing for an SQL update string
    * 
    * @param arrValueList
    * @return the comma separated assignments
    */
   private String generateUpdateFieldListString(Collection arrValueList)
   {
      StringBuffer buf = new StringBuffer();
      
      // create the field name listing
      Iterator it = arrValueList.iterator();
      while(it.hasNext())
      {
         CDBValueEntry objDBEntry = (CDBValueEntry)it.next();
         if(buf.length() > 0)
            buf.append(", ");
         
         // in the format: fieldname = ?
         buf.append(objDBEntry.getDBFieldName());
         buf.append(" = ");
         // Each entry becomes "name = ?", so fields a and b give "a = ?, b = ?", bound later in
         // the same order.
         buf.append("?");
      }
      
      return buf.toString();
   }
   
   
   /**
    * writes the values of the given CDBValueEntry list
    * into the PreparedStatement
    * 
    * @param objPStmt
    * @param arrValueList
    * @return the index after the last written parameter
    */
   private int prepareFieldValues(PreparedStatement objPStmt, List arrValueList) throws SQLException
   {
      // set the index to one
      int i=1;
      
      // write the values
      for(i=1; i <= arrValueList.size(); i++)
      {
         // JDBC parameter indexes start at 1, while the list starts at 0.
         CDBValueEntry objDBEntry = (CDBValueEntry)arrValueList.get(i-1);
         
         Object objValue = objDBEntry.getFieldValue();
         if(objValue == null)
         {
            // A null value is always bound as a VARCHAR null, whatever the column type.
            objPStmt.setNull(i, Types.VARCHAR);
         }
         else if(objValue instanceof byte[])
         {
            objPStmt.setBytes(i, (byte[])objValue);
         }
         else if(objValue instanceof Date)
         {
            Date objDate = (Date)objValue;
            
            // Dates are sent as text in the yyyy-MM-dd HH:mm:ss form; this formatter is one static
            // instance shared by every call.
            String strDate = m_objDateFormat.format(objDate);
            
            objPStmt.setString(i, strDate);
         }
         else
         {   
            String strValue = objValue.toString();
            
            // Every value that is not null, a byte array or a Date is bound as its toString text,
            // so numbers such as 5 go in as "5".
            objPStmt.setString(i, strValue);
         }
      }

      // Returns the list size plus one: three entries give 4, the next free parameter index.
      return i;
   }
   
   /**
    * tries to generate a field-method mapping collection to extract all fields inside
    * the object
    * 
    * @param objValueClass
    * @param objHandler
    * @return the getter method entries
    */
   private Collection getMethodCollection(Class objValueClass, ISQLObjectMappingHandler objHandler)
   {
      // Looked up by the requested class; on a miss the list is built from the class and all of
      // its superclasses.
      ArrayList arrMethodCollection = (ArrayList)m_mapMethodCollections.get(objValueClass);
      
      // first try
      if(arrMethodCollection == null)
      {
         // build the array list
         arrMethodCollection = new ArrayList();
         
         // now we read out all field definitions
         // from the given entry
         // and store the result in the map
         Class objCurrentClass = objValueClass;
         
         // we need to walk ourself through every subclass level
         while(objCurrentClass != null)
         {
            // getDeclaredFields on each level sees private fields of every class in the hierarchy,
            // not only the public ones.
            Field[] arrFields = objCurrentClass.getDeclaredFields();
            
            for ( int i = 0; i < arrFields.length ; i++ )
            {
               Field field = arrFields[i];
               
               // The handler is asked first; an excluded field never gets a getter entry.
               boolean bExclude = objHandler.excludeMemberField(field);
               
               if(!bExclude)
               {
                  // we don't need static or transient fields
                  if(	!Modifier.isStatic(field.getModifiers())
                           && 	!Modifier.isTransient(field.getModifiers())
                     )
                  {
                     try
                     {
                        String strFieldName = field.getName();
                        
                        // setup the method name
                        String strMethodName = null;
                        // The prefix is cut off and the rest capitalized: m_strName gives getName,
                        // m_nAge gives getAge. Any name starting with m_n or m_b loses three
                        // characters, the others lose five.
                        if(strFieldName.startsWith("m_str"))
                        {
                           strMethodName = new StringBuffer().append("get").append(capitalize(strFieldName.substring(5))).toString();  
                        }
                        else if(strFieldName.startsWith("m_n"))
                        {
                           strMethodName = new StringBuffer().append("get").append(capitalize(strFieldName.substring(3))).toString();   
                        }
                        else if(strFieldName.startsWith("m_b"))
                        {
                           strMethodName = new StringBuffer().append("get").append(capitalize(strFieldName.substring(3))).toString();   
                        }
                        else if(strFieldName.startsWith("m_arr"))
                        {
                           strMethodName = new StringBuffer().append("get").append(capitalize(strFieldName.substring(5))).toString();   
                        }
                        else if(strFieldName.startsWith("m_obj"))
                        {
                           strMethodName = new StringBuffer().append("get").append(capitalize(strFieldName.substring(5))).toString();   
                        }
                        else if(strFieldName.startsWith("m_map"))
                        {
                           strMethodName = new StringBuffer().append("get").append(capitalize(strFieldName.substring(5))).toString();   
                        }
                        else if(strFieldName.startsWith("m_set"))
                        {
                           strMethodName = new StringBuffer().append("get").append(capitalize(strFieldName.substring(5))).toString();   
                        }
                        else
                        {
                           // Fields without one of these prefixes are never mapped to a column.
                           continue;
                        }

                        // getMethod finds only public methods, but it includes inherited ones. A
                        // field without a matching public no-argument getter is skipped silently
                        // below.
                        Method objMethod = objCurrentClass.getMethod(strMethodName, null);
                        
                        CMethodEntry objEntry = new CMethodEntry(objMethod, field);
                        
                        arrMethodCollection.add(objEntry);
                     }
                     catch (IllegalArgumentException e)
                     {
                        e.printStackTrace();
                     }
                     catch (SecurityException e)
                     {
                        e.printStackTrace();
                     }
                     catch (NoSuchMethodException e)
                     {
                        // we get all fields.. so 
                        // no support for our m_ fields
                        // is ok and we don't need to throw
                        // an exception here
                     }
                  }
               }
            }
            
            // The loop ends after Object, whose superclass is null.
            objCurrentClass = objCurrentClass.getSuperclass();
         }
         
         m_mapMethodCollections.put(objCurrentClass, arrMethodCollection);
      }
      
      return arrMethodCollection;
   }
   
   
   /**
    * Determines if the given class must be serialized
    * 
    * @param objClass
    * @return true if the class is none of the basic number, boolean, date or string types
    */
   private boolean mustBeSerialized(Class objClass)
   {
      // Anything not listed here is serialized, including the primitives char, float, short and
      // byte.
      return !Number.class.isAssignableFrom(objClass) && 
               !long.class.isAssignableFrom(objClass) && 
               !double.class.isAssignableFrom(objClass) && 
               !int.class.isAssignableFrom(objClass) && 
               !Boolean.class.isAssignableFrom(objClass) && 
               !boolean.class.isAssignableFrom(objClass) && 
               !Date.class.isAssignableFrom(objClass) && 
               !String.class.isAssignableFrom(objClass);
   }
   
   /**
    * @param strValue
    * @return the value with an upper case first character
    */
   private static String capitalize(String strValue)
   {
      // strValue must hold at least one character; an empty value throws
      // StringIndexOutOfBoundsException, as a field named exactly "m_str" would cause.
      return new StringBuffer().append(strValue.substring(0, 1).toUpperCase()).append(strValue.substring(1)).toString();
   }

   
   /**
    * This function creates the whole value list. The getter methods are
    * looked up via getMethodCollection.
    * 
    * Note: numbers, booleans, Strings and Dates are written directly,
    * every other type is serialized into a byte array.
    * 
    * Returns a collection of CDBValueEntry objects
    * 
    * @param objResult
    * @param objHandler
    * @return the value entries
    */
   private Collection generateValueList(Object objResult, ISQLObjectMappingHandler objHandler) throws EFailure
   {
      // the field list
      ArrayList arrValueEntrys = new ArrayList();

      // look up the getter methods for the object type
      Collection objMethods = getMethodCollection(objResult.getClass(), objHandler);
      
      // the output pipe
      ByteArrayOutputStream  objBAOS = new ByteArrayOutputStream();
      
      // now we write all values
      Iterator iter = objMethods.iterator();
      while(iter.hasNext())
      {
         CMethodEntry objMethodEntry = (CMethodEntry)iter.next();
         
         // ok no we can access the working method object directly 
         // from our mapping structure (more speed)
         Method objMethod = objMethodEntry.getMethod();
         
         try
         {
            // Getters are called without arguments, in the order of the method collection.
            Object objMethodResult = objMethod.invoke(objResult, null);
            
            Object strResult = null;
            
            // the returned value
            Class objReturnClass = objMethod.getReturnType();
            
            boolean bMustBeSerialized = mustBeSerialized(objReturnClass);
            
            // The buffer is reset and a new ObjectOutputStream is made for each value, so every
            // byte array starts with its own stream header and can be read back on its own.
            if(bMustBeSerialized)
            {
               // write the serialized content in the output stream
               objBAOS.reset();
               ObjectOutputStream objOS = new ObjectOutputStream(objBAOS);
               
               // no we write an object to this stream;
               // BEWARE OF HUGE OBJECT TREES AS FIELDS
               // to prevent load, mark further fields as transient
               // since after each object we clear the BAOS !!!
               objOS.writeObject(objMethodResult);
               // flush is needed before toByteArray, or buffered bytes of the object stream would
               // be missing.
               objOS.flush();
               
               // next we convert the bytestream into a 
               // byte array
               strResult = objBAOS.toByteArray(); 
            }
            else if(String.class.equals(objReturnClass))
            {
               // A null String is stored as the empty string, so this path never binds a null.
               if(objMethodResult == null)
                  strResult = "";
               else
                  strResult = objMethodResult.toString();
            }
            else if(Number.class.isAssignableFrom(objReturnClass) ||
                     long.class.isAssignableFrom(objReturnClass) ||
                     double.class.isAssignableFrom(objReturnClass) ||
                     int.class.isAssignableFrom(objReturnClass))
            {
               // A null number is written as "0".
               if(objMethodResult == null)
                  strResult = "0"; 
               else
                  strResult = objMethodResult.toString();
            }
            else if(Boolean.class.isAssignableFrom(objReturnClass) ||
                     boolean.class.isAssignableFrom(objReturnClass))
            {
               // Booleans are stored as "1" or "0"; null counts as false.
               if(objMethodResult == null)
                  strResult = "0";
               else
                  strResult = (((Boolean)objMethodResult).booleanValue() ? "1" : "0");
            }
            else if(Date.class.isAssignableFrom(objReturnClass))
            {
               // A null Date stays null and is bound with setNull in prepareFieldValues.
               if(objMethodResult == null)
                  strResult = null; 
               else
                  strResult = (Date)objMethodResult;
            }
            else
            {
               // not reached, since every other type
               // is serialized above
               
               debug.failure("Skip current item. Unknow handler for class type :"+objReturnClass);
               
               // The entry is left out, so its column does not appear in the query at all.
               continue;
            }
            
            CDBValueEntry objValueEntry = new CDBValueEntry(objMethodEntry.getDBFieldName(), strResult);
            
            arrValueEntrys.add(objValueEntry);
         }
         catch (IllegalArgumentException e)
         {
            // A getter that fails stops the insert or update, so no row is written with a
            // column missing.
            throw new EFailure("Cannot read value for field " + objMethodEntry.getDBFieldName(), e);
         }
         catch (IllegalAccessException e)
         {
            throw new EFailure("Cannot read value for field " + objMethodEntry.getDBFieldName(), e);
         }
         catch (InvocationTargetException e)
         {
            throw new EFailure("Cannot read value for field " + objMethodEntry.getDBFieldName(), e);
         }
         catch (IOException e)
         {
            throw new EFailure("Cannot serialize value for field " + objMethodEntry.getDBFieldName(), e);
         }
      }
      
      return arrValueEntrys;
   }
   
   /**
    * This function creates an SQL entry in the defined table with the data from the object.
    * 
    * It is assumed that the class is already created inside the database (create a table :-))
    * The caller must take care of this requirement
    * 
    * @param objTransaction
    * @param strTableName the table of the desired object
    * @param objResult the object itself
    * @return the uid for this object, think of it as a primary key
    * @throws EFailure
    */
   public long makePersistent(ITransaction objTransaction, String strTableName, Object objResult) throws EFailure
   {
      return makePersistent(objTransaction, strTableName, objResult, CNullSQLObjectMappingHandler.getInstance());
   }
   
   /**
    * This function creates an SQL entry in the defined table with the data from the object.
    * 
    * It is assumed that the class is already created inside the database (create a table :-))
    * The caller must take care of this requirement
    * 
    * @param objTransaction
    * @param strTableName the table of the desired object
    * @param objResult the object itself
    * @param objHandler the handler providing additional mapping values
    * @return the uid for this object, think of it as a primary key
    * @throws EFailure
    */
   public long makePersistent(ITransaction objTransaction, String strTableName, Object objResult, ISQLObjectMappingHandler objHandler) throws EFailure
   {
      // get the native type
      Connection objConn = (Connection)objTransaction.getNativePM();
      
      List arrPlainValueList = new ArrayList();
      
      // The UID is made before the insert, so it is used up even when the insert fails.
      long nUID = generateUID();
      
      // prepare the plain values that must be written into the jdoobject table
      arrPlainValueList.add(new CDBValueEntry(JDOIDX, String.valueOf(nUID)));
      // Every new row starts with lock value 0.
      arrPlainValueList.add(new CDBValueEntry(JDOLOCKX, String.valueOf(0)));
      
      // get the class name
      String strClassName = null;
      // An object may name another class to be stored under; contructObject later instantiates the
      // stored name, not the runtime class.
      if(objResult instanceof IPersistClassIdentity)
      {
         IPersistClassIdentity objClassIdentity = (IPersistClassIdentity)objResult;
         strClassName = objClassIdentity.getPersistClass().getName();
      }
      else
      {
         // this is the case for business objects
         strClassName = objResult.getClass().getName();
      }
      
      // The jdo columns come first, before the object's own fields.
      arrPlainValueList.add(new CDBValueEntry(JDOCLASS, strClassName));
      
      // generate the by object defined rest fields
      arrPlainValueList.addAll(generateValueList(objResult, objHandler));
      
      // Create a copy of the list and 
      // enhance this with handler defined fields
      List arrAllValueList = new ArrayList(arrPlainValueList);
      
      // add all the handler defined values for the
      // created field list. We use this to create our query.
      arrAllValueList.addAll(objHandler.generateMappingValueList(objResult));
      
      // now generate the field list and the values
      
      String strFields = generateFieldListString(arrAllValueList);
      
      // Built from the full list, so the number of placeholders matches the values bound below.
      String strValues = generateFieldValueString(arrAllValueList);
      
      // now build the query
      String strQuery = MessageFormat.format(INSERT_QUERY, new String[] {strTableName, strFields, strValues});
      
      // execute the query
      PreparedStatement objPStmt = null;
      try
      {
         // create the prepared statement
         objPStmt = objConn.prepareStatement(strQuery);
         
         // write the values
         // BEWARE !!!!!!!!!!!!!!!!! ATTENTION !!!!!!!!!!!!!!!!!
         // WE MUST USE THE FULL LIST, since a handler may
         // override values and the DBValueEntry list 
         // only contains the values from the object.
         // So always use the list that was used for the query creation
         prepareFieldValues(objPStmt, arrAllValueList);

         // execute this little creature
         objPStmt.execute();
      }
      catch (SQLException e)
      {
         // Any SQL error leaves the method as EDBFailure, and no UID is returned.
         throw new EDBFailure(e);
      }
      finally
      {
         if(objPStmt != null)
         {
            try
            {
               // A failure on close is only logged, so it never hides the exception from the
               // insert itself.
               objPStmt.close();
            }
            catch (SQLException e1)
            {
               debug.failure("Cannot close the PreparedStatement successfully.", e1);
            }
         }
      }

      // return the UID
      return nUID;
   }
   
   /**
    * This function updates an SQL entry in the defined table with the data from the object.
    * 
    * BEWARE !!!!!
    * You must makePersistent the object first, before you can update it !!!!
    *
    * It is assumed that the class is already created inside the database (create a table :-))
    * The caller must take care of this requirement
    * 
    * @param objTransaction
    * @param strTableName
    * @param strWhereClause
    * @param objResult
    * @param objHandler
    * @throws EFailure
    * @throws ENoSuchObject
    */
   public void update(ITransaction objTransaction, String strTableName, String strWhereClause, Object objResult, ISQLObjectMappingHandler objHandler) throws EFailure, ENoSuchObject
   {
      // get the native type
      Connection objConn = (Connection)objTransaction.getNativePM();
      
      // Only the object's own fields are written: the jdo id, lock and class columns and the
      // handler's mapping values are never touched here.
      List arrPlainValueList = new ArrayList();
      
      // get the class name
      String strClassName = null;
      if(objResult instanceof IPersistClassIdentity)
      {
         IPersistClassIdentity objClassIdentity = (IPersistClassIdentity)objResult;
         strClassName = objClassIdentity.getPersistClass().getName();
      }
      else
      {
         // this is the case for business objects
         strClassName = objResult.getClass().getName();
      }
      
      // generate the by object defined rest fields
      arrPlainValueList.addAll(generateValueList(objResult, objHandler));
      
      // generate the query without any mapping fields
      // since we only update this classes content,
      // but want to preserve any connection to another 
      // object
      List arrAllValueList = new ArrayList(arrPlainValueList);

      // now generate the field list and the values
      String strFields = generateUpdateFieldListString(arrAllValueList);
      
      // now build the query
      String strQuery = MessageFormat.format(UPDATE_QUERY, new String[] {strTableName, strFields, strWhereClause});
      
      // execute the query
      PreparedStatement objPStmt = null;
      try
      {
         // create the prepared statement
         objPStmt = objConn.prepareStatement(strQuery);
         
         // write the values
         prepareFieldValues(objPStmt, arrPlainValueList);

         // execute this little creature
         int nUpdated = objPStmt.executeUpdate();
         
         // More than one changed row is only reported by the debug assertion; the update is not
         // undone here.
         debug.assertTrue(nUpdated <= 1, "There are more than 1 updated record for class : "+strClassName+" and where clause : "+strWhereClause);

         // ENoSuchObject is not an SQLException, so it passes the catch below unchanged.
         if(nUpdated == 0)
            throw new ENoSuchObject("There isn't any updated record for class : "+strClassName+" and where clause : "+strWhereClause);
      }
      catch (SQLException e)
      {
         throw new EDBFailure(e);
      }
      finally
      {
         if(objPStmt != null)
         {
            try
            {
               // Closed on every path, including after ENoSuchObject.
               objPStmt.close();
            }
            catch (SQLException e1)
            {
               debug.failure("Cannot close the PreparedStatement successfully.", e1);
            }
         }
      }
   }

   /**
    * Inserts a row into a one-to-many mapping table, linking the owner's UID
    * and the key to the owned object's UID.
    * 
    * @param objTransaction
    * @param strTableName
    * @param nOwnerUID
    * @param strKey
    * @param strOwnedField
    * @param nOwnedUID
    */
   public void createMapping(ITransaction objTransaction, String strTableName, long nOwnerUID, String strKey, String strOwnedField, long nOwnedUID) throws EFailure
   {
      try
      {
         // get the native type
         Connection objConn = (Connection)objTransaction.getNativePM();
         
         // now build the query, first the owner tables UID, then the index, then the 
         // owned objects UID
         
         String strFields = new StringBuffer().append(JDOIDX).append(", ").append(JDOKEYX).append(", ").append(strOwnedField).toString();
         // Bound in this order: owner UID, key, owned UID, matching the order of the field list
         // above.
         String strValues = "?, ?, ?"; 
         
         String strQuery = MessageFormat.format(INSERT_QUERY, new Object[] {strTableName, strFields, strValues});
         
         // create the prepared statement
         PreparedStatement objPStmt = objConn.prepareStatement(strQuery);
         
         try
         {       
            objPStmt.setLong(1, nOwnerUID);
            objPStmt.setString(2, strKey);
            objPStmt.setLong(3, nOwnedUID);
            
            objPStmt.execute();
         }
         finally
         {
            // Closed even when execute fails; the SQLException then still reaches the catch below.
            objPStmt.close();
         }
      }
      catch (SQLException e)
      {
         throw new EDBFailure("Cannot insert mapping", e);
      }
   }

   
   /**
    * Writes one row per set element, each with the same owner UID. Elements must be Strings; an
    * empty set writes no rows.
    */
   public void createLogMappings(ITransaction objTransaction, String strTableName, long nOwnerUID, Set setValues) throws EFailure
   {
      try
      {
         // get the native type
         Connection objConn = (Connection)objTransaction.getNativePM();
         
         // now build the query, first the owner tables UID, then the key
         
         String strFields = new StringBuffer(JDOIDX).append(", ").append(LOG_Q_KEYX).toString();
         String strValues = "?, ?"; 
         
         String strQuery = MessageFormat.format(INSERT_QUERY, new Object[] {strTableName, strFields, strValues});
         
         // create the prepared statement
         PreparedStatement objPStmt = objConn.prepareStatement(strQuery);
         
         try
         {   
            // One statement is reused for all rows; both parameters are set again before each
            // execute.
            for(Iterator iter = setValues.iterator(); iter.hasNext();)
            {
               String strKey = (String)iter.next();
               
               objPStmt.setLong(1, nOwnerUID);
               objPStmt.setString(2, strKey);
               
               objPStmt.execute();
            }
         }
         finally
         {
            objPStmt.close();
         }
      }
      catch (SQLException e)
      {
         throw new EDBFailure("Cannot insert mapping", e);
      }
   }

   
   
   
   /**
    * This method tries to read out all set methods that are defined
    * inside the given class
    * 
    * @param objValueClass
    * @param objHandler
    * @return the setter method entries
    */
   private Collection getSetMethodCollection(Class objValueClass, ISQLObjectMappingHandler objHandler)
   {
      // Looked up by the requested class, like the getter map, but kept in a separate map.
      ArrayList arrMethodCollection = (ArrayList)m_mapSetMethodCollections.get(objValueClass);
      
      // first try
      if(arrMethodCollection == null)
      {
         // build the array list
         arrMethodCollection = new ArrayList();
         
         // now we read out all field definitions
         // from the given entry
         // and store the result in the map
         Class objCurrentClass = objValueClass;
         
         // we need to walk ourself through every subclass level
         while(objCurrentClass != null)
         {
            Field[] arrFields = objCurrentClass.getDeclaredFields();
            
            for ( int i = 0; i < arrFields.length ; i++ )
            {
               Field field = arrFields[i];
               
               boolean bExlude = objHandler.excludeMemberField(field);
               
               if(!bExlude)
               {
                  if(	!Modifier.isStatic(field.getModifiers())
                           && 	!Modifier.isTransient(field.getModifiers())
                     )
                  {
                     try
                     {
                        String strFieldName = field.getName();
                        
                        // setup the method name
                        String strMethodName = null;
                        Method objMethod = null;
                        
                        if(strFieldName.startsWith("m_str"))
                        {
                           strMethodName = new StringBuffer().append("set").append(capitalize(strFieldName.substring(5))).toString();
                           
                           // The setter parameter type is String for m_str fields, boolean for m_b
                           // fields and the field's own type for every other prefix, so a Boolean
                           // wrapper field named m_b needs a setter taking the primitive boolean.
                           objMethod = objCurrentClass.getMethod(strMethodName, String.class);
                        }
                        else if(strFieldName.startsWith("m_n"))
                        {
                           strMethodName = new StringBuffer().append("set").append(capitalize(strFieldName.substring(3))).toString();
                           
                           objMethod = objCurrentClass.getMethod(strMethodName, field.getType());
                        }
                        else if(strFieldName.startsWith("m_b"))
                        {
                           strMethodName = new StringBuffer().append("set").append(capitalize(strFieldName.substring(3))).toString();
                           
                           objMethod = objCurrentClass.getMethod(strMethodName, boolean.class);
                        }
                        else if(strFieldName.startsWith("m_arr"))
                        {
                           strMethodName = new StringBuffer().append("set").append(capitalize(strFieldName.substring(5))).toString();
                           
                           objMethod = objCurrentClass.getMethod(strMethodName, field.getType());
                     
                        }
                        else if(strFieldName.startsWith("m_obj"))
                        {
                           strMethodName = new StringBuffer().append("set").append(capitalize(strFieldName.substring(5))).toString();
                           
                           objMethod = objCurrentClass.getMethod(strMethodName, field.getType());
                        }
                        else if(strFieldName.startsWith("m_map"))
                        {
                           strMethodName = new StringBuffer().append("set").append(capitalize(strFieldName.substring(5))).toString();
                           
                           objMethod = objCurrentClass.getMethod(strMethodName, field.getType());
                        }
                        else if(strFieldName.startsWith("m_set"))
                        {
                           strMethodName = new StringBuffer().append("set").append(capitalize(strFieldName.substring(5))).toString();
                           
                           objMethod = objCurrentClass.getMethod(strMethodName, field.getType());
                        }
                        else
                        {
                           // Fields without a known prefix have no setter entry, and no warning is
                           // logged for them.
                           continue;
                        }

                        CMethodEntry objEntry = new CMethodEntry(objMethod, field);
                        
                        arrMethodCollection.add(objEntry);
                     }
                     catch (IllegalArgumentException e)
                     {
                        e.printStackTrace();
                     }
                     catch (SecurityException e)
                     {
                        e.printStackTrace();
                     }
                     catch (NoSuchMethodException e)
                     {
                        // we get all fields.. so 
                        // no support for our m_ fields
                        // is ok and we don't need to throw
                        // an exception here
                        debug.warning("Method not found: "+e.getMessage());
                     }
                  }
               }
            }
            
            objCurrentClass = objCurrentClass.getSuperclass();
         }
         
         m_mapSetMethodCollections.put(objCurrentClass, arrMethodCollection);
      }
      
      return arrMethodCollection;
   }

   
   /**
    * This method constructs an object reflectively from the given context.
    * The ResultSet context object must provide a valid jdoclassx field , containing the
    * fully classified java class name and all the setter methods
    * must work.
    * 
    * @param objResultSet
    * @return the constructed object
    * @throws EFailure
    * @throws EDBFailure 
    */
   public Object contructObject(ResultSet objResultSet) throws EFailure, EDBFailure
   {
      return contructObject(objResultSet, CNullSQLObjectMappingHandler.getInstance());
   }
   
   /**
    * This method constructs an object reflectively from the given context.
    * The ResultSet context object must provide a valid jdoclassx field , containing the
    * fully classified java class name and all the setter methods
    * must work.
    * 
    * @param objResultSet
    * @param objHandler
    * @return the constructed object
    * @throws EFailure
    * @throws EDBFailure 
    */
   public Object contructObject(ResultSet objResultSet, ISQLObjectMappingHandler objHandler) throws EFailure, EDBFailure
   {
      try
      {
         // read the class name
         String strClass = objResultSet.getString(JDOCLASS);

         // get the class object
         Class objClass = Class.forName(strClass);
         
         // now instantiate the object
         // under this condition, that we have a default constructor!!!!!
         Object objInstance = objClass.newInstance();
         
         // now we read out all the fields, setting the content properly
         CValueAdaptorRegistry objRegistry = CValueAdaptorRegistry.getInstance();
         
         // get the setter methods
         Collection objMethods = getSetMethodCollection(objClass, objHandler);
                   
         // map all entries
         for(Iterator iter = objMethods.iterator(); iter.hasNext();)
         {
            CMethodEntry objMethodEntry = (CMethodEntry)iter.next();
          
            // first we read out the object.fieldname content
            String strDBName = objMethodEntry.getDBFieldName();
            
            // the field's type
            Class objFieldClass = objMethodEntry.getField().getType();
            
            // no we get the adaptor for the field
            IValueAdaptor objAdaptor = objRegistry.getAdaptor(objFieldClass);
            
            // fields without an adaptor are skipped
            if(objAdaptor != null)
            {
               // now read out the db value
               Object objValue = objAdaptor.getValue(strDBName, objResultSet);
               
               // now set up the method and call the set for this
               // oject to the result value
               Method objMethod = objMethodEntry.getMethod();
               
               // The value from the adaptor is passed unchanged, so its type must match the
               // setter's parameter type, or invoke throws IllegalArgumentException.
               objMethod.invoke(objInstance, new Object[] {objValue});
            }
         }
         
         // no we tell the handler to refresh and extract his values 
         // from the ResultSet
         objHandler.extractValues(objResultSet, objInstance);
         
         // return the created instance
         return objInstance;
      }
      catch (InstantiationException e)
      {
         throw new EFailure(e);
      }
      catch (IllegalAccessException e)
      {
         throw new EFailure(e);
      }
      catch (SQLException e)
      {
         throw new EDBFailure(e);
      }
      catch (ClassNotFoundException e)
      {
         throw new EFailure(e);
      }
      catch (IllegalArgumentException e)
      {
         throw new EFailure(e);
      }
      catch (InvocationTargetException e)
      {
         throw new EFailure(e);
      }
   }
   

   public static void main(String[] args)
   {
      // get the helper
      CSqlUtils objUtil = getInstance();
      
      // open the current transaction
      CSqlTransaction objTransaction = new CSqlTransaction();
      
      // of course we need a transaction
      objTransaction.begin();
      
      // and an open connection 
      Connection objConn = (Connection)objTransaction.getNativePM();
      
      try
      {
         // Builds an object for every row of this table and discards each one; failures are only
         // printed.
         String strQueryFormResults = "select * from cquestionresultx;";
         
         // the statement object
         Statement objStatement = objConn.createStatement();
         
         // execute the query and receive the result set
         ResultSet objResutSet = objStatement.executeQuery(strQueryFormResults);
         
         while (objResutSet.next()) 
         {
            objUtil.contructObject(objResutSet);
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      finally
      {
         // Closed in every case before the process ends.
         objTransaction.close();
      }
      
      // Ends the JVM even when the loop failed.
      System.exit(0);
   }
}
