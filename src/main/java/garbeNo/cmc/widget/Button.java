package garbeNo.cmc.widget;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import garbeNo.cmc.util.PropertyChangeSupport;

/**
	A button in its own frame which triggers a property change event when pressed.
*/
public class Button extends PropertyChangeSupport implements ActionListener {
	/**@param	title		frame title
	   @param	label		button label*/
	public Button(String title, String label) {
		// Each Button owns its frame; getFrame() exposes it and dispose() closes it.
		JButton b = new JButton(label);
		b.setFont(new Font("helvetica",0,10));
		b.addActionListener(this);
		frame = new JFrame(title);
		frame.getContentPane().add(b);
		frame.setSize(150, 50);
		frame.setLocation(0,100);
		frame.setVisible(true);
	}
	
	public JFrame getFrame(){
		return frame;
	}

	public void dispose(){
		frame.dispose();
	}
	
	/**Called when a button is pushed.*/
	public void actionPerformed(ActionEvent e) {
		// The flag is true only while listeners run, so wasPressed() reports true only from inside
		// a property change handler.
		wasPressed=true;
		firePropertyChange();
		wasPressed=false;
	}
	
	/**@return	true if button was just pressed, false otherwise*/
	public boolean wasPressed() {
		return wasPressed;
	}

	/**
		For now its empty.
	*/
	public void update() {
	}
	
	boolean wasPressed=false;
	JFrame frame;
}
