package com.cytenor.helpman.application.modules;

import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.helpman.application.common.CBaseDialogView;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.multilang.ILocaleManager;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form listing the nine client fields with OK and Cancel; on OK it saves through the module and
 * then notifies listeners.
 */
public class CClientInfoView extends CBaseDialogView  implements IComponentView {

    /**
     * Environment of the application.
     */
    private CEnvironment m_objEnvironment = null;

    /**
     * The module which carries data about the client.
     */
    private CClientInfoModule m_objClientInfoModule;

    /**
     * The Swing text field which holds the name.
     */
    private JTextField m_objNameField = new JTextField();

    /**
     * The Swing text field which holds the street.
     */
    private JTextField m_objStreetField = new JTextField();

    /**
     * The Swing text field which holds the POBox.
     */
    private JTextField m_objPOBoxField = new JTextField();

    /**
     * The Swing text field which holds the city.
     */
    private JTextField m_objCityField = new JTextField();

    /**
     * The Swing text field which holds the code.
     */
    private JTextField m_objCodeField = new JTextField();

    /**
     * The Swing text field which holds the country.
     */
    private JTextField m_objCountryField = new JTextField();

    /**
     * The Swing text field which holds the phone.
     */
    private JTextField m_objPhoneField = new JTextField();

    /**
     * The Swing text field which holds the fax.
     */
    private JTextField m_objFaxField = new JTextField();

    /** The Swing text field which holds the email.
     *
     */
    private JTextField m_objEmailField = new JTextField();

    /**
     * The ok button.
     */
    private JButton m_objOkButton = new JButton();

    /**
     * The cancel button.
     */
    private JButton m_objCancelButton = new JButton();

    /**
     * @param objClientInfoModule the module which represent the client
     * @param objEnvironment the environment
     */
    public CClientInfoView(CClientInfoModule objClientInfoModule,
        CEnvironment objEnvironment) {
        m_objClientInfoModule = objClientInfoModule;
        m_objEnvironment = objEnvironment;
        initialize();
        // Filling the fields needs them already added to the layout, so initialize runs first.
        load();
    }

    /**
     * Initializes the view by inserting all components in the view,
     * creating the translation delegates and adding the listeners
     * for the ok and cancel buttons.
     */
    private void initialize() {
        // The translation module serves as the locale manager for every label and button delegate
        // created below.
        CTranslationModule objTranslModule = (CTranslationModule) m_objEnvironment.
                             getModule("resource_module");

        this.setLayout(new BorderLayout());
        JPanel objCenterPanel = new JPanel(new GridBagLayout());
        JPanel objButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        //info label
        {
            JLabel objInfoLabel = new JLabel();
            new CLocalizedLabelDelegate(
                    objInfoLabel, objTranslModule,
                    "helpman|application|client_info_view|label_info");
            // The info label spans the rest of the row ("w=rem"), so the first label and field
            // pair begin on a new row.
            objCenterPanel.add(objInfoLabel, new CGBOptions(
                    "il=10 it=15 ib=15 a=w w=rem"));
        }

        //name
        addField(objTranslModule, objCenterPanel, m_objNameField,
                 "helpman|application|client_info_view|label_name",
                 "il=10 a=w ib=20", "ib=20 il=5 f=h w=rem");

        //street
        addField(objTranslModule, objCenterPanel, m_objStreetField,
                 "helpman|application|client_info_view|label_street",
                 "il=10 a=w ib=10", "ib=10 il=5 f=h w=rem");

         //POBox
        addField(objTranslModule, objCenterPanel, m_objPOBoxField,
                 "helpman|application|client_info_view|label_pobox",
                 "il=10 a=w ib=10", "ib=10 il=5 f=h wx=1");

         //city
        addField(objTranslModule, objCenterPanel, m_objCityField,
                 "helpman|application|client_info_view|label_city",
                 "il=10 a=w ib=10", "ib=10 il=5 f=h wx=1 w=rem");

         //code
        addField(objTranslModule, objCenterPanel, m_objCodeField,
                 "helpman|application|client_info_view|label_code",
                 "il=10 a=w ib=20", "ib=20 il=5 f=h");

         //country
        addField(objTranslModule, objCenterPanel, m_objCountryField,
                 "helpman|application|client_info_view|label_country",
                 "il=10 a=w ib=20", "ib=20 il=5 f=h w=rem");

         //phone
        addField(objTranslModule, objCenterPanel, m_objPhoneField,
                 "helpman|application|client_info_view|label_phone",
                 "il=10 a=w ib=10", "ib=10 il=5 f=h");

         //fax
        addField(objTranslModule, objCenterPanel, m_objFaxField,
                 "helpman|application|client_info_view|label_fax",
                 "il=10 a=w ib=10", "ib=10 il=5 f=h w=rem");

         //email
        addField(objTranslModule, objCenterPanel, m_objEmailField,
                 "helpman|application|client_info_view|label_email",
                 "il=10 a=w ib=10", "ib=10 il=5 f=h w=rem");

         //ok button
        new CLocalizedButtonDelegate(
                  m_objOkButton, objTranslModule,
                  "helpman|application|client_info_view|button_ok");
        m_objOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionOk();
            }
        }
        );
        objButtonPanel.add(m_objOkButton);

        //cancel button
        new CLocalizedButtonDelegate(
                  m_objCancelButton, objTranslModule,
                  "helpman|application|client_info_view|button_cancel");
        m_objCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               actionCancel();
            }
        }
        );
        objButtonPanel.add(m_objCancelButton);
        this.add(objCenterPanel, BorderLayout.CENTER);
        this.add(objButtonPanel, BorderLayout.SOUTH);
    }

    /**
     * Creates a new instance of the class CGBOptions which holds the
     * formatting constraints for the label and for the field.
     *
     * Adds the given field with the given label to the given container.
     *
     * @param objLocaleManager the module which provides the localization
     * service
     * @param objPane the container to which to add the field and its
     * corresponding label
     * @param objField the field which holds some data (e.g. name, street)
     * @param strKey the key of the label which is used for finding the
     * appropriate localize text
     * @param strLabelOptions the constraint of the label
     * @param strFieldOptions the constraints of the text field
     */
    private void addField(ILocaleManager objLocaleManager,
                          JComponent objPane,
                          JComponent objField,
                          String strKey,
                          String strLabelOptions,
                          String strFieldOptions) {

        // The delegate keeps the label text bound to the key, so the label has no text set
        // directly.
        JLabel objLabel = new JLabel();
        new CLocalizedLabelDelegate(
                objLabel, objLocaleManager, strKey);
        objPane.add(objLabel, new CGBOptions(strLabelOptions));
        objPane.add(objField, new CGBOptions(strFieldOptions));
    }

    /**
     * Reads the data of the client (an instance of the class CClientInfo)
     * from the CClientInfoModule and displays it in the view.
     */
    private void load() {
        // Relies on the module having loaded every field as non-null text.
        CClientInfo objInfo = m_objClientInfoModule.getClientInfo();

        m_objCityField.setText(objInfo.m_strAddressCity);
        m_objCodeField.setText(objInfo.m_strAddressCode);
        m_objCountryField.setText(objInfo.m_strAddressCountry);
        m_objEmailField.setText(objInfo.m_strEmail);
        m_objFaxField.setText(objInfo.m_strFax);
        m_objNameField.setText(objInfo.m_strName);
        m_objPhoneField.setText(objInfo.m_strPhone);
        m_objPOBoxField.setText(objInfo.m_strAddressPOBox);
        m_objStreetField.setText(objInfo.m_strAddressStreet);
    }

    /**
     * Creates client info object which is filled with the data from
     * the text fields. This object is used for updating the data in
     * CClientInfoModule.
     */
    private void actionOk() {
        // A fresh object is filled rather than the module's held one, so an exception raised here
        // cannot leave the held object partly changed.
        CClientInfo objInfo = new CClientInfo();

        objInfo.m_strAddressCity = m_objCityField.getText();
        objInfo.m_strAddressCode = m_objCodeField.getText();
        objInfo.m_strAddressCountry = m_objCountryField.getText();
        objInfo.m_strAddressPOBox = m_objPOBoxField.getText();
        objInfo.m_strAddressStreet = m_objStreetField.getText();
        objInfo.m_strEmail = m_objEmailField.getText();
        objInfo.m_strFax = m_objFaxField.getText();
        objInfo.m_strName = m_objNameField.getText();
        objInfo.m_strPhone = m_objPhoneField.getText();

        try {
            m_objClientInfoModule.updateClientInfo(objInfo);

            //fire pressed ok
            this.firePressedOk();
        }
        catch (EFailure e) {
            // The message key shown here is used for every EFailure from the update, not only for
            // database errors.
            JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().
                                  getProperty("root_frame");
            CTranslationModule objTranslModule = (CTranslationModule)
                  m_objEnvironment.getModule("resource_module");
            ITranslator objTranslator = objTranslModule.getTranslator();

            String strErrorMessage = objTranslator.translate(
                "helpman|application|client_info_view|db_error");
            String strErrorTitle = objTranslator.translate(
                "helpman|application|warning");
            String strButtonName = objTranslator.translate(
                "helpman|application|error_message_dialog|button|ok");

            String[] arrButtons = {strButtonName};

            JOptionPane.showOptionDialog(objRootFrame, strErrorMessage,
                strErrorTitle, JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE, null, arrButtons, null);
        }
    }

    /**
     * Notifies all listeners about the "pressed cancel" event.
     */
    private void actionCancel() {
        this.firePressedCancel();
    }


    /**
     * @see IComponentView#getEmbedableObject
     */
    public IComponentEmbedable getEmbedableObject() {
        return m_objClientInfoModule;
    }


    /**
     * @see IComponentView#getComponent
     */
    public Component getComponent() {
        return this;
    }
}
