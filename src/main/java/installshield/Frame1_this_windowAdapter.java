/*
 * Passes each window-closing event on to the adaptee frame's this_windowClosing method, and does
 * nothing else.
 */
package installshield;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class Frame1_this_windowAdapter extends WindowAdapter {
  Frame1 adaptee;

  Frame1_this_windowAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
