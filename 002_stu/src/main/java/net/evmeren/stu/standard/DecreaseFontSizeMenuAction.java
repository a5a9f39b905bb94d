package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of changing font size.
 * 
 */
class DecreaseFontSizeMenuAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    DecreaseFontSizeMenuAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Same -2 step as DecreaseFontSizeAction, e.g. 12 to 10; keep the two steps equal.
        view.changeFontSize(view.viewConf.fontSize - 2);
    }

}
