/*
 * A single-selection JList whose entries are JCheckBox objects held in its own DefaultListModel.
 * The renderer returns each stored check box itself, tinted with the list's selection colors, and
 * a mouse listener toggles boxes and shows their tooltip text in the supplied label. Items are
 * only ever appended, and a counter records how many were added.
 */
package installshield;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class CheckBoxList extends JList {

    /**
     * Grows by one per added box and is never lowered here, so it matches the model size only
     * while entries arrive solely through setListData.
     */
    private	int count=0;
    DefaultListModel listModel = new DefaultListModel();
    protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    public  CheckBoxList(final JPanel panel,final JLabel labDescript) {
        setModel(listModel);
        setCellRenderer(new CellRenderer());
        // toggles the clicked check box and shows its tooltip as description
        addMouseListener(new CheckBoxList_this_mouseAdapter(this, labDescript, panel));
        setVisibleRowCount(6);
        setFixedCellHeight(25);
        setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    }
    public int getcount() {
        return count;
    }
    /**
     * Appends rather than replaces, so a second call keeps the earlier boxes. Each element must be
     * a JCheckBox, or the cast throws and the boxes already added by that call stay in the list.
     */
    public void setListData(Vector components)
    {
        for(int i = 0;i< components.size();i++)
        {
            JCheckBox cbx = (JCheckBox) components.get(i);

            listModel.addElement(cbx);
            count++;
        }
    }

    protected class CellRenderer implements ListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus) {
            // The stored component doubles as the renderer, so its colors and border are rewritten
            // on every paint; unselected rows get an empty 1-pixel border, so their content sits
            // at the same inset as a row with the highlight border.
            JCheckBox checkbox = (JCheckBox) value;
            checkbox.setBackground(isSelected ? getSelectionBackground(): getBackground());
            checkbox.setForeground(isSelected ? getSelectionForeground(): getForeground());
            checkbox.setBorder(isSelected ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return checkbox;
        }
    }
}
