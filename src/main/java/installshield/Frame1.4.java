package installshield;

import QuadeFen.QuadeFen_2;

import autoraidclass.Agent;

import com.borland.jbcl.layout.VerticalFlowLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import org.jdom.Element;

public class Frame1 extends JFrame {

	

	public static String agentip = "";
	

	String theInstallDir;

	JButton butOpenUrl;

	JButton butStop;


	installcomponentslist installfiles;

	JLabel labInstallComponent;

	JLabel labInstallStatus;

	JLabel labInstallTo;

	JList lstComponent;

	JPanel panInstallTo;

	JProgressBar pbarInstall;


	JTextField txtCmMip;

	JTextField txtCmSip;

	JTextField txtInstallDir;


	// Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			Exit(e);
		}
	}


	void rb_rs232_1_actionPerformed(ActionEvent e, String type) {
		if (type.equalsIgnoreCase("onHost")) {
			labInstallTo.setVisible(true);
			panInstallTo.setVisible(true);
		} else if (type.equalsIgnoreCase("onSubSystem")) {
			labInstallTo.setVisible(false);
			panInstallTo.setVisible(false);
		}

	}

	void this_windowClosing(WindowEvent e) {

	}

	void txtCmMip_actionPerformed(ActionEvent e) {
		if (txtCmMip.getText().equals(getProperty("CentralizedManagement_Slave_desc")) == true) {
			txtCmMip.setText("");
		}
	}

	void txtCmSip_actionPerformed(ActionEvent e) {
		if (txtCmSip.getText().equals(getProperty("CentralizedManagement_Master_desc")) == true) {
			txtCmSip.setText("");
		}
	}

	void txtInstallDir_keyPressed(KeyEvent e) {
		theInstallDir = txtInstallDir.getText();
	}

	protected class CellRenderer implements ListCellRenderer {

		public Component getListCellRendererComponent(JList list, Object value,	int index, boolean isSelected, boolean cellHasFocus) {

			JCheckBox checkbox = (JCheckBox) value;

			checkbox.setBackground(isSelected ? lstComponent.getSelectionBackground() : lstComponent.getBackground());
			checkbox.setForeground(isSelected ? lstComponent.getSelectionForeground() : lstComponent.getForeground());

	

			return checkbox;

		}
	}

	class installprocess implements Runnable {



		BufferedWriter[] uninstallfile = null;

		BufferedWriter tmpUninstallFile = null;

		String installfolder;

		String destination;

		Frame1 f;

		String[] fileNameArray;

		String[] ifinstalltxt = null;

		boolean[] ifinstall = null;

		long progressnumber = 0;

		long filesize;

		JProgressBar pbarInstall;

		JLabel labInstallStatus;

		JLabel labInstallComponent;

		JButton butOpenUrl = null;

		JButton butStop = null;

		String zipfiledir = null;

		int fIdx;

		int installitem = 0;		

		public Thread progressThread;
	

		installcomponentslist installfiles = null;

		boolean installdrive = false;

		public boolean isapplet = false;

		boolean active;

		Agent agent = null;

	

		String passwd = null;

		private String[][] arrMacInfo = new String[4][10];

		public Element key = null;

	

		public installprocess(Frame1 f, String zipfiledir, String installfolder,

			String destination, JLabel _labInstallComponent, JLabel labInstallStatus, boolean[] _ifinstall, String[] _ifinstalltxt, int _installitem,

			JProgressBar _jProgressBar1, JButton butStop, installcomponentslist installfiles, boolean isapplet, String agentip, String passwd, JButton butOpenUrl) {
			this.active = true;
			this.f = f;
			this.butStop = butStop;
			this.butOpenUrl = butOpenUrl;
			this.zipfiledir = zipfiledir;
			this.installfolder = installfolder;
			labInstallComponent = _labInstallComponent;
			this.destination = destination;
			this.labInstallStatus = labInstallStatus;
			Frame1.agentip = agentip;

			while (progressThread != null && progressThread.isAlive() == true) {
				try {
					Thread.sleep(100);
				} catch (Exception ex) {
					ex.printStackTrace();
					return;
				}
			}


			this.pbarInstall = _jProgressBar1;
			this.ifinstall = _ifinstall;
			this.ifinstalltxt = _ifinstalltxt;

			if (isapplet == false){
				(new File(destination)).mkdirs();
			}

			this.installfiles = installfiles;
			this.isapplet = isapplet;
			Frame1.agentip = agentip;
			this.passwd = passwd;

			this.installitem = _installitem;

			progressThread = new Thread(this);
			progressThread.start();

		}



		boolean CreateRegistryKey(QuadeFen_2 myinfortrend, String SubKey) {
			int tmpkeyID = 0;
			tmpkeyID = myinfortrend.createKey(SubKey);
			if (tmpkeyID == -1) {
				return false;
			}
			uninstallRecord(this.uninstallfile[this.fIdx], "K", SubKey);
			uninstallRecord(this.tmpUninstallFile, "K", SubKey);
			uninstallRecord(this.uninstallfile[this.fIdx], "K", "SOFTWARE\\Quadefen");
			uninstallRecord(this.tmpUninstallFile, "K", "SOFTWARE\\Quadefen");
			return true;
		}

		void addentry(String filename, String includestr) {
			try {
				BufferedWriter output;
				LineNumberReader input ;
				String buffer = null;
				(new File("/tmp")).mkdir();
				(new File("/tmp/.infortrenddevlink.tab")).delete();
				input = new LineNumberReader(new FileReader(filename));
				output = new BufferedWriter(new FileWriter("/tmp/.infortrenddevlink.tab"));
				while (  (buffer = input.readLine()) != null ) {
					output.write(buffer);
					output.newLine();
					output.flush();
				}
				input.close();

				output.write(includestr);
				output.newLine();
				output.flush();

				output.close();
				nativeinstall("cp -f /tmp/.infortrenddevlink.tab " + filename);
			} catch (IOException e) {
			}
		}

		void copyFromZipFile(String zipfile, Tinyftp tinyftp) throws Exception {

			ZipEntry entry;
			ZipFile zipFile;

			OutputStream fos;

			BufferedInputStream is;
			int BUFFER = 1024;

			// Open the ZIP file
			File sourceZipFile = new File(zipfile);
			zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);

			// Get a list of all entries within the ZIP file
			Enumeration zipFileEntries = zipFile.entries();

			// Process each entry

			while (zipFileEntries.hasMoreElements()) {

				// Grab a ZIP file entry

				entry = (ZipEntry) zipFileEntries.nextElement();

				if (entry.isDirectory() == false) {

					// Grab file name and size information

					String currentEntry = entry.getName();

					labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#", currentEntry));

					pbarInstall.setValue( (int) (0));
					pbarInstall.setString(Integer.toString( (int) (0)) + "%");

					double oriSize = entry.getCompressedSize();
					double zipSize = entry.getSize();

					if (oriSize == -1) {
						oriSize = 1;
					}
					if (zipSize == -1) {
						zipSize = oriSize;
					}

					if (tinyftp.uploadfile(currentEntry) == false) {
						if ( JOptionPane.showConfirmDialog(null,
							getProperty("install_msg_18").replaceAll("#FILE#", currentEntry),
							getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) ==
							JOptionPane.YES_OPTION) {
							System.exit(0);
						}
					}

					is = new BufferedInputStream(zipFile.getInputStream(entry));

					int currentByte;

					// Establish buffer for reading file
					byte data[] = new byte[BUFFER];

					fos = tinyftp.getdatasocksrv().getOutputStream();

					int offset = 0;
					// Read the current file from the InputStream and send it over the data connection
					while ( (currentByte = is.read(data, 0, BUFFER)) != -1) {

						fos.write(data, 0, currentByte);

						fos.flush();
						// update progress bar

						// calculate how much data we've sent
						offset += currentByte;

						pbarInstall.setString(Integer.toString( (int) (100 * offset / oriSize)) + "%");
						pbarInstall.setValue( (int) (100 * offset / oriSize));

						if (progressThread.isInterrupted() == true) {
							stopthread();
							break;
						}
					}

					// Close the data stream

					fos.close();

					tinyftp.closedata();

					is.close();

					if (progressThread.isInterrupted() == true) {
						tinyftp.checkfinished();
						stopthread();
						break;
					}

					if (tinyftp.checkfinished() == false ) {
						if ( JOptionPane.showConfirmDialog(null,
							getProperty("install_msg_18").replaceAll("#FILE#", currentEntry),
							getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) ==
							JOptionPane.YES_OPTION) {
							System.exit(0);
						}
					}


				}

			}

			zipFile.close();
		}

		void copyFromZipFile(String zipfile, String destination, BufferedWriter uninstallfile) throws Exception {
			File destFile ;
			File destinationParent;
			ZipEntry entry;

			ZipFile zipFile;

			BufferedOutputStream dest = null;

			FileOutputStream fos;

			BufferedInputStream is;

			int BUFFER = 1024;

			// Open the ZIP file
			File sourceZipFile = new File(zipfile);
			File unzipDestinationDirectory = new File(destination);

			zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);

			// Get a list of all entries within the ZIP file
			Enumeration zipFileEntries = zipFile.entries();

			// Process each entry

			while (zipFileEntries.hasMoreElements()) {

				// Grab a ZIP file entry

				entry = (ZipEntry) zipFileEntries.nextElement();

				// Grab file name and size information

				String currentEntry = entry.getName();

				// Construct the absolute destination (decompressed) file name

				destFile = new File(unzipDestinationDirectory, currentEntry);

				// Construct the destination file's parent directory

				destinationParent = destFile.getParentFile();

				// Create the parent directory structure if necessary

				destinationParent.mkdirs();

				if (entry.isDirectory() == false) {

					is = new BufferedInputStream(zipFile.getInputStream(entry));

					int currentByte;

					// Establish buffer for reading file
					byte data[] = new byte[BUFFER];

					// Write the current file to disk
					fos = new FileOutputStream(destFile);

					dest = new BufferedOutputStream(fos, BUFFER);

					// Read the current file from the InputStream and save to destination dir
					while ( (currentByte = is.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, currentByte);
					}

					// Close the BufferedOutputStream

					dest.flush();
					dest.close();
					is.close();
					uninstallRecord(uninstallfile, "F", destination + currentEntry);
					uninstallRecord(this.tmpUninstallFile, "F", destination + currentEntry);
				}

			}

			zipFile.close();
		}

		void copyfile(String filefrom, String fileto) {
			if (installfiles.localOsName.startsWith("WIN") == true) {
				try {
					FileOutputStream output = null;
					output = new FileOutputStream(fileto);
					int n;
					byte buffer[] = new byte[1024];
					FileInputStream input = new FileInputStream(filefrom);
					while ( (n = input.read(buffer)) != -1) {
						output.write(buffer, 0, n);
					}
					output.close();
				} catch (IOException e) {
				}
			}
			else {
				nativeinstall("cp -f " + filefrom  + " " + fileto);
			}
		}

	}

	public static class JPasswordPanel extends JDialog {

		JLabel labMsg = new JLabel();

		JLabel labPassword = new JLabel();

		JPasswordField txtPassword = new JPasswordField();

		JPanel panPassword = new JPanel();

		VerticalFlowLayout vlayMain = new VerticalFlowLayout();

		JButton butOk = new JButton();

		JButton butCancel = new JButton();

		String password = null;

		Frame1 parent = null;

		private final Frame1 owner;


		public JPasswordPanel(Frame1 owner, Frame1 parent) {
			super(parent, true);
			this.owner = owner;
			this.parent = parent;
			try {
				jbInit();
				pack();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		void butCancel_actionPerformed(ActionEvent e) {
			password = null;
			dispose();
		}

		void butOk_actionPerformed(ActionEvent e) {
			this.password = txtPassword.getText();
			if (this.password == null) {
				this.password = "";
			}
			dispose();
		}

		private void jbInit() throws Exception {

			this.labMsg.setText(parent.getProperty("install_msg_3"));

			this.labPassword.setText(parent.getProperty("ctlrPassword"));

			this.txtPassword.setText("");
			this.txtPassword.setPreferredSize(new Dimension(100, 25));

			this.getContentPane().setLayout(vlayMain);

			butOk.setText(parent.getProperty("OK"));
			butOk.addActionListener(new Frame1Closure(this));
			butCancel.setText(parent.getProperty("Cancel"));
			butCancel.addActionListener(new Frame1Closure2(this));

			panPassword.add(this.labPassword, null);
			panPassword.add(this.txtPassword, null);
			panPassword.add(butOk, null);
			panPassword.add(butCancel, null);

			this.getContentPane().add(this.labMsg, null);
			this.getContentPane().add(this.panPassword, null);

			this.getRootPane().setDefaultButton(this.butOk);

		}


		public void show() {
			this.password = null;
			this.txtPassword.requestFocus(true);
			// Set frame location and size (if problems, adjust the dimensions)
			Dimension screenSize = this.parent.getSize();
			Dimension frameSize = this.getSize();

			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			this.setLocation(parent.getX() + (screenSize.width - frameSize.width) / 2, parent.getY() + (screenSize.height - frameSize.height) / 2);

			super.show();
		}

	}

	class uninstallprocess implements Runnable {

		
		public Thread progressThread;

		long progressnumber = 0;

		long filesize;

		BufferedReader uninstallfile = null;

		Frame1 frame1;

		String destination;

		
		String localOsName;

		boolean active;

		public uninstallprocess(Frame1 frame1, String destination) {

			active = true;
			localOsName = System.getProperty("os.name").toUpperCase();
			this.destination = destination;
			this.frame1 = frame1;

			while (progressThread != null && progressThread.isAlive() == true) {
				try {
					Thread.sleep(100);
				} catch (Exception ex) {
					ex.printStackTrace();
					return;
				}
			}

			File afile;
			
			try {
                afile = new File(destination + File.separator + "uninst.isu");
                filesize = afile.length();
				uninstallfile = new BufferedReader(new FileReader(destination + File.separator + "uninst.isu"));
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			progressThread = new Thread(this);
			progressThread.start();
		}

		
		void delRegistryValue(
				QuadeFen_2 myinfortrend, String deleteKeyName) {

			myinfortrend.DeleteKey(deleteKeyName);

		}

		void delay(int ms) {
			try {
				Thread.currentThread().sleep(ms);
			} catch (InterruptedException e) {
				;
			}
		}

		void nativeinstall( String cmd) {

			String outputString = null;

			try {

				Process p = Runtime.getRuntime().exec(cmd);

				p.waitFor();

				DataInputStream dis = new DataInputStream(p.getInputStream());

				byte [] b = new byte[100];

				dis.read(b);

				outputString = new String(b).trim();

				p.destroy();

				p = null;
			}
			catch (IOException e) {
				System.err.println("IOException found");
			}
			catch (SecurityException e) {
				System.err.println("securityException");
			}
			catch (InterruptedException e) {
				System.err.println("InterruptedException (" + outputString + ")");
			}
			catch (NumberFormatException e) {
				System.err.println("NumberFormatException e");
			}

		}


		void removeentry(String filename, String includestr) {
			try {
				BufferedWriter output;
				LineNumberReader input ;
				String buffer = null;
				(new File("/tmp")).mkdir();
				(new File("/tmp/.infortrenddevlink.tab")).delete();
				input = new LineNumberReader(new FileReader(filename));
				output = new BufferedWriter(new FileWriter("/tmp/.infortrenddevlink.tab"));
				while (  (buffer = input.readLine()) != null ) {

					if (buffer.indexOf(includestr) >= 0) {
						continue;
					}
					output.write(buffer);
					output.newLine();
					output.flush();
				}
				input.close();

				output.close();
				nativeinstall("cp -f /tmp/.infortrenddevlink.tab " + filename);
			} catch ( IOException e ) {
			}
		}


		public void run(){
			String s;
			File afile;
			QuadeFen_2 myinfortrend;
			
			try {

				if ( localOsName.startsWith("WIN") == true ) {
					myinfortrend = new QuadeFen_2();
					myinfortrend.DoStopSvc("RAID-Agent");
					myinfortrend.DoStopSvc("Root-Agent");
					myinfortrend.DelSvc("RAID-Agent");
					myinfortrend.DelSvc("Root-Agent");
				} else if ( localOsName.startsWith("LINUX") == true ) {
					nativeinstall("/etc/rc.d/rc3.d/S101raidagent stop");
					nativeinstall("/etc/rc.d/rc3.d/S101rootagent stop");
					nativeinstall("rm /etc/rc.d/rc3.d/S101raidagent -f" );
					nativeinstall("rm /etc/rc.d/rc3.d/S101rootagent -f" );
					nativeinstall("rm /etc/rc.d/rc5.d/S101raidagent -f");
					nativeinstall("rm /etc/rc.d/rc5.d/S101rootagent -f" );
				} else if ( localOsName.startsWith("AIX") == true ) {
					removeentry("/etc/inittab", "ifpa:2345:once:");
					removeentry("/etc/inittab", "ifsa:2345:once:");
					removeentry("/etc/inittab", "ifpc:2345:once:");
				} else if ( localOsName.startsWith("SUNOS") == true ) {
					nativeinstall("/etc/rc3.d/S101raidagent stop");
					nativeinstall("/etc/rc3.d/S101rootagent stop");
					nativeinstall("rm /etc/rc3.d/S101raidagent -f");
					nativeinstall("rm /etc/rc3.d/S101rootagent -f");
				} else if ( localOsName.startsWith("MAC OS X") == true ) {
					nativeinstall("SystemStarter stop RootAgent");
                	nativeinstall("rm -fR /Library/StartupItems/RootAgent");
				}

				frame1.pbarInstall.setVisible(true);
				while ( (s = uninstallfile.readLine()) != null ) {
					if ( s.charAt(1) != ' ' ) {
						continue;
					}
					progressnumber = progressnumber + s.length();
					if (s.charAt(0) == 'F' || s.charAt(0) == 'L' || s.charAt(0) == 'D' || s.charAt(0) == 'A') {
						afile = new File(s.substring(2));
						afile.delete();
					}
					if (s.charAt(0) == 'K') {
						myinfortrend = new QuadeFen_2();
						delRegistryValue(myinfortrend, s.substring(2));
					}
					if (s.charAt(0) == 'R') {
                		nativeinstall(s.substring(2));
					}

					frame1.pbarInstall.setValue( (int) (progressnumber * 100 / filesize > 100 ?
						100 : progressnumber * 100 / filesize));
					frame1.pbarInstall.setString(Integer.toString( (int) (progressnumber * 100 / filesize > 100 ?
						100 : progressnumber * 100 / filesize)) + "%");

					this.delay(50);
				}
				active = true;
				frame1.pbarInstall.setString("100%");
				frame1.pbarInstall.setValue(100);
				uninstallfile.close();
			}
			catch (IOException e) {
				active = true;
			}
			afile = new File(destination + File.separator + "uninst.isu");
			afile.delete();

			JOptionPane.showMessageDialog(frame1,
										  getProperty("install_msg_35"), getProperty("MsgInfo"),
										  JOptionPane.PLAIN_MESSAGE);
				System.exit(0);

			active = false;
		}


	}

}
