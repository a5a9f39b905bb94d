/*
 * Swing action that passes every activation to the dialog's export handler and ignores the event.
 * The dialog is fixed at construction.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Exports the configuration.
 */
class ExportConfigurationAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    ExportConfigurationAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onExportButtonClicked();
    }
}
