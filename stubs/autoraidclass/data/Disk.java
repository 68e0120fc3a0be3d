/*
 * Stand-in for the vendor's RAID-controller client (autoraidclass): one disk of the stand-in
 * controller, sizes in MB.
 */
package autoraidclass.data;

public class Disk {
  static final long RESERVED_SPACE = 256;
  int index;
  long size;
  long reserved = 0;

  public Disk(int index, long size) {
    this.index = index;
    this.size = size;
  }

  public long getDiskSize() {
    return size;
  }

  public long getReservedSpaceSize() {
    return reserved;
  }

  public void setReservedSpace(boolean wait) {
    reserved = Math.min(RESERVED_SPACE, size);
    System.out.println("Disk: made a reserved space of " + reserved + " MB on disk " + index);
  }
}
