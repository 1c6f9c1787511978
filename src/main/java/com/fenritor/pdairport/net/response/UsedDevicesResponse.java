package com.fenritor.pdairport.net.response;

import java.util.List;

public class UsedDevicesResponse {
    private List<UsedDeviceInfo> rows;

    public List<UsedDeviceInfo> getRows() {
        return rows;
    }

    public void setRows(List<UsedDeviceInfo> rows) {
        this.rows = rows;
    }

    /**
     * One login of the account: the device it came from and when.
     */
    public static class UsedDeviceInfo {
        private String deviceName;
        private String loginTime;

        public String getDeviceName() {
            return deviceName;
        }

        public String getLoginTime() {
            return loginTime;
        }
    }
}
