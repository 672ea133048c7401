package com.hp.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time helpers.
 * <p>
 * This object is immutable and thread safe.
 * </p>
 */
public final class TimeUtils {

    /** The formats read by {@link #makeDate(String)}, tried in this order */
    private static final String[] DATE_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

    private static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {
    }

    /**
     * Get the shared instance.
     * 
     * @return the instance
     */
    public static TimeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Make the date that the given text names in the default time zone, read strictly as "yyyy-MM-dd HH:mm:ss" or
     * "yyyy-MM-dd".
     * 
     * @param text
     *            the date text e.g. "2010-05-10 14:30:00" or "2010-05-01"
     * @return the date
     * @throws java.lang.IllegalArgumentException
     *             if the text is in neither format
     */
    public Date makeDate(String text) {
        // The full-length check below rejects text with anything after a matching prefix, e.g.
        // "2010-05-01 x".
        for (String format : DATE_FORMATS) {
            // SimpleDateFormat is not thread safe, so each call makes its own.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Strict parsing rejects "2010-13-45" instead of rolling it over into a later date.
            sdf.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            // With a ParsePosition, parse returns null on failure instead of throwing, so the next
            // format can be tried.
            Date date = sdf.parse(text, pos);
            if (date != null && pos.getIndex() == text.length()) {
                return date;
            }
        }
        throw new IllegalArgumentException("Bad date: '" + text + "'");
    }

}
