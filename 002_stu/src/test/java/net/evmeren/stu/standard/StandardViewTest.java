/*
 * Tests the Swing window of StandardView by driving its key bindings, menu items and dialogs.
 * Before any test runs, settings are written with two connectors to one in-memory H2 database and
 * a result limit of 5, and the IO class is set to StandardView, so sessions started through
 * Application open windows. A test either opens a bare view or starts a session thread and waits
 * until its window shows a prompt. Every read of the UI goes through the event dispatch thread
 * with edt. Key presses, typing and menu clicks are queued with invokeLater, so a modal dialog
 * they open doesn't block the test thread, and await polls a condition until it holds or ten
 * seconds pass.
 */
package net.evmeren.stu.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.evmeren.stu.Application;
import net.evmeren.stu.Environment;

/**
 * Drives the window through its keys, menu items and dialogs: windows of their own for the view,
 * and windows of sessions started as the program starts them.
 */
public class StandardViewTest {

    /**
     * Names the system property that selects the IO class; writeSettings sets it to StandardView
     * and clearSettings removes it.
     */
    private static final String IO = "net.evmeren.stu.system.io.class";
    /**
     * DB_CLOSE_DELAY=-1 keeps the H2 in-memory database open until the VM ends rather than until
     * its last connection closes, so both connectors and the direct connection in the width test
     * share it.
     */
    private static final String URL = "jdbc:h2:mem:view;DB_CLOSE_DELAY=-1";

    @BeforeClass
    public static void writeSettings() throws Exception {
        final Properties p = new Properties();
        // Only withuser has a user; the connect menu asks for one only for nouser.
        p.setProperty("net.evmeren.stu.connectors", "withuser,nouser");
        p.setProperty("net.evmeren.stu.connector.withuser.url", URL);
        p.setProperty("net.evmeren.stu.connector.withuser.user", "sa");
        p.setProperty("net.evmeren.stu.connector.nouser.url", URL);
        p.setProperty("net.evmeren.stu.drivers", "org.h2.Driver");
        // Caps result rows at 5, which is why selecting nine rows reports 5 rows selected.
        p.setProperty("net.evmeren.stu.statement.result.limit", "5");
        final OutputStream out = new FileOutputStream(Environment.getEnvironment().getSettingsFile());
        p.store(out, null);
        out.close();
        System.setProperty(IO, StandardView.class.getName());
        // Fired only after both the settings file and the IO property are in place.
        Environment.getEnvironment().firePropertyChange();
    }

    @AfterClass
    public static void clearSettings() throws Exception {
        System.clearProperty(IO);
        Environment.getEnvironment().firePropertyChange();
    }

    /**
     * Closes what a failed test left, so that the next tests start without windows or sessions.
     */
    @After
    public void closeAll() throws Exception {
        // Each live session still using a StandardView gets closeWindow on the EDT, and the test
        // thread waits up to ten seconds for that session to end.
        for (Thread t : sessions()) {
            if (((Application) t).getIOManager() instanceof StandardView) {
                SwingUtilities.invokeLater(view((Application) t)::closeWindow);
                t.join(10000);
            }
        }
        // Then disposes every window left over, dialogs included.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    public void typedConnectAndGoShowMessagesAndRows() throws Exception {
        final Application app = start(() -> Application.startNew(new String[0]));
        final StandardView v = view(app);
        enter(v, "connect withuser");
        // Waits for the prompt that follows a connection before entering the next line.
        await(() -> v.messageArea.getText().endsWith("@withuser> "));
        enter(v, "go select x from system_range(1, 9)");
        // The range yields nine rows, but the limit of 5 stops the result at five.
        await(() -> v.messageArea.getText().endsWith("selected.\nSTU SA@withuser> "));
        // Each entered line is echoed after the prompt that preceded it.
        assertEquals("STU> connect withuser\nconnected.\nSTU SA@withuser> "
                + "go select x from system_range(1, 9)\n5 rows selected.\nSTU SA@withuser> ",
                text(v));
        assertEquals(5, (int) edt(() -> table(v).getRowCount()));
        close(app, v);
    }

    @Test
    public void upAndDownReplaceTheInputWithTheHistory() throws Exception {
        final StandardView v = open();
        v.printMessage("> ", false);
        enter(v, "one");
        assertEquals("one", v.scanLine());
        v.printMessage("> ", false);
        enter(v, "two");
        assertEquals("two", v.scanLine());
        // Traced: UP recalls two, then one, and stays at the oldest entry; DOWN goes back to two,
        // then to an empty input, and stays empty.
        final String[] keys = {"UP", "UP", "UP", "DOWN", "DOWN", "DOWN"};
        final String[] inputs = {"two", "one", "one", "two", "", ""};
        for (int i = 0; i < keys.length; i++) {
            press(v, keys[i]);
            assertEquals(keys[i] + " " + i, inputs[i], input(v));
        }
        // The input ends empty, so the area holds only the two entered lines.
        assertEquals("> one\n> two\n", text(v));
    }

    @Test
    public void caretKeysAndBackspaceStopAtTheInputStart() throws Exception {
        final StandardView v = open();
        v.printMessage("> ", false);
        type(v, "ab cd");
        // After "> ab cd" the input starts at offset 2. ctrl LEFT goes to the word start 5 and
        // HOME to 2, not 0. LEFT and both backspaces stop at 2. RIGHT goes to 3, BACK_SPACE
        // deletes the a and returns to 2, and RIGHT climbs to the text end 6, where it stays.
        final String[] keys = {"ctrl LEFT", "HOME", "LEFT", "BACK_SPACE", "ctrl BACK_SPACE",
            "RIGHT", "BACK_SPACE", "RIGHT", "RIGHT", "RIGHT", "RIGHT", "RIGHT"};
        final int[] carets = {5, 2, 2, 2, 2, 3, 2, 3, 4, 5, 6, 6};
        for (int i = 0; i < keys.length; i++) {
            press(v, keys[i]);
            assertEquals(keys[i] + " " + i, carets[i], (int) edt(v.messageArea::getCaretPosition));
        }
        assertEquals("> b cd", text(v));
        press(v, "ENTER");
        assertEquals("b cd", v.scanLine());
    }

    @Test
    public void connectMenuAsksForTheUserOnlyWhenTheConnectorHasNone() throws Exception {
        final Application app = start(() -> Application.startNew(new String[0]));
        final StandardView v = view(app);
        menu(v, "Connect...");
        // The first dialog picks withuser, which has a user, so no second question follows.
        answer(JOptionPane.class, p -> {
            p.setInputValue("withuser");
            p.setValue(JOptionPane.OK_OPTION);
        });
        await(() -> v.messageArea.getText().endsWith("@withuser> "));
        menu(v, "Connect...");
        answer(JOptionPane.class, p -> {
            p.setInputValue("nouser");
            p.setValue(JOptionPane.OK_OPTION);
        });
        // For nouser a second dialog asks for the user; its text field gets sa.
        answer(JOptionPane.class, p -> {
            ((JTextField) find(p, JTextField.class)).setText("sa");
            p.setValue(JOptionPane.OK_OPTION);
        });
        await(() -> v.messageArea.getText().endsWith("@nouser> "));
        // Connecting from the menu echoes nothing, so each prompt is followed directly by a line
        // break.
        assertEquals("STU> \nconnected.\nSTU SA@withuser> \nconnected.\nSTU SA@nouser> ",
                text(v));
        close(app, v);
    }

    @Test
    public void disconnectMenuEndsTheConnection() throws Exception {
        final Application app = start(() -> Application.startNew(new String[0]));
        final StandardView v = view(app);
        enter(v, "connect withuser");
        await(() -> v.messageArea.getText().endsWith("@withuser> "));
        menu(v, "Disconnect");
        await(() -> v.messageArea.getText().endsWith("disconnected.\nSTU> "));
        close(app, v);
    }

    @Test
    public void newWindowThenCloseWindowLeavesTheOtherGoing() throws Exception {
        final Application first = start(() -> Application.startNew(new String[0]));
        final StandardView v = view(first);
        // ctrl N starts a second session with its own frame.
        final Application second = start(() -> press(v, "ctrl N"));
        final StandardView w = view(second);
        assertFalse(v.frame == w.frame);
        menu(w, "Close window");
        second.join(10000);
        // Passes only if the session has ended and its frame is no longer displayable.
        assertFalse(second.isAlive() || edt(w.frame::isDisplayable));
        // The first session still answers a command after the other window closed.
        enter(v, "commit");
        await(() -> v.messageArea.getText().endsWith("not connected.\nSTU> "));
        assertTrue(first.isAlive());
        edt(() -> {
            // Closing the last window this way ends the last session and the program.
            v.frame.dispatchEvent(new WindowEvent(v.frame, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        ends(first, v);
    }

    @Test
    public void exitAsksThenEndsTheSessions() throws Exception {
        final Application app = start(() -> Application.startNew(new String[0]));
        final StandardView v = view(app);
        press(v, "ctrl Q");
        // Answering no to the exit question keeps the session running, as the commit answer shows.
        answer(JOptionPane.class, p -> p.setValue(JOptionPane.NO_OPTION));
        enter(v, "commit");
        await(() -> v.messageArea.getText().endsWith("not connected.\nSTU> "));
        menu(v, "Exit");
        answer(JOptionPane.class, p -> p.setValue(JOptionPane.YES_OPTION));
        app.join(10000);
        assertFalse(app.isAlive());
        programEnds();
    }

    @Test
    public void fontSizeKeysAndMenus() throws Exception {
        final StandardView v = open();
        // Each step changes the size by 2: ctrl UP gives 14, two Smaller give 10, ctrl DOWN gives
        // 8, and Larger gives 10. The configured size and both fonts follow.
        press(v, "ctrl UP");
        assertEquals("14 14 14", edt(() -> fontSizes(v)));
        menu(v, "Smaller font");
        menu(v, "Smaller font");
        press(v, "ctrl DOWN");
        assertEquals("8 8 8", edt(() -> fontSizes(v)));
        menu(v, "Larger font");
        assertEquals("10 10 10", edt(() -> fontSizes(v)));
    }

    @Test
    public void resultWidthWiderNarrowerAndFitHeader() throws Exception {
        final StandardView v = open();
        final Connection c = DriverManager.getConnection(URL, "sa", "");
        try {
            // With a limit of 2, only two of the three rows are shown.
            assertEquals(2, v.showResult(c.createStatement().executeQuery(
                    "select x a, x a_long_column_name from system_range(1, 3)"), 2));
        } finally {
            c.close();
        }
        // Both columns start at 75. Wider makes them 113, and narrower brings them back to 75.
        assertEquals("2 rows 75 75", edt(() -> widths(v)));
        press(v, "alt RIGHT");
        assertEquals("2 rows 113 113", edt(() -> widths(v)));
        menu(v, "Narrower columns");
        assertEquals("2 rows 75 75", edt(() -> widths(v)));
        menu(v, "Wider columns");
        press(v, "alt LEFT");
        assertEquals("2 rows 75 75", edt(() -> widths(v)));
        // Fitting to the header makes the short header A narrower than the long one, and narrower
        // than 75.
        press(v, "ctrl R");
        final String fitted = edt(() -> widths(v));
        final String[] w = fitted.split(" ");
        assertTrue(fitted, Integer.parseInt(w[2]) < Integer.parseInt(w[3]));
        assertTrue(fitted, Integer.parseInt(w[2]) < 75);
        press(v, "alt RIGHT");
        // Fitting again after widening gives the same widths, so it depends on the headers, not on
        // the current widths.
        menu(v, "Fit columns to header");
        assertEquals(fitted, edt(() -> widths(v)));
    }

    @Test
    public void resetEmptiesTheMessageArea() throws Exception {
        final StandardView v = open();
        v.printMessage("line", true);
        v.printMessage("> ", false);
        // ctrl L empties the area and resets the input start to 0, so the next line is read whole.
        press(v, "ctrl L");
        assertEquals("", text(v));
        assertEquals(0, (int) edt(v::getPreviousPosition));
        enter(v, "typed");
        assertEquals("typed", v.scanLine());
    }

    @Test
    public void changeDirectorySetsTheWorkDirectory() throws Exception {
        // The change-directory action sets user.dir, so the old value is restored afterwards.
        final String userDir = System.getProperty("user.dir");
        final File dir = Files.createTempDirectory("view").toFile();
        try {
            final StandardView v = open();
            v.setApplication(new Application());
            menu(v, "Change directory...");
            answer(JFileChooser.class, f -> {
                f.setSelectedFile(dir);
                f.approveSelection();
            });
            await(() -> dir.getAbsolutePath().equals(System.getProperty("user.dir")));
        } finally {
            System.setProperty("user.dir", userDir);
            // The temporary directory is empty, so delete removes it.
            dir.delete();
        }
    }

    @Test
    public void aboutAndJreVersionDialogs() throws Exception {
        final StandardView v = open();
        // Lets the answers, which run on the EDT, hand the dialog messages back to the test.
        final Object[] messages = new Object[2];
        menu(v, "About");
        answer(JOptionPane.class, p -> messages[0] = p.getMessage());
        menu(v, "JRE version");
        answer(JOptionPane.class, p -> messages[1] = p.getMessage());
        assertEquals("STU version " + Application.getVersion().getVersionString(), messages[0]);
        final String spec = System.getProperty("java.specification.version");
        // For a spec like 1.8 the version is the spec itself; for a spec like 17 it is 17.0.
        assertEquals(spec.startsWith("1.") ? spec : spec + ".0",
                String.valueOf(StandardView.javaVersion));
        assertEquals("current JRE : " + StandardView.javaVersion, messages[1]);
    }

    /**
     * Opens a view without a session, once its message area has the focus.
     */
    private static StandardView open() throws Exception {
        final StandardView v = new StandardView();
        // Waiting for the focus shows that the window is up and ready for input.
        await(v.messageArea::isFocusOwner);
        return v;
    }

    /**
     * Starts a session with the starter and gives it once its window shows the prompt.
     */
    private static Application start(Runnable starter) throws Exception {
        // The new session is the live Application thread missing from this snapshot. Waiting for
        // "> " means its first prompt is printed.
        final Set before = sessions();
        starter.run();
        final Application[] found = new Application[1];
        await(() -> {
            for (Thread t : sessions()) {
                if (!before.contains(t)) {
                    found[0] = (Application) t;
                }
            }
            return found[0] != null && view(found[0]).messageArea.getText().endsWith("> ");
        });
        return found[0];
    }

    private static Set<Thread> sessions() {
        final Set<Thread> set = new HashSet<Thread>();
        // Stack-trace keys serve as the list of live threads.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof Application && t.isAlive()) {
                set.add(t);
            }
        }
        return set;
    }

    private static StandardView view(Application app) {
        return (StandardView) app.getIOManager();
    }

    private static void close(Application app, StandardView v) throws Exception {
        // ctrl W closes the session's window.
        press(v, "ctrl W");
        ends(app, v);
    }

    /**
     * Checks that the session and its window ended, and with them the program.
     */
    private static void ends(Application app, StandardView v) throws Exception {
        app.join(10000);
        assertFalse(app.isAlive() || edt(v.frame::isDisplayable));
        programEnds();
    }

    private static void programEnds() throws Exception {
        // Runs on a daemon thread so a waitExit that never returns can't keep the VM alive. If it
        // is still alive after ten seconds, the program hasn't ended.
        final Thread t = new Thread(Environment.getEnvironment()::waitExit);
        t.setDaemon(true);
        t.start();
        t.join(10000);
        assertFalse("the program goes on", t.isAlive());
    }

    private static <T> T edt(Callable<T> task) throws Exception {
        // invokeAndWait runs the task on the EDT. get then returns its result, or throws its
        // exception wrapped in an ExecutionException.
        final FutureTask<T> f = new FutureTask<T>(task);
        SwingUtilities.invokeAndWait(f);
        return f.get();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Checks the condition on the EDT every 20 ms and fails with timed out after ten seconds.
        for (long end = System.currentTimeMillis() + 10000; !edt(condition); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /**
     * Presses the key of the message area. Later, so that a key that opens a dialog doesn't block.
     */
    private static void press(StandardView v, String key) {
        // Runs the action bound to the key stroke in the input map directly, so it works without a
        // real key event or the focus.
        SwingUtilities.invokeLater(() -> v.messageArea.getActionMap()
                .get(v.messageArea.getInputMap().get(KeyStroke.getKeyStroke(key)))
                .actionPerformed(new ActionEvent(v.messageArea, ActionEvent.ACTION_PERFORMED, key)));
    }

    private static void type(StandardView v, String s) {
        // Inserts at the caret as typing would.
        SwingUtilities.invokeLater(() -> v.messageArea.replaceSelection(s));
    }

    private static void enter(StandardView v, String s) {
        type(v, s);
        press(v, "ENTER");
    }

    private static void menu(StandardView v, String name) {
        SwingUtilities.invokeLater(() -> {
            // The first sub-element of each menu is its popup. Every item with the given text is
            // clicked, with no press delay.
            for (MenuElement m : v.frame.getJMenuBar().getSubElements()) {
                for (MenuElement item : m.getSubElements()[0].getSubElements()) {
                    if (((AbstractButton) item).getText().equals(name)) {
                        ((AbstractButton) item).doClick(0);
                    }
                }
            }
        });
    }

    /**
     * Waits for a dialog that holds a component of the type, then answers on it; the answer of a
     * JOptionPane closes it unless it sets a value itself.
     */
    private static <T> void answer(Class<T> type, Consumer<T> answer) throws Exception {
        final Object[] found = new Object[1];
        await(() -> {
            for (Window w : Window.getWindows()) {
                // Only showing dialogs count; if several match, the last one found is used.
                if (w instanceof JDialog && w.isShowing()) {
                    found[0] = find(w, type);
                }
            }
            return found[0] != null;
        });
        edt(() -> {
            answer.accept(type.cast(found[0]));
            // Setting a value on a JOptionPane closes the dialog it shows, so OK is set only when
            // the answer left that dialog open.
            if (found[0] instanceof JOptionPane && SwingUtilities.getWindowAncestor(
                    (Component) found[0]).isShowing()) {
                ((JOptionPane) found[0]).setValue(JOptionPane.OK_OPTION);
            }
            return null;
        });
    }

    /**
     * Depth-first search in component order; returns the component itself if it matches, else the
     * first match below it, or null.
     */
    private static Component find(Component c, Class type) {
        if (type.isInstance(c)) {
            return c;
        }
        final Component[] children = c instanceof Container
                ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            final Component found = find(children[i], type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(StandardView v) throws Exception {
        return edt(v.messageArea::getText);
    }

    private static String input(StandardView v) throws Exception {
        // The input is the text after the position where the last prompt ended.
        return edt(() -> v.messageArea.getText().substring(v.getPreviousPosition()));
    }

    private static JTable table(StandardView v) {
        return (JTable) find(v.frame, JTable.class);
    }

    private static String fontSizes(StandardView v) {
        // Configured size, message area font size and table font size, in that order.
        return v.viewConf.fontSize + " " + v.messageArea.getFont().getSize() + " "
                + table(v).getFont().getSize();
    }

    private static String widths(StandardView v) {
        final JTable t = table(v);
        // Row count, then the preferred widths of the first two columns.
        return t.getRowCount() + " rows " + t.getColumnModel().getColumn(0).getPreferredWidth()
                + " " + t.getColumnModel().getColumn(1).getPreferredWidth();
    }
}
