/*
 * Forwards each action event unchanged to the frame's txtCmSip_actionPerformed, which does all the
 * handling.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_txtCmSip_actionAdapter implements ActionListener {
	Frame1 adaptee;

	Frame1_txtCmSip_actionAdapter(Frame1 adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.txtCmSip_actionPerformed(e);
	}	
}
