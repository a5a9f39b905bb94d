package net.evmeren.stu.standard;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.evmeren.stu.Application;
import net.evmeren.stu.IOManager;
import net.evmeren.stu.Version;

/**
 * The console in a window. Output and prompts are appended to the message area, the user types
 * after the last output, and Enter hands the typed line to the waiting scanLine. The rows of a
 * result are shown in a table beside the message area. Each instance has its own window, input
 * history and session.
 */
public final class StandardView extends IOManager {

    /**
     * java.specification.version as a number: "1.8" gives 1.8, "17" gives 17.
     */
    static final double javaVersion
            = Double.parseDouble(System.getProperty("java.specification.version"));

    /**
     * Applied when the window is created; changeFontSize also records it in viewConf.fontSize.
     */
    private static final int DEFAULT_FONT_SIZE = 12;

    /**
     * Created on the event dispatch thread by the constructor; close disposes it.
     */
    JFrame frame;
    JTextArea messageArea;
    /**
     * changeFontSize keeps its fontSize equal to the size last applied, so font actions can step
     * from it.
     */
    final ViewConfiguration viewConf = new ViewConfiguration();

    /**
     * Each showResult gives it a new model, which recreates the columns, so widths set by the
     * width actions last only until the next result.
     */
    private JTable resultTable;
    /**
     * The end of the last output, where the current input starts. Read and written on the event
     * dispatch thread only.
     */
    private int previousPosition;
    /**
     * Holds only typed, non-blank lines in the order entered; commands sent by menus and dialogs
     * never enter it.
     */
    private final List history = new ArrayList();
    /**
     * The history entry shown in the input; history.size() stands for the empty input after the
     * last entry.
     */
    private int historyIndex;
    /**
     * Lines handed over by Enter or sendCommandMessage, waiting for scanLine.
     */
    private final BlockingQueue inputQueue = new LinkedBlockingQueue();

    /**
     * Opens the window. Environment creates this class by name.
     */
    public StandardView() {
        // invoke waits, so frame, messageArea and resultTable are set when the constructor
        // returns.
        invoke(new Runnable() {
            public void run() {
                createWindow();
            }
        });
    }

    /**
     * Runs the task on the event dispatch thread and waits for it; on that thread it runs at once.
     * A new window can be opened from a key of another window, so the constructor may already be
     * on it.
     */
    private static void invoke(final Runnable task) {
        // SwingUtilities.invokeAndWait throws an Error when called on the event dispatch thread
        // itself, so that case must run the task directly.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (Exception e) {
            // Both an interrupt while waiting and an exception thrown by the task arrive here; the
            // caller sees an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private void createWindow() {
        messageArea = new JTextArea();
        messageArea.setLineWrap(true);
        messageArea.addFocusListener(new FocusMoveCursorEndListener(this));
        resultTable = new JTable();
        // Without automatic resizing the columns keep the widths that the width actions set.
        resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Must follow the creation of both messageArea and resultTable, since it sets the font on
        // each.
        changeFontSize(DEFAULT_FONT_SIZE);
        // Needs messageArea, whose input and action maps receive the keys.
        bindKeys();
        final JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                new JScrollPane(messageArea), new JScrollPane(resultTable));
        // Extra width is shared equally between the message area and the table.
        pane.setResizeWeight(0.5);
        frame = new JFrame(Application.getVersion().getProductName());
        // Closing goes through the session; its close command disposes the window.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new CloseWindowListener(this));
        frame.setJMenuBar(createMenuBar());
        frame.getContentPane().add(pane);
        frame.setSize(960, 600);
        frame.setVisible(true);
    }

    private void bindKeys() {
        // Each key goes into the text area's focused input map, so it takes precedence over the
        // area's default binding for that stroke.
        bind("ENTER", new PressEnterAction(this));
        bind("BACK_SPACE", new BackspaceAction(this));
        bind("LEFT", new MoveCaretBackAction(this));
        bind("RIGHT", new MoveCaretForwardAction(this));
        bind("HOME", new ResetCaretAction(this));
        bind("ctrl LEFT", new MovePreviousWordAction(this));
        bind("UP", new PrintPreviousHistoryAction(this));
        bind("DOWN", new PrintNextHistoryAction(this));
        bind("ctrl N", new NewApplicationAction(this));
        bind("ctrl W", new CloseWindowAction(this));
        bind("ctrl Q", new ExitWithConfirmAction(this));
        bind("ctrl UP", new IncreaseFontSizeAction(this));
        bind("ctrl DOWN", new DecreaseFontSizeAction(this));
        bind("alt RIGHT", new WidthRateWiderAction(this));
        bind("alt LEFT", new WidthRateNarrowerAction(this));
        bind("ctrl R", new FitHeaderWidthAction(this));
        bind("ctrl L", new ResetMessageAreaAction(this));
        // The text area's own bindings of these keys would delete or move before the input.
        final Action noop = new NoopAction(this);
        bind("shift BACK_SPACE", noop);
        bind("ctrl BACK_SPACE", noop);
        bind("ctrl H", noop);
        bind("ctrl HOME", noop);
        bind("PAGE_UP", noop);
    }

    private void bind(final String key, final Action action) {
        // The key text is both the stroke spec and the action map key, so binding the same key
        // again replaces the earlier action.
        messageArea.getInputMap().put(KeyStroke.getKeyStroke(key), key);
        messageArea.getActionMap().put(key, action);
    }

    private JMenuBar createMenuBar() {
        final JMenu file = new JMenu("File");
        addItem(file, new NewApplicationMenuAction(this), "New window");
        addItem(file, new CloseWindowMenuAction(this), "Close window");
        addItem(file, new ChangeDirectoryAction(this), "Change directory...");
        addItem(file, new ExitWithConfirmMenuAction(this), "Exit");
        final JMenu connection = new JMenu("Connection");
        addItem(connection, new ConnectAction(this), "Connect...");
        addItem(connection, new DisconnectAction(this), "Disconnect");
        addItem(connection, new ConnectorConfigurationAction(this), "Connectors...");
        final JMenu view = new JMenu("View");
        addItem(view, new IncreaseFontSizeMenuAction(this), "Larger font");
        addItem(view, new DecreaseFontSizeMenuAction(this), "Smaller font");
        addItem(view, new WidthRateWiderMenuAction(this), "Wider columns");
        addItem(view, new WidthRateNarrowerMenuAction(this), "Narrower columns");
        addItem(view, new FitHeaderWidthMenuAction(this), "Fit columns to header");
        final JMenu help = new JMenu("Help");
        addItem(help, new ShowJreVersionAction(this), "JRE version");
        addItem(help, new AboutAction(this), "About");
        final JMenuBar menuBar = new JMenuBar();
        menuBar.add(file);
        menuBar.add(connection);
        menuBar.add(view);
        menuBar.add(help);
        return menuBar;
    }

    private static void addItem(final JMenu menu, final Action action, final String name) {
        // The menu item takes its label from the action's NAME.
        action.putValue(Action.NAME, name);
        menu.add(action);
    }

    /**
     * Waits until Enter or sendCommandMessage hands over a line.
     */
    public String scanLine() throws IOException {
        try {
            // Blocks with no timeout. The cast holds because only sendCommandMessage adds to the
            // queue, and it adds Strings.
            return (String) inputQueue.take();
        } catch (InterruptedException e) {
            // An interrupt while waiting reaches readers of lines as an IOException.
            throw new InterruptedIOException(e.getMessage());
        }
    }

    /**
     * Appends to the message area; the input starts after it.
     */
    public void printMessage(final String message, final boolean newline) {
        invoke(new Runnable() {
            public void run() {
                // Runs on the dispatch thread even when the session prints from its own thread.
                messageArea.append(newline ? message + "\n" : message);
                // Output so far ends here; onPressEnter takes only the text after this offset as
                // input.
                previousPosition = messageArea.getDocument().getLength();
                moveCursorEnd(messageArea);
            }
        });
    }

    /**
     * Shows the rows in the table beside the message area, replacing the previous result.
     */
    public int showResult(final ResultSet rs, final int limit) throws SQLException {
        final ResultSetMetaData metaData = rs.getMetaData();
        final Vector columnNames = new Vector();
        // JDBC columns are numbered from 1.
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            columnNames.add(metaData.getColumnLabel(i));
        }
        final Vector rows = new Vector();
        // A limit of 0 or below reads every row. The count is checked before rs.next, so the
        // cursor never moves past the last row kept; with limit 2 and 5 rows, 2 rows are shown.
        while ((limit <= 0 || rows.size() < limit) && rs.next()) {
            final Vector row = new Vector();
            for (int i = 1; i <= columnNames.size(); i++) {
                // Every value is read as a String; SQL NULL gives null.
                row.add(rs.getString(i));
            }
            rows.add(row);
        }
        // Rows are read on the calling thread; only the model swap runs on the dispatch thread.
        invoke(new Runnable() {
            public void run() {
                resultTable.setModel(new DefaultTableModel(rows, columnNames));
            }
        });
        // The number of rows shown, at most limit when limit is positive.
        return rows.size();
    }

    /**
     * Disposes the window; the session calls this on the close command.
     */
    public void close() {
        invoke(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    int getPreviousPosition() {
        return previousPosition;
    }

    /**
     * @param textArea a JTextArea
     * @return the offset of the document's end position, one past the last character
     */
    static int getEndPosition(final JTextArea textArea) {
        // With 5 characters this gives 6, while getLength gives 5.
        return textArea.getDocument().getEndPosition().getOffset();
    }

    static void moveCursorEnd(final JTextArea textArea) {
        // Uses getLength, not the end position, because a caret offset beyond the length is
        // rejected.
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }

    void onPressEnter(final ActionEvent ae) {
        // The input is everything after the last output: after "STU> " ends at offset 5, the text
        // "STU> go" gives "go".
        sendCommandMessage(messageArea.getText().substring(previousPosition), true);
    }

    /**
     * Hands a command to the session as the next input line, in place of the current input.
     *
     * @param command the command
     * @param typed   true for a line the user typed: it stays shown after the prompt and goes
     *                into the history. False for a command that a menu or dialog sends
     *                (disconnect, the reload after the connector dialog, connect, close, exit):
     *                it is neither shown nor kept, so a password in it never appears, and only
     *                the session's answer follows the prompt
     */
    void sendCommandMessage(final String command, final boolean typed) {
        // The trailing newline makes the session's answer start on a new line.
        messageArea.replaceRange((typed ? command : "") + "\n", previousPosition,
                messageArea.getDocument().getLength());
        // The newline now belongs to the output, so the next input starts after it.
        previousPosition = messageArea.getDocument().getLength();
        moveCursorEnd(messageArea);
        // Blank lines still reach the session but are kept out of the history.
        if (typed && command.trim().length() > 0) {
            history.add(command);
        }
        // Ends any browsing, so the next UP shows the newest entry.
        historyIndex = history.size();
        // Added last, after the area is updated, so the line is shown before the session reads it.
        inputQueue.add(command);
    }

    /**
     * Replaces the current input with an entry of the history; past the last entry the input is
     * empty. Nothing happens beyond either end.
     *
     * @param step -1 for the previous entry, +1 for the next
     */
    void printHistoryItem(final int step) {
        // With 3 entries the index runs from 0 to 3, and 3 is the empty input.
        final int index = historyIndex + step;
        if (index < 0 || index > history.size()) {
            return;
        }
        historyIndex = index;
        messageArea.replaceRange(index < history.size() ? (String) history.get(index) : "",
                previousPosition, messageArea.getDocument().getLength());
        moveCursorEnd(messageArea);
    }

    void resetMessageArea() {
        // Clears output and input together, so the input now starts at offset 0. History and lines
        // waiting in the queue are kept.
        messageArea.setText("");
        previousPosition = 0;
    }

    /**
     * Sets the font size of the message area and the result table. Sizes below 1 are ignored.
     *
     * @param size the size in points
     */
    void changeFontSize(final int size) {
        if (size < 1) {
            return;
        }
        final Font font = new Font("Monospaced", Font.PLAIN, size);
        messageArea.setFont(font);
        resultTable.setFont(font);
        // Rows follow the font height; without this a larger font would be clipped in rows of the
        // old height.
        resultTable.setRowHeight(resultTable.getFontMetrics(font).getHeight());
        // Recorded only for accepted sizes.
        viewConf.fontSize = size;
    }

    /**
     * Sizes each column of the result to its header.
     */
    void fitHeaderWidth() {
        final TableColumnModel columns = resultTable.getColumnModel();
        final TableCellRenderer renderer = resultTable.getTableHeader().getDefaultRenderer();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            final TableColumn column = columns.getColumn(i);
            // Measures the header text with the header's own renderer; row -1 stands for the
            // header. Cell values are not measured, so longer values may be cut.
            column.setPreferredWidth(renderer.getTableCellRendererComponent(resultTable,
                    column.getHeaderValue(), false, false, -1, i).getPreferredSize().width);
        }
    }

    /**
     * Multiplies the width of each column of the result by the rate, rounded, so that a rate and
     * its reciprocal give the width back.
     *
     * @param rate the rate
     */
    void setWidthRate(final double rate) {
        final TableColumnModel columns = resultTable.getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            final TableColumn column = columns.getColumn(i);
            // Scales the current preferred width, so repeated steps compound. Width 80 at rate
            // 1.25 becomes 100, and 100 at 0.8 becomes 80 again.
            column.setPreferredWidth((int) Math.round(column.getPreferredWidth() * rate));
        }
    }

    /**
     * Ends the session of this window; the session then calls close.
     */
    void closeWindow() {
        sendCommandMessage("close", false);
    }

    /**
     * Asks, then sends exit, which ends every session.
     */
    void exitWithConfirm() {
        // Any answer but Yes, including closing the dialog, leaves the session running.
        if (JOptionPane.showConfirmDialog(frame, "Exit?", "Exit",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            sendCommandMessage("exit", false);
        }
    }

    /**
     * Offers the connector names, asks for a user and a password when the connector has no user,
     * then connects.
     */
    void onSelectMenuConnect() {
        final Application app = getApplication();
        final Object name = JOptionPane.showInputDialog(frame, "connector", "Connect",
                JOptionPane.QUESTION_MESSAGE, null, app.getConnectorNames().toArray(), null);
        // The dialog returns null on cancel.
        if (name == null) {
            return;
        }
        String command = "connect " + name;
        // A connector with a configured user connects by name alone.
        if (!app.isUserSpecified((String) name)) {
            final JTextField user = new JTextField();
            final JPasswordField password = new JPasswordField();
            if (JOptionPane.showConfirmDialog(frame,
                    new Object[] {"user", user, "password", password}, "Connect",
                    JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                // Cancel sends nothing, so the session keeps its current state.
                return;
            }
            command += " " + user.getText() + " " + new String(password.getPassword());
        }
        sendCommandMessage(command, false);
    }

    void onSelectMenuChangeDirectory() {
        // Starts at the current work directory; cancel leaves the directory unchanged.
        final JFileChooser chooser = new JFileChooser(getApplication().getWorkDirectory());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            getApplication().setWorkDirectory(chooser.getSelectedFile());
        }
    }

    void onSelectMenuAbout() {
        final Version version = Application.getVersion();
        JOptionPane.showMessageDialog(frame,
                version.getProductName() + " version " + version.getVersionString(), "About",
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * The settings of the view that its actions change.
     */
    static final class ViewConfiguration {

        /**
         * The font size of the message area and the result table.
         */
        int fontSize;

    }

}
