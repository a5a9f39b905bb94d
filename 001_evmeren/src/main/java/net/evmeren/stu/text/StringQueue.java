package net.evmeren.stu.text;

import java.util.LinkedList;

/**
 * A first-in first-out queue of strings.
 */
public final class StringQueue {

    /**
     * Holds only strings, cast back by draw.
     */
    private final LinkedList queue = new LinkedList();

    public StringQueue() {
    }

    public StringQueue(final String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            // Kept in array order, so draw returns strings[0] first.
            inject(strings[i]);
        }
    }

    /**
     * Adds a string at the end.
     *
     * @param s a String
     */
    public void inject(final String s) {
        queue.addLast(s);
    }

    /**
     * Takes the first string.
     *
     * @return the first string, or null when the queue is empty
     */
    public String draw() {
        // null means empty, but an injected null also comes out as null.
        return queue.isEmpty() ? null : (String) queue.removeFirst();
    }

    /**
     * Takes every string left, joined by a space.
     *
     * @return the joined strings, or "" when the queue is empty
     */
    public String drawAll() {
        final StringBuffer sb = new StringBuffer();
        while (!queue.isEmpty()) {
            // Joining "go" and "select 1" gives "go select 1".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(queue.removeFirst());
        }
        return sb.toString();
    }

    public int size() {
        return queue.size();
    }

}
