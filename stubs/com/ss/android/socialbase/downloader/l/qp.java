// Stand-in for the ad download library's download task info (obfuscated name as called): its id,
// the package it installs and its status.
package com.ss.android.socialbase.downloader.l;

public class qp {
    private final int id;
    private final String packageName;
    private final int status;

    public qp(int id, String packageName, int status) {
        this.id = id;
        this.packageName = packageName;
        this.status = status;
    }

    /** id */
    public int l() {
        return id;
    }

    /** package name */
    public String y() {
        return packageName;
    }

    /** status */
    public int yk() {
        return status;
    }
}
