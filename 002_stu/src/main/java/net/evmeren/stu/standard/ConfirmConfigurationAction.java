/*
 * Swing action that passes every activation to the dialog's OK handler and ignores the event. The
 * dialog is fixed at construction.
 */
package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * OK button action.
 */
class ConfirmConfigurationAction extends AbstractAction {
    private final ConnectorConfigurationDialog dialog;
    ConfirmConfigurationAction(ConnectorConfigurationDialog dialog) {
        this.dialog = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        dialog.onOkButtonClicked();
    }
}
