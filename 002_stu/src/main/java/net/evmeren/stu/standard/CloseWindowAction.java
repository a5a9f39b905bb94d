package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of closing a window.
 * 
 */
class CloseWindowAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    CloseWindowAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same call as CloseWindowListener and CloseWindowMenuAction, so every close path behaves
        // alike.
        view.closeWindow();
    }

}
