package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing font size.
 * 
 */
class IncreaseFontSizeMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    IncreaseFontSizeMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same +2 step as IncreaseFontSizeAction, e.g. 12 to 14; keep the two steps equal.
        view.changeFontSize(view.viewConf.fontSize + 2);
    }

}
