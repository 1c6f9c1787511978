/*
 * Reply of a version check: value describes the latest released version, whether installing it is
 * forced, where to download it and its release notes.
 */
package com.fenritor.pdairport.net.response;

public class CheckVersionResponse {
    /**
     * Null when the reply carries no version object, so it should be checked before any
     * VersionInfo getter is used.
     */
    private VersionInfo value;

    public VersionInfo getValue() {
        return value;
    }

    public void setValue(VersionInfo value) {
        this.value = value;
    }

    public static class VersionInfo {
        /**
         * Kept as a string, not a number; any ordering against the installed version is left to
         * the caller.
         */
        private String versionCode;
        /**
         * A missing forceUpdate reads as 0, which is not 1, so such an update is not forced.
         */
        private int forceUpdate; //1 forces the update
        private String downloadUrl;
        private String remark;

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
