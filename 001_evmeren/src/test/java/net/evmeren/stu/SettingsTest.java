/*
 * Tests the settings pieces end to end. The settings file reload is checked with system properties
 * laid over it, with the event source. Connector resolution runs against in-memory H2 databases,
 * with user and password given as words. DefaultIOManager output is captured from standard output
 * and compared with a row limit and without.
 */
package net.evmeren.stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

import net.evmeren.stu.sql.ResultSetEmulator;

public class SettingsTest {

    /**
     * Builds a ConnectorManager from settings text in properties-file syntax, with no settings
     * file involved.
     */
    private static ConnectorManager manager(final String s) throws Exception {
        final Properties p = new Properties();
        p.load(new java.io.StringReader(s));
        return new ConnectorManager(p);
    }

    @Test
    public void settingsFileUnderSystemPropertiesAndReload() throws Exception {
        final Environment env = Environment.getEnvironment();
        // Writes into the real settings file in the system directory, replacing its content.
        final FileWriter w = new FileWriter(env.getSettingsFile());
        w.write("test.key=file\ntest.other=file\n");
        w.close();
        // Set before the reload so that load lays the system value over the file's value for
        // test.other.
        System.setProperty("test.other", "system");
        // A one-element array lets the anonymous listener record the event source for the checks
        // after firePropertyChange.
        final Properties[] source = new Properties[1];
        final PropertyChangeListener listener = new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent e) {
                source[0] = (Properties) e.getSource();
            }
        };
        env.addPropertyChangeListener(listener);
        try {
            env.firePropertyChange();
        } finally {
            env.removePropertyChangeListener(listener);
            System.clearProperty("test.other");
        }
        // The event source is the environment's own Properties object, the one ConnectorManager
        // and Prompt cast and reload from.
        assertSame(env.getProperties(), source[0]);
        assertEquals("file", env.getProperty("test.key"));
        assertEquals("system", env.getProperty("test.other"));
        assertEquals("", env.getProperty("test.unset"));
    }

    @Test
    public void connectorsResolveByNameWithUserAndPasswordWords() throws Exception {
        // "b, a" keeps its order and is trimmed; c has a url but is not listed, so it can't be
        // resolved.
        final ConnectorManager m = manager("net.evmeren.stu.connectors=b, a\n"
                + "net.evmeren.stu.connector.a.url=jdbc:h2:mem:settings_a\n"
                + "net.evmeren.stu.connector.a.user=sa\n"
                + "net.evmeren.stu.connector.b.url=jdbc:h2:mem:settings_b\n"
                + "net.evmeren.stu.connector.c.url=jdbc:none:c\n"
                + "net.evmeren.stu.drivers=org.h2.Driver\n");
        assertEquals(Arrays.asList(new String[] {"b", "a"}), m.getConnectorNames());
        assertTrue(m.isUserSpecified("a"));
        assertFalse(m.isUserSpecified("b"));
        final Connection a = m.resolve("a");
        // With no user word, a's user setting sa is used; the test expects the database to report
        // it in upper case.
        assertEquals("SA", a.getMetaData().getUserName());
        a.close();
        // The extra words stand in for the user and the password; b has no user setting of its
        // own.
        final Connection b = m.resolve("b joe secret");
        assertEquals("JOE", b.getMetaData().getUserName());
        b.close();
        try {
            m.resolve("c");
            fail();
        } catch (SQLException e) {
            // An unlisted name fails before any driver is loaded, with a SQLException that has no
            // message.
            assertNull(e.getMessage());
        }
    }

    @Test
    public void urlThatNoDriverAcceptsFails() throws Exception {
        // Here c is listed, so resolve reaches the driver loop; H2 does not accept the url, and
        // the message names it.
        final ConnectorManager m = manager("net.evmeren.stu.connectors=c\n"
                + "net.evmeren.stu.connector.c.url=jdbc:none:c\n"
                + "net.evmeren.stu.drivers=org.h2.Driver\n");
        try {
            m.resolve("c");
            fail();
        } catch (SQLException e) {
            assertTrue(e.getMessage().contains("jdbc:none:c"));
        }
    }

    @Test
    public void resultShowsLabelsAndRowsWithinTheLimit() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream old = System.out;
        // Standard output is swapped for a buffer with autoflush, and restored in finally even if
        // a check fails.
        System.setOut(new PrintStream(out, true));
        final int[] shown = new int[2];
        try {
            // Limit 0 shows all three rows; limit 2 stops after two rows.
            for (int limit = 0; limit < 2; limit++) {
                final ResultSetEmulator rs = new ResultSetEmulator();
                rs.addColumn(Arrays.asList(new String[] {"1", "2", "3"}), "ID", Types.INTEGER, 5);
                rs.addColumn(Arrays.asList(new String[] {"a", "b", "c"}), "NAME", Types.VARCHAR, 5);
                shown[limit] = new DefaultIOManager().showResult(rs, limit * 2);
            }
        } finally {
            System.setOut(old);
        }
        assertEquals(3, shown[0]);
        assertEquals(2, shown[1]);
        final String n = System.getProperty("line.separator");
        // Each call prints its own label line, so the output holds two headers, then 3 and 2
        // tab-separated rows.
        assertEquals("ID\tNAME" + n + "1\ta" + n + "2\tb" + n + "3\tc" + n
                + "ID\tNAME" + n + "1\ta" + n + "2\tb" + n, out.toString());
    }

}
