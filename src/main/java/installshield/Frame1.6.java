package installshield;

import QuadeFen.QuadeFen_2;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Frame1 extends JFrame {
  JLabel labInstallComponent;
  JLabel labInstallStatus;
  installcomponentslist installfiles;
  JProgressBar		pbarInstall;
  JTextField txtCmMip, txtCmSip;
  JTextField txtInstallDir;
  JRadioButton	rbutCentral,
     	rbutCmSingle,
    	rbutCmMaster,
    	rbutCmSlave;

  JButton butStop;




	class installprocess implements Runnable
	{
		public Thread progressThread;
		long filesize, progressnumber = 0;
		String zipfiledir;
		int fIdx;
		BufferedWriter[] uninstallfile=null;
		JLabel labInstallComponent, labInstallStatus;
		JProgressBar pbarInstall;
		String[] ifinstalltxt;    //define some components will be installed or not
		boolean[] ifinstall;
		int installitem;
		String destination;
		JButton butStop;
		String installfolder;
		private String[][] arrMacInfo;
		public boolean isapplet;
		installcomponentslist installfiles;
		boolean installdrive, active;
		BufferedWriter tmpUninstallFile=null;

		public void installhost()
		{
                    System.out.println("stop all agents");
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
			uninstallfile = new BufferedWriter[installfiles.select.length];
			try
			{
				if(!isapplet)
					tmpUninstallFile = new BufferedWriter(
					  new FileWriter(destination + File.separator + "uninst.isu"));

			}
			catch(IOException e)
			{
				e.printStackTrace();
				return;
			}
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
		                              		File zipfile = new File(zipfiledir);
		                              		filesize = zipfile.length();
		                              		zipfileinstream = new ZipInputStream(new FileInputStream(zipfile));
						}
						catch(FileNotFoundException fe)
						{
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
					if(whichitem >= installfiles.which.length)
						continue;
					installfiles.select[whichitem] = true;
					try
					{
						String fileName = destination + File.separator + "uninst_" + whichitem;
      						uninstallfile[whichitem] = new BufferedWriter(new FileWriter(fileName + ".isu"));
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					if(whichitem == 6)
					  installdrive = true;
                   				for(String name = getSets(ifinstalltxt[fIdx]); ;)
					{
	          	        			if(name.equals("not-defined"))
							labInstallComponent.setText(ifinstalltxt[fIdx]);
         		     	  		else
								labInstallComponent.setText(name);
								pbarInstall.setValue(0);
								pbarInstall.setString("0%");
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
							if(!nextEntry.isDirectory() && ((size = nextEntry.getSize())!=-1) &&
								(nextEntry.getName().startsWith(installfiles.dir[whichitem])))
							{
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
											if(installfiles.txtInstallDir[whichitem].length()>0)
											{
												File installdirfile = new File(destination + destDir + File.separator + 
	                           									installfiles.txtInstallDir[whichitem]);
		                           							if(!installdirfile.exists())
							       					installdirfile.mkdir();
							   				fullFileName = destination + destDir + File.separator + 
	           						installfiles.txtInstallDir[whichitem] + File.separator + myName;
	           				}
							String parent = fullFileName.substring(0, fullFileName.lastIndexOf(File.separator));
							File destDirFile = new File(parent);
							if (!destDirFile.exists()){
								destDirFile.mkdirs();
							}
							destDirFile = null;
							parent = null;
							uninstallRecord(uninstallfile[whichitem],"F",fullFileName);
							uninstallRecord(tmpUninstallFile,"F",fullFileName);
							// existing agent files are kept
							if(!(new File(fullFileName).exists()) ||  (fullFileName.indexOf("agent")<=0))
							{
								FileOutputStream fos = new FileOutputStream(fullFileName);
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
							progressnumber += nextEntry.getCompressedSize();
							pbarInstall.setValue((int)(progressnumber *100 / filesize));
							pbarInstall.setString(Integer.toString((int)(progressnumber *100 / filesize))+"%");
						}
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
    		        e.printStackTrace();
			System.err.println("Tool::copyFromZipFile-Exception"+e.toString());
			return;
            	    	}
				}
	            	if(progressThread.isInterrupted())
	            	{
	                	stopthread();
	                	return;
	            	}
			}// end of for loop
		// copy the customize file here
		fIdx = 4;
		String fname = null;
		String localname = null;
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
					helpfile = getSets("RAIDWatch-help");
					File dir = new File(destination + "help");
				if(!helpfile.equals("not-defined") && (new File(helpfile)).exists())
				{
					deleteFiles(dir);
					copyFromZipFile(helpfile,destination + "help" + File.separator,uninstallfile[fIdx]);
				}
				String iconfiles = getSets("icon-files");
				if(!iconfiles.equals("not-defined") && (new File(iconfiles)).exists())
					copyFromZipFile(iconfiles,destination,uninstallfile[fIdx]);
			}
			catch(Exception e){ System.err.println("Tool::copyCustomeFile-Exception"+e.toString()); }
		}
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
			if(rbutCentral.isSelected())
			{
				String fPath = destination + File.separator + "bin" + File.separator + "redundant.ini";
				(new File(fPath)).createNewFile();
				RandomAccessFile file = new RandomAccessFile(fPath, "rw");
				if(rbutCmSingle.isSelected())
					file.writeBytes("ENABLE=0" + IniFile.EOL);
				else
					file.writeBytes("ENABLE=1" + IniFile.EOL);
				file.writeBytes("RESTART_MODE=0" + IniFile.EOL);
				file.writeBytes("REDUNDANCY_PORT=58635" + IniFile.EOL);
				file.writeBytes("REDUNDANCY_CONN_TIMEOUT_TIMES=3" + IniFile.EOL);
				file.writeBytes("REDUNDANCY_CFG_SYNC_SEC=300" + IniFile.EOL);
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
		fIdx = 0;
		if(installfiles.localOsName.startsWith("WIN"))
		{
			QuadeFen_2 myinfortrend = new QuadeFen_2();
			System.out.println("stop all agents");
			myinfortrend.DoStopSvc("RAID-Agent");
			myinfortrend.DoStopSvc("Root-Agent");
			copyfile(destination + "bin" + File.separator + "IFTNative.dll",
			 System.getProperty("user.dir") + File.separator + "IFTNative.dll");
			String desktopdir = getRegistryValue(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
			"Common Desktop");
			String startmenudir = getRegistryValue(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders",
			"Common Programs");
			String windowsdir = myinfortrend.WindowsDirectory();
			String jvmver = getRegistryValue(myinfortrend, "SOFTWARE\\JavaSoft\\Java Runtime Environment",
			"CurrentVersion");
			if(jvmver.length() == 0 && (installfiles.select[0] || installfiles.select[1]))
			{
				System.out.println("java runtime machine not found");
				JOptionPane.showMessageDialog(null, getProperty("install_msg_24"), getProperty("MsgWarning"),
		     	          JOptionPane.ERROR_MESSAGE);
			   					System.exit(0);
			}
			    String jvmdir = getRegistryValue(myinfortrend, "SOFTWARE\\JavaSoft\\Java Runtime Environment\\" + jvmver,
			    "JavaHome") + "\\bin\\javaw.exe";

			if(jvmdir.length() == 0 && (installfiles.select[0] || installfiles.select[1]))
			{
				System.out.println("java runtime machine not found");
				JOptionPane.showMessageDialog(null, getProperty("install_msg_24"), getProperty("MsgWarning"),
		     	 	JOptionPane.ERROR_MESSAGE);
			   					System.exit(0);
			}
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
				createdesktopLink(getSets("Centralize-Management"), jvmdir, myinfortrend, desktopdir, installfiles.exestr[6], getSets(installfiles.iconstr[6]));
				if(progressThread.isInterrupted())
				{
		            			stopthread();
					return;
				}
			}

			fIdx = 5;
			(new File(startmenudir + "\\" + installfolder)).mkdir();
			if(progressThread.isInterrupted())
			{
				stopthread();
				return;
			}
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
			if(!setRegistryValue(myinfortrend, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Quadefen","UninstallString", jvmdir + " -cp \"" + destination + File.separator + "uninstallshield.jar\" uninstallshield.Application1"))
				System.out.println("set key value failed");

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
		String jvmdir = System.getProperty("java.home");
		if(installfiles.localOsName.startsWith("SUNOS"))
		{
			if(installfiles.localOsVersion.startsWith("5.7"))
				installpatchforsun();
                      String targetPath="/usr";
                      if(installfiles.localCpu.compareToIgnoreCase("sparc")==0 && 
                         (installfiles.localOsVersion.startsWith("5.8") || installfiles.localOsVersion.startsWith("5.9"))) {
                        targetPath="";
                      }
      System.err.println("install driver "+installdrive+", "+installfiles.CpuBits+", "+targetPath);
			if(installdrive)
			{
				labInstallStatus.setText(getProperty("install_msg_36"));
				nativeinstall("rem_drv dasc");
				removeentry("/etc/devlink.tab", "name=dasc");
					delay(500);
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
		    					uninstallRecord(uninstallfile[fIdx],"R", targetPath+"/kernel/drv/dasc.conf");
		    					uninstallRecord(tmpUninstallFile,"R", targetPath+"/kernel/drv/dasc.conf");
					if(progressThread.isInterrupted())
       					{
	                     						stopthread();
       						return;
       					}
				}
						labInstallStatus.setText(getProperty("install_msg_27"));
								delay(500);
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
				nativeinstall("kill -1 1");
				if(progressThread.isInterrupted())
				{
					stopthread();
					return;
				}
		}
		else if(installfiles.localOsName.startsWith("AIX"))
		{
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
				arrMacInfo[2][0] = getSets("Unistall");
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
					nativeinstall("rm -fR " + strApp);
					File dirApp = new File(strApp);
					if (!dirApp.exists())
						dirApp.mkdir();

					// copy app template
					System.out.println("from zip "+arrMacInfo[i][9]+", "+uninstallfile[Integer.parseInt(arrMacInfo[i][9])]);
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
	for(int i=0;i< uninstallfile.length; i++)
	{
		if(uninstallfile[i]!=null)
			uninstallfile[i].close();
	}
	}
	catch(IOException e){}
      	butStop.setLabel(getProperty("Finish"));
      	butStop.setMnemonic(KeyEvent.VK_F);
	active = false;
	}
 }

}
