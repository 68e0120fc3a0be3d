package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1Closure implements ActionListener {
    private final  Frame1.JPasswordPanel passwordPanel;
	Frame1Closure(Frame1.JPasswordPanel passwordPanel1) {
	    passwordPanel = passwordPanel1;
	}
    public void actionPerformed(ActionEvent e) {
        passwordPanel.butOk_actionPerformed(e);
    }
}
