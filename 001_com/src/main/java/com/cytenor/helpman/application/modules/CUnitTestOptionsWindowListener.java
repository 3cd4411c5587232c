/*
 * Window listener for the options test frame that ends the whole JVM with status 0 when the window
 * is closing.
 */
package com.cytenor.helpman.application.modules;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CUnitTestOptionsWindowListener extends WindowAdapter {
		final CUnitTestOptions frame;

		CUnitTestOptionsWindowListener(CUnitTestOptions f)  {
			frame = f;
		}

		public void windowClosing(WindowEvent ev) {
			System.exit(0);
		}
	}
