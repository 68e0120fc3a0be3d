/*
 * Runs a Swing setup wizard in one frame and then installs the chosen components, either onto this
 * host from data.zip or onto a remote controller through a device connection and a Tinyftp upload.
 * The Next and Back handlers swap the centre panel and keep stepTag and the window title in step,
 * and each acts only when both match. The installcomponentslist tables map each component to its
 * archive folder and files, initcomponents turns them into a checkbox list, and installcomponents
 * reads that list to start an installprocess thread. That thread extracts files, writes scripts,
 * services, registry keys or app bundles per platform, and logs every change as a typed line in
 * uninst.isu and in per-component uninst_N.isu files. uninstallprocess replays uninst.isu to undo
 * an install, for example when the user cancels a running install and confirms.
 */
package installshield;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import QuadeFen.QuadeFen_2;
import autoraidclass.Agent;
import autoraidclass.Device;
import autoraidclass.data.DataManager;
import autoraidclass.data.Disk;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import tool.UnicodeProperties;

// The installer's main window.
public class Frame1
    extends JFrame {
  /**
   * Bottom button row holding Back, Next, the hidden open-URL button and Stop. Stop's label also
   * acts as state: Exit treats a label equal to the Finish text as a completed install and quits
   * without asking.
   */
  JPanel panButton = new JPanel();
  JButton butNext = new JButton();
  JButton butStop = new JButton();
  JButton butBack = new JButton();
  JButton butOpenUrl = new JButton();
  /**
   * Each wizard step has its own panel. Only one of them sits in BorderLayout.CENTER at a time;
   * the Next and Back handlers remove the current one before adding the next.
   */
  JPanel panWelcome = new JPanel();
  JPanel panInstallType = new JPanel();
  JPanel panBasicOrAdvanced = new JPanel();
  JPanel panInstallCenManage = new JPanel();
  JPanel panBasicOrAdvancedDestin = new JPanel();
  JLabel labInstallTypeTitle = new JLabel();
  JLabel labBasicOrAdvTitle = new JLabel();
  /**
   * rbutOnHost, rbutCentral and rbutOnSubsystem share buttonGroup1. The choice picks the branch
   * Next takes from the install-type step and the page Back returns to from the component list,
   * and rbutOnSubsystem also makes installcomponents start a remote install.
   */
  JRadioButton rbutOnHost = new JRadioButton();
  JTextPane txtOnHost = new JTextPane();
  JRadioButton rbutCentral = new JRadioButton();
  JTextPane txtCentralMode = new JTextPane();
  JRadioButton rbutOnSubsystem = new JRadioButton();
  JTextPane txtOnSubsystem = new JTextPane();
  /**
   * Basic and advanced share bGroupBasicOrAdv. Basic, selected by default, installs straight from
   * step 10 into txtBasicOrAdvInstallDir; advanced goes on to the install-type step and uses
   * txtInstallDir.
   */
  JRadioButton rbutBasicInstall = new JRadioButton();
  JTextPane txtPanBasicInstall = new JTextPane();
  JRadioButton rbutAdvancedInstall = new JRadioButton();
  JTextPane txtPanAdvInstall = new JTextPane();
  JPanel panInstallTo = new JPanel();
  JPanel panBasicOrAdvInstallTo = new JPanel();
  JLabel labInstallTo = new JLabel();
  JLabel labBasicOrAdvInstallTo = new JLabel();
  /**
   * Two separate destination fields: txtInstallDir serves the advanced path and
   * txtBasicOrAdvInstallDir the basic path. jbInit gives both the same default, and each Browse
   * button passes a type string naming the field it fills.
   */
  JTextField txtInstallDir = new JTextField();
  JTextField txtBasicOrAdvInstallDir = new JTextField();
  JButton butBrowser = new JButton();
  JButton butBasicOrAdvBrowser = new JButton();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  ButtonGroup bgrpCentralized = new ButtonGroup();
  ButtonGroup bGroupBasicOrAdv = new ButtonGroup();
  JPanel panComponenet = new JPanel();
  JLabel labComponentTitle = new JLabel();
  JLabel labComponentList = new JLabel();
  JScrollPane spanComponentList = new JScrollPane();
  JLabel labComponentDesc = new JLabel();
  /**
   * The model holds JCheckBox objects, not strings. CellRenderer draws each stored checkbox
   * directly and a click toggles the one in the model, so the model itself carries the user's
   * choices to installcomponents.
   */
  DefaultListModel lsmdComponent = new DefaultListModel();
  JList lstComponent = new JList(lsmdComponent);
  JPanel panComponentDesc = new JPanel();
  JLabel labDescriptionTitle = new JLabel();
  boolean backok = true;
  JPanel panInstallMsg = new JPanel();
  /**
   * Public because the install thread hides it through its frame reference when run ends.
   */
  public JTextPane txtInstallTip = new JTextPane();
  JProgressBar pbarInstall = new JProgressBar();
  JLabel labInstallStatus = new JLabel();
  JLabel labInstallComponent = new JLabel();
  /**
   * Address of the remote controller. It is static and rewritten by installcomponents, by the
   * installprocess constructor and by the retry dialog in run. ftpupload reads it to connect and
   * to fill #HOST# in index.jnlp.
   */
  public static String agentip = "";
  /**
   * Current install worker. Exit checks inp.active to decide whether a cancel must pause,
   * interrupt and roll back.
   */
  installprocess inp = null;
  JPanel panSubsystem = new JPanel();
  JLabel labTitle = new JLabel();
  JPanel panContent = new JPanel();
  JLabel labIp = new JLabel();
  JTextField txtIp = new JTextField();
  JLabel labPw = new JLabel();
  JPasswordField txtPw = new JPasswordField();
  /**
   * Folder Exit hands to uninstallprocess for a rollback. It is set from whichever destination
   * field the chosen path uses when Next is pressed, and from txtInstallDir on key presses.
   */
  String theInstallDir = "";
  /**
   * Non-null once a rollback has started; from then on Exit returns false without doing anything.
   */
  uninstallprocess uinp = null;
  /**
   * Component tables built in jbInit. jbInit reads its localOsName for the window size and default
   * folders, and initcomponents and installcomponents read it later.
   */
  installcomponentslist installfiles = null;
  /**
   * Modal password prompt that the remote install thread shows when the controller rejects the
   * password. Its password field is read after show returns.
   */
  JPasswordPanel panPw;

  /**
   * Strings and settings each have a loaded table and a built-in default. getProperty and getSets
   * try the first, then the second, then return the text not-defined.
   */
  public UnicodeProperties lang = new UnicodeProperties();
  public UnicodeProperties langDef = new UnicodeProperties();
  public Properties sets = new Properties();
  public Properties setsDef = new Properties();
  VerticalFlowLayout vlayInstallType = new VerticalFlowLayout();
  VerticalFlowLayout vLayoutBasicOrAdv = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  VerticalFlowLayout vLayoutBasicOrAdvDestin = new VerticalFlowLayout();
  FlowLayout flayInstallTo = new FlowLayout();

  JLabel labCmSingle = new JLabel();
  JRadioButton rbutCmSingle = new JRadioButton();

  JLabel labCmMaster = new JLabel();
  JRadioButton rbutCmMaster = new JRadioButton();

  JLabel labCmTitle = new JLabel();
  JRadioButton rbutCmSlave = new JRadioButton();

  JLabel labCmSlave = new JLabel();

  JTextField txtCmSip = new JTextField();
  JTextField txtCmMip = new JTextField();

  BorderLayout blayThis = new BorderLayout();
  VerticalFlowLayout vlayIstallMsg = new VerticalFlowLayout();
  BorderLayout blayLeftImage = new BorderLayout();
  JPanel panLeftImage = new JPanel();
  BorderLayout blayImgLeft = new BorderLayout();
  VerticalFlowLayout vlaySubsystem = new VerticalFlowLayout();
  VerticalFlowLayout vlayContent = new VerticalFlowLayout();
  FlowLayout flayButton = new FlowLayout();
  BorderLayout blayWelcome = new BorderLayout();
  FlowLayout flayComponentDesc = new FlowLayout();
  JPanel panInstallTop = new JPanel();
  FlowLayout flayInstallTop = new FlowLayout();
  BorderLayout blayComponentDesc = new BorderLayout();
  JPanel panSubsystemIp = new JPanel();
  JPanel panSubsystemPw = new JPanel();
  JScrollPane spanWelcome = new JScrollPane();
  JTextPane txtWelcome = new JTextPane();

  BorderLayout blayInstallTop = new BorderLayout();
  public static String theme = "default_theme";

  /**
   * imgLeft shows the picture for each step at the WEST edge until installing starts; panTopImage
   * shows the logo at the top of the progress page.
   */
  ImagePanel panTopImage, imgLeft;
  /**
   * Set only on the basic path. installcomponents then counts list position 1 as chosen and
   * installs into txtBasicOrAdvInstallDir instead of txtInstallDir.
   */
  boolean isTypicalInstall = false;
  /**
   * Current wizard step: 1 welcome, 2 licence, 10 basic or advanced, 3 install type, 9 centralized
   * management, 6 subsystem address, 4 component list, 5 installing. The handlers also compare the
   * window title with the matching TitleN setting, so both must agree before a step changes.
   */
  int stepTag = -1;

  public Frame1() {
    super();
    // Window events are enabled so that processWindowEvent receives WINDOW_CLOSING and routes it
    // to Exit.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Loads the bundled English strings, read as UTF-16, and the default settings from the class
      // path next to Frame1.
      langDef.load(Frame1.class.getResourceAsStream("install.en.lang"), "UTF-16");
      setsDef.load(Frame1.class.getResourceAsStream("default.sets"));
      // From here lang and langDef are the same object, so entries loaded from language.sets below
      // overwrite the English table in place, and a key missing from language.sets keeps its
      // English text. If either load above throws, this line is skipped and lang stays a separate
      // empty table.
      lang = langDef;
    }
    catch (Exception ex) {
    }

    try {
      // language.sets in the working directory is optional; a read that fails part way prints the
      // error and points lang back at langDef.
      if (new File("language.sets").isFile()) {
        lang.load(new FileInputStream(new File("language.sets")));
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      lang = langDef;
    }

    try {
      // Settings in customize.sets win key by key over default.sets through getSets. If the file
      // is missing or unreadable, sets becomes the default table itself.
      sets.load(new FileInputStream(new File("customize.sets")));
    }
    catch (Exception ex) {
      sets = setsDef;
    }

    try {
      // jbInit must run after the strings and settings are loaded, because it and the
      // installcomponentslist it builds read labels and settings while they are constructed.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Exit the System
  boolean Exit() {
    // While a rollback is running the window cannot be closed and nothing else happens.
    if (uinp != null) {
      return false;
    }
    // An active install is paused with suspend so no more files are written while the confirm
    // dialog is open. The checkAccess call only prints a SecurityException and does not prevent
    // the pause.
    if ( (inp != null) && (inp.active)) {
      try {
        Thread.currentThread().checkAccess();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      inp.suspend();
      if (JOptionPane.showConfirmDialog(this, getProperty("MsgExitSetupConfirm"),
                                        getProperty("MsgExitWarning"),
                                        JOptionPane.YES_NO_OPTION) ==
          JOptionPane.YES_OPTION) {
        // Interrupt first, then resume, so the worker wakes with the flag already set. Its loops
        // test isInterrupted and call stopthread, which closes the uninstall logs and clears
        // active, ending the one-second polling below.
        inp.interrupt();
        inp.resume();
        while (inp.active) {
          try {
            Thread.currentThread().sleep(1000);
          }
          catch (InterruptedException ie) {}
        }
        // Stop is disabled so a second press cannot start another cancel during the rollback.
        butStop.setEnabled(false);
        // A remote install wrote nothing locally, so the program simply ends.
        if (inp.isapplet == true) {
          System.exit(0);
        }
        // uninst.isu exists only after installhost opened it. uninstallprocess replays its records
        // and ends the program itself when done.
        if (new File(theInstallDir + File.separator + "uninst.isu").exists()) {
          labInstallComponent.setText(getProperty("uninstalling"));
          uinp = new uninstallprocess(this, theInstallDir);
        }
        return true;
      }
      else {
        // Declined: the paused install continues where it stopped.
        inp.resume();
        return false;
      }
    }
    // Stop relabelled Finish means the install completed, so the program exits without asking.
    if (butStop.getLabel().compareTo(getProperty("Finish")) == 0) {
      System.exit(0);
    }
    // No install is running: the user confirms before leaving the wizard.
    if (JOptionPane.showConfirmDialog(this, getProperty("MsgExitSetupConfirm"),
                                      getProperty("MsgExitWarning"),
                                      JOptionPane.YES_NO_OPTION) ==
        JOptionPane.YES_OPTION) {
      System.exit(0);
      return true;
    }
    else {
      return false;
    }
  }

  //Exit the System
  void Exit(MouseEvent e) {
    Exit();
  }

  //Exit the System
  void Exit(WindowEvent e) {
    Exit();
  }

  void butBack_actionPerformed(ActionEvent e) {
    // Each branch undoes one transition of butNext_actionPerformed. Title and stepTag must both
    // match, so if only one of them is changed, Back does nothing except relayout.
    if ( (getTitle().compareTo(getSets("Title2")) == 0) && (stepTag == 2)) {
      setTitle(getSets("Title1"));
      // Back from the licence reuses the welcome pane, restores the welcome text and the Next and
      // Cancel labels, and disables Back again.
      butBack.setEnabled(false);
      txtWelcome.setText(getSets("Welcome"));
      imgLeft.changeIt(getImageIcon("pic1"));
      imgLeft.repaint();
      butNext.setLabel(getProperty("Next"));
      butNext.setMnemonic(KeyEvent.VK_N);
      butStop.setLabel(getProperty("Cancel"));
      butStop.setMnemonic(KeyEvent.VK_C);
      stepTag = 1;
    }
    else if ( (getTitle().compareTo(getSets("Title10")) == 0) && (stepTag == 10)) {
      // From the basic-or-advanced page back to the licence, which needs the Accept label on Next
      // again.
      setTitle(getSets("Title2"));
      getContentPane().remove(panBasicOrAdvanced);
      getContentPane().add(panWelcome, BorderLayout.CENTER);
      imgLeft.changeIt(getImageIcon("pic2"));
      imgLeft.repaint();
      butNext.setLabel(getProperty("Accept"));
      butNext.setMnemonic(KeyEvent.VK_A);
      butBack.setVisible(true);
      stepTag = 2;
    }
    else if ( (getTitle().compareTo(getSets("Title3")) == 0) && (stepTag == 3)) {
      // From the install-type page back to the basic-or-advanced choice.
      setTitle(getSets("Title10"));
      getContentPane().remove(panInstallType);
      getContentPane().add(panBasicOrAdvanced, BorderLayout.CENTER);
      imgLeft.changeIt(getImageIcon("pic4"));
      imgLeft.repaint();

      butNext.setLabel(getProperty("Next"));
      butNext.setMnemonic(KeyEvent.VK_N);
      butBack.setVisible(true);
      stepTag = 10;
    }

    else if ( (getTitle().compareTo(getSets("Title6")) == 0) && (stepTag == 6)) {
      // The subsystem address and centralized pages both go back to the install-type page.
      setTitle(getSets("Title3"));
      getContentPane().remove(panSubsystem);
      getContentPane().add(panInstallType, BorderLayout.CENTER);
      imgLeft.changeIt(getImageIcon("pic3"));
      imgLeft.repaint();
      stepTag = 3;
    }
    else if ( (getTitle().compareTo(getSets("Title9")) == 0) && (stepTag == 9)) {
      setTitle(getSets("Title3"));
      getContentPane().remove(panInstallCenManage);
      getContentPane().add(panInstallType, BorderLayout.CENTER);
      imgLeft.changeIt(getImageIcon("pic3"));
      imgLeft.repaint();
      stepTag = 3;
    }
    else if ( (getTitle().compareTo(getSets("Title4")) == 0) && (stepTag == 4)) {
      // The component list can be reached from three steps, so the install-type radio chosen
      // earlier picks the target: central mode returns to the centralized page, subsystem mode to
      // the address page, and on-host mode to the install-type page.
      if (rbutCentral.isSelected() == true) {
        setTitle(getSets("Title9"));
        getContentPane().remove(panComponenet);
        getContentPane().add(panInstallCenManage, BorderLayout.CENTER);
        imgLeft.changeIt(getImageIcon("pic9"));
        imgLeft.repaint();
        stepTag = 9;
      }
      else if (rbutOnSubsystem.isSelected() == true) {
        setTitle(getSets("Title6"));
        getContentPane().remove(panComponenet);
        getContentPane().add(panSubsystem, BorderLayout.CENTER);
        imgLeft.changeIt(getImageIcon("pic6"));
        imgLeft.repaint();
        stepTag = 6;
      }
      else {
        setTitle(getSets("Title3"));
        getContentPane().remove(panComponenet);
        getContentPane().add(panInstallType, BorderLayout.CENTER);
        imgLeft.changeIt(getImageIcon("pic3"));
        imgLeft.repaint();
        stepTag = 3;
      }
    }

    // validate lays out the newly added CENTER panel before the repaint.
    validate();
    repaint();
  }

  void butBrowser_actionPerformed(ActionEvent e, String type) {
    // Keyboard activation and mouse clicks share one path. The event is not used, so null is
    // passed.
    butBrowser_mouseClicked(null, type);
  }

  void butBrowser_mouseClicked(MouseEvent e, String type) {
    // An unrecognised type keeps this default chooser, which lets files be picked, and the result
    // is then written to neither field.
    JFileChooser chooser = new JFileChooser();
    if (type.equalsIgnoreCase("StandOrCentral")) {
      // The dialog starts in the folder currently typed in the field.
      chooser = new JFileChooser(new File(txtInstallDir.getText()));
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle(getProperty("select_install_directory"));
    }
    else if (type.equalsIgnoreCase("BasicOrAdv")) {
      chooser = new JFileChooser(new File(txtBasicOrAdvInstallDir.getText()));
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle(getProperty("select_install_directory"));
    }

    int option = chooser.showOpenDialog(this);
    if (option != JFileChooser.APPROVE_OPTION) {
    }

    else {
      File f = chooser.getSelectedFile();
      // A typed new folder name is created at once with mkdir, which creates only the last level,
      // so its parent must already exist.
      if (!f.exists()) {
        f.mkdir();
      }
      String s = f.getAbsolutePath();
      if (type.equalsIgnoreCase("StandOrCentral")) {
        txtInstallDir.setText(s);
        txtInstallDir.setToolTipText(s);
      }
      else if (type.equalsIgnoreCase("BasicOrAdv")) {
        txtBasicOrAdvInstallDir.setText(s);
        txtBasicOrAdvInstallDir.setToolTipText(s);
      }
    }
  }

    void butNext_actionPerformed(ActionEvent e) {
        // Welcome to licence. The same text pane is reused, and the caret is set to 0 so the
        // licence shows from its top.
        if (getTitle().compareTo(getSets("Title1")) == 0 && stepTag == 1) {
            setTitle(getSets("Title2"));
            butBack.setEnabled(true);

            txtWelcome.setText(getSets("Licence"));
            txtWelcome.setSelectionStart(0);
            txtWelcome.setSelectionEnd(0);

            imgLeft.changeIt(getImageIcon("pic2"));
            imgLeft.repaint();

            // On the licence page Stop reads Decline, but pressing it still goes through Exit and
            // its confirm dialog.
            butStop.setLabel(getProperty("Decline"));
            butStop.setMnemonic(KeyEvent.VK_D);
            butNext.setLabel(getProperty("Accept"));
            butNext.setMnemonic(KeyEvent.VK_A);
            stepTag = 2;
          } 
        else if (getTitle().compareTo(getSets("Title2")) == 0 &&
                   stepTag == 2) {
            getContentPane().remove(panWelcome);
            getContentPane().add(panBasicOrAdvanced, BorderLayout.CENTER);
            setTitle(getSets("Title10"));

            imgLeft.changeIt(getImageIcon("pic4"));
            imgLeft.repaint();

            butNext.setLabel(getProperty("Next"));
            butNext.setMnemonic(KeyEvent.VK_N);
            butStop.setLabel(getProperty("Cancel"));
            butStop.setMnemonic(KeyEvent.VK_C);
            stepTag = 10;

          } else if (getTitle().compareTo(getSets("Title10")) == 0 &&
                   stepTag == 10) {
            // Advanced goes on to choose the install type. Basic validates the folder and starts
            // installing at once.
            if (rbutAdvancedInstall.isSelected()) {
                getContentPane().remove(panBasicOrAdvanced);
                getContentPane().add(panInstallType, BorderLayout.CENTER);
                setTitle(getSets("Title3"));

                imgLeft.changeIt(getImageIcon("pic3"));
                imgLeft.repaint();

                butNext.setLabel(getProperty("Next"));
                butNext.setMnemonic(KeyEvent.VK_N);
                stepTag = 3;
            } else {
                // theInstallDir is set before validation so that Exit can find uninst.isu there if
                // the install is cancelled.
                theInstallDir = txtBasicOrAdvInstallDir.getText();

                String theInstallDir2 = txtBasicOrAdvInstallDir.getText();
		        // mkdirs creates the whole path. If the path is still not a directory afterwards,
		        // for example because the name is invalid or names an existing file, the user is
		        // told and the chooser opens on the basic field.
		        new File(theInstallDir2).mkdirs();
		        if(!new File(theInstallDir2).isDirectory()){
		           JOptionPane.showMessageDialog(this,
                        getProperty("InstallDirInvalid"),
                        getProperty("MsgError"),
                        JOptionPane.ERROR_MESSAGE);
                   butBrowser_mouseClicked(null, "BasicOrAdv");
                   return;
		         }

                getContentPane().remove(panBasicOrAdvanced);
                // Level 2 lists RAID-Watch, RAID-Agent and System-files, except on Mac OS X, where
                // RAID-Agent's level is 9. installcomponents reads this list, so it must be filled
                // first.
                initcomponents(2);
                isTypicalInstall = true;
                setTitle(getSets("Title5"));

                // The installing page drops the side image and shows the logo on top. Back and
                // Next are hidden, so from here the install can only be cancelled.
                panTopImage.changeIt(getImageIcon("logo-pic"));
                panTopImage.repaint();
                getContentPane().remove(panComponenet);
                getContentPane().remove(panLeftImage);
                getContentPane().add(panInstallMsg, BorderLayout.CENTER);
                butBack.setVisible(false);
                butNext.setVisible(false);
                stepTag = 5;

                // installcomponents starts the worker thread and returns at once; this handler
                // then relays out the frame while files are copied.
                installcomponents();
            }

          }
        else if (getTitle().compareTo(getSets("Title3")) == 0 &&
                   stepTag == 3) {
            // The local modes create and check the folder first. The subsystem mode installs on
            // the controller, so no local folder is checked.
            theInstallDir = txtInstallDir.getText();

                if(rbutCentral.isSelected() || rbutOnHost.isSelected()){
                    String theInstallDir2 = txtInstallDir.getText();
                    new File(theInstallDir2).mkdirs();
                    if(!new File(theInstallDir2).isDirectory()){
                        JOptionPane.showMessageDialog(this,
                        getProperty("InstallDirInvalid"),
                        getProperty("MsgError"),
                        JOptionPane.ERROR_MESSAGE);
                        butBrowser_mouseClicked(null, "StandOrCentral");
                        return;
                    }
                }


            // Central mode asks for single, master or slave next.
            if (rbutCentral.isSelected()) {
                setTitle(getSets("Title9"));
                getContentPane().remove(panInstallType);
                getContentPane().add(panInstallCenManage, BorderLayout.CENTER);

                imgLeft.changeIt(getImageIcon("pic9"));
                imgLeft.repaint();

                butNext.setLabel(getProperty("Next"));
                butNext.setMnemonic(KeyEvent.VK_N);
                stepTag = 9;
            }

            else if (rbutOnHost.isSelected()) {
                // On-host mode goes straight to the component list, filled up to level 2.
                setTitle(getSets("Title4"));
                getContentPane().remove(panInstallType);
                getContentPane().add(panComponenet, BorderLayout.CENTER);
                initcomponents(2);

                imgLeft.changeIt(getImageIcon("pic4"));
                imgLeft.repaint();

                stepTag = 4;
            }
            else if (rbutOnSubsystem.isSelected()) {
                // Subsystem mode asks for the controller address and password next.
                setTitle(getSets("Title6"));
                getContentPane().remove(panInstallType);
                getContentPane().add(panSubsystem, BorderLayout.CENTER);

                imgLeft.changeIt(getImageIcon("pic6"));
                imgLeft.repaint();

                butNext.setLabel(getProperty("Next"));
                butNext.setMnemonic(KeyEvent.VK_N);
                stepTag = 6;
            }
        }
        else if (getTitle().compareTo(getSets("Title9")) == 0 &&
                   stepTag == 9) {

                // Only the redundant modes need a peer address. The text is resolved with
                // InetAddress.getByName, so a host name or literal address passes, and an
                // unresolvable one keeps the user on this page with a warning. Single mode skips
                // the check.
                if(rbutCmMaster.isSelected()){
                    InetAddress ipaddress = null;
                    try {
                        ipaddress = InetAddress.getByName(txtCmSip.getText());
                       }
                       catch ( UnknownHostException hostEx ) {
                           JOptionPane.showMessageDialog(this,
                               getProperty("CentralizedManagement_Master_err"),
                               getProperty("MsgWarning"),
                               JOptionPane.WARNING_MESSAGE);
                               return;
                       }
                       catch ( Exception ex ) {
                        return;
                       }

                }
                else if(rbutCmSlave.isSelected()){
                    InetAddress ipaddress = null;
                    try {
                        ipaddress = InetAddress.getByName(txtCmMip.getText());
                       }
                       catch ( UnknownHostException hostEx ) {
                           JOptionPane.showMessageDialog(this,
                               getProperty("CentralizedManagement_Slave_err"),
                               getProperty("MsgWarning"),
                               JOptionPane.WARNING_MESSAGE);
                               return;
                       }
                       catch ( Exception ex ) {
                        return;
                       }

                }
                setTitle(getSets("Title4"));
                getContentPane().remove(panInstallCenManage);
                getContentPane().add(panComponenet, BorderLayout.CENTER);
                // Level 3 adds Root-Agent (level -3, so listed but locked on),
                // Configuration-Client and Centralize-Management to the level-2 set.
                initcomponents(3);

                imgLeft.changeIt(getImageIcon("pic4"));
                imgLeft.repaint();

                stepTag = 4;

         }

          else if (getTitle().compareTo(getSets("Title6")) == 0 &&
                   stepTag == 6) {
            setTitle(getSets("Title4"));
            // Subsystem mode lists only levels 1 and 0: RAID-Watch and System-files, plus the
            // drivers on SunOS.
            initcomponents(1);
            getContentPane().remove(panSubsystem);
            getContentPane().add(panComponenet, BorderLayout.CENTER);

            imgLeft.changeIt(getImageIcon("pic4"));
            imgLeft.repaint();

            stepTag = 4;

          }
          else if (getTitle().compareTo(getSets("Title4")) == 0 &&
                   stepTag == 4) {
            // Last step. The checkbox states become final once installcomponents copies them into
            // arrays.
            setTitle(getSets("Title5"));

            panTopImage.changeIt(getImageIcon("logo-pic"));
            panTopImage.repaint();
            getContentPane().remove(panComponenet);
            getContentPane().remove(panLeftImage);
            getContentPane().add(panInstallMsg, BorderLayout.CENTER);
            butBack.setVisible(false);
            butNext.setVisible(false);

            installcomponents();
            stepTag = 5;
          }
        validate();
        repaint();
    }

    void butStop_actionPerformed(ActionEvent e) {
        Exit();
    }

    void checkboxlist1_mouseClicked(MouseEvent e) {

        // The JList's own selection marks the clicked row. The checkbox stored there is toggled
        // unless it is disabled (level 0 or below), and its tooltip, the component description, is
        // shown below the list.
        int iSelect = lstComponent.getSelectedIndex();
        if (iSelect != -1) {
            JCheckBox o = (JCheckBox)lsmdComponent.getElementAt(iSelect);
            if (o.isEnabled()) {
                o.setSelected(!o.isSelected());
            }
            labComponentDesc.setText(o.getToolTipText());
        }

	  // A repaint is needed because the checkbox changed inside the model without any model event.
	  this.repaint();
    }

//功能：  　获得指定的图标，并返回该图标
//参数：  　　propName-相应的图标的参数
//修饰符：　 public
//抛出异常：无
//返回值：　 ImageIcon-指定的图标

    public ImageIcon getImageIcon(String propName) {
        // The setting gives a path. A file of that name in the working directory wins; otherwise
        // the name is looked up as a class-path resource next to Frame1. A missing resource gives
        // a null URL, ImageIcon throws on it, the key and path are printed, and null is returned.
        ImageIcon result = null;
        String icon = getSets(propName);
        try {
            if( new File(icon).isFile()){
                result = new ImageIcon(icon);
            } else {
                java.net.URL url = Frame1.class.getResource(icon);
                result = new ImageIcon(url);
            }
          } catch (Exception e) {
              e.printStackTrace();
              System.err.println("icon ("+propName+"): " + icon);
          }
        return result;
    }

    //功能：  　获取指定的属性　
    //参数：  　　propName-属性名
    //修饰符：　 public
    //抛出异常：无
    //返回值：　 String,指定的属性值

    public String getProperty(String propName){
        // Lookup order: lang, then langDef, then the literal not-defined, which callers compare
        // with to detect a missing key.
        return lang.getProperty(propName,langDef.getProperty(propName,"not-defined"));
    }

    public String getSets(String propName){
        // Same fallback as getProperty over sets and setsDef. Afterwards #P# becomes a blank line
        // and #BR# a line break; for example A#P#B#BR#C gives A, an empty line, B, then C on the
        // next line. A missing key yields not-defined unchanged.
        return sets.getProperty(propName,setsDef.getProperty(propName,"not-defined")).replaceAll("#P#","\n\n").replaceAll("#BR#","\n");
     }

//功能：  　根据用户选择不同，罗列出相应的组件。
//参数：  　　iLevel-组件级别
//修饰符：　 无
//抛出异常：无
//返回值：　 无
    void initcomponents(int iLevel){
        // The first pass only counts matches, so a level with nothing to show leaves the previous
        // list in place instead of emptying it.
        int iComponentSize = 0;

        // Solaris-only components ('s') are listed only on SunOS
        for (int i = 0; i < installfiles.which.length; i++) {
            // A component is listed when the absolute value of its level is at most iLevel. With
            // levels 1, 2, -3, 3, 3, 0, 1 and iLevel 2 on Linux, that gives indexes 0, 1 and 5;
            // index 6 is left out because its platform mark is 's'.
            if (Math.abs(installfiles.level[i]) <= iLevel && (installfiles.localOsName.startsWith("SUNOS") || installfiles.platform[i] != 's')) {
                iComponentSize++;
            }
        }
        if (iComponentSize == 0)
            return;

        lsmdComponent.removeAllElements();

        int j = 0;
        for (int i = 0; i < installfiles.which.length; i++) {
            if (Math.abs(installfiles.level[i]) <= iLevel && (installfiles.localOsName.startsWith("SUNOS") || installfiles.platform[i] != 's')) {
                JCheckBox jcheckbox = new JCheckBox();
                // The display text is the setting named after the component key, or the key itself
                // when there is none. installhost later maps checkbox text back to a component by
                // comparing it with getSets of each key.
                String   sName   = getSets(installfiles.which[i]);
                if(!sName.equals("not-defined")){
                    jcheckbox.setText(sName );
                } else {
                    jcheckbox.setText(installfiles.which[i]);
                }
                jcheckbox.setToolTipText(installfiles.desc[i]);
                // Every listed box starts checked. A level of 0 or below also disables the box, so
                // System-files and Root-Agent cannot be unchecked.
                jcheckbox.setSelected(true);
                if (installfiles.level[i] <= 0)
                    jcheckbox.setEnabled(false);
                j++;
                lsmdComponent.addElement(jcheckbox);
            }
        }
        // Clears the description left over from the previous list's selection.
        labComponentDesc.setText("");
    }

//功能：  　安装组件
//参数：  　　无
//修饰符：　 none
//抛出异常：无
//返回值：　 无
    void  installcomponents()
        {
            // Snapshot of the checkbox states and texts in list order. installhost maps each text
            // back to a component index, so list order need not match the which table.
            boolean [] ifinstall = new boolean[lsmdComponent.getSize()];
            String [] ifinstalltxt = new String[lsmdComponent.getSize()];
            for (int i = 0; i < lsmdComponent.getSize(); i++) {
                 JCheckBox jcheckbox1 = (JCheckBox)lsmdComponent.getElementAt(i);

                 // for typical install, the component at index 1 is always installed
                 if (i == 1 && isTypicalInstall) {
                    // On level-2 lists outside Mac OS X, position 1 is RAID-Agent; on Mac OS X it
                    // is System-files.
                    ifinstall[i] = true;
                    ifinstalltxt[i] = jcheckbox1.getText();

                    // The basic target folder is created if still missing. On the subsystem path
                    // nothing local is created.
                    if (!(new File(txtBasicOrAdvInstallDir.getText())).exists() && !rbutOnSubsystem.isSelected()) {
                        new File(txtBasicOrAdvInstallDir.getText()).mkdirs();
                    }
                 } else {
                    // Otherwise the user's checkbox state decides, and the advanced target folder
                    // is created if missing.
                    ifinstall[i] = jcheckbox1.isSelected();
                    ifinstalltxt[i] = jcheckbox1.getText();

                    if (!(new File(txtInstallDir.getText())).exists() && !rbutOnSubsystem.isSelected()){
                        new File(txtInstallDir.getText()).mkdirs();
                    }
                }
            }

            // The selected model of buttonGroup1 separates the remote path from the local ones.
            // The remote install receives txtInstallDir as destination, but its constructor does
            // not create it.
            if(buttonGroup1.isSelected(rbutOnSubsystem.getModel()))
            {
                // If is Remote Install
                agentip = txtIp.getText();
                // The installprocess constructor starts its own thread, so assigning inp is all
                // that is needed here; Exit later uses inp to pause or cancel.
                inp= new installprocess(this, "data.zip", getSets("vendor"), (txtInstallDir.getText()+File.separator), labInstallComponent, labInstallStatus, ifinstall, ifinstalltxt, lsmdComponent.getSize(), pbarInstall,butStop, installfiles, true,txtIp.getText(),txtPw.getText(),butOpenUrl);
            } else {
                // Basic installs go into the basic field's folder, advanced local installs into
                // txtInstallDir.
                if (isTypicalInstall)
                    inp= new installprocess(this, "data.zip", getSets("vendor"), (txtBasicOrAdvInstallDir.getText()+File.separator), labInstallComponent, labInstallStatus, ifinstall, ifinstalltxt, lsmdComponent.getSize(), pbarInstall,butStop, installfiles, false,txtIp.getText(),txtPw.getText(),butOpenUrl);
                else
                    inp= new installprocess(this, "data.zip", getSets("vendor"), (txtInstallDir.getText()+File.separator), labInstallComponent, labInstallStatus, ifinstall, ifinstalltxt, lsmdComponent.getSize(), pbarInstall,butStop, installfiles, false,txtIp.getText(),txtPw.getText(),butOpenUrl);
            }

        }

  private void jbInit() throws Exception {
    // The component tables come first. The OS name they capture decides the window size and
    // default folders below.
    installfiles = new installcomponentslist();
    // The password dialog is owned by and centred over this frame.
    panPw = new JPasswordPanel(this, this);

    // Both images start with pic1; the Next and Back handlers swap in the picture for each step.
    imgLeft = new ImagePanel(getImageIcon("pic1"));
    panTopImage = new ImagePanel(getImageIcon("pic1"));

    txtWelcome.setText("");
    txtWelcome.setEditable(false);
    txtWelcome.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
    txtWelcome.setForeground(Color.black);
    txtWelcome.setSelectionStart(0);
    txtWelcome.setSelectionEnd(0);

    this.setResizable(false);
    // The window is not resizable, so its height is set per OS: 455 on SunOS, 430 on Linux, 400
    // elsewhere, always 500 wide.
    if (installfiles.localOsName.startsWith("SUNOS")) {
      this.setSize(new Dimension(500, 455)); // Solaris
    }
    else if (installfiles.localOsName.startsWith("LINUX")) {
      this.setSize(new Dimension(500, 430)); // Linux
    }
    else {
      this.setSize(new Dimension(500, 400)); // other systems
    }

    // Title and stepTag start together at step 1; every Next and Back branch checks both.
    this.setTitle(this.getSets("Title1"));
    stepTag = 1;

    this.addWindowListener(new Frame1_this_windowAdapter(this));
    this.getContentPane().setLayout(blayThis);
    panLeftImage.setLayout(blayLeftImage);
    panButton.setLayout(flayButton);
    butNext.addActionListener(new Frame1_butNext_actionAdapter(this));
    butNext.setLabel(this.getProperty("Next"));
    butNext.setMnemonic('N');
    // The open-URL button stays hidden until a remote install succeeds.
    butOpenUrl.setVisible(false);
    butOpenUrl.addActionListener(new Frame1_butOpenUrl_actionAdapter(this));
    butStop.addActionListener(new Frame1_butStop_actionAdapter(this));
    butStop.setLabel(this.getProperty("Cancel"));
    butStop.setMnemonic('C');
    imgLeft.setForeground(Color.black);
    butBack.setEnabled(false);
    butBack.setLabel(this.getProperty("Back"));
    butBack.setMnemonic('B');
    butBack.addActionListener(new Frame1_butBack_actionAdapter(this));
    panWelcome.setLayout(blayWelcome);
    panInstallType.setLayout(vlayInstallType);
    panBasicOrAdvanced.setLayout(vLayoutBasicOrAdv);
    panBasicOrAdvancedDestin.setLayout(vLayoutBasicOrAdvDestin);
    vlayInstallType.setVgap(3);
    vLayoutBasicOrAdv.setVgap(12);
    vLayoutBasicOrAdv.setHgap(2);
    vLayoutBasicOrAdvDestin.setVgap(0);
    panInstallCenManage.setLayout(verticalFlowLayout2);
    labInstallTypeTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    labInstallTypeTitle.setLocale(Locale.getDefault());
    labInstallTypeTitle.setText(this.getProperty("install_type"));
    labBasicOrAdvTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    labBasicOrAdvTitle.setLocale(Locale.getDefault());
    labBasicOrAdvTitle.setText(this.getProperty("install_BasicOrAdv"));
    rbutOnHost.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    rbutOnHost.setActionCommand("onHostMode");
    rbutOnHost.setText(this.getProperty("type_onHost"));
    // rbutOnHost and rbutCentral both pass onHost, so either shows the destination field; only the
    // subsystem choice hides it.
    rbutOnHost.addActionListener(new rb_install_type_actionAdapter(this, "onHost"));
    txtOnHost.setBackground(new Color(212, 208, 200));
    // #RW# in the description texts becomes the value of the RAID-Watch setting.
    txtOnHost.setText(this.getProperty("type_onHost_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    rbutCentral.setText(this.getProperty("type_Centralized_Management"));
    rbutCentral.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    rbutCentral.setActionCommand("centralMode");
    // Central mode is the default install type.
    rbutCentral.setSelected(true);
    rbutCentral.addActionListener(new rb_install_type_actionAdapter(this, "onHost"));
    txtCentralMode.setText(this.getProperty("type_Centralized_Management_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    txtCentralMode.setBackground(new Color(212, 208, 200));
    txtPanBasicInstall.setText(this.getProperty("basic_install_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    txtPanBasicInstall.setBackground(new Color(212, 208, 200));
    txtPanAdvInstall.setText(this.getProperty("adv_install_desc"));
    txtPanAdvInstall.setBackground(new Color(212, 208, 200));
    rbutOnSubsystem.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    rbutOnSubsystem.setActionCommand("appletMode");
    rbutOnSubsystem.setText(this.getProperty("type_onSubSystem"));
    rbutOnSubsystem.addActionListener(new rb_install_type_actionAdapter(this, "onSubSystem"));
    txtOnSubsystem.setBackground(new Color(212, 208, 200));
    txtOnSubsystem.setText(this.getProperty("type_onSubSystem_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    rbutBasicInstall.setText(this.getProperty("basic_install"));
    rbutBasicInstall.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    rbutBasicInstall.setSelected(true);
    rbutAdvancedInstall.setText(this.getProperty("adv_install"));
    rbutAdvancedInstall.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    panInstallTo.setForeground(Color.black);
    panInstallTo.setBorder(BorderFactory.createEtchedBorder());
    panInstallTo.setOpaque(true);
    panBasicOrAdvInstallTo.setForeground(Color.black);
    panBasicOrAdvInstallTo.setBorder(BorderFactory.createEtchedBorder());
    panBasicOrAdvInstallTo.setOpaque(true);
    // The tooltip shows an example folder in the platform's usual style.
    if (!installfiles.localOsName.startsWith("WIN")) {
      panInstallTo.setToolTipText(File.separator + "usr" + File.separator + "Examplesoft");
      panBasicOrAdvInstallTo.setToolTipText(File.separator + "usr" + File.separator + "Examplesoft");
    }
    else {
      panInstallTo.setToolTipText("C:" + File.separator + "Program Files" +
                                  File.separator + "Examplesoft");
      panBasicOrAdvInstallTo.setToolTipText("C:" + File.separator + "Program Files" +
                                            File.separator + "Examplesoft");
    }
    panInstallTo.setLayout(flayInstallTo);
    panBasicOrAdvInstallTo.setLayout(flayInstallTo);
    panBasicOrAdvInstallTo.setPreferredSize(new Dimension(400, 40));
    labInstallTo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    labInstallTo.setText(this.getProperty("Install_Directory"));
    labBasicOrAdvInstallTo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    labBasicOrAdvInstallTo.setText(this.getProperty("Install_Directory"));
    txtInstallDir.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
    txtInstallDir.setPreferredSize(new Dimension(198, 26));
    txtInstallDir.addKeyListener(new Frame1_installdir_keyAdapter(this));
    txtBasicOrAdvInstallDir.setFont(new java.awt.Font("Dialog", Font.PLAIN, 13));
    txtBasicOrAdvInstallDir.setPreferredSize(new Dimension(193, 26));

    // Default folder name: the install-folder setting if set, otherwise a built-in name. When the
    // vendor setting is set it becomes a parent folder, so vendor V gives V, a separator, then the
    // folder name.
    String folder = "examplesoft";
    if (!getSets("install-folder").equals("not-defined")) {
      folder = getSets("install-folder");
    }
    if (!this.getSets("vendor").equals("not-defined")) {
      folder = this.getSets("vendor") + File.separator + folder;
    }
    // Mac OS X installs under the root, other Unix systems under /usr/local, and Windows under
    // Program Files on the drive of the user's home folder.
    if (!installfiles.localOsName.startsWith("WIN")) {
      if (installfiles.localOsName.startsWith("MAC OS X")) {
        txtInstallDir.setText(File.separator + folder);
        txtBasicOrAdvInstallDir.setText(File.separator + folder);
      }
      else {
        txtInstallDir.setText(File.separator + "usr" + File.separator + "local" + File.separator +
                              folder);
        txtBasicOrAdvInstallDir.setText(File.separator + "usr" + File.separator + "local" +
                                        File.separator + folder);
      }
    }
    else {
      // Only the first character of user.home is used as the drive letter; for a home of
      // D:\Users\a the default becomes D:\Program Files\ followed by the folder.
      String sysDrv = System.getProperty("user.home").substring(0, 1);
      txtInstallDir.setText(sysDrv + ":" + File.separator + "Program Files" + File.separator +
                            folder);
      txtBasicOrAdvInstallDir.setText(sysDrv + ":" + File.separator + "Program Files" +
                                      File.separator + folder);
    }
    butBrowser.setLabel(this.getProperty("Browse"));
    butBasicOrAdvBrowser.setLabel(this.getProperty("Browse"));
    // Each Browse button gets both an action listener and a mouse listener, tagged with the name
    // of the field it fills.
    butBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "StandOrCentral"));
    butBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "StandOrCentral"));
    butBasicOrAdvBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "BasicOrAdv"));
    butBasicOrAdvBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "BasicOrAdv"));

    panComponenet.setLayout(new VerticalFlowLayout());
    labComponentTitle.setText(this.getProperty("select_component"));
    labComponentTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    labComponentList.setText(this.getProperty("Available_Components"));
    spanComponentList.setHorizontalScrollBarPolicy(JScrollPane.
        HORIZONTAL_SCROLLBAR_AS_NEEDED);
    spanComponentList.setVerticalScrollBarPolicy(JScrollPane.
        VERTICAL_SCROLLBAR_AS_NEEDED);
    // Clicks go to checkboxlist1_mouseClicked, and the renderer draws the stored checkbox objects.
    lstComponent.addMouseListener(new Frame1_checkboxlist1_mouseAdapter(this));
    lstComponent.setCellRenderer(new CellRenderer());
    lstComponent.setVisibleRowCount(6);
    // Fixed 25-pixel rows with six visible make the list about 150 pixels tall; single selection
    // means one click toggles one box.
    lstComponent.setFixedCellHeight(25);
    lstComponent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    panComponentDesc.setBorder(BorderFactory.createEtchedBorder());
    panComponentDesc.setPreferredSize(new Dimension(290, 63));
    panComponentDesc.setLayout(blayComponentDesc);
    labDescriptionTitle.setText(this.getProperty("Description"));
    labDescriptionTitle.setBounds(new Rectangle(6, 220, 90, 23));
    labComponentDesc.setText("");
    labComponentDesc.setPreferredSize(new Dimension(270, 22));
    panInstallMsg.setLocale(java.util.Locale.getDefault());
    panInstallMsg.setLayout(vlayIstallMsg);
    panTopImage.setForeground(Color.black);
    txtInstallTip.setBackground(new Color(212, 208, 200));
    txtInstallTip.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
    txtInstallTip.setPreferredSize(new Dimension(300, 90));
    txtInstallTip.setText(this.getProperty("installing"));
    pbarInstall.setStringPainted(true);
    labInstallStatus.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    labInstallStatus.setHorizontalAlignment(SwingConstants.CENTER);
    labInstallStatus.setHorizontalTextPosition(SwingConstants.CENTER);
    labInstallStatus.setText("");
    labInstallStatus.setVerticalAlignment(SwingConstants.CENTER);
    labInstallStatus.setVerticalTextPosition(SwingConstants.CENTER);
    labInstallComponent.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
    labInstallComponent.setText("");
    panSubsystem.setLayout(vlaySubsystem);
    labTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    labTitle.setText(this.getProperty("subSystemIp_title").replaceAll("#RW#", this.getSets("RAID-Watch")));
    panContent.setLayout(vlayContent);
    labIp.setForeground(Color.black);
    labIp.setLocale(java.util.Locale.getDefault());
    labIp.setPreferredSize(new Dimension(130, 30));
    labIp.setText(this.getProperty("subSystemIp"));
    txtIp.setMinimumSize(new Dimension(6, 23));
    txtIp.setPreferredSize(new Dimension(130, 25));
    txtIp.setText("");
    labPw.setText(this.getProperty("ctlrPassword"));
    labPw.setLocale(java.util.Locale.getDefault());
    labPw.setPreferredSize(new Dimension(130, 30));
    labPw.setForeground(Color.black);
    txtPw.setPreferredSize(new Dimension(130, 25));
    txtPw.setText("");
    labCmSingle.setToolTipText("");
    labCmSingle.setText("");
    rbutCmSingle.setText(this.getProperty("CentralizedManagement_Single"));
    labCmMaster.setText("");
    rbutCmMaster.setHorizontalTextPosition(SwingConstants.TRAILING);
    rbutCmMaster.setText(this.getProperty("CentralizedManagement_Master"));
    labCmTitle.setText(this.getProperty("type_Select_Single_or_Redundancy_Mode"));
    rbutCmSlave.setText(this.getProperty("CentralizedManagement_Slave"));
    labCmSlave.setText("");
    // The peer address fields start with hint text; pressing Enter in a field that still shows its
    // hint clears it.
    txtCmSip.setText(this.getProperty("CentralizedManagement_Master_desc"));
    txtCmSip.addActionListener(new Frame1_txtCmSip_actionAdapter(this));
    txtCmMip.setText(this.getProperty("CentralizedManagement_Slave_desc"));
    txtCmMip.addActionListener(new Frame1_txtCmMip_actionAdapter(this));

    panContent.setLocale(java.util.Locale.getDefault());
    flayInstallTo.setAlignment(FlowLayout.LEFT);
    flayButton.setAlignment(FlowLayout.RIGHT);
    blayWelcome.setHgap(10);
    blayWelcome.setVgap(10);
    panButton.setBorder(BorderFactory.createEtchedBorder());
    panInstallTop.setLayout(blayInstallTop);
    vlayIstallMsg.setVerticalFill(true);
    blayThis.setHgap(10);
    blayThis.setVgap(10);
    blayInstallTop.setHgap(0);
    panSubsystemPw.add(labPw, null);
    panSubsystemPw.add(txtPw, null);
    panSubsystemIp.add(labIp, null);
    panSubsystemIp.add(txtIp, null);
    panInstallTop.add(panTopImage, BorderLayout.CENTER);
    panInstallMsg.add(panInstallTop, null);
    panInstallMsg.add(txtInstallTip, null);
    panInstallMsg.add(labInstallComponent, null);
    panInstallMsg.add(pbarInstall, null);
    panInstallMsg.add(labInstallStatus, null);
    // panLeftImage sits at WEST and panButton at SOUTH for the whole wizard. Only CENTER changes,
    // until installing also removes panLeftImage.
    this.getContentPane().add(panLeftImage, java.awt.BorderLayout.WEST);
    imgLeft.setLayout(blayImgLeft);
    panLeftImage.add(imgLeft, java.awt.BorderLayout.CENTER);
    panButton.add(butBack, null);
    panButton.add(butNext, null);
    panButton.add(butOpenUrl, null);
    panButton.add(butStop, null);
    panComponenet.add(labComponentTitle, null);
    panComponenet.add(labComponentList, null);
    // The viewport is emptied before the list is added so it shows only the list.
    spanComponentList.getViewport().removeAll();
    spanComponentList.getViewport().add(lstComponent, null);
    panWelcome.add(spanWelcome, BorderLayout.CENTER);
    spanWelcome.getViewport().add(txtWelcome, null);
    this.getContentPane().add(panButton, java.awt.BorderLayout.SOUTH);
    panInstallCenManage.add(labCmTitle);
    panInstallCenManage.add(rbutCmSingle);
    panInstallCenManage.add(labCmSingle);
    panInstallCenManage.add(rbutCmMaster);
    panInstallCenManage.add(labCmMaster);
    panInstallCenManage.add(txtCmSip);
    panInstallCenManage.add(rbutCmSlave);
    panInstallCenManage.add(labCmSlave);
    panInstallCenManage.add(txtCmMip);
    // Single, master and slave are mutually exclusive. Single is the default and later writes
    // ENABLE=0 to redundant.ini.
    bgrpCentralized.add(rbutCmSingle);
    bgrpCentralized.add(rbutCmMaster);
    bgrpCentralized.add(rbutCmSlave);
    rbutCmSingle.setSelected(true);
    panSubsystem.add(labTitle, null);
    panSubsystem.add(panContent, null);
    // The welcome page is the first CENTER panel.
    this.getContentPane().add(panWelcome, java.awt.BorderLayout.CENTER);
    panInstallType.add(labInstallTypeTitle, null);
    panInstallType.add(rbutCentral, null);
    panInstallType.add(txtCentralMode, null);
    panInstallType.add(rbutOnHost, null);
    panInstallType.add(txtOnHost, null);
    panInstallType.add(rbutOnSubsystem, null);
    panInstallType.add(txtOnSubsystem, null);
    panInstallType.add(labInstallTo, null);
    panInstallType.add(panInstallTo, null);
    panInstallTo.add(txtInstallDir, null);
    panInstallTo.add(butBrowser, null);
    txtWelcome.setText(this.getSets("Welcome"));

    // Grouping keeps exactly one install type and one of basic or advanced selected.
    buttonGroup1.add(rbutOnHost);
    buttonGroup1.add(rbutCentral);
    buttonGroup1.add(rbutOnSubsystem);
    bGroupBasicOrAdv.add(rbutBasicInstall);
    bGroupBasicOrAdv.add(rbutAdvancedInstall);

    panComponenet.add(spanComponentList, null);
    panComponenet.add(labDescriptionTitle, null);
    panComponenet.add(panComponentDesc, null);
    panComponentDesc.add(labComponentDesc, BorderLayout.CENTER);
    labCmTitle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    rbutCmSingle.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    rbutCmMaster.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    rbutCmSlave.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
    txtOnHost.setEditable(false);
    txtCentralMode.setEditable(false);
    txtOnSubsystem.setEditable(false);
    txtInstallTip.setEditable(false);
    txtInstallDir.setEditable(true);
    panContent.add(panSubsystemIp, null);
    panContent.add(panSubsystemPw, null);
    panBasicOrAdvanced.add(labBasicOrAdvTitle, null);
    panBasicOrAdvanced.add(rbutBasicInstall, null);
    panBasicOrAdvanced.add(txtPanBasicInstall, null);
    panBasicOrAdvanced.add(panBasicOrAdvancedDestin, null);
    panBasicOrAdvancedDestin.add(labBasicOrAdvInstallTo, null);
    panBasicOrAdvancedDestin.add(panBasicOrAdvInstallTo, null);
    panBasicOrAdvInstallTo.add(txtBasicOrAdvInstallDir, null);
    panBasicOrAdvInstallTo.add(butBasicOrAdvBrowser, null);
    panBasicOrAdvanced.add(rbutAdvancedInstall, null);
    panBasicOrAdvanced.add(txtPanAdvInstall, null);
    txtBasicOrAdvInstallDir.setEditable(true);
  }

  /**
   * Renders each row by returning the JCheckBox stored in the model, recoloured for selection. The
   * model value and the drawn component are the same object, so the checked state shows exactly as
   * stored.
   */
  protected class CellRenderer
      implements ListCellRenderer {
    public Component getListCellRendererComponent(
        JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus) {
      JCheckBox checkbox = (JCheckBox) value;
      checkbox.setBackground(isSelected ?
                             lstComponent.getSelectionBackground() : lstComponent.getBackground());
      checkbox.setForeground(isSelected ?
                             lstComponent.getSelectionForeground() : lstComponent.getForeground());
      return checkbox;
    }
  }

	// Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Only WINDOW_CLOSING is acted on, by calling Exit. The frame's default close handling is
		// not invoked, so when Exit declines the window stays open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			Exit(e);
		}
	}


	void rb_install_type_actionPerformed(ActionEvent e, String type) {
		// The folder label and field are shown for the on-host and central choices and hidden for
		// the subsystem choice, which has no local folder.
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
		// Clears the hint only while the field still equals it, so a typed address is kept.
		if (txtCmMip.getText().equals(getProperty("CentralizedManagement_Slave_desc")) == true) {
			txtCmMip.setText("");
		}
	}

	void txtCmSip_actionPerformed(ActionEvent e) {
		// Same hint clearing for the master address field.
		if (txtCmSip.getText().equals(getProperty("CentralizedManagement_Master_desc")) == true) {
			txtCmSip.setText("");
		}
	}

	void txtInstallDir_keyPressed(KeyEvent e) {
		// Keeps theInstallDir in line with the field while typing; butNext sets it again before
		// installing.
		theInstallDir = txtInstallDir.getText();
	}

	/**
	 * Worker started by installcomponents. Its constructor copies the UI handles and choices and
	 * starts progressThread on run, which installs remotely or locally and updates the shared
	 * labels and progress bar as it goes. Exit controls it through suspend, resume and interrupt
	 * and watches active.
	 */
	class installprocess implements Runnable {



		/**
		 * One uninstall log per component index of installfiles.which, opened when that component
		 * is installed. Slots of components that were not installed stay null.
		 */
		BufferedWriter[] uninstallfile = null;

		/**
		 * uninst.isu. Every record also goes here, and it is the file uninstallprocess replays.
		 */
		BufferedWriter tmpUninstallFile = null;

		/**
		 * Holds the vendor setting; on Windows it names the Start menu folder.
		 */
		String installfolder;

		/**
		 * Destination folder ending in a separator; paths are built by appending names to it
		 * directly.
		 */
		String destination;

		Frame1 f;

		String[] fileNameArray;

		String[] ifinstalltxt = null;

		boolean[] ifinstall = null;

		/**
		 * Compressed bytes of archive entries passed so far; dividing by filesize, the archive
		 * length, gives the bar's percentage.
		 */
		long progressnumber = 0;

		long filesize;

		JProgressBar pbarInstall;

		JLabel labInstallStatus;

		JLabel labInstallComponent;

		JButton butOpenUrl = null;

		JButton butStop = null;

		String zipfiledir = null;

		/**
		 * Index into uninstallfile for records written outside the per-component loop. installhost
		 * sets it to the component a step belongs to, such as 4, 0, 3 or 5, before calling helpers
		 * that log with it.
		 */
		int fIdx;

		int installitem = 0;		

		/**
		 * Thread running run. Its interrupt flag is the cancel signal polled throughout.
		 */
		public Thread progressThread;
	

		installcomponentslist installfiles = null;

		/**
		 * Set when component 6, the driver set, is installed; the SunOS branch installs the kernel
		 * driver only then.
		 */
		boolean installdrive = false;

		/**
		 * True for the remote subsystem install, where nothing is written locally and the
		 * uninstall logs are never opened.
		 */
		public boolean isapplet = false;

		/**
		 * True from construction until run finishes or stopthread runs; Exit waits for it to
		 * become false after a cancel.
		 */
		boolean active;

		Agent agent = null;

	

		String passwd = null;

		/**
		 * Four Mac application bundles by ten fields, filled in installhost and read by modifyXml.
		 */
		private String[][] arrMacInfo = new String[4][10];

		/**
		 * Last plist key element seen by modifyXml. It is kept in a field so that it survives
		 * recursive calls and the next string element can be matched to it.
		 */
		public Element key = null;

	

		public installprocess(Frame1 f, String zipfiledir, String installfolder,

			String destination, JLabel _labInstallComponent, JLabel labInstallStatus, boolean[] _ifinstall, String[] _ifinstalltxt, int _installitem,

			JProgressBar _jProgressBar1, JButton butStop, installcomponentslist installfiles, boolean isapplet, String agentip, String passwd, JButton butOpenUrl) {
			// active is set first so that a cancel right after construction already sees a running
			// install.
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

			// Local installs create the destination tree now, before installhost opens uninst.isu
			// in it.
			if (isapplet == false){
				(new File(destination)).mkdirs();
			}

			this.installfiles = installfiles;
			this.isapplet = isapplet;
			Frame1.agentip = agentip;
			this.passwd = passwd;

			this.installitem = _installitem;

			// The thread starts last, after every field it reads has been set.
			progressThread = new Thread(this);
			progressThread.start();

		}



		/**
		 * createKey returns -1 on failure, and then nothing is logged. On success, the key and the
		 * product's top key under SOFTWARE are each recorded in the current component's log and in
		 * uninst.isu, so repeated calls add repeated K lines.
		 */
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

		/**
		 * Copies filename line by line to a fixed temporary file under /tmp, appends includestr as
		 * a new last line, then copies the result back with cp -f through the shell. An
		 * IOException before the copy back leaves the original file unchanged, with no message.
		 */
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

		/**
		 * Sends every file entry of zipfile to the controller through a connected Tinyftp.
		 * uploadfile announces the name, the bytes go out through the data socket, closedata ends
		 * the transfer, and checkfinished confirms it. When an announcement or check fails the
		 * user may exit; answering No moves on.
		 */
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

					// The entry's name replaces #FILE# in the status text, and the bar restarts at
					// 0 for each file.
					labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#", currentEntry));

					pbarInstall.setValue(0);
					pbarInstall.setString("0%");

					double oriSize = entry.getSize();

					// An unknown size (-1) becomes 1 so the percentage below never divides by
					// zero.
					if (oriSize == -1) {
						oriSize = 1;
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

					// Each file opens a fresh data connection; closedata below ends it before the
					// next entry.
					fos = tinyftp.getdatasocksrv().getOutputStream();

					int offset = 0;
					// Read the current file from the InputStream and send it over the data connection
					while ( (currentByte = is.read(data, 0, BUFFER)) != -1) {

						fos.write(data, 0, currentByte);

						fos.flush();
						// update progress bar

						// calculate how much data we've sent
						offset += currentByte;

						// Percent of this entry sent; for example, 3072 of 4096 bytes gives 75.
						pbarInstall.setString(Integer.toString( (int) (100 * offset / oriSize)) + "%");
						pbarInstall.setValue( (int) (100 * offset / oriSize));

						// A cancel in the middle of a file closes the logs and leaves the copy
						// loop; the check after the streams close then leaves the entry loop.
						if (progressThread.isInterrupted() == true) {
							stopthread();
							break;
						}
					}

					// Close the data stream

					fos.close();

					tinyftp.closedata();

					is.close();

					// After a cancel the transfer status is still read before leaving.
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

		/**
		 * Extracts every entry under destination, creating parent folders as needed, and logs each
		 * written file as an F record in the given log and in uninst.isu. The logged path is
		 * destination plus the entry name with no separator added, so callers pass a destination
		 * ending in one.
		 */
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

				// Directory entries only get their folders created above and are not logged.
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
					// For destination /opt/x/ and entry help/a.htm the record is F
					// /opt/x/help/a.htm.
					uninstallRecord(uninstallfile, "F", destination + currentEntry);
					uninstallRecord(this.tmpUninstallFile, "F", destination + currentEntry);
				}

			}

			zipFile.close();
		}

		/**
		 * Windows copies with streams. Elsewhere cp -f runs through /bin/sh, so callers may quote
		 * paths containing spaces, as the driver copies do. A failed copy on Windows only prints
		 * its stack trace.
		 */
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
					input.close();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else {
				nativeinstall("cp -f " + filefrom  + " " + fileto);
			}
		}


	/**
	 * Creates a .lnk on the common desktop that starts jvmdir with exestr in the install folder
	 * and uses the install folder's icon. CreateLink returning a positive value is reported on the
	 * console. The link is logged under fIdx, so the caller sets fIdx to the component first.
	 */
	void createdesktopLink( String title,String jvmdir,QuadeFen_2 myinfortrend,String desktopdir,String exestr,String iconstr){
		labInstallStatus.setText(Frame1.this.getProperty("install_msg_33").replaceAll("#SERVICE#",title));
		delay(500);
		if( 0 < myinfortrend.CreateLink( jvmdir,exestr, destination, 0, (char)0, desktopdir+"\\"+title+".lnk", title, 0,destination+iconstr))
			System.out.println("created "+title+" link to desktop failed");
		System.out.println("uninstallfile "+uninstallfile[fIdx]);
		System.out.println("title "+title);
		uninstallRecord(uninstallfile[fIdx],"L",desktopdir+"\\"+title+".lnk");
		uninstallRecord(tmpUninstallFile,"L",desktopdir+"\\"+title+".lnk");
	}

	/**
	 * Returns 0 when some disk already has reserved space, or after changing the first disk; 1
	 * when the last disk looked at is null, which covers an empty list; 2 when the change throws.
	 * run acts on these three codes.
	 */
	int creatervs(Device device){
        ArrayList disks = device.dataManager.getEIObjects(DataManager.DISKS);
		Disk disk=null;
        for (Iterator ii = disks.iterator(); ii.hasNext(); ){
			disk=(Disk)ii.next();
			if ((disk != null) && (disk.getDiskSize() > 0)&&(disk.getReservedSpaceSize()>0)){
				return 0;
			}
		}
		if(disk ==null)
		return 1;
		// Reached only when no disk has reserved space yet.
		labInstallStatus.setText(getProperty("install_msg_13"));

		try{
           // only the first disk with a size is changed
           for (Iterator ii =disks.iterator(); ii.hasNext(); ){
                disk= (Disk)ii.next();
                if ((disk != null) && (disk.getDiskSize() > 0))
                {
                    // Only the first disk with a non-zero size is changed; the break stops after
                    // it.
                    disk.setReservedSpace(false);
                    break;
                }
            }
        }
		catch(Exception ex){
			ex.printStackTrace();
			return 2;
		}

        try
        {
            labInstallStatus.setText(getProperty("install_msg_14"));
            // Waits three seconds with the status message shown. An interrupt here is set again on
            // the thread for later checks.
            Thread.sleep(3000);
        }
        catch (Exception ee)
        {
            Thread.currentThread().interrupt();
        }
        return 0;

       }

/**
 * Registers a Windows service named title that runs destination plus path, a separator and prog,
 * with the title's setting and a fixed suffix as description. A non-zero AddSvc result is only
 * printed.
 */
void createservice(String title,String path,String prog,QuadeFen_2 myinfortrend){
	labInstallStatus.setText(Frame1.this.getProperty("install_msg_32").replaceAll("#SERVICE#",title));
	delay(500);
	if( 0 !=  myinfortrend.AddSvc(title, getSets(title)+" for RAID Controller",
		destination+path+File.separator+prog))
		System.out.println(title+" Add service failed");
}

/**
 * The link goes into a subfolder named by installfolder under the common Programs folder, which
 * installhost creates first.
 */
void createstartmenuLink( String title,String jvmdir,QuadeFen_2 myinfortrend,String startmenudir,String exestr,String iconstr){
	labInstallStatus.setText(Frame1.this.getProperty("install_msg_34").replaceAll("#SERVICE#",title));
	delay(500);
	if( 0 < myinfortrend.CreateLink( jvmdir, exestr, destination, 0, (char)0, startmenudir+"\\"+installfolder+"\\"+title+".lnk", title, 0,destination+iconstr))
		System.out.println("created "+title+" link to startup menu failed");
	uninstallRecord(uninstallfile[fIdx],"L",startmenudir+"\\"+installfolder+"\\"+title + ".lnk");
	uninstallRecord(tmpUninstallFile,"L",startmenudir+"\\"+installfolder+"\\"+title + ".lnk");
	// The folder record follows its link record because uninstallprocess replays lines in file
	// order and File.delete removes a folder only when it is empty.
	uninstallRecord(uninstallfile[fIdx],"D",startmenudir+"\\"+installfolder);
	uninstallRecord(tmpUninstallFile,"D",startmenudir+"\\"+installfolder);
	}

    /**
     * Sleep used between status messages. An interrupt ends it early and is set again on the
     * thread so the next isInterrupted check sees the cancel.
     */
    void delay(int ms){
    	try{
        	Thread.sleep(ms);
        	}catch(InterruptedException e){
        		Thread.currentThread().interrupt(); // keep the cancel for the next check
        	}
    }
	/**
	 * Deletes dir's tree depth first: files, then subfolders by recursion, then dir itself. For a
	 * missing folder listFiles gives null, so only the final delete is tried.
	 */
	void deleteFiles( File dir)throws Exception
    {
        File[] files = null;
        files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            if (files[i].isFile())
            {
                files[i].delete();
            }

            if (files[i].isDirectory())
            {
                deleteFiles( files[i]);
			}
		}
		dir.delete();
	}
	/**
	 * Uploads to the controller the archive files whose name is one of filename under one of path,
	 * then customize.sets and the other-data and icon-files archives if present. Returns true when
	 * done or when nothing was requested, and false on any exception, which run answers by
	 * offering a retry.
	 */
	boolean ftpupload(Vector filename,Vector path){
		if(filename.size()==0) return true;
		ZipInputStream zipfileinstream = null;
		ZipEntry zipentry;
		boolean filecopy = false;
		String filecopyname = null;
		try{
			File zipfile = new File(zipfiledir);
			// The archive length is stored in the shared filesize field.
			filesize = zipfile.length();
			// ZipInputStream reads entries in archive order, so each wanted file is sent when its
			// entry comes up, not in the order of filename.
			zipfileinstream = new ZipInputStream(new FileInputStream(zipfile));
			labInstallComponent.setText( getProperty("install_msg_15"));
			// Logs in as root with the controller password.
			Tinyftp tinyftp=new Tinyftp(agentip,"root",passwd);
			// Until connect succeeds the user is asked whether to exit; answering No closes the
			// attempt and tries again at once.
			while(!tinyftp.connect()){
				if(JOptionPane.showConfirmDialog(
								null,
								getProperty("install_msg_16"),getProperty("MsgError"),
				                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
							System.exit( 0);
			tinyftp.close();
		}
			// Entries are read until the archive ends or a cancel arrives.
			while( ((zipentry = zipfileinstream.getNextEntry())!=null) && !progressThread.isInterrupted()){
				filecopy = false;
				String filestr = "";
				long filesize;
                int i = 0;
                for (i = 0; i < filename.size(); i++) {

                    filestr = (String) filename.get(i);
                    for (int j = 0; j < path.size(); j++) {

                        // Wildcard names, folders and entries of unknown size are skipped.
                        // Otherwise the entry must equal path/filename ignoring case, for example
                        // gui/index.htm for path gui and name index.htm.
                        if ( (!filestr.endsWith("/*")) && (!zipentry.isDirectory()) &&
                            (filesize = zipentry.getSize()) != -1  && ((zipentry.getName()).equalsIgnoreCase(path.get(j)+"/"+filename.get(i)))) {

                            // The path prefix is dropped, so the file is sent under its bare name.
                            filecopyname = zipentry.getName().replaceFirst(path.get(j) + "/", "");
                            filecopy = true;
                            break;
                        }

                    }

                    if (filecopy) {

                        break;
                    }

                }

                // Entries that match no requested name are passed over.
                if (filecopy == false)
                {
                          continue;
                }
                // An empty password becomes a single space.
                if(passwd.length()==0) passwd=" ";
				labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#",filecopyname));
				pbarInstall.setValue(0);
				pbarInstall.setString("0%");
				int sizeWrite = 0;
				// When announcing the upload fails and the user does not exit, the entry is
				// skipped and the next one is read.
				if(!tinyftp.uploadfile(filecopyname)){
					if(JOptionPane.showConfirmDialog(
									null,
									getProperty("install_msg_18").replaceAll("#FILE#",zipentry.getName()),
									getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
								System.exit(0);
				i--;continue;}

				OutputStream fos = tinyftp.getdatasocksrv().getOutputStream();
				filesize = zipentry.getSize();
				byte[] buffer = new byte[10240];
				long size=0;
				long len;
                int b2k = 2048;
				// Reads at most 2048 bytes at a time. Near the end b2k shrinks to the bytes left,
				// so the reads stop exactly at the entry's end; for 5000 bytes the reads are 2048,
				// 2048 and 904, after which size equals filesize and the file is closed.
				while( (len = zipfileinstream.read(buffer,0,b2k)) != -1){
					size += len;
					if( (filesize-size) <= 2048) b2k = (int)(filesize-size);
					else b2k = 2048;
					// Percent of this file sent; after 4096 of 5000 bytes this shows 81.
					pbarInstall.setString(Integer.toString((int)((size*100)/filesize))+"%");
					pbarInstall.setValue((int)((size*100)/filesize));
					sizeWrite = (int)len;
					// The whole buffer is decoded as text and trimmed before the two placeholders
					// are replaced, and the re-encoded bytes are sent with their new length in
					// place of the read count.
					if(filestr.equals("index.jnlp")){
						// fill in the host and URL placeholders of the JNLP descriptor
						String tmp = new String(buffer);
						tmp = tmp.trim().replaceAll("#HOST#",agentip).replaceAll("#URL#",Frame1.this.getSets("URL"));
						byte[] tmpBuf = tmp.getBytes();
						buffer = new byte[buffer.length];
						System.arraycopy(tmp.getBytes(),0,buffer,0,tmpBuf.length);
						sizeWrite = tmpBuf.length;
					}
					fos.write( buffer, 0, sizeWrite);
					fos.flush();
					// A complete file closes the data connection, waits half a second, then checks
					// the transfer; if it failed the user may exit.
					if(size == filesize){
						pbarInstall.setValue(100);
						pbarInstall.setString("100%");
						fos.close();
						fos = null;
						buffer = null;
						tinyftp.closedata();
						try{
							Thread.sleep(500);
						}catch(Exception ex){ex.printStackTrace();Thread.currentThread().interrupt();}
						if( !tinyftp.checkfinished() &&
							JOptionPane.showConfirmDialog(
								null, getProperty("install_msg_18").replaceAll("#FILE#",(String)filename.get(i)),	"Warning Message Dialog",
								JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
								System.exit(0);
						}
					break;
				}
				else if(progressThread.isInterrupted()){
					// A cancel part way through a file closes the data connection before stopping.
					fos.close();
					fos = null;
					buffer = null;
					tinyftp.closedata();
					stopthread();
					break;
				}
			}
			// A cancel ends the entry loop too. The logs are not open in remote mode, so
			// stopthread only clears active.
			if(progressThread.isInterrupted()){ stopthread();break;}
		}

		// Next the local customize.sets is sent with the same chunked loop, if it exists.
		String localname = "customize.sets";
		if(new File(localname).isFile()) {
			try{
				FileInputStream fin = new FileInputStream(localname);
				if( !tinyftp.uploadfile(localname) &&
						JOptionPane.showConfirmDialog(
								null, getProperty("install_msg_18").replaceAll("#FILE#",localname),
								getProperty("MsgWarning"),	JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
							System.exit(0);

						labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#",localname));
						OutputStream fos = tinyftp.getdatasocksrv().getOutputStream();
						long filesize = new File(localname).length();
						byte[] buffer = new byte[10240];
						long size=0;
						long len;
						int b2k = 2048;
						while((len = fin.read(buffer,0,b2k)) != -1){
							size += len;
							if( (filesize-size) <= 2048) b2k = (int)(filesize-size);
							else b2k = 2048;
							pbarInstall.setString(Integer.toString((int)((size*100)/filesize))+"%");
							pbarInstall.setValue((int)((size*100)/filesize));
							fos.write( buffer, 0, (int)len);
							fos.flush();
							if(size == filesize){
								pbarInstall.setValue(100);
								pbarInstall.setString("100%");
								fos.close();
								fos = null;
								buffer = null;
								tinyftp.closedata();

								if( !tinyftp.checkfinished()&&
									JOptionPane.showConfirmDialog(
										null, getProperty("install_msg_18").replaceAll("#FILE#",localname),
										getProperty("MsgWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
									System.exit(0);
								break;
							}

							else if(progressThread.isInterrupted()){
								stopthread();
								break;
							}
						}
						fin.close();
						// other-data and icon-files name further archives whose entries are all
						// uploaded.
						localname = getSets("other-data");
						if(!localname.equals("not-defined") && new File(localname).exists()){
							copyFromZipFile(localname,tinyftp);
						}

						localname = getSets("icon-files");
						if(!localname.equals("not-defined") && new File(localname).exists()){
							copyFromZipFile(localname,tinyftp);
						}
			}
			catch(Exception e){
				System.err.println("Tool::copyCustomeFile-Exception");
				e.printStackTrace();
			}
		}
		// Reached after all uploads; exceptions anywhere above return false instead.
		zipfileinstream.close();
		tinyftp.close();
		return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes a one-line launcher that changes to the install folder and starts java from jvmdir in
	 * the background with output discarded, makes it readable and executable, and logs it under
	 * fIdx.
	 */
	void generateExeSh(String filename,String jvmdir,String exestr){
		try{
			BufferedWriter output = new BufferedWriter(new FileWriter(destination+File.separator+filename));
			output.write("cd \""+destination+"\";");
			output.write("\""+jvmdir+File.separator+"bin"+File.separator+"java\" "+exestr+" > /dev/null 2>&1 &");
			output.flush();
			output.close();
			// chmod and the log use destination plus filename without a separator, which names the
			// same file because destination already ends in one.
			nativeinstall("chmod +rx \""+destination+filename+"\"");
		}catch(IOException ex){}
		uninstallRecord(uninstallfile[fIdx],"F",destination+filename);
		uninstallRecord(tmpUninstallFile,"F",destination+filename);
	}

	/**
	 * Builds a StartupItems script that sources /etc/rc.common and defines StartService,
	 * StopService and RestartService; RunService picks one from the first argument.
	 */
	void generateMacServiceSh(String servicePath,String jvmdir,String exestr,String targetDir, String jarName, String serviceName) {
        StringBuffer shell = new StringBuffer();
        shell.append("#!/bin/sh\n\n");
        shell.append("##\n");
        shell.append("# "+serviceName+"\n");
        shell.append("##\n");
        shell.append(". /etc/rc.common\n\n");
        shell.append("StartService ()\n");
        shell.append("{\n");
        shell.append("    ConsoleMessage \"Starting "+serviceName+"\"\n");
        shell.append("    cd \""+targetDir+"\"\n");
        shell.append("    "+jvmdir+" "+exestr+" "+jarName+" > /dev/null 2>&1 &\n");
        shell.append("}\n\n");
        shell.append("StopService ()\n");
        shell.append("{\n");
        shell.append("    ConsoleMessage \"Stopping "+serviceName+"\"\n");
        // Stop kills every java process whose ps -ax line contains jarName, taking the process id
        // from the first column.
        shell.append("    kill -9 `ps -ax | grep java | grep "+jarName+" | awk '{print $1}'`\n");
        shell.append("}\n\n");
        shell.append("RestartService ()\n");
        shell.append("{\n");
        shell.append("    ConsoleMessage \"Restarting "+serviceName+"\"\n");
        shell.append("    StopService\n");
        shell.append("    StartService\n");
        shell.append("}\n");
        shell.append("RunService \"$1\"\n");
        try{
        BufferedWriter output = new BufferedWriter(new FileWriter(servicePath));
        output.write(shell.toString());
        output.flush();
        output.close();
        nativeinstall("chmod -R +755 \""+servicePath+"\"");
        }
        catch (Exception ex) {}

        // The script is logged under fIdx, the caller's current component.
        uninstallRecord(uninstallfile[fIdx], "F", servicePath);
        uninstallRecord(tmpUninstallFile, "F", servicePath);
    }

    /**
     * Writes an init-style script in targetDir that accepts start, stop or restart.
     * LD_LIBRARY_PATH points at targetDir so native libraries there can be loaded.
     */
    void generateServiceSh(String filename,String jvmdir,String exestr,String targetDir, String jarName){
		try{
			// Start changes into targetDir and runs java in the background with output discarded.
			String startCmd = new StringBuffer().append("cd \"").append(targetDir).append("\";\"").append(jvmdir).append(File.separator).append("bin").append(File.separator).append("java\" ").append(exestr).append(" > /dev/null 2>&1 &\n").toString();
			// Stop kills java processes whose ps -ef line contains jarName, using the second
			// column, the process id.
			String stopCmd = new StringBuffer().append("kill -9 `ps -ef | grep java | grep \"").append(jarName).append("\" | awk '{print $2}'` > /dev/null 2>&1\n").toString();


			BufferedWriter output = new BufferedWriter(new FileWriter(targetDir+File.separator+filename));
			output.write("#!/bin/sh\n");
			output.write("LD_LIBRARY_PATH=\""+ targetDir+"\"\n");
			output.write("export LD_LIBRARY_PATH\n");
			output.write("if [ \"$1\" = \"start\" ] ; then\n");
			output.write(startCmd);
			output.write("echo \"$0 starting\"\n");
			output.write("elif [ \"$1\" = \"stop\" ]; then\n");
			output.write(stopCmd);
			output.write("echo \"$0 stoping\"\n");
			output.write("elif [ \"$1\" = \"restart\" ]; then\n");
			output.write(stopCmd);
			output.write(startCmd);
			output.write("echo \"$0 restarting\"\n");
			output.write("else\n");
			output.write("echo \"$0 {start|stop|restart}\"\n");
			output.write("fi\n");
			output.flush();
			output.close();
			// The script is made readable and executable and then logged for removal.
			nativeinstall("chmod +rx \""+targetDir+File.separator+filename+"\"");
		}catch(IOException ex){}
		uninstallRecord(uninstallfile[fIdx],"F",targetDir+File.separator+filename);
		uninstallRecord(tmpUninstallFile,"F",targetDir+File.separator+filename);
	}

	String getRegistryValue(QuadeFen_2 myinfortrend,String SubKey,String valuename){
		return myinfortrend.GetValue(SubKey,valuename);
}

		/**
		 * Local install, in order: stop running agents, extract each chosen component, copy
		 * customization files, write configuration, set up links, services, drivers and scripts
		 * for the OS, then close the logs and relabel Stop as Finish. After each step that can
		 * take time, the interrupt flag is checked, and a cancel calls stopthread and returns.
		 */
		public void installhost()
		{
                    System.out.println("stop all agents");
                    // Running agents are stopped before their files are replaced; on Mac OS X only
                    // the root agent's startup item is stopped.
                    if(installfiles.localOsName.startsWith("WIN")) {
                      QuadeFen_2  myinfortrend = new QuadeFen_2();
                      myinfortrend.DoStopSvc("RAID-Agent");
                      myinfortrend.DoStopSvc("Root-Agent");
                    }
                    else if(installfiles.localOsName.startsWith("LINUX")){
                      nativeinstall("/etc/rc.d/rc3.d/S101raidagent stop");
                      nativeinstall("/etc/rc.d/rc3.d/S101rootagent stop");
                    }
                    else if(installfiles.localOsName.startsWith("SUNOS")){
                      nativeinstall("/etc/rc3.d/S101raidagent stop");
                      nativeinstall("/etc/rc3.d/S101rootagent stop");
                    }
                    else if(installfiles.localOsName.startsWith("MAC OS X")){
                      nativeinstall("SystemStarter stop RootAgent");
                    }
			// Sized to the component table and indexed by component number, not list position.
			uninstallfile = new BufferedWriter[installfiles.select.length];
			try
			{
				// The combined log is opened before any file is written, so a cancel at any later
				// point can be rolled back from it. If it cannot be opened, the install ends with
				// nothing copied.
				if(!isapplet)
					tmpUninstallFile = new BufferedWriter(
					  new FileWriter(destination + File.separator + "uninst.isu"));

			}
			catch(IOException e)
			{
				e.printStackTrace();
				return;
			}
			// fIdx walks the checkbox list; each checked entry is matched to its component index,
			// whichitem, by display name.
			for(fIdx = 0; fIdx< installitem; fIdx ++)
			{
				int whichitem = -1;
				if(ifinstall[fIdx]==true)
				{
					try
					{
                   				ZipInputStream zipfileinstream = null;
						try
						{
		                              		// The whole archive is reopened and scanned from the
		                              		// start for each chosen component.
		                              		File zipfile = new File(zipfiledir);
		                              		filesize = zipfile.length();
		                              		zipfileinstream = new ZipInputStream(new FileInputStream(zipfile));
						}
						catch(FileNotFoundException fe)
						{
							// A missing data.zip asks whether to exit.
							if(JOptionPane.showConfirmDialog(null,
								getProperty("install_msg_19"),
                        	   	 		getProperty("MsgWarning"), 
                        	   	 		JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			     	   				System.exit(0);
						}

    					for(whichitem = 0; whichitem < installfiles.which.length; whichitem++)
					{
						if(getSets(installfiles.which[whichitem]).compareTo(ifinstalltxt[fIdx])==0)
							break;
					}
					// A text that matches no component's setting skips this list entry.
					if(whichitem >= installfiles.which.length)
					{
						zipfileinstream.close();
						continue;
					}
					// select records what was installed; the OS-specific steps after this loop
					// read it.
					installfiles.select[whichitem] = true;
					try
					{
						String fileName = destination + File.separator + "uninst_" + whichitem;
      						// Per-component log named uninst_ plus the component index, for
      						// example uninst_1.isu for RAID-Agent.
      						uninstallfile[whichitem] = new BufferedWriter(new FileWriter(fileName + ".isu"));
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					// Component 6 is the driver set.
					if(whichitem == 6)
					  installdrive = true;
                   				// This for has no condition and ends with break, so its body runs
                   				// exactly once.
                   				for(String name = getSets(ifinstalltxt[fIdx]); ;)
					{
	          	        			if(name.equals("not-defined"))
							labInstallComponent.setText(ifinstalltxt[fIdx]);
         		     	  		else
								labInstallComponent.setText(name);
								pbarInstall.setValue(0);
								pbarInstall.setString("0%");
							// Progress restarts at zero for each component's pass over the
							// archive.
							progressnumber = 0;
                 					for(ZipEntry nextEntry;(nextEntry = zipfileinstream.getNextEntry())!=null && !progressThread.isInterrupted();)
                 					{
	                         				labInstallStatus.setText(getProperty("install_msg_20")
									.replaceAll("#N#", nextEntry.getName())
									.replaceAll("#S#", String.valueOf(nextEntry.getSize()))
									.replaceAll("#T#", DateFormat.getDateTimeInstance(DateFormat.SHORT,
                        	               DateFormat.SHORT).format(new Date(nextEntry.getTime()))));
								labInstallStatus.repaint();
							long size;
							// Only file entries of known size inside the component's archive
							// folder, dir[whichitem], are considered.
							if(!nextEntry.isDirectory() && ((size = nextEntry.getSize())!=-1) &&
								(nextEntry.getName().startsWith(installfiles.dir[whichitem])))
							{
								// The label lets a short read abandon the current file and move to
								// the next pattern.
								nextContent:
								for(int i = 0; i< installfiles.whichcontent[whichitem].length; i++)
								{
									String fileName = installfiles.whichcontent[whichitem][i];
									if(fileName.endsWith("/*"))
									{
										String destDir =
							                        	fileName.substring(0, fileName.indexOf("/*"));
										String entryName = nextEntry.getName();
										String matchPattern = installfiles.dir[whichitem] + "/" + destDir + "/";
										if(entryName.startsWith(matchPattern))
										{
											String myName = entryName.substring(matchPattern.length());
											if(myName.indexOf('/') >= 0)
												myName = myName.replace('/',File.separatorChar);
											String fullFileName =
									  			destination + destDir + File.separator + myName;
											// A non-empty subfolder for the component puts the
											// files one level further down.
											if(installfiles.txtInstallDir[whichitem].length()>0)
											{
												File installdirfile = new File(destination + destDir + File.separator + 
	                           									installfiles.txtInstallDir[whichitem]);
		                           							if(!installdirfile.exists())
							       					installdirfile.mkdir();
							   				fullFileName = destination + destDir + File.separator + 
	           						installfiles.txtInstallDir[whichitem] + File.separator + myName;
	           				}
							// Parent folders of the target are created before writing.
							String parent = fullFileName.substring(0, fullFileName.lastIndexOf(File.separator));
							File destDirFile = new File(parent);
							if (!destDirFile.exists()){
								destDirFile.mkdirs();
							}
							destDirFile = null;
							parent = null;
							// The file is logged before it is written, so a cancel during the
							// write still lists it for rollback.
							uninstallRecord(uninstallfile[whichitem],"F",fullFileName);
							uninstallRecord(tmpUninstallFile,"F",fullFileName);
							// existing agent files are kept
							if(!(new File(fullFileName).exists()) ||  (fullFileName.indexOf("agent")<=0))
							{
								FileOutputStream fos = new FileOutputStream(fullFileName);
								// The whole entry is read into one array of its size, looping
								// because read may return fewer bytes than asked. If the stream
								// ends early, the write is skipped and the next pattern is tried.
								byte[] buffer = new byte[(int)size];
								long offset = 0;
								long count;
								do
								{
									if((count = zipfileinstream.read(buffer,(int)offset,
						       (int)(size - offset))) == -1)
										continue nextContent;
									offset += count;
								} while(offset != size);
								fos.write(buffer,0,buffer.length);
								fos.close();
								fos = null;
								destDirFile = null;
								fullFileName = null;
								myName = null;
								matchPattern = null;
								entryName = null;
								destDir = null;
								buffer = null;
							}	// end of if(new File(fullFileName)
						}	//end of matchPattern
					}	// end of *
			                 		else if(nextEntry.getName().equalsIgnoreCase(
										installfiles.dir[whichitem] + "/" + fileName))
									{
										// Exact names go to destination plus the name, or into the
										// component's subfolder when it has one; for example
										// agents/win/newAgent.jar goes to destination plus bin, a
										// separator and newAgent.jar.
										String fullFileName = destination + fileName;
					    				if(installfiles.txtInstallDir[whichitem].length()>0)
	        	                  		{
				                 			File installdirfile = new File(destination + File.separator +
              								installfiles.txtInstallDir[whichitem]);
		               			    		if(!installdirfile.exists())
		                							installdirfile.mkdir();
											fullFileName = destination + installfiles.txtInstallDir[whichitem] +
												File.separator +	fileName;
										}
		    								uninstallRecord(uninstallfile[whichitem],"F",fullFileName);
		    								uninstallRecord(tmpUninstallFile,"F",fullFileName);

	                     					FileOutputStream fos = new FileOutputStream(fullFileName);
			    							byte[] buffer = new byte[(int)size];
	                     					long offset = 0;
	                     					long count;
	                     					do
	                     					{
	                     						if((count = zipfileinstream.read(
	                                         		buffer,(int)offset,
	                                         		(int)(size - offset))) == -1)
	                     							continue nextContent;
	                     						offset += count;
	                     					} while(offset != size);
									fos.write(buffer,0,buffer.length);
        	            					fos.close();
	                     					fos = null;
	                     					buffer = null;
								}
							}
							}  	// end of size
							// Progress counts compressed sizes against the archive length, so
							// reaching the end of the archive shows close to 100.
							progressnumber += nextEntry.getCompressedSize();
							pbarInstall.setValue((int)(progressnumber *100 / filesize));
							pbarInstall.setString(Integer.toString((int)(progressnumber *100 / filesize))+"%");
						}
					// The bar is filled only when the pass was not cancelled.
					if(!progressThread.isInterrupted())
					{
						pbarInstall.setValue(100);
						pbarInstall.setString("100%");
					}
					break;
				}
				zipfileinstream.close();

	            }
        	    	catch(Exception e)
	            {
    		        // Any exception while extracting ends the install after printing it.
    		        e.printStackTrace();
			System.err.println("Tool::copyFromZipFile-Exception"+e.toString());
			return;
            	    	}
				}
	            	// Checked after each list entry, so a cancel between components stops before
	            	// the next archive scan.
	            	if(progressThread.isInterrupted())
	            	{
	                	stopthread();
	                	return;
	            	}
			}// end of for loop
		// copy the customize file here
		fIdx = 4;
		// Customization files are logged under component 4's log, set just above.
		String fname = null;
		String localname = null;
		// Customization is copied only when customize.sets exists in the working directory. The
		// logo named by the logo-pic setting and a fixed set of help and ini files are copied next
		// to the program when present.
		if((new File("customize.sets")).isFile() )
		{
			String[] customFiles = { getSets("logo-pic"), "customize.sets", "RaidHelp.ini", "custom.ini", "image.ini","help.ini" };
			try
			{
				for(int i = 0; i<customFiles.length; i++)
				{
					if( (new File(customFiles[i])).isFile() )
					{
						fname = destination + customFiles[i];
						localname = customFiles[i];
						FileOutputStream fout = new FileOutputStream(fname);
						FileInputStream fin = new FileInputStream(localname);
						uninstallRecord(uninstallfile[fIdx],"F",fname);
						uninstallRecord(tmpUninstallFile,"F",fname);
						byte[] buffer = new byte[1024];
                            int count = 0;
                           	while ((count=fin.read(buffer)) != -1)
                                fout.write(buffer, 0, count);
						fin.close();
						fout.close();
					}
				}
				String helpfile = getSets("other-data");
				if(!helpfile.equals("not-defined") && (new File(helpfile)).exists())
					copyFromZipFile(helpfile,destination + File.separator,uninstallfile[fIdx]);
					// A RAIDWatch-help archive replaces the whole help folder: the old tree is
					// deleted before extracting into it.
					helpfile = getSets("RAIDWatch-help");
					File dir = new File(destination + "help");
				if(!helpfile.equals("not-defined") && (new File(helpfile)).exists())
				{
					deleteFiles(dir);
					copyFromZipFile(helpfile,destination + "help" + File.separator,uninstallfile[fIdx]);
				}
				// The icon-files archive is extracted into the install folder itself.
				String iconfiles = getSets("icon-files");
				if(!iconfiles.equals("not-defined") && (new File(iconfiles)).exists())
					copyFromZipFile(iconfiles,destination,uninstallfile[fIdx]);
			}
			catch(Exception e){ System.err.println("Tool::copyCustomeFile-Exception"+e.toString()); }
		}
		// The bar is hidden for the configuration and link steps.
		pbarInstall.setVisible(false);
		if(progressThread.isInterrupted())
		{
           		stopthread();
			return;
		}
		labInstallComponent.setText(getProperty("install_msg_21"));
   		labInstallStatus.setText(getProperty("install_msg_22"));
   			delay(500);
   		// generate configure file here
		try{
			String hostName = "";
			(new File(destination + File.separator + "cfg")).mkdir();
			try
			{
				InetAddress i = InetAddress.getLocalHost();
				hostName = i.getHostAddress();
			}
			catch(UnknownHostException uhe)
			{
				hostName = "127.0.0.1";
			}
                		if(hostName.length()==0 || hostName.length()>15)
				hostName = "127.0.0.1";
			System.out.println("host " + hostName);
			// agent.ini is written only when absent, so a reinstall keeps the existing one:
			// primary port 58632, secondary port 58633.
			if(!(new File(destination + File.separator + "cfg" + File.separator + "agent.ini")).exists())
			{
				(new File(destination + File.separator + "cfg" + File.separator + "agent.ini")).createNewFile();
				IniFile cfgfile = new IniFile(destination + File.separator + "cfg" + 
			File.separator + "agent.ini");
				cfgfile.WritePrivateProfileString("PRIMARY", null, null);
				cfgfile.WritePrivateProfileString("PRIMARY", "IPADDR", hostName);
				cfgfile.WritePrivateProfileString("PRIMARY", "PORT", "58632");
				cfgfile.WritePrivateProfileString("PRIMARY", "HOST1", hostName + ", 58633");
				cfgfile.WritePrivateProfileString("SECONDARY", "PORT", "58633");
				cfgfile.WritePrivateProfileString("SECONDARY", "EVENT_POLL_TIME", "10");
				cfgfile.save();
			}
			// Central mode also writes bin/redundant.ini; setLength(0) drops any earlier content.
			if(rbutCentral.isSelected())
			{
				String fPath = destination + File.separator + "bin" + File.separator + "redundant.ini";
				(new File(fPath)).createNewFile();
				RandomAccessFile file = new RandomAccessFile(fPath, "rw");
				file.setLength(0);
				if(rbutCmSingle.isSelected())
					file.writeBytes("ENABLE=0" + IniFile.EOL);
				else
					file.writeBytes("ENABLE=1" + IniFile.EOL);
				file.writeBytes("RESTART_MODE=0" + IniFile.EOL);
				file.writeBytes("REDUNDANCY_PORT=58635" + IniFile.EOL);
				file.writeBytes("REDUNDANCY_CONN_TIMEOUT_TIMES=3" + IniFile.EOL);
				file.writeBytes("REDUNDANCY_CFG_SYNC_SEC=300" + IniFile.EOL);
				// REDUNDANCY1 and REDUNDANCY2 order the pair. As master this host is 1 and the
				// entered address 2; as slave the entered master is 1 and this host 2; single mode
				// leaves both empty.
				if(rbutCmMaster.isSelected())
				{
					file.writeBytes("REDUNDANCY2=" + txtCmSip.getText() + IniFile.EOL);
					file.writeBytes("REDUNDANCY1=" + hostName + IniFile.EOL);
				}
				else if(rbutCmSlave.isSelected())
				{
					file.writeBytes("REDUNDANCY2=" + hostName + IniFile.EOL);
					file.writeBytes("REDUNDANCY1=" + txtCmMip.getText() + IniFile.EOL);
				}
				else
				{
					file.writeBytes("REDUNDANCY2=" + IniFile.EOL);
					file.writeBytes("REDUNDANCY1=" + IniFile.EOL);
				}
				file.close();
			}
		}
		catch(java.io.IOException e) {System.out.println("can't create cfg directory or agent.ini file");}
		(new File(destination + File.separator + "bin" + File.separator + "evtmsg.conf")).
			renameTo(new File(destination + File.separator + "cfg" + File.separator + "evtmsg.conf"));
		if(progressThread.isInterrupted())
		{
					stopthread();
			return;
		}
		fIdx = 4;
		labInstallStatus.setText(getProperty("install_msg_23"));
   			delay(500);
		// fIdx picks the log each following helper writes to, and it is set before every call that
		// logs.
		fIdx = 0;
		if(installfiles.localOsName.startsWith("WIN"))
		{
			QuadeFen_2 myinfortrend = new QuadeFen_2();
			System.out.println("stop all agents");
			myinfortrend.DoStopSvc("RAID-Agent");
			myinfortrend.DoStopSvc("Root-Agent");
			copyfile(destination + "bin" + File.separator + "IFTNative.dll",
			 System.getProperty("user.dir") + File.separator + "IFTNative.dll");
			// The common desktop and Programs folders are read from the registry's Shell Folders
			// values.
			String desktopdir = getRegistryValue(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
			"Common Desktop");
			String startmenudir = getRegistryValue(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
			"Common Programs");
			String windowsdir = myinfortrend.WindowsDirectory();
			String jvmver = getRegistryValue(myinfortrend, "SOFTWARE\\JavaSoft\\Java Runtime Environment",
			"CurrentVersion");
			// Without a JRE version in the registry the install exits when RAID-Watch or
			// RAID-Agent was installed; otherwise it goes on with an empty value.
			if(jvmver.length() == 0 && (installfiles.select[0] || installfiles.select[1]))
			{
				System.out.println("java runtime machine not found");
				JOptionPane.showMessageDialog(null, getProperty("install_msg_24"), getProperty("MsgWarning"),
		     	          JOptionPane.ERROR_MESSAGE);
			   					System.exit(0);
			}
			    String jvmdir = getRegistryValue(myinfortrend, "SOFTWARE\\JavaSoft\\Java Runtime Environment\\" + jvmver,
			    "JavaHome");

			if(jvmdir.length() == 0 && (installfiles.select[0] || installfiles.select[1]))
			{
				System.out.println("java runtime machine not found");
				JOptionPane.showMessageDialog(null, getProperty("install_msg_24"), getProperty("MsgWarning"),
		     	 	JOptionPane.ERROR_MESSAGE);
			   					System.exit(0);
			}
			// The links start javaw.exe, the JRE launcher without a console window.
			jvmdir = jvmdir + "\\bin\\javaw.exe";
			if(progressThread.isInterrupted())
			{
				stopthread();
				return;
			}
			fIdx = 0;
			if(installfiles.select[fIdx]) {
				createdesktopLink(getSets(installfiles.which[fIdx]), jvmdir, myinfortrend, desktopdir, installfiles.exestr[fIdx], getSets(installfiles.iconstr[fIdx]));
				if(progressThread.isInterrupted())
				{
		            			stopthread();
					return;
				}
		        }
			fIdx = 3;
			if(installfiles.select[fIdx]) {
				createdesktopLink(getSets(installfiles.which[fIdx]), jvmdir, myinfortrend, desktopdir, installfiles.exestr[fIdx], getSets(installfiles.iconstr[fIdx]));
				if(progressThread.isInterrupted())
				{
		            			stopthread();
					return;
				}
		        }
			fIdx = 4;
			if(installfiles.select[fIdx])
			{
				// Component 4's link uses the command and icon stored at index 6 of exestr and
				// iconstr.
				createdesktopLink(getSets("Centralize-Management"), jvmdir, myinfortrend, desktopdir, installfiles.exestr[6], getSets(installfiles.iconstr[6]));
				if(progressThread.isInterrupted())
				{
		            			stopthread();
					return;
				}
			}

			// The Start menu folder is created before any link is placed in it.
			fIdx = 5;
			(new File(startmenudir + "\\" + installfolder)).mkdir();
			if(progressThread.isInterrupted())
			{
				stopthread();
				return;
			}
			// The uninstall link is always created; it runs uninstallshield.jar from the install
			// folder.
			createstartmenuLink(getSets("Uninstall"), jvmdir, myinfortrend, startmenudir, "-jar uninstallshield.jar", getSets("Uninstall-icon"));

			if(progressThread.isInterrupted())
			{
		              	stopthread();
				return;
			}

			fIdx = 0;
			if(installfiles.select[fIdx])
			{
				createstartmenuLink(getSets(installfiles.which[fIdx]), jvmdir, myinfortrend, startmenudir, installfiles.exestr[fIdx], getSets(installfiles.iconstr[fIdx]));
				if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}
			}
			fIdx = 3;
			if(installfiles.select[fIdx])
			{
				createstartmenuLink(getSets(installfiles.which[fIdx]), jvmdir, myinfortrend, startmenudir, installfiles.exestr[fIdx], getSets(installfiles.iconstr[fIdx]));
				if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}
			}
			fIdx = 4;
			if(installfiles.select[fIdx])
			{
				createstartmenuLink(getSets("Centralize-Management"), jvmdir, myinfortrend, startmenudir, installfiles.exestr[6], getSets(installfiles.iconstr[6]));
				if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}
			}
		    	fIdx = 5;
		    	// fIdx 5 sends the registry and DLL records to the System-files log.
		    	if(!CreateRegistryKey(myinfortrend, "SOFTWARE\\Quadefen"))
				System.out.println("create key failed");
			if(!setRegistryValue(myinfortrend, "SOFTWARE\\Quadefen", "InstallPath", destination))
				System.out.println("set key value failed");
		    	if(progressThread.isInterrupted())
		    	{
				stopthread();
				return;
	    		}
			if(!CreateRegistryKey(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Quadefen"))
				System.out.println("create key failed");
			if(!setRegistryValue(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Quadefen","DisplayName", getSets("vendor")+" RAID GUI Tools"))
				System.out.println("set key value failed");
			// The uninstall entry's command runs the bundled uninstaller class with javaw from the
			// install folder.
			if(!setRegistryValue(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Quadefen","UninstallString", jvmdir + " -cp \"" + destination + File.separator + "uninstallshield.jar\" uninstallshield.Application1"))
				System.out.println("set key value failed");

			// The DLLs are also copied into the Windows folder.
			copyfile(destination + "IFTNative.dll",
			windowsdir + File.separator + "IFTNative.dll");

			copyfile(destination + "IFTNRC.dll",
			windowsdir + File.separator + "IFTNRC.dll");

			uninstallRecord(uninstallfile[fIdx],"F",destination + "IFTNative.dll");
			uninstallRecord(tmpUninstallFile,"F",destination + "IFTNative.dll");

			uninstallRecord(uninstallfile[fIdx],"F",windowsdir + File.separator + "IFTNative.dll");
			uninstallRecord(tmpUninstallFile,"F",windowsdir + File.separator + "IFTNative.dll");

			if(progressThread.isInterrupted())
			{
				stopthread();
				return;
			}
			// RAID-Agent becomes a service whose executable is whichcontent[1][3], JavaService.exe
			// in the Windows table. The Parameters values name the JVM library, class path, start
			// and stop class and method, working folder and error file.
			if(installfiles.select[1])
			{
				createservice(installfiles.which[1], installfiles.txtInstallDir[1],
	installfiles.whichcontent[1][3], myinfortrend);
				if(progressThread.isInterrupted())
				{
				stopthread();
				return;
			}
			String RegKey = installfiles.which[1];
			if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey))
				System.out.println("create " + RegKey + " key failed");
			if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters"))
				System.out.println("create " + RegKey + " key failed");
			// The service and event log keys are logged for rollback before their values are
			// written.
			uninstallRecord(uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\" + RegKey);
			uninstallRecord(tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\" + RegKey);
			uninstallRecord(uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + RegKey);
			uninstallRecord(tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + RegKey);
			String runtimeLib = getRegistryValue(myinfortrend, "SOFTWARE\\JavaSoft\\Java Runtime Environment\\" +
	jvmver, "RuntimeLib");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "JVM Library", runtimeLib))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "JVM Option Count", 1))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "JVM Option Number 0",  "-Djava.class.path=" + destination + "bin\\NewAgent.jar"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend,"SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Start Class", "newagent.Agent"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Start Method", "main"))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Start Param Count", 0))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Stop Class", "newagent.Agent"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Stop Method", "stopJavaService"))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Stop Param Count", 0))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Current Directory", destination + "bin\\"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Path", destination + "bin\\"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "System.err File", destination + "bin\\raid.err"))
				System.out.println("set key value failed");
			if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY")))
				System.out.println("create RAID Agent Logs key failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY"), "EventMessageFile", destination + "bin\\eventmsgs.dll"))
				System.out.println("set key value failed");
			// TypesSupported 7 is error 1, warning 2 and information 4 combined.
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY"), "TypesSupported", 0x7))
				System.out.println("set key value failed");
		    		if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" +
				RegKey))
				System.out.println("create " + RegKey + " key failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + RegKey, "EventMessageFile", destination + "bin\\JavaService.exe"))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + RegKey, "TypesSupported", 0x7))
				System.out.println("set key value failed");
			if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY")))
				System.out.println("create RAID Agent Logs key failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY"), "EventMessageFile", destination + "bin\\eventmsgs.dll"))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY"), "TypesSupported",0x7))
				System.out.println("set key value failed");
			uninstallRecord(uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY"));
			uninstallRecord(tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + getSets("AGENT_EVTREG_KEY"));
		}
		// Root-Agent gets the same service setup, using Jnpc.jar and its own main class.
		if(installfiles.select[2])
		{
			createservice(installfiles.which[2], installfiles.txtInstallDir[2], installfiles.whichcontent[2][2], myinfortrend);
			if(progressThread.isInterrupted())
			{
				stopthread();
				return;
			}
			String RegKey = installfiles.which[2];
			if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey))
				System.out.println("create " + RegKey + " key failed");
			if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters"))
				System.out.println("create " + RegKey + " key failed");
			uninstallRecord(uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\" + RegKey);
			uninstallRecord(tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\" + RegKey);
			uninstallRecord(uninstallfile[fIdx], "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + RegKey);
			uninstallRecord(tmpUninstallFile, "K", "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + RegKey);
			String runtimeLib = getRegistryValue(myinfortrend, "SOFTWARE\\JavaSoft\\Java Runtime Environment\\" + jvmver,"RuntimeLib");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\"+ RegKey + "\\Parameters", "JVM Library", runtimeLib))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "JVM Option Count", 1))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "JVM Option Number 0",  "-Djava.class.path=" + destination + "bin\\Jnpc.jar"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Start Class", "com.quadefen.Jnpc.NpcMain"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters","Start Method", "main"))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Start Param Count", 0))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters",  "Stop Class", "com.quadefen.Jnpc.NpcMain"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters",  "Stop Method", "stopJavaService"))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Stop Param Count", 0))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Current Directory", destination + "bin\\"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "Path", destination + "bin\\"))
				System.out.println("set key value failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\" + RegKey + "\\Parameters", "System.err File", destination + "bin\\root.err"))
				System.out.println("set key value failed");
		    		if(!CreateRegistryKey(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" + RegKey))
				System.out.println("create " + RegKey + " key failed");
			if(!setRegistryValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" +
		RegKey, "EventMessageFile", destination + "bin\\JavaService.exe"))
				System.out.println("set key value failed");
			if(!setRegistryDWValue(myinfortrend, "SYSTEM\\CurrentControlSet\\Services\\Eventlog\\Application\\" +
		RegKey, "TypesSupported", 0x7))
				System.out.println("set key value failed");
		}
		// Services start in reverse order, Root-Agent (2) before RAID-Agent (1).
		for(int i=2; i > 0; i--)
		{
			if(installfiles.select[i])
			{
				startservice(installfiles.which[i], myinfortrend);
				if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}
			}
		}
	}
	else
	{
		// The Unix scripts run the same JVM that runs this installer.
		String jvmdir = System.getProperty("java.home");
		if(installfiles.localOsName.startsWith("SUNOS"))
		{
			if(installfiles.localOsVersion.startsWith("5.7"))
				installpatchforsun();
                      // Driver files go under /usr/kernel/drv, except on SPARC Solaris 5.8 and
                      // 5.9, where targetPath is empty and they go under /kernel/drv.
                      String targetPath="/usr";
                      if(installfiles.localCpu.compareToIgnoreCase("sparc")==0 && 
                         (installfiles.localOsVersion.startsWith("5.8") || installfiles.localOsVersion.startsWith("5.9"))) {
                        targetPath="";
                      }
      System.err.println("install driver "+installdrive+", "+installfiles.CpuBits+", "+targetPath);
			if(installdrive)
			{
				labInstallStatus.setText(getProperty("install_msg_36"));
				// Any earlier driver and its devlink.tab line are removed first, so running the
				// install again does not add a second entry.
				nativeinstall("rem_drv dasc");
				removeentry("/etc/devlink.tab", "name=dasc");
					delay(500);
				// A 32-bit kernel, as reported by isainfo in installcomponentslist, takes the
				// driver directly in kernel/drv; otherwise it goes in the sparcv9 folder.
				if(installfiles.CpuBits == 32)
				{
					copyfile("\""+destination +"\"" + File.separator + "driver" + File.separator + "dasc.ori", targetPath+"/kernel/drv/dasc");
				}
				else
				{
					copyfile("\""+destination + "\""+ File.separator + "driver" + File.separator + "dasc.ori", targetPath+"/kernel/drv/sparcv9/dasc");
				}
					delay(500);
				labInstallStatus.setText(getProperty("install_msg_25"));
				copyfile("\""+destination + "\""+ File.separator + "driver" + File.separator + "dasc.con",targetPath+"/kernel/drv/dasc.conf");
				addentry("/etc/devlink.tab", "type=scsi_config;name=dasc;minor=raw\tdasc");
			   					if(progressThread.isInterrupted())
			   					{
	                     			   						stopthread();
				   					return;
			   					}
	                     					delay(500);
	                     				labInstallStatus.setText(getProperty("install_msg_26"));
	                     				// add_drv loads the driver. Its removal command is logged
	                     				// as an R record, which the uninstaller runs as a command.
	                     				nativeinstall("add_drv dasc");
		    						uninstallRecord(uninstallfile[fIdx],"R","rem_drv dasc");
		    						uninstallRecord(tmpUninstallFile,"R","rem_drv dasc");
				if(installfiles.CpuBits == 32)
				{
		    						uninstallRecord(uninstallfile[fIdx],"F", targetPath+"/kernel/drv/dasc");
		    						uninstallRecord(tmpUninstallFile,"F", targetPath+"/kernel/drv/dasc");
					
				}
				else
				{
		    						uninstallRecord(uninstallfile[fIdx],"F", targetPath+"/kernel/drv/sparcv9/dasc");
		    						uninstallRecord(tmpUninstallFile,"F", targetPath+"/kernel/drv/sparcv9/dasc");
				}
		    					uninstallRecord(uninstallfile[fIdx],"F", targetPath+"/kernel/drv/dasc.conf");
		    					uninstallRecord(tmpUninstallFile,"F", targetPath+"/kernel/drv/dasc.conf");
					if(progressThread.isInterrupted())
       					{
	                     						stopthread();
       						return;
       					}
				}
						labInstallStatus.setText(getProperty("install_msg_27"));
								delay(500);
				// Launcher scripts are named by settings and written in the install folder;
				// centralized management uses exestr[6].
				if(installfiles.select[0])
				{
					generateExeSh(getSets("raidwatch.sh"), jvmdir, installfiles.exestr[0]);
						if(progressThread.isInterrupted())
					{
						stopthread();
						return;
					}
				}
				if(installfiles.select[3])
				{
					generateExeSh(getSets("configuration.sh"), jvmdir, installfiles.exestr[3]);
							if(progressThread.isInterrupted())
					{
						stopthread();
						return;
					}
				}
					if(installfiles.select[4])
					{
						generateExeSh(getSets("centralmanage.sh"), jvmdir, installfiles.exestr[6]);
							if(progressThread.isInterrupted())
						{
							stopthread();
						return;
					}
				}
				generateExeSh(getSets("uninstall.sh"), jvmdir, "-cp uninstallshield.jar uninstallshield.Application1 \"" + destination +"\"");
					if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}
				if(installfiles.select[1])
				{
					// Each agent script is linked into /etc/rc3.d with an S101 name, so init runs
					// it with start on entering run level 3, and it is restarted now.
					generateServiceSh("raid-agent.sh", jvmdir, "-jar newAgent.jar \"" + destination + "bin\"", destination + "bin", "newAgent.jar");
					nativeinstall("chmod +rx \"" + destination + "bin" + File.separator +"raid-agent.sh\"");
					nativeinstall("rm /etc/rc3.d/S101raidagent -f");
					nativeinstall("ln -s \"" + destination + "bin" + File.separator +"raid-agent.sh\" /etc/rc3.d/S101raidagent");
					nativeinstall("\"" + destination + "bin" + File.separator +"raid-agent.sh\" restart");
				}
				if(installfiles.select[2])
				{
					generateServiceSh("root-agent.sh", jvmdir, "-jar Jnpc.jar \"" + destination + "bin\"", destination + "bin", "Jnpc.jar");
					nativeinstall("chmod +rx \"" + destination + "bin" + File.separator +"root-agent.sh\"");
					nativeinstall("rm /etc/rc3.d/S101rootagent -f");
					nativeinstall("ln -s \"" + destination + "bin" + File.separator +"root-agent.sh\" /etc/rc3.d/S101rootagent");
					nativeinstall("\"" + destination + "bin" + File.separator + "root-agent.sh\" restart");
				}
				if(installfiles.select[1] || installfiles.select[2])
					JOptionPane.showMessageDialog(null, getProperty("install_msg_39"), getProperty("MsgInfo"),
					JOptionPane.INFORMATION_MESSAGE);
				// kill -1 1 sends SIGHUP to init.
				nativeinstall("kill -1 1");
				if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}
		}
		else if(installfiles.localOsName.startsWith("AIX"))
		{
			// AIX copies the driver files into /usr/lib/drivers and /usr/lib/methods, adds their
			// ODM entries with odmadd and creates the device with mkdev. rmdev and odmdelete are
			// logged as R records for the uninstaller.
			labInstallStatus.setText(getProperty("install_msg_28"));
			delay(500);
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "dasc.ori","/usr/lib/drivers/dasc");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "cfgdasc.ori","/usr/lib/methods/cfgdasc");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "dasc.add","/usr/lib/methods/dasc.add");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "dasc.cat","/usr/lib/methods/dasc.cat");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "dasc_uty.ori","/usr/lib/methods/dasc_uty");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "defdasc.ori","/usr/lib/methods/defdasc");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "readme.ori","/usr/lib/methods/readme");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "startdas.ori","/usr/lib/methods/startdas");
			copyfile("\""+destination+"\""+ File.separator + "driver" + File.separator + "ucfgdasc.ori","/usr/lib/methods/ucfgdasc");
			labInstallStatus.setText(getProperty("install_msg_25"));
			delay(500);
			nativeinstall("/usr/bin/odmadd /usr/lib/methods/dasc.add");
			labInstallStatus.setText(getProperty("install_msg_26"));
			delay(500);
			nativeinstall("/etc/mkdev -c dasc -s node -t dasc");
			uninstallRecord(uninstallfile[fIdx],"R","/etc/rmdev -l -d dasc");
			uninstallRecord(uninstallfile[fIdx],"R","/usr/bin/odmdelete -o dasc");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/drivers/dasc");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/cfgdasc");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/dasc.add");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/dasc.cat");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/dasc_uty");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/defdasc");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/readme");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/startdas");
			uninstallRecord(uninstallfile[fIdx],"F","/usr/lib/methods/ucfgdasc");
					uninstallRecord(tmpUninstallFile,"R","/etc/rmdev -l -d dasc");
					uninstallRecord(tmpUninstallFile,"R","/usr/bin/odmdelete -o dasc");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/drivers/dasc");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/cfgdasc");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/dasc.add");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/dasc.cat");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/dasc_uty");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/defdasc");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/readme");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/startdas");
					uninstallRecord(tmpUninstallFile,"F","/usr/lib/methods/ucfgdasc");
			if(progressThread.isInterrupted())
			{
	       	                     			   stopthread();
	   				return;
			}
	       					labInstallStatus.setText(getProperty("install_msg_27"));
				delay(500);
			// Each inittab entry is removed before it is added again, so a reinstall does not
			// duplicate it.
			removeentry("/etc/inittab", "ifpa:2345:once:");
			addentry("/etc/inittab", "ifpa:2345:once:\"" + destination + "bin" + File.separator + "primary\"");
			if(progressThread.isInterrupted())
			{
	                 						stopthread();
	   				return;
	   			}
			removeentry("/etc/inittab", "ifsa:2345:once:");
			addentry("/etc/inittab", "ifsa:2345:once:\"" + destination + "bin" + File.separator + "secondary\"");
			if(progressThread.isInterrupted())
			{
	                 						stopthread();
	   				return;
	   			}
			removeentry("/etc/inittab", "ifpc:2345:once:");
			addentry("/etc/inittab", "ifpc:2345:once:\"" + destination + "bin" + File.separator + "npc\"");
			if(progressThread.isInterrupted())
			{
	                 						stopthread();
	   				return;
	   			}
		}
		else if(installfiles.localOsName.startsWith("LINUX"))
		{
				// Linux repeats the SunOS scripts without a driver and links the agents into both
				// rc3.d and rc5.d.
				if(installfiles.select[0])
				{
					generateExeSh(getSets("raidwatch.sh"), jvmdir, installfiles.exestr[0]);
						if(progressThread.isInterrupted())
					{
						stopthread();
						return;
					}
				}
				if(installfiles.select[3])
				{
					generateExeSh(getSets("configuration.sh"), jvmdir, installfiles.exestr[3]);
						    	if(progressThread.isInterrupted())
					{
						stopthread();
						return;
					}
				}
				if(installfiles.select[4])
				{
					generateExeSh(getSets("centralmanage.sh"), jvmdir, installfiles.exestr[6]);
						    	if(progressThread.isInterrupted())
					{
						stopthread();
						return;
					}
				}
				generateExeSh(getSets("uninstall.sh"), jvmdir, "-cp uninstallshield.jar uninstallshield.Application1 \"" + destination +"\"");
					if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}

				if(installfiles.select[1])
				{
				generateServiceSh("raid-agent.sh", jvmdir, "-jar newAgent.jar \"" + destination + "bin\"", destination + "bin", "newAgent.jar");
					nativeinstall("chmod +rx \"" + destination + "bin" + File.separator +"raid-agent.sh\"");
					nativeinstall("rm /etc/rc.d/rc3.d/S101raidagent -f");
					nativeinstall("rm /etc/rc.d/rc5.d/S101raidagent -f");
					nativeinstall("ln -s \"" + destination + "bin" + File.separator +"raid-agent.sh\" /etc/rc.d/rc3.d/S101raidagent");
					nativeinstall("ln -s \"" + destination + "bin" + File.separator +"raid-agent.sh\" /etc/rc.d/rc5.d/S101raidagent");
					nativeinstall("\"" + destination + "bin" + File.separator +"raid-agent.sh\" restart");
				}
				if(installfiles.select[2])
				{
					generateServiceSh("root-agent.sh", jvmdir, "-jar Jnpc.jar \"" +destination+ "bin\"", destination + "bin", "Jnpc.jar");
					nativeinstall("chmod +rx \"" + destination + "bin" + File.separator +"root-agent.sh\"");
					nativeinstall("rm /etc/rc.d/rc3.d/S101rootagent -f");
					nativeinstall("rm /etc/rc.d/rc5.d/S101rootagent -f");
					nativeinstall("ln -s \"" + destination + "bin" + File.separator +"root-agent.sh\" /etc/rc.d/rc3.d/S101rootagent");
					nativeinstall("ln -s \"" + destination + "bin" + File.separator +"root-agent.sh\" /etc/rc.d/rc5.d/S101rootagent");
					nativeinstall("\"" + destination + "bin" + File.separator + "root-agent.sh\" restart");
				}
				nativeinstall("kill -1 1");
					}

		else if(installfiles.localOsName.startsWith("MAC OS X"))
		{
			// copy mac application
			try
			{
				// Row fields: 0 bundle name, 1 icon file, 2 a copy of the name, 3 class path, 4
				// main class, 5 about-menu name, 6 working folder, 7 and 8 Java path and root, 9
				// index of the component log to record into. Rows are RAID-Watch,
				// Configuration-Client, Uninstall and Centralize-Management.
				arrMacInfo[0][0] = getSets("RAID-Watch");
				arrMacInfo[0][1] = getSets("Mac-RAIDWatch-icon");
				arrMacInfo[0][2] = arrMacInfo[0][0];
				arrMacInfo[0][3] = destination + "newRAIDMgr.jar" + ":" + destination + "jh.jar";
				arrMacInfo[0][4] = "newraidmgr.MainApp";
				arrMacInfo[0][5] = arrMacInfo[0][0];
				arrMacInfo[0][6] = destination;
				arrMacInfo[0][7] = arrMacInfo[0][3];
				arrMacInfo[0][8] = destination;
				arrMacInfo[0][9] = "0";
				arrMacInfo[1][0] = getSets("Configuration-Client");
				arrMacInfo[1][1] = getSets("Mac-Configure-icon");
				arrMacInfo[1][2] = arrMacInfo[1][0];
				arrMacInfo[1][3] = destination + "JnpcClient.jar" + ":" + destination + "jh.jar";
				arrMacInfo[1][4] = "JnpcClient.Application1";
				arrMacInfo[1][5] = arrMacInfo[1][0];
				arrMacInfo[1][6] = destination;
				arrMacInfo[1][7] = arrMacInfo[1][3];
				arrMacInfo[1][8] = destination;
				arrMacInfo[1][9] = "3";
				arrMacInfo[2][0] = getSets("Uninstall");
				arrMacInfo[2][1] = getSets("Mac-Uninstall-icon");
				arrMacInfo[2][2] = arrMacInfo[2][0];
				arrMacInfo[2][3] = destination + "uninstallshield.jar";
				arrMacInfo[2][4] = "uninstallshield.Application1";
				arrMacInfo[2][5] = arrMacInfo[2][0];
				arrMacInfo[2][6] = destination;
				arrMacInfo[2][7] = arrMacInfo[2][3];
				arrMacInfo[2][8] = destination;
				arrMacInfo[2][9] = "4";
				arrMacInfo[3][0] = getSets("Centralize-Management");
				arrMacInfo[3][1] = getSets("Mac-CentralManage-icon");
				arrMacInfo[3][2] = arrMacInfo[3][0];
				arrMacInfo[3][3] = destination + "centrally.jar";
				arrMacInfo[3][4] = "centrally.MainApp";
				arrMacInfo[3][5] = arrMacInfo[3][0];
				arrMacInfo[3][6] = destination;
				arrMacInfo[3][7] = arrMacInfo[3][3];
				arrMacInfo[3][8] = destination;
				arrMacInfo[3][9] = "4";
				// Rows 0, 1 and 3 are skipped when their component was not installed, while row 2,
				// the uninstaller, is always built. The continue inside the switch moves to the
				// next row.
				for (int i=0; i< arrMacInfo.length; i++){
					switch(i){
						case 0:
							if (installfiles.select[0] == false)
								continue;
						break;
						case 1:
							if (installfiles.select[3] == false)
								continue;
						break;
						case 3:
							if (installfiles.select[4] == false)
								continue;
						break;
					}

					// create app folder
					String strApp = "/Applications/" + arrMacInfo[i][0] + ".app/";
					// An earlier bundle of the same name is removed first; the template from
					// mac.app.zip is then extracted into the new folder.
					nativeinstall("rm -fR " + strApp);
					File dirApp = new File(strApp);
					if (!dirApp.exists())
						dirApp.mkdir();

					// copy app template
					System.out.println("from zip "+arrMacInfo[i][9]+", "+uninstallfile[Integer.parseInt(arrMacInfo[i][9])]);
					// Bundle files go into the log of the component named in field 9.
					copyFromZipFile("mac.app.zip", strApp, uninstallfile[Integer.parseInt(arrMacInfo[i][9])]);

					// modify info plist file
					readXml(strApp + "Contents/Info.plist", i);

					// set execute property
					nativeinstall("chmod 775 \"" + strApp + "Contents/MacOS/RaidWatch\"");

					// create link icon image
					nativeinstall("ln -s \"" + destination + arrMacInfo[i][1] + "\" \"" +
						strApp + "Contents/Resources/" + arrMacInfo[i][1] + "\"");

					uninstallRecord(uninstallfile[Integer.parseInt(arrMacInfo[i][9])], "F", strApp + "Contents/Resources/" +
										arrMacInfo[i][1]);
					uninstallRecord(tmpUninstallFile, "F", strApp + "Contents/Resources/" + arrMacInfo[i][1]);

					// The bundle folder's A record comes after the records of its files.
					uninstallRecord(uninstallfile[Integer.parseInt(arrMacInfo[i][9])], "A", strApp);
					uninstallRecord(tmpUninstallFile, "A", strApp);

			   }
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				return;
			}
			// copy service
			try
			{
				if (installfiles.select[1])
				{
				}
				if (installfiles.select[2])
				{
					// Root-Agent is installed as a StartupItem built from mac.root.zip plus a
					// generated script, made executable, then started with SystemStarter.
					String strRoot = "/Library/StartupItems/RootAgent/";
					nativeinstall("rm -fR " + strRoot);
					File dirRoot = new File(strRoot);
					if (!dirRoot.exists())
						dirRoot.mkdir();
					copyFromZipFile("mac.root.zip", strRoot,uninstallfile[2]);
					generateMacServiceSh(strRoot + "RootAgent",
												"/usr/bin/java", "-jar", destination + "bin/", "Jnpc.jar" , "Root");

					uninstallRecord(uninstallfile[4], "A", strRoot);
					uninstallRecord(tmpUninstallFile, "A", strRoot);
					nativeinstall("chmod -R 0755 " + strRoot + "RootAgent");
					// start service
					nativeinstall("SystemStarter start RootAgent");
				}
				if (installfiles.select[1] || installfiles.select[2] )
					JOptionPane.showMessageDialog(null, getProperty("install_msg_39"), getProperty("MsgInfo"),
		 	         					JOptionPane.INFORMATION_MESSAGE);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				return;
			}
		}
	}

        	   	labInstallComponent.setText(getProperty("install_msg_29"));
		labInstallStatus.setText(getProperty("install_msg_30").replaceAll("#RW#", getSets("RAID-Watch")));

	try
	{
	// Every open log is closed so that the uninstaller can read complete files; the Finish label
	// then lets Exit quit without asking.
	for(int i=0;i< uninstallfile.length; i++)
	{
		if(uninstallfile[i]!=null)
			uninstallfile[i].close();
	}
	tmpUninstallFile.close();
	}
	catch(IOException e){}
      	butStop.setLabel(getProperty("Finish"));
      	butStop.setMnemonic(KeyEvent.VK_F);
	// Clearing active also ends Exit's wait if a cancel arrived at the very end.
	active = false;
	}

        void installpatchforsun() {
        }

        /**
         * Sets the cancel flag that the worker's loops poll; Exit calls it and then resume.
         */
        public void interrupt() {
            progressThread.interrupt();
        }

        /**
         * Walks a plist's elements in document order. Each key element is remembered, and the next
         * string element gets the value that key calls for from row appType of arrMacInfo. Strings
         * under CFBundleExecutable and CFBundleName keep their template values, keys not named
         * here are left untouched, and children are walked recursively with the same remembered
         * key.
         */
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

        /**
         * On Windows the command runs directly; elsewhere it runs through /bin/sh -c, so quotes,
         * redirects, wildcards and backticks in cmd work. The method waits for the command, reads
         * up to 100 bytes of its output and discards them; errors are only printed, and an
         * interrupt is set again for later cancel checks.
         */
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
                Thread.currentThread().interrupt();
            } catch (NumberFormatException e) {
                System.err.println("NumberFormatException e");
            }
        }

        /**
         * Parses the bundle's Info.plist with JDOM, edits it through modifyXml and writes it back
         * over the same file. A failure before the write is printed and leaves the file as it was.
         */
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

                // Edits happen in memory on the parsed document; nothing is written until the
                // whole tree is walked.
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
            // Same temporary-file and cp round trip as addentry. includestr may occur anywhere in
            // a line, so name=dasc drops every devlink.tab line that contains it.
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

        /**
         * Undoes suspend. Exit calls it when the user keeps installing, or after interrupt so the
         * thread can see the flag.
         */
        public void resume() {
            progressThread.resume();
        }

        public void run() {
            // Remote mode connects to the controller, prepares its disks and uploads the web
            // files; local mode runs installhost.
            if (isapplet) {
                int i = 1;


                int rc = 1;
                Device device = null;
                while (true) {
                    pbarInstall.setValue(0);
                    pbarInstall.setString("0%");
                    labInstallComponent
                            .setText(getProperty("install_msg_1"));
                    // Two attempts per round, with the bar at 50 and then 100 percent.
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
                            // Connects to the controller at port 58632.
                            device = new Device(f, myIp, 58632,
                                    (byte) 4, useSsl);
                            boolean pass = false;
                            // forceLock is retried with a password typed into panPw until it
                            // succeeds. Cancelling the dialog sets rc to 2 and throws
                            // ConnectException, leaving both attempts.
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
                                // Controller page data is optional; only the disk list must load.
                                device.initControllerPagesData();
                            } catch (Exception ex) {
                                ex.printStackTrace(); // not fatal, go on with the disks
                            }                            
                            device.initAllDisks();
                            rc = 0;
                            break;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A failure while rc is still 1 moves to the next attempt; any other
                            // rc ends the round.
                            if (rc != 1)
                                break;
                        }
                    }
                    if (rc == 0) {
                        break;
                    } else {
                        // After a failed round the user may exit, or enter a new address and
                        // password and try again.
                        int result = JOptionPane.showConfirmDialog(null, getProperty("install_msg_4")
                                ,getProperty("MsgError") ,JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            System.exit(0);
                        } else {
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
                // Disk preparation repeats until creatervs returns 0; a result of 2 retries if the
                // user agrees, and 1 ends the program.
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
                        // The upload list always holds configure.jar and configure.htm, plus
                        // RAID-Watch's files when list entry 0 is checked; names already present
                        // are not added twice. Paths are the System-files folder and RAID-Watch's
                        // folder, and the loop over i runs only for 0.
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
                        // The upload is retried until it succeeds or the user exits.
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
                // On success the controller address shows in the status and the Goto_Web button
                // appears.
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

            // Hidden after either mode, including after a cancel or an early return from
            // installhost.
            f.txtInstallTip.setVisible(false);
        }

        /**
         * Pauses the worker wherever it is; Exit pairs it with resume.
         */
        public void suspend() {
            progressThread.suspend();
        }

        boolean setRegistryDWValue(QuadeFen_2 myinfortrend,
                String SubKey, String valuename, int value) {
            // AddDWORDValue reports failure as -1; any other result counts as success.
            if (myinfortrend.AddDWORDValue(SubKey, valuename, value) == -1) {
                return false;
            } else {
                return true;
            }
        }

        boolean setRegistryValue(QuadeFen_2 myinfortrend,
                String SubKey, String valuename, String value) {
            // AddValue reports failure as -1; any other result counts as success.
            if (myinfortrend.AddValue(SubKey, valuename, value) == -1) {
                return false;
            } else {
                return true;
            }
        }

        void startservice(String title, QuadeFen_2 myinfortrend) {
            // Shows the service name in the status, waits half a second and starts the service; a
            // non-zero result is only printed.
            labInstallStatus.setText(getProperty("install_msg_31").replaceAll("#SERVICE#", title));
            delay(500);
            if (myinfortrend.DoStartSvc(title) != 0)
                System.out.println(title + " start service failed");
        }

        /**
         * Called on cancel. It closes the logs so everything recorded so far is on disk for the
         * rollback, then clears active so Exit's wait ends. Remote installs have no logs to close.
         */
        void stopthread() {
            try {
                if (!isapplet) {
                    for (int i = 0; i < uninstallfile.length; i++) {
                        if (uninstallfile[i] != null)
                            uninstallfile[i].close();
                    }
                    tmpUninstallFile.close();
                }
            } catch (IOException ex3) {
            }
            active = false;
        }

        /**
         * Appends one record: a type letter, a space and the target, where F is a file, L a link,
         * D a folder, A an app bundle, K a registry key and R a command to run. Flushing each line
         * keeps the log complete up to a cancel. A null writer, for a component that was not
         * installed, throws, and the record is only printed.
         */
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

	/**
	 * Modal dialog that asks for the controller password. show clears password and blocks until OK
	 * sets it to the typed text, empty when blank, or Cancel leaves it null.
	 */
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
			// Modal, so the call to show in run waits until the dialog closes.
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
			// The typed text becomes the password; null becomes empty, so only Cancel yields null.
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
			butOk.addActionListener(new JPasswordPanel_butOk_actionAdapter(this));
			butCancel.setText(parent.getProperty("Cancel"));
			butCancel.addActionListener(new JPasswordPanel_butCancel_actionAdapter(this));

			panPassword.add(this.labPassword, null);
			panPassword.add(this.txtPassword, null);
			panPassword.add(butOk, null);
			panPassword.add(butCancel, null);

			this.getContentPane().add(this.labMsg, null);
			this.getContentPane().add(this.panPassword, null);

			// Enter in the field presses OK.
			this.getRootPane().setDefaultButton(this.butOk);

		}


		/**
		 * Centres the dialog over the parent frame, clamped to the parent's size. For a parent at
		 * (100, 50) sized 500 by 400 and a dialog 300 by 100, the location is (200, 200).
		 */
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

	/**
	 * Removes or rolls back an install by replaying uninst.isu from destination. It stops and
	 * removes the agents for the OS, undoes each record in file order, deletes uninst.isu, tells
	 * the user and ends the program. The constructor opens the log and starts the thread; if the
	 * log cannot be opened, no thread starts.
	 */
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
			// The OS name is read again here instead of from installfiles.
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
                // The log's length in bytes drives the progress bar.
                filesize = afile.length();
				uninstallfile = new BufferedReader(new FileReader(destination + File.separator + "uninst.isu"));
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			progressThread = new Thread(this);
			progressThread.start();
		}

		
		/**
		 * Deletes the whole named key; the result is ignored.
		 */
		void delRegistryValue(
				QuadeFen_2 myinfortrend, String deleteKeyName) {

			myinfortrend.DeleteKey(deleteKeyName);

		}

		/**
		 * Unlike the installer's delay, an interrupt is swallowed here.
		 */
		void delay(int ms) {
			try {
				Thread.currentThread().sleep(ms);
			} catch (InterruptedException e) {
				;
			}
		}

		/**
		 * Runs cmd directly with Runtime.exec, without a shell, waits for it and discards up to
		 * 100 bytes of output; failures are only printed.
		 */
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


		/**
		 * Same as the installer's removeentry: the file is copied without the lines containing
		 * includestr to a temporary file under /tmp, then copied back with cp.
		 */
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

				// Agents are stopped and unregistered before their files are deleted.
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
					// Lines whose second character is not a space are skipped; F
					// /usr/local/x/a.jar is handled.
					if ( s.charAt(1) != ' ' ) {
						continue;
					}
					// Progress counts the characters of processed lines against the file length; a
					// 20-character line in a 1000-byte log adds 2 percent, and the value is capped
					// at 100.
					progressnumber = progressnumber + s.length();
					// F, L, D and A all become File.delete of the target, so a folder is removed
					// only if it is already empty by then.
					if (s.charAt(0) == 'F' || s.charAt(0) == 'L' || s.charAt(0) == 'D' || s.charAt(0) == 'A') {
						afile = new File(s.substring(2));
						afile.delete();
					}
					// K records delete a registry key, using a new QuadeFen_2 for each record.
					if (s.charAt(0) == 'K') {
						myinfortrend = new QuadeFen_2();
						delRegistryValue(myinfortrend, s.substring(2));
					}
					// R records run the logged command, such as rem_drv dasc.
					if (s.charAt(0) == 'R') {
                		nativeinstall(s.substring(2));
					}

					frame1.pbarInstall.setValue( (int) (progressnumber * 100 / filesize > 100 ?
						100 : progressnumber * 100 / filesize));
					frame1.pbarInstall.setString(Integer.toString( (int) (progressnumber * 100 / filesize > 100 ?
						100 : progressnumber * 100 / filesize)) + "%");

					// 50 ms pause after each record.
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
			// The log itself is deleted last, and the program exits after the message.
			afile = new File(destination + File.separator + "uninst.isu");
			afile.delete();

			JOptionPane.showMessageDialog(frame1,
										  getProperty("install_msg_35"), getProperty("MsgInfo"),
										  JOptionPane.PLAIN_MESSAGE);
				System.exit(0);

			active = false;
		}


	}

    /**
     * Parallel tables indexed by component number 0 to 6, in the order of which: description,
     * archive folder, file list, level, subfolder, select flag, platform mark, launcher arguments
     * and icon setting. The constructor fills the Windows defaults, then adjusts folders, file
     * lists and launcher syntax for the running OS.
     */
    class installcomponentslist {
        /**
         * 32 unless isainfo -b on SunOS reports another number.
         */
        int CpuBits;

        String[] desc;

        String[] dir;

        String[] exestr;

        int howmany;

        String[] iconstr;

        /**
         * Listing level per component, compared by absolute value in initcomponents; zero or
         * negative also locks the checkbox on.
         */
        int[] level;

        String localCpu;

        String localOsName;

        String localOsVersion;

        /**
         * 's' marks components listed only on SunOS, 'c' components listed everywhere.
         */
        char[] platform;

        /**
         * installhost sets an entry true for each component it installs; entries 5 and 6 start
         * true.
         */
        boolean[] select;

        /**
         * Subfolder of the destination for a component's files; empty means the destination
         * itself.
         */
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

            // With these levels, initcomponents(1) lists 0, 5 and, on SunOS, 6; level 2 adds 1;
            // level 3 adds 2, 3 and 4.
            level = new int[] {
                1, 2, -3, 3, 3, 0, 1
            };
            // Archive folder of each component in data.zip; the agent folders here are the Windows
            // ones and are replaced below per OS.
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

            // Launcher arguments for components 0 and 3, with index 6 serving
            // Centralize-Management. The ';' classpath separators suit Windows and become ':'
            // elsewhere below.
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
            
            // OS name, version and CPU are read once here, and the whole installer uses them for
            // every platform decision.
            localOsName = System.getProperty("os.name").toUpperCase();
            localOsVersion = System.getProperty("os.version").toUpperCase();
            localCpu = System.getProperty("os.arch");
            howmany = 1;
            CpuBits = 32;
            // On AIX the drivers folder becomes driver, a separator, then aix.ppc.
            if (localOsName.startsWith("AIX")) {
                dir[1] = "agents/aix.ppc";
                dir[2] = "npc/aix.ppc";
                dir[6] += File.separator + "aix.ppc";
            } else if (localOsName.startsWith("SUNOS")) {
                // isainfo -b prints the kernel word size, such as 64. Output that is not a number,
                // or any failure, keeps 32.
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
                // Windows-only agent files are blanked and the native library name becomes the
                // Unix shared library.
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
                // SPARC folders carry the word size; 64-bit Solaris 5.8 gives agents/sol.spc.64
                // and a driver folder ending in sol8.spc.64.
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
                    // x86 agent folders have no word size, though the driver folder still carries
                    // it.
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
                // Linux uses its own agent folders with the same blanked Windows files.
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
                // On Mac OS X, RAID-Agent's level 9 keeps it out of every list.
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

            // Outside Windows, System-files is just the uninstaller and configure.jar; on Mac OS X
            // the bundle icons named by settings are added.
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
