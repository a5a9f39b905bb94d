package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds a driver.
 */
class ConnectorConfigurationDialogClosure10 extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    /**
     * Holds the dialog whose add-driver handler runs on each action.
     */
    ConnectorConfigurationDialogClosure10(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onAddDriverButtonClicked();
    }
}
