/*
 * Opens a URL by starting the operating system's handler command, chosen from the os.name
 * property.
 */
package installshield;

import java.io.IOException;

// Opens a URL in the system's browser.
public class BrowserControl {

  public static void displayURL(String url) {
    String localOsName = System.getProperty("os.name").toUpperCase();
    String[] cmd;
    if (localOsName.startsWith("WIN")) {
      cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
    }
    else if (localOsName.startsWith("MAC OS X")) {
      cmd = new String[] {"open", url};
    }
    else {
      // Any other OS name falls through to xdg-open.
      cmd = new String[] {"xdg-open", url};
    }
    try {
      // Starts the command without waiting for it to finish.
      Runtime.getRuntime().exec(cmd);
    }
    catch (IOException e) {
      System.err.println("could not open " + url + ": " + e);
    }
  }
}
