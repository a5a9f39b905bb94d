/*
 * Moves the caret of the view's message area one character left, but never to the left of the
 * view's previous position.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of moving a caret back.
 * 
 */
class MoveCaretBackAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    MoveCaretBackAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        int caretPosition = view.messageArea.getCaretPosition();
        // Example: with previous position 10, a caret at 11 moves to 10, and a caret at 10 stays
        // where it is.
        if (caretPosition > view.getPreviousPosition()) {
            view.messageArea.setCaretPosition(caretPosition - 1);
        }
    }

}
