/*
 * Swing action that asks the dialog to remove the selected row of its driver table. Unlike
 * connector removal, no backing list is touched here.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes the selected driver.
 */
class RemoveDriverAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    RemoveDriverAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onRemoveButtonClicked(dialog.driverTable);
    }
}
