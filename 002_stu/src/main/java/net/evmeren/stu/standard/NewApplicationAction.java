package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import net.evmeren.stu.Application;

/**
 * The Action of creating a new Application and opening it.
 * 
 */
class NewApplicationAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    NewApplicationAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Passes an empty argument array rather than null; the view field is never read here.
        Application.startNew(new String[0]);
    }

}
