package net.evmeren.stu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import net.evmeren.stu.text.Function;
import net.evmeren.stu.text.StringQueue;

/**
 * The base of all commands, and also their factory. The instance held by Application creates and
 * pools subclasses named after the command word in net.evmeren.stu.command.
 */
public class Command implements PropertyChangeListener {

    private static final String COMMAND_PACKAGE_NAME = "net.evmeren.stu.command.";
    private static final String INDENT_SPACE = "  ";

    /**
     * Keyed by class name, one shared instance per command. It is emptied on property change.
     */
    private Map pool;
    private int timeoutSeconds;
    private int recordLimit;

    private Application app;
    private IOManager io;

    /**
     * Name of this command, used in log and usage messages.
     */
    private String name = "";

    /**
     * For subclasses, this constructor makes bridge to the super class.
     */
    protected Command() {
    }

    /**
     * The factory instance. It uses the application's IOManager, which must already exist.
     */
    protected Command(final Application a) {
        this.app = a;
        this.io = app.getIOManager();
        this.pool = new HashMap();
        initialize(app);
    }

    /**
     * Initializes the settings from the application's properties.
     *
     * @param app Application object
     */
    protected void initialize(final Application app) {
        // A blank property keeps the previous value; an unparsable one gives 0. A timeout of 0 or
        // less disables the timeout in setTimeout.
        String s = app.getProperty("net.evmeren.stu.statement.result.limit");
        if (s.length() > 0) {
            try {
                recordLimit = Integer.parseInt(s);
            } catch (NumberFormatException nfe) {
                recordLimit = 0;
            }
        }
        s = app.getProperty("net.evmeren.stu.statement.timeout.seconds");
        if (s.length() > 0) {
            try {
                timeoutSeconds = Integer.parseInt(s);
            } catch (NumberFormatException nfe) {
                timeoutSeconds = 0;
            }
        }
    }

    /**
     * to be invoked by Application class.
     *
     * @param s SQL sentence
     */
    public final boolean invoke(Connection con, String s) {
        try {
            writeLog(3, "command [" + name + "] start.");
            if (con == null || con.isClosed()) {
                throw new SQLException(getMessage("notconnect"));
            }
            execute(con, s);
        } catch (IllegalArgumentException iae) {
            final StringBuffer sb = new StringBuffer();
            sb.append(getMessage("usage"));
            sb.append(name);
            sb.append(' ');
            sb.append(iae.getMessage());
            println(sb.toString());
            writeLog(4, sb.toString());
            return false;
        } catch (SQLException sqle) {
            error(sqle);
            return false;
        } catch (IOException ioe) {
            error(ioe);
            return false;
        } finally {
            writeLog(3, "command [" + name + "] end.");
        }
        return true;
    }

    /**
     * executes the SQL sentence with JDBC connection.
     *
     * @param con Connection
     * @param s   SQL sentence
     * @throws IllegalArgumentException illegal arguments.
     * @throws IOException              about I/O error.
     * @throws SQLException             about JDBC driver. it might be thrown when the
     *                                  SQL has syntax error or the like.
     */
    protected void execute(Connection con, String s)
            throws IllegalArgumentException, IOException, SQLException {
    }

    /**
     * Create a command object of its name.
     * This method stores into a pool and gets from for use same instance.
     *
     * @param commandName a String
     * @return Command
     */
    protected synchronized Command getCommand(final String commandName) {
        // Limits and references are copied only at creation, so a pooled command keeps its old
        // settings until propertyChange empties the pool. Every reflection failure becomes a
        // RuntimeException.
        try {
            final String className = getClassName(commandName);
            if (pool.containsKey(className)) {
                return (Command) pool.get(className);
            }
            Command command = (Command) Class.forName(className).newInstance();
            command.name = commandName.toUpperCase();
            command.app = app;
            command.io = io;
            command.recordLimit = recordLimit;
            command.timeoutSeconds = timeoutSeconds;
            pool.put(className, command);
            return command;
        } catch (ClassNotFoundException cnfe) {
            writeLog(4, "", cnfe);
            throw new RuntimeException("class not found.");
        } catch (InstantiationException ie) {
            writeLog(4, "", ie);
            throw new RuntimeException("failed to instantiate.");
        } catch (IllegalAccessException iae) {
            writeLog(4, "", iae);
            throw new RuntimeException("can't access.");
        }
    }

    /**
     * Whitespace is dropped, the first letter is upper-cased and the rest lower-cased: "sElEcT"
     * maps to net.evmeren.stu.command.Select. null yields the bare package name.
     */
    private static String getClassName(final String s) {
        if (s == null) {
            return COMMAND_PACKAGE_NAME;
        }
        final StringBuffer sb = new StringBuffer();
        for (int i = 0, imax = s.length(); i < imax; i++) {
            final char c = s.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(sb.length() == 0
                        ? Character.toUpperCase(c)
                        : Character.toLowerCase(c));
            }
        }
        sb.insert(0, COMMAND_PACKAGE_NAME);
        return sb.toString();
    }

    /**
     * Get message for commands by its key.
     *
     * @param key a String
     * @return message format
     */
    protected final String getMessage(String key) {
        return app.getPhraseForCommand(key);
    }

    protected final String getMessage(String s, Object param) {
        String messageFormat = getMessage(s);
        final StringBuffer sb = new StringBuffer();
        for (int i = 0, imax = messageFormat.length(); i < imax; i++) {
            final char cha = messageFormat.charAt(i);
            if (cha == '$') {
                sb.append(param);
            } else {
                sb.append(cha);
            }
        }
        return sb.toString();
    }

    /**
     * Each '$' takes the next param in order; extra '$' stay literal: "$ of $" with {1} gives "1
     * of $".
     */
    protected final String getMessage(final String s, final Object[] params) {
        String messageFormat = getMessage(s);
        final StringBuffer sbuf = new StringBuffer();
        for (int i = 0, imax = messageFormat.length(), j = 0; i < imax; i++) {
            final char c = messageFormat.charAt(i);
            if (c == '$' && j < params.length) {
                sbuf.append(params[j++]);
            } else {
                sbuf.append(c);
            }
        }
        return sbuf.toString();
    }

    private static final String SELECT = "SELECT";

    protected final StringQueue split(String s, int n) {
        final String[] ss;
        // A value of 0 or less splits fully; otherwise it is passed on as Function.split's limit.
        if (n <= 0) {
            ss = Function.split(s);
        } else {
            ss = Function.split(s, n);
        }
        return new StringQueue(ss);
    }

    /**
     * Returns 0 after logging when output or reading the rows fails.
     */
    protected final int showResult(ResultSet set) {
        try {
            return io.showResult(set, recordLimit);
        } catch (IOException ioe) {
            writeLog(1, "Command.showResult()", ioe);
        } catch (SQLException sqle) {
            writeLog(1, "Command.showResult()", sqle);
        }
        return 0;
    }

    protected final int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    protected final void setTimeout(final Statement stat) {
        // Drivers that reject the timeout are ignored, so statements run without one.
        if (timeoutSeconds > 0) {
            try {
                stat.setQueryTimeout(timeoutSeconds);
            } catch (SQLException sqle) {
                // when driver not support it, nothing.
            }
        }
    }

    /**
     * A case-insensitive test on the first six characters of the trimmed text, so "select1" also
     * matches.
     */
    protected final boolean isSelect(final String s) {
        if (s == null) {
            return false;
        }
        final String actual = s.trim();
        if (actual.length() < SELECT.length()) {
            return false;
        }
        final String select = actual.substring(0, SELECT.length());
        return select.equalsIgnoreCase(SELECT);
    }

    /**
     * Resolve the path.
     *
     * @param path a String
     * @return the File object
     */
    protected final File resolvePath(String path) {
        final File file = new File(path);
        if (file.isAbsolute()) {
            return file;
        }
        // Relative paths resolve against the application's work directory.
        return new File(app.getWorkDirectory(), path);
    }

    protected final void print(String s) {
        try {
            io.printMessage(s, false);
        } catch (IOException ioe) {
            writeLog(1, "Command.print()", ioe);
        }
    }

    protected final void print(String s, int depth) {
        // Two spaces per level: depth 2 gives four spaces of indent.
        if (depth > 0) {
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < depth; i++) {
                sb.append(INDENT_SPACE);
            }
            sb.append(s);
            print(sb.toString());
        } else {
            print(s);
        }
    }

    protected final void println(String s) {
        try {
            io.printMessage(s, true);
        } catch (IOException ioe) {
            writeLog(1, "Command.println()", ioe);
        }
    }

    protected final void warning(String s) {
        final StringBuffer sb = new StringBuffer("WARNING : ");
        sb.append(s);
        writeLog(2, sb.toString());
        println(sb.toString());
    }

    private final void error(Throwable t) {
        writeLog(1, t);
        println(t.getMessage());
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Pooled commands hold the old limits, so the pool is emptied and the next lookup builds
        // fresh ones with the new settings.
        pool.clear();
        initialize(app);
    }

    protected void writeLog(int level, String s) {
        app.writeLog(level, s);
    }

    protected void writeLog(int level, Throwable t) {
        app.writeLog(level, t);
    }

    protected void writeLog(int level, String s, Throwable t) {
        app.writeLog(level, s, t);
    }

    protected String getProperty(String key) {
        return app.getProperty(key);
    }

    protected int getLogLevel() {
        return app.getLogLevel();
    }

}
