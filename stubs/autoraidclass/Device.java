/*
 * Stand-in for the vendor's RAID-controller client (autoraidclass): the controller is a device,
 * so this plain stand-in plays one. Its password comes from the system property device.password
 * (default empty), its disks from device.disks (disk sizes in MB, comma-separated, none reserved;
 * default one disk). Each call prints one line of what it did.
 */
package autoraidclass;

import autoraidclass.data.DataManager;
import autoraidclass.data.Disk;
import java.awt.Frame;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Device {
  public DataManager dataManager = new DataManager();
  String ip;

  public Device(Frame owner, String ip, int port, byte type, boolean ssl) throws UnknownHostException {
    this.ip = InetAddress.getByName(ip).getHostAddress();
    System.out.println("Device: connected to " + this.ip + ":" + port + (ssl ? " with SSL" : ""));
  }

  public void forceLock(String password, int mode) throws Exception {
    if (!System.getProperty("device.password", "").equals(password)) {
      System.out.println("Device: password refused by " + ip);
      throw new Exception("password refused");
    }
    System.out.println("Device: logged in to " + ip);
  }

  public void initControllerPagesData() {
    System.out.println("Device: read the controller pages of " + ip);
  }

  public void initAllDisks() {
    String[] sizes = System.getProperty("device.disks", "20480").split(",");
    for (int i = 0; i < sizes.length; i++) {
      if (sizes[i].trim().length() > 0) {
        dataManager.getEIObjects(DataManager.DISKS).add(new Disk(i, Long.parseLong(sizes[i].trim())));
      }
    }
    System.out.println("Device: " + dataManager.getEIObjects(DataManager.DISKS).size() + " disks on " + ip);
  }

  public void close() {
    System.out.println("Device: closed " + ip);
  }
}
