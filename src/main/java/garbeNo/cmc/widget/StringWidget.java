/*
 * Single-line text field in a horizontal box with a titled border showing the label; the value is
 * the field's text.
 */
package garbeNo.cmc.widget;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class StringWidget extends HBox {
	JTextField textField=new JTextField();
	
	public StringWidget(String _label) {
		setBorder(BorderFactory.createTitledBorder(null, _label, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("helvetica",Font.PLAIN,10)));
		// Caps the height so the horizontal box does not stretch the field vertically.
		textField.setMaximumSize(new Dimension(400,20));
		add(textField);
	}
	
	public void setValue(String data) {
		textField.setText(data);
	}
	
	public String getValue() {
		return textField.getText();
	}
}
