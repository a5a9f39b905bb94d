package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of Showing an exit confirm dialog.
 * 
 */
class ExitWithConfirmAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    ExitWithConfirmAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Shares exitWithConfirm with the menu action, so keyboard and menu exits behave
        // identically.
        view.exitWithConfirm();
    }

}
