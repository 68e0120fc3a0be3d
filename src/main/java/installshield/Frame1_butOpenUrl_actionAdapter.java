/*
 * On each action, has BrowserControl display an http URL built from Frame1's static agentip, read
 * at click time.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_butOpenUrl_actionAdapter implements ActionListener {
  Frame1 adaptee;

  Frame1_butOpenUrl_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
	 BrowserControl.displayURL("http://"+Frame1.agentip+"/");
  }
}
