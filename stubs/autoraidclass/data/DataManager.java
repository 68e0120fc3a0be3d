/*
 * Stand-in for the vendor's RAID-controller client (autoraidclass): the controller's objects
 * by kind; only the disks are kept.
 */
package autoraidclass.data;

import java.util.ArrayList;

public class DataManager {
  public static final int DISKS = 1;
  ArrayList disks = new ArrayList();

  public ArrayList getEIObjects(int kind) {
    return kind == DISKS ? disks : new ArrayList();
  }
}
