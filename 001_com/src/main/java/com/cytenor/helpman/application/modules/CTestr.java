/*
 * Opens a small frame with two validated input fields. The top field is a formatted text field
 * that shows today's date in the English default date style and is checked by
 * CFormattedTextFieldVerifier. The bottom text field accepts only text that Double.parseDouble can
 * read. On any other text it beeps and keeps the focus.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.helpman.application.common.CFormattedTextFieldVerifier;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public class CTestr
{
	public static void main(String[] args)
	{
		try 
		{
			JFrame objFrame = new JFrame();
			objFrame.getContentPane().setLayout(new BorderLayout());
			
			CFormattedTextFieldVerifier objVer = new CFormattedTextFieldVerifier(); 
			
			JFormattedTextField ftf = new JFormattedTextField()
			{
			};
			
			// The DEFAULT style with Locale.ENGLISH fixes how the date is both displayed and
			// parsed back, whatever the system locale is.
			DateFormat objFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.ENGLISH);
			DateFormatter objFormatter = new DateFormatter(objFormat);
			
			DefaultFormatterFactory objDecimalFactory = new DefaultFormatterFactory(objFormatter);
			ftf.setFormatterFactory(objDecimalFactory);
			ftf.setValue(new Date());
			ftf.setInputVerifier(objVer);
			
			objFrame.getContentPane().add(ftf, BorderLayout.NORTH);
			
			JTextField objText = new JTextField("test");
			objText.setInputVerifier(new InputVerifier()
			{
			    // Double.parseDouble accepts forms such as 1.5, -2e3 or NaN and ignores
			    // surrounding whitespace. The starting text "test" fails, so it must be changed
			    // before focus can leave the field.
			    public boolean verify(final JComponent input)
			    {
			        JTextField tf = (JTextField)input;
			        String strValue = tf.getText();
			        
			        try 
			        {
			            Double.parseDouble(strValue);
			            return true;
			        }
			        catch (NumberFormatException e)
			        {
			            return false;
			        }
				}

			    public boolean shouldYieldFocus(final JComponent input) 
			    {
			        // Refusing focus keeps the cursor in the invalid field, and the beep is the
			        // only feedback given.
			        boolean bResult = verify(input);
			        if (!bResult)
			        {
			            Toolkit.getDefaultToolkit().beep();
			        }
			        return bResult; 
				}			
			});
			objFrame.getContentPane().add(objText, BorderLayout.SOUTH);
			
			objFrame.pack();
			objFrame.show();
		}
		catch (Exception e)
		{
			// Any exception while building the frame is printed, and main then returns without
			// showing anything further.
			e.printStackTrace();
		}
	}
}
