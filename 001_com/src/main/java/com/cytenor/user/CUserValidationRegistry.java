/*
 * Central table of validators for user form fields, built once in the static block and shared by
 * all instances. Property keys such as "user_name" or "Email" map to string or email validators
 * with required flags and length limits. getValidator and getAllPropertyKeys both read the one
 * static map, and getInstance obtains the object through CSingletonManager.
 */
package com.cytenor.user;

import com.cytenor.common.CSingletonManager;
import com.cytenor.dataobjects.properties.IValidatorRegistry;
import com.cytenor.dataobjects.valid.CEmailValidator;
import com.cytenor.dataobjects.valid.CStringValidator;
import com.cytenor.dataobjects.valid.IDataValidator;

import java.util.Collection;
import java.util.HashMap;

// the validator registry for the user properties
public class CUserValidationRegistry implements IValidatorRegistry
{

    private static CUserValidationRegistry m_objUserValidationRegistry = null;
    /**
     * Filled only in the static block; every instance reads the same map.
     */
    private static HashMap m_mapValidators = null;

    private static CStringValidator   m_objUserNameValidator = null;
    private static CStringValidator   m_objPasswordValidator = null;
    private static CStringValidator   m_objConfirmPasswordValidator = null;
    private static CStringValidator   m_objTitleValidator = null;
    private static CStringValidator   m_objFirstNameValidator = null;
    private static CStringValidator   m_objLastNameValidator = null;
    private static CEmailValidator   m_objEmailAddressValidator = null;


    /**
     * Returns null for any key with no entry, for example "MiddleName" or the Home* fields that
     * CUserInfo defines.
     */
    public  IDataValidator  getValidator(String strPropertyKey)
    {
        IDataValidator objValidator = (IDataValidator)m_mapValidators.get(strPropertyKey);
        return objValidator;
    }

    /**
     * This is the live key set of the shared static map, not a copy.
     */
    public Collection getAllPropertyKeys()
    {
        return m_mapValidators.keySet();
    }
    public static CUserValidationRegistry  getInstance()
    {
             return (CUserValidationRegistry)CSingletonManager.getSingletonInstance(CUserValidationRegistry.class);
    }

     public CUserValidationRegistry()
    {

    }

    static
    {
        // Validator for  Name
        m_objUserNameValidator = new CStringValidator();
        // The user name is required and must be between 3 and 254 characters.
        m_objUserNameValidator.setRequired(true);
        m_objUserNameValidator.setMaximinLength(254);
        m_objUserNameValidator.setMinimumLength(3);

        // Password Validator
        m_objPasswordValidator = new CStringValidator();
        // The password and the confirm-password field use the same rules, required and between 5
        // and 254 characters, but are separate objects.
        m_objPasswordValidator.setRequired(true);
        m_objPasswordValidator.setMaximinLength(254);
        m_objPasswordValidator.setMinimumLength(5);

        // Confirm Password Validator.
        m_objConfirmPasswordValidator = new CStringValidator();
        m_objConfirmPasswordValidator.setRequired(true);
        m_objConfirmPasswordValidator.setMaximinLength(254);
        m_objConfirmPasswordValidator.setMinimumLength(5);

        // Title Validator
         m_objTitleValidator = new CStringValidator();
        // Title, FirstName and LastName are optional with a minimum length of 0, so an empty value
        // is accepted by the length rule.
        m_objTitleValidator.setRequired(false);
        m_objTitleValidator.setMaximinLength(254);
        m_objTitleValidator.setMinimumLength(0);

        // FirstName Validator
        m_objFirstNameValidator = new CStringValidator();
        m_objFirstNameValidator.setRequired(false);
        m_objFirstNameValidator.setMaximinLength(254);
        m_objFirstNameValidator.setMinimumLength(0);

        // LastName Validator.
        m_objLastNameValidator = new CStringValidator();
        m_objLastNameValidator.setRequired(false);
        m_objLastNameValidator.setMaximinLength(254);
        m_objLastNameValidator.setMinimumLength(0);

        // the EmailAddress validator.
        m_objEmailAddressValidator = new CEmailValidator();
        // The email field is required and must be between 3 and 254 characters; this is a
        // different limit from the 225 that CUserInfo uses.
        m_objEmailAddressValidator.setRequired(true);
        m_objEmailAddressValidator.setMaximinLength(254);
        m_objEmailAddressValidator.setMinimumLength(3);



        // The map is filled only after every validator has been configured, so no entry can point
        // to a half-set-up validator.
        m_mapValidators = new HashMap();
        m_mapValidators.put("user_name", m_objUserNameValidator);
        m_mapValidators.put("user_password", m_objPasswordValidator);
        m_mapValidators.put("user_confirm_password", m_objConfirmPasswordValidator);
        m_mapValidators.put("Title", m_objTitleValidator);
        m_mapValidators.put("FirstName", m_objFirstNameValidator);
        m_mapValidators.put("LastName", m_objLastNameValidator);
        m_mapValidators.put("Email", m_objEmailAddressValidator);

    }
}
