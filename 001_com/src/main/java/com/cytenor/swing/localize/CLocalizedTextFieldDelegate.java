package com.cytenor.swing.localize;

import com.cytenor.multilang.ILocaleManager;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/**
* This class listens to the language changes and updates the text field.
* <p>
* It is supposed to install a single instance of this class as an ancestor
* listener to a text field(s) and handle locale update automatically.
*/
public class CLocalizedTextFieldDelegate extends CLocalizedDelegate {

  protected JFormattedTextField m_objTextField;
    
  public CLocalizedTextFieldDelegate(ILocaleManager objLocaleManager, JFormattedTextField objTextField) {
    super(objLocaleManager);
    setTextField(objTextField);
  }
  
  /**
   * Re-setting the current value makes the formatter render it again, so the shown text follows
   * the new locale; a null field is ignored.
   */
  protected void updateText() {
    if (m_objTextField == null) {
      return;
    }
    
    Object objValue = m_objTextField.getValue();
    m_objTextField.setValue(objValue);
  }
  
  public JTextField getTextField() {
    return m_objTextField;
  }
  
  /**
   * Moves the ancestor listener from the old field to the new one so only one field is tracked,
   * then refreshes its text at once.
   */
  public void setTextField(JFormattedTextField textField) {
    if (m_objTextField != null) {
      m_objTextField.removeAncestorListener(this); 
    }
    
    m_objTextField = textField;
    
    if (m_objTextField != null) {
      m_objTextField.addAncestorListener(this);
      updateText();
    }
  }
}
