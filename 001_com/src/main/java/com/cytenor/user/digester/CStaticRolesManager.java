package com.cytenor.user.digester;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.EFailure;
import com.cytenor.user.CRole;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is a facade class that allows access to the roles xml structure parsed by
 * CDigesterRoleStructureLoader. 
 * 
 * @see CDigesterRoleStructureLoader
 */
public class CStaticRolesManager {

	/**
	 * Returns the instance of the CStaticRolesManager.
	 * @return The singleton instance.
	 */
	public static CStaticRolesManager getInstance() {
		Class c = null;
		try {
			if (null == objClassRef) {
				objClassRef = Class.forName("com.cytenor.user.digester.CStaticRolesManager");
			}
			c = objClassRef;
		} catch (ClassNotFoundException e) {
			//This will not occur since the class will always allowed to exist.
			throw new NoClassDefFoundError(e.getMessage());
		}
		// The instance comes from CSingletonManager, keyed by the cached Class.
		return (CStaticRolesManager) CSingletonManager.getSingletonInstance(c);

	}

	/**
	 * Returns the Map with all roles.
	 * @return The Map of roles built from the default xml role structure file
	 * as definend by getDefaultFileRolesStream.
	 * 
	 * @see #getDefaultFileRolesStream().
	 * @throws EFailure 
	 */
	public Map getRoles() throws EFailure {
		// The map is built on the first call. Later calls return the same map without reading the
		// XML again.
		if (m_mapRoles == null)
		{
			Map mapRoles = new HashMap();
			CDigesterRoleStructureLoader objLoader = CDigesterRoleStructureLoader.getInstance();
			CRoleCollection objCollection = objLoader.processXML(getDefaultFileRolesStream());
			for (Iterator iter = objCollection.getIncludedRoles().iterator(); iter.hasNext();)
			{
				CRole objRole = (CRole) iter.next();
				// If two roles share a name, the later one replaces the earlier in the map.
				mapRoles.put(objRole.getName(), objRole);
			}
			m_mapRoles = mapRoles;
		}
		return m_mapRoles;
	}

	protected InputStream getDefaultFileRolesStream()
	{
		//Default roles definition loaded from the classpath.
		InputStream objDataIS = this.getClass().getResourceAsStream("/conf/ApplicationRoles.xml");
		return objDataIS;
	}

	/**
	 * Returns the instance of the requested role associated to the name identifier. 
	 * @param strRoleName String with the role name.
	 * @return The role instance associated to the roles' name.
	 * @throws EFailure If the roles collection could not be returned.
	 */
	public CRole getRole(String strRoleName) throws EFailure {
		Map mapRoles = getRoles();
		// Returns null for a name that is not defined.
		return (CRole) mapRoles.get(strRoleName);
	}
	
	/**
	 * Map of static roles. initialize in a lazy manaer.
	 */
	protected Map m_mapRoles = null;
	private static Class objClassRef = null;

}
