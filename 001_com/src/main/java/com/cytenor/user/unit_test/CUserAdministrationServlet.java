/*
 * Servlet entry point that tells Tapestry to read the application specification from this
 * classpath resource.
 */
package com.cytenor.user.unit_test;

import net.sf.tapestry.ApplicationServlet;

public class CUserAdministrationServlet extends ApplicationServlet {

      protected String getApplicationSpecificationPath() {
          return "/com/cytenor/user/unit_test/CUserAdministration.application";
      }
}
