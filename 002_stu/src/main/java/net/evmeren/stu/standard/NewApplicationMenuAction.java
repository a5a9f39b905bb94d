package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.evmeren.stu.Application;

/**
 * The Action of starting a new application.
 * 
 */
class NewApplicationMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    NewApplicationMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same call as NewApplicationAction: an empty argument array, and the view field is never
        // read.
        Application.startNew(new String[0]);
    }

}
