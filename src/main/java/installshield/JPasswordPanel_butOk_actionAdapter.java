/*
 * Action listener holding a Frame1.JPasswordPanel, fixed at construction, and passing every event
 * to that panel's butOk_actionPerformed.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPasswordPanel_butOk_actionAdapter implements ActionListener {
    private final  Frame1.JPasswordPanel passwordPanel;
	JPasswordPanel_butOk_actionAdapter(Frame1.JPasswordPanel passwordPanel1) {
	    passwordPanel = passwordPanel1;
	}
    public void actionPerformed(ActionEvent e) {
        passwordPanel.butOk_actionPerformed(e);
    }
}
