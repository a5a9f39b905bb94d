package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of printing the next history item.
 * 
 */
class PrintNextHistoryAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    PrintNextHistoryAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // +1 steps one item forward, the mirror of the -1 passed by PrintPreviousHistoryAction.
        view.printHistoryItem(1);
    }

}
