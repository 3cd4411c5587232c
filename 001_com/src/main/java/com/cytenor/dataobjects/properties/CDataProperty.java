/*
 * Abstract property that adds value and data-validator accessors to CProperty and takes part in
 * JDO persistence without managing any field of its own. Each field-index method subtracts the
 * count inherited from CProperty: negative results go to the superclass, and anything else is
 * rejected. The class registers itself with JDOImplHelper when loaded, and serialization calls
 * jdoPreSerialize before writing.
 */
package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.valid.IDataValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.JDOUserException;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public abstract class CDataProperty extends CProperty implements PersistenceCapable
{
    public abstract IDataValidator getDataValidator();

    public abstract Object getValue();

    public abstract void setValue(Object objValue);

    public CDataProperty()
    {
        super();
    }

    public CDataProperty(String strPropertyID,String strConvertorKey)
    {
        super(strPropertyID,strConvertorKey);
    }

    private static final long serialVersionUID = 3492799187115161004L;

    /**
     * An abstract class cannot be instantiated, so both factory methods refuse with
     * JDOUserException; concrete subclasses such as CDateProperty supply their own.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        throw new JDOUserException();
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        throw new JDOUserException();
    }

    protected static int jdoGetManagedFieldCount()
    {
      // Adds zero because this class declares no managed fields; subclasses add their own count to
      // this total.
      return jdoInheritedFieldCount + 0;
    }

    public void jdoReplaceField(int index) {
        // Example: if CProperty manages 3 fields, index 2 gives i = -1 and goes to the superclass,
        // while index 3 gives i = 0 and throws IllegalArgumentException.
        int i = index - jdoInheritedFieldCount;
        if (i < 0) {
            super.jdoReplaceField(index);
        } else {
            switch (i) {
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

    protected void jdoCopyField(CDataProperty original, int index) {
        int i = index - jdoInheritedFieldCount;
        if (i < 0) {
            super.jdoCopyField(original, index);
        } else {
            switch (i) {
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    public void jdoCopyFields(Object other, int[] indices) {
        CDataProperty original = (CDataProperty)other;
        // Both instances must share one non-null state manager; a mismatch throws
        // IllegalArgumentException and an unmanaged pair throws IllegalStateException.
        if (original.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException();
        if (jdoStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < indices.length; i++) {
            jdoCopyField(original, indices[i]);
        }
    }

    /**
     * Read from CProperty during class initialization, before the static block below registers
     * this class.
     */
    private static int jdoInheritedFieldCount = CProperty.jdoGetManagedFieldCount();
    private static String[] jdoFieldNames = new String[] {  };
    private static Class[] jdoFieldTypes = new Class[] {  };
    private static byte[] jdoFieldFlags = new byte[] {   };
    private static Class jdoPersistenceCapableSuperclass = CDataProperty.cachedCProperty != null ? CDataProperty.cachedCProperty : (CDataProperty.cachedCProperty = loadClass("com.cytenor.dataobjects.properties.CProperty"));

    static {
        // Static initializers run in textual order, so the name, type and flag arrays above are
        // already set; no instance is passed, as this class is abstract.
        JDOImplHelper.registerClass(CDataProperty.cachedCDataProperty != null ? CDataProperty.cachedCDataProperty : (CDataProperty.cachedCDataProperty = loadClass("com.cytenor.dataobjects.properties.CDataProperty")),
            jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, null);
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
      // Calls jdoPreSerialize before defaultWriteObject, so whatever it does to the instance
      // happens before its serializable fields are written.
      jdoPreSerialize();
      out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
      in.defaultReadObject();
    }
    /**
     * Filled on first use by the static initializers above; these fields have no initializer, so
     * the values stored there are not reset.
     */
    static Class cachedCProperty;
    static Class cachedCDataProperty;

    // Loads a class by name; a missing class becomes a NoClassDefFoundError.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
