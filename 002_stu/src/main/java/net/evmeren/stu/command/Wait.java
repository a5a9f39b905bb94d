/*
 * Pauses execution for the number of milliseconds given as the single argument, printing a message
 * before and after the sleep. A non-numeric argument is reported as a usage error.
 */
package net.evmeren.stu.command;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import net.evmeren.stu.Command;
import net.evmeren.stu.text.StringQueue;

/**
 * 指定の時間（ミリ秒）実行を停止します。<br>
 * <pre><b>(例)</b>
 * 100 ミリ秒停止するコマンドの記述例です。
 * wait 100</pre>
 */
public class Wait extends Command {
    
    private static final String USAGE = "<milli-seconds>";
    
    /**
     * {@inheritDoc}
     */
    protected void execute(Connection con, String arg) throws IllegalArgumentException,
            IOException, SQLException {
        try {
            StringQueue args = split(arg, 2);
            args.draw(); // for skip a command node
            long millis = Long.parseLong(args.draw());
            // Shows seconds as a float, so 1500 prints as 1.5 and 250 as 0.25.
            print("sleeping " + millis / 1000f + " seconds...");
            Thread.sleep(millis);
            println("complete.");
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(USAGE);
        } catch (InterruptedException e) {
            // An interrupted sleep ends the wait early without raising an error.
            println("interrupted.");
        }
    }
    
}
