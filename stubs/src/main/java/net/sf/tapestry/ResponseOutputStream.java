/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * The body of a servlet response.
 */
public class ResponseOutputStream extends OutputStream
{
	private HttpServletResponse m_objResponse;
	private OutputStream m_objOut;

	public ResponseOutputStream(HttpServletResponse objResponse)
	{
		m_objResponse = objResponse;
	}

	public void setContentType(String strContentType)
	{
		m_objResponse.setContentType(strContentType);
	}

	/** Sends the headers and whatever is written so far to the client. */
	public void forceFlush() throws IOException
	{
		m_objResponse.flushBuffer();
	}

	public void write(int nByte) throws IOException
	{
		getOut().write(nByte);
	}

	public void write(byte[] arrBytes, int nOffset, int nLength) throws IOException
	{
		getOut().write(arrBytes, nOffset, nLength);
	}

	private OutputStream getOut() throws IOException
	{
		if (m_objOut == null)
			m_objOut = m_objResponse.getOutputStream();
		return m_objOut;
	}
}
