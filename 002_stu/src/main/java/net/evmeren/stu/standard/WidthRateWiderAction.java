package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing a width of view.
 * 
 */
class WidthRateWiderAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    WidthRateWiderAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // The menu variant passes the same 1.5; the narrower actions pass its reciprocal, 1.0 /
        // 1.5.
        view.setWidthRate(1.5);
    }

}
