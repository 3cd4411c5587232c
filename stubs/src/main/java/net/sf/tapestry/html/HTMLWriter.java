/*
 * Stand-in for Tapestry 2 (net.sf.tapestry), which no registry serves: only the members this
 * project uses. No page engine and no template parser.
 */
package net.sf.tapestry.html;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.LinkedList;

import net.sf.tapestry.IMarkupWriter;

/**
 * Writes HTML to a stream in the charset of its content type (UTF-8 if it names none).
 */
public class HTMLWriter implements IMarkupWriter
{
	private PrintWriter m_objWriter;
	private String m_strContentType;
	private LinkedList m_arrOpenElements = new LinkedList();
	private boolean m_bInStartTag;

	public HTMLWriter(OutputStream objStream)
	{
		this("text/html", objStream);
	}

	public HTMLWriter(String strContentType, OutputStream objStream)
	{
		m_strContentType = strContentType;
		int nIdx = strContentType.indexOf("charset=");
		String strCharset = (nIdx < 0) ? "UTF-8" : strContentType.substring(nIdx + 8).trim();
		m_objWriter = new PrintWriter(new OutputStreamWriter(objStream, Charset.forName(strCharset)));
	}

	public String getContentType()
	{
		return m_strContentType;
	}

	/** Starts an element; attributes may follow until anything else is written. */
	public void begin(String strName)
	{
		closeStartTag();
		m_objWriter.print('<');
		m_objWriter.print(strName);
		m_arrOpenElements.addFirst(strName);
		m_bInStartTag = true;
	}

	public void attribute(String strName, String strValue)
	{
		if (!m_bInStartTag)
			throw new IllegalStateException("Attribute " + strName + " outside a start tag");
		m_objWriter.print(' ');
		m_objWriter.print(strName);
		m_objWriter.print("=\"");
		m_objWriter.print(escape(strValue));
		m_objWriter.print('"');
	}

	public void print(String strText)
	{
		closeStartTag();
		m_objWriter.print(escape(strText));
	}

	/** Ends the element begun last. */
	public void end()
	{
		closeStartTag();
		m_objWriter.print("</" + m_arrOpenElements.removeFirst() + ">");
	}

	public void close()
	{
		closeStartTag();
		m_objWriter.close();
	}

	private void closeStartTag()
	{
		if (m_bInStartTag)
			m_objWriter.print('>');
		m_bInStartTag = false;
	}

	private static String escape(String strText)
	{
		StringBuffer objBuf = new StringBuffer();
		for (int i = 0; i < strText.length(); i++) {
			char c = strText.charAt(i);
			switch (c) {
				case '<': objBuf.append("&lt;"); break;
				case '>': objBuf.append("&gt;"); break;
				case '&': objBuf.append("&amp;"); break;
				case '"': objBuf.append("&quot;"); break;
				default: objBuf.append(c);
			}
		}
		return objBuf.toString();
	}
}
