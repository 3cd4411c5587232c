package com.cytenor.tapestry.common;

import junit.framework.TestCase;
import net.sf.tapestry.ApplicationRuntimeException;
import net.sf.tapestry.BaseComponent;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.ITemplateSource;

/**
 * The engine's template source serves a component's own template, else the file named after its
 * class.
 */
public class CApplicationTemplateSourceTest extends TestCase
{
	private static class CStringComponent extends BaseComponent implements IStringTemplateSource
	{
		public String getComponentTemplate(IRequestCycle objRequestCycle)
		{
			return "<b>x</b>";
		}
	}

	public void testServesTheComponentsTemplate()
	{
		ITemplateSource objSource = new CApplicationEngine().createTemplateSource();
		assertEquals("<b>x</b>", new String(objSource.getTemplate(null, new CStringComponent()).getTemplateData()));
		try {
			objSource.getTemplate(null, new BaseComponent());
			fail("no template file exists for BaseComponent");
		} catch (ApplicationRuntimeException e) {
			assertTrue(e.getMessage().indexOf("/net/sf/tapestry/BaseComponent.html") > 0);
		}
	}
}
