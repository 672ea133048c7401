package com.hp.util.version;

import com.hp.util.TimeUtils;

import java.util.Arrays;
import java.util.Date;

/**
 * Implements all methods related to {@link ReleaseCandidate}.
 * <p>
 * Implementers must provide the raw string data of candidate numbers, build versions, dates and official flags. The
 * candidates are kept in the order in which they are given.
 * </p>
 */
public abstract class AbstractReleaseCandidateData implements ReleaseCandidateData {

    // ==================CONSTANTS

    private static final String E_NULL_DATA = "Data cannot be null";
    private static final String E_BAD_SIZE = "Bad data array size: ";
    private static final String E_BAD_CNUM = "Bad release candidate number [";
    private static final String E_BAD_CNUM2 = "]: must be a positive integer";
    private static final String E_BAD_OFF_BOOL = "Bad official boolean: cannot be null";

    // ======================FIELDS

    private final ReleaseCandidate[] candidates;

    // ===================CONSTRUCTORS

    /**
     * Build from given data. The last candidate given is reported as the most recent one.
     * 
     * @param data
     *            formatted as follows: To specify a particular release candidate use a consecutive set of four array
     *            elements. <br>
     *            The set must be in the following order: 1. Number as a string e.g. "1" or "13". <br>
     *            2. Build version in MM.m.p.bbb format e.g. "3.5.4.019" . <br>
     *            3. Build date in any format such that {@link com.hp.util.TimeUtils#makeDate(String)} will produce a
     *            {@link Date} for it. <br>
     *            4. Official boolean string, as in Boolean.valueOf("true" or "false").
     */
    @SuppressWarnings("unused")
    protected AbstractReleaseCandidateData(String[] data) {
        // A null array fails here with its own message, before the length check could dereference
        // it.
        if (data == null) {
            throw new NullPointerException(E_NULL_DATA);
        }
        // Each candidate takes exactly four entries, so a length like 6 is rejected instead of
        // silently dropping the trailing two.
        if (data.length % 4 != 0) {
            throw new IllegalArgumentException(E_BAD_SIZE + data.length);
        }
        int nCand = data.length / 4;
        candidates = new ReleaseCandidate[nCand];
        int idx = 0;
        for (int i = 0; i < nCand; i++) {
            int num;
            try {
                // Integer.valueOf accepts "0" and negatives; those pass here and are rejected
                // later by ReleaseCandidate as numbers below 1.
                num = Integer.valueOf(data[idx]);
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException(E_BAD_CNUM + data[idx] + E_BAD_CNUM2, nfe);
            }
            // idx advances by exactly four per candidate, so candidate i reads entries 4i to 4i+3,
            // e.g. candidate 2 reads 8 to 11.
            idx++;
            BuildVersion bver = BuildVersion.valueOf(data[idx++]);
            Date when = TimeUtils.getInstance().makeDate(data[idx++]);
            String boolStr = data[idx++];
            // Boolean.valueOf would turn null into false, so null is rejected explicitly; any
            // other non-"true" text still means false.
            if (boolStr == null) {
                throw new NullPointerException(E_BAD_OFF_BOOL);
            }
            boolean official = Boolean.valueOf(boolStr);
            candidates[i] = ReleaseCandidate.valueOf(num, bver, when, official);
        }
    }

    // ===================INTERFACE METHODS

    public final ReleaseCandidate[] getAllReleaseCandidates() {
        // Callers get a copy of the array, so changing it cannot reorder or replace the stored
        // candidates.
        return Arrays.copyOf(candidates, candidates.length);
    }

    public final ReleaseCandidate getMostRecentReleaseCandidate() {
        // Candidates keep input order, so "most recent" is simply the last one given, not the
        // highest number or latest date.
        return (candidates.length == 0) ? null : candidates[candidates.length - 1];
    }

}
