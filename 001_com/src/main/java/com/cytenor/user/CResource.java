/*
 * Persistent resource that keeps a map from user UID or group name to CRoleContainer, plus a
 * numeric identity, a name and a category, and answers access checks against that map. isInRole
 * and isInAction try the user's own entry, then each group from getAllGroups in list order, then
 * the user's global assignments, and stop at the first match. The public accessors reach the
 * persistent fields through static jdoGet/jdoSet helpers. These helpers use the field directly
 * when no state manager is involved and otherwise go through the javax.jdo StateManager by field
 * number. A static initializer registers the field metadata with JDOImplHelper when the class
 * loads.
 */
package com.cytenor.user;

import com.cytenor.common.CUIDSource;
import com.cytenor.common.EDBFailure;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/** 
 * 		Represent a Role Based resource(Any object).
 */
public class CResource
	implements Serializable, PersistenceCapable
{
	/**
	 * Takes its identity from CUIDSource.getInstance().generateUID(); the name starts empty and
	 * the category is left null.
	 */
	public CResource()
		throws EDBFailure
	{	
		super();
		
		jdoSetm_strName(this, "");
		jdoSetm_mapUserACL(this, null);
		jdoSetm_nObjectUID(this, CUIDSource.getInstance().generateUID());
		jdoSetm_mapUserACL(this, new HashMap());
	}
	
	/**
	 * jdoNewInstance and the static registration both build instances through this constructor
	 * with 0L, so neither of them calls CUIDSource.
	 */
	public CResource(long nObjectUID)
	{
		super();
		
		jdoSetm_strName(this, "");
		jdoSetm_mapUserACL(this, null);
		jdoSetm_nObjectUID(this, nObjectUID);
		jdoSetm_mapUserACL(this, new HashMap());
	}

	
	/**
	 * 		Return the map object which UserOID --> IACL.
	 */
	public Map getUserToACL()
	{
		return jdoGetm_mapUserACL(this);
	}
		
	/**
	 * 		Return the Access Control List for a specified user.
	 */
	public CRoleContainer getUserACL(String strUserUID)
	{
		CRoleContainer objACL = (CRoleContainer) jdoGetm_mapUserACL(this).get(strUserUID);
		if (objACL == null)
		{
			// Create a new one if it doesn't exit.
			objACL = new CRoleContainer();
			addUserACL(strUserUID, objACL);
		}
		return objACL;
	}
	/**
	 * 		Associate an Access Control List with the given user UID.
	*/
	public void addUserACL(String strUserUID, CRoleContainer objACL)
	{
		jdoGetm_mapUserACL(this).put(strUserUID, objACL);
	}


	/**
	 * 		This method remove the access control list for given user.
	*/
	public CRoleContainer removeUserACL(String strUserUID)
	{
		// Returns the removed container, or null when the key had no entry.
		CRoleContainer objACL = (CRoleContainer) jdoGetm_mapUserACL(this).remove(strUserUID);
		return objACL;
	}
	
	/**
	 *		Return the object identity for the resource.
	*/
	public long getObjectUID()
	{
		return jdoGetm_nObjectUID(this);
	}

	public void setObjectUID(long nObjectUID)
	{
		jdoSetm_nObjectUID(this, nObjectUID);
	}


	public String getName()
	{
		return jdoGetm_strName(this);
	}

	public void setName(String strName)
	{
		jdoSetm_strName(this, strName);
	}


	public String getResouceCategory()
	{
		return jdoGetm_strResouceCategory(this);
	}

	public void setResouceCategory(String strResouceCategory)
	{
		jdoSetm_strResouceCategory(this, strResouceCategory);
	}


	/**
	 * 		Return true if the given user is in given role.
	 */
	public boolean isInRole(CUser objUser, CRole objRole)
	{
		// getUserACL never returns null, so the initial true is always replaced by the user's own
		// answer; a user with no entry gets an empty one stored as a side effect.
		CRoleContainer objUserACL = getUserACL(objUser.getUID());
		boolean bResult = true;
		if (objUserACL != null)
		{
			bResult = objUserACL.isInRole(objRole);
		}
		
		if (!bResult)
		{	
			// No Assignment was explictely given to User, search for his group assignments.
			ArrayList arrResults = objUser.getAllGroups();
			for (int i=0; i<arrResults.size(); i++)
			{	
				CUserGroup objUserGroup = (CUserGroup)arrResults.get(i);
				// Group entries live in the same map as user entries, keyed by group name rather
				// than by UID; a group without an entry also gets an empty one here.
				CRoleContainer objGroupACL = getUserACL(objUserGroup.getUserGroupName());
				bResult = objGroupACL.isInRole(objRole);
				if (bResult)
					break; // find
			}
		}
		
		// For example, a user with no groups and only an empty entry on this resource is judged by
		// objUser.isInRole alone.
		if (!bResult)
		{
			// No Assignment was explictely given to User or Group, search for global assignments.
			bResult = objUser.isInRole(objRole);
		}
	
		return bResult;
	}


	/**
	 * 		Return true if the given user can perform the specified action. 
	 */
	public boolean isInAction(CUser objUser, CAction objAction)
	{
		CRoleContainer objUserACL = getUserACL(objUser.getUID());
		// Starting at false changes nothing, because getUserACL always supplies a container whose
		// answer overwrites it.
		boolean bResult = false;
		if (objUserACL != null)
			bResult = objUserACL.isInAction(objAction);
			
		if (!bResult)
		{	
			// No Assignment was explictely given to User, search for his group assignments.
			ArrayList arrResults = objUser.getAllGroups();
			for (int i=0; i<arrResults.size(); i++)
			{	
				CUserGroup objUserGroup = (CUserGroup)arrResults.get(i);
				CRoleContainer objGroupACL = getUserACL(objUserGroup.getUserGroupName());
				bResult = objGroupACL.isInAction(objAction);
				if (bResult)
					break; // find
			}
		}
		
		if (!bResult)
		{
			// No Assignment was explictely given to User or Group, search for global assignments.
			bResult = objUser.isInAction(objAction);
		}
	
		return bResult;
	}
	
	/**
	 * Keys are either user UIDs or group names (see isInRole); values are CRoleContainer
	 * instances.
	 */
	private Map 	m_mapUserACL;	// Mapping from UserUID to IACL
	private long 	m_nObjectUID;	// Object identity of the Resource
	private String		m_strName; // resource name
	private String		m_strResouceCategory;
	
	private static final long serialVersionUID = 3906930062761998645L;
	

  /**
   * <p>
   * This method obtains the value of Map persistent field <code>m_mapUserACL</code> from a
   * cooperating state manager, if necessary.
   * </p>
   */
  private static final Map
  jdoGetm_mapUserACL(
    CResource _this
  )
  {
    // With no state manager attached, for example on a freshly constructed or deserialized
    // instance, the stored field is returned as is.
    if ( _this.jdoStateManager == null )
      {
      return _this.m_mapUserACL;
      }

    // A field number is jdoInheritedFieldCount plus the position in jdoFieldNames: 0 is this map,
    // 1 the identity, 2 the name, 3 the category. The same numbers select the cases in
    // jdoReplaceField and jdoProvideField.
    int _i = jdoInheritedFieldCount + 0;
    StateManager _sm = _this.jdoStateManager;

    // A loaded field is already current in this instance; otherwise the state manager supplies the
    // value and is passed the in-memory one.
    if (_sm.isLoaded( _this, _i ))
      {
      return _this.m_mapUserACL;
      }

    return (Map)_sm.getObjectField( _this, _i, _this.m_mapUserACL );
  }

  /**
   * <p>
   * This method updates a cooperating persistence field <code>m_mapUserACL</code>.
   * </p>
   */
  private static final void
  jdoSetm_mapUserACL(
    CResource _this,
    Map m_mapUserACL
  )
  {
    // Unlike the other setters, this one tests for a state manager rather than jdoFlags.
    if ( _this.jdoStateManager == null )
      {
      _this.m_mapUserACL = m_mapUserACL;
      return;
      }

    StateManager _sm = _this.jdoStateManager;
    // The state manager gets both the current and the new map and decides how the field is
    // updated.
    _sm.setObjectField( _this, jdoInheritedFieldCount + 0, _this.m_mapUserACL, m_mapUserACL );
  }

  /**
   * <p>
   * This method obtains the value of long persistent field <code>m_nObjectUID</code> from a
   * cooperating state manager, if necessary.
   * </p>
   */
  private static final long
  jdoGetm_nObjectUID(
    CResource _this
  )
  {
    // A jdoFlags value of zero or below lets reads use the field directly. jdoNewInstance sets the
    // value to 1, which sends reads of unloaded fields to the state manager.
    if ( _this.jdoFlags <= 0 )
      {
      return _this.m_nObjectUID;
      }

    int _i = jdoInheritedFieldCount + 1;
    StateManager _sm = _this.jdoStateManager;

    if (_sm.isLoaded( _this, _i ))
      {
      return _this.m_nObjectUID;
      }

    return _sm.getLongField( _this, _i, _this.m_nObjectUID );
  }

  /**
   * <p>
   * This method updates a cooperating persistence field <code>m_nObjectUID</code>.
   * </p>
   */
  private static final void
  jdoSetm_nObjectUID(
    CResource _this,
    long m_nObjectUID
  )
  {
    // The write goes straight to the field only when jdoFlags is exactly 0; any other value,
    // including a negative one, hands the write to jdoStateManager.
    if ( _this.jdoFlags == 0 )
      {
      _this.m_nObjectUID = m_nObjectUID;
      return;
      }

    _this.jdoStateManager.setLongField( _this, jdoInheritedFieldCount + 1 , _this.m_nObjectUID, m_nObjectUID );
  }

  /**
   * <p>
   * This method obtains the value of String persistent field <code>m_strName</code> from a
   * cooperating state manager, if necessary.
   * </p>
   */
  private static final String
  jdoGetm_strName(
    CResource _this
  )
  {
    if ( _this.jdoFlags <= 0 )
      {
      return _this.m_strName;
      }

    // Same read rule as the identity getter, with field number 2.
    int _i = jdoInheritedFieldCount + 2;
    StateManager _sm = _this.jdoStateManager;

    if (_sm.isLoaded( _this, _i ))
      {
      return _this.m_strName;
      }

    return (String)_sm.getStringField( _this, _i, _this.m_strName );
  }

  /**
   * <p>
   * This method updates a cooperating persistence field <code>m_strName</code>.
   * </p>
   */
  private static final void
  jdoSetm_strName(
    CResource _this,
    String m_strName
  )
  {
    if ( _this.jdoFlags == 0 )
      {
      _this.m_strName = m_strName;
      return;
      }

    _this.jdoStateManager.setStringField( _this, jdoInheritedFieldCount + 2 , _this.m_strName, m_strName );
  }

  /**
   * <p>
   * This method obtains the value of String persistent field <code>m_strResouceCategory</code> from a
   * cooperating state manager, if necessary.
   * </p>
   */
  private static final String
  jdoGetm_strResouceCategory(
    CResource _this
  )
  {
    if ( _this.jdoFlags <= 0 )
      {
      return _this.m_strResouceCategory;
      }

    // Same read rule as the identity getter, with field number 3.
    int _i = jdoInheritedFieldCount + 3;
    StateManager _sm = _this.jdoStateManager;

    if (_sm.isLoaded( _this, _i ))
      {
      return _this.m_strResouceCategory;
      }

    return (String)_sm.getStringField( _this, _i, _this.m_strResouceCategory );
  }

  /**
   * <p>
   * This method updates a cooperating persistence field <code>m_strResouceCategory</code>.
   * </p>
   */
  private static final void
  jdoSetm_strResouceCategory(
    CResource _this,
    String m_strResouceCategory
  )
  {
    if ( _this.jdoFlags == 0 )
      {
      _this.m_strResouceCategory = m_strResouceCategory;
      return;
      }

    _this.jdoStateManager.setStringField( _this, jdoInheritedFieldCount + 3 , _this.m_strResouceCategory, m_strResouceCategory );
  }

  /**
   * Class objects looked up while building jdoFieldTypes and the registration are cached here,
   * starting null.
   */
  static Class _mapTypeClass;
  static Class _stringTypeClass;
  static Class _resourceClass;

  private static int jdoInheritedFieldCount = 0;

  /**
   * This order fixes each field's number. jdoFieldTypes and jdoFieldFlags must list their entries
   * in the same order, and the switch cases below depend on it.
   */
  private static String[] jdoFieldNames = {
    "m_mapUserACL",
    "m_nObjectUID",
    "m_strName",
    "m_strResouceCategory"
  };

  /**
   * The String class is looked up once; the cached _stringTypeClass is reused for the fourth
   * entry.
   */
  private static Class[] jdoFieldTypes = {
    _mapTypeClass != null ? _mapTypeClass : (_mapTypeClass = classForName("java.util.Map")),
    long.class,
    _stringTypeClass != null ? _stringTypeClass : (_stringTypeClass = classForName("java.lang.String")),
    _stringTypeClass != null ? _stringTypeClass : (_stringTypeClass = classForName("java.lang.String"))
  };

  /**
   * One flag byte per field, in jdoFieldNames order, passed to JDOImplHelper.
   */
  private static byte[] jdoFieldFlags = {
    10,
    21,
    21,
    21
  };

  private static Class jdoPersistenceCapableSuperclass = null;

  /**
   * Static initializers run in source order, so the arrays above are already filled here; placed
   * before them, this block would register nulls. new CResource(0L) is the instance handed to the
   * registration.
   */
  static
    {
    JDOImplHelper.registerClass(
      _resourceClass != null ? _resourceClass : (_resourceClass = classForName("com.cytenor.user.CResource")),
      jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass,
      new CResource(0L) );
    }

  /**
   * Both fields are transient, so serialization drops them and a deserialized copy starts with no
   * state manager and jdoFlags 0.
   */
  protected transient StateManager jdoStateManager;
  protected transient byte jdoFlags;

  /**
   * <p>
   * This method returns the correct class type for a class name.
   * </p>
   */
  static Class classForName( String _className )
    {
    // Turning ClassNotFoundException into an Error lets static initializers call this without a
    // handler; a missing class then fails class initialization.
    try
      {
      return Class.forName( _className );
      }
    catch (ClassNotFoundException exception)
      {
      throw new NoClassDefFoundError( exception.getMessage() );
      }
    }

  public PersistenceCapable jdoNewInstance( StateManager sm, Object oid )
    {
    // The state manager and flags are set only after construction, so the constructor's own writes
    // go straight to the fields.
    CResource result = new CResource(0L);
    result.jdoStateManager = sm;
    result.jdoFlags = 1;
    result.jdoCopyKeyFieldsFromObjectId( oid );
    return result;
    }

  public PersistenceCapable jdoNewInstance( StateManager sm )
    {
    CResource result = new CResource(0L);
    result.jdoStateManager = sm;
    result.jdoFlags = 1;
    return result;
    }

  protected static int jdoGetManagedFieldCount()
    {
    return jdoInheritedFieldCount + 4;
    }

  public void jdoReplaceField( int index )
    {
    // Subtracting jdoInheritedFieldCount, here 0, gives the local case; for example, index 2
    // selects m_strName. An index below the inherited count or above 3 throws
    // IllegalArgumentException.
    int _i = index - jdoInheritedFieldCount;
    if (_i < 0)
      throw new IllegalArgumentException();
    switch (_i)
      {
      case 0:
        // Assigns directly, bypassing the jdoSet helpers, which would hand the value back to the
        // state manager.
        this.m_mapUserACL = (Map)jdoStateManager.replacingObjectField( this, index );
        return;
      case 1:
        this.m_nObjectUID = jdoStateManager.replacingLongField( this, index );
        return;
      case 2:
        this.m_strName = (String)jdoStateManager.replacingStringField( this, index );
        return;
      case 3:
        this.m_strResouceCategory = (String)jdoStateManager.replacingStringField( this, index );
        return;
      default:
        throw new IllegalArgumentException();
      }
    }

  public void jdoReplaceFields( int[] fieldNumbers )
    {
    for (int i = 0; i < fieldNumbers.length; ++i)
      {
      jdoReplaceField( fieldNumbers[i] );
      }
    }

  public void jdoProvideField( int index )
    {
    int _i = index - jdoInheritedFieldCount;
    if (_i < 0)
      throw new IllegalArgumentException();
    switch (_i)
      {
      case 0:
        // This is the reverse of jdoReplaceField: each raw field value is handed to the state
        // manager under the same numbering.
        jdoStateManager.providedObjectField( this, index, this.m_mapUserACL );
        return;
      case 1:
        jdoStateManager.providedLongField( this, index, this.m_nObjectUID );
        return;
      case 2:
        jdoStateManager.providedStringField( this, index, this.m_strName );
        return;
      case 3:
        jdoStateManager.providedStringField( this, index, this.m_strResouceCategory );
        return;
      default:
        throw new IllegalArgumentException();
      }
    }

  public void jdoProvideFields( int[] fieldNumbers )
    {
    for (int i = 0; i < fieldNumbers.length; ++i)
      {
      jdoProvideField( fieldNumbers[i] );
      }
    }

  protected void jdoCopyField( CResource objPC, int index )
    {
    int _i = index - jdoInheritedFieldCount;
    if (_i < 0)
      throw new IllegalArgumentException();
    switch (_i)
      {
      case 0:
        // References are copied as they are, so after case 0 both instances share one Map.
        this.m_mapUserACL = objPC.m_mapUserACL;
        return;
      case 1:
        this.m_nObjectUID = objPC.m_nObjectUID;
        return;
      case 2:
        this.m_strName = objPC.m_strName;
        return;
      case 3:
        this.m_strResouceCategory = objPC.m_strResouceCategory;
        return;
      default:
        throw new IllegalArgumentException();
      }
    }

  public void jdoCopyFields( Object pc, int[] fieldNumbers )
    {
    // Both instances must share one non-null state manager. A mismatch throws
    // IllegalArgumentException; two instances with no state manager pass that test but then fail
    // with IllegalStateException.
    if (((CResource)pc).jdoStateManager != this.jdoStateManager)
      throw new IllegalArgumentException();
    if (this.jdoStateManager == null)
      throw new IllegalStateException();
    for (int i = 0; i < fieldNumbers.length; ++i)
      {
      jdoCopyField( (CResource)pc, fieldNumbers[i] );
      }
    }

  public PersistenceManager jdoGetPersistenceManager()
    {
    // With no state manager attached, these lifecycle queries answer null or false instead of
    // throwing.
    if (jdoStateManager == null)
        return null;
    return jdoStateManager.getPersistenceManager( this );
    }

  public Object jdoGetObjectId()
    {
    if (jdoStateManager == null)
        return null;
    return jdoStateManager.getObjectId( this );
    }

  public Object jdoGetTransactionalObjectId()
    {
    if (jdoStateManager == null)
        return null;
    return jdoStateManager.getTransactionalObjectId( this );
    }

  public boolean jdoIsDeleted()
    {
    if (jdoStateManager == null)
        return false;
    return jdoStateManager.isDeleted( this );
    }

  public boolean jdoIsDirty()
    {
    if (jdoStateManager == null)
        return false;
    return jdoStateManager.isDirty( this );
    }

  public boolean jdoIsNew()
    {
    if (jdoStateManager == null)
        return false;
    return jdoStateManager.isNew( this );
    }

  public boolean jdoIsPersistent()
    {
    if (jdoStateManager == null)
        return false;
    return jdoStateManager.isPersistent( this );
    }

  public boolean jdoIsTransactional()
    {
    if (jdoStateManager == null)
        return false;
    return jdoStateManager.isTransactional( this );
    }

  public void jdoPreSerialize()
    {
    if (jdoStateManager == null)
        return;
    jdoStateManager.preSerialize( this );
    }

  public void jdoMakeDirty(String fieldName)
    {
    if (jdoStateManager == null)
        return;
    jdoStateManager.makeDirty( this, fieldName );
    }

  public void jdoReplaceFlags()
    {
    if (jdoStateManager == null)
        return;
    // The new jdoFlags value decides whether the helpers above access fields directly or through
    // the state manager.
    this.jdoFlags = jdoStateManager.replacingFlags( this );
    }

	public synchronized void jdoReplaceStateManager( StateManager sm )
	    throws SecurityException
    	{
    	// An existing state manager decides the replacement itself; the permission check applies
    	// only when attaching to an instance that has none.
    	if (this.jdoStateManager != null)
        	{
    		this.jdoStateManager = this.jdoStateManager.replacingStateManager( this, sm );
		return;
        	}
    	SecurityManager sMgr;
		// When a security manager is installed, lacking JDOPermission.SET_STATE_MANAGER raises
		// SecurityException before sm is stored.
		if ((sMgr = System.getSecurityManager())!=null)
	    	{
			sMgr.checkPermission( JDOPermission.SET_STATE_MANAGER );
	    	}
		this.jdoStateManager = sm;
    	}

  public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fieldSupplier, Object oid)
    {
    }

  public void jdoCopyKeyFieldsToObjectId(Object oid)
    {
    }

  public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fieldConsumer, Object oid)
    {
    }

  public void jdoCopyKeyFieldsFromObjectId(Object oid)
    {
    }

  public Object jdoNewObjectIdInstance()
    {
    return null;
    }

  public Object jdoNewObjectIdInstance(String key)
    {
    return null;
    }

  public Object jdoNewObjectIdInstance(Object key)
    {
    return null;
    }

  public Object jdoGetVersion()
    {
    return null;
    }

  public boolean jdoIsDetached()
    {
    return false;
    }

  private void writeObject(ObjectOutputStream out)
    throws IOException
    {
    // jdoPreSerialize runs before defaultWriteObject so the state manager can act on the fields
    // before they are written.
    this.jdoPreSerialize();
    out.defaultWriteObject();
    }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
    {
    // Only the default fields are restored, so the copy has no state manager and reads its fields
    // directly.
    in.defaultReadObject();
    }
  
}
