package net.evmeren.stu.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String functions shared by the application and its commands.
 */
public final class Function {

    private Function() {
    }

    /**
     * Splits the text into its whitespace-separated words.
     *
     * @param s a String
     * @return the words; an empty array for blank text
     */
    public static String[] split(final String s) {
        // Trimmed first so that split doesn't return an empty first word. A limit of 0 means no
        // limit.
        return words(s.trim(), 0);
    }

    /**
     * Splits the text into at most n + 1 parts: the first n words, then the rest of the text
     * unsplit. "go select 1" with n = 1 gives "go" and "select 1".
     *
     * @param s a String
     * @param n the number of words to split off
     * @return the parts; an empty array for blank text
     */
    public static String[] split(final String s, final int n) {
        // The limit n + 1 keeps the rest whole. n = 0 gives the whole trimmed text as one part.
        return words(s.trim(), n + 1);
    }

    /**
     * Splits a list of settings: "a, b,,c" with "," gives "a", "b" and "c".
     *
     * @param s         a String
     * @param separator the separator
     * @return the items, trimmed, without empty ones
     */
    public static String[] split(final String s, final String separator) {
        final List list = new ArrayList();
        // Quoted so the separator is matched literally, not as a regular expression.
        final String[] items = s.split(Pattern.quote(separator));
        for (int i = 0; i < items.length; i++) {
            if (items[i].trim().length() > 0) {
                list.add(items[i].trim());
            }
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    private static String[] words(final String trimmed, final int limit) {
        if (trimmed.length() == 0) {
            // Needed because splitting "" returns one empty string, not an empty array.
            return new String[0];
        }
        return trimmed.split("\\s+", limit);
    }

}
