package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.modules.CClientInfo;
import com.cytenor.helpman.application.modules.CClientInfoModule;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.application.modules.CUserMeasurementPrefModule;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Implementation of basic functionality of building blocks of HelpMan templates
 */
public abstract class CBaseDetails implements IProductDetails
{
    /**
     * Contains names of variables and their values
     */
    protected Map m_objMap = new HashMap();

	/**
	 * Debug instance
	 */
	private static Debug debug = Debug.getDebug(CBaseDetails.class);
	
	/**
	 * Environment
	 */
	protected CEnvironment m_objEnvironment;

	/**
	 * Translator
	 */
	protected ITranslator m_objTranslator;

	/**
	 * MeasureSystem
	 */
	protected CMeasureSystem m_objMeasureSystem;

	protected Locale m_objLocale;

	/**
	 * Client Info
	 */
	protected CClientInfo m_objClientInfo;

	/**
	 * Constructor
	 * @param objEnvironment Environment
	 */
	public CBaseDetails(CEnvironment objEnvironment)
	{
		// Modules are looked up by these exact names and cast. A missing module or one of the
		// wrong type fails here, during construction.
		m_objEnvironment = objEnvironment;

		CTranslationModule objTranslModule =
			(CTranslationModule) m_objEnvironment.getModule("resource_module");
		CUserMeasurementPrefModule objMSPref =
			(CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");
		CClientInfoModule objClientModule =
			(CClientInfoModule) m_objEnvironment.getModule("ClientInfo");

		m_objTranslator = objTranslModule.getTranslator();
		m_objLocale = objTranslModule.getLocale();
		m_objMeasureSystem = objMSPref.getMeasureSystem();
		m_objClientInfo = objClientModule.getClientInfo();
	}

	/**
	 * Loads template form file into string
	 * @param strTemplateFile Name of file with template
	 * @return template
	 */
	protected String loadTemplate(String strTemplateFile) throws IOException
	{
		// The resource is looked up through another class. Paths starting with "/" resolve from
		// the classpath root whichever class is used.
		InputStream IStream = CAirCooledCondensersProductDetails.class.getResourceAsStream(
				strTemplateFile);

		char[] cbuf = new char[4096];
		InputStreamReader ISReader = new InputStreamReader(IStream);
		StringBuffer sbTemplate = new StringBuffer();

		// The string takes every character read, chunk by chunk, until the end of the stream.
		int read;
		while ((read = ISReader.read(cbuf, 0, cbuf.length)) != -1)
			sbTemplate.append(cbuf, 0, read);
		return sbTemplate.toString();
	}

	/**
	 * Converts passed float to string with max 2 digits after decimal point
	 * @param fVal the value converted to string
	 * @return string representation of passed float
	 */
	protected String float2string(double fVal)
	{
		// Shorthand for at most two decimals with no minimum. For example, 2.50 gives "2.5" and
		// 3.0 gives "3".
		return float2string(fVal, 2);
	}

	/**
	 * Converts passed float to string with max N digits after decimal point
	 * @param fVal the value converted to string
	 * @param max maximum digits after decimal point
	 * @return string representation of passed float
	 */
	protected String float2string(double fVal, int max)
	{
		return float2string(fVal, 0, max);
	}

	/**
	 * Converts passed float to string with N and M digits after decimal point
	 * @param fVal the value converted to string
	 * @param min minimum digits after decimal point
	 * @param max maximum digits after decimal point
	 * @return string representation of passed float
	 */
	protected String float2string(double fVal, int min, int max)
	{
		DecimalFormat df;

		if (getLocale() != null)
		{
			// Uses the template's locale for the decimal separator when one is set, or the JVM
			// default otherwise.
			df = (DecimalFormat) DecimalFormat.getNumberInstance(getLocale());
		}
		else
		{
			df = (DecimalFormat) DecimalFormat.getNumberInstance();
		}

		// Grouping is turned off, so 1234.5 gives "1234.5" rather than "1,234.5". This keeps
		// output and string2float input in the same form.
		df.setGroupingUsed(false);
		df.setMinimumFractionDigits(min);
		df.setMaximumFractionDigits(max);

		return df.format(fVal);
	}

	/**
	 * Converts string to double
	 * @param strVal string with double representation
	 * @return double representation of string
	 */
	protected double string2float(String strVal) throws ParseException
	{
		DecimalFormat df;

		if (getLocale() != null)
		{
			df = (DecimalFormat) DecimalFormat.getNumberInstance(getLocale());
		}
		else
		{
			df = (DecimalFormat) DecimalFormat.getNumberInstance();
		}

		df.setGroupingUsed(false);

		ParsePosition pp = new ParsePosition(0);
		// Parsing starts at position 0. An empty or non-numeric string makes parse return null,
		// which is reported with the error index.
		Number nf = df.parse(strVal, pp);

		if (nf == null)
		{
			throw new ParseException("not a decimal number", pp.getIndex());
		}
		double d = nf.doubleValue();
		// The whole string must be used. For example, "12.5x" stops at index 4 and is rejected
		// rather than read as 12.5.
		if (pp.getIndex() != strVal.length())
		{
			throw new ParseException("not a decimal number", pp.getIndex());
		}
		return d;
	}

	/**
	 * Returns translator
	 * @return Translator
	 */
	protected ITranslator getTranslator()
	{
		return m_objTranslator;
	}

	/**
	 * Returns measurement system
	 * @return CMeasureSystem
	 */
	protected CMeasureSystem getMeasureSystem()
	{
		return m_objMeasureSystem;
	}

	/**
	 * Puts the tuple (<strKey>, <strValue>) into the map
	 * @param strKey Key
	 * @param strValue Value
	 */
	protected void put(String strKey, String strValue)
	{
		m_objMap.put(strKey, strValue);
	}

	/**
	 * Puts the tuple (<strKey>, <value>) into the map where <value> is string
	 * translation of the key<strKey>
	 * @param strKey Key
	 */
	protected void put(String strKey)
	{
		put(strKey, getTranslator().translate(strKey));
	}

	/**
	 * Puts the tuple (<strKey>, <value>) into the map
	 * @param strKey Key
	 */
	protected void put(String strKey, int dValue)
	{
		put(strKey, Integer.toString(dValue));
	}

	/**
	 * Puts the tuple (<strKey>, <value>) into the map
	 * @param strKey Key
	 */
	protected void put(String strKey, double fValue)
	{
		// Double.toString ignores the locale and always uses a dot, for example "0.1".
		put(strKey, Double.toString(fValue));
	}

	/**
	 * Returns current locale
	 * @return Locale
	 */
	public Locale getLocale()
	{
		return m_objLocale;
	}

	/**
	 * Sets new locale
	 * @param locale Locale
	 */
	public void setLocale(Locale locale)
	{
		m_objLocale = locale;
	}

	/**
	 * @see com.cytenor.helpman.templates.IProductDetails#getMap()
	 */
	public Map getMap()
	{
		return m_objMap;
	}

	/**
	 * @see com.cytenor.helpman.templates.IProductDetails#setMap(Map)
	 */
	public void setMap(Map map)
	{
		// The given map replaces the current one, and later puts write into it.
		m_objMap = map;
	}
	
	/**
	 * Returns image size in pixel
	 * @return the image size
	 */
	public Dimension getImageSize(String strImagePath)
	{
		System.out.println("Image: " + strImagePath);

		// A path with no period is treated as a GIF.
		String strExt = "gif";

		int nPeriod = strImagePath.lastIndexOf('.');
		if (nPeriod >= 0)
		{
			strExt = strImagePath.substring(nPeriod + 1);
		}

		InputStream objStream = getClass().getResourceAsStream(strImagePath);
		if (objStream == null)
		{
			// A missing image resource gives a 1x1 size instead of an error.
			return new Dimension(1, 1);
		}
		try
		{
			// The reader is chosen by file suffix. If no reader matches, next() throws
			// NoSuchElementException, which is not caught here.
			ImageReader objReader = (ImageReader) ImageIO.getImageReadersBySuffix(strExt).next();

			ImageInputStream objInput = ImageIO.createImageInputStream(objStream);
			try
			{
				objReader.setInput(objInput);

				// Only the first image in the file, index 0, is measured.
				return new Dimension(objReader.getWidth(0), objReader.getHeight(0));
			}
			finally
			{
				objReader.dispose();
				if (objInput != null)
					objInput.close();
				objStream.close();
			}
		}
		catch (IOException e)
		{
			return new Dimension(1, 1);
		}
	}

	protected void fillCommonMapFields(CTemplateOptions objOptions)
	{
		double nScale = objOptions.getScale();
		
		// Helpman logo
		String strHelpLogo = "/images/HelpmanLogo.gif";
		URL objLogoUrl = CBaseProductDetails.class.getResource(strHelpLogo);
		// Logo size and font size are scaled and truncated. For example, a scale of 1.5 gives 304
		// by 79 and a font size of 12.
		put("Thelpman_image_width", (int)(203.0 * nScale));
		put("Thelpman_image_height", (int)(53.0 * nScale));
		put("Thelpman_image_source", objLogoUrl.toString());
        put("Tfont_size", (int)(8.0 * nScale));

		put("po_box_label");
		put("address_label");
		put("phone_label");
		put("fax_label");
		put("e-mail_label");
		put("web_site_label");
		put("date_label");

		// The date is today's, in the locale's medium style.
		DateFormat objDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, m_objLocale);
		put("date_value", objDateFormat.format(new Date()));

		put("reference_label");
		String strRef = objOptions.getReference();
		// A null reference is stored as an empty string.
		if (strRef == null)
			strRef = "";
		put("reference_value", strRef);

		put("client_name_label");
		put("client_name_value", m_objClientInfo.m_strName);

		put("town_label");
		put("town_value", m_objClientInfo.m_strAddressCity);

		put("country_label");
		put("country_value", m_objClientInfo.m_strAddressCountry);

		put("version_label");
		// The version comes from the context property "version" and is cast to String.
		String strVersion = (String) m_objEnvironment.getContext().getProperty("version");
		put("Tversion", strVersion);
	}
}
