/*
 * Swaps the selected connector entry with the one above it in the dialog's backing list, then lets
 * the dialog move the table row up to match.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the selected connector up.
 */
class MoveConnectorUpAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    MoveConnectorUpAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        int selectedRow = dialog.connectorTable.getSelectedRow();
        // Row 0 has nothing above it and -1 means no selection, so both are skipped. The list swap
        // precedes the table update.
        if (selectedRow > 0) {
            Object selected = dialog.connectorInfoList.get(selectedRow);
            Object above = dialog.connectorInfoList.get(selectedRow - 1);
            dialog.connectorInfoList.set(selectedRow, above);
            dialog.connectorInfoList.set(selectedRow - 1, selected);
            dialog.onUpButtonClicked(dialog.connectorTable);
        }
    }
}
