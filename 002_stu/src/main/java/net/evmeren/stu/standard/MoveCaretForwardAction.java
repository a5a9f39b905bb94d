/*
 * Moves the caret one character right, but a caret to the left of the view's previous position
 * jumps straight to that position instead of stepping.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of moving a caret forward.
 * 
 */
class MoveCaretForwardAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    MoveCaretForwardAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        int caretPosition = view.messageArea.getCaretPosition();
        int endPosition = StandardView.getEndPosition(view.messageArea);
        if (caretPosition < view.getPreviousPosition()) {
            view.messageArea.setCaretPosition(view.getPreviousPosition());
        } else if (caretPosition < endPosition - 1) {
            // The caret advances only while it is below endPosition - 1: with an end of 20, a
            // caret at 18 moves to 19 and a caret at 19 stays.
            view.messageArea.setCaretPosition(caretPosition + 1);
        }
    }

}
