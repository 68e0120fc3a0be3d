package installshield;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class Frame1 extends JFrame {
  installcomponentslist installfiles;
  JPasswordPanel panPw;

  int stepTag;
  JPanel panContent;
  JPanel panLeftImage = new JPanel();
  BorderLayout blayThis;
  BorderLayout blayLeftImage;
  BorderLayout blayImgLeft;
  ImagePanel imgLeft;
  ImagePanel panTopImage;

  FlowLayout flayButton;
  JButton butNext;
  VerticalFlowLayout verticalFlowLayout2;

  JButton butOpenUrl;
  JButton butStop;

  BorderLayout blayWelcome;
  JPanel panWelcome;

  JPanel panButton;
  VerticalFlowLayout vlayContent;
  JPanel panInstallType;
  JPanel panInstallMsg;
  VerticalFlowLayout vlayInstallType;
  JLabel labInstallStatus;
  VerticalFlowLayout vlayIstallMsg;
  FlowLayout flayInstallTo;
  JLabel labInstallComponent;
  JRadioButton rbutOnHost;
  ButtonGroup buttonGroup1;
  JRadioButton rbutOnSubsystem;
  JButton butBack;
  JPanel panComponentDesc;
  BorderLayout blayComponentDesc;
  JLabel labDescriptionTitle;
  JLabel labComponentDesc;
  JPanel panSubsystem;
  JRadioButton rbutCentral;
  VerticalFlowLayout vlaySubsystem;
  JLabel labTitle;
  BorderLayout blayInstallTop;
  JPanel panSubsystemIp;
  JLabel labIp;
  JTextField txtIp;
  JPanel panSubsystemPw;
  JLabel labPw;
  JPasswordField txtPw;
  JProgressBar pbarInstall;
  JRadioButton rbutBasicInstall;
  JRadioButton rbutAdvancedInstall;
  ButtonGroup bGroupBasicOrAdv;
  JPanel panBasicOrAdvanced;
  VerticalFlowLayout vLayoutBasicOrAdv;
  JPanel panBasicOrAdvancedDestin;
  VerticalFlowLayout vLayoutBasicOrAdvDestin;
  JLabel labCmSingle;
  JLabel labCmMaster;
  JLabel labCmTitle;
  JRadioButton rbutCmSingle;
  JLabel labCmSlave;
  JRadioButton rbutCmMaster;
  JRadioButton rbutCmSlave;
  ButtonGroup bgrpCentralized;
  JPanel panInstallCenManage;
  JTextField txtCmSip;
  JTextField txtCmMip;
  JTextPane txtPanBasicInstall;
  JPanel panInstallTo;
  JTextField txtInstallDir;
  JButton butBrowser;
  JLabel labInstallTo;
  JPanel panBasicOrAdvInstallTo;
  JTextField txtBasicOrAdvInstallDir;
  JButton butBasicOrAdvBrowser;
  JLabel labBasicOrAdvInstallTo;
  JLabel labInstallTypeTitle;
  JLabel labBasicOrAdvTitle;
  JTextPane txtOnHost;
  JTextPane txtCentralMode;
  JTextPane txtOnSubsystem;
  JTextPane txtPanAdvInstall;
  JPanel panInstallTop;
  public JTextPane txtInstallTip;
  JPanel panComponenet;
  JLabel labComponentTitle;
  JLabel labComponentList;
  JScrollPane spanComponentList;
  JList lstComponent;
  JScrollPane spanWelcome;
  JTextPane txtWelcome;

  private void jbInit() throws Exception {
    installfiles = new installcomponentslist();
    panPw = new JPasswordPanel(this, this);

    imgLeft = new ImagePanel(getImageIcon("pic1"));
    panTopImage = new ImagePanel(getImageIcon("pic1"));

    txtWelcome.setText("");
    txtWelcome.setEditable(false);
    txtWelcome.setFont(new java.awt.Font("Dialog", 0, 13));
    txtWelcome.setForeground(Color.black);
    txtWelcome.setSelectionStart(0);
    txtWelcome.setSelectionEnd(0);

    this.setResizable(false);
    if (installfiles.localOsName.startsWith("SUNOS")) {
      this.setSize(new Dimension(500, 455)); // Solaris
    }
    else if (installfiles.localOsName.startsWith("LINUX")) {
      this.setSize(new Dimension(500, 430)); // Linux
    }
    else {
      this.setSize(new Dimension(500, 400)); // other systems
    }

    this.setTitle(this.getSets("Title1"));
    stepTag = 1;

    this.addWindowListener(new Frame1_this_windowAdapter(this));
    this.getContentPane().setLayout(blayThis);
    panLeftImage.setLayout(blayLeftImage);
    panButton.setLayout(flayButton);
    butNext.addActionListener(new Frame1_butNext_actionAdapter(this));
    butNext.setLabel(this.getProperty("Next"));
    butNext.setMnemonic('N');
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
    labInstallTypeTitle.setFont(new java.awt.Font("Dialog", 1, 12));
    labInstallTypeTitle.setLocale(Locale.getDefault());
    labInstallTypeTitle.setText(this.getProperty("install_type"));
    labBasicOrAdvTitle.setFont(new java.awt.Font("Dialog", 1, 12));
    labBasicOrAdvTitle.setLocale(Locale.getDefault());
    labBasicOrAdvTitle.setText(this.getProperty("install_BasicOrAdv"));
    rbutOnHost.setFont(new java.awt.Font("Dialog", 1, 12));
    rbutOnHost.setActionCommand("onHostMode");
    rbutOnHost.setText(this.getProperty("type_onHost"));
    rbutOnHost.addActionListener(new rb_install_type_actionAdapter(this, "onHost"));
    txtOnHost.setBackground(new Color(212, 208, 200));
    txtOnHost.setText(this.getProperty("type_onHost_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    rbutCentral.setText(this.getProperty("type_Centralized_Management"));
    rbutCentral.setFont(new java.awt.Font("Dialog", 1, 12));
    rbutCentral.setActionCommand("centralMode");
    rbutCentral.setSelected(true);
    rbutCentral.addActionListener(new rb_install_type_actionAdapter(this, "onHost"));
    txtCentralMode.setText(this.getProperty("type_Centralized_Management_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    txtCentralMode.setBackground(new Color(212, 208, 200));
    txtPanBasicInstall.setText(this.getProperty("basic_install_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    txtPanBasicInstall.setBackground(new Color(212, 208, 200));
    txtPanAdvInstall.setText(this.getProperty("adv_install_desc"));
    txtPanAdvInstall.setBackground(new Color(212, 208, 200));
    rbutOnSubsystem.setFont(new java.awt.Font("Dialog", 1, 12));
    rbutOnSubsystem.setActionCommand("appletMode");
    rbutOnSubsystem.setText(this.getProperty("type_onSubSystem"));
    rbutOnSubsystem.addActionListener(new rb_install_type_actionAdapter(this, "onSubSystem"));
    txtOnSubsystem.setBackground(new Color(212, 208, 200));
    txtOnSubsystem.setText(this.getProperty("type_onSubSystem_desc").replaceAll("#RW#", this.getSets("RAID-Watch")));
    rbutBasicInstall.setText(this.getProperty("basic_install"));
    rbutBasicInstall.setFont(new java.awt.Font("Dialog", 1, 12));
    rbutBasicInstall.setSelected(true);
    rbutAdvancedInstall.setText(this.getProperty("adv_install"));
    rbutAdvancedInstall.setFont(new java.awt.Font("Dialog", 1, 12));
    panInstallTo.setForeground(Color.black);
    panInstallTo.setBorder(BorderFactory.createEtchedBorder());
    panInstallTo.setOpaque(true);
    panBasicOrAdvInstallTo.setForeground(Color.black);
    panBasicOrAdvInstallTo.setBorder(BorderFactory.createEtchedBorder());
    panBasicOrAdvInstallTo.setOpaque(true);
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
    labInstallTo.setFont(new java.awt.Font("Dialog", 0, 12));
    labInstallTo.setText(this.getProperty("Install_Directory"));
    labBasicOrAdvInstallTo.setFont(new java.awt.Font("Dialog", 0, 12));
    labBasicOrAdvInstallTo.setText(this.getProperty("Install_Directory"));
    txtInstallDir.setFont(new java.awt.Font("Dialog", 0, 13));
    txtInstallDir.setPreferredSize(new Dimension(198, 26));
    txtBasicOrAdvInstallDir.setFont(new java.awt.Font("Dialog", 0, 13));
    txtBasicOrAdvInstallDir.setPreferredSize(new Dimension(193, 26));

    String folder = "examplesoft";
    if (!getSets("install-folder").equals("not-defined")) {
      folder = getSets("install-folder");
    }
    if (!this.getSets("vendor").equals("not-defined")) {
      folder = this.getSets("vendor") + File.separator + folder;
    }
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
      String sysDrv = System.getProperty("user.home").substring(0, 1);
      txtInstallDir.setText(sysDrv + ":" + File.separator + "Program Files" + File.separator +
                            folder);
      txtBasicOrAdvInstallDir.setText(sysDrv + ":" + File.separator + "Program Files" +
                                      File.separator + folder);
    }
    butBrowser.setLabel(this.getProperty("Browse"));
    butBasicOrAdvBrowser.setLabel(this.getProperty("Browse"));
    butBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "StandOrCentral"));
    butBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "StandOrCentral"));
    butBasicOrAdvBrowser.addActionListener(new Frame1_butBrowser_actionAdapter(this, "BasicOrAdv"));
    butBasicOrAdvBrowser.addMouseListener(new Frame1_butBrowser_mouseAdapter(this, "BasicOrAdv"));

    panComponenet.setLayout(new VerticalFlowLayout());
    labComponentTitle.setText(this.getProperty("select_component"));
    labComponentTitle.setFont(new java.awt.Font("Dialog", 1, 12));
    labComponentList.setText(this.getProperty("Available_Components"));
    spanComponentList.setHorizontalScrollBarPolicy(JScrollPane.
        HORIZONTAL_SCROLLBAR_AS_NEEDED);
    spanComponentList.setVerticalScrollBarPolicy(JScrollPane.
        VERTICAL_SCROLLBAR_AS_NEEDED);
    lstComponent.addMouseListener(new Frame1_checkboxlist1_mouseAdapter(this));
    lstComponent.setCellRenderer(new CellRenderer());
    lstComponent.setVisibleRowCount(6);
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
    txtInstallTip.setFont(new java.awt.Font("Dialog", 0, 15));
    txtInstallTip.setPreferredSize(new Dimension(300, 90));
    txtInstallTip.setText(this.getProperty("installing"));
    pbarInstall.setStringPainted(true);
    labInstallStatus.setFont(new java.awt.Font("Dialog", 0, 12));
    labInstallStatus.setHorizontalAlignment(SwingConstants.CENTER);
    labInstallStatus.setHorizontalTextPosition(SwingConstants.CENTER);
    labInstallStatus.setText("");
    labInstallStatus.setVerticalAlignment(SwingConstants.CENTER);
    labInstallStatus.setVerticalTextPosition(SwingConstants.CENTER);
    labInstallComponent.setFont(new java.awt.Font("Dialog", 0, 14));
    labInstallComponent.setText("");
    panSubsystem.setLayout(vlaySubsystem);
    labTitle.setFont(new java.awt.Font("Dialog", 1, 12));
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
    this.getContentPane().add(panLeftImage, java.awt.BorderLayout.WEST);
    imgLeft.setLayout(blayImgLeft);
    panLeftImage.add(imgLeft, java.awt.BorderLayout.CENTER);
    panButton.add(butBack, null);
    panButton.add(butNext, null);
    panButton.add(butOpenUrl, null);
    panButton.add(butStop, null);
    panComponenet.add(labComponentTitle, null);
    panComponenet.add(labComponentList, null);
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
    bgrpCentralized.add(rbutCmSingle);
    bgrpCentralized.add(rbutCmMaster);
    bgrpCentralized.add(rbutCmSlave);
    rbutCmSingle.setSelected(true);
    panSubsystem.add(labTitle, null);
    panSubsystem.add(panContent, null);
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

    buttonGroup1.add(rbutOnHost);
    buttonGroup1.add(rbutCentral);
    buttonGroup1.add(rbutOnSubsystem);
    bGroupBasicOrAdv.add(rbutBasicInstall);
    bGroupBasicOrAdv.add(rbutAdvancedInstall);

    panComponenet.add(spanComponentList, null);
    panComponenet.add(labDescriptionTitle, null);
    panComponenet.add(panComponentDesc, null);
    panComponentDesc.add(labComponentDesc, BorderLayout.CENTER);
    labCmTitle.setFont(new java.awt.Font("Dialog", 1, 12));
    rbutCmSingle.setFont(new java.awt.Font("Dialog", 1, 12));
    rbutCmMaster.setFont(new java.awt.Font("Dialog", 1, 12));
    rbutCmSlave.setFont(new java.awt.Font("Dialog", 1, 12));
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
}
