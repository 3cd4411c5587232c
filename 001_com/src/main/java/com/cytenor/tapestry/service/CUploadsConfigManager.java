package com.cytenor.tapestry.service;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.IContext;
import com.cytenor.config.xml.CBaseConfigManager;
import com.cytenor.config.xml.CXMLConfigManager;

// ======================================================================================

/**
 * Class for managing config manager
 */
public class CUploadsConfigManager extends CBaseConfigManager {
  /** Holds the configuration section name */
  public static final String CONFIG_SECTION_NAME = "UploadConfigSection";

  // --------------------------------------------------------------------------------------
  /**
   * Holds the Upload directory
   */
  public static final String UPLOAD_DIRECTORY = "UploadDirectory";

  // ======================================================================================
  /**
   * Gets the CUploadsConfigManager instance (singleton).
   *
   * @return  The CUploadsConfigManager instance.
   *@throws  EFailure    Throws if cannot generate instance.
   *@throws  EDBFailure  Throws if cannot generate instance.
   */
  public static synchronized CUploadsConfigManager getInstance() throws EFailure,
    EDBFailure {
    // Synchronized so concurrent first callers share one instance; the instance is kept in the
    // process-wide CSingletonManager under this class as key.
    CUploadsConfigManager objInstance = (CUploadsConfigManager) CSingletonManager.getInstance()
                                                                                .getSingleton(CUploadsConfigManager.class);
    if (objInstance == null) {
      // Construction may throw EFailure or EDBFailure; then nothing is stored and the next call
      // tries again.
      objInstance = new CUploadsConfigManager();
      CSingletonManager.getInstance()
                      .setSingleton(CUploadsConfigManager.class,
                                    objInstance);
    }

    return objInstance;
  }

  // --------------------------------------------------------------------------------------
  /**
   * Constructs a new CUploadsConfigManager.
   *@throws  EFailure    Throws if cannot create CUploadsConfigManager.
   *@throws  EDBFailure  Throws if cannot create CUploadsConfigManager.
   */
  public CUploadsConfigManager() throws EFailure,
    EDBFailure {
    // Binds this manager to the "UploadConfigSection" configuration section.
    super(CONFIG_SECTION_NAME);
  }

  // --------------------------------------------------------------------------------------
  /**
   * Constructs a new CUploadsConfigManager.
   *
   *@param  objXMLConfigManager  An CXMLConfigManager instance.
   *@param  objContext           An IContext instance.
   *@throws  EFailure    Throws if cannot create CUploadsConfigManager.
   *@throws  EDBFailure  Throws if cannot create CUploadsConfigManager.
   */
  public CUploadsConfigManager(CXMLConfigManager objXMLConfigManager,
                                  IContext          objContext)
    throws EFailure,
      EDBFailure {
    // Reads the same section through the given XML config manager; the context argument is not
    // passed on.
    super(objXMLConfigManager,
          CONFIG_SECTION_NAME);
  }
}
