package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing font size.
 * 
 */
class DecreaseFontSizeAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    DecreaseFontSizeAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Steps down by 2 from the size in viewConf, e.g. 12 becomes 10; no bound is applied here.
        view.changeFontSize(view.viewConf.fontSize - 2);
    }

}
