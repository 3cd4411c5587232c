/*
 * An about panel that shows a logo, two localized labels and one button whose role changes after
 * the first click. initialize calls initComponents to create the button, then lays the labels out
 * in a bordered data panel with the button panel below it. The first click replaces the data
 * panel's contents with translated HTML text and switches the button's text key. Every later click
 * calls firePressedOk. The button state and the data panel are the state that the two phases
 * share.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.Border;

public class CAboutHelpmanSelectDislog extends CBaseDialogView {

    /**
     * Button states: MORE_ACTION until the first click, CLOSE_ACTION after it.
     */
    public static final int MORE_ACTION = 0;
    public static final int CLOSE_ACTION = 1;

    private CEnvironment  m_objEnvironment;
    private JButton       m_objMoreInfoButton;
    /**
     * Holds MORE_ACTION or CLOSE_ACTION; it only moves from MORE_ACTION to CLOSE_ACTION and never
     * goes back.
     */
    private int           m_nButtonAction;
    /**
     * Kept so that actionMoreInfo can switch the button to the close text key.
     */
    private CLocalizedButtonDelegate m_objLocalizedButtonDelegate;
    /**
     * Kept as a field because actionMoreInfo clears and refills it after construction.
     */
    private JPanel       m_objDataPanel;

    public CAboutHelpmanSelectDislog(CEnvironment objEnvironment){
       super();
       m_objEnvironment = objEnvironment;
       initialize();
    }

    public Component getComponent(){
       return this;
    }


    private void initialize(){
      setLayout(new BorderLayout());
      // The environment must return a CTranslationModule for "resource_module", or the cast or the
      // next call fails.
      CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
      objTranslModule.getTranslator();
      // Must run before the button panel is built below, since it creates m_objMoreInfoButton;
      // adding a null component to the panel would throw.
      initComponents(objTranslModule);
      JLabel objText1Label = new JLabel("Helpman Select");
      // Created and not kept, unlike the button's delegate, which actionMoreInfo later needs in
      // order to change the key.
      new CLocalizedLabelDelegate(objText1Label,
                                  objTranslModule,
                                  "helpman|application|about_helpman_select_dialog|text1_label");
      JLabel objLengthLabel = new JLabel("Release 10/2002(version 0.90)");
      new CLocalizedLabelDelegate(objLengthLabel,
                                  objTranslModule,
                                 "helpman|application|about_helpman_select_dialog|text2_label");
      // Looked up on the class path; when the resource is absent, the label stays empty with no
      // icon instead of failing.
      URL objImageLocation = this.getClass().getResource("/images/HlpmLogo.gif");
      JLabel objImageLabel = new JLabel("");
      if (objImageLocation !=null) {
         ImageIcon objIcon = new ImageIcon(objImageLocation);
         objImageLabel.setIcon(objIcon);
      }
      Border objBorder = BorderFactory.createEtchedBorder();
      m_objDataPanel = new JPanel(new GridBagLayout());
      m_objDataPanel.setBorder(objBorder);
      // Added in order: logo, first text label, release label, all with the same constraint
      // string.
      m_objDataPanel.add(objImageLabel,new CGBOptions("f=h il=10 w=rem"));
      m_objDataPanel.add(objText1Label,new CGBOptions("f=h il=10 w=rem"));
      m_objDataPanel.add(objLengthLabel,new CGBOptions("f=h il=10 w=rem"));

      JPanel objButtonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      objButtonsPanel.add(m_objMoreInfoButton);
      // Data goes in the center and buttons at the south, so the button stays in place when
      // actionMoreInfo swaps the data panel's contents.
      add(m_objDataPanel, BorderLayout.CENTER);
      add(objButtonsPanel, BorderLayout.SOUTH);
    }

    private void initComponents(CTranslationModule objTranslModule) {
        // Starts in the more-info state; only buttonAction moves it on.
        m_nButtonAction = MORE_ACTION;
        m_objMoreInfoButton = new JButton("MoreInfo");
        m_objLocalizedButtonDelegate = new CLocalizedButtonDelegate(m_objMoreInfoButton,objTranslModule,
                                 "helpman|application|about_helpman_select_dialog|button_more_info");
        // Every click goes through buttonAction, which chooses what to do from m_nButtonAction.
        m_objMoreInfoButton.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent objEvent){
             buttonAction();
          }
       });
    }


     /**
      * The state is set to CLOSE_ACTION before actionMoreInfo runs, so the next click takes the
      * else branch: click 1 shows the details, clicks 2 and later call firePressedOk.
      */
     private void buttonAction() {
        if (m_nButtonAction == MORE_ACTION){
           m_nButtonAction = CLOSE_ACTION;
           actionMoreInfo();
        }else{
            firePressedOk();
        }
    }
    private void actionMoreInfo() {
      // Fetched again from the environment rather than stored, so the same "resource_module" rule
      // as in initialize applies here.
      CTranslationModule objTranslModule = (CTranslationModule)m_objEnvironment.getModule("resource_module");
      ITranslator objTranslator = objTranslModule.getTranslator();
      // Removes the logo and labels, and replaces GridBagLayout with BorderLayout so the scrolling
      // text pane fills the panel.
      m_objDataPanel.removeAll();
      m_objDataPanel.setLayout(new BorderLayout());
      String strMessage = objTranslator.translate("helpman|application|about_helpman_select_dialog|more");
      JTextPane objTextPane = new JTextPane();
      // The HTML content type makes the pane render markup in the translated message.
      objTextPane.setContentType("text/html");
      objTextPane.setText(strMessage);
      objTextPane.setEditable(false);
      m_objDataPanel.add(new JScrollPane(objTextPane),BorderLayout.CENTER);
      // Changes the key on the existing delegate, so the same button gets new text without being
      // replaced.
      m_objLocalizedButtonDelegate.setTextKey("helpman|application|about_helpman_select_dialog|button_close");
      repaintView();
    }
    /**
     * Components were removed and added after the panel was shown, so it must be laid out,
     * validated and repainted for the change to appear.
     */
    private void repaintView(){
       doLayout();
       validate();
       repaint();
    }
}
