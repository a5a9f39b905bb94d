package net.evmeren.stu.standard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * The Action of showing current JRE version.
 * 
 */
class ShowJreVersionAction extends AbstractAction {

    private final StandardView view;

    /**
     * Constructor
     * 
     * @param view StandardView
     */
    ShowJreVersionAction(StandardView view) {
        this.view = view;
    }

    /**
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // javaVersion is a number, the same value BackspaceAction compares against 1.5; the frame
        // parents the dialog.
        JOptionPane.showMessageDialog(view.frame, "current JRE : " + StandardView.javaVersion);
    }

}
