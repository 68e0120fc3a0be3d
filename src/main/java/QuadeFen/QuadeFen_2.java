/*
 * Binds Java calls to functions in the native IFTNative library, which the static initializer
 * loads once when the class is first initialized, so none of the native methods can run unless
 * that load succeeds.
 */
package QuadeFen;

public class QuadeFen_2	{

		static
		{
			// If the library is not on java.library.path, this throws UnsatisfiedLinkError and the
			// class fails to initialize.
			System.loadLibrary("IFTNative");  
		}
		// The native methods below are provided by the IFTNative library
		public native String GetValue(String path,String tag);		
		public native int AddValue(String path,String tag,String data);
		public native int AddDWORDValue(String path,String tag,int data);
		public native int DeleteKey(String path);
		public native String WindowsDirectory();
		public native int DelSvc(String name);
		public native int AddSvc(String name,String path,String options);
		public native int DoStartSvc(String name);
		public native int DoStopSvc(String name);
		public native int createKey(String name);
		public native int CreateLink(String pathFile,String target,
          							String arguments,int bshow,
          							char hotkey,String startin,
          							String urlconnect,int icon,String iconpath);

}
