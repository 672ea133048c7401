package com.hp.util.version;

import java.util.Map;
import java.util.TreeMap;

/**
 * Versions without builds e.g. 6.0.5 etc.
 * <p>
 * Essentially the equivalent to {@link BuildVersion} but with the right-most field removed.
 * </p>
 * <p>
 * The string representation of this object will always provide major, minor and patch numbers.
 * </p>
 * <p>
 * This object is immutable and thread safe.
 * </p>
 */
public class ReleaseVersion implements Comparable<ReleaseVersion> {

    private final BuildVersion buildVersion;

    private final String asString;

    /** Ctor */
    private ReleaseVersion(BuildVersion bv) {
        buildVersion = bv;
        // Only major, minor and patch are kept in the text, so all builds of one release map to
        // equal ReleaseVersions.
        asString = String.format("%d.%d.%d", bv.getMajor(), bv.getMinor(), bv.getPatch());
    }

    /**
     * Get the major version number.
     * 
     * @return the major version number
     */
    public int getMajor() {
        return buildVersion.getMajor();
    }

    /**
     * Get the minor version number.
     * 
     * @return the minor version number
     */
    public int getMinor() {
        return buildVersion.getMinor();
    }

    /**
     * Get the patch version numerber.
     * 
     * @return the patch version number
     */
    public int getPatch() {
        return buildVersion.getPatch();
    }

    /**
     * Get full string, X.m.p, where X is major, m is minor and p is patch.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return asString;
    }

    /**
     * Get full string, MM.m.p where MM is major, m is minor and p is patch. For ReleaseVersion this is the same as
     * toString().
     * 
     * @return the string without the build component.
     * @see #toString()
     */
    public String toShortString() {
        return String.format("%d.%d.%d", getMajor(), getMinor(), getPatch());
    }

    /**
     * {@inheritDoc}.
     * <p>
     * Two ReleaseVersions are equal if their string values are equal.
     * </p>
     * 
     * @see #toString();
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // Equality uses the three-part text, so all builds of one release are equal.
        return asString.equals(((ReleaseVersion) o).asString);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int hashCode() {
        return asString.hashCode();
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method imposes a natural ordering on versions such that newer versions are considered &quot;greater than&quot;
     * older versions. Only major, minor and patch compare, as in {@link #equals(Object)}.
     * </p>
     */
    @Override
    public int compareTo(ReleaseVersion o) {
        int result = getMajor() - o.getMajor();
        if (result == 0) {
            result = getMinor() - o.getMinor();
            if (result == 0) {
                result = getPatch() - o.getPatch();
            }
        }
        return result;
    }

    /**
     * Interning cache
     */
    private final static Map<BuildVersion, ReleaseVersion> cache = new TreeMap<BuildVersion, ReleaseVersion>();

    /**
     * Get the {@link ReleaseVersion} instance for the given build version.
     * 
     * @param bv
     *            of the build version to strip down
     * @return the ReleaseVersion which always has a full string representation e.g. "1.5.0"
     * @throws java.lang.NullPointerException
     *             if the parameter is null
     */
    public static ReleaseVersion valueOf(BuildVersion bv) {
        if (bv == null) {
            throw new NullPointerException("build version cannot be null");
        }
        ReleaseVersion rv;
        // The TreeMap is not thread-safe, so lookup and insert happen together under its lock.
        synchronized (cache) { // sync required when interning
            rv = cache.get(bv);
            if (rv == null) {
                rv = new ReleaseVersion(bv);
                cache.put(bv, rv);
            }
        }
        return rv;
    }

    /** Get a reference to the interning cache. */
    static Map<BuildVersion, ReleaseVersion> getCacheRef() {
        // This exposes the live map, not a copy; any access must synchronise on it like valueOf
        // does.
        return cache;
    }

}
