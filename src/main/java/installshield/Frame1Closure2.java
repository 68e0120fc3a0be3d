package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1Closure2 implements ActionListener {
    private final  Frame1.JPasswordPanel passwordPanel;
    Frame1Closure2(Frame1.JPasswordPanel passwordPanel1) {
         passwordPanel = passwordPanel1;
    }
    public void actionPerformed(ActionEvent e) {
        passwordPanel.butCancel_actionPerformed(e);
    }
}
