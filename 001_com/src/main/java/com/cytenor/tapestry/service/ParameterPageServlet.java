/*
 * Turns a path-style URL into a redirect to the parameterPage service. doGet splits the request
 * URI after its first segment into parameters and adds the session id. It then redirects to
 * /admin, with each parameter sent as an sp value. No application specification is built.
 */
package com.cytenor.tapestry.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.tapestry.ApplicationServlet;
import net.sf.tapestry.spec.IApplicationSpecification;

public class ParameterPageServlet extends ApplicationServlet {
	private static final long serialVersionUID = 1L;

	private static final ParameterPageService SERVICE = new ParameterPageService();

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String[] arrParams = extractParameters(request);
		String strSessionString = extractSessionId(request);

		StringBuffer objBuf = new StringBuffer();
		// The redirect target is always /admin, and the session id is attached as a ;jsessionid
		// path parameter.
		objBuf.append("/admin");
		if (strSessionString != null) {
			objBuf.append(";jsessionid=");
		}
		objBuf.append(strSessionString);
		objBuf.append("?service=parameterPage");

		// Example: URI /app/Report/42 with session ID gives
		// /admin;jsessionid=ID?service=parameterPage&sp=SReport&sp=S42, and ParameterPageService
		// then casts each decoded value to String.
		for (int i = 0; i < arrParams.length; i++) {
			String strParam = arrParams[i];
			objBuf.append("&sp=S");
			objBuf.append(strParam);
		}

		String strURL = objBuf.toString();
		System.out.println(strURL);
		response.sendRedirect(strURL);
	} // public void doGet(HttpServletRequest request, HttpServletResponse response) throws
      // ServletException, IOException {

	private String[] extractParameters(HttpServletRequest request) {
		String strPath = request.getRequestURI();
		strPath.replace('\\', '/');

		// StringTokenizer skips empty tokens, so doubled or trailing slashes add no empty
		// parameters.
		StringTokenizer objTokenizer = new StringTokenizer(strPath, "/");

		// A URI with no segment at all, such as "/", makes nextToken throw NoSuchElementException.
		objTokenizer.nextToken(); // skip the first path segment
		ArrayList arrTokens = new ArrayList();

		while (objTokenizer.hasMoreTokens()) {
			arrTokens.add(objTokenizer.nextToken());
		}

		return (String[]) arrTokens.toArray(new String[arrTokens.size()]);
	} // private String[] extractParameters(HttpServletRequest request) {

	private String extractSessionId(HttpServletRequest request) {
		// The no-argument getSession() of the Servlet API creates a session when none exists, so
		// the redirect carries that session's id.
		if (request.getSession() == null)
			return (null);

		return request.getSession().getId();
	} // private String extractSessionId(HttpServletRequest request) {

	protected IApplicationSpecification constructApplicationSpecification() throws ServletException {
		// doGet is overridden and never reaches the superclass, so this servlet builds no
		// application specification.
		return null;
	} // protected IApplicationSpecification constructApplicationSpecification() throws
      // ServletException {
} // public class ParameterPageServlet extends ApplicationServlet {
