/*
 * Holds the selection tolerances in a CDesktopSelectionRestDetails object and keeps them in step
 * with the "tolerances" section of the environment's XML configuration. On construction it locates
 * that section, looks up each tolerance key and applies the three capacity and sound values it can
 * parse; for any other outcome the object's own defaults stay in place. getProperty and
 * setProperty search for keys under the section's parent node, and they log failures instead of
 * throwing them. save copies the same three values back into the DOM and then writes the
 * configuration file; the module also supplies its tab and menu views.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.config.ISectionConfigListener;
import com.cytenor.config.ISectionConfigMgr;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.helpman.userdetails.CDesktopSelectionRestDetails;

import org.w3c.dom.Node;

public class CSelectionRestDetailsModul implements IModule,
                                                   IComponentEmbedable,
                                                   ISectionConfigMgr{

	public static final String MODULE_ID = "user_selection_details_module";
	public static final String MODULE_CONFIG_SECTION = "tolerances";

	/**
	 * Element names searched for under the section node; only the first three are parsed in
	 * loadDefaults and written back in setValues.
	 */
	public static final String MIN_CAP_COR_FACTOR = "MinCapCorFactor";
	public static final String MAX_CAP_COR_FACTOR = "MaxCapCorFactor";
	public static final String SOUND_LEVEL_DIFF = "SoundLevelDiff";
	public static final String MAX_LENGTH = "MaxLength";
	public static final String MAX_HEIGHT = "MaxHeight";
	public static final String MAX_PRESURE_DROP = "MaxPresureDrop";

  private static Debug debug = Debug.getDebug(CSelectionRestDetailsModul.class);

  private CDesktopSelectionRestDetails m_objSelectionRestDetails;
	private CEnvironment m_objEnvironment;
	private CXMLConfigManager m_objXMLConfigManager;
	/**
	 * Parent of the first "tolerances" element, or null when that element is absent; every key
	 * lookup and update starts from here.
	 */
	private Node m_objSectionNode;

  public CSelectionRestDetailsModul(CEnvironment objEnvironment) {
	m_objEnvironment = objEnvironment;

	initialize();
  }

  private void initialize() {
	// load the selection rest details
	m_objSelectionRestDetails = new CDesktopSelectionRestDetails();
	m_objXMLConfigManager = m_objEnvironment.getXMLConfigManager();
	// locate the node holding the tolerances section
	m_objSectionNode = m_objXMLConfigManager.findElement(MODULE_CONFIG_SECTION);
	// Later lookups search under the parent of the first "tolerances" element. A missing section
	// makes findElement's result null, and every tolerance keeps its default.
	if (m_objSectionNode != null) {
	  m_objSectionNode = m_objSectionNode.getParentNode();
	}

  // load defaults from config files
  loadDefaults();

  }

	private void loadDefaults() {
	/** load the minimal accepted capacity correction factor */
	String strDefMinCapTol =
	  String.valueOf(m_objSelectionRestDetails.getMinCapCorFactor());
	// Each lookup passes the detail object's current value as text, so a missing or unreadable key
	// gives that value back; for example, a default of 0.9 becomes "0.9" and parses back to 0.9.
	String strMinCapTol = getProperty(MIN_CAP_COR_FACTOR, strDefMinCapTol);
	/** load the max accepted capacity correction factor */
	String strDefMaxCapTol =
	  String.valueOf(m_objSelectionRestDetails.getMaxCapCorFactor());
	String strMaxCapTol = getProperty(MAX_CAP_COR_FACTOR, strDefMaxCapTol);
	/** load the max sound level difference */
	String strDefSoundTol =
	  String.valueOf(m_objSelectionRestDetails.getSoundLevelDiff());
	String strSoundTol = getProperty(SOUND_LEVEL_DIFF, strDefSoundTol);
	/** load the default max length */
	String strDefMaxLength =
	  String.valueOf(m_objSelectionRestDetails.getMaxLength());
	getProperty(MAX_LENGTH, strDefMaxLength);
	/** load the max height */
	String strDefMaxHeight =
	  String.valueOf(m_objSelectionRestDetails.getMaxHeight());
	getProperty(MAX_HEIGHT, strDefMaxHeight);
	/** load the max presure drop */
	String strDefMaxPD =
	  String.valueOf(m_objSelectionRestDetails.getMaxPresureDrop());
	getProperty(MAX_PRESURE_DROP, strDefMaxPD);

	/** parse the minimal accepted capacity correction factor value */
	try {
	  // A config text such as "abc" throws NumberFormatException here, and the failure is logged
	  // while MinCapCorFactor keeps its previous value; the next two fields are still parsed
	  // because each has its own try.
	  double nMinCapTol = Double.parseDouble(strMinCapTol);
	  m_objSelectionRestDetails.setMinCapCorFactor(nMinCapTol);
	}
	catch (NumberFormatException e) {
	  debug.failure("Cannot set a MinCapCorFactor value from config file", e);
	}
	/** parse the max accepted capacity correction factor value */
	try {
	  double nMaxCapTol = Double.parseDouble(strMaxCapTol);
	  m_objSelectionRestDetails.setMaxCapCorFactor(nMaxCapTol);
	}
	catch (NumberFormatException e) {
	  debug.failure("Cannot set a MaxCapCorFactor value from config file", e);
	}
	/** parse the max sound level difference value */
	try {
	  double nSoundTol = Double.parseDouble(strSoundTol);
	  m_objSelectionRestDetails.setSoundLevelDiff(nSoundTol);
	}
	catch (NumberFormatException e) {
	  debug.failure("Cannot set a SoundLevelDiff value from config file", e);
	}

	}

  public String getModuleID() {
	return MODULE_ID;
  }

  /**
   * Each call creates a new tab view bound to this module.
   */
  public IComponentView createComponentView(CEnvironment objEnvironment) {
	return new CSelectionRestDetailsTabView(this, objEnvironment);
  }

  /**
   * No button view is offered; callers receive null.
   */
  public IButtonView createButtonView(CEnvironment objEnvironment) {
	return null;
  }

  public IMenuView createMenuView(CEnvironment objEnvironment) {
	return new CSelectionRestDetailsModulButtonView(this, objEnvironment);
  }

  /**
   * get the CSelectionRest object containing all the details set by the
   * desktop
   * @return the CSelectionRest object containing all the details set by the desktop
   */
  public CDesktopSelectionRestDetails getSelectionRestDetails() {
	return m_objSelectionRestDetails;
	}

	/**
	 * setValues must run first so the current tolerances are in the DOM before writeToFile writes
	 * it out; property update failures are only logged, so the file is written even if a key was
	 * not found.
	 */
	public void save()
	throws EFailure, EDBFailure {
	  this.setValues();
	  m_objXMLConfigManager.writeToFile();
	}

	public String getProperty(String strKey) {
	  try {
		// Any exception, including one from reading a null node, is caught below and becomes a
		// logged failure and a null result.
		Node objNode = m_objXMLConfigManager.findElement(m_objSectionNode, strKey);
		debug.assertValid(objNode, "Incorrect key.");
		String strResult = objNode.getNodeValue();
		return strResult;
	  }
	  catch (Exception e) {
		debug.failure("", e);
	  }
	  return null;
	}

	public String getProperty(String strKey, String strDefaultValue){
		String strValue = getProperty(strKey);
		// A null from the lookup, whether it comes from a failure or from a node with no value,
		// selects the default; an empty string is returned as it is.
		if (strValue == null){
			strValue = strDefaultValue;
		}
		return strValue;
	}

	public void setProperty(String strKey, String strValue) {
		try {
		  // Errors are logged with the key and not rethrown, so callers such as save cannot tell
		  // whether the value was stored.
		  Node objNode = m_objXMLConfigManager.findElement(m_objSectionNode, strKey);
		  debug.assertValid(objNode, "Incorrect key.");
		  objNode.setNodeValue(strValue);
		} catch (Exception e) {
		  debug.failure("Cannot set a property value. Property name = " + strKey, e);
    }
	}

	public void reload() throws EFailure, EDBFailure {
		throw new RuntimeException("Not implemented functionality.");
	}

	public void addSectionConfigListener(ISectionConfigListener objListener) {
		throw new RuntimeException("Not implemented functionality.");
	}

	public void removeSectionConfigListener(ISectionConfigListener objListener) {
		throw new RuntimeException("Not implemented functionality.");
	}

	private void setValues() {
	  // Each double is formatted with String.valueOf, the same text form that loadDefaults parses
	  // back.
	  this.setProperty(MIN_CAP_COR_FACTOR, String.valueOf(m_objSelectionRestDetails.getMinCapCorFactor()));
	  this.setProperty(MAX_CAP_COR_FACTOR, String.valueOf(m_objSelectionRestDetails.getMaxCapCorFactor()));
	  this.setProperty(SOUND_LEVEL_DIFF, String.valueOf(m_objSelectionRestDetails.getSoundLevelDiff()));
	}

}
