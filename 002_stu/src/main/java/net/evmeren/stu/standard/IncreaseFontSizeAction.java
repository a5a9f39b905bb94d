package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing font size.
 * 
 */
class IncreaseFontSizeAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    IncreaseFontSizeAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Steps up by 2 from the size in viewConf, e.g. 12 becomes 14; no bound is applied here.
        view.changeFontSize(view.viewConf.fontSize + 2);
    }

}
