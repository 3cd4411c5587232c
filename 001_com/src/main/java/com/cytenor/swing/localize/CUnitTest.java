/*
 * Builds a demo frame whose label, link label, button, menu and menu item are each tied to one
 * shared locale manager through a localization delegate and a translation key. Pressing the button
 * switches that manager to German so the delegates can relabel their components. init must run to
 * apply the fonts, install the close handler, build the layout and show the frame.
 */
package com.cytenor.swing.localize;

import com.cytenor.multilang.ITranslatorManager;
import com.cytenor.multilang.impl.CLocaleManager;
import com.cytenor.multilang.impl.CTranslatorManager;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

public class CUnitTest extends JFrame {

  public CUnitTest() {    
    super("Test Frame");
  }
  
  public void init() {
    setSize(400, 200);
    setLocation(100, 100);
    
    
    // Font.decode reads the name-style-size form, here a bold 10-point font.
    Font objFont =  Font.decode("Arial-BOLD-10");
    
    System.out.println("Font: " + objFont);
    
    // UIManager defaults only reach components created after they are set, so these calls must
    // come before initLayout builds the components.
    UIManager.put("Label.font", objFont);
    UIManager.put("Button.font", objFont);
    UIManager.put("Menu.font", objFont);
    UIManager.put("MenuItem.font", objFont);
    
    this.addWindowListener  (
      new WindowAdapter()   {
                              public void windowClosing(WindowEvent ev) {
                                // Closing the window ends the whole JVM.
                                System.exit(0);
                              }
                            }
    );
    
    initLayout(  getContentPane());
    
    setVisible(true); 
  }
  
  public void initLayout(Container objCont) {
    objCont.setLayout(new FlowLayout());

    ITranslatorManager objTransMgr = CTranslatorManager.getInstance();
    // One locale manager is shared by every delegate below; it is final so the anonymous button
    // listener can use it.
    final CLocaleManager objLocaleMgr = new CLocaleManager(objTransMgr);

    // Plain label (key -> all labels)
    JLabel objLbl1 = new JLabel("test");
    // The delegate is not kept in a variable; only the label is added to the container.
    new CLocalizedLabelDelegate(objLbl1, objLocaleMgr, "test");
    objCont.add(objLbl1);

    
    // Link label (key -> all labels)    
    JLabel objLbl2 = new JLabel("test");
    new CLinkLabelDelegate(objLbl2, objLocaleMgr, "test", "http://cnn.com");
    objCont.add(objLbl2);
    
    // Button
    JButton objBtn1 = new JButton("press");
    new CLocalizedButtonDelegate(objBtn1, objLocaleMgr, "press");
    objCont.add(objBtn1);

    objBtn1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              // Changing the locale on the shared manager is the one step that drives the change
              // for every delegate built on it.
              objLocaleMgr.setLocale(Locale.GERMAN);
            }
          });

    // Menu bar
    JMenuBar objMenuBar = new JMenuBar();
    
    // Menus
    JMenu objMenu = new JMenu("Test");
    // A JMenu can use the button delegate because it is itself a button subclass.
    new CLocalizedButtonDelegate(objMenu, objLocaleMgr, "menu-test");
    // Menu items
    JMenuItem objMenuItem = new JMenuItem("Just a test");
    new CLocalizedMenuItemDelegate(objMenuItem, objLocaleMgr, "menu-item");
    objMenu.add(objMenuItem);
    
    objMenuBar.add(objMenu);

    setJMenuBar(objMenuBar);
  
  }
    
  public static void main(String argv[]) {
    CUnitTest objTest = new CUnitTest();
    objTest.init();
  }
}
