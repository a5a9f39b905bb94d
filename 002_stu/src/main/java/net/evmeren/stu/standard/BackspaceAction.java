package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of typing backspace.
 * 
 */
class BackspaceAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    BackspaceAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        int caretPosition = view.messageArea.getCaretPosition();
        // javaVersion is compared as a number; on 1.5 and later this branch deletes one char left
        // of the caret.
        if (StandardView.javaVersion >= 1.5) {
            // At or before previousPosition nothing is deleted, so text before the input stays.
            if (caretPosition > view.getPreviousPosition()) {
                view.messageArea.replaceRange("", caretPosition - 1, caretPosition);
            }
        } else {
            // older JREs: pad with a space at the prompt boundary
            if (caretPosition <= view.getPreviousPosition()) {
                view.messageArea.replaceRange(" ", caretPosition, caretPosition);
            }
        }
    }

}
