/*
 * Swing action that sends every activation to the dialog's cancel handler and does not read the
 * event. The dialog is fixed at construction.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel button action.
 */
class CancelConfigurationAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    CancelConfigurationAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onCancelButtonClicked();
    }
}
