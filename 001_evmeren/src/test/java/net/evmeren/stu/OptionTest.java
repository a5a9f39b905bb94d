/*
 * Checks how Option reads command-line arguments and what it gives when there are no arguments.
 */
package net.evmeren.stu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionTest {

    @Test
    public void connectorSilentAndDirectCommand() {
        // "other" is ignored because the connector is already set; everything after -c is joined
        // with single spaces.
        final Option option = new Option(new String[] {"-s", "db", "other", "-c", "go", "select", "1"});
        assertTrue(option.isSilent());
        assertEquals("db", option.getConnectorName());
        assertTrue(option.isDirect());
        assertEquals("go select 1", option.getDirectString());
    }

    @Test
    public void noArguments() {
        // Empty arguments leave every default: not silent, not direct, connector "".
        final Option option = new Option(new String[0]);
        assertFalse(option.isSilent());
        assertFalse(option.isDirect());
        assertEquals("", option.getConnectorName());
    }

}
