/*
 * Prepares the shared environment before Tapestry starts. The constructor installs the webapp
 * singleton manager and points the resource loader at this servlet's class loader; init then loads
 * every class named in the static initialization file before the superclass init. Each request is
 * decoded as UTF-8, and destroy stops the shared janitor and transaction cleaner threads after the
 * superclass destroy.
 */
package com.cytenor.tapestry.common;

import com.cytenor.common.CResourceLoader;
import com.cytenor.common.CSingletonManager;
import com.cytenor.common.persistence.CTransactonCleaner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.tapestry.ApplicationServlet;
import net.sf.tapestry.util.JanitorThread;

/**
 * Performs application specific initializations.
 */
 
public abstract class CApplicationServlet extends ApplicationServlet
{
  /** Static module initialization file. **/
  public static final String STATIC_INITIALIZATION_FILE =
      "/conf/static_init.conf";

  /** Default encoding **/
  public static final String DEFAULT_ENCODING = "UTF-8";
  public static final String ISO8859_1_ENCODING = "ISO8859_1";

  /**
   * Installs the webapp singleton manager and sets up the resource loader.
   */
  public CApplicationServlet() {
    // Done in the constructor so the singleton manager is in place before init or any request.
    CSingletonManager.setInstance(new CWebappSingletonManager());

    // Setup the resource loader with the correct servlet classloader
    CResourceLoader.getInstance().setClassLoader(this.getClass().getClassLoader());

  }


  /**
   * Preloads the configured classes before initializing the servlet.
   */
  public void init(ServletConfig config) throws ServletException
  {
    // Must come before super.init so the listed classes' static initializers have run before
    // Tapestry starts.
    registerClassesForName();

    super.init(config);
  }

  /**
   * Preloads the classes listed in the static_init.conf property file.
   */
  protected void registerClassesForName() {
    try {
      // Found through the resource loader, which relies on the class loader set in the
      // constructor.
      InputStream objIS = CResourceLoader.getInstance().
                                      getResourceAsStream(STATIC_INITIALIZATION_FILE);
      if (objIS == null) {
        System.err.println("[CApplicationServlet] Static module initialization file "+STATIC_INITIALIZATION_FILE+" not found.");
        return;
      }
      Properties objProperties = new Properties();
      objProperties.load(objIS);
      // Only property values are used as class names; keys are ignored, so a line "x=some.Class"
      // loads some.Class.
      Enumeration enumClasses = objProperties.elements();
      while (enumClasses.hasMoreElements()) {
        String strClassName = (String)enumClasses.nextElement();
        try {
          // A class that fails to load is reported and skipped; the rest still load.
          Class.forName(strClassName);
        } catch (Exception ex) {
          System.err.println("Cannot load a class = "+strClassName);
          ex.printStackTrace();
        }
      }
    } catch (Exception ex) {
      // A failure reading the file is only printed, and servlet init goes on.
      System.err.println("Cannot load a property file with static configurations");
      ex.printStackTrace();
    }
  }
  
  protected abstract String getApplicationSpecificationPath();
  
  protected void service(HttpServletRequest objRequest,
                       HttpServletResponse objResponse)
                throws ServletException, IOException
  {
    try {
      // Set before super.service reads parameters; on failure the request goes on with the
      // container's default.
      objRequest.setCharacterEncoding(DEFAULT_ENCODING);
    } catch (Throwable e) {
      System.out.println("Cannot set encoding: " + e);
    }
    super.service(objRequest, objResponse);
  }

  public void destroy() {
    // Threads are stopped after the superclass is destroyed.
    super.destroy();
    // Stop the shared background threads
    JanitorThread.getSharedJanitorThread().stop();
    CTransactonCleaner.getInstance().stop();
  }
}
