package com.cytenor.helpman.application;

import java.awt.Font;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal theme of the application. The home screen and the module buttons
 * build their fonts from the same family name.
 */
public class CHelpmanMetalTheme extends DefaultMetalTheme {

	/**
	 * Font.DIALOG is a logical family, which every Java runtime maps to an installed font.
	 */
	private final static String DEFAULT_FONT_NAME = Font.DIALOG;

	public CHelpmanMetalTheme() {
	}

	/**
	 * @return font family used by the application views
	 */
	public static String getDefaultFontName() {
		return DEFAULT_FONT_NAME;
	}
}
