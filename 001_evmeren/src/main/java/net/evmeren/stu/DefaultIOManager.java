/*
 * Reads console input from standard input and writes messages and query results to standard
 * output. A result prints as tab-separated text: one line of column labels, then one line per row.
 * The row limit is checked before each row is fetched.
 */
package net.evmeren.stu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The console on standard input and output.
 */
public class DefaultIOManager extends IOManager {

    private static final char SEPARATOR = '\t';

    /**
     * Wraps System.in once per instance with the platform default charset, so input buffered by
     * one call is still there for the next scanLine.
     */
    private final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

    public String scanLine() throws IOException {
        return reader.readLine();
    }

    public void printMessage(final String message, final boolean newline) {
        if (newline) {
            System.out.println(message);
        } else {
            // A prompt has no line end, so the flush makes it show before scanLine blocks on
            // input.
            System.out.print(message);
            System.out.flush();
        }
    }

    /**
     * Prints a line of column labels, then a line per row.
     */
    public int showResult(final ResultSet rs, final int limit) throws SQLException {
        final ResultSetMetaData metaData = rs.getMetaData();
        final int columnCount = metaData.getColumnCount();
        final StringBuffer sb = new StringBuffer();
        for (int i = 1; i <= columnCount; i++) {
            // The separator goes only before columns 2 and up, so a line never starts with a tab.
            sb.append(i > 1 ? String.valueOf(SEPARATOR) : "").append(metaData.getColumnLabel(i));
        }
        printMessage(sb.toString(), true);
        int count = 0;
        // The limit is tested before rs.next(), so no row past the limit is fetched: with limit 2
        // and three rows, the loop stops at count 2 without a third next().
        while ((limit <= 0 || count < limit) && rs.next()) {
            sb.setLength(0);
            for (int i = 1; i <= columnCount; i++) {
                sb.append(i > 1 ? String.valueOf(SEPARATOR) : "").append(rs.getString(i));
            }
            printMessage(sb.toString(), true);
            count++;
        }
        return count;
    }

}
