/*
 * Mouse handler for a CheckBoxList: a press over a row flips that row's check box if it is
 * enabled, copies the box's tooltip into the description label, and repaints the list and the
 * surrounding panel so the change shows.
 */
package installshield;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class CheckBoxList_this_mouseAdapter extends MouseAdapter {
    private final CheckBoxList checkBoxList;    
	private final JLabel labDescript;
	private final JPanel panel;

	CheckBoxList_this_mouseAdapter(CheckBoxList checkBoxList,JLabel labDescript,JPanel panel) {
		 this.checkBoxList = checkBoxList;
		 this.labDescript=labDescript;
		 this.panel=panel;
	}

	public void mousePressed(MouseEvent event) {
	    int index = checkBoxList.locationToIndex(event.getPoint());
	    // JList returns -1 only for an empty list; a press below the last row still maps to the
	    // nearest row.
	    if (index != -1) {
	    	JCheckBox checkbox;
	    	checkbox = (JCheckBox)checkBoxList.getModel().getElementAt(index);
            if (checkbox.isEnabled()) {
        		checkbox.setSelected(checkbox.isSelected() == true ? false : true);
        	} 
            // Disabled boxes are not toggled, but their description is still shown.
            labDescript.setText(checkbox.getToolTipText());
       }
        checkBoxList.repaint();
        panel.repaint();
    }
}
