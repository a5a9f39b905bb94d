package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing the current directory.
 * 
 */
class ChangeDirectoryAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    ChangeDirectoryAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Forwards the selection to the view; this action holds no directory state of its own.
        view.onSelectMenuChangeDirectory();
    }

}
