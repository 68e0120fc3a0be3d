package installshield;

import java.io.File;
import java.io.FileWriter;
import javax.swing.JOptionPane;
import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static installshield.WizardDriver.*;
import static org.junit.Assert.*;

// Installs on the subsystem: the stand-in controller and a real FTP server on 127.0.0.1:21.
public class RemoteInstallTest {
  static File home;
  static FtpServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    dataZip();
    home = fresh("controller");
    server = ftpServer(home, "secret");
    // Device.forceLock compares the given password with this property, so "secret" works for both
    // the device login and the FTP login.
    System.setProperty("device.password", "secret");
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @After
  public void cleanUp() {
    new File("customize.sets").delete();
    System.clearProperty("device.disks");
  }

  // Welcome -> Accept -> Advanced -> On the subsystem -> IP, password -> components -> Next
  static Frame1 toSubsystemInstall(final String password) throws Exception {
    final Frame1 f = start();
    click(f.butNext);
    click(f.butNext);
    click(f.rbutAdvancedInstall);
    click(f.butNext);
    click(f.rbutOnSubsystem);
    click(f.butNext);
    onEdt(() -> {
      f.txtIp.setText("127.0.0.1");
      f.txtPw.setText(password);
    });
    click(f.butNext);
    // This last Next accepts the component page unchanged and starts the install.
    click(f.butNext);
    return f;
  }

  @Test
  public void logsInAgainUploadsTheWebFilesAndOffersGoToWeb() throws Exception {
    // customize.sets names web.zip as other data, so the help page inside web.zip must reach the
    // controller as well.
    zip(new File("web.zip"), "help/index.html", "web help");
    try (FileWriter w = new FileWriter("customize.sets")) {
      w.write("other-data=web.zip\n");
    }
    final Frame1 f = toSubsystemInstall("wrong");
    try {
      // The wrong password makes the wizard ask again in panPw.
      waitFor("password dialog", () -> f.panPw.isShowing());
      onEdt(() -> {
        f.panPw.txtPassword.setText("secret");
        f.panPw.butOk.doClick();
      });
      waitFor("Finish", () -> f.butStop.getText().equals(f.getProperty("Finish")));
      assertEquals("configure", read(new File(home, "configure.jar")));
      assertEquals("<html>configure</html>", read(new File(home, "configure.htm")));
      assertEquals("raidwatch", read(new File(home, "newRAIDMgr.jar")));
      assertEquals("<html>raidwatch</html>", read(new File(home, "index.htm")));
      // index.jnlp arrives with the #HOST# and #URL# from data.zip replaced by the controller's IP
      // and the URL setting.
      assertEquals("<jnlp codebase=\"http://127.0.0.1/\"><homepage href=\"" + f.getSets("URL") + "\"/></jnlp>",
                   read(new File(home, "index.jnlp")));
      assertEquals("other-data=web.zip\n", read(new File(home, "customize.sets")));
      assertEquals("web help", read(new File(home, "help/index.html")));
      // The uninstaller is not copied to the controller.
      assertFalse(new File(home, "uninstallshield.jar").exists());
      assertEquals(f.getProperty("install_msg_11").replaceAll("#IP#", "127.0.0.1"), f.labInstallStatus.getText());
      assertTrue(f.butOpenUrl.isVisible());
      assertEquals(f.getProperty("Goto_Web"), f.butOpenUrl.getText());
    }
    finally {
      stop(f);
    }
  }

  // the setup ends at that question, without the upload; System.exit is held off
  static void endsAt(final Frame1 f, String message, int option) throws Exception {
    answer(message, option);
    // The end of inp's progress thread marks the end of the setup, and the stop button then still
    // reads Cancel.
    waitFor("install's end", () -> !f.inp.progressThread.isAlive());
    assertEquals(f.getProperty("Cancel"), f.butStop.getText());
    assertFalse(f.butOpenUrl.isVisible());
  }

  @Test
  public void cancelledPasswordEndsInTheQuitQuestion() throws Exception {
    noExit();
    final Frame1 f = toSubsystemInstall("wrong");
    try {
      waitFor("password dialog", () -> f.panPw.isShowing());
      click(f.panPw.butCancel);
      endsAt(f, f.getProperty("install_msg_4"), JOptionPane.YES_OPTION);
    }
    finally {
      System.setSecurityManager(null);
      stop(f);
    }
  }

  @Test
  public void controllerWithoutDisksEndsTheSetup() throws Exception {
    noExit();
    // With an empty device.disks, Device.initAllDisks adds no disk, so the setup stops at
    // install_msg_9.
    System.setProperty("device.disks", "");
    Frame1 f = toSubsystemInstall("secret");
    try {
      endsAt(f, f.getProperty("install_msg_9"), JOptionPane.OK_OPTION);
    }
    finally {
      System.setSecurityManager(null);
      stop(f);
    }
  }
}
