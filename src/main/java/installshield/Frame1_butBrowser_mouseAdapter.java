/*
 * Passes each mouse click, with the constructor's type string, to the frame's
 * butBrowser_mouseClicked; other mouse events keep MouseAdapter's empty handlers.
 */
package installshield;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame1_butBrowser_mouseAdapter extends MouseAdapter {
  Frame1 adaptee;
  String type;

  Frame1_butBrowser_mouseAdapter(Frame1 adaptee,String type) {
    this.adaptee = adaptee;
    this.type=type;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.butBrowser_mouseClicked(e,type);
  }

}
