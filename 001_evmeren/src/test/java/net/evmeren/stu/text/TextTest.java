/*
 * Tests the whitespace word splitter and the string queue that hands out command words in order.
 */
package net.evmeren.stu.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TextTest {

    @Test
    public void splitGivesWordsAndKeepsTheRestWhole() {
        // Runs of spaces and tabs collapse and ends are trimmed; with a limit, only that many
        // words split off and the rest keeps its inner whitespace.
        assertArrayEquals(new String[] {"go", "select", "1"}, Function.split("  go\tselect  1 "));
        assertArrayEquals(new String[0], Function.split("   "));
        assertArrayEquals(new String[] {"go", "select  a,\tb"}, Function.split(" go select  a,\tb ", 1));
        assertArrayEquals(new String[] {"wait", "100"}, Function.split("wait 100", 2));
        assertArrayEquals(new String[0], Function.split("", 1));
    }

    @Test
    public void queueDrawsInOrderAndJoinsTheRest() {
        // inject appends pw at the end, draw takes from the front, and drawAll joins the rest with
        // single spaces; when empty, draw gives null and drawAll gives "".
        final StringQueue q = new StringQueue(new String[] {"connect", "db", "sa"});
        q.inject("pw");
        assertEquals("connect", q.draw());
        assertEquals(3, q.size());
        assertEquals("db sa pw", q.drawAll());
        assertNull(q.draw());
        assertEquals("", q.drawAll());
    }

}
