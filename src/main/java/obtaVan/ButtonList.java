/*
 * Builds a vertical Box of Swing buttons of one kind (check boxes, push buttons or radio buttons),
 * chosen by a type string, under a title label. The constructor picks a builder by that string and
 * then calls updateLayout to fill lBox; addNewButton grows the array by one slot and lays the box
 * out again. Every method shares list, listCt and lBox, and listCt must equal the array length.
 * setActionCommand and the button-group methods act only on the buttons present when they are
 * called, so buttons added later are not wired.
 */
package obtaVan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class ButtonList{
    /**
     * The array's runtime type matches the type string (JCheckBox[], JButton[] or JRadioButton[]),
     * which the add methods rely on when they cast it back.
     */
    AbstractButton[] list;
    JLabel titleLabel = new JLabel();
    String title;
    String type;
    int listCt;
    /**
     * Slot of this list inside a ButtonTable, or -1 when it is not placed; ButtonTable rewrites it
     * on add and remove.
     */
    int index = -1;
    Box lBox = new Box(BoxLayout.Y_AXIS);
    boolean init = false;
    Color backColor = Color.black;
    Font font = Env.listFont;

    /**
     * The type must be exactly "JCheckBox", "JButton" or "JRadioButton"; any other string runs no
     * builder, so list stays unset and init stays false.
     */
    public ButtonList(String title, String names[], String type, int index){
        this.title = title;
        titleLabel.setText(title);
        this.type = type;
        this.index = index;
        listCt = names.length;

        if (type.equals("JCheckBox")) checkBoxInit(names);
        if (type.equals("JButton")) buttonInit(names);
        if (type.equals("JRadioButton")) radioInit(names);

        if (init == false) {
            talkln("Initialization of ButtonList with "+type+" failed");
        }
        updateLayout();
    }

    /**
     * Each add method copies the old array into a new one that is one longer, so adding n buttons
     * one at a time copies O(n²) references.
     */
    public void addNewButton(String name){  //add new button to a ButtonList
        if (type.equals("JCheckBox")) addCheckBox(name);
        if (type.equals("JButton")) addButton(name);
        if (type.equals("JRadioButton")) addRadio(name);

        updateLayout();
    }
    public void addCheckBox(String name) {
        // The cast succeeds only because the matching builder created list with this component
        // type; calling addCheckBox on a button or radio list throws ClassCastException.
        JCheckBox tempList[] = (JCheckBox [])list;
        list = new JCheckBox[listCt+1];

        for (int i = 0; i < listCt; i++) list[i] = tempList[i];
        list[listCt] = new JCheckBox(name);

        list[listCt].setFont(font);
        listCt++;
    }

    public void addButton(String name) {
        JButton tempList[] = (JButton [])list;
        list = new JButton[listCt+1];

        for (int i = 0; i < listCt; i++) list[i] = tempList[i];
        list[listCt] = new JButton(name);

        list[listCt].setFont(font);
        listCt++;
    }

    public void addRadio(String name) {
        JRadioButton tempList[] = (JRadioButton[])list;
        list = new JRadioButton[listCt+1];

        for (int i = 0; i < listCt; i++) list[i] = tempList[i];
        list[listCt] = new JRadioButton(name);

        list[listCt].setFont(font);
        // The new radio button takes the current backColor with white text, the same as radioInit,
        // so it matches after an earlier updateColors.
        list[listCt].setBackground(backColor);
        list[listCt].setForeground(Color.white);
        listCt++;
    }

    private void checkBoxInit(String names[]) {
        list = new JCheckBox[listCt];
        for (int i = 0; i < listCt; i++){
            list[i] = new JCheckBox(names[i]);
            list[i].setFont(font);
        }
        init = true;
    }

    private void buttonInit(String names[]) {
        list = new JButton[listCt];
        for (int i = 0; i < listCt; i++){
            list[i] = new JButton(names[i]);
            list[i].setFont(font);
        }
        init = true;
    }

    private void radioInit(String names[]){
        list = new JRadioButton[listCt];
        for (int i = 0; i < listCt; i++){
            list[i] = new JRadioButton(names[i]);
            list[i].setFont(font);
            list[i].setBackground(backColor);
            list[i].setForeground(Color.white);
        }
        // Only radio lists colour the title label at construction; the other kinds leave it at its
        // defaults until updateColors runs.
        titleLabel.setBackground(backColor);
        titleLabel.setForeground(Color.white);
        init = true;
    }

    public void updateColors(Color newColor){  //update background color for list
        backColor = newColor;
        titleLabel.setBackground(backColor);
        // The title text is chosen for contrast: a white background gets black text, and any other
        // colour gets white text. The buttons' text colour is not changed here.
        if (backColor.equals(Color.white)){
            titleLabel.setForeground(Color.black);
        }else{
            titleLabel.setForeground(Color.white);
        }

        for (int i = 0; i < listCt; i++) list[i].setBackground(backColor);
    }

    public void updateLayout(){
        //adjust button height for dimension
        for (int i = 0; i < listCt; i++){
            Dimension prefSize = list[i].getPreferredSize();
            // Each button keeps its preferred width but is forced to 14 pixels high.
            prefSize.height = 14;
            list[i].setPreferredSize(prefSize);
        }
        // The box is emptied and refilled from list, so repeated calls don't duplicate children,
        // and the title always comes first.
        lBox.removeAll();
        lBox.add(titleLabel);
        for (int i = 0; i < listCt; i++) lBox.add(list[i]);
    }

    public void setActionCommand(String actionC,ActionListener listener){
        // Every button gets the same command string, so a listener can tell which list fired but
        // not which button; a null command does nothing, and calling twice adds the listener
        // twice.
        if (actionC != null) {
             for (int i = 0; i < listCt;i++) {
                 list[i].setActionCommand(actionC);
                 list[i].addActionListener(listener);
            }
        }
    }

    public void addToButtonGroup(ButtonGroup bGrp){
        for (int i = 0; i < listCt; i++)  bGrp.add(list[i]);
    }

    public void rmFromButtonGroup(ButtonGroup bGrp){
        for (int i = 0; i < listCt; i++)  bGrp.remove(list[i]);
    }

    private void talk(String info){
        System.out.print(info);
    }

    private void talkln(String info){
        System.out.println(info);
    }

}
