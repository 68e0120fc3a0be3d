/*
 * Forwards each action event to the frame's butBrowser_actionPerformed, along with the type string
 * captured at construction.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_butBrowser_actionAdapter implements ActionListener {
  Frame1 adaptee;
  String type;

  Frame1_butBrowser_actionAdapter(Frame1 adaptee,String type) {
    this.adaptee = adaptee;
    this.type=type;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butBrowser_actionPerformed(e,type);
  }
}
