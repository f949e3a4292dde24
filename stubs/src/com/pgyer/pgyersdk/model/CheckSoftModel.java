// Stand-in for the Pgyer SDK (not served here): the newest build known to the update server.
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {

    private int buildVersionNo;
    private String buildUpdateDescription;
    private boolean needForceUpdate;
    private String downloadURL;

    public int getBuildVersionNo() {
        return buildVersionNo;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
