/*
 * Swing action that passes every activation to the dialog's import handler and ignores the event.
 * The dialog is fixed at construction.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Imports the configuration.
 */
class ImportConfigurationAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    ImportConfigurationAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onImportButtonClicked();
    }
}
