package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing a width of view.
 * 
 */
class WidthRateNarrowerAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    WidthRateNarrowerAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Reciprocal of the wider step's 1.5, about 0.667, so wider and narrower steps pair up.
        view.setWidthRate(1.0 / 1.5);
    }

}
