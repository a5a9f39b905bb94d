package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Exports the configuration.
 */
class ConnectorConfigurationDialogClosure15 extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    ConnectorConfigurationDialogClosure15(ConnectorConfigurationDialog dialog) {
        // Holds the dialog whose export handler runs on each action.
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onExportButtonClicked();
    }
}
