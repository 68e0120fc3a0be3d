/*
 * Runs Tinyftp against a local FtpServer that has a user root. A wrong password makes connect
 * return false, and an upload to a nested path creates the folders and stores what is written to
 * the data socket.
 */
package installshield;

import java.io.File;
import java.io.OutputStream;
import org.apache.ftpserver.FtpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static installshield.WizardDriver.*;
import static org.junit.Assert.*;

public class TinyftpTest {
  static File home;
  static FtpServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    home = fresh("tinyftp");
    server = ftpServer(home, "secret");
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void refusedLoginIsNoConnection() {
    Tinyftp ftp = new Tinyftp("127.0.0.1", "root", "wrong");
    assertFalse(ftp.connect());
    ftp.close();
  }

  @Test
  public void uploadOfNestedPathMakesTheFoldersAndFinishes() throws Exception {
    Tinyftp ftp = new Tinyftp("127.0.0.1", "root", "secret");
    assertTrue(ftp.connect());
    assertTrue(ftp.uploadfile("help/en/topic.html"));
    // The bytes go through the data socket. Closing it ends the transfer, and checkfinished then
    // reports it as done.
    OutputStream out = ftp.getdatasocksrv().getOutputStream();
    out.write("topic".getBytes("UTF-8"));
    out.close();
    ftp.closedata();
    assertTrue(ftp.checkfinished());
    ftp.close();
    assertEquals("topic", read(new File(home, "help/en/topic.html")));
  }
}
