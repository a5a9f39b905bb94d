/*
 * Swing action that passes every activation to the dialog's add-connector handler and ignores the
 * event itself. The dialog is fixed at construction.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds a connector.
 */
class AddConnectorAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    AddConnectorAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onAddConnectorButtonClicked();
    }
}
