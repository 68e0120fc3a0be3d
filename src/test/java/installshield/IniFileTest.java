/*
 * Writes a small INI file and checks IniFile against it. Section and key names match in any case,
 * a commented line is skipped, a value keeps any later '=' signs, and a missing key gives null or
 * the given default. A file URL reads the same as a path. The test then changes a key, removes a
 * key, adds a section and drops a whole section, and checks that all of it survives save and
 * reload.
 */
package installshield;

import java.io.File;
import java.io.FileWriter;
import org.junit.Test;

import static installshield.WizardDriver.fresh;
import static org.junit.Assert.*;

public class IniFileTest {

  @Test
  public void readsWritesRemovesAndSaves() throws Exception {
    File dir = fresh("ini");
    dir.mkdirs();
    File file = new File(dir, "agent.ini");
    try (FileWriter w = new FileWriter(file)) {
      w.write("# comment\n[Primary]\nIPADDR=10.0.0.1\n# PORT=1\nport=58632\n\n[SECONDARY]\nURL=http://host/?a=b\nKEEP=1\n");
    }
    IniFile ini = new IniFile(file.getPath());
    assertEquals("10.0.0.1", ini.GetPrivateProfileString("primary", "ipaddr"));
    assertEquals("58632", ini.GetPrivateProfileString("PRIMARY", "PORT"));
    assertEquals("http://host/?a=b", ini.GetPrivateProfileString("SECONDARY", "URL"));
    assertNull(ini.GetPrivateProfileString("PRIMARY", "HOST1"));
    assertEquals("none", ini.GetPrivateProfileString("THIRD", "X", "none"));
    assertEquals("58632", new IniFile(file.toURI().toURL().toString()).GetPrivateProfileString("PRIMARY", "PORT"));

    assertEquals(1, ini.WritePrivateProfileString("Primary", "Port", "999"));
    assertEquals("999", ini.GetPrivateProfileString("PRIMARY", "PORT"));
    assertEquals(1, ini.WritePrivateProfileString("PRIMARY", "PORT", "1000"));
    assertEquals(1, ini.WritePrivateProfileString("PRIMARY", "IPADDR", null));
    assertEquals(1, ini.WritePrivateProfileString("NEW", "KEY", "v=1"));
    // A null key with a null value removes the whole section, so KEEP is gone after reload. For a
    // section that does not exist, the same call returns 0 instead of 1.
    assertEquals(1, ini.WritePrivateProfileString("SECONDARY", null, null));
    assertEquals(0, ini.WritePrivateProfileString("NONE", null, null));
    ini.save();

    IniFile back = new IniFile(file.getPath());
    assertEquals("1000", back.GetPrivateProfileString("PRIMARY", "PORT"));
    assertNull(back.GetPrivateProfileString("PRIMARY", "IPADDR"));
    assertEquals("v=1", back.GetPrivateProfileString("NEW", "KEY"));
    assertNull(back.GetPrivateProfileString("SECONDARY", "KEEP"));
  }
}
