/*
 * Opens the connector configuration dialog with no owner frame and, once the dialog has closed,
 * sends the "reload" command message through the view.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * The Action to open configurations of database-connection.
 * 
 */
class ConnectorConfigurationAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    ConnectorConfigurationAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        JDialog dialog = new ConnectorConfigurationDialog(null);
        // Set modal before showing, so setVisible blocks until the dialog closes and "reload" runs
        // only after the user is done with it.
        dialog.setModal(true);
        dialog.setVisible(true);
        view.sendCommandMessage("reload", false);
    }

}
