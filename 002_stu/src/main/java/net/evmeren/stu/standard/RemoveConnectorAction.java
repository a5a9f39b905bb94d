package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Removes the selected connector.
 */
class RemoveConnectorAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    RemoveConnectorAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        // The backing list entry is removed before the table row, so both stay at the same index.
        // With no selection, the index is -1 and nothing changes.
        int selectedRow = dialog.connectorTable.getSelectedRow();
        if (selectedRow >= 0) {
            dialog.connectorInfoList.remove(selectedRow);
            // Driver and library removal call only this handler; connectors also drop their list
            // entry just above.
            dialog.onRemoveButtonClicked(dialog.connectorTable);
        }
    }
}
