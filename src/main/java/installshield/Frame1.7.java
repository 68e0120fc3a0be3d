package installshield;

import QuadeFen.QuadeFen_2;
import autoraidclass.Device;
import java.awt.event.KeyEvent;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.net.ConnectException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class Frame1 extends JFrame {
    public static String agentip = "";
    JButton butOpenUrl;
    JButton butStop;
    installcomponentslist installfiles;
    JLabel labInstallComponent;
    JLabel labInstallStatus;
    JPasswordPanel panPw;
    JProgressBar pbarInstall;

    // install config
    JTextField txtInstallDir;
    public JTextPane txtInstallTip;

    class installprocess implements Runnable {
        boolean active;

        private String arrMacInfo[][];
        
        JButton butOpenUrl;

        JButton butStop;
        Frame1 f;

        int fIdx;

        boolean ifinstall[];

        installcomponentslist installfiles;

        public boolean isapplet;

        public Element key;

        JLabel labInstallComponent;

        JLabel labInstallStatus;

        String passwd;

        JProgressBar pbarInstall;

        public Thread progressThread;

        BufferedWriter uninstallfile[] = null;

        void installpatchforsun() {
        }

        public void interrupt() {
            progressThread.interrupt();
        }

        public void modifyXml(List children, int appType) {
            Iterator i = children.iterator();
            while (i.hasNext()) {
                Element child = (Element) i.next();
                if (child.getName().equals("key")) {
                    key = child;
                } else if (child.getName().equals("string")
                        && !(key.getText().equals("CFBundleExecutable"))) {
                    if (key.getText().equals("CFBundleIconFile")) {
                        child.setText(arrMacInfo[appType][1]);
                    } else if (!key.getText().equals("CFBundleName")) {
                        if (key.getText().equals("ClassPath")) {
                            child.setText(arrMacInfo[appType][3]);
                        } else if (key.getText().equals("MainClass")) {
                            child.setText(arrMacInfo[appType][4]);
                        } else if (key.getText().equals(
                                "com.apple.mrj.application.apple.menu.about.name")) {
                            child.setText(arrMacInfo[appType][5]);
                        } else if (key.getText().equals("WorkingDirectory")) {
                            child.setText(arrMacInfo[appType][6]);
                        } else if (key.getText().equals("NSJavaPath")) {
                            child.setText(arrMacInfo[appType][7]);
                        }else if (key.getText().equals("NSJavaRoot")) {
                            child.setText(arrMacInfo[appType][8]);
                        }
                    }
                }
                if (child.getChildren() != null) {
                    modifyXml(child.getChildren(), appType);
                }
            }
        }

        void nativeinstall(String cmd) {
            String cmd1[] = {
                "/bin/sh", "-c", cmd
            };
            String outputString = null;
            Process p = null;
            try {
                if (installfiles.localOsName.startsWith("WIN")) {
                    p = Runtime.getRuntime().exec(cmd);
                } else {
                    System.out.println("cmd1 " + cmd1);
                    p = Runtime.getRuntime().exec(cmd1);
                }
                p.waitFor();
                DataInputStream dis = new DataInputStream(p.getInputStream());
                byte b[] = new byte[100];
                dis.read(b);
                outputString = new String(b).trim();
                p.destroy();
                p = null;
            } catch (IOException e) {
                System.err.println("IOException found");
            } catch (SecurityException e) {
                System.err.println("securityException");
            } catch (InterruptedException e) {
                System.err.println("InterruptedException (" + outputString
                        + ")");
            } catch (NumberFormatException e) {
                System.err.println("NumberFormatException e");
            }
        }

        public void readXml(String xmlFile, int appType) {
            try {
                SAXBuilder builder = new SAXBuilder();
                // do not resolve external entities or DTDs
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

                Document doc = builder.build(new File(xmlFile));
                Element rootElement = doc.getRootElement();

                List allChildren = rootElement.getChildren();

                modifyXml(allChildren, appType);

                // now write the xml to the file to see the changes
                File f = new File(xmlFile);
                XMLOutputter fmt = new XMLOutputter();
                BufferedOutputStream out = new BufferedOutputStream(
                        new FileOutputStream(f));
                fmt.output(doc, out);
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // rewrites filename without the lines that contain includestr
        void removeentry(String filename, String includestr) {
            try {
                (new File("/tmp")).mkdir();
                (new File("/tmp/.infortrenddevlink.tab")).delete();
                LineNumberReader input = new LineNumberReader(new FileReader(
                        filename));
                BufferedWriter output = new BufferedWriter(new FileWriter(
                        "/tmp/.infortrenddevlink.tab"));
                String buffer = null;
                while ((buffer = input.readLine()) != null) {
                    if (buffer.indexOf(includestr) >= 0)
                        continue;
                    output.write(buffer);
                    output.newLine();
                    output.flush();
                }
                input.close();
                output.close();
                nativeinstall("cp -f /tmp/.infortrenddevlink.tab " + filename);
            } catch (IOException e) {
            }
        }

        public void resume() {
            progressThread.resume();
        }

        public void run() {
            if (isapplet) {
                int i = 1;


                int rc = 1;
                Device device = null;
                while (true) {
                    pbarInstall.setValue(0);
                    pbarInstall.setString("0%");
                    labInstallComponent
                            .setText(getProperty("install_msg_1"));
                    for (i = 1; i <= 2; i++) {
                        labInstallStatus.setText(getProperty("install_msg_2")
                                + " " + i);
                        pbarInstall.setValue(100 * i / 2);
                        pbarInstall.setString(Integer
                                .toString((100 * i) / 2)
                                + "%");
                        String myIp = agentip;

                        // first attempt without SSL, second with SSL
                        boolean useSsl = (i != 1); 
                        try {
                            System.out.println("myIp " + myIp + ", "
                                    + useSsl);
                            device = new Device(f, myIp, 58632,
                                    (byte) 4, useSsl);
                            boolean pass = false;
                            do {
                                try {
                                    device.forceLock(passwd, 0);
                                    pass = true;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    panPw.show();
                                    passwd = panPw.password;
                                    panPw.dispose();
                                    if (passwd == null) {
                                        rc = 2;
                                        throw new ConnectException();
                                    }
                                }
                            } while (!pass);
                            try{
                                device.initControllerPagesData();
                            } catch (Exception ex) {
                                ex.printStackTrace(); // not fatal, go on with the disks
                            }                            
                            device.initAllDisks();
                            rc = 0;
                            break;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if (rc != 1)
                                break;
                        }
                    }
                    if (rc == 0) {
                        break;
                    } else {
                        int result = JOptionPane.showConfirmDialog(null, getProperty("install_msg_4")
                                ,getProperty("MsgError") ,JOptionPane.YES_NO_OPTION);
                        if (result == 0) {
                            System.exit(0);
                        } else {
                            getProperty("install_msg_5");
                            agentip = (String) JOptionPane.showInputDialog(
                                    null,
                                    getProperty("install_msg_5"),
                                    getProperty("install_msg_6"),
                                    JOptionPane.PLAIN_MESSAGE, null, null,
                                    agentip);
                            passwd = (String) JOptionPane
                                    .showInputDialog(null, getProperty("install_msg_7"),
                                            getProperty("install_msg_8"),
                                            JOptionPane.PLAIN_MESSAGE,
                                            null, null, passwd);
                        }
                        continue;
                    }
                }
                while (true) {
                    rc = creatervs(device);
                    if (rc == 0) {
                        try {
                            device.close();
                        } catch (Exception ex) {
                        }
                        int j;
                        Vector filenames = new Vector();
                        Vector paths = new Vector();
                        filenames.add("configure.jar");
                        filenames.add("configure.htm");
                        paths.add(installfiles.dir[5]);
                        for (i = 0; i <= 0; i++) {
                            paths.add(installfiles.dir[i]);
                            if (ifinstall[i]) {
                                for (j = 0; j < installfiles.whichcontent[i].length; j++) {
                                    int z;
                                    for (z = 0; (z < filenames.size())
                                            && !installfiles.whichcontent[i][j]
                                                    .equals(filenames.get(z)); z++)
                                        ;
                                    if (z >= filenames.size()) {
                                        filenames
                                                .add(installfiles.whichcontent[i][j]);
                                    }
                                }
                            }
                        }
                        while (!ftpupload(filenames, paths)) {
                            if (JOptionPane.showConfirmDialog(null,
                                    getProperty("install_msg_16"),
                                    getProperty("MsgError"),
                                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                System.exit(0);
                            }
                        }
                        break;
                    }
                    if (rc == 1) {
                        JOptionPane.showMessageDialog(null, getProperty("install_msg_9")
                                ,getProperty("MsgError"), JOptionPane.ERROR_MESSAGE);
                        try {
                            device.close();
                        } catch (Exception ex) {
                        }
                        System.exit(0);
                    }
                    if (rc == 2) {
                        if(JOptionPane.showConfirmDialog(null, getProperty("install_msg_10")
                                ,getProperty("MsgError") ,JOptionPane.YES_NO_OPTION)
                                    != JOptionPane.YES_OPTION){
                            try {
                                device.close();
                            } catch (Exception ex) {
                            }
                            System.exit(0);
                        }
                    }
                }
                pbarInstall.setVisible(false);
                labInstallStatus.setText(getProperty("install_msg_11").replaceAll("#IP#",agentip));
                labInstallComponent.setText(getProperty("install_msg_12"));
                butOpenUrl.setLabel(getProperty("Goto_Web"));
                butOpenUrl.setMnemonic(KeyEvent.VK_G);
                butOpenUrl.setVisible(true);
                butStop.setLabel(getProperty("Finish"));
                butStop.setMnemonic(KeyEvent.VK_F);
                active = false;
            } else { // Local
                installhost();
            }

            f.txtInstallTip.setVisible(false);
        }

        public void suspend() {
            progressThread.suspend();
        }

        boolean setRegistryDWValue(QuadeFen_2 myinfortrend,
                String SubKey, String valuename, int value) {
            if (myinfortrend.AddDWORDValue(SubKey, valuename, value) == -1) {
                return false;
            } else {
                return true;
            }
        }

        boolean setRegistryValue(QuadeFen_2 myinfortrend,
                String SubKey, String valuename, String value) {
            if (myinfortrend.AddValue(SubKey, valuename, value) == -1) {
                return false;
            } else {
                return true;
            }
        }

        void startservice(String title, QuadeFen_2 myinfortrend) {
            labInstallStatus.setText(getProperty("install_msg_31").replaceAll("#SERVICE#", title));
            delay(500);
            if (myinfortrend.DoStartSvc(title) != 0)
                System.out.println(title + " start service failed");
        }

        void stopthread() {
            try {
                if (!isapplet) {
                    for (int i = 0; i < uninstallfile.length; i++) {
                        if (uninstallfile[i] != null)
                            uninstallfile[i].close();
                    }
                }
            } catch (IOException ex3) {
            }
            active = false;
        }

        private void uninstallRecord(BufferedWriter uninstFile, String type,
                String target) {
            try {
                uninstFile.write(type + " " + target);
                uninstFile.newLine();
                uninstFile.flush();
            } catch (Exception e) {
                e.printStackTrace();
                System.err.println("uninstallRecord " + fIdx + ": " + type
                        + " " + target);
            }
            return;
        }
    }

    class installcomponentslist {
        int CpuBits;

        String[] desc;

        String[] dir;

        String[] exestr;

        int howmany;

        String[] iconstr;

        int[] level;

        String localCpu;

        String localOsName;

        String localOsVersion;

        char[] platform;

        boolean[] select;

        String[] txtInstallDir;

        String[] which = {
            "RAID-Watch", "RAID-Agent", "Root-Agent", "Configuration-Client", "Centralize-Management",
            "System-files", "Sun/Solaris/AIX-Drivers"
        };

        String[][] whichcontent;

        public installcomponentslist() {
            desc = new String[] {
                "RAID Management Tool", // RaidWatch
                "RAID Agent",
                "Centralized management agent",
                "Configuration Client", // IFT configure
                "Centralize Management", // Centralize Management
                "System required files", // System required files,
                "Drivers for Sun, Solaris or AIX" // Drivers for sun
            };

            whichcontent = new String[][] {
                { // RaidWatch
                "newRAIDMgr.jar",
                ".keystore",
                ".java.policy",
                "index.htm",
                "index.jnlp",
                "grm.htm" ,
                "jh.jar",
                "IftHelp.jar",
                "RaidHelp.ini",
                "help/*",
                "modellist.sets",
                },    
                { // RAID Agent
                "newAgent.jar",
                "agent_cer.pem",
                "IFTNRC.dll",
                "JavaService.exe",
                "agent.ico",
                "IFTHBAAPI.dll",
                "HBAAPI.dll",
                "hba.conf",
                "VdsRaid.dll",
                "eventmsgs.dll",
                "IFTSYSLOG.dll"
                
                },
                { // Root-Agent
                "Jnpc.jar",
                "IFTNPC.dll",
                "JavaService.exe",
                "agent.ico",
                "faxfont.bin",
                },
                { // IFT configure
                "JnpcClient.jar",
                "icon.ico",
                "jh.jar",
                "IftHelp.jar",
                "modellist.sets",
                },    
                { // Centralize Management
                "centrally.jar",
                "icon7.ico",
                "jh.jar",
                "IftHelp.jar",
                "modellist.sets",
                },    
                { // System-files
                "uninstallshield.jar",
                "IFTNative.dll",
                "icon1.ico", "icon2.ico", "icon3.ico", "icon4.ico",
                "icon5.ico", "icon6.ico", "icon7.ico",
                "uninstallshield.cab",
                },
                { // Sun/Solaris/AIX drivers
                "dasc.ori",
                "dasc.con",
                "cfgdasc.ori",
                "dasc.add",
                "dasc.cat",
                "dasc_uty.ori",
                "defdasc.ori",
                "readme.ori",
                "startdas.ori",
                "ucfgdasc.ori"
                }};

            level = new int[] {
                1, 2, -3, 3, 3, 0, 1
            };
            dir = new String[] {
                "gui", "agents/win", "npc/win", "gui", "gui", "sys", 
                "driver"
            };
            txtInstallDir = new String[] {
                "", "bin", "bin", "", "", "", "driver"
            };

            select = new boolean[] {
                false, false, false, false, false, true, true,
            };

            platform = new char[] {
                'c', 'c', 'c', 'c', 'c', 'c',
                's', 
            };

            exestr = new String[]
                            {
                    "-Xmx128m -classpath \"newRAIDMgr.jar;jh.jar\" newraidmgr.MainApp",
                    "",
                    "",
                    "-classpath \"JnpcClient.jar;jh.jar\" JnpcClient.Application1",
                    "",
                    "",
                    "-jar centrally.jar",
                            };

            iconstr = new String[] {
                "RAIDWatch-icon", "", "", "Configure-icon", "", "",
                "CentralManage-icon",
            };    
            
            localOsName = System.getProperty("os.name").toUpperCase();
            localOsVersion = System.getProperty("os.version").toUpperCase();
            localCpu = System.getProperty("os.arch");
            howmany = 1;
            CpuBits = 32;
            if (localOsName.startsWith("AIX")) {
                dir[1] = "agents/aix.ppc";
                dir[2] = "npc/aix.ppc";
                dir[6] += File.separator + "aix.ppc";
            } else if (localOsName.startsWith("SUNOS")) {
                File f = new File("/usr/bin/isainfo");
                String outputString = null;
                if (f.exists()) {
                    Process p = null;
                    try {
                        String cmd = f.getAbsolutePath() + " -b";
                        p = Runtime.getRuntime().exec(cmd);
                        p.waitFor();
                        DataInputStream dis = new DataInputStream(p
                                .getInputStream());
                        byte b[] = new byte[100];
                        dis.read(b);
                        outputString = new String(b).trim();
                        CpuBits = Integer.parseInt(outputString);
                        p.destroy();
                        p = null;
                    } catch (IOException e) {
                        System.err.println("IOException found");
                        CpuBits = 32;
                    } catch (SecurityException e) {
                        System.err.println("securityException");
                        CpuBits = 32;
                    } catch (InterruptedException e) {
                        System.err.println("InterruptedException ("
                                + outputString + ")");
                        CpuBits = 32;
                    } catch (NumberFormatException e) {
                        System.err.println("NumberFormatException e");
                        CpuBits = 32;
                    }
                }
                whichcontent[1][2] = "libIFTNRC.so";
                whichcontent[1][3] = "";
                whichcontent[1][4] = "";
                whichcontent[1][5] = ""; 
                whichcontent[1][6] = "";  
                whichcontent[1][7] = "";  
                whichcontent[1][8] = "";  
                whichcontent[2][1] = "libIFTNPC.so";
                whichcontent[2][2] = "";
                whichcontent[2][3] = "";
                if (localCpu.compareToIgnoreCase("sparc") == 0) {
                    dir[1] = "agents/sol.spc." + CpuBits;
                    dir[2] = "npc/sol.spc." + CpuBits;
                    if (localOsVersion.startsWith("5.7")) {
                        dir[6] += File.separator + "sol7.spc." + CpuBits;
                    }
                    if (localOsVersion.startsWith("5.8") || localOsVersion.startsWith("5.9")) {
                        dir[6] += File.separator + "sol8.spc." + CpuBits;
                    }
                } else if (localCpu.compareToIgnoreCase("x86") == 0) {
                    dir[1] = "agents/sol.x86";
                    dir[2] = "npc/sol.x86";
                    if (localOsVersion.startsWith("5.7")) {
                        dir[6] += File.separator + "sol7.x86." + CpuBits;
                    }
                    if (localOsVersion.startsWith("5.8") || localOsVersion.startsWith("5.9")) {
                        dir[6] += File.separator + "sol8.x86." + CpuBits;
                    }
                }
            } else if (localOsName.startsWith("LINUX")) {
                dir[1] = "agents/linux.x86";
                whichcontent[1][2] = "libIFTNRC.so";
                whichcontent[1][3] = "";
                whichcontent[1][4] = "";
                whichcontent[1][5] = ""; 
                whichcontent[1][6] = "";  
                whichcontent[1][7] = "";  
                whichcontent[1][8] = "";  
                dir[2] = "npc/linux.x86";
                whichcontent[2][1] = "libIFTNPC.so";
                whichcontent[2][2] = "";
                whichcontent[2][3] = "";
            } else if (localOsName.startsWith("MAC OS X")) {
                level[1] = 9;
                dir[1] = "agents/macosx";
                whichcontent[1][2] = "libIFTNRC.so";
                whichcontent[1][3] = "";
                whichcontent[1][4] = "";
                whichcontent[1][5] = "";   
                whichcontent[1][6] = "";  
                whichcontent[1][7] = "";  
                whichcontent[1][8] = "";  
                dir[2] = "npc/macosx";
                whichcontent[2][1] = "libIFTNPC.jnilib";
                whichcontent[2][2] = "";
                whichcontent[2][3] = "";
            }

            if (!localOsName.startsWith("WIN")) {
                whichcontent[5][0] = "uninstallshield.jar";
                whichcontent[5][1] = "configure.jar";
                whichcontent[5][2] = "";
                whichcontent[5][3] = "";
                whichcontent[5][4] = "";
                whichcontent[5][5] = "";
                whichcontent[5][6] = "";
                whichcontent[5][7] = "";
                whichcontent[5][8] = "";
                whichcontent[5][9] = "";
                if(localOsName.startsWith("MAC OS X")){
                    whichcontent[5][2] = getSets("Mac-RAIDWatch-icon");
                    whichcontent[5][6] = getSets("Mac-Configure-icon");
                    whichcontent[5][7] = getSets("Mac-Uninstall-icon")  ;
                    whichcontent[5][8] = getSets("Mac-CentralManage-icon");
                }

                // use ':' as the classpath separator outside Windows
                for (int i = 0; i < exestr.length; i++) {
                    exestr[i] = exestr[i].replace(';', ':');
                }
                return;
            }

        }
    }
}
