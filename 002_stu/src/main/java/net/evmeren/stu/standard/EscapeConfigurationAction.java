/*
 * Swing action that calls the same cancel handler as the cancel button, so both paths behave
 * identically. The event is not read.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel action.
 */
class EscapeConfigurationAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    EscapeConfigurationAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onCancelButtonClicked();
    }
}
