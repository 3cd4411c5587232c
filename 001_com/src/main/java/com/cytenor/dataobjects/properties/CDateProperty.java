/*
 * Date-valued property that persists its value as milliseconds in a long field and keeps a
 * transient Date rebuilt on demand. Every read and write of the long goes through static accessors
 * that use the field directly when unmanaged and otherwise defer to the JDO state manager. The
 * field-index methods handle that one field at the first index after those inherited from
 * CDataProperty, and the data validator is looked up lazily by property ID.
 */
package com.cytenor.dataobjects.properties;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.valid.CDateValidator;
import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class CDateProperty extends CDataProperty implements PersistenceCapable
{
    public CDateProperty(String strPropertyID)
    {
        // With no date given, the value is the current time at construction.
        this( strPropertyID, new Date());
    }

    public CDateProperty(String strPropertyID, Date strPropertyValue)
    {
        this( strPropertyID, strPropertyID, strPropertyValue);
    }

    public CDateProperty(String strPropertyID, String strConvertorKey, Date strPropertyValue)
    {
        super( strPropertyID, strConvertorKey);
        m_objDVal = strPropertyValue;
        // A null date throws NullPointerException here; otherwise the milliseconds are stored
        // through the accessor, so a managed instance records the change.
        jdoSetm_nLVal( this, m_objDVal.getTime());
    }

    /**
     * Leaves the long at 0 and the Date null; getValue on such an instance returns a Date for 0
     * milliseconds.
     */
    public CDateProperty()
    {
    }

    public Object getValue()
    {
        // The Date is transient; rebuild it from the persisted milliseconds.
        long nTime = jdoGetm_nLVal( this);
        // The cached Date is rebuilt when it is missing, as after deserialization or
        // jdoNewInstance, or when its time differs from the stored long, for example after a
        // caller changed the Date object.
        if( m_objDVal == null || m_objDVal.getTime() != nTime)
        {
            m_objDVal = new Date( nTime);
        }
        return m_objDVal;
    }

    public long getTime()
    {
        return jdoGetm_nLVal( this);
    }
    
    public void setValue(Object objValue)
    {
        // Caches the given Date and stores its milliseconds; a non-Date value throws
        // ClassCastException and null throws NullPointerException.
        m_objDVal = (Date) objValue;
        jdoSetm_nLVal( this, m_objDVal.getTime());
    }

    public CProperty cloneSelf()
    {
        // The clone gets its own long but holds the same Date object as this property's cache.
        CDateProperty objProperty = new CDateProperty( getPropertyID(), getConvertorKey(), (Date) getValue());
        return objProperty;
    }

    public IStateValidator getStateValidator()
    {
        throw new RuntimeException("Not implemented functionality.");
    }

    /**
     * return Property Validator.
     **/
    public IDataValidator getDataValidator()
    {
        // The registry lookup by property ID happens once per instance; the result sits in a
        // transient field, so it is looked up again after deserialization.
        if( m_objPropertyValidator == null)
        {
            IValidatorRegistry objValidatorRegistry = CRegistryFactory.getRegistryFactory().getValidatorRegistry();
            m_objPropertyValidator = objValidatorRegistry.getValidator( getPropertyID());
        }

        // The checked condition is false both for a missing validator and for one of another type.
        debug.assertTrue( m_objPropertyValidator instanceof CDateValidator, "Object is not instance of CDateValidator.");

        return m_objPropertyValidator;
    }

    private transient Date m_objDVal = null;
    /**
     * The only persistent field of this class; all access goes through jdoGetm_nLVal and
     * jdoSetm_nLVal.
     */
    private long m_nLVal;

    private transient IDataValidator m_objPropertyValidator = null;

    private static Debug debug = Debug.getDebug(CDateProperty.cachedCDateProperty == null ? ( CDateProperty.cachedCDateProperty = loadClass("com.cytenor.dataobjects.properties.CDateProperty")) : CDateProperty.cachedCDateProperty);


    private static final long serialVersionUID = 2633404399378857864L;

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CDateProperty objProperty = new CDateProperty();
        // The new instance is attached to the given state manager and jdoFlags is set to 1, so
        // jdoGetm_nLVal no longer reads the field directly but first asks whether it is loaded.
        objProperty.jdoStateManager = sm;
        objProperty.jdoFlags = 1;
        objProperty.jdoCopyKeyFieldsFromObjectId(oid);
        return objProperty;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        CDateProperty objProperty = new CDateProperty();
        objProperty.jdoStateManager = sm;
        objProperty.jdoFlags = 1;
        return objProperty;
    }

    protected static int jdoGetManagedFieldCount()
    {
      return jdoInheritedFieldCount + 1;
    }

    public void jdoReplaceField(int index) {
        // Example: with 4 inherited fields, index 4 gives i = 0 and selects m_nLVal, index 3 goes
        // to the superclass, and index 5 throws IllegalArgumentException.
        int i = index - jdoInheritedFieldCount;
        if (i < 0) {
            super.jdoReplaceField(index);
        } else {
            switch (i) {
                case 0:
                    this.m_nLVal = jdoStateManager.replacingLongField(this, index);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    public void jdoReplaceFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            jdoReplaceField(indices[i]);
        }
    }

    public void jdoProvideField(int index) {
        int i = index - jdoInheritedFieldCount;
        if (i < 0) {
            super.jdoProvideField(index);
        } else {
            switch (i) {
                case 0:
                    jdoStateManager.providedLongField(this, index, this.m_nLVal);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    public void jdoProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            jdoProvideField(indices[i]);
        }
    }

    protected void jdoCopyField(CDateProperty original, int index) {
        int i = index - jdoInheritedFieldCount;
        if (i < 0) {
            super.jdoCopyField(original, index);
        } else {
            switch (i) {
                case 0:
                    this.m_nLVal = original.m_nLVal;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    public void jdoCopyFields(Object other, int[] indices) {
        CDateProperty original = (CDateProperty)other;
        if (original.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException();
        if (jdoStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < indices.length; i++) {
            jdoCopyField(original, indices[i]);
        }
    }

    private static int jdoInheritedFieldCount = CDataProperty.jdoGetManagedFieldCount();
    private static String[] jdoFieldNames = new String[] { "m_nLVal" };
    private static Class[] jdoFieldTypes = new Class[] { Long.TYPE };
    private static byte[] jdoFieldFlags = new byte[] { 21 };
    private static Class jdoPersistenceCapableSuperclass = CDateProperty.cachedCDataProperty != null ? CDateProperty.cachedCDataProperty : (CDateProperty.cachedCDataProperty = loadClass("com.cytenor.dataobjects.properties.CDataProperty"));

    static {
        // Runs after the static fields above, so the new CDateProperty() passed here is built with
        // debug, the field count and the arrays already set.
        JDOImplHelper.registerClass(CDateProperty.cachedCDatePropertyForRegistration != null ? CDateProperty.cachedCDatePropertyForRegistration : (CDateProperty.cachedCDatePropertyForRegistration = loadClass("com.cytenor.dataobjects.properties.CDateProperty")),
            jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CDateProperty());
    }

    private static final long jdoGetm_nLVal(CDateProperty objThis) {
        // An unmanaged instance (flags 0 or less) or one whose field is loaded returns the field
        // as is; otherwise the state manager is asked, with the current value passed along.
        if (objThis.jdoFlags <= 0) return objThis.m_nLVal;
	    if (objThis.jdoStateManager.isLoaded(objThis, jdoInheritedFieldCount + 0)) return objThis.m_nLVal;
        return objThis.jdoStateManager.getLongField(objThis, jdoInheritedFieldCount + 0, objThis.m_nLVal);
    }

    private static final void jdoSetm_nLVal(CDateProperty objThis, long val) {
        // With flags 0 the field is written directly; any other value routes the change through
        // the state manager with both the old and the new milliseconds.
        if (objThis.jdoFlags == 0) {
            objThis.m_nLVal = val;
        } else {
            objThis.jdoStateManager.setLongField(objThis, jdoInheritedFieldCount + 0, objThis.m_nLVal, val);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
      // jdoPreSerialize runs before the default write; the transient Date and validator are not
      // written, only the long and inherited fields.
      jdoPreSerialize();
      out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
      // The restored object has a null Date cache, which getValue rebuilds from m_nLVal.
      in.defaultReadObject();
    }
    static Class cachedCDateProperty;
    static Class cachedCDataProperty;
    static Class cachedCDatePropertyForRegistration;

    // Loads a class by name; a missing class becomes a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
