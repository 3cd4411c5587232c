package com.cytenor.helpman.application;

import com.cytenor.common.Debug;

/**
 * Contains global constatnts
 */
public class CConstants {
	/**
	 * Context and config keys; these strings must match the keys in the config file and the
	 * lookups done by other classes.
	 */
	private static Debug debug = Debug.getDebug(CConstants.class);

	/**
	 * Root frame id.
	 */
	public final static String ROOT_FRAME_ID = "root_frame";

	/**
	 * Root path id.
	 */
	 public final static String ROOT_PATH_ID = "root_path";
	
	/**
	 * Menu id.
	 */
	public final static String MENU_ID = "munu";
	
	/**
	 * Main modul id.
	 */
	public final static String MAIN_MODUL_ID = "main_modul";
	
	/**
	 * Container id.
	 */
	public final static String CONTAINER_ID = "container";
	
	/**
	 * Configuration file relative path.
	 */
	public final static String CONFIG_FILE_NAME = "/conf/helpman.conf";
	
	/**
	 * Website tag for xml config file
	 */ 
	 public final static String WEB_SITE = "website";
	 
	/**
	 * Email tag for xml config file
	 */ 
	 public final static String EMAIL = "email";

	/**
	 * Phone tag for xml config file
	 */
	 public final static String PHONE = "phone";
	 
	/**
	 * Fax tag for xml config file
	 */
	 public final static String FAX = "fax";
	 
	/**
	 * PO Box tag for xml config file
	 */
	 public final static String PO_BOX = "po_box";
	 
	/**
	 * Application name tag for xml config file.
	 */ 
	 public final static String NAME = "name";
	 
	/**
	 * Application expiration date tag for xml config file.
	 */ 
	 public final static String EXPIRATION = "expiration";
	 
	/**
	  * Application version tag for xml config file.
	  */ 
	  public final static String VERSION = "version";

	  /**
	   * Config key, used with no comment of its own.
	   */
	  public final static String DISCOUNT_SPARES = "spares";
	 
	/**
	 * XML config manager id tag for xml config file. 
	 */  
	 public final static String XML_CONFIG_MANAGER = "XMLConfigManager";
		
	/**
	 * Application name.
	 */  
	 public final static String APPLICATION_NAME = "HS";
}
