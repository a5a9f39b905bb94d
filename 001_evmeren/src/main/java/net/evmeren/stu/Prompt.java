package net.evmeren.stu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Properties;

/**
 * The prompt: the product name, the user and connector while connected, and with the setting
 * net.evmeren.stu.prompt.multiline the number of the line being read.
 */
public final class Prompt implements PropertyChangeListener {

    private final IOManager io;
    private boolean multiline;
    private String user;
    private String connector;

    public Prompt(final Properties properties, final IOManager io) {
        this.io = io;
        initialize(properties);
    }

    private void initialize(final Properties properties) {
        // Only "true", in any case, turns it on; unset or any other value is false.
        multiline = Boolean.valueOf(properties.getProperty("net.evmeren.stu.prompt.multiline"))
                .booleanValue();
    }

    public void propertyChange(final PropertyChangeEvent event) {
        // The source is the reloaded settings object, so this reads the new value.
        initialize((Properties) event.getSource());
    }

    /**
     * Shown in the prompt while connected; nulls clear them.
     *
     * @param user      the user name
     * @param connector the connector name
     */
    public synchronized void setParameters(final String user, final String connector) {
        this.user = user;
        this.connector = connector;
    }

    /**
     * Prompts for the first line of a statement.
     *
     * @return the line read, or null when the input has ended
     * @throws IOException if input or output fails
     */
    public String getInput() throws IOException {
        // With multiline, the first line already shows its number, as "STU 1> ".
        return multiline ? getInput(1) : read("> ");
    }

    /**
     * Prompts for a line of a statement, showing its number.
     *
     * @param lineNumber the number of the line, from 1
     * @return the line read, or null when the input has ended
     * @throws IOException if input or output fails
     */
    public String getInput(final int lineNumber) throws IOException {
        return read(" " + lineNumber + "> ");
    }

    private String read(final String tail) throws IOException {
        final String head;
        synchronized (this) {
            // Read under the same lock as setParameters, so one prompt never mixes an old user
            // with a new connector.
            head = Application.getVersion().getProductName()
                    + (connector == null ? "" : " " + user + "@" + connector);
        }
        // No newline, so the input is typed on the prompt's line.
        io.printMessage(head + tail, false);
        return io.scanLine();
    }

}
