package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of fitting width with header.
 * 
 */
class FitHeaderWidthMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    FitHeaderWidthMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same call as FitHeaderWidthAction, so the menu item and key binding cannot drift apart.
        view.fitHeaderWidth();
    }

}
