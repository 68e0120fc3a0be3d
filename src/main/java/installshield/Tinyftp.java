/*
 * Uploads a file to an FTP server over a control connection on port 21 in binary mode, using
 * active mode where the server connects back to a local listening socket. The control socket, its
 * reader and writer, and the data sockets are held in fields shared by all methods. readReply and
 * sendCmd carry every exchange. The code expects this call order: connect, then uploadfile (which
 * opens the listener and sends PORT and STOR), then getdatasocksrv to accept the data connection,
 * then closedata, checkfinished and close.
 */
package installshield;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class Tinyftp {
    String ip;
    String port;
    String username;
    String passwd;
    /**
     * Set by connect; every command and reply after that goes through these three.
     */
    Socket ftpsock = null;
    BufferedReader reader = null;
    OutputStreamWriter writer = null;
    String filename;
    /**
     * Opened per upload by doUploadFile; getdatasocksrv and closedata depend on it.
     */
    ServerSocket socket = null;
    Socket acceptsock = null;

    public Tinyftp( String ip, String username, String passwd )
    {
        this.ip = ip;
        this.username = username;
        this.passwd = passwd;
    }

    // Walks down the directory part of the path, creating missing directories on the server
    public void checkandmakepath( String[] pathname, int level )
    {
        // Stops before the last element, which is the file name: "a/b/f.txt" gives three parts, so
        // only levels 0 and 1 are visited.
        if( pathname.length <= level+1 ) return;
        // A successful CWD leaves the server inside that directory, so the next level is resolved
        // relative to it; MKD is tried only when CWD fails.
        if(!cwdir( pathname[level] ))
        {
            // A failure here skips all deeper levels; the upload is still attempted afterwards.
            if(!mkdir( pathname[level] )) return;
            if(!cwdir( pathname[level] )) return;
        }
        checkandmakepath( pathname, level+1 );
    }

    /**
     * Call after the data connection is closed; the server's completion reply (226 or 250) follows
     * the earlier 150/125.
     */
    public boolean checkfinished()
    {
        try {
            String result = readReply();
            if( result.startsWith( "226 " ) || result.startsWith( "250 " ) ) return true;
            return false;
        }
        catch( Exception e )
        {
            return false;
        }
    }

    public void close()
    {
        try {
            sendCmd( "quit" );
            readReply();
        }
        catch( Exception e ) { }
        // the control socket is closed even when QUIT gets no answer
        try {
            ftpsock.close();
        }
        catch( Exception e ) { }
    }

    public void closedata()
    {
        try {
            if( acceptsock != null ) acceptsock.close();
            socket.close();          
       }
        catch( Exception e ) { }
    }
    public boolean connect()
    {
        try {
            ftpsock = new Socket( ip, 21 );
            // 120000 ms read timeout; when it expires, readReply turns it into an IOException.
            ftpsock.setSoTimeout(120000);
            reader = new BufferedReader(new InputStreamReader( ftpsock.getInputStream() ) );
            writer = new OutputStreamWriter( ftpsock.getOutputStream() );
            // Each login step needs its exact code: 220 greeting, 331 password needed, 230 logged
            // in.
            if( !readReply().startsWith( "220 " ) ) return false;
            sendCmd( "user "+ username );
            if( !readReply().startsWith( "331 " ) ) return false;
            if( passwd.length() == 0 )
            {
               sendCmd( "pass " );
            }
            else
            {
               sendCmd( "pass "+ passwd );
            }
            if( !readReply().startsWith( "230 " ) ) return false;
            // Binary type so the file bytes are not altered by line-ending translation.
            sendCmd( "type i" );
            if( readReply().startsWith( "200 " ) ) return true;
            return false;
        }
        catch( Exception e )
        {
           System.out.println( e.toString());
           return false;
        }
    }

    public boolean cwdir( String pathname )
    {
        try {
            sendCmd( "cwd " + pathname );
            if(!readReply().startsWith( "250 " ) ) return false;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean doUploadFile(String filename) {
        try {
            // Port 0 lets the system pick any free port.
            socket = new ServerSocket(0);
            socket.setSoTimeout(120000);
            // The control socket's local address is the interface the server can reach us on; only
            // the first four bytes are sent.
            byte[] hostbytes = this.ftpsock.getLocalAddress().getAddress();
            // Ports above 32767 become negative as a short, but the high and low bytes stay the
            // same: 50000 gives 195 and 80.
            byte[] portbytes = toByteArray((short)this.socket.getLocalPort());
            // Active mode: tell the server our address and listening port as h1,h2,h3,h4,p1,p2
            String portcmd = "port "+toUnsignedShort(hostbytes[0])+","+toUnsignedShort(hostbytes[1])+","+toUnsignedShort(hostbytes[2])+","+toUnsignedShort(hostbytes[3])+","+toUnsignedShort(portbytes[0])+","+toUnsignedShort(portbytes[1]);
            sendCmd( portcmd );
            String r = this.readReply();
            if(!r.startsWith( "200 " )) return false;

            this.sendCmd( "stor "+filename );
            r = this.readReply();
            // 150 or 125 only means the transfer is starting; completion is read later by
            // checkfinished.
            if( r.startsWith( "150 " ) || r.startsWith( "125 " ) ) return true;
            return false;

        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        return false;
    }
    public Socket getdatasocksrv()
    {
        try {
            // Blocks until the server connects back, for at most the 120 s timeout set in
            // doUploadFile; a timeout yields null.
            this.acceptsock = this.socket.accept();
            return this.acceptsock;
        }
        catch( IOException ioe )
        {
            return null;
        }

    }
    public boolean mkdir( String pathname )
    {
        try {
            sendCmd( "mkd "+ pathname );
            if(!readReply().startsWith( "257 " ) ) return false;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Reads a single or multi-line ("nnn-" ... "nnn ") server reply
    private String readReply()
            throws IOException
    {
        String firstLine = null;
        try {
            firstLine = reader.readLine();
        }
        catch (SocketTimeoutException ioEx)
        {
            ioEx.printStackTrace();
            throw new IOException("Time-out for reply from sub-system, install will be closed and Sub-system should be reset!");
        }
        if ((firstLine == null) || (firstLine.length() == 0))
        {
            throw new IOException("Unexpected null reply received");
        }
        StringBuffer reply = new StringBuffer(firstLine);
        String replyCode = reply.toString().substring(0, 3);
        if (reply.charAt(3) == '-')
        {
            boolean complete = false;
            while (!complete) {
                String line = reader.readLine();
                if (line == null)
                {
                    throw new IOException("Unexpected null reply received");
                }
                // A multi-line reply ends at a line with the same code followed by a space.
                // Earlier lines are joined with spaces, so "211-A", "x", "211 End" becomes "211-A
                // x End".
                if ((line.length() > 3) && line.substring(0, 3).equals(replyCode) && (line.charAt(3) == ' ')) {
                    reply.append(line.substring(3));
                    complete = true;
                }
                else {
                    reply.append(" ");
                    reply.append(line);
                }
            }
        }
        return reply.toString();
    }

    private void sendCmd(String cmd) throws IOException
    {
        // FTP commands end with CRLF; flushing makes the server get the command before we wait for
        // its reply.
        writer.write(cmd + "\r\n");
        writer.flush();
    }

    protected byte[] toByteArray(short shortValue)
    {
        byte[] bytes = new byte[2];
        // High byte first: 50000 (0xC350) yields 0xC3 then 0x50.
        bytes[0] = (byte)(shortValue >> 8);
        bytes[1] = (byte)(0xFF&shortValue);
        return bytes;
    }
    private short toUnsignedShort(byte b)
    {
        // Maps -128..-1 to 128..255, so a byte of -61 prints as 195.
        return b < 0 ? (short)(b + 256) : (short)b;
    }
    public boolean uploadfile( String filename )
    {
        // "dir\sub\f.bin" becomes "dir/sub/f.bin" and splits to three parts. An input such as "/"
        // splits to an empty array.
        String uploadfilename = filename.replace( '\\', '/' );
        String[] pathnamelist = uploadfilename.split( "/" );
        if( pathnamelist.length == 0 ) return false;
        if( pathnamelist.length > 1 )
        {
            checkandmakepath( pathnamelist, 0 );
        }
        // Directory creation moved the working directory, so return to root before STOR resolves
        // the full relative path.
        this.cwdir( "/" );
        return this.doUploadFile(  uploadfilename );

    }
}
