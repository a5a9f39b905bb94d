package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of showing an exit confirm dialog.
 * 
 */
class ExitWithConfirmMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    ExitWithConfirmMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same call as ExitWithConfirmAction, so the menu and key binding both go through the
        // confirmation.
        view.exitWithConfirm();
    }

}
