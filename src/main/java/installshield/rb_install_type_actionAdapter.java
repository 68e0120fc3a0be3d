/*
 * Forwards a control's action events to Frame1's handler, passing the fixed type string chosen at
 * construction.
 */
package installshield;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class rb_install_type_actionAdapter implements ActionListener {
  Frame1 adaptee;
  String type;
  rb_install_type_actionAdapter(Frame1 adaptee,String type) {
    this.adaptee = adaptee;
    this.type = type;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.rb_install_type_actionPerformed(e,type);
  }
}
