package com.hp.util;

/**
 * String helpers.
 */
public final class StringUtils {

    /**
     * Where the text stands within the padded width.
     */
    public enum Align {
        /** Text on the left, fill added on the right. */
        LEFT,
        /** Text on the right, fill added on the left e.g. "98" becomes "0098". */
        RIGHT
    }

    private StringUtils() {
    }

    /**
     * Pad the given text with the fill character up to the given width.
     * 
     * @param text
     *            the text to pad, must not be null
     * @param width
     *            the width to pad to
     * @param fill
     *            the fill character
     * @param align
     *            where the text stands within the width
     * @param keepLonger
     *            true to keep a text longer than width whole, false to cut it to width
     * @return the padded text
     * @throws java.lang.NullPointerException
     *             if the text is null
     */
    public static String pad(String text, int width, char fill, Align align, boolean keepLonger) {
        if (text == null) {
            throw new NullPointerException("text cannot be null");
        }
        // Text exactly width long is returned unchanged either way. With keepLonger false, a
        // negative width makes substring throw.
        if (text.length() >= width) {
            return keepLonger ? text : text.substring(0, width);
        }
        StringBuilder sb = new StringBuilder(width);
        if (align == Align.LEFT) {
            sb.append(text);
        }
        // Adds width minus length fill characters, e.g. pad("98", 4, '0', RIGHT, false) adds two
        // and gives "0098".
        for (int i = text.length(); i < width; i++) {
            sb.append(fill);
        }
        if (align == Align.RIGHT) {
            sb.append(text);
        }
        return sb.toString();
    }

}
