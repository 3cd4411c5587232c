/*
 * Gives the persistence layer the unique-property description and the values of CLogObject
 * instances, both keyed by LOG_OBJECT_UID. A static initializer fills a map shared by every
 * manager. getPropertyValues looks up that map entry and pairs it with the object's UID.
 * Subclasses must supply createInstace.
 */
package com.galbetec.dbobjectlog;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.jdo.CJDOPersistentManager;
import com.cytenor.common.jdo.CPropertyInfo;
import com.cytenor.common.jdo.CPropertyValue;
import com.cytenor.common.persistence.ECreateExcepion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 
 * The manager class responsible for JDO persistence of the objects.
 */
public abstract class CJDOLogObjectManager extends CJDOPersistentManager {
    public CJDOLogObjectManager(Class objClass) {
        super(objClass);
    }

    /** {@inheritDoc} */
    public abstract Object createInstace() throws ECreateExcepion;

    /** {@inheritDoc} */
    public Map getUniquePropertyInfos() {
        // Returns the shared static map itself, so a caller that changes it changes it for every
        // manager.
        return m_mapPropertiesInfo;
    }

    /** {@inheritDoc} */
    public ArrayList getUniquePropertyInfosToArray() {
        return m_arrPropertiesInfo;
    }
    
    /** {@inheritDoc} */
    public ArrayList getPropertyValues(Object objInstance) throws EFailure {
        // Precondition: the instance must be a CLogObject, or the cast below fails.
        debug.assertTrue((objInstance instanceof CLogObject), "The object is not a instance of CLogObject.");

        CLogObject objTarget = (CLogObject) objInstance;

        ArrayList arrValues = new ArrayList();

        // The result holds one value, the UID boxed as a Long and paired with the info registered
        // under LOG_OBJECT_UID.
        CPropertyInfo objIdentityInfo1 = (CPropertyInfo) m_mapPropertiesInfo.get(LOG_OBJECT_UID);
        CPropertyValue objIdentityValue1 = new CPropertyValue(new Long(objTarget.getLogObjectUID()), objIdentityInfo1);
        arrValues.add(objIdentityValue1);

        return arrValues;
    }
    
    /**
     * The static initializer and getPropertyValues must use this same key; with a different key,
     * the lookup returns null.
     */
    public static final String LOG_OBJECT_UID = "log object uid";


    //  inhouse operations
    private static Debug debug = Debug.getDebug(CJDOLogObjectManager.logObjectManagerClass == null ? (CJDOLogObjectManager.logObjectManagerClass = loadClass("com.galbetec.dbobjectlog.CJDOLogObjectManager")) : CJDOLogObjectManager.logObjectManagerClass);

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static ArrayList m_arrPropertiesInfo = null;
    protected static Map m_mapPropertiesInfo = new HashMap();
    static Class logObjectManagerClass;

    static {
        m_arrPropertiesInfo = new ArrayList();
        CPropertyInfo objIdentityInfo1 = new CPropertyInfo("m_nLogObjectUID", "long");
        m_mapPropertiesInfo.put(LOG_OBJECT_UID, objIdentityInfo1);
    }
}
