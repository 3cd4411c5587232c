package com.cytenor.helpman.application.modules;

/**
 * The class CLookAndFeelModule.
 */
public class CLookAndFeelModule
{

	/**
	 * CLookAndFeelModule constructor comment.
	 */
	public CLookAndFeelModule()
	{
		super();
	}
}
