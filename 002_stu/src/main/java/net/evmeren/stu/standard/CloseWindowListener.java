package net.evmeren.stu.standard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The event Listener for this window.
 * 
 */
class CloseWindowListener extends WindowAdapter {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    CloseWindowListener(StandardView view) {
        this.view = view;
    }

    /**
     * @see WindowAdapter#windowClosing(WindowEvent)
     */
    public void windowClosing(WindowEvent we) {
        // A title-bar close goes through the same closeWindow used by the keyboard and menu close
        // actions.
        view.closeWindow();
    }

}
