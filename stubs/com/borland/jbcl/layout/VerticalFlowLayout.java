/*
 * Stand-in for JBuilder's VerticalFlowLayout (JBuilder's library, not served by any registry):
 * a small working replacement with the members the installer calls. The components stand top to
 * bottom, each as wide as the container less hgap at its preferred height, vgap between them;
 * with setVerticalFill(true) the last one takes the height that is left.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
  int hgap = 5;
  int vgap = 5;
  boolean verticalFill = false;

  public VerticalFlowLayout() {
  }

  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  public void setVgap(int vgap) {
    this.vgap = vgap;
  }

  public void setVerticalFill(boolean verticalFill) {
    this.verticalFill = verticalFill;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target, true);
  }

  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target, false);
  }

  Dimension layoutSize(Container target, boolean preferred) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int width = 0;
      int height = vgap;
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
          width = Math.max(width, d.width);
          height += d.height + vgap;
        }
      }
      return new Dimension(width + 2 * hgap + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }
  }

  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int width = target.getWidth() - insets.left - insets.right - 2 * hgap;
      int bottom = target.getHeight() - insets.bottom - vgap;
      int y = insets.top + vgap;
      Component last = null;
      for (int i = 0; i < target.getComponentCount(); i++) {
        if (target.getComponent(i).isVisible()) {
          last = target.getComponent(i);
        }
      }
      for (int i = 0; i < target.getComponentCount(); i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          int height = c.getPreferredSize().height;
          if (c == last && verticalFill) {
            height = Math.max(height, bottom - y);
          }
          c.setBounds(insets.left + hgap, y, width, height);
          y += height + vgap;
        }
      }
    }
  }
}
