package installshield;

import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

// A panel that shows one image, at the image's size.
public class ImagePanel extends JPanel {
  ImageIcon icon;

  public ImagePanel(ImageIcon icon) {
    changeIt(icon);
  }

  // shows another image
  public void changeIt(ImageIcon icon) {
    this.icon = icon;
    // With a null icon, the panel keeps its former preferred size and paints nothing.
    if (icon != null) {
      setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
      // Revalidates so the parent lays out again at the new image size.
      revalidate();
    }
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (icon != null) {
      g.drawImage(icon.getImage(), 0, 0, this);
    }
  }
}
