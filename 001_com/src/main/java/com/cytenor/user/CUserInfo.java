/*
 * Holds a user's personal data as a named property set stored under the key
 * "KeyPersonalProperties". initialize() fills the set with a personal locale entry and a fixed
 * group of string fields, each starting empty. A single email validator, set up once in the static
 * block, is shared by every instance and is returned only for the "Email" key.
 */
package com.cytenor.user;

import com.cytenor.common.Debug;
import com.cytenor.dataobjects.properties.CLocalizePreferences;
import com.cytenor.dataobjects.properties.CProperties;
import com.cytenor.dataobjects.properties.CStringProperty;
import com.cytenor.dataobjects.valid.CEmailValidator;
import com.cytenor.dataobjects.valid.IDataValidator;

// the user information, like user address, personal settings, etc. 
public class CUserInfo extends CProperties
{
    private static Debug debug = Debug.getDebug(CUserInfo.class);

    /**
     * Shared by all instances; the static block further down runs after this null initializer, so
     * the validator is in place before any instance can call getValidator.
     */
    private static CEmailValidator m_objEmailValidator = null;

    public CUserInfo()
    {
        this(true);
    }


    /**
     * Passing false leaves the property set empty; initialize() can then be called later to add
     * the default fields.
     */
    public CUserInfo(boolean bForInit)
    {
        super("KeyPersonalProperties");

        if(bForInit)
            initialize();
    }


    /**
     * Each field is added through setPropertyObject with an empty string as its value, so a caller
     * sees "" rather than a missing entry for any of these keys.
     */
    public void initialize()
    {
        //
        // create the peronsal locale and add it to the
        // collection
        //
        CLocalizePreferences objLocalizePrefs = new CLocalizePreferences("PERSONAL_LOCALE");
        setPropertyObject(objLocalizePrefs);

        CStringProperty objProp = new CStringProperty("Title","");

        setPropertyObject(objProp);


        objProp = new CStringProperty("FirstName","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("MiddleName","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("LastName","");
        setPropertyObject(objProp);


        objProp = new CStringProperty("Email","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("HomeAddress","");
        setPropertyObject(objProp);


        objProp = new CStringProperty("HomeCity","");
        setPropertyObject(objProp);


        objProp = new CStringProperty("HomeState","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("HomeZip","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("HomeCountry","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("HomePhone","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("HomeFax","");
        setPropertyObject(objProp);

        objProp = new CStringProperty("HomeMobile","");
        setPropertyObject(objProp);

    }

    /**
     * Matching is exact and case-sensitive; any other key, such as "HomeCity", gets null. A null
     * key throws NullPointerException because equals is called on it.
     */
    public IDataValidator getValidator(String strKey)
    {
        if(strKey.equals("Email"))
            return m_objEmailValidator;


        return null;
    }

    static
    {
        m_objEmailValidator = new CEmailValidator(true);

        // Caps email values at 225 characters for this class; the registry in
        // CUserValidationRegistry uses its own, separate email validator.
        m_objEmailValidator.setMaximinLength(225);

    }
}
