/*
 * Swaps the selected connector entry with the one below it in the dialog's backing list, then lets
 * the dialog move the table row. With no selection or on the last row, nothing happens.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the selected connector down.
 */
class MoveConnectorDownAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    MoveConnectorDownAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        int selectedRow = dialog.connectorTable.getSelectedRow();
        // Requires a row below the selection. With 4 entries, only rows 0 to 2 move, while -1 and
        // 3 are ignored. The list is swapped before the table, so the two stay aligned.
        if (selectedRow >= 0 && selectedRow < dialog.connectorInfoList.size() - 1) {
            Object selected = dialog.connectorInfoList.get(selectedRow);
            Object below = dialog.connectorInfoList.get(selectedRow + 1);
            dialog.connectorInfoList.set(selectedRow, below);
            dialog.connectorInfoList.set(selectedRow + 1, selected);
            dialog.onDownButtonClicked(dialog.connectorTable);
        }
    }
}
