package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of closing a window.
 * 
 */
class CloseWindowMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    CloseWindowMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Does the same as CloseWindowAction and CloseWindowListener: all three call closeWindow.
        view.closeWindow();
    }

}
