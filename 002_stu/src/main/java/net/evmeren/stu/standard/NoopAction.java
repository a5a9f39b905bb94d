package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of no operation.
 * 
 */
class NoopAction extends AbstractAction {

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    NoopAction(StandardView view) {
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
    }

}
