package installshield;

import QuadeFen.QuadeFen_2;
import autoraidclass.Device;
import autoraidclass.data.DataManager;
import autoraidclass.data.Disk;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class Frame1 extends JFrame {
    public static String agentip = "";

    JProgressBar pbarInstall;
    JLabel labInstallComponent;
    JLabel labInstallStatus;

	class installprocess implements  Runnable{
		  JLabel labInstallComponent;
		  JLabel labInstallStatus;
		  JProgressBar pbarInstall;
		  long filesize;
		  String zipfiledir;
		  String passwd;
		  String destination;
		  String installfolder;
		  int fIdx;
		  BufferedWriter[] uninstallfile = null;
		  BufferedWriter tmpUninstallFile=null;
		  public Thread progressThread;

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
		labInstallStatus.setText(getProperty("install_msg_13"));

		try{
           // only the first disk with a size is changed
           for (Iterator ii =disks.iterator(); ii.hasNext(); ){
                disk= (Disk)ii.next();
                if ((disk != null) && (disk.getDiskSize() > 0))
                {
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
            Thread.sleep(3000);
        }
        catch (Exception ee)
        {}
        return 0;

       }

void createservice(String title,String path,String prog,QuadeFen_2 myinfortrend){
	labInstallStatus.setText(Frame1.this.getProperty("install_msg_32").replaceAll("#SERVICE#",title));
	delay(500);
	if( 0 !=  myinfortrend.AddSvc(title, getSets(title)+" for RAID Controller",
		destination+path+File.separator+prog))
		System.out.println(title+" Add service failed");
}

void createstartmenuLink( String title,String jvmdir,QuadeFen_2 myinfortrend,String startmenudir,String exestr,String iconstr){
	labInstallStatus.setText(Frame1.this.getProperty("install_msg_34").replaceAll("#SERVICE#",title));
	delay(500);
	if( 0 < myinfortrend.CreateLink( jvmdir, exestr, destination, 0, (char)0, startmenudir+"\\"+installfolder+"\\"+title+".lnk", title, 0,destination+iconstr))
		System.out.println("created "+title+" link to startup menu failed");
	uninstallRecord(uninstallfile[fIdx],"L",startmenudir+"\\"+installfolder+"\\"+title + ".lnk");
	uninstallRecord(tmpUninstallFile,"L",startmenudir+"\\"+installfolder+"\\"+title + ".lnk");
	uninstallRecord(uninstallfile[fIdx],"D",startmenudir+"\\"+installfolder);
	uninstallRecord(tmpUninstallFile,"D",startmenudir+"\\"+installfolder);
	}

    void delay(int ms){
    	try{
        	Thread.currentThread();
        	Thread.sleep(ms);
        	}catch(InterruptedException e){}
    }
	void deleteFiles( File dir)throws Exception
    {
        File[] files = null;
        files = dir.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            files[i].getName();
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
	boolean ftpupload(Vector filename,Vector path){
		if(filename.size()==0) return true;
		ZipInputStream zipfileinstream = null;
		ZipEntry zipentry;
		boolean filecopy = false;
		String filecopyname = null;
		try{
			File zipfile = new File(zipfiledir);
			filesize = zipfile.length();
			zipfileinstream = new ZipInputStream(new FileInputStream(zipfile));
			labInstallComponent.setText( getProperty("install_msg_15"));
			Tinyftp tinyftp=new Tinyftp(agentip,"root",passwd);
			while(!tinyftp.connect()){
				if(JOptionPane.showConfirmDialog(
								null,
								getProperty("install_msg_16"),getProperty("MsgError"),
				                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
							System.exit( 0);
			tinyftp.close();
		}
			while( ((zipentry = zipfileinstream.getNextEntry())!=null) && !progressThread.isInterrupted()){
				filecopy = false;
				String filestr = "";
				long filesize;
                int i = 0;
                for (i = 0; i < filename.size(); i++) {

                    filestr = (String) filename.get(i);
                    for (int j = 0; j < path.size(); j++) {

                        if ( (!filestr.endsWith("/*")) && (!zipentry.isDirectory()) &&
                            (filesize = zipentry.getSize()) != -1  && ((zipentry.getName()).equalsIgnoreCase(path.get(j)+"/"+filename.get(i)))) {

                            filecopyname = zipentry.getName().replaceFirst(path.get(j) + "/", "");
                            filecopy = true;
                            break;
                        }

                    }

                    if (filecopy) {

                        break;
                    }

                }

                if (filecopy == false)
                {
                          continue;
                }
                if(passwd.length()==0) passwd=" ";
				labInstallStatus.setText(getProperty("install_msg_17").replaceAll("#FILE#",filecopyname));
				pbarInstall.setValue(0);
				pbarInstall.setString("0%");
				int sizeWrite = 0;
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
				while( (len = zipfileinstream.read(buffer,0,b2k)) != -1){
					size += len;
					if( (filesize-size) <= 2048) b2k = (int)(filesize-size);
					else b2k = 2048;
					pbarInstall.setString(Integer.toString((int)((size*100)/filesize))+"%");
					pbarInstall.setValue((int)((size*100)/filesize));
					sizeWrite = (int)len;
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
					if(size == filesize){
						pbarInstall.setValue(100);
						pbarInstall.setString("100%");
						fos.close();
						fos = null;
						buffer = null;
						tinyftp.closedata();
						try{
							Thread.sleep(500);
						}catch(Exception ex){ex.printStackTrace();}
						if( !tinyftp.checkfinished() &&
							JOptionPane.showConfirmDialog(
								null, getProperty("install_msg_18").replaceAll("#FILE#",(String)filename.get(i)),	"Warning Message Dialog",
								JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
								System.exit(0);
						}
					break;
				}
				else if(progressThread.isInterrupted()){
					fos.close();
					fos = null;
					buffer = null;
					tinyftp.closedata();
					stopthread();
					break;
				}
			}
			if(progressThread.isInterrupted()){ stopthread();break;}
		}

		String fname = null;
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
		tinyftp.close();
		return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	void generateExeSh(String filename,String jvmdir,String exestr){
		try{
			BufferedWriter output = new BufferedWriter(new FileWriter(destination+File.separator+filename));
			output.write("cd \""+destination+"\";");
			output.write("\""+jvmdir+File.separator+"bin"+File.separator+"java\" "+exestr+" > /dev/null 2>&1 &");
			output.flush();
			output.close();
			nativeinstall("chmod +rx \""+destination+filename+"\"");
		}catch(IOException ex){}
		uninstallRecord(uninstallfile[fIdx],"F",destination+filename);
		uninstallRecord(tmpUninstallFile,"F",destination+filename);
	}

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

        uninstallRecord(uninstallfile[fIdx], "F", servicePath);
        uninstallRecord(tmpUninstallFile, "F", servicePath);
    }

    void generateServiceSh(String filename,String jvmdir,String exestr,String targetDir, String jarName){
		try{
			String startCmd = new StringBuffer().append("cd \"").append(targetDir).append("\";\"").append(jvmdir).append(File.separator).append("bin").append(File.separator).append("java\" ").append(exestr).append(" > /dev/null 2>&1 &\n").toString();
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
			nativeinstall("chmod +rx \""+targetDir+filename+"\"");
		}catch(IOException ex){}
		uninstallRecord(uninstallfile[fIdx],"F",targetDir+filename);
		uninstallRecord(tmpUninstallFile,"F",targetDir+filename);
	}

	String getRegistryValue(QuadeFen_2 myinfortrend,String SubKey,String valuename){
		return myinfortrend.GetValue(SubKey,valuename);
}
	}

}
