package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes the selected library.
 */
class ConnectorConfigurationDialogClosure7 extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    ConnectorConfigurationDialogClosure7(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        // Passes the library table so the shared remove handler acts on that table's selection.
        dialog.onRemoveButtonClicked(dialog.libraryTable);
    }
}
