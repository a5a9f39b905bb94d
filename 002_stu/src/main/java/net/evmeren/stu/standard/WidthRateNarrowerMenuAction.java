package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing a width of view.
 * 
 */
class WidthRateNarrowerMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    WidthRateNarrowerMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same 1.0 / 1.5 as WidthRateNarrowerAction; keep both in step with the wider factor.
        view.setWidthRate(1.0 / 1.5);
    }

}
