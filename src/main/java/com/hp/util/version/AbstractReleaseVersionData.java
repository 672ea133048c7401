package com.hp.util.version;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements all methods related to {@link ReleaseVersion}.
 * <p>
 * Implementers provide the release versions, typically built with {@link #makeVersion(String)} from strings without
 * the trailing '.build' portion e.g. "1.0.2". Any number of versions can be provided; duplicates are dropped and this
 * class will impose correct ordering upon the versions.
 * </p>
 */
public abstract class AbstractReleaseVersionData implements ReleaseVersionData {

    private static final String BUILD_SUFFIX = ".000";

    private final ReleaseVersion[] releaseVersions;

    /**
     * Build from given data, in no particular order. This class will ensure correct ordering.
     * 
     * @param data
     *            array, must not be null or have null entries.
     */
    protected AbstractReleaseVersionData(ReleaseVersion... data) {
        // Null checks run before the set is built so the failure names the cause instead of
        // surfacing inside HashSet or sort.
        if (data == null) {
            throw new NullPointerException("data cannot be null");
        }
        for (ReleaseVersion rv : data) {
            if (rv == null) {
                throw new NullPointerException("data element cannot be null");
            }
        }
        // Duplicates are dropped through ReleaseVersion.equals, which compares only
        // major.minor.patch text.
        Set<ReleaseVersion> unique = new HashSet<ReleaseVersion>(Arrays.asList(data));
        releaseVersions = unique.toArray(new ReleaseVersion[unique.size()]);
        // Sorting after deduplication makes the last element the newest release, which
        // getMostRecentReleaseVersion relies on.
        Arrays.sort(releaseVersions);
    }

    private static BuildVersion makeBuildVersion(String releaseVersionString) {
        return BuildVersion.valueOf(releaseVersionString + BUILD_SUFFIX);
    }

    /**
     * Helper: same as {@link ReleaseVersion#valueOf(BuildVersion)}( {@link #makeBuildVersion(String)}(s));
     * 
     * @param s
     *            typically short version build string e.g. "5.2.1"
     * @return the ReleaseVersion
     */
    protected static ReleaseVersion makeVersion(String s) {
        return ReleaseVersion.valueOf(makeBuildVersion(s));
    }

    // ===================INTERFACE METHODS

    public ReleaseVersion[] getAllReleaseVersions() {
        return Arrays.copyOf(releaseVersions, releaseVersions.length);
    }

    public ReleaseVersion getMostRecentReleaseVersion() {
        // An empty data list yields null rather than an exception.
        return (releaseVersions.length == 0) ? null : releaseVersions[releaseVersions.length - 1];
    }

}
