/*
 * Models a named role holding a set of action objects, made persistent through the JDO
 * PersistenceCapable contract. Every read and write of the four persistent fields goes through
 * private static accessors. These use the field directly when no state manager is involved and
 * otherwise route through the StateManager, so it can load values lazily and record changes. The
 * state manager drives the object through index-based callbacks (replace, provide, copy), where
 * the index minus the inherited field count picks the field in jdoFieldNames order. When the class
 * loads, the static initializer registers the class, its field metadata and a prototype instance
 * with JDOImplHelper.
 */
package com.cytenor.user;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class CRole implements PersistenceCapable, Serializable
{
    public static final long serialVersionUID = 1L;
    private long m_nRoleID;
    private String m_strName;
    private String m_strDescriptionKey;
    /**
     * Raw set of actions; hasAction relies on its contains, so membership follows the elements'
     * own equals.
     */
    private Set m_setActions;
    /**
     * Never assigned, so it stays 0 and field numbers start at 0; jdoPersistenceCapableSuperclass
     * is likewise left null.
     */
    private static int jdoInheritedFieldCount;
    /**
     * The position of each name is its field number in the switch statements and accessors: 0 is
     * the ID, 1 the actions, 2 the description key and 3 the name.
     */
    private static String[] jdoFieldNames = {
        "m_nRoleID", "m_setActions", "m_strDescriptionKey", "m_strName"
    };
    private static Class[] jdoFieldTypes;
    private static byte[] jdoFieldFlags = {
        21, 10, 21, 21
    };
    private static Class jdoPersistenceCapableSuperclass;
    /**
     * Transient, so a deserialized role comes back with no state manager and flags 0, and its
     * accessors then use the fields directly.
     */
    protected transient StateManager jdoStateManager;
    protected transient byte jdoFlags;
    /**
     * Class objects cached lazily by the static initializer through classForName.
     */
    static Class setClass;
    static Class stringClass;
    static Class roleClass;

    public CRole()
    {
        // The name starts as an empty string rather than null, so equals and hashCode work on a
        // freshly built role.
        jdoSetm_strName(this, "");
        // Each role gets its own empty set, so addAction works right after construction.
        jdoSetm_setActions(this, new HashSet());
    }

    public CRole(String strName)
    {
        jdoSetm_strName(this, "");
        jdoSetm_strName(this, strName);
        jdoSetm_setActions(this, new HashSet());
    }

    /**
     * Mutates the set returned by the accessor in place; a duplicate add is ignored by the set.
     */
    public void addAction(CAction objAction)
    {
        jdoGetm_setActions(this).add(objAction);
    }

    public void removeAction(CAction objAction)
    {
        jdoGetm_setActions(this).remove(objAction);
    }

    public boolean hasAction(CAction objAction)
    {
        Set setActions = getAllActions();
        return setActions.contains(objAction);
    }

    public Set getAllActions()
    {
        return jdoGetm_setActions(this);
    }

    public String getName()
    {
        return jdoGetm_strName(this);
    }

    public void setName(String name)
    {
        jdoSetm_strName(this, name);
    }

    /**
     * Two roles are equal when their names match; ID, description key and actions are not
     * compared.
     */
    public boolean equals(Object objCmp)
    {
        if(this == objCmp)
            return true;
        if(!(objCmp instanceof CRole))
        {
            return false;
        } else
        {
            CRole objRole = (CRole)objCmp;
            // Prints every comparison of two roles to standard output before returning the same
            // result.
            System.out.println((new StringBuffer("COMPARE ROLE [")).append(objRole.getName()).append("] & [").append(getName()).append("] =").append(jdoGetm_strName(this).equals(jdoGetm_strName(objRole))).toString());
            return jdoGetm_strName(this).equals(jdoGetm_strName(objRole));
        }
    }

    /**
     * Built from the name alone to match equals; if setName(null) was called this throws
     * NullPointerException.
     */
    public int hashCode()
    {
        return jdoGetm_strName(this).hashCode();
    }

    public long getRoleID()
    {
        return jdoGetm_nRoleID(this);
    }

    public String getDescriptionKey()
    {
        return jdoGetm_strDescriptionKey(this);
    }

    public void setRoleID(long roleID)
    {
        jdoSetm_nRoleID(this, roleID);
    }

    public void setDescriptionKey(String descriptionKey)
    {
        jdoSetm_strDescriptionKey(this, descriptionKey);
    }

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError so it can be used inside
     * the static initializer.
     */
    static Class classForName(String className)
    {
        Class cls;
        try
        {
            cls = Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm)
    {
        // The no-argument constructor runs first with flags 0, so its defaults are written
        // straight into the fields before the state manager is attached.
        CRole result = new CRole();
        result.jdoStateManager = sm;
        // Flag value 1 makes the getters, which bypass only when flags are 0 or less, ask the
        // state manager for string and long fields.
        result.jdoFlags = 1;
        return result;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
    {
        CRole result = new CRole();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    protected static int jdoGetManagedFieldCount()
    {
        // Four managed fields are declared here, added to the count of any inherited ones.
        return jdoInheritedFieldCount + 4;
    }

    public void jdoReplaceField(int index)
    {
        // With an inherited count of 0, index 3 gives i = 3 and replaces m_strName; a negative i
        // or one above 3 is rejected.
        int i = index - jdoInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        default:
            throw new IllegalArgumentException();

        case 0:
            m_nRoleID = jdoStateManager.replacingLongField(this, index);
            break;

        case 1:
            m_setActions = (Set)jdoStateManager.replacingObjectField(this, index);
            break;

        case 2:
            m_strDescriptionKey = jdoStateManager.replacingStringField(this, index);
            break;

        case 3:
            m_strName = jdoStateManager.replacingStringField(this, index);
            break;
        }
    }

    /**
     * Indices are processed in order; an invalid one throws after earlier fields were already
     * replaced.
     */
    public void jdoReplaceFields(int indices[])
    {
        for(int i = 0; i < indices.length; i++)
            jdoReplaceField(indices[i]);

    }

    /**
     * Mirrors jdoReplaceField, handing the current raw field value to the state manager instead of
     * taking one.
     */
    public void jdoProvideField(int index)
    {
        int i = index - jdoInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        default:
            throw new IllegalArgumentException();

        case 0:
            jdoStateManager.providedLongField(this, index, m_nRoleID);
            break;

        case 1:
            jdoStateManager.providedObjectField(this, index, m_setActions);
            break;

        case 2:
            jdoStateManager.providedStringField(this, index, m_strDescriptionKey);
            break;

        case 3:
            jdoStateManager.providedStringField(this, index, m_strName);
            break;
        }
    }

    public void jdoProvideFields(int indices[])
    {
        for(int i = 0; i < indices.length; i++)
            jdoProvideField(indices[i]);

    }

    protected void jdoCopyField(CRole c, int index)
    {
        int i = index - jdoInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        default:
            throw new IllegalArgumentException();

        case 0:
            m_nRoleID = c.m_nRoleID;
            break;

        case 1:
            // Copies the reference, so both instances then share one action set.
            m_setActions = c.m_setActions;
            break;

        case 2:
            m_strDescriptionKey = c.m_strDescriptionKey;
            break;

        case 3:
            m_strName = c.m_strName;
            break;
        }
    }

    public void jdoCopyFields(Object o, int indices[])
    {
        CRole c = (CRole)o;
        // Copying is only allowed between instances managed by the same state manager, and that
        // manager must exist.
        if(c.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException();
        if(jdoStateManager == null)
            throw new IllegalStateException();
        int i = 0;
        for(; i < indices.length; i++)
            jdoCopyField(c, indices[i]);

    }

    public PersistenceManager jdoGetPersistenceManager()
    {
        // A role with no state manager is transient, so identity and manager queries give null and
        // the state checks below give false.
        return jdoStateManager != null ? jdoStateManager.getPersistenceManager(this) : null;
    }

    public Object jdoGetObjectId()
    {
        return jdoStateManager != null ? jdoStateManager.getObjectId(this) : null;
    }

    public Object jdoGetTransactionalObjectId()
    {
        return jdoStateManager != null ? jdoStateManager.getTransactionalObjectId(this) : null;
    }

    public boolean jdoIsDeleted()
    {
        return jdoStateManager != null ? jdoStateManager.isDeleted(this) : false;
    }

    public boolean jdoIsDirty()
    {
        return jdoStateManager != null ? jdoStateManager.isDirty(this) : false;
    }

    public boolean jdoIsNew()
    {
        return jdoStateManager != null ? jdoStateManager.isNew(this) : false;
    }

    public boolean jdoIsPersistent()
    {
        return jdoStateManager != null ? jdoStateManager.isPersistent(this) : false;
    }

    public boolean jdoIsTransactional()
    {
        return jdoStateManager != null ? jdoStateManager.isTransactional(this) : false;
    }

    public void jdoPreSerialize()
    {
        if(jdoStateManager != null)
            jdoStateManager.preSerialize(this);
    }

    public void jdoMakeDirty(String name)
    {
        if(jdoStateManager != null)
            jdoStateManager.makeDirty(this, name);
    }

    public void jdoReplaceFlags()
    {
        if(jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }

    public synchronized void jdoReplaceStateManager(StateManager sm)
        throws SecurityException
    {
        // An attached manager decides on the handover itself; a first attachment is instead
        // checked against the security manager, if one is installed.
        if(jdoStateManager != null)
        {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else
        {
            SecurityManager sec = System.getSecurityManager();
            if(sec != null)
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm, Object oid)
    {
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid)
    {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm, Object oid)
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

    private static final long jdoGetm_nRoleID(CRole x)
    {
        // Flags of 0 or less let the field be read directly; otherwise an unloaded field is
        // fetched through the state manager, with the current value passed along.
        if(x.jdoFlags <= 0)
            return x.m_nRoleID;
        int field = jdoInheritedFieldCount + 0;
        if(x.jdoStateManager.isLoaded(x, field))
            return x.m_nRoleID;
        else
            return x.jdoStateManager.getLongField(x, field, x.m_nRoleID);
    }

    private static final void jdoSetm_nRoleID(CRole x, long value)
    {
        // Only flags of exactly 0 write directly; any other value sends the old and new values to
        // the state manager so it can track the change.
        if(x.jdoFlags == 0)
        {
            x.m_nRoleID = value;
        } else
        {
            int field = jdoInheritedFieldCount + 0;
            x.jdoStateManager.setLongField(x, field, x.m_nRoleID, value);
        }
    }

    private static final Set jdoGetm_setActions(CRole x)
    {
        // The actions accessors test for a state manager rather than the flags, so with a manager
        // attached every access goes through it.
        if(x.jdoStateManager == null)
            return x.m_setActions;
        int field = jdoInheritedFieldCount + 1;
        if(x.jdoStateManager.isLoaded(x, field))
            return x.m_setActions;
        else
            return (Set)x.jdoStateManager.getObjectField(x, field, x.m_setActions);
    }

    private static final void jdoSetm_setActions(CRole x, Set value)
    {
        if(x.jdoStateManager == null)
        {
            x.m_setActions = value;
        } else
        {
            int field = jdoInheritedFieldCount + 1;
            x.jdoStateManager.setObjectField(x, field, x.m_setActions, value);
        }
    }

    private static final String jdoGetm_strDescriptionKey(CRole x)
    {
        if(x.jdoFlags <= 0)
            return x.m_strDescriptionKey;
        int field = jdoInheritedFieldCount + 2;
        if(x.jdoStateManager.isLoaded(x, field))
            return x.m_strDescriptionKey;
        else
            return x.jdoStateManager.getStringField(x, field, x.m_strDescriptionKey);
    }

    private static final void jdoSetm_strDescriptionKey(CRole x, String value)
    {
        if(x.jdoFlags == 0)
        {
            x.m_strDescriptionKey = value;
        } else
        {
            int field = jdoInheritedFieldCount + 2;
            x.jdoStateManager.setStringField(x, field, x.m_strDescriptionKey, value);
        }
    }

    private static final String jdoGetm_strName(CRole x)
    {
        if(x.jdoFlags <= 0)
            return x.m_strName;
        int field = jdoInheritedFieldCount + 3;
        if(x.jdoStateManager.isLoaded(x, field))
            return x.m_strName;
        else
            return x.jdoStateManager.getStringField(x, field, x.m_strName);
    }

    private static final void jdoSetm_strName(CRole x, String value)
    {
        if(x.jdoFlags == 0)
        {
            x.m_strName = value;
        } else
        {
            int field = jdoInheritedFieldCount + 3;
            x.jdoStateManager.setStringField(x, field, x.m_strName, value);
        }
    }

    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        // Lets the state manager prepare the instance before the default mechanism writes the
        // non-transient fields.
        jdoPreSerialize();
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        // Restores only the non-transient fields; the state manager and flags keep their defaults
        // of null and 0.
        in.defaultReadObject();
    }

    static 
    {
        // Types follow the jdoFieldNames order: long, Set, String, String.
        jdoFieldTypes = (new Class[] {
            Long.TYPE, setClass != null ? setClass : (setClass = classForName("java.util.Set")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))
        });
        // jdoFieldNames and jdoFieldFlags are set by their initializers before this block runs,
        // since those come earlier in the class.
        JDOImplHelper.registerClass(roleClass != null ? roleClass : (roleClass = classForName("com.cytenor.user.CRole")), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CRole());
    }
}
