/*
 * Tests the caller-side data holders and ReleaseCandidate. The holders are built either from
 * version strings or from flat groups of four candidate strings. Each nested subclass only passes
 * its arguments on to the abstract parent.
 */
package com.hp.util.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ReleaseDataTest {

    static class Releases extends AbstractReleaseVersionData {
        Releases(String... versions) {
            // Each string is turned into a ReleaseVersion through makeVersion before the array
            // reaches the parent.
            super(Arrays.stream(versions).map(AbstractReleaseVersionData::makeVersion).toArray(ReleaseVersion[]::new));
        }
    }

    static class Candidates extends AbstractReleaseCandidateData {
        Candidates(String... data) {
            super(data);
        }
    }

    @Test
    public void callerReleaseVersionList() {
        Releases releases = new Releases("5.2.1", "1.0.2", "5.2.1", "10.0.0", "5.10.0");
        // The duplicate "5.2.1" is kept once, and the order is numeric per part, so "5.10.0"
        // follows "5.2.1".
        assertEquals("[1.0.2, 5.2.1, 5.10.0, 10.0.0]", Arrays.toString(releases.getAllReleaseVersions()));
        assertEquals("10.0.0", releases.getMostRecentReleaseVersion().toString());
        // An empty list gives null for the most recent release instead of throwing.
        assertNull(new Releases().getMostRecentReleaseVersion());
    }

    @Test
    public void callerReleaseCandidateListFromText() {
        // Each group of four is the number, the build, the date and the official flag, and a date
        // may be given with or without a time.
        Candidates data = new Candidates("2", "5.2.1.100", "2010-05-10 14:30:00", "true", "1", "5.2.1.98",
                "2010-05-01", "false");
        ReleaseCandidate[] all = data.getAllReleaseCandidates();
        assertEquals(2, all.length);
        // The candidates keep the order given, 2 then 1. GregorianCalendar months start at 0, so 4
        // is May.
        assertEquals(ReleaseCandidate.valueOf(2, BuildVersion.valueOf("5.2.1.100"),
                new GregorianCalendar(2010, 4, 10, 14, 30, 0).getTime(), true), all[0]);
        assertEquals(ReleaseCandidate.valueOf(1, BuildVersion.valueOf("5.2.1.98"),
                new GregorianCalendar(2010, 4, 1).getTime(), false), all[1]);
        // the last given is the most recent, whatever its number
        assertEquals(all[1], data.getMostRecentReleaseCandidate());
        assertNull(new Candidates().getMostRecentReleaseCandidate());
    }

    @Test
    public void releaseCandidateOrderAndText() {
        BuildVersion bv = BuildVersion.valueOf("3.5.4.019");
        Date when = new Date(0);
        ReleaseCandidate unofficial = ReleaseCandidate.valueOf(1, bv, when, false);
        ReleaseCandidate official = ReleaseCandidate.valueOf(1, bv, when, true);
        // When number, build and date are equal, the unofficial candidate sorts first because
        // false comes before true.
        assertTrue(unofficial.compareTo(official) < 0);
        // The number is compared before the official flag: number 1 official still sorts before
        // number 2 unofficial.
        assertTrue(official.compareTo(ReleaseCandidate.valueOf(2, bv, when, false)) < 0);
        // A separate Date with the same time compares as equal, so the date is compared by value.
        assertEquals(0, official.compareTo(ReleaseCandidate.valueOf(1, bv, new Date(0), true)));
        assertEquals("[RC # 1, build=3.5.4.0019, date=" + when + ", official=true]", official.toString());
    }

    @Test
    public void rejectsBadCandidateData() {
        assertThrows(NullPointerException.class, () -> new Candidates((String[]) null));
        // Six strings do not make whole groups of four.
        assertThrows(IllegalArgumentException.class, () -> new Candidates("1", "5.2.1.98", "2010-05-01", "true",
                "2", "5.2.1.99"));
        assertThrows(IllegalArgumentException.class, () -> new Candidates("one", "5.2.1.98", "2010-05-01", "true"));
        // A candidate number of zero is rejected.
        assertThrows(IllegalArgumentException.class, () -> new Candidates("0", "5.2.1.98", "2010-05-01", "true"));
        assertThrows(NullPointerException.class, () -> new Candidates("1", "5.2.1.98", "2010-05-01", null));
        // Dates are read strictly, so month 13 does not roll over into the next year.
        assertThrows(IllegalArgumentException.class, () -> new Candidates("1", "5.2.1.98", "2010-13-45", "true"));
        assertThrows(IllegalArgumentException.class, () -> new Candidates("1", "5.2.1.98", "yesterday", "true"));
    }

}
