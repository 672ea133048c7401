import com.hp.util.version.AbstractReleaseCandidateData;
import com.hp.util.version.AbstractReleaseVersionData;
import com.hp.util.version.BuildVersion;
import com.hp.util.version.ReleaseCandidate;
import com.hp.util.version.ReleaseVersion;

import java.util.Arrays;

/**
 * Example caller: reads release candidates from the arguments in groups of four (number, build version, build date,
 * official flag), then prints them, their build versions sorted and their release versions.
 */
public class VersionExample {

    /** The caller's release candidates, read from text. */
    static class Candidates extends AbstractReleaseCandidateData {
        Candidates(String[] data) {
            super(data);
        }
    }

    /** The caller's release versions. */
    static class Releases extends AbstractReleaseVersionData {
        Releases(ReleaseVersion... data) {
            super(data);
        }
    }

    public static void main(String[] args) {
        // The arguments must come in groups of four; the tests show a count that is not a multiple
        // of four throws IllegalArgumentException.
        Candidates candidates = new Candidates(args);
        ReleaseCandidate[] all = candidates.getAllReleaseCandidates();
        // builds and versions are filled at the same index as all, so they stay parallel until
        // builds is sorted.
        BuildVersion[] builds = new BuildVersion[all.length];
        ReleaseVersion[] versions = new ReleaseVersion[all.length];
        System.out.println("Candidates:");
        for (int i = 0; i < all.length; i++) {
            System.out.println("  " + all[i]);
            builds[i] = all[i].getBuildVersion();
            versions[i] = builds[i].getReleaseVersion();
        }
        // The most recent candidate is the last one given, not the one with the highest number.
        System.out.println("Most recent candidate: " + candidates.getMostRecentReleaseCandidate());
        // Sorting happens after the loop, so versions has already been filled in the order the
        // candidates were given.
        Arrays.sort(builds);
        System.out.println("Builds sorted: " + Arrays.toString(builds));
        Releases releases = new Releases(versions);
        System.out.println("Releases: " + Arrays.toString(releases.getAllReleaseVersions()));
        System.out.println("Most recent release: " + releases.getMostRecentReleaseVersion());
    }

}
