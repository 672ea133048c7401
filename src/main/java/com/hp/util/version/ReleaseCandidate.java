/*
 * Holds one release candidate: a number, a BuildVersion, a build Date and an official flag.
 * Instances come only from valueOf, which goes through the checking constructor. equals, hashCode
 * and compareTo all use the same four fields, so candidates that compare as 0 are also equal.
 */
package com.hp.util.version;

import com.hp.util.ComparisonUtils;

import java.util.Date;

/**
 * Models a release candidate build: its number, build version, build date and whether it is official.
 */
public class ReleaseCandidate implements Comparable<ReleaseCandidate> {

    // ===============FIELDS

    private int number;
    private BuildVersion buildVersion;
    private Date buildDate;
    private boolean official;

    // ===============CTOR

    /** Build the thing */
    private ReleaseCandidate(int number, BuildVersion buildVersion, Date buildDate, boolean official) {
        // Numbers below 1 are rejected, so 0 or -3 throw before any field is set.
        if (number < 1) {
            throw new IllegalArgumentException("release candidate number must be 1 or greater");
        }
        // Both object fields must be set because equals, hashCode and compareTo dereference them
        // without null checks.
        if (buildVersion == null || buildDate == null) {
            throw new NullPointerException("null parameters not allowed");
        }
        this.number = number;
        this.buildVersion = buildVersion;
        this.buildDate = buildDate;
        this.official = official;
    }

    // ===============GETTERS

    public int getNumber() {
        return number;
    }

    public BuildVersion getBuildVersion() {
        return buildVersion;
    }

    public Date getBuildDate() {
        // A fresh Date is returned so a caller changing it leaves the stored build date untouched.
        return new Date(buildDate.getTime());
    }

    public boolean isOfficial() {
        return official;
    }

    // ==================OBJECT OVERRIDES

    public String toString() {
        StringBuilder sb = new StringBuilder("[RC # ").append(number).append(", build=").append(buildVersion).append(
                ", date=").append(buildDate).append(", official=").append(official).append("]");
        return sb.toString();
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ReleaseCandidate other = (ReleaseCandidate) o;
        return number == other.number && official == other.official && buildDate.equals(other.buildDate)
                && buildVersion.equals(other.buildVersion);
    }

    public int hashCode() {
        int result = number;
        result = 31 * result + buildVersion.hashCode();
        result = 31 * result + buildDate.hashCode();
        result = 31 * result + (official ? 1 : 0);
        return result;
    }

    public int compareTo(ReleaseCandidate o) {
        // Both numbers are at least 1, so the difference cannot overflow; e.g. candidates 3 and 5
        // give -2, placing 3 first.
        int result = number - o.number;
        if (result == 0) {
            result = buildVersion.compareTo(o.buildVersion);
            if (result == 0) {
                result = buildDate.compareTo(o.buildDate);
                if (result == 0) {
                    // Reached only when number, build and date all match, so the flag decides
                    // between otherwise identical candidates.
                    result = ComparisonUtils.compareBooleans(official, o.official);
                }
            }
        }
        return result;
    }

    public static ReleaseCandidate valueOf(int candidateNumber, BuildVersion theBuild, Date buildDate, boolean official) {
        // Each call builds a new object; unlike BuildVersion.valueOf, nothing is cached here.
        return new ReleaseCandidate(candidateNumber, theBuild, buildDate, official);
    }

}
