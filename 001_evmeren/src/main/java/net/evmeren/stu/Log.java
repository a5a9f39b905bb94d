package net.evmeren.stu;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * The log, written to the error output. Levels are 1 (error), 2 (warning), 3 (information), 4
 * (debug) and 5 (trace); the setting net.evmeren.stu.log.level gives the highest level written,
 * 0 (nothing) when unset.
 */
public final class Log {

    private static final String LEVEL_KEY = "net.evmeren.stu.log.level";

    private final Properties properties;

    Log(final Properties properties) {
        this.properties = properties;
    }

    public int getLevel() {
        try {
            // Read on every call, so a reload takes effect at once; spaces around the number are
            // allowed.
            return Integer.parseInt(properties.getProperty(LEVEL_KEY, "0").trim());
        } catch (NumberFormatException e) {
            // A value that isn't a number turns the log off, the same as unset.
            return 0;
        }
    }

    public void print(final int level, final String s) {
        print(level, s, null);
    }

    public void print(final int level, final String s, final Throwable throwable) {
        // With the level at 3, errors, warnings and information are written, and debug and trace
        // are dropped.
        if (level > getLevel()) {
            return;
        }
        final PrintStream err = System.err;
        // The lock keeps a line and its stack trace together when several threads log.
        synchronized (err) {
            // SimpleDateFormat isn't thread-safe, so one is made per call.
            err.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
                    + " [" + level + "] " + Thread.currentThread().getName() + " : " + s);
            if (throwable != null) {
                throwable.printStackTrace(err);
            }
        }
    }

}
