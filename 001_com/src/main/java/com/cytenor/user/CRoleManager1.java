/*
 * Stores CRole objects through a CJDOManager bound to the CRole class, and refuses to store a role
 * whose name matches one already stored. The constructor resolves the class once, and
 * makePersistent builds a one-entry key from the role name and checks it before storing.
 */
package com.cytenor.user;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.jdo.CJDOManager;
import com.cytenor.common.jdo.CPropertyInfo;
import com.cytenor.common.jdo.CPropertyValue;
import com.cytenor.common.persistence.ETransactionClosed;
import com.cytenor.common.persistence.ITransaction;

import java.util.ArrayList;

/**
   CRoleManager1
   
   Makes Use-Case Roles persistent.
 
 */
public class CRoleManager1
{
    /**
     * Cached CRole class, filled on first construction so later instances skip Class.forName.
     */
    static Class roleClass;

    public CRoleManager1() {
        m_objJDOManager = new CJDOManager( 
        roleClass!=null ? roleClass :(roleClass=classForName( "com.cytenor.user.CRole" )));
    }

    static Class classForName(String className){
        try{
            return Class.forName(className);
        }catch(ClassNotFoundException nested){
            // Turns the checked lookup failure into an Error, so the constructor declares no
            // exception.
            throw new NoClassDefFoundError(nested.getMessage());
        }
    }

    /* ==================== Persistence methods ======================== */
  
    private CJDOManager m_objJDOManager;

    public void makePersistent (ITransaction objCurrentTransaction, CRole objRole)
    throws EDBFailure, ETransactionClosed, ERoleAlreadyExist
    {
     // The key holds only the role name, so the existence check matches on name alone.
     CPropertyInfo objNameInfo = new CPropertyInfo ("m_strRoleName", "String");

     CPropertyValue objNameValue = new CPropertyValue (objRole.getName(), objNameInfo);

     ArrayList arrPrimaryKey = new ArrayList ();
     arrPrimaryKey.add (objNameValue);

     boolean bExist = m_objJDOManager.isPersistent (objCurrentTransaction, objRole, arrPrimaryKey);

     // On a match, ERoleAlreadyExist is thrown and nothing is stored.
     if (bExist)
       throw new ERoleAlreadyExist (new StringBuffer ("Role with name = ").append (objRole.getName()).append (" Already Exist").toString());
     else
       m_objJDOManager.makePersistent (objCurrentTransaction, objRole);
    }
}
