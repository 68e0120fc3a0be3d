/*
 * Walks the first wizard pages with the real buttons: welcome, licence, install type, then back
 * again, checking titles, texts and button labels. It also checks that Decline and closing the
 * window both ask MsgExitSetupConfirm, and that answering No keeps the wizard where it was.
 */
package installshield;

import java.awt.event.WindowEvent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.Test;

import static installshield.WizardDriver.*;
import static org.junit.Assert.*;

public class WizardTest {

  @Test
  public void walksWelcomeLicenceInstallTypeAndBackAndAsksBeforeExit() throws Exception {
    Frame1 f = start();
    try {
      assertEquals(f.getSets("Title1"), f.getTitle());
      assertTrue(f.txtWelcome.getText().startsWith("Welcome to the RAIDWatch setup.\n\n"));
      assertNotNull(f.imgLeft.icon);
      assertEquals("Next >", f.butNext.getText());

      click(f.butNext);
      assertEquals(f.getSets("Title2"), f.getTitle());
      assertTrue(f.txtWelcome.getText().startsWith("LICENCE AGREEMENT"));
      assertEquals("Accept", f.butNext.getText());
      assertEquals("Decline", f.butStop.getText());

      // On the licence page butStop is Decline, and its question is modal, hence clickLater.
      clickLater(f.butStop);
      answer(f.getProperty("MsgExitSetupConfirm"), JOptionPane.NO_OPTION);
      assertEquals(f.getSets("Title2"), f.getTitle());

      click(f.butNext);
      assertEquals(f.getSets("Title10"), f.getTitle());
      assertTrue(f.panBasicOrAdvanced.isShowing());
      assertEquals("Cancel", f.butStop.getText());

      // The WINDOW_CLOSING event stands for the close button. It is queued because the question it
      // raises is modal.
      SwingUtilities.invokeLater(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
      answer(f.getProperty("MsgExitSetupConfirm"), JOptionPane.NO_OPTION);
      assertTrue(f.isShowing());

      click(f.butBack);
      assertEquals(f.getSets("Title2"), f.getTitle());
      assertTrue(f.panWelcome.isShowing());
      click(f.butBack);
      assertEquals(f.getSets("Title1"), f.getTitle());
      assertTrue(f.txtWelcome.getText().startsWith("Welcome to"));
      // Back is disabled on the welcome page.
      assertFalse(f.butBack.isEnabled());
    }
    finally {
      stop(f);
    }
  }
}
