/*
 * Prints the running Java version and operating system, then builds a Frame1 window, shrinks its
 * size to the screen if it is larger, centers it and shows it. main first switches Swing to the
 * platform look and feel and puts a 12-point dialog font into the UIManager defaults for the
 * common component types. This setup runs before the frame is built, so its components can pick up
 * those defaults when they are created.
 */
package installshield;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.UIManager;

public class Application1 {
    /**
     * When true the constructor calls pack() so the frame takes its layout's preferred size; while
     * false the frame keeps the size Frame1 gave it.
     */
    boolean packFrame = false;

    //Construct the application
    public Application1() {
    	System.out.println(System.getProperty("java.version"));
    	System.out.println(System.getProperty("os.name") + " " + 
      			System.getProperty("os.arch")+ " " +System.getProperty("os.version"));
        Frame1 frame = new Frame1();
        //Pack frames that have useful preferred size info, e.g. from their layout
        if (packFrame) {
            frame.pack();
        }
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        // Clamping before centering keeps both offsets non-negative: a 1000-pixel-high frame on a
        // 768-pixel screen is treated as 768 high, so its top lands at 0.
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        // Example: a 1280x1024 screen and an 800x600 frame give the location (240, 212).
        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frame.setVisible(true);
    }
    //Main method
    public static void main(String[] args) {
        try {
            // The look and feel must be set before any component exists, because components take
            // their UI delegates and fonts from UIManager when they are created.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // One point size shared by every font entry below, so changing it resizes them all.
            int size=12;
            UIManager.getDefaults().put("Button.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("JButton.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("Label.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("TextField.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("JTextField.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("TextArea.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("RadioButton.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("CheckBox.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("TabbedPane.font", new Font("dialog", Font.BOLD, size));
            UIManager.getDefaults().put("TitledBorder.font", new Font("dialog", Font.BOLD, size));
            UIManager.getDefaults().put("Spinner.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("FormattedTextField.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("JFormattedTextField", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("AbstractButton", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("ComboBox.font", new Font("dialog", Font.PLAIN, size));
            UIManager.getDefaults().put("List.font", new Font("dialog", Font.PLAIN, size));
        }
        catch(Exception e) {
            // A failure here is only printed; the application still starts with whatever look and
            // feel and fonts were already in effect.
            e.printStackTrace();
        }
        // No reference is kept; the frame made visible in the constructor carries the program from
        // here on.
        new Application1();
    }
}
