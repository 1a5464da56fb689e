/*
 * Lays out up to maxCols ButtonLists side by side in a one-row grid panel, one column per list.
 * boxList holds the lists in order, with setCt slots in use, and each list's index field is kept
 * equal to its slot. In exclusive mode the buttons of every list join one ButtonGroup, so only one
 * button in the whole table can be selected. Each add, amend or remove rebuilds the panel through
 * updateLayout.
 */
package obtaVan;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class ButtonTable extends JPanel{
    int maxCols;
    ButtonList boxList[];
    int setCt = 0;
    boolean mExclusive = false; //only one button active for entire table
    ButtonGroup bGroup;

    public ButtonTable(int maxCols, boolean mX){
        this.maxCols = maxCols;
        mExclusive = mX;

        boxList = new ButtonList[maxCols];
        if (mExclusive) {
            bGroup = new ButtonGroup();
        }
    }

    public void updateLayout(){
        removeAll();

        // One row with a column per list in use, so every list gets an equal share of the width.
        setLayout(new GridLayout(1,setCt));
        for (int i = 0; i < setCt; i++) add(boxList[i].lBox);
    }

    public void addList(ButtonList newList){
        addList(newList,null,null);
    }

    public void addList(ButtonList newList, String actionC,
                        ActionListener listener){
        // The array is sized to maxCols, so adding one more list than that throws
        // ArrayIndexOutOfBoundsException.
        boxList[setCt] = newList;
        newList.index = setCt;

        if  (mExclusive) newList.addToButtonGroup(bGroup);
        if (actionC != null) newList.setActionCommand(actionC,listener);
        setCt++;

        updateLayout();
    }
    public void ammendList(ButtonList amList){
        ammendList(amList,null,null);
    }

    public void ammendList(ButtonList amList, String actionC,
                           ActionListener listener){
        // Finds the slot by equality, falling back to the list's own index, then replaces it in
        // place and rejoins the group so buttons added to the list since it was placed are
        // included.
        int index = getIndex(amList);
        if (index == -1) {
            talkln("Error ammending ButtonList in ButtonTable");
            return;
        }
        boxList[index] = amList;

        if (mExclusive) amList.addToButtonGroup(bGroup);
        if (actionC != null) amList.setActionCommand(actionC,listener);
        updateLayout();
    }

    public void rmList(ButtonList rmList){  //remove list from table
        if  (mExclusive) rmList.rmFromButtonGroup(bGroup); //remove from group
        int index = getIndex(rmList);

        if (index == -1) {
            talkln("Error removing ButtonList from ButtonTable");
            return;
        }

        // Removing the last slot needs no shift; otherwise shiftLeft moves each later list down
        // one slot and renumbers it, e.g. removing slot 1 of 4 moves 2→1 and 3→2, and setCt
        // becomes 3.
        if (index == setCt-1){  //remove from end of tab
            setCt--;
            rmList.index = -1;
            updateLayout();
            return;
        }
        shiftLeft(index,setCt);
        setCt--;
        rmList.index = -1;
        updateLayout();
    }

    public void shiftLeft(int start, int stop){
        for (int i = start; i < stop-1; i++){
            boxList[i] = boxList[i+1];
            boxList[i].index = i;
        }
    }

    public int getIndex(ButtonList list){
        for (int i = 0; i < setCt; i++) {
            if (list.equals(boxList[i])) return i;
        }
        // When no slot matches, the list's stored index is returned, which is -1 for a list never
        // added.
        return list.index;
    }

    public AbstractButton getSelectedButton(){
        if (mExclusive == false) {
            talkln("ERROR.. selected button not defined for non-exclusive button table");
        }
        for (int i = 0; i < setCt; i++) {}
        return null;
    }

    public void updateColors(Color newColor){
        for (int i = 0; i < setCt; i++) {
            boxList[i].updateColors(newColor);
        }
    }

    private void talk(String info){
        System.out.print(info);
    }

    private void talkln(String info){
        System.out.println(info);
    }
}
