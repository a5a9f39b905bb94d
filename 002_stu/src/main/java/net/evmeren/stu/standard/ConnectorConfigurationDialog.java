package net.evmeren.stu.standard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.evmeren.stu.Environment;
import net.evmeren.stu.text.Function;

/**
 * The dialog to edit the connectors, the drivers and the libraries of the settings file. OK
 * writes them back to the settings file; Cancel and Escape close without writing.
 */
class ConnectorConfigurationDialog extends JDialog {

    private static final String CONNECTORS_KEY = "net.evmeren.stu.connectors";
    /**
     * A connector's settings go under prefix + name + ".url", ".user" and ".password", for example
     * net.evmeren.stu.connector.main.url.
     */
    private static final String CONNECTOR_KEY_PREFIX = "net.evmeren.stu.connector.";
    private static final String DRIVERS_KEY = "net.evmeren.stu.drivers";
    /**
     * Connector names and drivers are separated by commas. Libraries are separated by
     * File.pathSeparator, ":" or ";" depending on the platform.
     */
    private static final String LIBRARIES_KEY = "net.evmeren.stu.libraries";

    /**
     * A row per connector: name, URL and user.
     */
    final JTable connectorTable = createTable(new String[] {"Name", "URL", "User"});
    /**
     * A row per driver class name.
     */
    final JTable driverTable = createTable(new String[] {"Driver"});
    /**
     * A row per library jar path.
     */
    final JTable libraryTable = createTable(new String[] {"Library"});
    /**
     * A ConnectorInfo per row of connectorTable, in row order; the password lives only here.
     */
    final List connectorInfoList = new ArrayList();

    /**
     * Constructor. The tables show the connectors, drivers and libraries of the settings file.
     *
     * @param owner the owner Frame, or null
     */
    ConnectorConfigurationDialog(Frame owner) {
        super(owner, "Connector Configuration");
        // Closing the window acts like Cancel and writes nothing.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        final JPanel connectorButtons = new JPanel(new GridLayout(0, 1));
        addButton(connectorButtons, "Add", new AddConnectorAction(this));
        addButton(connectorButtons, "Edit", new EditConnectorAction(this));
        addButton(connectorButtons, "Remove", new RemoveConnectorAction(this));
        addButton(connectorButtons, "Up", new MoveConnectorUpAction(this));
        addButton(connectorButtons, "Down", new MoveConnectorDownAction(this));
        final JPanel driverButtons = new JPanel(new GridLayout(0, 1));
        addButton(driverButtons, "Add", new AddDriverAction(this));
        addButton(driverButtons, "Remove", new RemoveDriverAction(this));
        addButton(driverButtons, "Up", new MoveDriverUpAction(this));
        addButton(driverButtons, "Down", new MoveDriverDownAction(this));
        final JPanel libraryButtons = new JPanel(new GridLayout(0, 1));
        addButton(libraryButtons, "Add", new AddLibraryAction(this));
        addButton(libraryButtons, "Remove", new RemoveLibraryAction(this));
        addButton(libraryButtons, "Up", new MoveLibraryUpAction(this));
        addButton(libraryButtons, "Down", new MoveLibraryDownAction(this));
        final JPanel sections = new JPanel(new GridLayout(0, 1));
        sections.add(createSection("Connectors", connectorTable, connectorButtons));
        sections.add(createSection("Drivers", driverTable, driverButtons));
        sections.add(createSection("Libraries", libraryTable, libraryButtons));
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        addButton(buttons, "Import", new ImportConfigurationAction(this));
        addButton(buttons, "Export", new ExportConfigurationAction(this));
        addButton(buttons, "OK", new ConfirmConfigurationAction(this));
        addButton(buttons, "Cancel", new CancelConfigurationAction(this));
        // WHEN_IN_FOCUSED_WINDOW lets Escape fire whichever component has the focus.
        bindEscape(getRootPane(), new EscapeConfigurationAction(this));
        getContentPane().add(sections, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        try {
            final File file = Environment.getEnvironment().getSettingsFile();
            // With no settings file the tables start empty. A read error shows a message and
            // leaves them empty too.
            fill(file.exists() ? read(file) : new Properties());
        } catch (IOException e) {
            showError(e);
        }
        pack();
        // Runs after pack so the placement uses the final size. With a null owner the dialog is
        // centred on the screen.
        setLocationRelativeTo(owner);
    }

    private static JTable createTable(final String[] columns) {
        final JTable table = new JTable(new DefaultTableModel(columns, 0));
        // Without a default editor the cells can't be edited in place; the buttons edit them.
        table.setDefaultEditor(Object.class, null);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Gives every section the same visible height, however many rows it holds.
        table.setPreferredScrollableViewportSize(new Dimension(480, 80));
        return table;
    }

    private static JPanel createSection(final String title, final JTable table,
            final JPanel buttons) {
        final JPanel section = new JPanel(new BorderLayout());
        section.setBorder(BorderFactory.createTitledBorder(title));
        section.add(new JScrollPane(table), BorderLayout.CENTER);
        // Keeps the buttons at their height on top of the column.
        final JPanel column = new JPanel(new BorderLayout());
        column.add(buttons, BorderLayout.NORTH);
        section.add(column, BorderLayout.EAST);
        return section;
    }

    private static void addButton(final Container panel, final String text,
            final ActionListener action) {
        final JButton button = new JButton(text);
        button.addActionListener(action);
        panel.add(button);
    }

    private static void bindEscape(final JRootPane rootPane, final Action action) {
        // Each root pane has its own maps, so the form's "escape" key doesn't collide with this
        // dialog's.
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke("ESCAPE"), "escape");
        rootPane.getActionMap().put("escape", action);
    }

    private static DefaultTableModel getModel(final JTable table) {
        return (DefaultTableModel) table.getModel();
    }

    /**
     * Asks for a connector and adds it to the list and the table.
     */
    void onAddConnectorButtonClicked() {
        final ConnectorInfo info = input(null);
        // A null result means the form was cancelled, escaped or closed, so nothing is added.
        if (info != null) {
            addConnector(info);
        }
    }

    /**
     * Asks for the selected connector again and replaces it in the list and the table.
     */
    void onConnectorEditButtonClicked() {
        final int row = connectorTable.getSelectedRow();
        // Does nothing when no row is selected.
        if (row < 0) {
            return;
        }
        // The form starts with the stored password, which the table doesn't show.
        final ConnectorInfo info = input((ConnectorInfo) connectorInfoList.get(row));
        if (info != null) {
            // The list entry and the table row are replaced at the same index so they stay in
            // step.
            connectorInfoList.set(row, info);
            final Object[] values = info.toRow();
            for (int i = 0; i < values.length; i++) {
                getModel(connectorTable).setValueAt(values[i], row, i);
            }
        }
    }

    /**
     * Shows the input form until it closes.
     *
     * @param info the connector the form starts with, or null for an empty form
     * @return the connector entered, or null when the form was closed without OK
     */
    private ConnectorInfo input(final ConnectorInfo info) {
        final PrivateInputDialog dialog = new PrivateInputDialog(this, info);
        // The form is modal, so this returns only after it is disposed, and result is final by
        // then.
        dialog.setVisible(true);
        return dialog.result;
    }

    private void addConnector(final ConnectorInfo info) {
        // Appending to both keeps list index i equal to table row i.
        connectorInfoList.add(info);
        getModel(connectorTable).addRow(info.toRow());
    }

    /**
     * Asks for the class name of a driver and adds it.
     */
    void onAddDriverButtonClicked() {
        final String s = JOptionPane.showInputDialog(this, "Driver class name");
        if (s != null && s.trim().length() > 0) {
            getModel(driverTable).addRow(new Object[] {s.trim()});
        }
    }

    /**
     * Lets the user choose a jar and adds its path.
     */
    void onAddLibraryButtonClicked() {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("JAR", new String[] {"jar"}));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The absolute path is stored, so it doesn't depend on the working directory.
            getModel(libraryTable).addRow(
                    new Object[] {chooser.getSelectedFile().getAbsolutePath()});
        }
    }

    /**
     * Removes the selected row of the table. The caller keeps connectorInfoList in step.
     *
     * @param table a table of this dialog
     */
    void onRemoveButtonClicked(JTable table) {
        final int row = table.getSelectedRow();
        if (row >= 0) {
            getModel(table).removeRow(row);
        }
    }

    /**
     * Moves the selected row of the table up and keeps it selected. The caller keeps
     * connectorInfoList in step.
     *
     * @param table a table of this dialog
     */
    void onUpButtonClicked(JTable table) {
        final int row = table.getSelectedRow();
        // The top row and a missing selection (-1) both do nothing.
        if (row > 0) {
            getModel(table).moveRow(row, row, row - 1);
            // Re-selects the moved row so repeated clicks keep moving the same row.
            table.setRowSelectionInterval(row - 1, row - 1);
        }
    }

    /**
     * Moves the selected row of the table down and keeps it selected. The caller keeps
     * connectorInfoList in step.
     *
     * @param table a table of this dialog
     */
    void onDownButtonClicked(JTable table) {
        final int row = table.getSelectedRow();
        // The bottom row and a missing selection both do nothing.
        if (row >= 0 && row < table.getRowCount() - 1) {
            getModel(table).moveRow(row, row, row + 1);
            table.setRowSelectionInterval(row + 1, row + 1);
        }
    }

    /**
     * Replaces the three tables with the connectors, drivers and libraries of a chosen file.
     */
    void onImportButtonClicked() {
        final JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                // A failed read throws before fill, so the tables stay as they were. Nothing is
                // written until OK or Export.
                fill(read(chooser.getSelectedFile()));
            } catch (IOException e) {
                showError(e);
            }
        }
    }

    /**
     * Writes the connectors, drivers and libraries to a chosen file.
     */
    void onExportButtonClicked() {
        final JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            // A fresh Properties, so the export holds only these keys and none of the settings
            // file's other keys.
            final Properties properties = new Properties();
            put(properties);
            try {
                write(properties, chooser.getSelectedFile());
            } catch (IOException e) {
                showError(e);
            }
        }
    }

    /**
     * Writes the connectors, drivers and libraries to the settings file, keeping its other
     * keys, and closes.
     */
    void onOkButtonClicked() {
        final File file = Environment.getEnvironment().getSettingsFile();
        try {
            // The file is read first so keys this dialog doesn't manage survive the write.
            final Properties properties = file.exists() ? read(file) : new Properties();
            put(properties);
            write(properties, file);
            dispose();
        } catch (IOException e) {
            showError(e);
        }
    }

    /**
     * Closes without writing.
     */
    void onCancelButtonClicked() {
        dispose();
    }

    private void showError(final IOException e) {
        JOptionPane.showMessageDialog(this, e.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Fills the tables and connectorInfoList from the keys of the properties.
     */
    private void fill(final Properties properties) {
        // Clears the list and all three tables first, so an import replaces them instead of
        // appending.
        connectorInfoList.clear();
        getModel(connectorTable).setRowCount(0);
        getModel(driverTable).setRowCount(0);
        getModel(libraryTable).setRowCount(0);
        final String[] names = Function.split(properties.getProperty(CONNECTORS_KEY, ""), ",");
        for (int i = 0; i < names.length; i++) {
            final String prefix = CONNECTOR_KEY_PREFIX + names[i] + ".";
            // A missing key reads as "", so a listed name with no keys still gets a row.
            addConnector(new ConnectorInfo(names[i],
                    properties.getProperty(prefix + "url", ""),
                    properties.getProperty(prefix + "user", ""),
                    properties.getProperty(prefix + "password", "")));
        }
        final String[] drivers = Function.split(properties.getProperty(DRIVERS_KEY, ""), ",");
        for (int i = 0; i < drivers.length; i++) {
            getModel(driverTable).addRow(new Object[] {drivers[i]});
        }
        final String[] libraries = Function.split(properties.getProperty(LIBRARIES_KEY, ""),
                File.pathSeparator);
        for (int i = 0; i < libraries.length; i++) {
            getModel(libraryTable).addRow(new Object[] {libraries[i]});
        }
    }

    /**
     * Puts the tables into the properties. The keys of connectors that are no longer there go.
     */
    private void put(final Properties properties) {
        // Iterates over a copy of the keys so removing keys doesn't disturb the iteration. This
        // drops the keys of connectors removed in the dialog.
        for (Iterator it = new ArrayList(properties.keySet()).iterator(); it.hasNext();) {
            final String key = (String) it.next();
            if (key.startsWith(CONNECTOR_KEY_PREFIX)) {
                properties.remove(key);
            }
        }
        // Two connectors with the same name share one prefix, so the later one's values win.
        for (int i = 0; i < connectorInfoList.size(); i++) {
            final ConnectorInfo info = (ConnectorInfo) connectorInfoList.get(i);
            final String prefix = CONNECTOR_KEY_PREFIX + info.name + ".";
            properties.setProperty(prefix + "url", info.url);
            properties.setProperty(prefix + "user", info.user);
            properties.setProperty(prefix + "password", info.password);
        }
        // Names come from the table's first column, in the same order as the list. That order is
        // the connector order on the next fill.
        properties.setProperty(CONNECTORS_KEY, join(connectorTable, ","));
        properties.setProperty(DRIVERS_KEY, join(driverTable, ","));
        properties.setProperty(LIBRARIES_KEY, join(libraryTable, File.pathSeparator));
    }

    /**
     * Joins the first column of the table.
     */
    private static String join(final JTable table, final String separator) {
        final StringBuffer sb = new StringBuffer();
        // Rows "x" and "y" with "," give "x,y". No rows give "".
        for (int i = 0; i < table.getRowCount(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(getModel(table).getValueAt(i, 0));
        }
        return sb.toString();
    }

    private static Properties read(final File file) throws IOException {
        final Properties properties = new Properties();
        final InputStream in = new FileInputStream(file);
        try {
            // The finally closes the stream even when load throws.
            properties.load(in);
        } finally {
            in.close();
        }
        return properties;
    }

    private static void write(final Properties properties, final File file) throws IOException {
        final OutputStream out = new FileOutputStream(file);
        try {
            // A null comment writes no comment line, but store still writes a date line. Key order
            // in the file is not kept.
            properties.store(out, null);
        } finally {
            out.close();
        }
    }

    /**
     * One connector: the entry of connectorInfoList.
     */
    static final class ConnectorInfo {

        /**
         * The fields are final. An edit builds a new ConnectorInfo and replaces the list entry.
         */
        final String name;
        final String url;
        final String user;
        final String password;

        ConnectorInfo(String name, String url, String user, String password) {
            this.name = name;
            this.url = url;
            this.user = user;
            this.password = password;
        }

        /**
         * @return the cells of the connector's row in connectorTable
         */
        Object[] toRow() {
            // Leaves out the password, so it never appears in the table.
            return new Object[] {name, url, user};
        }

    }

    /**
     * The modal form of a connector: name, URL, user and password. Its OK keeps what was
     * entered; Cancel and Escape close it without a change.
     */
    static final class PrivateInputDialog extends JDialog implements ActionListener {

        private final JTextField nameField = new JTextField(24);
        private final JTextField urlField = new JTextField(24);
        private final JTextField userField = new JTextField(24);
        private final JPasswordField passwordField = new JPasswordField(24);
        /**
         * The connector entered, null until OK is pressed.
         */
        private ConnectorInfo result;

        /**
         * Constructor
         *
         * @param owner the configuration dialog
         * @param info  the connector the form starts with, or null for an empty form
         */
        PrivateInputDialog(Dialog owner, ConnectorInfo info) {
            // Modal, so input() blocks in setVisible until this form is disposed.
            super(owner, "Connector", true);
            // The window close button disposes the form with result still null, as Cancel does.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            if (info != null) {
                nameField.setText(info.name);
                urlField.setText(info.url);
                userField.setText(info.user);
                // The password is filled in so that OK on an edit keeps it unless the user changes
                // it.
                passwordField.setText(info.password);
            }
            final JPanel form = new JPanel(new GridLayout(0, 2));
            form.add(new JLabel("Name"));
            form.add(nameField);
            form.add(new JLabel("URL"));
            form.add(urlField);
            form.add(new JLabel("User"));
            form.add(userField);
            form.add(new JLabel("Password"));
            form.add(passwordField);
            final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            addButton(buttons, "OK", this);
            addButton(buttons, "Cancel", new CloseInputDialogAction(this));
            // A separate instance from Cancel's, with the same effect.
            bindEscape(getRootPane(), new CloseInputDialogAction(this));
            getContentPane().add(form, BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            pack();
            setLocationRelativeTo(owner);
        }

        /**
         * OK: keeps the connector entered and closes.
         *
         * @see ActionListener#actionPerformed(ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Name, URL and user are trimmed. The password is not, so its spaces are kept.
            result = new ConnectorInfo(nameField.getText().trim(), urlField.getText().trim(),
                    userField.getText().trim(), new String(passwordField.getPassword()));
            dispose();
        }

        /**
         * Closes without a change.
         */
        void close() {
            dispose();
        }

    }

}
