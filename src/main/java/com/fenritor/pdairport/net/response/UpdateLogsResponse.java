/*
 * List of released versions read from JSON. UpdateLogs has getters only, so its fields can be
 * filled only by the JSON reader writing them directly.
 */
package com.fenritor.pdairport.net.response;

import java.util.List;

public class UpdateLogsResponse {
    /**
     * Null, not empty, when the reply has no value field.
     */
    private List<UpdateLogs> value;

    public List<UpdateLogs> getValue() {
        return value;
    }

    public void setValue(List<UpdateLogs> value) {
        this.value = value;
    }

    /**
     * One released version, as the update-log screen shows it.
     */
    public static class UpdateLogs {
        private String versionCode;
        private String remark;
        private String createTime;

        public String getVersionCode() {
            return versionCode;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
