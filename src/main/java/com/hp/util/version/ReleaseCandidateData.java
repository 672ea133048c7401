package com.hp.util.version;

/**
 * Models release candidate pertinent data for use with {@link ReleaseCandidate}.
 */
public interface ReleaseCandidateData {

    /**
     * Get the array of all known release candidates.
     * 
     * @return the candidates if any
     */
    public ReleaseCandidate[] getAllReleaseCandidates();

    /**
     * Get the most recent release candidate.
     * 
     * @return the candidate if known
     */
    public ReleaseCandidate getMostRecentReleaseCandidate();
}
