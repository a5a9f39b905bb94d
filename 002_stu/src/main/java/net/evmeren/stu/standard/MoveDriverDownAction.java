/*
 * Swing action that asks the dialog to move the selected row of its driver table down. No backing
 * list is changed here.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the selected driver down.
 */
class MoveDriverDownAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    MoveDriverDownAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onDownButtonClicked(dialog.driverTable);
    }
}
