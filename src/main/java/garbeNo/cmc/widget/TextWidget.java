/*
 * Multi-line text area in a vertical box with a titled border showing the label; the value is its
 * text.
 */
package garbeNo.cmc.widget;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class TextWidget extends VBox {
	JTextArea textField=new JTextArea();

	public TextWidget(String _label) {
		setBorder(BorderFactory.createTitledBorder(null, _label, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("helvetica",Font.PLAIN,10)));
		// No maximum size is set, so the area can grow with the box.
		add(textField);
	}
	
	public void setValue(String data) {
		textField.setText(data);
	}
	
	public String getValue() {
		return textField.getText();
	}
}
