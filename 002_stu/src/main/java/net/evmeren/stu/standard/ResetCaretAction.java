package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of resetting a caret-positon.
 * 
 */
class ResetCaretAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    ResetCaretAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Always moves to previousPosition, the input start, even from a caret already past it.
        view.messageArea.setCaretPosition(view.getPreviousPosition());
    }

}
