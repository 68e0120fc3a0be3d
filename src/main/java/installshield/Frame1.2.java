package installshield;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import tool.UnicodeProperties;

//功能：  　本类是安装程序的主窗口。使用installshield/installcomponentslist
//         与installshield/installprocess (用于列举和安装组件),
//         使用installshield/ImagePanel (用于显示图标)
public class Frame1 extends JFrame {
    JPanel panLeftImage = new JPanel();
    JPanel panInstallMsg, panSubsystem, panWelcome, panInstallType, panBasicOrAdvanced,
    		panInstallCenManage;
    JLabel labComponentDesc, labInstallComponent, labInstallStatus;
    JButton butBack, butNext, butStop, butOpenUrl;
    DefaultListModel lsmdComponent;
    JList lstComponent;
    JRadioButton rbutCentral, rbutOnHost, rbutOnSubsystem;
    JRadioButton rbutAdvancedInstall;
    JRadioButton rbutCmMaster, rbutCmSlave;
    boolean isTypicalInstall;
    JTextPane txtWelcome;
    JProgressBar pbarInstall;
    ImagePanel imgLeft, panTopImage;
    ButtonGroup buttonGroup1;
    installcomponentslist installfiles;
    public UnicodeProperties langDef, lang;
    public Properties  setsDef, sets;
    JTextField txtCmSip, txtCmMip;
    JTextField txtInstallDir, txtBasicOrAdvInstallDir, txtIp;
    JPasswordField txtPw;
    String theInstallDir;

    JPanel panComponenet;

    installprocess         inp;
    int stepTag;

    public static String agentip="";

    void butNext_actionPerformed(ActionEvent e) {
        if (getTitle().compareTo(getSets("Title1")) == 0 && stepTag == 1) {
            setTitle(getSets("Title2"));
            butBack.setEnabled(true);

            txtWelcome.setText(getSets("Licence"));
            txtWelcome.setSelectionStart(0);
            txtWelcome.setSelectionEnd(0);

            imgLeft.changeIt(getImageIcon("pic2"));
            imgLeft.repaint();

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
                theInstallDir = txtBasicOrAdvInstallDir.getText();

                String theInstallDir2 = txtBasicOrAdvInstallDir.getText();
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
                initcomponents(2);
                isTypicalInstall = true;
                setTitle(getSets("Title5"));

                panTopImage.changeIt(getImageIcon("logo-pic"));
                panTopImage.repaint();
                getContentPane().remove(panComponenet);
                getContentPane().remove(panLeftImage);
                getContentPane().add(panInstallMsg, BorderLayout.CENTER);
                butBack.setVisible(false);
                butNext.setVisible(false);
                stepTag = 5;

                installcomponents();
            }

          }
        else if (getTitle().compareTo(getSets("Title3")) == 0 &&
                   stepTag == 3) {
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
                setTitle(getSets("Title4"));
                getContentPane().remove(panInstallType);
                getContentPane().add(panComponenet, BorderLayout.CENTER);
                initcomponents(2);

                imgLeft.changeIt(getImageIcon("pic4"));
                imgLeft.repaint();

                stepTag = 4;
            }
            else if (rbutOnSubsystem.isSelected()) {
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
                initcomponents(3);

                imgLeft.changeIt(getImageIcon("pic4"));
                imgLeft.repaint();

                stepTag = 4;

         }

          else if (getTitle().compareTo(getSets("Title6")) == 0 &&
                   stepTag == 6) {
            setTitle(getSets("Title4"));
            initcomponents(1);
            getContentPane().remove(panSubsystem);
            getContentPane().add(panComponenet, BorderLayout.CENTER);

            imgLeft.changeIt(getImageIcon("pic4"));
            imgLeft.repaint();

            stepTag = 4;

          }
          else if (getTitle().compareTo(getSets("Title4")) == 0 &&
                   stepTag == 4) {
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

        int iSelect = lstComponent.getSelectedIndex();
        if (iSelect != -1) {
            JCheckBox o = (JCheckBox)lsmdComponent.getElementAt(iSelect);
            if (o.isEnabled()) {
                o.setSelected(!o.isSelected());
            }
            labComponentDesc.setText(o.getToolTipText());
        }

	  this.repaint();
    }

//功能：  　获得指定的图标，并返回该图标
//参数：  　　propName-相应的图标的参数
//修饰符：　 public
//抛出异常：无
//返回值：　 ImageIcon-指定的图标

    public ImageIcon getImageIcon(String propName) {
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
        return lang.getProperty(propName,langDef.getProperty(propName,"not-defined"));
    }

    public String getSets(String propName){
        return sets.getProperty(propName,setsDef.getProperty(propName,"not-defined")).replaceAll("#P#","\n\n").replaceAll("#BR#","\n");
     }

//功能：  　根据用户选择不同，罗列出相应的组件。
//参数：  　　iLevel-组件级别
//修饰符：　 无
//抛出异常：无
//返回值：　 无
    void initcomponents(int iLevel){
        int iComponentSize = 0;

        // Solaris-only components ('s') are listed only on SunOS
        for (int i = 0; i < installfiles.which.length; i++) {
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
                String   sName   = getSets(installfiles.which[i]);
                if(!sName.equals("not-defined")){
                    jcheckbox.setText(sName );
                } else {
                    jcheckbox.setText(installfiles.which[i]);
                }
                jcheckbox.setToolTipText(installfiles.desc[i]);
                jcheckbox.setSelected(true);
                if (installfiles.level[i] <= 0)
                    jcheckbox.setEnabled(false);
                j++;
                lsmdComponent.addElement(jcheckbox);
            }
        }
        labComponentDesc.setText("");
    }

//功能：  　安装组件
//参数：  　　无
//修饰符：　 none
//抛出异常：无
//返回值：　 无
    void  installcomponents()
        {
            boolean [] ifinstall = new boolean[lsmdComponent.getSize()];
            String [] ifinstalltxt = new String[lsmdComponent.getSize()];
            for (int i = 0; i < lsmdComponent.getSize(); i++) {
                 JCheckBox jcheckbox1 = (JCheckBox)lsmdComponent.getElementAt(i);

                 // for typical install, the component at index 1 is always installed
                 if (i == 1 && isTypicalInstall) {
                    ifinstall[i] = true;
                    ifinstalltxt[i] = jcheckbox1.getText();

                    if (!(new File(txtBasicOrAdvInstallDir.getText())).exists() && !rbutOnSubsystem.isSelected()) {
                        new File(txtBasicOrAdvInstallDir.getText()).mkdirs();
                    }
                 } else {
                    ifinstall[i] = jcheckbox1.isSelected();
                    ifinstalltxt[i] = jcheckbox1.getText();

                    if (!(new File(txtInstallDir.getText())).exists() && !rbutOnSubsystem.isSelected()){
                        new File(txtInstallDir.getText()).mkdirs();
                    }
                }
            }

            if(buttonGroup1.isSelected(rbutOnSubsystem.getModel()))
            {
                // If is Remote Install
                agentip = txtIp.getText();
                inp= new installprocess(this, "data.zip", getSets("vendor"), (txtInstallDir.getText()+File.separator), labInstallComponent, labInstallStatus, ifinstall, ifinstalltxt, lsmdComponent.getSize(), pbarInstall,butStop, installfiles, true,txtIp.getText(),txtPw.getText(),butOpenUrl);
            } else {
                if (isTypicalInstall)
                    inp= new installprocess(this, "data.zip", getSets("vendor"), (txtBasicOrAdvInstallDir.getText()+File.separator), labInstallComponent, labInstallStatus, ifinstall, ifinstalltxt, lsmdComponent.getSize(), pbarInstall,butStop, installfiles, false,txtIp.getText(),txtPw.getText(),butOpenUrl);
                else
                    inp= new installprocess(this, "data.zip", getSets("vendor"), (txtInstallDir.getText()+File.separator), labInstallComponent, labInstallStatus, ifinstall, ifinstalltxt, lsmdComponent.getSize(), pbarInstall,butStop, installfiles, false,txtIp.getText(),txtPw.getText(),butOpenUrl);
            }

        }

}
