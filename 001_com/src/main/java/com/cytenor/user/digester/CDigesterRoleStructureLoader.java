package com.cytenor.user.digester;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.EFailure;
import com.cytenor.user.CAction;
import com.cytenor.user.CRole;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.xml.sax.SAXException;

/**
 * Loads a structured roles XML file using Digester from Apache.
 * This loads the XML roles file allowing to include roles into roles.
 * 
 * @see com.cytenor.user.digester.CRoleCollection
 * @see com.cytenor.user.digester.CRoleWrp
 * @see com.cytenor.user.CRole
 */
public class CDigesterRoleStructureLoader {


	/**
	 * Each call builds a new Digester from the rules file, so no parse state is shared between
	 * loads.
	 */
	private Digester createDigester(URL objXMLFileURL)
	{
		Digester objDigester = DigesterLoader.createDigester(objXMLFileURL);
		return objDigester;
	}
	
	/**
	 * Copies Actions of an Role into another role.
	 * @param objTargetRole
	 * @param objNewRole
	 */
	private void copyRoleActions(CRole objTargetRole, CRole objNewRole)
	{
		// Name, ID and description key are copied as well as the actions, so the translated role
		// keeps the wrapper's identity. The action set is cleared first so it starts with exactly
		// the source's own actions.
		objNewRole.setName(objTargetRole.getName());
		objNewRole.setRoleID(objTargetRole.getRoleID());
		objNewRole.setDescriptionKey(objTargetRole.getDescriptionKey());
		objNewRole.getAllActions().clear();
		objNewRole.getAllActions().addAll(objTargetRole.getAllActions());
	}
	
	/**
	 * Turns the parsed wrappers into plain CRole objects whose action sets also hold the actions
	 * of every included role, followed transitively. The version ID is carried over to the new
	 * container.
	 */
	private CRoleCollection translateRoles(CRoleCollection objRoles)
	{
		CRoleCollection objNewConatainer = new CRoleCollection(); 
		objNewConatainer.setVersionID(objRoles.getVersionID());
		Set setDoneRoles = new HashSet();

		//Retrieve all roles.
		for (Iterator iter = objRoles.getIncludedRoles().iterator(); iter.hasNext();)
		{
			CRoleWrp objRole = (CRoleWrp) iter.next();
			handleRole(objNewConatainer, objRoles, objRole, setDoneRoles);
		}
		return objNewConatainer;
	}
	
	/**
	 * Depth-first translation keyed by role name. A role already in the done set is returned from
	 * the new container, not rebuilt. Example: A includes B and B includes C. C is built first, B
	 * then gains C's actions, and A gains B's actions, which already contain C's.
	 */
	private CRole handleRole(CRoleCollection objNewConatainer, CRoleCollection objSourceRoles, CRoleWrp objRole, Set setDoneRoles)
	{
		CRole objTargetRole = null;
		// Check if the role has been analyzed;
		if (setDoneRoles.contains(objRole.getName()))
		{
			objTargetRole = objNewConatainer.getIncludeRoleByName(objRole.getName());
			return objTargetRole;
		}
		
		Set setIncludeRoles = objRole.getIncludeRoles();
		//Currently translated role.
		CRole objNewRole = new CRole();
		copyRoleActions(objRole, objNewRole);

		for (Iterator iterator = setIncludeRoles.iterator(); iterator.hasNext();) {
			String objRoleName = (String) iterator.next();
			// One include entry may list several names separated by ';' or ','. For example,
			// "admin; editor,guest" gives three names once trimmed.
			StringTokenizer objIncludeRoleTokens = new StringTokenizer(objRoleName, ";," );
			//Import all roles tokens.
			while (objIncludeRoleTokens.hasMoreTokens())
			{
				String strTokenRoleName = objIncludeRoleTokens.nextToken();
				strTokenRoleName = strTokenRoleName.trim();
				CRoleWrp objTargetRoleWrp = (CRoleWrp) objSourceRoles.getIncludeRoleByName(strTokenRoleName.trim());
				// Names with no matching role are skipped, so a load does not fail on them.
				if (objTargetRoleWrp == null )
				{
					//Unknown included role, skip it.
					continue;
				}

				objTargetRole = null;
				objTargetRole = handleRole(objNewConatainer, objSourceRoles, objTargetRoleWrp, setDoneRoles);
				objNewRole.getAllActions().addAll(objTargetRole.getAllActions());
			}//while
		}
		//Add it to the new container.
		objNewConatainer.addRole(objNewRole);
		//Mark this role as done.
		setDoneRoles.add(objNewRole.getName());
		return objNewRole;
	}

	/** Process the roles structured XML. */
	public CRoleCollection processXML() throws EFailure {
		//Load the rules config.
		URL objRulesConfURL = getClass().getResource("/com/cytenor/user/digester/rule-digester.xml");
		//Load the roles data.
		File objDataFile = new File("/com/cytenor/user/digester/roles.xml");
		CRoleCollection objRoles = processXML(objRulesConfURL, objDataFile);
		//This is to show roles trough sys out.
		System.out.println("Role Collection Version= " + objRoles.getVersionID());
		for (Iterator iter = objRoles.getIncludedRoles().iterator(); iter.hasNext();)
		{
			CRole objRole = (CRole) iter.next();
			System.out.println("Role = " + objRole.getName() + " Actions Count = " + objRole.getAllActions().size());
			for (Iterator iterator = objRole.getAllActions().iterator(); iterator.hasNext();) {
				CAction objAction = (CAction) iterator.next();
				System.out.println("\tAction = " + objAction.getName() );
			}
		}
		return objRoles;
	}

	/** Process the roles structured XML. */
	public CRoleCollection processXML(File objDataFile) throws EFailure {
		//Load the rules config.
		URL objRulesConfURL = getClass().getResource("/com/cytenor/user/digester/rule-digester.xml");
		//Load the roles data.
		CRoleCollection objRoles = processXML(objRulesConfURL, objDataFile);
		return objRoles;
	}

	/** Process the roles structured XML. */
	public CRoleCollection processXML(InputStream objIS) throws EFailure {
		//Load the rules config.
		URL objRulesConfURL = getClass().getResource("/com/cytenor/user/digester/rule-digester.xml");
		//Load the roles data.
		CRoleCollection objRoles = processXML(objRulesConfURL, objIS);
		return objRoles;
	}
	
	/** Process the roles structured XML. */
	public CRoleCollection processXML(File objRulesConfFile, File objDataFile) throws EFailure {
		try {
			//Load the rules config.
			return processXML(objRulesConfFile.toURL(), objDataFile);
		} catch (MalformedURLException e) {
			throw new EFailure(e);
		}
	}

	/**
	 * Process the roles structured XML.
	 * @param objRulesConfURL URL of the rules definition constructed for Digester.
	 * @param objDataFile File with the actual roles data.
	 * @return The produced roles structure.
	 * @throws EFailure
	 */
	public CRoleCollection processXML(URL objRulesConfURL, File objDataFile) throws EFailure {
		Digester objDigester;
		try {
			objDigester = createDigester(objRulesConfURL);
			// Validation is off, so the data file needs no DTD.
			objDigester.setValidating(false);
			Object objResult = objDigester.parse(objDataFile);
			// The cast requires the rules file to make a CRoleCollection the root object.
			CRoleCollection objRoles = (CRoleCollection)objResult;
			objRoles = translateRoles(objRoles);
			return objRoles;
		} catch (MalformedURLException e) {
			throw new EFailure(e);
		} catch (IOException e) {
			throw new EFailure(e);
		} catch (SAXException e) {
			throw new EFailure(e);
		}
	}

	public CRoleCollection processXML(URL objRulesConfURL, InputStream objIS) throws EFailure {
		Digester objDigester;
		try {
			objDigester = createDigester(objRulesConfURL);
			objDigester.setValidating(false);
			Object objResult = objDigester.parse(objIS);
			CRoleCollection objRoles = (CRoleCollection)objResult;
			objRoles = translateRoles(objRoles);
			return objRoles;
		} catch (MalformedURLException e) {
			throw new EFailure(e);
		} catch (IOException e) {
			throw new EFailure(e);
		} catch (SAXException e) {
			throw new EFailure(e);
		}
	}


	/**
	 * Manual entry point. Any failure is printed rather than rethrown.
	 */
	public static void main(String[] args) {
		try {

			CDigesterRoleStructureLoader objInstance = new CDigesterRoleStructureLoader();
			objInstance.processXML();
		} 
	    catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns the singleton instance of the class.
	 * @return The class singleton instance.
	 */
	public static synchronized CDigesterRoleStructureLoader getInstance() {
		// The Class is looked up once and cached. The instance itself comes from
		// CSingletonManager. The method is synchronized, so concurrent first calls do not race on
		// the cache.
		Class c = null;
		try {
			if (null == objClassRef) {
				objClassRef = Class.forName("com.cytenor.user.digester.CDigesterRoleStructureLoader");
			}
			c = objClassRef;
		} catch (ClassNotFoundException e) {
			//This will not occur since the class will always allowed to exist.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return (CDigesterRoleStructureLoader) CSingletonManager.getSingletonInstance(c);

	}

	private static Class objClassRef = null;
}
