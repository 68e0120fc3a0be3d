/*
 * Drives a CheckBoxList with mouse clicks built by hand. An enabled box toggles on each click, a
 * disabled box keeps its checked state, and each click puts the clicked box's tooltip into the
 * label handed to the list.
 */
package installshield;

import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.Test;

import static installshield.WizardDriver.clickRow;
import static org.junit.Assert.*;

public class CheckBoxListTest {

  @Test
  public void clickTogglesEnabledBoxAndShowsItsTooltip() throws Exception {
    JLabel label = new JLabel();
    CheckBoxList list = new CheckBoxList(new JPanel(), label);
    JCheckBox open = new JCheckBox("open");
    open.setToolTipText("can be changed");
    JCheckBox fixed = new JCheckBox("fixed", true);
    fixed.setToolTipText("always installed");
    fixed.setEnabled(false);
    Vector boxes = new Vector();
    boxes.add(open);
    boxes.add(fixed);
    list.setListData(boxes);
    list.setSize(200, 50);

    clickRow(list, 0);
    assertTrue(open.isSelected());
    assertEquals("can be changed", label.getText());
    clickRow(list, 0);
    assertFalse(open.isSelected());
    // The disabled box started checked and stays checked, yet its tooltip still reaches the label.
    clickRow(list, 1);
    assertTrue(fixed.isSelected());
    assertEquals("always installed", label.getText());
  }
}
