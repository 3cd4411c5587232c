/*
 * Abstract base that adds a per-data-ID validator lookup to CProperty without declaring persistent
 * fields of its own. Its persistence methods pass any field number below the inherited count up to
 * CProperty and reject every other number with IllegalArgumentException. The persistence layer
 * cannot create instances of this class directly, since both jdoNewInstance methods throw.
 */
package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.valid.IDataValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import javax.jdo.JDOUserException;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public abstract class CMultiProperty extends CProperty implements PersistenceCapable, IMultiProperty   {
    
    // -----------
    // constructor
    // -----------
    /**
     * Constructor using the property ID as convertor key
     * @param strPropertyID ID of the property
     */
    public CMultiProperty( String strPropertyID ) {
        // The property ID doubles as the convertor key.
        this( strPropertyID, strPropertyID );
    }
    
    /**
     * Constructor
     * @param strPropertyID ID of the property
     * @param strConvertorKey ID of the convertor
     */
    public CMultiProperty( String strPropertyID, String strConvertorKey ) {
        super( strPropertyID, strConvertorKey );
    }
    
    // --------
    // methods
    // --------
    /**
     * Returns validator for specified dataID
     * @param strDataID data ID in which we're interested
     * @return wanted validator
     */
    public abstract IDataValidator getValidator( String strDataID );

    /**
     * Return all data keys
     * @return all possible data keys
     */
    public Collection getDataKeys() {
        throw new RuntimeException ( "Not implemented!" );
    }

    // ---------
    // main data structs
    // ---------
    private static final long serialVersionUID = -1979992265700479152L;

    /**
     * jdoPreSerialize lets the state manager prepare persistent fields before default
     * serialization writes them.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }
    
    // ---------
    // rest structs
    // ---------
    // persistence code

    static  Class __jdo_q_com_cytenor_dataobjects_properties_CProperty;
    static  Class __jdo_q_com_cytenor_dataobjects_properties_CMultiProperty;
    /**
     * Equal to CProperty's managed field count because no fields are added here, which is also why
     * the metadata arrays below are empty.
     */
    private static int jdoInheritedFieldCount
    = com.cytenor.dataobjects.properties.CProperty. jdoGetManagedFieldCount();
    private static String[] jdoFieldNames = {
    };
    private static Class[] jdoFieldTypes = {
    };
    private static byte[] jdoFieldFlags = {
    };
    private static Class jdoPersistenceCapableSuperclass = __jdo_q_com_cytenor_dataobjects_properties_CProperty!=null?__jdo_q_com_cytenor_dataobjects_properties_CProperty :(__jdo_q_com_cytenor_dataobjects_properties_CProperty=loadClass( "com.cytenor.dataobjects.properties.CProperty"));
    static {
    // A null prototype is registered because an abstract class cannot be instantiated.
    JDOImplHelper. registerClass(
                                            __jdo_q_com_cytenor_dataobjects_properties_CMultiProperty!=null?__jdo_q_com_cytenor_dataobjects_properties_CMultiProperty:(__jdo_q_com_cytenor_dataobjects_properties_CMultiProperty=loadClass( "com.cytenor.dataobjects.properties.CMultiProperty")),
                                jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
                                jdoPersistenceCapableSuperclass,
                                null);
    }

    public CMultiProperty () { super(); }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can be used
     * in static field initializers.
     */
    static Class loadClass(String name) {
        try {
        return Class. forName(name);
        } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage() );
        }
    }

    /**
     * Always throws JDOUserException, with or without an object id, because an abstract class has
     * no instances to create.
     */
    public PersistenceCapable jdoNewInstance(
                                        StateManager sm) {
        throw  new JDOUserException ();
    }

    public PersistenceCapable jdoNewInstance(
                                        StateManager sm,
                                        Object oid) {
        throw  new JDOUserException ();
    }

    /**
     * Adds zero, so a subclass starts numbering its fields exactly where CProperty's fields end.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount+0;
    }


    /**
     * Numbers below the inherited count go to CProperty. With no local fields the switch has only
     * a default case, so every other number throws IllegalArgumentException, and the provide and
     * copy methods below apply the same rule.
     */
    public void jdoReplaceField( int field) {
    int index=field-jdoInheritedFieldCount;
    if (index< 0)
    { super. jdoReplaceField( field);   return; }
      switch( field) {
        default: throw  new IllegalArgumentException();
      }
   }

    /**
     * Handles the numbers in array order; an invalid number throws partway through, after the
     * earlier fields have already been replaced.
     */
    public void jdoReplaceFields( int[] fieldNumbers) {
            for ( int i=0;i<fieldNumbers.length;++ i) {
                jdoReplaceField( fieldNumbers[ i]);
            }
    }

    public void jdoProvideField( int field) {
    int index=field-jdoInheritedFieldCount;
    if (index< 0)
    { super. jdoProvideField( field);   return; }
      switch( field) {
        default: throw  new IllegalArgumentException();
      }
   }

    public void jdoProvideFields( int[] fieldNumbers) {
            for ( int i=0;i<fieldNumbers.length;++ i) {
                jdoProvideField( fieldNumbers[ i]);
            }
    }

    protected void jdoCopyField( CMultiProperty objectId, int field) {
    int index=field-jdoInheritedFieldCount;
    if (index< 0)
    { super. jdoCopyField( objectId ,field); return; }
      switch( field) {
        default: throw  new IllegalArgumentException();
      }
   }

    /**
     * The other object must share this instance's state manager, and that manager must be
     * non-null, before any listed field is copied.
     */
    public void jdoCopyFields(Object obj, int[] fieldNumbers) {
        CMultiProperty other = ( CMultiProperty)obj;
        if ( other. jdoStateManager != jdoStateManager)
            throw  new IllegalArgumentException();
        if ( jdoStateManager ==null)  throw  new IllegalStateException();
            for ( int i=0;i<fieldNumbers.length;++ i) {
                jdoCopyField( other, fieldNumbers[ i]);
            }
    }

}
