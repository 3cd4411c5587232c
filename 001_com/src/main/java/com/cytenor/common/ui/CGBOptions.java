/*
 * Builds GridBagConstraints from a short space-separated string of name=value tokens, such as "x=1
 * y=1 wx=1 wy=1 f=b". The constructor parses the string straight onto the inherited fields, so any
 * field the string does not mention keeps its GridBagConstraints default. Bad tokens are reported
 * through the class's debug handler and skipped, so one error does not stop later tokens from
 * applying.
 */
package com.cytenor.common.ui;

import com.cytenor.common.Debug;

import java.awt.GridBagConstraints;
import java.util.StringTokenizer;

/**
 * class CGBOptions
 * 
 */
public class CGBOptions extends GridBagConstraints {
	public static final long serialVersionUID = -7882888029645324968L;

	/**
	 * Class object used to obtain the debug handler; looked up by name on first use.
	 */
	static Class m_clsGBOptions;

	/**
	 * Domain specific debug handler
	 * 
	 */
	private static Debug debug = Debug.getDebug(m_clsGBOptions == null ? (m_clsGBOptions = loadClass("com.cytenor.common.ui.CGBOptions")) : m_clsGBOptions);
	
	
	/**
	 * Anchor abbreviations, paired by index with s_arrAnchorValues and matched by prefix; "ne" and
	 * "nw" precede "n" (and "se", "sw" precede "s") so "ne" is not taken as NORTH.
	 */
	static final String[] s_arrAnchorNames = { "c", "ne", "nw", "n", "e", "se", "sw", "s", "w" };
	
	static final int[] s_arrAnchorValues = { CENTER, NORTHEAST, NORTHWEST, NORTH, EAST, SOUTHEAST, SOUTHWEST, SOUTH, WEST };
	
	/**
	 * Fill abbreviations: n none, h horizontal, v vertical, b both, paired by index with
	 * s_arrFillValues.
	 */
	static final String[] s_arrFillNames = { "n", "h", "v", "b" };
	
	static final int[] s_arrFillValues = { NONE, HORIZONTAL, VERTICAL, BOTH }; 

	
	/**
	 * constructor
	 *
	 */	
	public CGBOptions()
	{
		initialize();
	}
	
	
	/**
	 * constructor
	 * 
	 * @param strInit
	 */	
	public CGBOptions(String strInit)
	{
		// initialize instance
		initialize();
		
		// parse configuration string
		parseConfig(strInit);
	}
	
	
	/**
	 * This method initializes instance
	 *
	 */	
	void initialize ()
	{
	}
	
	
	/**
	 * Each token is tested against the rules in a fixed order and the first match sets its field,
	 * so the order of checks decides which rule wins.
	 */
	void parseConfig(String strInit)
	{
		// 1. split 
        StringTokenizer st = new StringTokenizer(strInit, " ");
        while (st.hasMoreTokens())
        {
            // Lower-casing makes names and values case-insensitive, so "A=NE" yields anchor
            // NORTHEAST.
            String strToken = st.nextToken().toLowerCase();

            // a token must have the form name=value
            int nEq = strToken.indexOf('=');
            if (nEq < 0)
            {
            	debug.failure("Bad token in CGridBagContraints initializer: " + strToken);
            	continue;
            }

            // break into name and value
            try
            {
	            // Splits at the first '=', so "x=1" gives name "x" and value "1"; an empty value
	            // makes parsing throw, which the catch below reports.
	            String strName = strToken.substring( 0, nEq );
	            String strValue = strToken.substring( nEq + 1 );
	            
	            if (strName.equals("x"))
	        	{
	            	gridx = Integer.parseInt(strValue);
	            	continue;
	        	}	

	            if (strName.equals("y"))
	        	{
	            	gridy = Integer.parseInt(strValue);
	            	continue;
	        	}
	            
	            // The exact names wx and wy must be checked before the startsWith("w") rule, or
	            // "wx=1" would be read as a width.
	            if (strName.equals("wx"))
	        	{
	            	weightx = Double.valueOf(strValue).doubleValue();
	            	continue;
	        	}
	            
	            if (strName.equals("wy"))
	        	{
	            	weighty = Double.valueOf(strValue).doubleValue();
	            	continue;
	        	}
	            
	        	// Any other name starting with w sets gridwidth: values beginning rem or rel
	        	// select REMAINDER or RELATIVE, otherwise an integer, e.g. "w=rem" gives REMAINDER
	        	// and "width=2" gives 2.
	        	if (strName.startsWith("w"))
	        	{
	        		if (strValue.startsWith("rem"))
	        			gridwidth = REMAINDER;
	        		else if (strValue.startsWith("rel"))
	        			gridwidth = RELATIVE;
	        		else
	        			gridwidth = Integer.parseInt(strValue);
	        		      			
	            	continue;
	        	}
	
	        	// Same scheme for heights, e.g. "h=rel" gives RELATIVE.
	        	if (strName.startsWith("h"))
	        	{
	        		if (strValue.startsWith("rem"))
	        			gridheight = REMAINDER;
	        		else if (strValue.startsWith("rel"))
	        			gridheight = RELATIVE;
	        		else
	        			gridheight = Integer.parseInt(strValue);
	
	            	      			
	            	continue;
	        	}

	            // The prefixes it, ib, il and ir each set one side of the inherited insets, e.g.
	            // "il=5" sets the left inset to 5.
	            if (strName.startsWith("it"))
	        	{
	            	insets.top = Integer.parseInt(strValue);
	            	continue;
	        	}
	
	            if (strName.startsWith("ib"))
	        	{
	            	insets.bottom = Integer.parseInt(strValue);
	            	continue;
	        	}
	            
	            if (strName.startsWith("il"))
	        	{
	            	insets.left = Integer.parseInt(strValue);
	            	continue;
	        	}
	            
	            if (strName.startsWith("ir"))
	        	{
	            	insets.right = Integer.parseInt(strValue);
	            	continue;
	        	}
	            
	            // padx and pady may appear anywhere in the name, so "ipadx=3" sets ipadx to 3.
	            if (strName.indexOf("padx") >= 0)
	        	{
	            	ipadx = Integer.parseInt(strValue);
	            	continue;
	            }

	            if (strName.indexOf("pady") >= 0)
	        	{
	            	ipady = Integer.parseInt(strValue);
	            	continue;
	            }
	            
	        	// Anchor values go through parseOption; an unknown value falls back to CENTER.
	        	if (strName.startsWith("a"))
	        	{
	        		anchor = parseOption(strValue, s_arrAnchorNames, s_arrAnchorValues, CENTER);
	            	continue;
	        	}
	        	
	        	// Unknown fill values fall back to NONE, e.g. "f=b" gives BOTH; names matching no
	        	// rule fall through without any message.
	        	if (strName.startsWith("f"))
	        		fill = parseOption(strValue, s_arrFillNames, s_arrFillValues, NONE);
            }
            catch (Exception ex)
            {
            	// Number format errors land here; fields set by earlier tokens keep their values.
            	debug.failure("Could not parse a GridBagContraints token", ex);
            }
       }
 	}
	
	
	/**
	 * Returns the value paired with the first name that is a prefix of strOption, else nDefault;
	 * e.g. "sw" skips c, ne, nw, n, e and se, then matches sw and gives SOUTHWEST.
	 */
	int parseOption(String strOption, String[] arrOpts, int[] arrVals, int nDefault)
	{
		for (int i = 0; i < arrOpts.length; i++)
		{
			if (strOption.startsWith(arrOpts[i]))
			{
				return arrVals[i];
			}
		}
		
		return nDefault;
	}
	
	
	/**
	 * Wraps a missing class in the unchecked NoClassDefFoundError so it can run inside a static
	 * initializer.
	 */
	static Class loadClass (String strName)
	{
		try
		{
			return Class.forName(strName);
		}
		catch (ClassNotFoundException eNotFound)
		{
			throw new NoClassDefFoundError(eNotFound.getMessage());
		}
	}
	
}
