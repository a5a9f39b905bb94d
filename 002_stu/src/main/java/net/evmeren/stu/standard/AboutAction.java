package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Action of showing the application's information dialog.
 * 
 */
class AboutAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    AboutAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Only delegates; any dialog shown is the view's concern, not this action's.
        view.onSelectMenuAbout();
    }

}
