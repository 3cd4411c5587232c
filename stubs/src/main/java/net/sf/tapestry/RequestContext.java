/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The servlet, request and response of one request cycle.
 */
public class RequestContext
{
	private HttpServlet m_objServlet;
	private HttpServletRequest m_objRequest;
	private HttpServletResponse m_objResponse;

	public RequestContext(HttpServlet objServlet, HttpServletRequest objRequest, HttpServletResponse objResponse)
	{
		m_objServlet = objServlet;
		m_objRequest = objRequest;
		m_objResponse = objResponse;
	}

	public HttpServlet getServlet()
	{
		return m_objServlet;
	}

	public HttpServletRequest getRequest()
	{
		return m_objRequest;
	}

	public HttpServletResponse getResponse()
	{
		return m_objResponse;
	}

	/** The session of the request, or null if none was created yet. */
	public HttpSession getSession()
	{
		return m_objRequest.getSession(false);
	}

	/** Returns the session of the request, creating it when there is none. */
	public HttpSession createSession()
	{
		return m_objRequest.getSession(true);
	}
}
