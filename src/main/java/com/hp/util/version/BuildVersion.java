package com.hp.util.version;

import com.hp.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Object representing a full version.build string for use with version comparison and sorting.
 * <p>
 * It is encouraged that you use the static {@link #valueOf(String)} method to obtain an interned and uniquified
 * object.
 * </p>
 * <p>
 * Format: MM.m.p.bbb where
 * </p>
 * <p>
 * MM = major version, gte 0 <br>
 * m = minor version, gte 0 <br>
 * p = patch version, gte 0 <br>
 * bbb = build number (1+ chars) <br>
 * </p>
 * <p>
 * This object is immutable and thread safe.
 * </p>
 */
public class BuildVersion implements Comparable<BuildVersion>, Serializable {

    /** Always bump the serialVersionUID if implementation changes */
    private static final long serialVersionUID = -33426996447481953L;

    /** major version, gte 0 */
    private final int major;
    /** minor version, gte 0 */
    private final int minor;
    /** patch version, gte 0 */
    private final int patch;
    /** build number, always represented as string */
    private final String build;
    /** cached full string version for speed */
    private final String asString;

    private static final String BAD_FORMAT = "Bad Format (MM.m.p.b) : '";
    private static final String APOS = "'";
    private static final String DOT = ".";

    /**
     * Ctor.
     * 
     * @param major
     *            major version, gte 0
     * @param minor
     *            minor version, gte 0
     * @param patch
     *            patch version, gte 0
     * @param build
     *            build number, always represented as string
     */
    private BuildVersion(int major, int minor, int patch, String build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;

        // The padded string is computed once here since instances are immutable; toString returns
        // it directly.
        this.asString = makeVersionString(major, minor, patch, build);
    }

    /**
     * Get the major version number.
     * 
     * @return the major version number
     */
    public int getMajor() {
        return this.major;
    }

    /**
     * Get the minor version number.
     * 
     * @return the minor version number
     */
    public int getMinor() {
        return this.minor;
    }

    /**
     * Get the patch version numerber.
     * 
     * @return the patch version number
     */
    public int getPatch() {
        return this.patch;
    }

    /**
     * Get the build number, as given.
     * 
     * @return the build number as string
     */
    public String getBuild() {
        return build;
    }

    /**
     * Get full string, X.m.p.b, where X is major, m is minor, p is patch and b is build.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return asString;
    }

    /**
     * Get full string, X.m.p where X is major, m is minor and p is patch.
     * 
     * @return the string without the build component.
     */
    public String toShortString() {
        return String.format("%d.%d.%d", major, minor, patch);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Two BuildVersions are equal if their major, minor, patch and build numbers are identical.
     * </p>
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BuildVersion bv = (BuildVersion) o;
        // Build is compared as the stored text, so "98" and "098" are unequal here even though
        // both canonicalise to the same cache key.
        return major == bv.major && minor == bv.minor && patch == bv.patch && build.equals(bv.build);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        result = 31 * result + build.hashCode();
        return result;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method imposes a natural ordering on versions such that newer versions are considered &quot;greater than&quot;
     * older versions when listed via e.g. {@link java.util.Arrays#sort(Object[])}.
     * </p>
     */
    @Override
    public int compareTo(BuildVersion bv) {
        // Plain subtraction is used; values are non-negative ints so the difference cannot
        // overflow.
        int result = major - bv.major;
        if (result == 0) {
            result = minor - bv.minor;
            if (result == 0) {
                result = patch - bv.patch;
                if (result == 0) {
                    // The zero-padded builds compare, the shorter first, so "9" (0009) sorts before
                    // "10" (0010) and "2345" before "12345".
                    result = asString.length() - bv.asString.length();
                    if (result == 0) {
                        result = asString.compareTo(bv.asString);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Get the ReleaseVersion for this build version.
     * 
     * @return the {@link ReleaseVersion}.
     */
    public ReleaseVersion getReleaseVersion() {
        return ReleaseVersion.valueOf(this);
    }

    /**
     * Interning cache
     */
    private static final Map<String, BuildVersion> cache = new HashMap<String, BuildVersion>();

    /**
     * Get the {@link BuildVersion} instance with a string version of e.g. "5.2.1.098". This is cached so two calls with
     * the same full string value will result the same object.
     * 
     * @param buildVersionStr
     *            of the format: MM.m.p.bbb
     * @return the BuildVersion
     * @throws java.lang.IllegalArgumentException
     *             if the parameter has an unexpected format
     * @throws java.lang.NullPointerException
     *             if the parameter is null
     */
    public static BuildVersion valueOf(String buildVersionStr) {
        if (buildVersionStr == null) {
            throw new NullPointerException("parameter cannot be null");
        }
        BuildVersion bv;
        // The cache is a plain HashMap, so every read and insert must hold its lock to keep
        // interning consistent across threads.
        synchronized (cache) { // sync required because we're interning
            bv = cache.get(buildVersionStr);
            if (bv == null) {
                // createBuildVersionInstance reaches findOrCreateVersion, which touches the cache
                // too; it runs inside this same lock.
                bv = createBuildVersionInstance(buildVersionStr);
                // The raw input string is cached as well as the canonical form, so later calls
                // with the same text skip parsing.
                cache.put(buildVersionStr, bv);
            }
        }
        return bv;
    }

    /**
     * Get the BuildVersion instances that represents the given build version parameters. Build string will be
     * zero-padded in the underlying representation.
     * 
     * @param major
     *            major version, must gte 0
     * @param minor
     *            minor version, must gte 0
     * @param patch
     *            patch version, must gte 0
     * @param build
     *            build version, must not be null or empty
     * @return the BuildVersion
     * @throws java.lang.IllegalArgumentException
     *             for any number < 0 or empty build string
     * @throws java.lang.NullPointerException
     *             if the build string is null
     */
    public static BuildVersion valueOf(int major, int minor, int patch, String build) {
        BuildVersion version;
        synchronized (cache) { // sync required because we're interning
            // This overload skips string parsing, but findOrCreateVersion still needs the lock
            // because it reads and writes the cache.
            version = findOrCreateVersion(major, minor, patch, build);
        }
        return version;
    }

    /**
     * Static creation of instance.
     * 
     * @param bvStr
     *            build version string of MM.m.p.bbb (minor and patch may be one or two digits)
     * @return the build version instance
     * @throws java.lang.IllegalArgumentException
     *             if string is not formatted as described above
     */
    private static BuildVersion createBuildVersionInstance(String bvStr) {

        // split drops trailing empty strings, so "1.2.3." would otherwise look like three parts;
        // this check catches it first.
        if (bvStr.trim().endsWith(DOT)) {
            throw new IllegalArgumentException(BAD_FORMAT + bvStr + APOS + " (trailing dot)");
        }

        // The dot is escaped because split takes a regular expression, where an unescaped dot
        // matches any character.
        String[] segments = bvStr.trim().split("\\" + DOT);

        if (segments.length != 4) {
            throw new IllegalArgumentException(BAD_FORMAT + bvStr + APOS + " (not 4 parts)");
        }
        if (segments[0].isEmpty()) {
            throw new IllegalArgumentException(BAD_FORMAT + bvStr + APOS + " (major empty)");
        }
        // Minor and patch length limits are enforced only when parsing strings; the int overload
        // accepts any non-negative value.
        if (segments[1].length() != 1 && segments[1].length() != 2) {
            throw new IllegalArgumentException(BAD_FORMAT + bvStr + APOS + " (minor not 1-2 digits)");
        }
        if (segments[2].length() != 1 && segments[2].length() != 2) {
            throw new IllegalArgumentException(BAD_FORMAT + bvStr + APOS + " (patch not 1-2 digits)");
        }
        if (segments[3].isEmpty()) {
            throw new IllegalArgumentException(BAD_FORMAT + bvStr + APOS + " (empty build number)");
        }

        final int major, minor, patch;
        final String build;
        try {
            // A non-numeric or signed segment raises NumberFormatException, reported as a format
            // error; a leading minus on major is caught later as negative.
            major = Integer.valueOf(segments[0]);
            minor = Integer.valueOf(segments[1]);
            patch = Integer.valueOf(segments[2]);
            build = segments[3]; // must remain as string as well
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(BAD_FORMAT + bvStr + APOS + " (number format)");
        }

        return findOrCreateVersion(major, minor, patch, build);
    }

    /**
     * Find a cached instance or create a new one.
     * 
     * @param major
     *            major version, must gte 0
     * @param minor
     *            minor version, must gte 0
     * @param patch
     *            patch version, must gte 0
     * @param build
     *            build version, must not be null or empty
     * @return the BuildVersion
     * @throws java.lang.IllegalArgumentException
     *             for any number < 0 or empty build string
     * @throws java.lang.NullPointerException
     *             if the build string is null
     */
    private static BuildVersion findOrCreateVersion(int major, int minor, int patch, String build) {
        // The canonical string is built before validation so error messages show the normalised
        // form of the input.
        String canon = makeVersionString(major, minor, patch, build);

        if (major < 0 || minor < 0 || patch < 0) {
            throw new IllegalArgumentException(BAD_FORMAT + canon + APOS + " (negative val)");
        }
        if (build.isEmpty()) {
            throw new IllegalArgumentException(BAD_FORMAT + canon + APOS + " (empty build number)");
        }

        BuildVersion bv = cache.get(canon);
        if (bv == null) {
            bv = new BuildVersion(major, minor, patch, build);
            cache.put(canon, bv);
        }
        return bv;
    }

    /**
     * Create the fully normalized string version for construction, comparison etc. Build string is zero-padded to 4
     * chars.
     * 
     * @param major
     *            major version, expected to be gte 0
     * @param minor
     *            minor version, expected to be gte 0
     * @param patch
     *            patch version, expected to be gte 0
     * @param build
     *            build version, expected to not be empty
     * @return the full string version representation of the given parameters.
     * @throws java.lang.NullPointerException
     *             if any arguments are null
     */
    private static String makeVersionString(int major, int minor, int patch, String build) {
        // The build is right-aligned to four characters with '0', e.g. "98" becomes "0098".
        String buildPadded = StringUtils.pad(build, 4, '0', StringUtils.Align.RIGHT, true);
        return String.format("%d.%d.%d.%s", major, minor, patch, buildPadded);
    }

}
