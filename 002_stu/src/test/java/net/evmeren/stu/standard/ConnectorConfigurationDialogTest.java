/*
 * Tests the connector configuration dialog by pressing its Swing buttons the way a user would.
 * Before each test the settings file is overwritten with two connectors, one driver, two libraries
 * and one unrelated key, which are kept in initial for later comparison. Buttons are clicked on
 * the event thread with invokeAndWait. When a click opens a window that must be answered, such as
 * the connector form, an input JOptionPane or a JFileChooser, click first starts a helper thread
 * that polls for that window and answers it on the event thread. The last test starts the whole
 * application with StandardView as its I/O class and types commands into its text area.
 */
package net.evmeren.stu.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.evmeren.stu.Application;
import net.evmeren.stu.Environment;

/**
 * Drives ConnectorConfigurationDialog through its buttons; the modal forms it opens are answered
 * from a helper thread.
 */
public class ConnectorConfigurationDialogTest {

    /**
     * KEY plus "s" names the connector list, and KEY plus ".name." is the prefix of each
     * connector's keys.
     */
    private static final String KEY = "net.evmeren.stu.connector";
    /**
     * The connector form class, used as the type that await looks for.
     */
    private static final Class FORM = ConnectorConfigurationDialog.PrivateInputDialog.class;
    private static final String IO = "net.evmeren.stu.system.io.class";
    private static final File H2_JAR = new File(
            org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation().getPath());
    /**
     * The same settings file the dialog reads and writes, overwritten before each test.
     */
    private static final File SETTINGS = Environment.getEnvironment().getSettingsFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Properties initial = new Properties();

    @Before
    public void writeSettings() throws Exception {
        // Drivers are separated by commas and libraries by File.pathSeparator, matching what the
        // edit test expects after adding one of each.
        initial.load(new StringReader("other.key=kept\n" + KEY + "s=a,b\n"
                + KEY + ".a.url=jdbc:h2:mem:a\n" + KEY + ".a.user=ua\n" + KEY + ".a.password=pa\n"
                + KEY + ".b.url=jdbc:h2:mem:b\n" + KEY + ".b.user=ub\n" + KEY + ".b.password=pb\n"
                + "net.evmeren.stu.drivers=x.Driver\nnet.evmeren.stu.libraries=x.jar"
                + File.pathSeparator + "y.jar"));
        FileOutputStream out = new FileOutputStream(SETTINGS);
        initial.store(out, null);
        out.close();
    }

    @Test(timeout = 60000)
    public void editsConnectorsDriversAndLibraries() throws Exception {
        // Removing row 0 drops connector a, and configure then adds c1 and a c2 that it removes
        // again. The expected list is therefore "b,c1", with a's keys gone and no c2 keys. The
        // unrelated key is kept, and the new driver and jar follow the old ones; OK disposes the
        // dialog.
        ConnectorConfigurationDialog d = open();
        remove(d.connectorTable, 0);
        configure(d);
        Properties p = settings();
        assertEquals("b,c1", p.get(KEY + "s"));
        assertEquals("jdbc:h2:mem:edited", p.get(KEY + ".c1.url"));
        // The edit form gets only three values, so the password field keeps "pw" from the add.
        assertEquals("pw", p.get(KEY + ".c1.password"));
        assertNull(p.get(KEY + ".a.url"));
        assertNull(p.get(KEY + ".c2.url"));
        assertEquals("kept", p.get("other.key"));
        assertEquals("x.Driver,org.h2.Driver", p.get("net.evmeren.stu.drivers"));
        assertEquals("x.jar" + File.pathSeparator + "y.jar" + File.pathSeparator + H2_JAR,
                p.get("net.evmeren.stu.libraries"));
        assertFalse(d.isDisplayable());
    }

    @Test(timeout = 60000)
    public void cancelAndEscapeLeaveTheSettings() throws Exception {
        // Compared byte for byte, so neither Cancel nor Escape may rewrite the file at all.
        byte[] before = Files.readAllBytes(SETTINGS.toPath());
        ConnectorConfigurationDialog d = open();
        remove(d.connectorTable, 0);
        click(d, "Cancel", null, null);
        ConnectorConfigurationDialog e = open();
        remove(e.driverTable, 0);
        JRootPane r = e.getRootPane();
        // Runs the action the root pane binds to ESCAPE for the focused window, as pressing the
        // key would.
        SwingUtilities.invokeAndWait(() -> r.getActionMap().get(r.getInputMap(
                JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ESCAPE")))
                .actionPerformed(null));
        assertFalse(d.isDisplayable() || e.isDisplayable());
        assertEquals(new String(before), new String(Files.readAllBytes(SETTINGS.toPath())));
    }

    @Test(timeout = 60000)
    public void importGivesBackTheExport() throws Exception {
        File file = tmp.newFile();
        ConnectorConfigurationDialog d = open();
        // The export is taken before the two removals; importing it must bring the three tables
        // back exactly, and OK then writes settings equal to the initial ones.
        String tables = tables(d);
        click(d, "Export", JFileChooser.class, choose(file));
        remove(d.connectorTable, 1);
        remove(d.libraryTable, 0);
        click(d, "Import", JFileChooser.class, choose(file));
        assertEquals(tables, tables(d));
        click(d, "OK", null, null);
        assertEquals(initial, settings());
    }

    @Test(timeout = 60000)
    public void reloadLetsConnectUseTheNewConnector() throws Exception {
        // Firing the change makes Application.startNew open the StandardView window instead of a
        // console session.
        System.setProperty(IO, StandardView.class.getName());
        Environment.getEnvironment().firePropertyChange();
        try {
            Application.startNew(new String[0]);
            JFrame f = (JFrame) await(JFrame.class);
            JTextArea area = (JTextArea) all(f, JTextArea.class).get(0);
            JMenuBar bar = f.getJMenuBar();
            // Searches every menu's popup for the button whose action is
            // ConnectorConfigurationAction. The click is queued with invokeLater so this thread
            // goes straight on to await the dialog.
            for (int i = 0; i < bar.getMenuCount(); i++) {
                for (Object o : all(bar.getMenu(i).getPopupMenu(), AbstractButton.class)) {
                    if (((AbstractButton) o).getAction() instanceof ConnectorConfigurationAction) {
                        SwingUtilities.invokeLater(((AbstractButton) o)::doClick);
                    }
                }
            }
            ConnectorConfigurationDialog d
                    = (ConnectorConfigurationDialog) await(ConnectorConfigurationDialog.class);
            // Removing x.Driver leaves org.h2.Driver, added in configure, as the only driver, so
            // connecting to c1 can succeed after the reload.
            remove(d.driverTable, 0);
            configure(d);
            // Waits for the reload message and a prompt before connecting, then closes once
            // "connected." is shown; waitExit blocks until the application ends.
            type(area, "reloaded", "connect c1");
            type(area, "connected.", "close");
            Environment.getEnvironment().waitExit();
        } finally {
            // Restores the default I/O class for the other tests even if this one fails.
            System.clearProperty(IO);
            Environment.getEnvironment().firePropertyChange();
        }
    }

    /**
     * Types the command once the window shows the words and then a prompt.
     */
    private static void type(JTextArea area, String shown, String command) throws Exception {
        // The shown text is used inside a regular expression and must be followed later by a
        // prompt ending "> "; the loop tries 400 times 50 ms, about 20 seconds.
        for (int i = 0; !area.getText().matches("(?s).*" + shown + ".*> "); i++) {
            assertTrue(shown, i < 400);
            Thread.sleep(50);
        }
        // Appends the command and runs the area's ENTER action, as a key press would.
        SwingUtilities.invokeAndWait(() -> {
            area.append(command);
            area.getActionMap().get(area.getInputMap().get(KeyStroke.getKeyStroke("ENTER")))
                    .actionPerformed(null);
        });
    }

    /**
     * The job: adds a connector, its driver and library, edits it, adds a second connector,
     * moves it up and down, removes it, then OK.
     */
    private static void configure(ConnectorConfigurationDialog d) throws Exception {
        // n is the connector count before adding, so c1 lands at row n and c2 at row n plus 1.
        int n = d.connectorTable.getRowCount();
        click(d.connectorTable, "Add", FORM, form("c1", "jdbc:h2:mem:c1", "sa", "pw"));
        click(d.driverTable, "Add", JOptionPane.class, c -> {
            ((JOptionPane) c).setInputValue("org.h2.Driver");
            ((JOptionPane) c).setValue(Integer.valueOf(JOptionPane.OK_OPTION));
        });
        click(d.libraryTable, "Add", JFileChooser.class, choose(H2_JAR));
        select(d.connectorTable, n);
        click(d.connectorTable, "Edit", FORM, form("c1", "jdbc:h2:mem:edited", "sa"));
        // Cancel on the edit form must leave the c1 row unchanged.
        click(d.connectorTable, "Edit", FORM, c -> button((Container) c, "Cancel").doClick());
        click(d.connectorTable, "Add", FORM, form("c2", "jdbc:h2:mem:c2", "", ""));
        select(d.connectorTable, n + 1);
        // Up moves c2 to row n and the selection follows it; Down moves it back to n plus 1.
        click(d.connectorTable, "Up", null, null);
        assertEquals("c2", d.connectorTable.getValueAt(n, 0));
        assertEquals(n, d.connectorTable.getSelectedRow());
        click(d.connectorTable, "Down", null, null);
        assertEquals(n + 1, d.connectorTable.getSelectedRow());
        remove(d.connectorTable, n + 1);
        // After removing c2 only the original rows and c1 remain in the dialog's list.
        assertEquals(n + 1, d.connectorInfoList.size());
        click(d, "OK", null, null);
    }

    private static ConnectorConfigurationDialog open() throws Exception {
        // One-element array that carries the dialog out of the event-thread lambda.
        ConnectorConfigurationDialog[] d = new ConnectorConfigurationDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            d[0] = new ConnectorConfigurationDialog(null);
            d[0].setVisible(true);
        });
        return d[0];
    }

    private static Properties settings() throws Exception {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(SETTINGS);
        p.load(in);
        in.close();
        return p;
    }

    private static String tables(ConnectorConfigurationDialog d) {
        // Joins the string forms of the three table models' data vectors into one snapshot, so
        // tables can be compared as plain strings.
        return "" + ((DefaultTableModel) d.connectorTable.getModel()).getDataVector()
                + ((DefaultTableModel) d.driverTable.getModel()).getDataVector()
                + ((DefaultTableModel) d.libraryTable.getModel()).getDataVector();
    }

    private static void select(JTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    }

    private static void remove(JTable table, int row) throws Exception {
        select(table, row);
        click(table, "Remove", null, null);
    }

    /**
     * Clicks the button of the table's section, or of the dialog; the step answers the window
     * that shows a component of the type.
     */
    private static void click(Component scope, String text, Class type, Consumer step)
            throws Exception {
        // The helper starts before the click, because a modal window blocks doClick until it
        // closes. Exceptions in the helper are printed and are not thrown into the test.
        if (type != null) {
            new Thread(() -> {
                try {
                    Component c = await(type);
                    SwingUtilities.invokeAndWait(() -> step.accept(c));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
        // A table's buttons are looked up in its nearest enclosing JPanel, so "Add" presses that
        // section's button and not another section's.
        Container c = scope instanceof JTable
                ? SwingUtilities.getAncestorOfClass(JPanel.class, scope) : (Container) scope;
        SwingUtilities.invokeAndWait(() -> button(c, text).doClick());
    }

    static Component await(Class type) throws InterruptedException {
        // Polls 400 times at 50 ms intervals, about 20 seconds, then fails naming the type.
        for (int i = 0; i < 400; i++) {
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                // Only showing windows are searched, and the first match in tree order is
                // returned.
                List l = windows[j].isShowing() ? all(windows[j], type) : new ArrayList();
                if (!l.isEmpty()) {
                    return (Component) l.get(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Depth-first and pre-order: a component comes before its descendants, which fixes the order
     * that button and form rely on.
     */
    static List all(Component c, Class type) {
        List l = new ArrayList();
        if (type.isInstance(c)) {
            l.add(c);
        }
        Component[] children = c instanceof Container
                ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            l.addAll(all(children[i], type));
        }
        return l;
    }

    /**
     * Returns the first button in tree order whose text matches; with none it fails, naming the
     * text.
     */
    static AbstractButton button(Container c, String text) {
        List l = all(c, AbstractButton.class);
        for (int i = 0; i < l.size(); i++) {
            if (text.equals(((AbstractButton) l.get(i)).getText())) {
                return (AbstractButton) l.get(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Values go into the text fields by position in tree order; fields past the last value are
     * left unchanged before OK is pressed.
     */
    private static Consumer form(String... values) {
        return c -> {
            List fields = all((Container) c, JTextField.class);
            for (int i = 0; i < values.length; i++) {
                ((JTextField) fields.get(i)).setText(values[i]);
            }
            button((Container) c, "OK").doClick();
        };
    }

    /**
     * Selects the file and approves it, as a user confirming the chooser would.
     */
    private static Consumer choose(File file) {
        return c -> {
            ((JFileChooser) c).setSelectedFile(file);
            ((JFileChooser) c).approveSelection();
        };
    }

}
