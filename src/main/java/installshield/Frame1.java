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

import tool.UnicodeProperties;

// The installer's main window.
public class Frame1
    extends JFrame {
  JPanel panButton = new JPanel();
  JButton butNext = new JButton();
  JButton butStop = new JButton();
  JButton butBack = new JButton();
  JButton butOpenUrl = new JButton();
  JPanel panWelcome = new JPanel();
  JPanel panInstallType = new JPanel();
  JPanel panBasicOrAdvanced = new JPanel();
  JPanel panInstallCenManage = new JPanel();
  JPanel panBasicOrAdvancedDestin = new JPanel();
  JLabel labInstallTypeTitle = new JLabel();
  JLabel labBasicOrAdvTitle = new JLabel();
  JRadioButton rbutOnHost = new JRadioButton();
  JTextPane txtOnHost = new JTextPane();
  JRadioButton rbutCentral = new JRadioButton();
  JTextPane txtCentralMode = new JTextPane();
  JRadioButton rbutOnSubsystem = new JRadioButton();
  JTextPane txtOnSubsystem = new JTextPane();
  JRadioButton rbutBasicInstall = new JRadioButton();
  JTextPane txtPanBasicInstall = new JTextPane();
  JRadioButton rbutAdvancedInstall = new JRadioButton();
  JTextPane txtPanAdvInstall = new JTextPane();
  JPanel panInstallTo = new JPanel();
  JPanel panBasicOrAdvInstallTo = new JPanel();
  JLabel labInstallTo = new JLabel();
  JLabel labBasicOrAdvInstallTo = new JLabel();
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
  DefaultListModel lsmdComponent = new DefaultListModel();
  JList lstComponent = new JList(lsmdComponent);
  JPanel panComponentDesc = new JPanel();
  JLabel labDescriptionTitle = new JLabel();
  boolean backok = true;
  JPanel panInstallMsg = new JPanel();
  public JTextPane txtInstallTip = new JTextPane();
  JProgressBar pbarInstall = new JProgressBar();
  JLabel labInstallStatus = new JLabel();
  JLabel labInstallComponent = new JLabel();
  public static String agentip = "";
  installprocess inp = null;
  JPanel panSubsystem = new JPanel();
  JLabel labTitle = new JLabel();
  JPanel panContent = new JPanel();
  JLabel labIp = new JLabel();
  JTextField txtIp = new JTextField();
  JLabel labPw = new JLabel();
  JPasswordField txtPw = new JPasswordField();
  String theInstallDir = "";
  uninstallprocess uinp = null;
  installcomponentslist installfiles = null;
  JPasswordPanel panPw;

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

  ImagePanel panTopImage, imgLeft;
  boolean isTypicalInstall = false;
  int stepTag = -1;

  public Frame1() {
    super();
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      langDef.load(Frame1.class.getResourceAsStream("install.en.lang"), "UTF-16");
      setsDef.load(Frame1.class.getResourceAsStream("default.sets"));
      lang = langDef;
    }
    catch (Exception ex) {
    }

    try {
      if (new File("language.sets").isFile()) {
        lang.load(new FileInputStream(new File("language.sets")));
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      lang = langDef;
    }

    try {
      sets.load(new FileInputStream(new File("customize.sets")));
    }
    catch (Exception ex) {
      sets = setsDef;
    }

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Exit the System
  boolean Exit() {
    if (uinp != null) {
      return false;
    }
    if ( (inp != null) && (inp.active)) {
      try {
        Thread.currentThread().checkAccess();
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      if (JOptionPane.showConfirmDialog(this, getProperty("MsgExitSetupConfirm"),
                                        getProperty("MsgExitWarning"),
                                        JOptionPane.YES_NO_OPTION) ==
          JOptionPane.YES_OPTION) {
        inp.interrupt();
        inp.resume();
        while (inp.active) {
          try {
            Thread.currentThread().sleep(1000);
          }
          catch (InterruptedException ie) {}
        }
        butStop.setEnabled(false);
        if (inp.isapplet == true) {
          System.exit(0);
        }
        if (new File(theInstallDir + File.separator + "uninst.isu").exists()) {
          labInstallComponent.setText(getProperty("uninstalling"));
          uinp = new uninstallprocess(this, theInstallDir);
        }
        return true;
      }
      else {
        inp.resume();
        return false;
      }
    }
    if (butStop.getLabel().compareTo(getProperty("Finish")) == 0) {
      System.exit(0);
    }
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
    if ( (getTitle().compareTo(getSets("Title2")) == 0) && (stepTag == 2)) {
      setTitle(getSets("Title1"));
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

    validate();
    repaint();
  }

  void butBrowser_actionPerformed(ActionEvent e, String type) {
    butBrowser_mouseClicked(null, type);
  }

  void butBrowser_mouseClicked(MouseEvent e, String type) {
    JFileChooser chooser = new JFileChooser();
    if (type.equalsIgnoreCase("StandOrCentral")) {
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
}
