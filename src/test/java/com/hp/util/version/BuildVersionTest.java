/*
 * Tests BuildVersion only through its static factories: parsing "major.minor.patch.build" text or
 * four separate parts, sharing one instance per version, sorting, reducing to a ReleaseVersion,
 * and rejecting bad input. Each test stands alone.
 */
package com.hp.util.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class BuildVersionTest {

    @Test
    public void parsesAndInternsText() {
        BuildVersion bv = BuildVersion.valueOf("5.2.1.098");
        assertEquals(5, bv.getMajor());
        assertEquals(2, bv.getMinor());
        assertEquals(1, bv.getPatch());
        // A build shorter than four digits is printed zero-filled on the left, so "098" shows as
        // "0098".
        assertEquals("5.2.1.0098", bv.toString());
        assertEquals("5.2.1", bv.toShortString());
        // A leading space and "98" against "098" still give the same instance, so valueOf hands
        // out one shared object per padded version.
        assertSame(bv, BuildVersion.valueOf(" 5.2.1.98"));
        // a build longer than the padding is kept whole, so it stays apart from its last four digits
        assertEquals("1.0.0.12345", BuildVersion.valueOf("1.0.0.12345").toString());
        assertNotSame(BuildVersion.valueOf("1.0.0.12345"), BuildVersion.valueOf("1.0.0.2345"));
    }

    @Test
    public void makesFromNumbers() {
        // The build "19" pads to "0019", the same as the text "019", so both factories return one
        // instance.
        assertSame(BuildVersion.valueOf("3.5.4.019"), BuildVersion.valueOf(3, 5, 4, "19"));
    }

    @Test
    public void ordersAndSorts() {
        BuildVersion[] sorted = { BuildVersion.valueOf("1.0.0.5"), BuildVersion.valueOf("1.0.1.1"),
                BuildVersion.valueOf("1.2.0.1"), BuildVersion.valueOf("2.0.0.1") };
        BuildVersion[] given = { sorted[3], sorted[1], sorted[0], sorted[2] };
        Arrays.sort(given);
        assertEquals(Arrays.asList(sorted), Arrays.asList(given));

        BuildVersion[] builds = { BuildVersion.valueOf("1.0.0.10"), BuildVersion.valueOf("1.0.0.9"),
                BuildVersion.valueOf("1.0.0.098"), BuildVersion.valueOf("1.0.0.12345"),
                BuildVersion.valueOf("1.0.0.2345") };
        Arrays.sort(builds);
        // Builds order by value and not as padded text: "12345" sorts after "2345" even though, as
        // text, it would come first.
        assertEquals("[1.0.0.0009, 1.0.0.0010, 1.0.0.0098, 1.0.0.2345, 1.0.0.12345]",
                Arrays.toString(builds));
    }

    @Test
    public void stripsToReleaseVersion() {
        ReleaseVersion rv = BuildVersion.valueOf("6.0.5.012").getReleaseVersion();
        assertEquals("6.0.5", rv.toString());
        // Builds "012" and "12" both reduce to release "6.0.5", and that release is shared as one
        // instance.
        assertSame(rv, ReleaseVersion.valueOf(BuildVersion.valueOf("6.0.5.12")));
        assertEquals(rv, BuildVersion.valueOf("6.0.5.300").getReleaseVersion());
        assertEquals(0, rv.compareTo(BuildVersion.valueOf("6.0.5.300").getReleaseVersion()));
    }

    @Test
    public void rejectsMalformedText() {
        // These are, in order, a blank build, a missing build, an empty major, an empty minor, a
        // three-digit patch and a letter in the minor.
        String[] bad = { "1.2.3. ", "1.2.3", ".2.3.4", "1..3.4", "1.2.345.4", "1.y.3.4" };
        for (String s : bad) {
            assertThrows(s, IllegalArgumentException.class, () -> BuildVersion.valueOf(s));
        }
        // Null text gives a NullPointerException, not an IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> BuildVersion.valueOf(null));
    }

    @Test
    public void rejectsBadNumbers() {
        assertThrows(IllegalArgumentException.class, () -> BuildVersion.valueOf(0, -1, 0, "1"));
        // A negative part or an empty build is refused, while a null build gives a
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> BuildVersion.valueOf(1, 0, 0, ""));
        assertThrows(NullPointerException.class, () -> BuildVersion.valueOf(1, 0, 0, null));
    }

}
