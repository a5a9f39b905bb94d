/*
 * Swing action that asks the dialog to move the selected row of its driver table up. No backing
 * list is changed here.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the selected driver up.
 */
class MoveDriverUpAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    MoveDriverUpAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onUpButtonClicked(dialog.driverTable);
    }
}
