/*
 * Swing action that passes every activation to the dialog's add-library handler and ignores the
 * event. The dialog is fixed at construction.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Adds a library.
 */
class AddLibraryAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    AddLibraryAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onAddLibraryButtonClicked();
    }
}
