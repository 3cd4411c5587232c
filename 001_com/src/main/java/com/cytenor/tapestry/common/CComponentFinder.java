package com.cytenor.tapestry.common;

import com.cytenor.common.Debug;

import net.sf.tapestry.IComponent;
import net.sf.tapestry.IPage;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.RequestCycleException;

/**
* Tapestry injects component identifier, which includes the page name.
* This is a tool to help find the component in the response cycle.
*/
public class CComponentFinder {

  private static Debug debug = Debug.getDebug(CComponentFinder.class);

  public static IComponent findComponent(IRequestCycle objCycle,
                                         String strExtendedId)
                           throws RequestCycleException {
    // The id has the form page/path, e.g. "Home/form.name" gives page "Home" and path "form.name";
    // only the first slash splits it.
    int nIdx = strExtendedId.indexOf('/');
    if (nIdx < 0) {
      debug.failure("Invalid Extended Id: "+strExtendedId);
      throw new RequestCycleException("Invalid Extended Id: "+strExtendedId);
    }
    String strPage = strExtendedId.substring(0, nIdx);
    String strIdPath = strExtendedId.substring(nIdx+1);

    IPage objPage = objCycle.getPage(strPage);

    return objPage.getNestedComponent(strIdPath);
  }
}
