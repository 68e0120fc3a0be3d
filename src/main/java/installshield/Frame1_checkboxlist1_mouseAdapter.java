/*
 * Forwards each mouse click to the held Frame1's checkboxlist1_mouseClicked, so Frame1 can handle
 * clicks through a listener.
 */
package installshield;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame1_checkboxlist1_mouseAdapter extends MouseAdapter {
  Frame1 adaptee;

  Frame1_checkboxlist1_mouseAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.checkboxlist1_mouseClicked(e);
  }
}
