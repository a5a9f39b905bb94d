package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action to drop a connection from a database.
 * 
 */
class DisconnectAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    DisconnectAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Issues disconnect as a command string through the view, with the same false flag used
        // for reload.
        view.sendCommandMessage("disconnect", false);
    }

}
