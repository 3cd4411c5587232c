package com.cytenor.swing.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
* A simple splash screen facility.  Supports displaying either a plain
* or animated icon, or any general Component that you provide.  This class
* centers the window in the current screen automatically so that it will
* be centered even if you don't know the size of the component being used.
* Users of this class should keep a reference to it so that it can be
* closed (hidden) if necessary.  Note that this class does not support a
* main() method and cannot be run standalone.
*/
public class CSplashScreen extends JWindow {
  /**
   * Each constructor packs and centers the window right away; the window is not shown until
   * setVisible(true) is called.
   */
  public CSplashScreen(URL objImageUrl) {
	  setImageUrl(objImageUrl);
  }

  public CSplashScreen(ImageIcon objIcon) {
	  setIcon(objIcon);
  }

  public CSplashScreen(Component objComponent) {
	  setComponent(objComponent);
  }

  public void setImageUrl(URL objImageUrl) {
	  setIcon(new ImageIcon(objImageUrl));
  }

  public void setIcon(ImageIcon objIcon) {
	  JLabel objLabel = new JLabel(objIcon);
	  // Lets an animated image repaint the label as each frame arrives.
	  objIcon.setImageObserver(objLabel);

	  setComponent(objLabel);
  }

  /**
   * Replaces any earlier content, then re-packs and re-centers, so the window always fits the
   * newest component.
   */
  public void setComponent(Component objComponent) {
	  getContentPane().removeAll();
	  getContentPane().add(objComponent);
	  pack();
	  centerOnScreen();
  }

  private void centerOnScreen() {
    Dimension objScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension objSize = getSize();
    // Integer division centers the window; for a 1024x768 screen and a 300x200 window the origin
    // is (362, 284).
    setLocation( (objScreenSize.width - objSize.width)/2,
        (objScreenSize.height - objSize.height)/2);
  }
}
