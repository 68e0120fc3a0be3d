/*
 * Holds an INI-style configuration in memory as a table of sections, each a table of keyword to
 * value, with section and keyword names folded to upper case. The constructor loads it through an
 * http or file URL, or, when the string is not a URL, from a local path. Reads and writes then
 * touch only the in-memory tables, and save() rewrites the whole file from them, so changes are
 * lost unless it is called. Lines are parsed as "[section]" headers, "#" comments and
 * "keyword=value" pairs, and pairs before the first header are reported and dropped.
 */
package installshield;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public class IniFile {
    public static String agentPath = null ;
    String fileName=null;
    Hashtable sectionTables;
    /**
     * Line separator of the running platform, so saved files use that system's line endings.
     */
    static String EOL = System.getProperty("line.separator");
    int state = 0;
    public IniFile(String iniFile) {
        sectionTables = new Hashtable();
        setFileName(iniFile);
        URL url = null;
        try {
            url = new URL(iniFile);
            String protocol = url.getProtocol().toUpperCase();
            // Any other recognised protocol, such as ftp, is skipped without a message and leaves
            // the tables empty.
            if (protocol.equals("HTTP") || protocol.equals("FILE")) {
                DataInputStream dis = new DataInputStream(url.openStream());
                try {
                    parseIniFile(dis);
                }
                finally {
                    dis.close();
                }
            }
        }
        catch (MalformedURLException e){
            // not a URL: read it as a local file
            initialize();
        }

        catch (IOException e){
         // url cannot be null here, because constructing the URL only throws
         // MalformedURLException, which the earlier handler catches.
         System.err.println("IniFile(constructor)-URL "+url.toString());
         e.printStackTrace();
        }
    }

    public String GetPrivateProfileString(String sectionName,String keywordName)    {

        return GetPrivateProfileString(sectionName,keywordName,null);

    }
    
    /**
     * Both names are folded to upper case, so "Primary" and "PRIMARY" match; a null section or
     * keyword throws NullPointerException. Example: ("net","port","80") with no such key returns
     * "80".
     */
    public String GetPrivateProfileString(String sectionName,String keywordName,String DefaultValues) {
        String ret = DefaultValues;

        Hashtable sectionTable = (Hashtable)sectionTables.get(sectionName.toUpperCase());
        if (sectionTable != null) {
            String str = (String)sectionTable.get(keywordName.toUpperCase());
            if (str != null) {
                ret = str;
            }
        }
        return ret;
    }

    /**
     * Returns 1 when something was stored or removed and 0 otherwise. A null keyword drops the
     * whole section; a null value with an existing keyword deletes that keyword. Example:
     * ("SECONDARY","item1","12") on empty tables creates SECONDARY with ITEM1=12 and returns 1.
     */
    public int WritePrivateProfileString(String sectionName,String keywordName,String values) {
        int ret = 0;
        // names are kept in upper case, as the reads and the parser look them up
        sectionName = sectionName.toUpperCase();
        if (keywordName != null) keywordName = keywordName.toUpperCase();
        Hashtable sectionTable = (Hashtable)sectionTables.get(sectionName);
        if (sectionTable == null) {
            // A missing section with nothing to store is left uncreated, so a delete request never
            // leaves an empty section behind.
            if (keywordName == null || values == null) {
                return 0;
            }
            else {
                sectionTable = new Hashtable();
                sectionTables.put(sectionName,sectionTable);
            }
        }
        if (keywordName == null) { //remove all the subkeyword from the section
            ret = removeAllKeyword(sectionTable);
            sectionTables.remove(sectionName);
        }
        else {
            String str = (String)sectionTable.get(keywordName);
            if (str != null) {
                sectionTable.remove(keywordName);
                ret = 1;
                if (values != null) {
                    sectionTable.put(keywordName,values);
                    ret = 1;
                }
            }
            else {
                if (values != null) {
                    sectionTable.put(keywordName,values);
                    ret = 1;
                }
            }
        }
        return ret;
    }

    public void dump() {
        Enumeration e1 = sectionTables.keys();
        while (e1.hasMoreElements()) {
            String sectionName = (String)e1.nextElement();
            Hashtable sectionTable = (Hashtable)sectionTables.get(sectionName);
            Enumeration e2 = sectionTable.keys();
            while (e2.hasMoreElements()) {
                String keyword = (String)e2.nextElement();
                String value = (String)sectionTable.get(keyword);
            }
        }
    }

    public String getFileName() {
        return fileName;
    }

    private String getKeywordValuePair(String trimmedLine,Hashtable sectionTable) {
        String keyword = null;

        // Splits at the first '=', so "a=b=c" stores key "A" with value "b=c". Neither side is
        // trimmed: "key = v" stores "KEY " with " v". Returns the keyword in its original case, or
        // null when the line is rejected.
        int index = trimmedLine.indexOf('=');
        if (index == -1)
            System.err.println("Bad keyword value pair. \"=\" is required");
        else if (index == 0){
            System.err.println("Keyword is required");
        }else {
            keyword = trimmedLine.substring(0,index);
            String value = trimmedLine.substring(index + 1,trimmedLine.length());
            sectionTable.put(keyword.toUpperCase(),value);
        }

        return keyword;
    }

    private Hashtable getSectionTable(String line) {
        // Brackets are stripped and the name trimmed, so "[ net ]" becomes NET. A repeated header
        // replaces the earlier table and discards its entries. "[]" returns null, so pairs after
        // it are rejected until the next valid header.
        String sectionName = line.substring(1,line.length() - 1).trim();
        Hashtable current = null;
        if (sectionName == null || sectionName.length() == 0) {
            System.err.println("Empty section Name");
        } else {
            current = new Hashtable();
            sectionTables.put(sectionName.toUpperCase(),current);
        }
        return current;
    }

    public void initialize() {
        try {
            // A missing or unreadable file leaves the tables empty without any message.
            RandomAccessFile file = new RandomAccessFile(fileName,"r");
            parseIniFile(file);
            file.close();

        }
        catch (IOException e)   {}
    }
    
    //test purpose
    public static void main(String[] arg) {
        IniFile inifile = new IniFile("c:\\usr\\hybrid\\cfg\\agent.ini");
        inifile.dump();
        inifile.WritePrivateProfileString("SECONDARY","item1","12");
        inifile.WritePrivateProfileString("PRIMARY",null,null);
        inifile.save();
    }

    private void parseIniFile(DataInput file) throws IOException {
        String line = null;
        String trimmedLine = null;
        Hashtable current = null;
        line = file.readLine();
        while (line != null) {
            // Blank lines are skipped before the first character is examined.
            trimmedLine = line.trim();
            if (trimmedLine == null || trimmedLine.length() == 0) {
                line = file.readLine();
                continue;
            }
            char ch = trimmedLine.charAt(0);
            switch (ch) {
            case '[':
                // A line starting with '[' but not ending with ']' is treated as a pair, so "[a=1"
                // stores key "[A".
                if (trimmedLine.endsWith("]"))
                    current = getSectionTable(trimmedLine);
                else if (current != null)
                    getKeywordValuePair(trimmedLine,current);
                else
                    System.err.println("Bad Keyword Value pair. Section is required");
                break;
            // Only a leading '#' marks a comment; a line starting with ';' is parsed as a pair.
            case '#':
                break;
            default:
                if (current != null)
                    getKeywordValuePair(trimmedLine,current);
                else
                    System.err.println("Bad Keyword Value pair. Section is required");
                break;
            }
            line = file.readLine();
        }
    }

    private int removeAllKeyword(Hashtable hash) {
        Enumeration e = hash.keys();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            hash.remove(obj);
        }
        return 1;
    }

    public void save() {
        try {
            File file = new File(fileName);
            // The old file is deleted first because opening with "rw" does not shorten an existing
            // file, and a shorter rewrite would leave stale bytes at its end. Otherwise missing
            // parent directories are created; a failure is reported, but the write is still
            // attempted.
            if (file.exists())
                file.delete();
            else if (file.getParent() != null) {
                File path = new File(file.getParent());
                if (!path.mkdirs()) {
                    System.err.println("IniFile::save-makedirs "+path.getAbsolutePath()+" fails");
                }
            }


            RandomAccessFile fd = new RandomAccessFile(fileName,"rw");
            saveCache(fd);

            fd.close();


        }
        catch (IOException e) {
            System.err.println("IniFile:save-exception err");
        }
    }

    /**
     * Each section header is written followed by its pairs, in Hashtable enumeration order, so the
     * original order and any comments are not preserved. Names come out upper case, and writeBytes
     * keeps only the low byte of each character.
     */
    private void saveCache(RandomAccessFile file) {
        Enumeration e = sectionTables.keys();
        try {
            while (e.hasMoreElements()) { // get a list of sectioname
                String sectionName = (String)e.nextElement();
                Hashtable sectionTable = (Hashtable)sectionTables.get(sectionName);
                Enumeration subkeyNames = sectionTable.keys();
                file.writeBytes("[" + sectionName + "]" + EOL);
                while (subkeyNames.hasMoreElements()) {
                    String subkeyName = (String)subkeyNames.nextElement();
                    String subkeyValue = (String)sectionTable.get(subkeyName);
                    file.writeBytes(subkeyName + "=" + subkeyValue + EOL);
                }
            }
        }
        catch (IOException e2) {
            System.err.println("IniFile:saveCache-exception err");
        }
    }

    public void setFileName(String fileName1) {
        fileName = fileName1;
    }

    public String toString() {
        return fileName;
    }
}
