package com.cytenor.tapestry.common;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import net.sf.tapestry.ApplicationRuntimeException;
import net.sf.tapestry.IComponent;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.IResourceResolver;
import net.sf.tapestry.ITemplateSource;
import net.sf.tapestry.parse.ComponentTemplate;

/**
 * Template source of {@link CApplicationEngine}: a component that supplies its own template
 * ({@link IComponentTemplateSource}, {@link IStringTemplateSource}) gives it for the request
 * cycle; any other component's template is the UTF-8 HTML file named after its class.
 */
public class CApplicationTemplateSource implements ITemplateSource {

  private IResourceResolver m_objResolver;

  public CApplicationTemplateSource(IResourceResolver objResolver) {
    m_objResolver = objResolver;
  }

  public ComponentTemplate getTemplate(IRequestCycle objCycle, IComponent objComponent) {
    // A component's own template wins over the HTML file; IComponentTemplateSource is checked
    // first, so a component implementing both uses it.
    if (objComponent instanceof IComponentTemplateSource) {
      return ((IComponentTemplateSource)objComponent).getComponentTemplate(objCycle);
    }
    if (objComponent instanceof IStringTemplateSource) {
      String strTemplate = ((IStringTemplateSource)objComponent).getComponentTemplate(objCycle);
      // The string the component returns must not be null.
      return new ComponentTemplate(strTemplate.toCharArray());
    }

    // For example com.x.Home is read from /com/x/Home.html.
    String strPath = "/" + objComponent.getClass().getName().replace('.', '/') + ".html";
    URL objURL = m_objResolver.getResource(strPath);
    if (objURL == null) {
      // A missing file is a runtime error, never an empty template.
      throw new ApplicationRuntimeException("Template not found: " + strPath);
    }
    try {
      Reader objReader = new InputStreamReader(objURL.openStream(), "UTF-8");
      try {
        StringBuffer objBuf = new StringBuffer();
        char[] arrChars = new char[4096];
        // read(char[]) returns -1 at the end of the stream and otherwise at least one character,
        // so the loop ends only at the end.
        for (int nLen; (nLen = objReader.read(arrChars)) > 0; ) {
          objBuf.append(arrChars, 0, nLen);
        }
        return new ComponentTemplate(objBuf.toString().toCharArray());
      } finally {
        // Runs also when reading fails; closing the reader closes the URL stream too.
        objReader.close();
      }
    } catch (IOException e) {
      // An IOException becomes an unchecked application error that names the path.
      throw new ApplicationRuntimeException("Cannot read template " + strPath + ": " + e);
    }
  }
}
