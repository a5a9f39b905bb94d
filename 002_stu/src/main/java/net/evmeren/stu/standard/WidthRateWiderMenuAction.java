package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing a width of view.
 * 
 */
class WidthRateWiderMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    WidthRateWiderMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same 1.5 as WidthRateWiderAction; change both together to keep the menu and key steps
        // equal.
        view.setWidthRate(1.5);
    }

}
