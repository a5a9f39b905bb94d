/*
 * Entry point that passes the command-line arguments straight to Application.startMain.
 */
package net.evmeren;

import net.evmeren.stu.Application;

public final class STU {
    public static void main(String[] args) {
        Application.startMain(args);
    }
}
