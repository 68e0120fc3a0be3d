/*
 * Stand-in for the vendor's RAID-controller client (autoraidclass): not rebuilt here.
 * The installer only declares a field of this type.
 */
package autoraidclass;

public class Agent {
}
