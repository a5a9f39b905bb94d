/*
 * Tests an in-memory result set that is built column by column from string lists, each with a
 * name, a java.sql.Types code and a display size. The tests drive the scrolling cursor, the typed
 * getters, null handling and the Blob/Clob views over a cell. They expect SQLException for a bad
 * position, an unparsable value, an unknown column and any read after close. The small helpers
 * build fixtures and drain streams into strings so that each result can be compared as text.
 */
package net.evmeren.stu.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ResultSetEmulatorTest {

    /**
     * Arrays.asList gives a fixed-size list backed by the arguments, so a null argument stays a
     * null cell, which the null test relies on.
     */
    private static List col(final String... values) {
        return Arrays.asList(values);
    }

    /**
     * One VARCHAR column NAME with the three rows a, b and c; the cursor and row-count tests start
     * from it.
     */
    private static ResultSetEmulator abc() {
        final ResultSetEmulator rs = new ResultSetEmulator();
        rs.addColumn(col("a", "b", "c"), "NAME", Types.VARCHAR, 1);
        return rs;
    }

    /**
     * Reads single bytes until -1 and casts each to char, which is enough for the ASCII test data;
     * the Reader overload below does the same with chars.
     */
    private static String read(final InputStream in) throws IOException {
        final StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) >= 0;) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    private static String read(final Reader in) throws IOException {
        final StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) >= 0;) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    @Test
    public void callerReadsEmulatorForwardByPositionAndMetadataThenClosesIt() throws Exception {
        final ResultSetEmulator rs = new ResultSetEmulator();
        rs.addColumn(col("1", "2", "3"), "ID", Types.INTEGER, 4);
        rs.addColumn(col("2024-02-29", "2024-03-01", "2024-03-02"), "DAY", Types.DATE, 10);
        rs.addColumn(col("a", "b", "c"), "NAME", Types.VARCHAR, 8);
        // The metadata is fetched before any cursor move, and the same object is checked again
        // after close at the end of this test.
        final ResultSetMetaData md = rs.getMetaData();
        assertEquals(3, md.getColumnCount());
        assertEquals("DAY", md.getColumnName(2));
        assertEquals(Types.DATE, md.getColumnType(2));
        // An INTEGER column reports java.lang.Integer as its class, although its cells are given
        // as strings.
        assertEquals("java.lang.Integer", md.getColumnClassName(1));
        assertEquals(8, md.getColumnDisplaySize(3));

        final StringBuilder seen = new StringBuilder();
        // A forward pass that mixes index and label access; rows 1..3 append id then name, giving
        // 1a2b3c.
        while (rs.next()) {
            seen.append(rs.getInt(1)).append(rs.getString("NAME"));
        }
        assertEquals("1a2b3c", seen.toString());
        // After the loop has left the cursor after the last row, first, last, absolute and
        // relative still reposition it.
        assertTrue(rs.first());
        assertEquals(Date.valueOf("2024-02-29"), rs.getDate(2));
        assertTrue(rs.last());
        assertEquals(3L, rs.getLong("ID"));
        assertTrue(rs.absolute(2));
        assertEquals("b", rs.getString(3));
        assertTrue(rs.relative(-1));
        assertEquals("a", rs.getString(3));

        rs.close();
        assertTrue(rs.isClosed());
        assertThrows(SQLException.class, () -> rs.getString(1));
        // After close the metadata taken earlier reports zero columns, so it follows the closed
        // state instead of keeping the old column count.
        assertEquals(0, md.getColumnCount());
    }

    @Test
    public void cursorPositionsAreZeroBasedWithBeforeFirstAndAfterLast() throws Exception {
        final ResultSetEmulator rs = abc();
        assertTrue(rs.isBeforeFirst());
        assertEquals(0, rs.getRow());
        assertTrue(rs.next());
        assertEquals(1, rs.getRow());
        assertTrue(rs.isFirst());
        assertEquals("a", rs.getString(1));

        assertTrue(rs.absolute(2));
        assertEquals("b", rs.getString(1));
        // A negative absolute counts from the end: -1 on three rows is row 3, while 4 and -4 fall
        // off either end and return false.
        assertTrue(rs.absolute(-1));
        assertTrue(rs.isLast());
        assertEquals("c", rs.getString(1));
        assertFalse(rs.absolute(4));
        assertTrue(rs.isAfterLast());
        assertFalse(rs.absolute(-4));
        assertTrue(rs.isBeforeFirst());
        // absolute(0) is expected to throw rather than move the cursor.
        assertThrows(SQLException.class, () -> rs.absolute(0));

        assertTrue(rs.last());
        assertEquals("c", rs.getString(1));
        assertTrue(rs.previous());
        assertEquals("b", rs.getString(1));
        assertTrue(rs.relative(1));
        assertEquals("c", rs.getString(1));
        assertFalse(rs.next());
        // Repeated next after the end keeps returning false without throwing; previous from there
        // still reaches row 3.
        assertFalse(rs.next());
        assertTrue(rs.isAfterLast());
        assertEquals(0, rs.getRow());
        assertTrue(rs.previous());
        assertEquals("c", rs.getString(1));

        assertTrue(rs.first());
        assertEquals("a", rs.getString(1));
        assertFalse(rs.previous());
        assertFalse(rs.previous());
        assertTrue(rs.isBeforeFirst());
        assertTrue(rs.next());
        assertEquals("a", rs.getString(1));

        rs.afterLast();
        assertTrue(rs.previous());
        assertEquals("c", rs.getString(1));
        rs.beforeFirst();
        assertTrue(rs.next());
        assertEquals("a", rs.getString(1));
        // relative(-1) from row 1 leaves the cursor before the first row and returns false; a
        // second call is expected to do the same.
        assertFalse(rs.relative(-1));
        assertTrue(rs.isBeforeFirst());
        assertFalse(rs.relative(-1));
        assertTrue(rs.isBeforeFirst());

        // With zero rows, isBeforeFirst and isAfterLast are both false because there is no row to
        // be before or after.
        final ResultSetEmulator empty = new ResultSetEmulator();
        empty.addColumn(col(), "E", Types.VARCHAR, 1);
        assertFalse(empty.next());
        assertFalse(empty.first());
        assertFalse(empty.isBeforeFirst());
        assertFalse(empty.isAfterLast());
    }

    @Test
    public void shortestColumnSetsRowCount() throws Exception {
        final ResultSetEmulator rs = abc();
        rs.addColumn(col("1", "2"), "N", Types.INTEGER, 1);
        rs.addColumn(col("x", "y", "z", "w"), "X", Types.VARCHAR, 1);
        assertTrue(rs.next());
        assertTrue(rs.next());
        assertFalse(rs.next());
        assertTrue(rs.last());
        assertEquals("b", rs.getString(1));
        assertEquals("y", rs.getString(3));
        assertFalse(rs.absolute(3));
    }

    @Test
    public void nullSetsWasNullAndGivesNullValuesFalseBooleanOrParseError() throws Exception {
        final ResultSetEmulator rs = new ResultSetEmulator();
        rs.addColumn(col(null, "true"), "V", Types.VARCHAR, 4);
        rs.next();
        assertNull(rs.getString(1));
        assertTrue(rs.wasNull());
        assertNull(rs.getObject(1));
        assertNull(rs.getCharacterStream(1));
        assertNull(rs.getAsciiStream(1));
        assertNull(rs.getBinaryStream(1));
        assertNull(rs.getBytes(1));
        assertNull(rs.getBlob(1));
        assertNull(rs.getClob(1));
        assertNull(rs.getDate(1));
        assertNull(rs.getTime(1));
        assertNull(rs.getTimestamp(1));
        assertFalse(rs.getBoolean(1));
        assertThrows(SQLException.class, () -> rs.getInt(1));
        assertThrows(SQLException.class, () -> rs.getBigDecimal(1));
        rs.next();
        assertTrue(rs.getBoolean(1));
        // The next non-null read resets wasNull.
        assertFalse(rs.wasNull());
    }

    @Test
    public void typedGettersTrimAndReportParseErrorsAsSqlException() throws Exception {
        final ResultSetEmulator rs = new ResultSetEmulator();
        rs.addColumn(col(" 42 ", "x"), "N", Types.NUMERIC, 4);
        rs.addColumn(col("2024-02-29 12:34:56", "2024-02-29"), "T", Types.TIMESTAMP, 19);
        rs.next();
        assertEquals(42, rs.getInt(1));
        assertEquals(42.0, rs.getDouble(1), 0.0);
        assertEquals(new BigDecimal("42"), rs.getBigDecimal(1));
        assertEquals(Timestamp.valueOf("2024-02-29 12:34:56"), rs.getTimestamp(2));
        rs.next();
        // On row 2, "x" fails every numeric and date getter, and "2024-02-29" without a time fails
        // getTimestamp; column 3 and label NONE do not exist.
        assertThrows(SQLException.class, () -> rs.getInt(1));
        assertThrows(SQLException.class, () -> rs.getLong(1));
        assertThrows(SQLException.class, () -> rs.getDouble(1));
        assertThrows(SQLException.class, () -> rs.getBigDecimal(1));
        assertThrows(SQLException.class, () -> rs.getBigDecimal(1, 2));
        assertThrows(SQLException.class, () -> rs.getDate(1));
        assertThrows(SQLException.class, () -> rs.getTimestamp(2));
        assertThrows(SQLException.class, () -> rs.getString(3));
        assertThrows(SQLException.class, () -> rs.getString("NONE"));
    }

    @Test
    public void blobAndClobReadAndWriteAtZeroBasedPositions() throws Exception {
        final ResultSetEmulator text = new ResultSetEmulator();
        text.addColumn(col("abc"), "S", Types.VARCHAR, 3);
        text.next();
        assertEquals("abc", read(text.getAsciiStream(1)));
        assertEquals("abc", read(text.getBinaryStream(1)));
        assertEquals("abc", read(text.getCharacterStream(1)));

        final Blob blob = text.getBlob(1);
        assertEquals(3, blob.length());
        assertArrayEquals("bc".getBytes(), blob.getBytes(1, 2));
        assertThrows(SQLException.class, () -> blob.getBytes(2, 2));
        // Writing XYZ at offset 1 overwrites b and c and then extends the value, giving aXYZ;
        // setBytes reports 3 bytes written.
        assertEquals(3, blob.setBytes(1, "XYZ".getBytes()));
        assertEquals("aXYZ", read(blob.getBinaryStream()));
        assertThrows(SQLException.class, () -> blob.setBytes(0, "Q".getBytes()));
        blob.truncate(2);
        assertEquals("aX", read(blob.getBinaryStream()));
        assertEquals("X", read(blob.getBinaryStream(1, 1)));

        final String sep = System.getProperty("line.separator");
        // The Clob holds the cell plus the line separator. setString(3, "xyz") overwrites that
        // separator and extends the value, so it reads abcxyz whether the separator is one char or
        // two.
        final Clob clob = text.getClob(1);
        assertEquals(3 + sep.length(), clob.length());
        assertEquals("abc" + sep, read(clob.getCharacterStream()));
        assertEquals("bc", clob.getSubString(1, 2));
        assertEquals(3, clob.setString(3, "xyz"));
        assertEquals("abcxyz", clob.getSubString(0, (int) clob.length()));
        // The writer's single char replaces offset 0 and can be read back immediately without a
        // flush.
        clob.setCharacterStream(0).write("Z");
        assertEquals("Zbcxyz", read(clob.getAsciiStream()));
        assertEquals("bc", read(clob.getCharacterStream(1, 2)));
        clob.truncate(2);
        assertEquals("Zb", read(clob.getCharacterStream()));
        // The NClob is built again from the row, so the edits made above to the earlier Blob and
        // Clob leave the cell unchanged.
        assertEquals("abc" + sep, text.getNClob(1).getSubString(0, 3 + sep.length()));
    }
}
