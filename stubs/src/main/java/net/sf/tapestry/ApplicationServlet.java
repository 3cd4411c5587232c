/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.tapestry.spec.IApplicationSpecification;

/**
 * The servlet of an application: reads its specification on init and hands requests to the page
 * engine. The engine is not part of the stand-in, so a specification cannot be read and pages
 * are answered with 501; a subclass that overrides both (as a redirecting servlet does) works.
 */
public abstract class ApplicationServlet extends HttpServlet
{
	private IApplicationSpecification m_objSpecification;

	public void init(ServletConfig objConfig) throws ServletException
	{
		super.init(objConfig);
		m_objSpecification = constructApplicationSpecification();
	}

	/** The classpath path of the application specification. */
	protected String getApplicationSpecificationPath() throws ServletException
	{
		throw new ServletException(getClass().getName() + " names no application specification");
	}

	protected IApplicationSpecification constructApplicationSpecification() throws ServletException
	{
		throw new ServletException("Cannot read " + getApplicationSpecificationPath()
			+ ": the Tapestry 2 page engine is not part of the stand-in");
	}

	/**
	 * Only GET is answered here, with 501; a POST gets the HttpServlet default of 405, whereas
	 * Tapestry serves both alike.
	 */
	protected void doGet(HttpServletRequest objRequest, HttpServletResponse objResponse)
		throws ServletException, IOException
	{
		objResponse.sendError(HttpServletResponse.SC_NOT_IMPLEMENTED,
			"The Tapestry 2 page engine is not part of the stand-in");
	}
}
