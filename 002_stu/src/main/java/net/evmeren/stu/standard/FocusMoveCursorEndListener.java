/*
 * When a component this listens to gains focus, puts the caret of the view's message area at its
 * end through StandardView.moveCursorEnd.
 */
package net.evmeren.stu.standard;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The Listener for focus-change.
 * 
 */
class FocusMoveCursorEndListener extends FocusAdapter {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    FocusMoveCursorEndListener(StandardView view) {
        this.view = view;
    }

    /**
     * @see FocusListener#focusGained(FocusEvent)
     */
    public void focusGained(FocusEvent fe) {
        StandardView.moveCursorEnd(view.messageArea);
    }

}
