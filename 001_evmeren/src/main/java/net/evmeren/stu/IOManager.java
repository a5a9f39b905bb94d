package net.evmeren.stu;

import java.io.IOException;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The base of every console. Environment creates a subclass by name, so each one has a public
 * constructor without arguments.
 */
public abstract class IOManager {

    /**
     * Set after construction, because subclasses are created by name without arguments. It is null
     * until setApplication is called.
     */
    private Application application;

    /**
     * Reads one line of input.
     *
     * @return the line, or null when the input has ended
     * @throws IOException if reading fails
     */
    public abstract String scanLine() throws IOException;

    /**
     * With newline false the message is left open on its line, as the prompt uses it.
     */
    public abstract void printMessage(String message, boolean newline) throws IOException;

    /**
     * Shows the rows of the result.
     *
     * @param rs    the result
     * @param limit the most rows shown; 0 or less shows all
     * @return the number of rows shown
     * @throws IOException  if output fails
     * @throws SQLException if reading the rows fails
     */
    public abstract int showResult(ResultSet rs, int limit) throws IOException, SQLException;

    public void setApplication(final Application application) {
        this.application = application;
    }

    protected Application getApplication() {
        return application;
    }

    /**
     * Sends the error output, the log included, to the printer from now on.
     *
     * @param printer a PrintStream
     */
    public void setErrorPrinter(final PrintStream printer) {
        // Replaces System.err for the whole process. Log takes System.err at each print, so the
        // log follows.
        System.setErr(printer);
    }

    /**
     * Does nothing here; a subclass with resources to release overrides it.
     */
    public void close() {
    }

}
