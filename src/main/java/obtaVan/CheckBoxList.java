/*
 * Builds a vertical Box of plain check boxes from a name array, storing the title without showing
 * it; updateLayout refills the box from list, and addToButtonGroup makes the boxes mutually
 * exclusive.
 */
package obtaVan;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;

public class CheckBoxList{
    JCheckBox list[];
    String title;
    int listCt;
      Box lBox = new Box(BoxLayout.Y_AXIS);

    public CheckBoxList(String title,String names[]){
        this.title = title;
        listCt = names.length;
        list = new JCheckBox[listCt];

        for (int i = 0; i < listCt; i++) list[i] = new JCheckBox(names[i]);
        updateLayout();
    }

    public void updateLayout(){
        lBox.removeAll();
        for (int i = 0; i < listCt; i++){
            lBox.add(list[i]);
        }
    }

    public void addToButtonGroup(ButtonGroup bGrp){
        for (int i = 0; i < listCt; i++)  bGrp.add(list[i]);
    }
}
