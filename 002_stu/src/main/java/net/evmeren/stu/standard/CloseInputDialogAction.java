/*
 * Swing action that closes the given private input dialog of the configuration dialog whenever it
 * fires. The event object itself is never read.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the input dialog.
 */
class CloseInputDialogAction extends AbstractAction {
    private final ConnectorConfigurationDialog.PrivateInputDialog dialog;
    CloseInputDialogAction(ConnectorConfigurationDialog.PrivateInputDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.close();
    }
}
