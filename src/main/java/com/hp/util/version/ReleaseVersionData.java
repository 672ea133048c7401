package com.hp.util.version;

/**
 * Models version data for use with {@link ReleaseVersion}.
 */
public interface ReleaseVersionData {

    /**
     * Get the ordered array of all known release versions.
     * 
     * @return the versions if any
     */
    public ReleaseVersion[] getAllReleaseVersions();

    /**
     * Get the most recent version.
     * 
     * @return the version if known
     */
    public ReleaseVersion getMostRecentReleaseVersion();
}
