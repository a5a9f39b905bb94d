package net.evmeren.stu.io;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A PrintStream that discards everything written to it.
 */
public final class NullPrinter extends PrintStream {

    public NullPrinter() {
        super(new OutputStream() {
            // Only the single-byte write is overridden. OutputStream's array writes come through
            // it, so every byte is dropped here.
            public void write(int b) {
                // discarded
            }
        });
    }

}
