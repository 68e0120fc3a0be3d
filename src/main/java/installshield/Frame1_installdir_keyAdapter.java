/*
 * Forwards each key press to the frame's txtInstallDir_keyPressed; releases and typed-key events
 * keep KeyAdapter's empty handlers.
 */
package installshield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Frame1_installdir_keyAdapter extends KeyAdapter {
  Frame1 adaptee;

  Frame1_installdir_keyAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.txtInstallDir_keyPressed(e);
  }
}
