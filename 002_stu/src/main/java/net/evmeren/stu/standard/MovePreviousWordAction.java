/*
 * Moves the caret back to the start of the word before it, looking only at text after the view's
 * previous position and never going before that position.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.BadLocationException;

/**
 * The Action of moving to the previous head of input text.
 * 
 */
class MovePreviousWordAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    MovePreviousWordAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        try {
            int caretPosition = view.messageArea.getCaretPosition();
            int previousPosition = view.getPreviousPosition();
            if (caretPosition > previousPosition) {
                String s = view.messageArea.getText(previousPosition, caretPosition - previousPosition);
                if (s.trim().length() > 0) {
                    char previous = ' ';
                    int length = s.length();
                    for (int i = 0; i < length; i++) {
                        char ch = s.charAt((length - i) - 1);
                        // Scanning backward, previous starts as a space, so whitespace right
                        // before the caret is passed over; the scan stops at the first whitespace
                        // that comes before a non-whitespace char, e.g. s "ab cd" from 10 stops at
                        // i=2, putting the caret at 13.
                        if (Character.isWhitespace(ch) && ch != previous) {
                            view.messageArea.setCaretPosition(previousPosition + length - i);
                            return;
                        }
                        previous = ch;
                    }
                }
                // Reached when the input is blank or holds no such whitespace, so the caret goes
                // to the start of the input.
                view.messageArea.setCaretPosition(previousPosition);
            }
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

}
