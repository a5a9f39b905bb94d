/*
 * Runs an interactive SQL shell in which each Application is a thread that reads lines through
 * Prompt, builds statements in a StringQueue and hands them, with the current JDBC connection, to
 * Command subclasses. startMain logs, starts the first instance via startNew, waits for the
 * environment's exit and then spins until the shared threads list is empty before exiting the JVM.
 * Built-in words such as CONNECT, COMMIT or EXIT are handled here; every other statement goes to
 * the Command factory. Each instance registers itself, its Command, ConnectorManager and Prompt as
 * property listeners, and terminate() undoes that, closes the connection and signals exit when the
 * last thread leaves.
 */
package net.evmeren.stu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import net.evmeren.stu.io.NullPrinter;
import net.evmeren.stu.text.Function;
import net.evmeren.stu.text.StringQueue;

public final class Application extends Thread implements PropertyChangeListener {

    private static final String RESOURCE_PACKAGE = "net.evmeren.stu.messages";

    private static Version version;

    /**
     * Shared by every instance: the constructor adds each thread and terminate() removes it, and
     * startMain does not exit until this list is empty.
     */
    private static List threads = Collections.synchronizedList(new LinkedList());
    /**
     * Incremented only while holding the threads lock, so each thread gets a distinct name.
     */
    private static int serialNumber;
    private static DecimalFormat serialFormat = new DecimalFormat("000");

    // instance variables
    private boolean available;
    /**
     * Null only for the stub constructor; getEnvironment() fills it in lazily.
     */
    private Environment env;
    private IOManager io;
    private Log log;
    private File systemDirectory;
    private ResourceBundle resource;
    private Prompt prompt;
    private boolean multiline;
    private String errorString;
    private String warningString;
    private ConnectorManager connectorManager;
    /**
     * The current JDBC connection, or null while disconnected; closed and replaced by connect().
     */
    private Connection conn;
    private Command command;

    public static void startMain(String[] args) {
        Environment env = Environment.getEnvironment();
        Log log = env.getLog();
        log.print(3, ">>> START <<<");
        log.print(3, "STU version "
                + getVersion().getVersionString());
        // startNew either starts the interactive thread or terminates it at once, for example in
        // direct mode after a single command.
        startNew(args);
        env.waitExit();
        while (threads.size() > 0) ;
        log.print(3, ">>> E N D <<<");
        System.exit(0);
    }

    /**
     * Creates a new Application object with specified arguments.
     *
     * @param args arguments
     */
    public static final void startNew(String[] args) {
        Environment env = Environment.getEnvironment();
        Application threadApplication = new Application(env);
        boolean executes = true;
        if (args != null && args.length > 0) {
            try {
                // A RuntimeException escaping the option handling, for example from the Option
                // constructor, is treated like a finished direct command, so the thread is
                // terminated instead of started.
                executes = threadApplication.executeWithOption(args);
            } catch (RuntimeException rte) {
                executes = false;
            }
        }
        if (executes) {
            threadApplication.start();
        } else {
            threadApplication.terminate();
            env.notifyExit();
        }
    }

    private boolean executeWithOption(String[] args) {
        // Returns true when the interactive loop should start and false when a direct command has
        // already run. Errors are logged and queued with addException, and true is returned, so
        // that run() can show them before the first prompt.
        Option option = new Option(args);
        writeLog(4, "args = " + Arrays.asList(args));
        writeLog(3, "option = " + option);
        try {
            if (option.isSilent()) {
                io.setErrorPrinter(new NullPrinter());
            }
            final String connectorName = option.getConnectorName();
            if (connectorName.length() > 0) {
                connect(connectorName);
            }
            if (!option.isDirect()) {
                return true;
            }
            final String s = option.getDirectString();
            if (s.trim().length() > 0) {
                // Direct mode uses execute() rather than invoke(), so an SQLException or
                // IOException from the command reaches the catch below.
                getCommand(s).execute(conn, s);
                return false;
            }
            throw new RuntimeException("not specified command.");
        } catch (Exception e) {
            error(e.getMessage(), e);
            addException(e);
            return true;
        }
    }

    /**
     * Makes a Application object. This object don't execute, only for printing
     * messages.
     */
    public Application() {
        // The stub gets only a log and the name "STUB". It is never added to threads, so startMain
        // does not wait for it.
        this.log = Environment.getEnvironment().getLog();
        setName("STUB");
    }

    /**
     * Makes a Application object.
     *
     * @param env Environment
     */
    protected Application(Environment env) {
        this.env = env;
        this.log = env.getLog();
        writeLog(3, "Main.<init> start");
        // io must exist before new Command(this) runs, because the Command constructor reads it
        // through getIOManager().
        this.io = env.createIOManager();
        io.setApplication(this);
        initialize(env.getProperties());
        this.resource = env.getResourceBundle(RESOURCE_PACKAGE);
        this.command = new Command(this);
        this.connectorManager = new ConnectorManager(env.getProperties());
        this.prompt = new Prompt(env.getProperties(), io);
        // The resource bundle has to be loaded first, since getPhrase reads from it.
        this.errorString = getPhrase("error");
        this.warningString = getPhrase("warning");
        env.addPropertyChangeListener(this);
        env.addPropertyChangeListener(command);
        env.addPropertyChangeListener(connectorManager);
        env.addPropertyChangeListener(prompt);
        synchronized (threads) {
            // The first instance is named "T001" and the second "T002". The pattern only sets a
            // minimum of three digits, so the thousandth is "T1000".
            setName("T" + serialFormat.format(++serialNumber));
            threads.add(this);
        }
        // Set last, so the run loop only starts with a fully built instance.
        available = true;
        writeLog(3, "Main.<init> end");
    }

    private void initialize(Properties prop) {
        // Boolean.valueOf is true only for "true" in any letter case; a missing or other value
        // turns multiline mode off.
        multiline = Boolean.valueOf(
                prop.getProperty("net.evmeren.stu.prompt.multiline"));
    }

    /**
     * Static and shared by all instances; run() reports and clears it under its own lock.
     */
    private static List exceptions = new ArrayList();
    private static final Exception defaultException
            = new Exception("(no exception)");
    protected static void addException(Exception e) {
        synchronized (exceptions) {
            exceptions.add(e);
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        // The event source must be the Properties object, or the cast throws ClassCastException;
        // only the multiline flag is read again.
        initialize((Properties) event.getSource());
    }

    private void terminate() {
        if (conn != null) {
            try {
                // Rolling back before closing discards uncommitted work. Each step only logs its
                // SQLException, so close and listener removal still happen.
                conn.rollback();
                writeLog(4, "rollbacked transaction.");
            } catch (SQLException e) {
                writeLog(1, e);
            }
            try {
                conn.close();
                writeLog(4, "released connection.");
            } catch (SQLException e) {
                writeLog(1, e);
            }
        }
        // Removing the listeners stops later reloads from reaching this finished instance and its
        // helpers.
        env.removePropertyChangeListener(this);
        env.removePropertyChangeListener(command);
        env.removePropertyChangeListener(connectorManager);
        env.removePropertyChangeListener(prompt);
        threads.remove(this);
        writeLog(4, "threads = " + threads.size());
        if (threads.size() == 0) {
            // Only the last thread to leave signals the environment; earlier ones just drop out of
            // the list.
            env.notifyExit();
        }
    }

    public void notifyExit() {
        writeLog(4, "notify exit.");
        // Clearing the flag ends the run loop after its current pass.
        this.available = false;
    }

    /**
     * Gets an IOManager used this object.
     *
     * @return a IOManager
     */
    public IOManager getIOManager() {
        return io;
    }

    public void run() {
        writeLog(3, "Thread start.");
        final StringQueue buf = new StringQueue();
        // flush Exceptions of initializing
        synchronized (exceptions) {
            if (exceptions.size() > 0) {
                // Errors queued during startup, such as a failed connect from the command line,
                // are printed once here and then cleared, so later threads do not show them again.
                message(getMessage("errorwhileinit"));
                for (int i = 0, imax = exceptions.size(); i < imax; i++) {
                    Exception e = (Exception) exceptions.get(i);
                    message("  " + e.getMessage());
                    writeLog(1, e);
                }
                exceptions.clear();
            }
        }
        while (available) {
            try {
                // A non-empty buf means a statement is still open, so the prompt is given
                // buf.size() + 1 for the continuation line.
                String s = (buf.size() == 0)
                        ? prompt.getInput()
                        : prompt.getInput(buf.size() + 1);
                writeLog(4, "input : " + s);
                if (s == null) {
                    // A null line means the input ended. The checked Exception reaches the final
                    // catch, which breaks the loop.
                    throw new Exception("input stream is broken?");
                }
                s = s.trim();
                if (s.length() == 0) {
                    // Blank lines are skipped without touching a pending statement.
                    continue;
                }
                final int semicolonPosition = s.indexOf(';');
                final boolean hasSemicolon = (semicolonPosition >= 0);
                // get command
                final int spacePosition = s.indexOf(' ');
                final String commandName;
                if (hasSemicolon) {
                    // The command word ends at whichever comes first, a space or the semicolon:
                    // "connect db1;" gives "connect", "commit;" gives "commit", and "select *"
                    // with no semicolon gives "select".
                    commandName = (spacePosition >= 0
                            && spacePosition < semicolonPosition)
                            ? s.substring(0, spacePosition)
                            : s.substring(0, semicolonPosition);
                } else if (spacePosition >= 0) {
                    commandName = s.substring(0, spacePosition);
                } else {
                    commandName = s;
                }
                // Built-in words are recognised only at the start of a statement; on a
                // continuation line, "COMMIT" is just statement text.
                if (buf.size() == 0) {
                    boolean ok = false;
                    if (commandName.equalsIgnoreCase("EXIT")) {
                        // EXIT empties the whole thread list, so startMain's wait ends even when
                        // other threads exist; terminate() then finds the list empty and signals
                        // exit.
                        threads.clear();
                        available = false;
                        break;
                    } else if (commandName.equalsIgnoreCase("CLOSE")) {
                        // CLOSE ends only this thread's input and output.
                        io.close();
                        available = false;
                        break;
                    } else if (commandName.equalsIgnoreCase("RELOAD")) {
                        changeProperty();
                        ok = true;
                    } else if (commandName.equalsIgnoreCase("CONNECT")) {
                        // The text before any semicolon is split into words, draw() drops the
                        // CONNECT word, and the remaining words are joined into the connector
                        // name.
                        StringQueue q = new StringQueue(Function.split(hasSemicolon
                                ? s.substring(0, semicolonPosition) : s));
                        q.draw();
                        connect(q.drawAll());
                        ok = true;
                    } else if (commandName.equalsIgnoreCase("DISCONNECT")) {
                        disconnect();
                        ok = true;
                    } else if (commandName.equalsIgnoreCase("COMMIT")) {
                        commit();
                        ok = true;
                    } else if (commandName.equalsIgnoreCase("ROLLBACK")) {
                        rollback();
                        ok = true;
                    }
                    if (ok) {
                        buf.drawAll();
                        continue;
                    }
                }
                if (hasSemicolon) {
                    // Anything other than whitespace after the first ';' is dropped with a
                    // warning; only the part before it joins the statement.
                    if (!s.substring(semicolonPosition).trim().equals(";")) {
                        warning("sentence after ';' not available. put it away.", defaultException);
                    }
                    buf.inject(s.substring(0, semicolonPosition));
                } else {
                    buf.inject(s);
                    // In multiline mode a line without ';' keeps the statement open, while in
                    // single-line mode each line is a full statement.
                    if (multiline) {
                        continue;
                    }
                }
                String sentence = buf.drawAll();
                if (log.getLevel() >= 5) {
                    writeLog(5, "sentence : " + sentence);
                }
                // The first word picks the Command class. invoke() reports a missing connection or
                // a failed SQL statement itself and returns false.
                getCommand(sentence).invoke(conn, sentence);
            } catch (SQLException sqle) {
                // SQL and runtime errors are reported and the loop goes on; any other exception
                // ends this thread.
                error(sqle.getMessage(), sqle);
            } catch (RuntimeException e) {
                error(e.getMessage(), e);
            } catch (Exception e) {
                error("unexpected error with : " + e, e);
                break;
            }
        }
        terminate();
        writeLog(3, "Thread end.");
    }

    public String getProperty(String key) {
        return getEnvironment().getProperty(key);
    }

    public void writeLog(int level, String s) {
        log.print(level, s);
    }

    public void writeLog(int level, Throwable throwable) {
        log.print(level, "", throwable);
    }

    public void writeLog(int level, String s, Throwable throwable) {
        log.print(level, s, throwable);
    }

    public int getLogLevel() {
        return log.getLevel();
    }

    public ResourceBundle getResourceBundle(String s) {
        return getEnvironment().getResourceBundle(s);
    }

    public List getConnectorNames() {
        return connectorManager.getConnectorNames();
    }

    public boolean isUserSpecified(String s) {
        return connectorManager.isUserSpecified(s);
    }

    public File getSystemDirectory() {
        // Built once: the user home is tried first, then the temp directory, then the work
        // directory. For a product name "Stu" the folder is ".stu".
        if (systemDirectory == null) {
            final String home = System.getProperty("user.home", "");
            final String tmp = System.getProperty("java.io.tmpdir", "");
            final String system = "."
                    + getVersion().getProductName().toLowerCase();
            if (home.length() > 0) {
                systemDirectory = new File(home, system);
            } else if (tmp.length() > 0) {
                systemDirectory = new File(tmp, system);
            } else {
                // if all failure
                systemDirectory = getWorkDirectory();
            }
            if (!systemDirectory.exists()) {
                systemDirectory.mkdirs();
            }
        }
        return systemDirectory;
    }

    private File workDirectory;

    public File getWorkDirectory() {
        if (workDirectory == null) {
            // Uses the configured directory, otherwise user.dir, and falls back to "./" if the
            // chosen path is not a directory.
            final String s = getProperty("net.evmeren.stu.work.directory");
            if (s.length() > 0) {
                workDirectory = new File(s);
            } else {
                workDirectory = new File(getProperty("user.dir"));
            }
            if (!workDirectory.isDirectory()) {
                workDirectory = new File("./");
            }
            setWorkDirectory(workDirectory);
        }
        return workDirectory;
    }

    public synchronized void setWorkDirectory(final File dir) {
        // Stores the absolute path in the JVM's user.dir property; Command.resolvePath resolves
        // relative paths against the directory kept here.
        System.setProperty("user.dir", dir.getAbsolutePath());
        this.workDirectory = dir;
    }

    private synchronized Environment getEnvironment() {
        if (env == null) {
            env = Environment.getEnvironment();
        }
        return env;
    }

    private Command getCommand(final String s) {
        // Only the first word picks the command. A lookup failure comes back as the localized
        // "commandnotfound" message with the name in upper case.
        final String commandName
                = new StringQueue(Function.split(s, 1)).draw();
        try {
            return command.getCommand(commandName);
        } catch (RuntimeException e) {
            throw new RuntimeException(getMessage("commandnotfound",
                    commandName.toUpperCase()));
        }
    }

    private void changeProperty() {
        writeLog(3, "Main.changeProperty() start");
        try {
            // Any failure during reload is logged and shown as a warning instead of being thrown,
            // so the prompt loop keeps running.
            env.firePropertyChange();
            message(getPhrase("reloaded"));
        } catch (Exception e) {
            writeLog(2, e);
            warning(getPhrase("failedtoreload"), defaultException);
        }
        writeLog(3, "Main.changeProperty() end");
    }

    private void connect(String name) throws SQLException {
        writeLog(3, "Main.connect() start");
        // The first word of the name is used for the prompt, log text and the not-found message.
        String commandName = new StringQueue(Function.split(name)).draw();
        try {
            // Any previous connection is closed before a new one is resolved, so a failed CONNECT
            // leaves the session disconnected.
            releaseConnection(conn);
            try {
                conn = connectorManager.resolve(name);
            } catch (SQLException sqle) {
                conn = null;
                String s = sqle.getMessage();
                // A driver error with no message is replaced by the localized "connectornotfound"
                // text.
                if (s == null || s.length() == 0) {
                    throw new SQLException(
                            getMessage("connectornotfound", commandName));
                }
                throw sqle;
            }
            final String userName = conn.getMetaData().getUserName();
            prompt.setParameters(userName, commandName);
            message(getPhrase("connected"));
            writeLog(4, "connected to '" + commandName + "'");
            if (log.getLevel() >= 5) {
                DatabaseMetaData metaData = conn.getMetaData();
                writeLog(5, "[database information]");
                writeLog(5, "product : " + metaData.getDatabaseProductName());
                writeLog(5, "version : " + metaData.getDatabaseProductVersion());
                writeLog(5, "driver  : " + metaData.getDriverName());
                writeLog(5, "version : " + metaData.getDriverVersion());
            }
            try {
                // Auto-commit is switched off so that COMMIT and ROLLBACK control the transaction.
                // A driver that refuses only causes a warning.
                conn.setAutoCommit(false);
            } catch (SQLException e) {
                // without exception
                warning(getPhrase("autocommitmodenotsupported"), defaultException);
            }
        } finally {
            writeLog(4, "conn = " + conn);
            // Resets the prompt whenever no connection is left, including when resolve failed.
            if (conn == null) {
                prompt.setParameters(null, null);
            }
        }
        writeLog(3, "Main.connect() end");
    }

    private void disconnect() throws SQLException {
        writeLog(3, "Main.disconnect() start");
        if (conn != null) {
            try {
                releaseConnection(conn);
                message(getPhrase("disconnected"));
            } finally {
                // In finally, so the session counts as disconnected even if close throws.
                conn = null;
                prompt.setParameters(null, null);
            }
        } else {
            warning(getPhrase("notconnect"), defaultException);
        }
        writeLog(3, "Main.disconnect() end");
    }

    /**
     * release JDBC connection.
     *
     * @param con a Connection
     * @throws SQLException if closing the connection fails
     */
    private void releaseConnection(final Connection con) throws SQLException {
        if (con != null) {
            con.close();
        }
    }

    private void commit() {
        writeLog(3, "Main.commit() start");
        try {
            if (conn != null) {
                // Commit and rollback failures are shown as warnings instead of being thrown, so
                // the loop carries on.
                conn.commit();
                message(getPhrase("commited"));
            } else {
                warning(getPhrase("notconnect"), defaultException);
            }
        } catch (SQLException e) {
            warning(e.toString(), defaultException);
        }
        writeLog(3, "Main.commit() end");
    }

    private void rollback() {
        writeLog(3, "Main.rollback() start");
        try {
            if (conn != null) {
                conn.rollback();
                message(getPhrase("rollbacked"));
            } else {
                warning(getPhrase("notconnect"), defaultException);
            }
        } catch (SQLException e) {
            warning(e.toString(), defaultException);
        }
        writeLog(3, "Main.rollback() end");
    }

    protected final String getMessage(String s) {
        return getPhrase(s);
    }

    protected final String getMessage(String s, String param) {
        // Every '$' in the format is replaced by param, and there is no escape: the format "x $ y"
        // with "A" gives "x A y".
        String messageFormat = getMessage(s);
        final StringBuffer sb = new StringBuffer();
        for (int i = 0, imax = messageFormat.length(); i < imax; i++) {
            final char c = messageFormat.charAt(i);
            if (c == '$') {
                sb.append(param);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String getPhrase(String s) {
        // Main-level keys carry the prefix "stu.main."; ResourceBundle.getString throws
        // MissingResourceException for an absent key.
        return resource.getString("stu.main." + s);
    }

    String getPhraseForCommand(String s) {
        // Command.getMessage reads through this method, using the prefix "stu.command.".
        return resource.getString("stu.command." + s);
    }

    private void message(String s) {
        try {
            io.printMessage(s, true);
        } catch (IOException e) {
            writeLog(1, "Application.message()", e);
        }
    }

    private void warning(String s, Throwable e) {
        // Warnings are logged at level 2 and errors at level 1; both are printed with the
        // localized prefix.
        writeLog(2, s, e);
        message(warningString + " : " + s);
    }

    private void error(String s, Throwable e) {
        writeLog(1, s, e);
        message(errorString + " : " + s);
    }

    /**
     * get Product version.
     *
     * @return a Version
     */
    public synchronized static Version getVersion() {
        // Created lazily under the class lock, so only one Version is built.
        if (version == null) {
            version = new Version(Application.class);
        }
        return version;
    }

}
