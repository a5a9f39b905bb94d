/*
 * Swing action that passes every activation to the dialog's connector edit handler and ignores the
 * event. The dialog is fixed at construction.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Edits the selected connector.
 */
class EditConnectorAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    EditConnectorAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onConnectorEditButtonClicked();
    }
}
