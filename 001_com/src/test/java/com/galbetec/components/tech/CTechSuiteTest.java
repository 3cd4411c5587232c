package com.galbetec.components.tech;

import junit.framework.Test;
import junit.framework.TestCase;

/**
 * Runs the tech suite that the library keeps in its main code.
 */
public class CTechSuiteTest extends TestCase
{
	/**
	 * JUnit 3 runners call this static suite() in place of collecting the test methods of the
	 * class.
	 */
	public static Test suite()
	{
		return CTechSuite.suite();
	}
}
