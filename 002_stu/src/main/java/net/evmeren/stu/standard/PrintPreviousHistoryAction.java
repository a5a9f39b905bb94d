package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of printing the previous history item.
 * 
 */
class PrintPreviousHistoryAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    PrintPreviousHistoryAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // -1 steps one item back; PrintNextHistoryAction passes +1 through the same
        // printHistoryItem.
        view.printHistoryItem(-1);
    }

}
