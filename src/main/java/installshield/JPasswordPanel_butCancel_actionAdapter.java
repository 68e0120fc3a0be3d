/*
 * Action listener holding a Frame1.JPasswordPanel, fixed at construction, and passing every event
 * to that panel's butCancel_actionPerformed.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JPasswordPanel_butCancel_actionAdapter implements ActionListener {
    private final  Frame1.JPasswordPanel passwordPanel;
    JPasswordPanel_butCancel_actionAdapter(Frame1.JPasswordPanel passwordPanel1) {
         passwordPanel = passwordPanel1;
    }
    public void actionPerformed(ActionEvent e) {
        passwordPanel.butCancel_actionPerformed(e);
    }
}
