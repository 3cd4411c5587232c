package com.cytenor.helpman.application;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * The start as main runs it (needs a display): every module the menus look up is registered,
 * which needs the product database, and the home screen stays after the expired notice.
 */
public class CHelpmanAppTest extends TestCase
{
	public void testStartShowsHomeScreenAndExpiredNotice() throws Exception
	{
		// main runs on its own thread because it blocks in the modal notice; a throwable it raises
		// is kept for the assertion on the test thread.
		final Throwable[] arrFailure = new Throwable[1];
		Thread objStart = new Thread() {
			public void run() {
				try {
					CHelpmanApp.main(new String[0]);
				}
				catch (Throwable e) {
					arrFailure[0] = e;
				}
			}
		};
		objStart.start();

		// main blocks in the modal notice once the frame is up
		final JDialog[] arrNotice = new JDialog[1];
		long nEnd = System.currentTimeMillis() + 60000;
		// Polls every 200 ms for at most 60 s, and stops early when main ends without showing a
		// dialog.
		while (arrNotice[0] == null && objStart.isAlive() && System.currentTimeMillis() < nEnd) {
			Thread.sleep(200);
			Window[] arrWindows = Window.getWindows();
			for (int i = 0; i < arrWindows.length; i++) {
				if (arrWindows[i] instanceof JDialog && arrWindows[i].isShowing()) {
					arrNotice[0] = (JDialog) arrWindows[i];
				}
			}
		}
		assertNull("the start failed: " + arrFailure[0], arrFailure[0]);
		assertNotNull("no expired notice", arrNotice[0]);

		CHelpmanApp objApp = null;
		Frame[] arrFrames = Frame.getFrames();
		for (int i = 0; i < arrFrames.length; i++) {
			if (arrFrames[i] instanceof CHelpmanApp) {
				objApp = (CHelpmanApp) arrFrames[i];
			}
		}
		assertTrue(objApp.isShowing());
		// The view in the first slot of the content pane carries the menu bar with three menus.
		assertEquals(3, ((CApplicationView) objApp.getContentPane().getComponent(0)).getJMenuBar().getMenuCount());

		// Disposing the notice on the event thread releases main; join then waits up to 10 s for
		// it to return.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				arrNotice[0].dispose();
			}
		});
		objStart.join(10000);
		assertFalse(objStart.isAlive());
		// The frame must outlive the notice.
		assertTrue(objApp.isShowing());
		objApp.dispose();
	}
}
