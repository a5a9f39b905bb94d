/*
 * Tests the console program end to end by typing commands at its prompt. Each test either runs an
 * in-process session or starts a separate JVM on a main class. An in-process session swaps
 * standard input and output around Application.startNew and waits for the environment to exit. A
 * separate JVM returns its exit status, standard output and standard error text. Before each test
 * the settings file is rewritten from one fixed base and the environment is told of the change, so
 * every test starts from the same connectors, driver and library.
 */
package net.evmeren.stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The console's jobs, typed at the prompt of a session on standard input and output.
 */
public class ApplicationTest {

    /**
     * Connector "mem" has a user and "bare" has none, which is why the prompt shows SA@mem but
     * needs a user typed for bare. DB_CLOSE_DELAY=-1 keeps an H2 in-memory database alive after
     * its last connection closes, so a disconnect and reconnect sees the same tables. The library
     * is the H2 jar's own path, with backslashes doubled because a properties file reads a
     * backslash as an escape.
     */
    private static final String SETTINGS = "net.evmeren.stu.connectors=mem,bare\n"
            + "net.evmeren.stu.connector.mem.url=jdbc:h2:mem:app;DB_CLOSE_DELAY=-1\n"
            + "net.evmeren.stu.connector.mem.user=sa\n"
            + "net.evmeren.stu.connector.bare.url=jdbc:h2:mem:bare;DB_CLOSE_DELAY=-1\n"
            + "net.evmeren.stu.drivers=org.h2.Driver\n"
            + "net.evmeren.stu.libraries="
            + new File(org.h2.Driver.class.getProtectionDomain().getCodeSource().getLocation()
                    .getPath()).getPath().replace("\\", "\\\\") + "\n";

    private static File settings() {
        return Environment.getEnvironment().getSettingsFile();
    }

    /**
     * Extra lines are appended after the base, so a key such as connectors can appear twice; the
     * reload test expects the appended value to win.
     */
    private static void writeSettings(final String s) throws Exception {
        final FileWriter w = new FileWriter(settings());
        w.write(SETTINGS + s);
        w.close();
    }

    @Before
    public void setUp() throws Exception {
        // Clears the I/O class that ConnectorConfigurationDialogTest sets, then rewrites the base
        // settings and fires a change so the environment rereads them before any session.
        System.clearProperty("net.evmeren.stu.system.io.class");
        writeSettings("");
        Environment.getEnvironment().firePropertyChange();
    }

    /** Runs a session on the lines and returns what it printed. */
    private static String session(final String lines, final String[] args) {
        // The old streams are restored in finally even if the session throws, so later tests print
        // to the real console again.
        final InputStream oldIn = System.in;
        final PrintStream oldOut = System.out;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out, true));
        try {
            Application.startNew(args);
            // Blocks until the session ends; each input ends with exit or close, and reading the
            // buffer before this could miss output.
            Environment.getEnvironment().waitExit();
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
        }
        return lf(out.toString());
    }

    /** Output with its line separators as "\n". */
    private static String lf(final String s) {
        return s.replace(System.getProperty("line.separator"), "\n");
    }

    private static String session(final String lines) {
        return session(lines, new String[0]);
    }

    /** Runs the program in a process of its own and returns its status and output. */
    private static String[] program(final String main, final String input, final String[] args)
            throws Exception {
        // The child JVM gets this JVM's java binary, class path and user.home, so it runs the same
        // classes against the same home directory.
        final List command = new ArrayList(Arrays.asList(new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + System.getProperty("user.home"),
            "-Dnet.evmeren.stu.log.level=3",
            "-cp", System.getProperty("java.class.path"), main}));
        command.addAll(Arrays.asList(args));
        final ProcessBuilder pb = new ProcessBuilder(command);
        // Standard error goes to a file beside the settings file, so only standard output has to
        // be drained here; the input is written and closed first so the child sees end of input.
        pb.redirectError(new File(settings().getParentFile(), "err.txt"));
        final Process p = pb.start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] b = new byte[4096];
        // Reads until end of stream; a read returns -1 only once the child closes its output.
        for (int n; (n = p.getInputStream().read(b)) > 0;) {
            out.write(b, 0, n);
        }
        final String err = new String(java.nio.file.Files.readAllBytes(
                new File(settings().getParentFile(), "err.txt").toPath()));
        // Result order is exit status, output with "\n" line endings, then error text.
        return new String[] {String.valueOf(p.waitFor()), lf(out.toString()), err};
    }

    @Test
    public void startShowsThePromptAndExitEndsWithStatusZero() throws Exception {
        // Only "STU> " is printed because the exit command itself prints nothing and ends with
        // status 0.
        final String[] r = program("net.evmeren.STU", "exit\n", new String[0]);
        assertEquals("0", r[0]);
        assertEquals("STU> ", r[1]);
        assertEquals("STU> ", session("close\n"));
    }

    @Test
    public void connectAndDisconnect() {
        // Trace: "connect mem;" accepts the trailing semicolon and the prompt shows the configured
        // user in capitals. "connect bare joe pw" supplies the user, shown as JOE. A failed
        // connect to "nowhere" prints the error and the prompt goes back to plain "STU> ".
        final String out = session("connect mem;\ndisconnect\nconnect bare joe pw\n"
                + "connect nowhere\nexit\n");
        assertEquals("STU> connected.\nSTU SA@mem> disconnected.\nSTU> connected.\n"
                + "STU JOE@bare> ERROR : connector not found : nowhere\nSTU> ", out);
    }

    @Test
    public void goRunsQueriesAndStatements() {
        // Before connecting, go answers "not connected."; go without SQL gives the usage; a create
        // counts 0 rows and the insert 2. A select prints capitalised column names joined by tabs
        // and then a row count.
        final String out = session("go select 1\nconnect mem\ngo\n"
                + "go create table go_t(id int, name varchar(9))\n"
                + "go insert into go_t values (1, 'a'), (2, 'b')\n"
                + "go select * from go_t order by id;\nexit\n");
        assertTrue(out, out.startsWith("STU> not connected."));
        assertTrue(out, out.contains("usage : GO <sql-statement>"));
        assertTrue(out, out.contains("0 row processed."));
        assertTrue(out, out.contains("2 rows processed."));
        assertTrue(out, out.contains("ID\tNAME"));
        assertTrue(out, out.contains("2\tb"));
        assertTrue(out, out.contains("2 rows selected."));
    }

    @Test
    public void rollbackDropsAndCommitKeepsRows() {
        // The rollback leaves COUNT(*) at 0, while the committed row 2 survives a disconnect and
        // reconnect because the database outlives its connections.
        final String out = session("connect mem\ngo create table tx_t(id int)\n"
                + "go insert into tx_t values (1)\nrollback\ngo select count(*) from tx_t\n"
                + "go insert into tx_t values (2)\ncommit\ndisconnect\nconnect mem\n"
                + "go select id from tx_t\nexit\n");
        assertTrue(out, out.contains("rolled back."));
        assertTrue(out, out.contains("COUNT(*)\n0\n"));
        assertTrue(out, out.contains("committed."));
        assertTrue(out, out.contains("ID\n2\n1 row selected."));
    }

    @Test
    public void waitSleepsOrShowsTheUsage() {
        // 1500 milliseconds is reported as 1.5 seconds; a non-numeric argument prints the usage
        // instead.
        final String out = session("connect mem\nwait 1500\nwait x\nexit\n");
        assertTrue(out, out.contains("sleeping 1.5 seconds...complete."));
        assertTrue(out, out.contains("usage : WAIT <milli-seconds>"));
    }

    @Test
    public void reloadTakesTheChangedSettings() throws Exception {
        // No change is fired after this write, so the first "connect later" still uses the base
        // settings and fails until reload reads the file. Once reloaded, the result limit of 2
        // cuts the five-row select to two rows. The multiline prompt numbers each line until the
        // lone ";" ends the statement.
        writeSettings("net.evmeren.stu.connectors=mem,later\n"
                + "net.evmeren.stu.connector.later.url=jdbc:h2:mem:later\n"
                + "net.evmeren.stu.statement.result.limit=2\n"
                + "net.evmeren.stu.prompt.multiline=true\n");
        final String out = session("connect later\nreload\nconnect later sa\n"
                + "go select x from system_range(1, 5)\n;\nexit\n");
        assertTrue(out, out.contains("connector not found : later"));
        assertTrue(out, out.contains("reloaded the settings."));
        assertTrue(out, out.contains("STU SA@later 1> STU SA@later 2> X"));
        assertTrue(out, out.contains("2 rows selected."));
    }

    @Test
    public void multilineGathersLinesUntilSemicolon() throws Exception {
        // Unlike the reload test, the change is fired at once, so the session starts in multiline
        // mode.
        writeSettings("net.evmeren.stu.prompt.multiline=true\n");
        Environment.getEnvironment().firePropertyChange();
        // Three lines are gathered into one statement, with prompts numbered 1 to 3, until the
        // line ending in ";".
        final String out = session("connect mem\ngo select\n'one'\nas word;\nexit\n");
        assertTrue(out, out.contains("STU SA@mem 1> STU SA@mem 2> STU SA@mem 3> WORD"));
        assertTrue(out, out.contains("one"));
    }

    @Test
    public void optionsConnectSilenceAndRunOneCommand() throws Exception {
        // "-s" keeps the log line off standard error and "-c" runs the rest of the arguments as
        // one command, then exits with no prompt. "7" appears twice, once as the column name and
        // once as the value.
        final String[] direct = program("net.evmeren.STU", "",
                new String[] {"-s", "mem", "-c", "go", "select", "7"});
        assertEquals("0", direct[0]);
        assertEquals("connected.\n7\n7\n1 row selected.\n", direct[1]);
        assertFalse(direct[2], direct[2].contains("Main.connect() start"));
        // With only a connector name, the program connects first, logs to standard error and then
        // shows the connected prompt.
        final String[] loud = program("net.evmeren.STU", "exit\n", new String[] {"mem"});
        assertTrue(loud[2], loud[2].contains("Main.connect() start"));
        assertTrue(loud[1], loud[1].startsWith("connected.\nSTU SA@mem> "));
    }

    @Test
    public void unknownCommandIsReported() {
        // The unknown command's name is reported in capitals.
        assertTrue(session("foo bar\nexit\n").contains("ERROR : command not found : FOO"));
    }

    @Test
    public void scriptRunsEachLineAsTypedInput() throws Exception {
        // The interpreter prints its banner, then echoes each script line after the prompt as
        // "execute >> " before its output, and ends with an exit of its own. A missing file or no
        // argument is reported on standard error.
        final File script = new File(settings().getParentFile(), "script.txt");
        final FileWriter w = new FileWriter(script);
        w.write("connect mem\ngo create table script_t(id int)\ngo insert into script_t values (5)\n"
                + "go select id from script_t\ncommit\ndisconnect\n");
        w.close();
        final String main = "net.evmeren.stu.standard.CommandInterpreter";
        final String[] r = program(main, "", new String[] {script.getPath()});
        assertEquals("0", r[0]);
        final String out = r[1];
        assertTrue(out, out.startsWith("plugin : CommandInterpreter\n version 1.0 beta (20050216)\n"));
        assertTrue(out, out.contains("STU> execute >> connect mem\nconnected.\n"));
        assertTrue(out, out.contains("execute >> go select id from script_t\nID\n5\n1 row selected.\n"));
        assertTrue(out, out.endsWith("execute >> disconnect\ndisconnected.\nSTU> execute >> exit\n"));
        final String[] missing = program(main, "", new String[] {"no-such-file"});
        assertTrue(missing[2], missing[2].contains("can't open file'no-such-file'"));
        final String[] none = program(main, "", new String[0]);
        assertTrue(none[2], none[2].contains("USAGE : STUInterpreter < file>"));
    }

}
