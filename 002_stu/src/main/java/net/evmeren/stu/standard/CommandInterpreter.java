/*
 * Feeds commands from a text file to the application as if they were typed, by acting as its
 * IOManager. The constructor prints a version banner, then queues each line of the file named by
 * the args property, followed by an exit command. scanLine later takes the commands in order and
 * echoes each one before returning it. Printing and result display are handed to a
 * DefaultIOManager. main sets the properties and starts the application.
 */
package net.evmeren.stu.standard;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import net.evmeren.stu.Application;
import net.evmeren.stu.DefaultIOManager;
import net.evmeren.stu.IOManager;

/**
 * This is a standard interpreter for executing commands with external file.
 */
public final class CommandInterpreter extends IOManager {
    
    private static final String PRODUCT_NAME = "CommandInterpreter";
    private static final int MAJOR_VERSION = 1;
    private static final int MINOR_VERSION = 0;
    private static final String REVISION = "beta (20050216)";
    
    private static final String PROP_ARGS0 = "net.evmeren.stu.args.0";
    
    /**
     * Delegate that does the actual printing and result rendering for this manager.
     */
    private IOManager io = new DefaultIOManager();
    
    /**
     * Pending command lines, oldest first. Each access is synchronized on the list itself.
     */
    private List taskQueue = new LinkedList();
    
    public CommandInterpreter() {
        String arg = System.getProperty(PROP_ARGS0);
        if (arg == null) {
            throw new IllegalArgumentException("USAGE : STUInterpreter < file>");
        }
        showVersionInfo();
        try (BufferedReader reader = new BufferedReader(new FileReader(arg))) {
            for (;;) {
                String line = reader.readLine();
                if (line == null) break;
                injectCommand(line);
            }
            // Queued last so the run ends after the file's final line. Without it, scanLine would
            // keep polling an empty queue.
            injectCommand("exit");
        } catch (IOException e) {
            // A read failure while loading also lands here, not only a missing file. The reader is
            // closed on either path.
            throw new RuntimeException("can't open file'" + arg + "', cause of " + e.getMessage());
        }
    }
    
    private void showVersionInfo() {
        try {
            printMessage("plugin : ", false);
            printMessage(PRODUCT_NAME, true);
            printMessage(" version " + MAJOR_VERSION, false);
            printMessage("." + MINOR_VERSION, false);
            printMessage(" " + REVISION, true);
            printMessage("", true);
        } catch (IOException e) {
            // An output failure while printing the banner aborts construction.
            throw new IllegalStateException("IOManager start up imcompletely.");
        }
    }
    
    /**
     * 実行するコマンドをキューに格納します。
     * @param command
     */
    private void injectCommand(String command) {
        synchronized (this.taskQueue) {
            this.taskQueue.add(command);
        }
    }
    
    /**
     * 実行するコマンドをキューから取り出します。
     * @return 実行するコマンド
     */
    private String drawTask() {
        // Polls once a second. The lock is held only for the check and not across the sleep, so
        // other threads can add commands in the meantime. Interruptions are ignored, so the method
        // returns only with a command.
        for (;;) {
            synchronized (this.taskQueue) {
                if (this.taskQueue.size() > 0) {
                    return (String) this.taskQueue.remove(0);
                }
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // NOP
            }
        }
    }
    
    /**
     * @see net.evmeren.stu.IOManager#scanLine()
     */
    public String scanLine() throws IOException {
        String command = drawTask();
        // Each command is echoed with an execute prefix before it is returned to be run.
        printMessage("execute >> " + command, true);
        return command;
    }
    
    /**
     * @see net.evmeren.stu.IOManager#printMessage(java.lang.String, boolean)
     */
    public void printMessage(String message, boolean newline) throws IOException {
        this.io.printMessage(message, newline);
    }
    
    /**
     * @see net.evmeren.stu.IOManager#showResult(java.sql.ResultSet, int)
     */
    public int showResult(ResultSet rs, int mode) throws IOException, SQLException {
        return this.io.showResult(rs, mode);
    }
    
    /**
     * main
     * @param args
     */
    public static void main(String[] args) {
        // Both property values are set before startNew, so they are in place when the application
        // starts.
        System.setProperty("net.evmeren.stu.system.io.class", CommandInterpreter.class.getName());
        // Without a file argument the property stays unset, so the constructor shows the usage.
        if (args.length > 0) System.setProperty(PROP_ARGS0, args[0]);
        Application.startNew(new String[0]);
    }
    
}
