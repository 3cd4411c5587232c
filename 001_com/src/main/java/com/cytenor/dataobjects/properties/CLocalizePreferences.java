/*
 * Stores a locale preference as three persistent strings (language, country and variant) and
 * converts them to and from a java.util.Locale through getLocale and setLocale, which getValue and
 * setValue forward to. Every read and write of the three fields goes through the static
 * jdoGet/jdoSet accessors. These touch the field directly when jdoFlags allows it and otherwise
 * route through the JDO StateManager. The persistence layer numbers these fields after the ones
 * CDataProperty manages and moves values in and out through jdoReplaceField, jdoProvideField and
 * jdoCopyField, using the metadata registered in the static initializer.
 */
package com.cytenor.dataobjects.properties;

import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.dataobjects.valid.IStateValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Property holding locale preferences (language, country and variant)
 */
public class CLocalizePreferences extends CDataProperty implements PersistenceCapable {

    // -------------------
    // properties
    // -------------------
    /** Default language */
    public static final String DEFAULT_LANGUAGE = "en";

    // ---------------------------------------------------------------------------
    // functions
    // ---------------------------------------------------------------------------
    /**
     * Constructor using the property ID as convertor key
     * @param strPropertyID ID of the property
     */
    public CLocalizePreferences( String strPropertyID ) {
        this( strPropertyID, strPropertyID );
    }

    /**
     * Constructor
     * @param strPropertyID ID of the property
     * @param strConvertorKey ID of the convertor
     */
    public CLocalizePreferences( String strPropertyID, String strConvertorKey ) {
        super( strPropertyID, strConvertorKey );

        // New instances start as English with empty country and variant; the no-argument
        // constructor used by the persistence layer skips these defaults and leaves all three
        // fields null.
        jdoSetm_strCountry( this, new String( "" ) );
        jdoSetm_strLanguage( this, new String( DEFAULT_LANGUAGE ) );
        jdoSetm_strVariant( this, new String( "" ) );
    }

    /**
     * Returns properties about locale.
     * A null language falls back to the default language, other null properties to an empty string
     * @return locale (data)
     */
    public Locale getLocale( ) {
        // Example: with language "de", country null and variant null stored, this builds new
        // Locale("de", "", "").
        Locale objLocale = new Locale( ( jdoGetm_strLanguage( this ) != null ? jdoGetm_strLanguage( this ) : DEFAULT_LANGUAGE ), ( jdoGetm_strCountry( this ) != null ? jdoGetm_strCountry( this ) : "" ), ( jdoGetm_strVariant( this ) != null ? jdoGetm_strVariant( this ) : "" ) );
        return objLocale;
    }

    /**
     * Sets object properties
     * @param objLocale locale preferences
     */
    public void setLocale( Locale objLocale ) {
        // A null locale throws NullPointerException here before any field changes; Locale getters
        // return empty strings rather than null, so the values passed on are never null.
        jdoSetm_strCountry( this, objLocale.getCountry() );
        jdoSetm_strLanguage( this, objLocale.getLanguage() );
        jdoSetm_strVariant( this, objLocale.getVariant() );
    }

    /**
     * Returns locale
     * @return locale (data)
     */
    public Object getValue() {
        return getLocale();
    }

    /**
     * Sets object properties
     * @param objValue locale value
     */
    public void setValue( Object objValue ) {
        // Anything other than a Locale fails with ClassCastException; a null value passes the cast
        // and then fails in setLocale.
        setLocale( ( Locale )objValue );
    }

    /**
     * Creates copy of current object
     * @return cloned object
     */
    public CProperty cloneSelf()  {
        // The constructor first sets the default values; the three copies below overwrite them
        // with this object's values, read through the getters so unloaded fields can be fetched
        // from the state manager.
        CLocalizePreferences objLocalizePreferences = new CLocalizePreferences( getPropertyID(), getConvertorKey() );
        jdoSetm_strCountry( objLocalizePreferences, jdoGetm_strCountry( this ) );
        jdoSetm_strLanguage( objLocalizePreferences, jdoGetm_strLanguage( this ) );
        jdoSetm_strVariant( objLocalizePreferences, jdoGetm_strVariant( this ) );
        return objLocalizePreferences;
    }

    // ---------------------------------------------------------------------------
    // helper functions
    // ---------------------------------------------------------------------------
    /**
     * Creates and returns state validator
     * @return created state validator
     */
    public IStateValidator getStateValidator() {
        throw new RuntimeException( "Not implemented functionality." );
    }

    /**
     * Creates and returns data validator
     * @return created data validator
     */
    public IDataValidator getDataValidator() {
        throw new RuntimeException( "Not implemented functionality." );
    }

    /**
     * Persistent state, read and written in this class through the jdoGet/jdoSet helpers, except
     * in the replace, provide and copy methods that the persistence layer drives.
     */
    private String m_strCountry;
    private String m_strLanguage;
    private String m_strVariant;
    private static final long serialVersionUID = 581602980827351299L;

    /**
     * jdoPreSerialize runs before the default write so a managed instance can have its persistent
     * fields prepared by the state manager before they are written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }
    // persistence code

    static  Class __jdo_q_com_cytenor_dataobjects_properties_CDataProperty;
    /**
     * Class references cached lazily by loadClass; the first jdoFieldTypes entry loads String and
     * the next two reuse the cache.
     */
    static  Class __jdo_q_java_lang_String;
    static  Class __jdo_q_com_cytenor_dataobjects_properties_CLocalizePreferences;
    /**
     * Field numbers for this class start after those of CDataProperty: if CDataProperty manages 4
     * fields, country is 4, language 5 and variant 6. Textual order makes this ready before the
     * registration block runs.
     */
    private static int jdoInheritedFieldCount
    = CDataProperty. jdoGetManagedFieldCount();
    /**
     * Names, types and flags are parallel arrays indexed by local field number; their order must
     * match cases 0, 1 and 2 in the switch statements below.
     */
    private static String[] jdoFieldNames = {
    "m_strCountry",
    "m_strLanguage",
    "m_strVariant"
    };
    private static Class[] jdoFieldTypes = {
    __jdo_q_java_lang_String!=null? __jdo_q_java_lang_String :(__jdo_q_java_lang_String= loadClass( "java.lang.String")),
    __jdo_q_java_lang_String!=null? __jdo_q_java_lang_String :(__jdo_q_java_lang_String= loadClass( "java.lang.String")),
    __jdo_q_java_lang_String!=null? __jdo_q_java_lang_String :(__jdo_q_java_lang_String= loadClass( "java.lang.String"))
    };
    private static byte[] jdoFieldFlags = {
    21,
    21,
    21
    };
    private static Class jdoPersistenceCapableSuperclass = __jdo_q_com_cytenor_dataobjects_properties_CDataProperty!=null?__jdo_q_com_cytenor_dataobjects_properties_CDataProperty :(__jdo_q_com_cytenor_dataobjects_properties_CDataProperty=loadClass( "com.cytenor.dataobjects.properties.CDataProperty"));
    static {
    // Registers field metadata, the persistent superclass and a prototype built by the no-argument
    // constructor with JDOImplHelper, so the persistence layer can describe and create instances.
    JDOImplHelper. registerClass( __jdo_q_com_cytenor_dataobjects_properties_CLocalizePreferences !=null?__jdo_q_com_cytenor_dataobjects_properties_CLocalizePreferences:(__jdo_q_com_cytenor_dataobjects_properties_CLocalizePreferences=loadClass( "com.cytenor.dataobjects.properties.CLocalizePreferences" ) ),
    jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
    jdoPersistenceCapableSuperclass,
    new CLocalizePreferences ());
    }

    public CLocalizePreferences () { super(); }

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
     * Attaches the state manager and marks the instance LOAD_REQUIRED, so the getters ask the
     * state manager instead of returning the still-null fields.
     */
    public PersistenceCapable jdoNewInstance(
                                        StateManager sm) {
        CLocalizePreferences result = new CLocalizePreferences ();
        result. jdoStateManager =sm;
        result. jdoFlags = LOAD_REQUIRED;
        return result;
    }

    public PersistenceCapable jdoNewInstance(
                                        StateManager sm,
                                        Object oid) {
        CLocalizePreferences result = new CLocalizePreferences ();
        result. jdoStateManager =sm;
        result. jdoFlags = LOAD_REQUIRED;
        result. jdoCopyKeyFieldsFromObjectId( oid);
        return result;
    }

    /**
     * The inherited count plus the three fields declared here; a subclass uses this total as the
     * starting offset for its own field numbers.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount+3;
    }


    /**
     * A negative local index belongs to a superclass and is passed up. Indexes 0 to 2 take the new
     * value from the state manager and assign the field directly, bypassing the setters that would
     * call back into the state manager. Any higher index throws IllegalArgumentException.
     */
    public void jdoReplaceField( int field) {
    int index=field-jdoInheritedFieldCount;
    if (index< 0)
    { super. jdoReplaceField( field);   return; }
      switch( index) {
        case 0: m_strCountry =(String) jdoStateManager. replacingStringField( this,field); break;
        case 1: m_strLanguage =(String) jdoStateManager. replacingStringField( this,field); break;
        case 2: m_strVariant =(String) jdoStateManager. replacingStringField( this,field); break;
        default: throw  new IllegalArgumentException();
      }
   }

    public void jdoReplaceFields( int[] fieldNumbers) {
            for ( int i=0;i<fieldNumbers.length;++ i) {
                jdoReplaceField( fieldNumbers[ i]);
            }
    }

    /**
     * Mirrors jdoReplaceField in the other direction, handing each current field value to the
     * state manager.
     */
    public void jdoProvideField( int field) {
    int index=field-jdoInheritedFieldCount;
    if (index< 0)
    { super. jdoProvideField( field);   return; }
      switch( index) {
        case 0: jdoStateManager. providedStringField( this,field, m_strCountry); break;
        case 1: jdoStateManager. providedStringField( this,field, m_strLanguage); break;
        case 2: jdoStateManager. providedStringField( this,field, m_strVariant); break;
        default: throw  new IllegalArgumentException();
      }
   }

    public void jdoProvideFields( int[] fieldNumbers) {
            for ( int i=0;i<fieldNumbers.length;++ i) {
                jdoProvideField( fieldNumbers[ i]);
            }
    }

    /**
     * Copies one field straight from another instance of this class, routed by field number in the
     * same way as jdoReplaceField.
     */
    protected void jdoCopyField( CLocalizePreferences objectId, int field) {
    int index=field-jdoInheritedFieldCount;
    if (index< 0)
    { super. jdoCopyField( objectId ,field); return; }
      switch( index) {
        case 0: m_strCountry = objectId. m_strCountry; break;
        case 1: m_strLanguage = objectId. m_strLanguage; break;
        case 2: m_strVariant = objectId. m_strVariant; break;
        default: throw  new IllegalArgumentException();
      }
   }

    /**
     * The state managers are compared first, so two unmanaged instances pass that check and fail
     * the null check with IllegalStateException; an object of another type fails the cast with
     * ClassCastException.
     */
    public void jdoCopyFields(Object obj, int[] fieldNumbers) {
        CLocalizePreferences other = ( CLocalizePreferences)obj;
        if ( other. jdoStateManager != jdoStateManager)
            throw  new IllegalArgumentException();
        if ( jdoStateManager ==null)  throw  new IllegalStateException();
            for ( int i=0;i<fieldNumbers.length;++ i) {
                jdoCopyField( other, fieldNumbers[ i]);
            }
    }

      private static final String jdoGetm_strCountry(CLocalizePreferences objectId) {
        // Flags at or below READ_WRITE_OK (READ_OK or READ_WRITE_OK) allow a direct read.
        // Otherwise a field the state manager reports as loaded is still read directly, and only
        // an unloaded one is fetched, with its current value passed along. The language and
        // variant getters follow the same steps.
        if (objectId. jdoFlags<=READ_WRITE_OK) return objectId. m_strCountry;
        final int fieldNumber= jdoInheritedFieldCount+0;
        if (objectId. jdoStateManager. isLoaded(objectId, fieldNumber)) return objectId. m_strCountry;
        return ( String)objectId. jdoStateManager. getStringField(objectId,fieldNumber, objectId. m_strCountry);
    }

      private static final void jdoSetm_strCountry(CLocalizePreferences objectId,  String val) {
        // Only READ_WRITE_OK allows a direct write; in any other state the state manager receives
        // both the old and the new value and stores the change.
        if (objectId. jdoFlags==READ_WRITE_OK) {
            objectId. m_strCountry=val; return; }
        objectId. jdoStateManager. setStringField(objectId,jdoInheritedFieldCount+0, objectId. m_strCountry, val);
    }


      private static final String jdoGetm_strLanguage(CLocalizePreferences objectId) {
        if (objectId. jdoFlags<=READ_WRITE_OK) return objectId. m_strLanguage;
        final int fieldNumber= jdoInheritedFieldCount+1;
        if (objectId. jdoStateManager. isLoaded(objectId, fieldNumber)) return objectId. m_strLanguage;
        return ( String)objectId. jdoStateManager. getStringField(objectId,fieldNumber, objectId. m_strLanguage);
    }

      private static final void jdoSetm_strLanguage(CLocalizePreferences objectId,  String val) {
        if (objectId. jdoFlags==READ_WRITE_OK) {
            objectId. m_strLanguage=val; return; }
        objectId. jdoStateManager. setStringField(objectId,jdoInheritedFieldCount+1, objectId. m_strLanguage, val);
    }


      private static final String jdoGetm_strVariant(CLocalizePreferences objectId) {
        if (objectId. jdoFlags<=READ_WRITE_OK) return objectId. m_strVariant;
        final int fieldNumber= jdoInheritedFieldCount+2;
        if (objectId. jdoStateManager. isLoaded(objectId, fieldNumber)) return objectId. m_strVariant;
        return ( String)objectId. jdoStateManager. getStringField(objectId,fieldNumber, objectId. m_strVariant);
    }

      private static final void jdoSetm_strVariant(CLocalizePreferences objectId,  String val) {
        if (objectId. jdoFlags==READ_WRITE_OK) {
            objectId. m_strVariant=val; return; }
        objectId. jdoStateManager. setStringField(objectId,jdoInheritedFieldCount+2, objectId. m_strVariant, val);
    }

}
