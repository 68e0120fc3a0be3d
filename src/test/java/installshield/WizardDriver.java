/*
 * Test helpers that start the wizard through Application1, act on Swing components on the event
 * thread, and wait for results by polling. click runs doClick through invokeAndWait. clickLater
 * only queues it, so a handler that opens a modal dialog does not block the test, and answer then
 * polls for that dialog and sets its value. Other helpers build STORED zips, start a local FTP
 * server, clear working folders and swap in a security manager that makes System.exit throw.
 */
package installshield;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import static org.junit.Assert.fail;

// Drives the wizard as a user does: Application1 makes it, the test clicks on the event thread.
class WizardDriver {

  static Frame1 start() throws Exception {
    // invokeAndWait returns only after Application1's constructor has run, so its window can be
    // found among the frames right after.
    SwingUtilities.invokeAndWait(Application1::new);
    // getFrames may still hold frames disposed by earlier tests, so only a showing Frame1 counts.
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof Frame1 && frame.isShowing()) {
        return (Frame1) frame;
      }
    }
    throw new AssertionError("no wizard window");
  }

  static void stop(Frame1 f) throws Exception {
    SwingUtilities.invokeAndWait(f::dispose);
  }

  static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  static void click(AbstractButton b) throws Exception {
    onEdt(b::doClick);
  }

  // for a click whose handler opens a modal dialog
  static void clickLater(AbstractButton b) {
    // The click is queued without waiting, because doClick stays inside the modal dialog's loop
    // until the dialog closes, and invokeAndWait would wait with it.
    SwingUtilities.invokeLater(b::doClick);
  }

  interface Condition {
    boolean holds() throws Exception;
  }

  static void waitFor(String what, Condition c) throws Exception {
    // Polls every 20 ms for up to 30 seconds, then fails the test with the name of what it waited
    // for.
    for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      if (c.holds()) {
        return;
      }
    }
    fail("timed out waiting for " + what);
  }

  // waits for the message dialog that says message and answers it
  static void answer(final String message, final int option) throws Exception {
    // A one-element array lets the condition lambda hand out the pane it found.
    final JOptionPane[] pane = new JOptionPane[1];
    waitFor("dialog: " + message, () -> (pane[0] = findPane(message)) != null);
    // Setting the value closes the pane's dialog and makes the option, such as YES_OPTION, the
    // dialog's answer.
    onEdt(() -> pane[0].setValue(option));
  }

  static JOptionPane findPane(String message) {
    for (Window w : Window.getWindows()) {
      JOptionPane p = w.isShowing() ? find(w, JOptionPane.class) : null;
      // The message must equal the text exactly; dialogs with any other message are passed over.
      if (p != null && message.equals(p.getMessage())) {
        return p;
      }
    }
    return null;
  }

  // the first component of that type in a showing window
  static <T> T find(Class<T> type) {
    for (Window w : Window.getWindows()) {
      T t = w.isShowing() ? find(w, type) : null;
      if (t != null) {
        return t;
      }
    }
    return null;
  }

  static <T> T find(Component c, Class<T> type) {
    // Searches depth first: the component itself, then its children in order, so the first match
    // found wins.
    if (type.isInstance(c)) {
      return type.cast(c);
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        T t = find(child, type);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  // a user's click on a row of a list: press, release, click
  static void clickRow(final JList list, final int row) throws Exception {
    onEdt(() -> {
      // Aims 5 pixels right of and below the row's top-left corner, with button 1 and a click
      // count of 1.
      Point p = list.indexToLocation(row);
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
        list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                                          p.x + 5, p.y + 5, 1, false, MouseEvent.BUTTON1));
      }
    });
  }

  // a folder of the working folder, removed if a former run left it
  static File fresh(String name) throws Exception {
    File dir = new File(name).getAbsoluteFile();
    if (dir.exists()) {
      // Deletes the deepest paths first, so each folder is already empty when it is deleted. The
      // folder is not made again; callers do that.
      Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    return dir;
  }

  // a zip with its sizes in the local headers (STORED), from name, content, name, content ...
  static void zip(File file, String... entries) throws Exception {
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
      // Entries come in pairs, with i as the name and i+1 as the content, so an odd count throws
      // on the last name.
      for (int i = 0; i < entries.length; i += 2) {
        byte[] data = entries[i + 1].getBytes("UTF-8");
        ZipEntry e = new ZipEntry(entries[i]);
        CRC32 crc = new CRC32();
        crc.update(data);
        // STORED entries need their size, compressed size and CRC set before putNextEntry, or
        // ZipOutputStream throws.
        e.setMethod(ZipEntry.STORED);
        e.setSize(data.length);
        e.setCompressedSize(data.length);
        e.setCrc(crc.getValue());
        out.putNextEntry(e);
        out.write(data);
        out.closeEntry();
      }
    }
  }

  // the suite's payload, data.zip in the working folder
  static void dataZip() throws Exception {
    // The names follow the payload's folders gui, agents/linux.x86, npc/linux.x86 and sys. The
    // jnlp keeps #HOST# and #URL# for the installer to fill in.
    zip(new File("data.zip"),
        "gui/newRAIDMgr.jar", "raidwatch", "gui/index.htm", "<html>raidwatch</html>",
        "gui/index.jnlp", "<jnlp codebase=\"http://#HOST#/\"><homepage href=\"#URL#\"/></jnlp>",
        "gui/help/index.html", "help", "gui/JnpcClient.jar", "configuration client",
        "gui/centrally.jar", "centralized management",
        "agents/linux.x86/newAgent.jar", "raid agent", "agents/linux.x86/libIFTNRC.so", "nrc",
        "npc/linux.x86/Jnpc.jar", "root agent",
        "sys/uninstallshield.jar", "uninstall", "sys/configure.jar", "configure", "sys/configure.htm", "<html>configure</html>");
  }

  static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  // the controller's FTP service: user root with that password, on 127.0.0.1:21
  static FtpServer ftpServer(File home, String password) throws Exception {
    home.mkdirs();
    FtpServerFactory server = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("127.0.0.1");
    listener.setPort(21);
    server.addListener("default", listener.createListener());
    BaseUser root = new BaseUser();
    root.setName("root");
    root.setPassword(password);
    root.setHomeDirectory(home.getPath());
    // WritePermission lets root create folders and store files, which the uploads need.
    root.setAuthorities(Collections.singletonList((Authority) new WritePermission()));
    server.getUserManager().save(root);
    FtpServer ftp = server.createServer();
    ftp.start();
    return ftp;
  }

  // System.exit throws instead, so that a test that reaches it lives on
  static void noExit() {
    System.setSecurityManager(new SecurityManager() {
      // Every other permission passes, so only exit is refused.
      public void checkPermission(Permission perm) {
      }

      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
  }
}
