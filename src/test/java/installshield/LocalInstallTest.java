/*
 * Runs the wizard end to end on this host, with the suite's data.zip as payload and fresh folders
 * as targets. Helpers walk the pages in a user's order (toInstallType, then basic or advanced),
 * and waitFinish polls for the end. The tests check the unpacked files, the uninst records and the
 * written agent.ini and redundant.ini. They also check the invalid-folder error and both answers
 * to the cancel question. Each test disposes its frame in finally, so a failing test leaves no
 * window behind.
 */
package installshield;

import java.io.File;
import java.net.InetAddress;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import org.junit.BeforeClass;
import org.junit.Test;

import static installshield.WizardDriver.*;
import static org.junit.Assert.*;

// Installs on this host as a user does, from the licence page on.
public class LocalInstallTest {

  @BeforeClass
  public static void payload() throws Exception {
    // Every test unpacks the same payload, so it is built once before the class.
    dataZip();
  }

  // Welcome -> Accept -> the Basic-or-Advanced page
  static Frame1 toInstallType() throws Exception {
    // Two Next clicks: the first leaves the welcome page, the second is Accept on the licence
    // page.
    Frame1 f = start();
    click(f.butNext);
    click(f.butNext);
    return f;
  }

  static void basic(final Frame1 f, final File dir) throws Exception {
    onEdt(() -> f.txtBasicOrAdvInstallDir.setText(dir.getPath()));
    click(f.butNext);
  }

  // Advanced -> install type -> folder -> Next
  static void advanced(final Frame1 f, JRadioButton type, final File dir) throws Exception {
    click(f.rbutAdvancedInstall);
    click(f.butNext);
    click(type);
    onEdt(() -> f.txtInstallDir.setText(dir.getPath()));
    click(f.butNext);
  }

  static void waitFinish(final Frame1 f) throws Exception {
    // The install is over when the stop button's label turns into the Finish text. waitFor gives
    // up after 30 seconds.
    waitFor("Finish", () -> f.butStop.getText().equals(f.getProperty("Finish")));
  }

  @Test
  public void basicInstallUnpacksRecordsConfiguresAndFinishes() throws Exception {
    File dir = fresh("basic");
    Frame1 f = toInstallType();
    try {
      basic(f, dir);
      waitFinish(f);
      assertEquals(100, f.pbarInstall.getValue());
      assertEquals("raidwatch", read(new File(dir, "newRAIDMgr.jar")));
      assertEquals("help", read(new File(dir, "help/index.html")));
      assertEquals("raid agent", read(new File(dir, "bin/newAgent.jar")));
      assertEquals("uninstall", read(new File(dir, "uninstallshield.jar")));
      // A basic install leaves out the configuration client and the root agent that data.zip also
      // carries.
      assertFalse(new File(dir, "JnpcClient.jar").exists());
      assertFalse(new File(dir, "bin/Jnpc.jar").exists());

      // uninst.isu records each installed file as a line made of F, a space and the full path,
      // ended by \n.
      String uninst = read(new File(dir, "uninst.isu"));
      for (String name : new String[] {"newRAIDMgr.jar", "help/index.html", "bin/libIFTNRC.so", "configure.jar",
                                       "uninstall.sh", "raidwatch.sh", "bin/raid-agent.sh"}) {
        assertTrue(name, new File(dir, name).isFile());
        assertTrue(name, uninst.contains("F " + new File(dir, name).getPath() + "\n"));
      }
      // The agent's files are recorded in uninst_1.isu, and uninst_0.isu and uninst_5.isu must
      // exist as well.
      assertTrue(read(new File(dir, "uninst_1.isu")).contains("F " + new File(dir, "bin/newAgent.jar")));
      assertTrue(new File(dir, "uninst_0.isu").isFile() && new File(dir, "uninst_5.isu").isFile());

      IniFile agent = new IniFile(new File(dir, "cfg/agent.ini").getPath());
      // The IP depends on the host, so it is read back. HOST1 must pair it with 58633, the
      // secondary port.
      String ip = agent.GetPrivateProfileString("PRIMARY", "IPADDR");
      assertNotNull(ip);
      assertEquals("58632", agent.GetPrivateProfileString("PRIMARY", "PORT"));
      assertEquals(ip + ", 58633", agent.GetPrivateProfileString("PRIMARY", "HOST1"));
      assertEquals("58633", agent.GetPrivateProfileString("SECONDARY", "PORT"));
      assertEquals("10", agent.GetPrivateProfileString("SECONDARY", "EVENT_POLL_TIME"));
    }
    finally {
      stop(f);
    }
  }

  @Test
  public void folderThatCannotBeMadeShowsErrorAndChooser() throws Exception {
    // A plain file sits in the path, so no folder can be made under it.
    File file = new File(fresh("plain"), "file");
    file.getParentFile().mkdirs();
    file.createNewFile();
    Frame1 f = toInstallType();
    try {
      onEdt(() -> f.txtBasicOrAdvInstallDir.setText(new File(file, "inst").getPath()));
      // clickLater is used because Next opens a modal error dialog, which would block
      // invokeAndWait.
      clickLater(f.butNext);
      answer(f.getProperty("InstallDirInvalid"), JOptionPane.OK_OPTION);
      // After the error a folder chooser opens. Cancelling it leaves the wizard on the
      // install-type page, Title10.
      waitFor("folder chooser", () -> find(JFileChooser.class) != null);
      onEdt(() -> find(JFileChooser.class).cancelSelection());
      assertEquals(f.getSets("Title10"), f.getTitle());
    }
    finally {
      stop(f);
    }
  }

  @Test
  public void onHostInstallsOnlyTheCheckedComponents() throws Exception {
    File dir = fresh("onhost");
    Frame1 f = toInstallType();
    try {
      advanced(f, f.rbutOnHost, dir);
      assertEquals(f.getSets("Title4"), f.getTitle());
      // Row 1 is the RAID agent, which starts checked. Row 2 starts unchecked, since one click
      // turns it on.
      JCheckBox agent = (JCheckBox) f.lsmdComponent.getElementAt(1);
      JCheckBox system = (JCheckBox) f.lsmdComponent.getElementAt(2);
      assertEquals(f.getSets("RAID-Agent"), agent.getText());
      clickRow(f.lstComponent, 1);
      assertFalse(agent.isSelected());
      assertEquals("RAID Agent", f.labComponentDesc.getText());
      clickRow(f.lstComponent, 2);
      assertTrue(system.isSelected());

      click(f.butNext);
      waitFinish(f);
      assertTrue(new File(dir, "newRAIDMgr.jar").isFile());
      assertTrue(new File(dir, "uninstallshield.jar").isFile());
      // Unchecking the agent keeps its jar and its start script out, while the manager and the
      // uninstaller still go in.
      assertFalse(new File(dir, "bin/newAgent.jar").exists());
      assertFalse(new File(dir, "bin/raid-agent.sh").exists());
    }
    finally {
      stop(f);
    }
  }

  @Test
  public void centralizedMasterWritesRedundantIniAndRefusesAnUnknownPartner() throws Exception {
    File dir = fresh("central");
    Frame1 f = toInstallType();
    try {
      advanced(f, f.rbutCentral, dir);
      assertEquals(f.getSets("Title9"), f.getTitle());
      click(f.rbutCmMaster);
      clickLater(f.butNext);    // the partner field still holds its hint
      // Without a usable partner address the master choice is refused, and the wizard stays on
      // Title9.
      answer(f.getProperty("CentralizedManagement_Master_err"), JOptionPane.OK_OPTION);
      assertEquals(f.getSets("Title9"), f.getTitle());

      onEdt(() -> f.txtCmSip.setText("localhost"));
      click(f.butNext);
      assertEquals(6, f.lsmdComponent.getSize());
      click(f.butNext);
      waitFinish(f);
      assertEquals("root agent", read(new File(dir, "bin/Jnpc.jar")));
      assertEquals("centralized management", read(new File(dir, "centrally.jar")));
      // redundant.ini ends with the partner, then this host, each line ended by the platform
      // separator. An address longer than 15 characters, which is longer than any dotted IPv4
      // address, is expected as 127.0.0.1.
      String host = InetAddress.getLocalHost().getHostAddress();
      String eol = System.getProperty("line.separator");
      String ini = read(new File(dir, "bin/redundant.ini"));
      assertTrue(ini, ini.startsWith("ENABLE=1" + eol));
      assertTrue(ini, ini.endsWith("REDUNDANCY2=localhost" + eol + "REDUNDANCY1=" + (host.length() > 15 ? "127.0.0.1" : host) + eol));
    }
    finally {
      stop(f);
    }
  }

  @Test
  public void cancelAndNoGoesOn() throws Exception {
    File dir = fresh("cancelno");
    Frame1 f = toInstallType();
    try {
      basic(f, dir);
      // Waits until uninst.isu has content, so the cancel comes after the install has begun.
      waitFor("install started", () -> new File(dir, "uninst.isu").length() > 0);
      clickLater(f.butStop);
      answer(f.getProperty("MsgExitSetupConfirm"), JOptionPane.NO_OPTION);
      waitFinish(f);
      assertTrue(new File(dir, "bin/raid-agent.sh").isFile());
    }
    finally {
      stop(f);
    }
  }

  @Test
  public void cancelAndYesRollsBackWhatUninstIsuLists() throws Exception {
    File dir = fresh("cancelyes");
    Frame1 f = toInstallType();
    // Answering Yes leads to System.exit, so noExit turns the exit into an exception. The finally
    // block removes that security manager again.
    noExit();
    try {
      basic(f, dir);
      waitFor("install started", () -> new File(dir, "uninst.isu").length() > 0);
      clickLater(f.butStop);
      answer(f.getProperty("MsgExitSetupConfirm"), JOptionPane.YES_OPTION);
      answer(f.getProperty("install_msg_35"), JOptionPane.OK_OPTION);
      // Waits for uinp's progress thread to end before the folder is checked.
      waitFor("roll back's end", () -> !f.uinp.progressThread.isAlive());
      assertFalse(new File(dir, "uninst.isu").exists());
      int listed = 0;
      // Each uninst_N.isu left behind lists full paths after a two-character prefix. None of those
      // paths may exist now, and at least one line must have been checked.
      for (File part : dir.listFiles((d, name) -> name.matches("uninst_\\d\\.isu"))) {
        for (String line : read(part).split("\n")) {
          assertFalse(line, new File(line.substring(2)).exists());
          listed++;
        }
      }
      assertTrue(listed > 0);
      assertFalse(new File(dir, "newRAIDMgr.jar").exists());
    }
    finally {
      System.setSecurityManager(null);
      stop(f);
    }
  }
}
